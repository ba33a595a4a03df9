// Replacement for the SDK's internal callback k: completion of a Dart call with no result; keeps the outcome.
package com.appsflyer.internal

class k(val kind: Int) : (Result<Unit>) -> Unit {
    var result: Result<Unit>? = null

    override fun invoke(r: Result<Unit>) {
        result = r
    }
}
