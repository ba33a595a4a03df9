// Stand-in for the crash reporter's file store: the app's files directory.
package files

import java.io.File

class FileStore(@JvmField val filesDir: File)
