// Stand-in for an immutable list: a read-only copy of what it was built from.
package lists;

import java.util.AbstractList;
import java.util.Collection;

public abstract class FrozenList extends AbstractList {
    public static FrozenList copyOf(Collection c) {
        return c instanceof FrozenList ? (FrozenList) c : new ArrayFrozenList(c.toArray());
    }
}
