// Replacement for the RTSP header-name helper: the same spelling as b2.q_2.a.
package support

object HeaderNames {
    fun toStandardName(name: String): String = b2.q_2.a(name)
}
