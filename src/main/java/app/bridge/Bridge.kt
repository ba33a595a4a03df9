/*
 * Marshals each message through a pooled Parcel and keeps the bytes in one shared,
 * insertion-ordered map keyed by j(), which must be non-null; the parcel is always recycled.
 */
package app.bridge

import android.os.Parcel
import com.google.firebase.messaging.x_2

class MessageStore {
    val messages = LinkedHashMap<String, ByteArray>()

    fun storeMessage(message: x_2) {
        val parcel = Parcel.obtain()
        try {
            message.writeToParcel(parcel, 0)
            messages[message.j()!!] = parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        private val instance = MessageStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
