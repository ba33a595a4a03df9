// Replacement for the media library's streaming manifest and its XML parser.
package manifest

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class StreamingManifest(
    @JvmField val baseUri: String,
    @JvmField val attributes: Map<String, String>,
    @JvmField val streams: List<Map<String, String>>
)

class ManifestParser(private val baseUri: String) {
    fun parse(p: XmlPullParser): Any? {
        var root: Map<String, String>? = null
        val streams = ArrayList<Map<String, String>>()
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            if (p.eventType != XmlPullParser.START_TAG) continue
            val a = (0 until p.attributeCount).associate { p.getAttributeName(it) to p.getAttributeValue(it) }
            // Keeps only the SmoothStreamingMedia and StreamIndex attributes, while ExoPlayer's
            // parser also reads their QualityLevel and c children.
            when (p.name) {
                "SmoothStreamingMedia" -> root = a
                "StreamIndex" -> streams.add(a)
            }
        }
        return StreamingManifest(baseUri, root ?: throw XmlPullParserException("No SmoothStreamingMedia element"), streams)
    }
}
