// Stand-in for an immutable list multimap: name -> list of values, in insertion order.
package sa;

public final class l0_2 {
    public final p1_2 i;

    public l0_2(p1_2 map) {
        i = map;
    }

    public lists.FrozenList d(String name) {
        Object v = i.get(name);
        return v == null ? lists.ArrayFrozenList.EMPTY : (lists.FrozenList) v;
    }
}
