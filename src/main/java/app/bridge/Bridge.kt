package app.bridge

import com.google.firebase.messaging.x_2

class MessageStore {
    val messages = LinkedHashMap<String, x_2>()

    fun storeMessage(message: x_2) { messages[message.j()!!] = message }

    companion object {
        private val instance = MessageStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
