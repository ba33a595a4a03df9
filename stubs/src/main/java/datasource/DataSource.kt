// Stand-in for the media data source stream: reads from the wrapped input.
package datasource

import java.io.InputStream

open class SourceInputStream(private val input: InputStream) : InputStream() {
    override fun read() = input.read()
    override fun read(b: ByteArray, off: Int, len: Int) = input.read(b, off, len)
}
