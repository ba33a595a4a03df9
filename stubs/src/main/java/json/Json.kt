// Replacement for the JSON codec: writes a payload's fields as a JSON object.
package json

import org.json.JSONObject
import payloads.Payload

class JsonCodec {
    fun encodeToString(v: Any?) = if (v == null) "null" else JSONObject((v as Payload).fields).toString()

    companion object { @JvmField val shared = JsonCodec() }
}
