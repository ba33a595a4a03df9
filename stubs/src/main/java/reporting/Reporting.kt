// Stand-in for the analytics SDK's pending crash report upload: counts the sends.
package reporting

object PendingReports {
    @JvmField var sends = 0
    fun send() { sends++ }
}
