// Replacement for the crash reporter's version-3 settings transform.
package crashlytics

import org.json.JSONObject
import settings.Settings
import settings.SettingsJsonTransform
import timing.TimeSource

class SettingsV3JsonTransform : SettingsJsonTransform {
    override fun buildFromJson(time: TimeSource, json: JSONObject): Settings {
        val duration = json.optInt("cache_duration", 3600)
        val features = json.optJSONObject("features") ?: JSONObject()
        return Settings(
            json.getInt("settings_version"), duration, time.currentTimeMillis() + duration * 1000L,
            features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false)
        )
    }
}
