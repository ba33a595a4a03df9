// Stand-in for an array-backed immutable list.
package lists;

public final class ArrayFrozenList extends FrozenList {
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(new Object[0]);
    final Object[] a;

    ArrayFrozenList(Object[] items) {
        a = items;
    }

    @Override
    public Object get(int i) {
        return a[i];
    }

    @Override
    public int size() {
        return a.length;
    }
}
