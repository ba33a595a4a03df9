// Replacement for Play Billing's translator q1_2: billing objects to the values sent to Dart.
package com.google.android.gms.internal.play_billing

import billingclient.BillingResult

object q1_2 {
    fun p(r: BillingResult?): Any? = r?.let { listOf(it.responseCode, it.debugMessage) }

    fun q(purchases: List<*>?): List<Any?> = purchases?.toList() ?: emptyList()
}
