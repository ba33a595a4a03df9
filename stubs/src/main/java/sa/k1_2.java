// Stand-in for an array-backed immutable list.
package sa;

public final class k1_2 extends k0_2 {
    public static final k1_2 v = new k1_2(new Object[0]);
    final Object[] a;

    k1_2(Object[] items) {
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
