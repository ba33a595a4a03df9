// Replacement for the installations FID cache: its data file in the app's files dir.
package installations

import java.io.File

class FidCache(dir: File, appName: String) {
    val persistence = Persistence(File(dir, "PersistedInstallation.$appName.json"))
}

class Persistence(private val file: File) {
    fun dataFile() = file
}
