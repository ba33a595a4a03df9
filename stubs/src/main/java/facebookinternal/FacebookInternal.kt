// Replacement for the social SDK's internal Uri helpers, domain setting and known dialog targets.
package facebookinternal

import android.net.Uri
import android.os.Bundle

@Suppress("EnumEntryName")
enum class targets(val value: String) {
    context_choose("context_choose"),
    join_tournament("join_tournament")
}

object Utility {
    fun buildUri(authority: String, path: String, params: Bundle): Uri {
        val b = Uri.Builder().scheme("https").authority(authority).path(path)
        for (key in params.keySet()) {
            @Suppress("DEPRECATION") val v = params.get(key)
            if (v != null) b.appendQueryParameter(key, v.toString())
        }
        return b.build()
    }
}

object FacebookSdk {
    fun getGraphDomain() = "facebook.com"
}
