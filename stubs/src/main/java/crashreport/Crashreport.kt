// Stand-in for the crash-reporting SDK's entry point: the installed instance and its core.
package crashreport

class CrashlyticsEntry(val core: ch.i_2) {
    companion object {
        var installed: CrashlyticsEntry? = null

        fun getInstance(): CrashlyticsEntry = installed ?: throw IllegalStateException("Crash reporting is not initialized")
    }
}
