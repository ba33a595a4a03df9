// Replacement for the measurement library's exceptions thrown by the project's helpers, and the image compression options (format, quality).
package com.google.android.gms.internal.measurement

class v1_2 : Exception()

class w1_2(m: String) : RuntimeException(m)

class rd_2(@JvmField val a: Int, @JvmField val b: Int)
