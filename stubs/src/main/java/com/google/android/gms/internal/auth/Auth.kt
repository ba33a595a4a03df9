// Stand-in for the emoji loader's result sink: success with the font files, or failure.
package com.google.android.gms.internal.auth

interface h_2 {
    fun g(result: Any?)

    fun h(t: Throwable)
}
