// Replacement for the RTSP header-name helper (same spelling as b2.q_2.a) and the camera image-stream reader holder.
package support

object HeaderNames {
    fun toStandardName(name: String): String = b2.q_2.a(name)
}

class ImageStreamReader(@JvmField val imageReader: Any?)
