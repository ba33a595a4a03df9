// Stand-in for the localization plugin's resource holder.
package localization

import android.content.Context
import java.util.Locale

class LocaleResources(@JvmField val context: Context) {
    companion object {
        @JvmStatic fun toLocale(tag: String): Locale = Locale.forLanguageTag(tag)
    }
}
