// Stand-in for the image compression options (format, quality).
package com.google.android.gms.internal.measurement

class rd_2(@JvmField val a: Int, @JvmField val b: Int)
