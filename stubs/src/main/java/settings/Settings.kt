// Replacement for the crash reporter's settings model (its expiry) and its JSON transform.
package settings

import org.json.JSONObject
import timing.TimeSource

class Settings(@JvmField val expiresAtMillis: Long)

interface SettingsJsonTransform {
    fun buildFromJson(time: TimeSource, json: JSONObject): Settings
}
