// Replacement for the messaging SDK's proto encoder, wakeful-intent and pending-result helpers; stand-in for its received message and messaging service.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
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

object j0_2 {
    const val EXTRA = "app.wakeful"
    var wakeLock: PowerManager.WakeLock? = null

    fun c(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA, false)) wakeLock?.release()
    }
}

class l0_2 {
    val b = Pending()
}

class Pending {
    var done = false
    var value: Any? = null

    fun d(v: Any?) {
        value = v
        done = true
    }
}

class x_2(@JvmField val c: Bundle) : Parcelable {
    fun j(): String? = c.getString("google.message_id") ?: c.getString("message_id")

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeBundle(c) }
}

abstract class f_2 : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Every intent is handed on as a message here, unlike the messaging SDK's service, which first
     * dispatches on the intent's action and message type.
     */
    fun handleIntent(intent: Intent) { onMessageReceived(x_2(intent.extras ?: Bundle())) }

    abstract fun onMessageReceived(message: x_2)
}
