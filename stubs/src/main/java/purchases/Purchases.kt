// Stand-in for the billing plugin Dart callback API (messenger, pigeon codec) and its purchases response message.
package purchases

import channels.MessageTransport
import channels.PigeonCodec

class PurchaseCallbackApi(val messenger: MessageTransport) {
    companion object {
        val codec: Lazy<Any> = lazy { PigeonCodec() }
    }
}

data class PurchasesResponse(@JvmField val billingResult: Any?, @JvmField val purchases: List<*>) : java.io.Serializable
