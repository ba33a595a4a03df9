// Stand-in for the image library's registry map.
package com.bumptech.glide

class g_2(@JvmField val a: Map<Any?, Any?>)
