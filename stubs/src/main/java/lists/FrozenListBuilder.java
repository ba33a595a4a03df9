// Stand-in for an immutable-list builder.
package lists;

import java.util.ArrayList;

public final class FrozenListBuilder {
    final ArrayList l;

    public FrozenListBuilder(int expectedSize) {
        l = new ArrayList(expectedSize);
    }

    public void add(Object item) {
        l.add(item);
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(l.toArray());
    }
}
