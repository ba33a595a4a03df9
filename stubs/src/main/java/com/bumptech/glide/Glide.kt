// Stand-in for the image library's registry map, and a replacement for the emoji font provider lookup written from the project's calls.
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import emojifont.FontLoader
import emojifont.FontRequestConfig

class g_2(@JvmField val a: Map<Any?, Any?>)

object e_2 {
    @JvmStatic
    fun f(context: Context): FontRequestConfig? {
        // The first matching provider is taken, while androidx's default emoji config accepts only
        // a system app's provider.
        val provider = context.packageManager
            .queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .firstOrNull()?.providerInfo ?: return null
        return FontRequestConfig(FontLoader(context, provider.authority))
    }
}
