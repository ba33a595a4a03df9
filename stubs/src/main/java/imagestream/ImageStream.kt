// Replacement for the camera plugin's image-stream listener, written from the project's calls.
package imagestream

import android.media.ImageReader
import android.os.Handler
import channels.QueuedStreamEmitter
import support.ImageStreamReader

class ImageAvailableListener(
    reader: ImageStreamReader,
    private val frameHandler: Handler?,
    private val sink: QueuedStreamEmitter?
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(r: ImageReader) {
        val image = r.acquireLatestImage() ?: return
        val planes = image.planes.map {
            val b = it.buffer
            val bytes = ByteArray(b.remaining())
            b.get(bytes)
            mapOf("bytes" to bytes, "rowStride" to it.rowStride, "pixelStride" to it.pixelStride)
        }
        // Lacks lens aperture, exposure time and sensitivity, which the camera plugin also sends.
        val frame = mapOf("width" to image.width, "height" to image.height, "format" to image.format, "planes" to planes)
        image.close()
        val send = Runnable { sink?.success(frame) }
        if (frameHandler == null) send.run() else frameHandler.post(send)
    }
}
