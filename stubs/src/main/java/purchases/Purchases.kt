// Stand-in for the billing plugin's Dart callback API: the messenger it sends on and its pigeon codec.
package purchases

import channels.MessageTransport
import channels.PigeonCodec

class PurchaseCallbackApi(val messenger: MessageTransport) {
    companion object {
        val codec: Lazy<Any> = lazy { PigeonCodec() }
    }
}
