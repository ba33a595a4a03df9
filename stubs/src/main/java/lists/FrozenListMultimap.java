// Stand-in for an immutable list multimap: name -> list of values, in insertion order.
package lists;

public final class FrozenListMultimap {
    public final FrozenMap map;

    public FrozenListMultimap(FrozenMap map) {
        this.map = map;
    }

    public FrozenList get(String name) {
        Object v = map.get(name);
        return v == null ? ArrayFrozenList.EMPTY : (FrozenList) v;
    }
}
