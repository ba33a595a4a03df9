// Stand-in for an immutable key set whose j_3() iterates in insertion order.
package sa;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class KeySet extends AbstractSet {
    final Set s;

    KeySet(Set keys) {
        s = keys;
    }

    @Override
    public Iterator iterator() {
        return s.iterator();
    }

    @Override
    public int size() {
        return s.size();
    }

    public Iterator j_3() {
        return iterator();
    }
}
