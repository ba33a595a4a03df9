// Replacement for the measurement library's exceptions thrown by the project's helpers.
package com.google.android.gms.internal.measurement

class v1_2 : Exception()

class w1_2(m: String) : RuntimeException(m)
