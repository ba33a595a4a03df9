// Replacement for the crypto library's shaded protobuf runtime: byte string, registry, parse error.
package com.google.crypto.tink.shaded.protobuf

import java.io.IOException

class h_2(private val b: ByteArray) {
    fun size() = b.size
    fun g() = b.clone()
}

class p_2 { companion object { private val E = p_2(); @JvmStatic fun a() = E } }

class c0_2(m: String) : IOException(m)
