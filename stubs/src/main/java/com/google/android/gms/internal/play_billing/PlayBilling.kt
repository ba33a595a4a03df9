// Replacement for the billing library's runtime exception thrown by the project's helpers.
package com.google.android.gms.internal.play_billing

class z1_2(m: String) : RuntimeException(m)
