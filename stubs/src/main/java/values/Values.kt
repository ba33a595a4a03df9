// Replacement for a growable int list.
package values

class IntAccumulator(capacity: Int) {
    @JvmField var values = IntArray(capacity)
    @JvmField var size = 0
    fun add(v: Int) {
        if (size == values.size) values = values.copyOf(size * 2 + 1)
        values[size++] = v
    }
}
