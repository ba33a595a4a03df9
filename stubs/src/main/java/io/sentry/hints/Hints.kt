// Replacement for the crash reporter's default settings transform: default values, expiry from the clock.
package io.sentry.hints

import org.json.JSONObject
import settings.Settings
import settings.SettingsJsonTransform
import timing.TimeSource

class k : SettingsJsonTransform {
    override fun buildFromJson(time: TimeSource, json: JSONObject) =
        Settings(1, 3600, time.currentTimeMillis() + 3600 * 1000L, true, false)
}
