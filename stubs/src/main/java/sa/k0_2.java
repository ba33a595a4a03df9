// Stand-in for an immutable list: a read-only copy of what it was built from.
package sa;

import java.util.AbstractList;
import java.util.Collection;

public abstract class k0_2 extends AbstractList {
    public static k0_2 p(Collection c) {
        return c instanceof k0_2 ? (k0_2) c : new k1_2(c.toArray());
    }
}
