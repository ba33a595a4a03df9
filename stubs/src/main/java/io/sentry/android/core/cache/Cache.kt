// Replacement for the messaging library's error helper: throws the error as an IOException.
package io.sentry.android.core.cache

import java.io.IOException

object a_2 { fun h(m: String) { throw IOException(m) } }
