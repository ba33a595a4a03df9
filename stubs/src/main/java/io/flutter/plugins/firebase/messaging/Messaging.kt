// Stand-in for the messaging plugin's broadcast receiver: its notifications by message id.
package io.flutter.plugins.firebase.messaging

import com.google.firebase.messaging.x_2

class FlutterFirebaseMessagingReceiver {
    companion object {
        @JvmField
        val a = HashMap<String, x_2>()
    }
}
