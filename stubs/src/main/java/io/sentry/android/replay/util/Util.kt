// Replacement for a kind-tagged value holder; kind 17 holds a key's secret bytes.
package io.sentry.android.replay.util

class a_2(kind: Int, @JvmField val value: Any?)
