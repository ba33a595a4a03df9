// Replacement for the messaging library's proto encoder: writes a telemetry event field by field.
package com.google.firebase.messaging

import java.io.IOException
import java.io.OutputStream
import telemetry.TelemetryEvent

class u_2 {
    private fun varint(o: OutputStream, n: Long) {
        var x = n
        while (x and 127L.inv() != 0L) { o.write((x and 127 or 128).toInt()); x = x ushr 7 }
        o.write(x.toInt())
    }

    fun encodeTo(o: OutputStream, e: Any?) {
        (e as TelemetryEvent? ?: return).values.forEachIndexed { i, v ->
            val tag = (i + 1 shl 3).toLong()
            when (v) {
                null -> {}
                is Int, is Long -> { varint(o, tag); varint(o, (v as Number).toLong()) }
                is String -> { val b = v.toByteArray(); varint(o, tag or 2); varint(o, b.size.toLong()); o.write(b) }
                else -> throw IOException("No encoder for " + v.javaClass)
            }
        }
    }

    companion object { @JvmField val a = u_2() }
}
