// Replacement for the crash reporter's default settings transform: expiry after the default cache duration from the clock.
package io.sentry.hints

import org.json.JSONObject
import settings.Settings
import settings.SettingsJsonTransform
import timing.TimeSource

class k : SettingsJsonTransform {
    override fun buildFromJson(time: TimeSource, json: JSONObject) =
        Settings(time.currentTimeMillis() + 3600 * 1000L)
}
