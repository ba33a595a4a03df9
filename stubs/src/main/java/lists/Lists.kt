// Replacement for an immutable-list library: read-only array-backed lists and their builder.
package lists

abstract class FrozenList : AbstractList<Any?>() {
    companion object {
        fun copyOf(items: Collection<*>): FrozenList = items as? FrozenList ?: ArrayFrozenList(items.toTypedArray())
    }
}

class ArrayFrozenList(private val items: Array<Any?>) : FrozenList() {
    override val size get() = items.size

    override fun get(index: Int) = items[index]
}

class FrozenListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?) = apply { items += item }

    fun build() = ArrayFrozenList(items.toTypedArray())
}
