// Replacement for the platform-channel glue that reports a failure to a reply callback.
package pigeon

import billing.ReplyTarget

object ResultHelper {
    fun failure(callback: ReplyTarget, e: Exception) = callback.invoke(Result.failure(e))
}
