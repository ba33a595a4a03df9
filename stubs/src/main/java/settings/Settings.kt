// Replacement for the crash reporter's settings model and its JSON transform.
package settings

import org.json.JSONException
import org.json.JSONObject
import timing.TimeSource

class Settings(
    @JvmField val settingsVersion: Int,
    @JvmField val cacheDurationSeconds: Int,
    @JvmField val expiresAtMillis: Long,
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean
)

interface SettingsJsonTransform {
    @Throws(JSONException::class)
    fun buildFromJson(time: TimeSource, json: JSONObject): Settings
}
