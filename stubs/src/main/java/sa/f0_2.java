// Stand-in for an immutable-list builder.
package sa;

import java.util.ArrayList;

public final class f0_2 {
    final ArrayList l;

    public f0_2(int expectedSize) {
        l = new ArrayList(expectedSize);
    }

    public void a(Object item) {
        l.add(item);
    }

    public k1_2 g() {
        return new k1_2(l.toArray());
    }
}
