// Replacement for Play Billing's translator q1_2 (billing objects to the values sent to Dart), its runtime exception z1_2 and its immutable list copy r_2.
package com.google.android.gms.internal.play_billing

import billingclient.BillingResult

object q1_2 {
    fun p(r: BillingResult?): Any? = r?.let { listOf(it.responseCode, it.debugMessage) }

    fun q(purchases: List<*>?): List<Any?> = purchases?.toList() ?: emptyList()
}

class z1_2(m: String) : RuntimeException(m)
object r_2 {
    @JvmStatic fun l(list: List<*>): List<*> = java.util.Collections.unmodifiableList(ArrayList(list))
}
