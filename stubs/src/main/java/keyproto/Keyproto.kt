// Replacement for the crypto library's key protos: wire-format fields 1 version, 2 key bytes, 3 params (1 tag size).
package keyproto

import com.google.crypto.tink.shaded.protobuf.c0_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.p_2

enum class PrefixType { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY; fun getNumber() = ordinal }

open class Message(b: ByteArray) {
    @JvmField val f = HashMap<Int, Any>()
    init {
        var i = 0
        fun v(): Long {
            var r = 0L; var s = 0
            while (true) {
                if (i >= b.size || s > 63) throw c0_2("Truncated message")
                val x = b[i++].toInt(); r = r or ((x and 127).toLong() shl s); s += 7
                if (x >= 0) return r
            }
        }
        while (i < b.size) {
            val t = v().toInt()
            // Only wire types 0 and 2 are read. Protobuf also accepts fixed 64- and 32-bit fields
            // (types 1 and 5), but this stub throws on them.
            f[t ushr 3] = when (t and 7) {
                0 -> v()
                2 -> { val n = v().toInt(); if (n < 0 || n > b.size - i) throw c0_2("Truncated message"); i += n; b.copyOfRange(i - n, i) }
                else -> throw c0_2("Invalid wire type")
            }
        }
    }
    fun int(n: Int) = (f[n] as Long? ?: 0).toInt()
    fun getVersion() = int(1)
    fun getKeyValue() = h_2(f[2] as ByteArray? ?: ByteArray(0))
}

class SivKeyProto(b: ByteArray) : Message(b) {
    companion object { @JvmStatic fun parseFrom(v: h_2?, r: p_2) = SivKeyProto(v!!.g()) }
}

class CmacKeyProto(b: ByteArray) : Message(b) {
    fun getParams() = CmacParamsProto(f[3] as ByteArray? ?: ByteArray(0))
    companion object { @JvmStatic fun parseFrom(v: h_2?, r: p_2) = CmacKeyProto(v!!.g()) }
}

class CmacParamsProto(b: ByteArray) : Message(b) { fun getTagSize() = int(1) }
