// Stand-in for the native crash library's scope: keeps attachment bytes by path.
package io.sentry.ndk

object NativeScope {
    val attachments = LinkedHashMap<String, ByteArray>()

    @JvmStatic
    fun nativeAddAttachmentBytes(bytes: ByteArray, path: String) { attachments[path] = bytes }
}
