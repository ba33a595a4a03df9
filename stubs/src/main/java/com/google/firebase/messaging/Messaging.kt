// Stand-in for the push SDK's received message and messaging service.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class x_2(@JvmField val c: Bundle) : Parcelable {
    fun j(): String? = c.getString("google.message_id") ?: c.getString("message_id")

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeBundle(c) }
}

abstract class f_2 : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    fun handleIntent(intent: Intent) { onMessageReceived(x_2(intent.extras ?: Bundle())) }

    abstract fun onMessageReceived(message: x_2)
}
