// Replacement for the channel reply listener, written from the project's calls.
package channel

interface ChannelListener {
    fun onKeyEventHandled(reply: Any?)
}
