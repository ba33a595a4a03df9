// Replacement for the crypto library's immutable secret bytes.
package bytes

class Bytes(private val d: ByteArray) {
    fun size() = d.size
    fun toByteArray() = d.clone()
}

object PrimitiveSerialization { fun wrap(b: ByteArray) = Bytes(b.clone()) }
