// Replacement for the messaging SDK's wakeful-intent and pending-result helpers.
package com.google.firebase.messaging

import android.content.Intent
import android.os.PowerManager

object j0_2 {
    const val EXTRA = "com.google.firebase.iid.WakeLockHolder.wakefulintent"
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
