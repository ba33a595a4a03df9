// Stand-in for the crash SDK's native scope observer; only its type is checked.
package io.sentry.android.ndk

interface d_2
