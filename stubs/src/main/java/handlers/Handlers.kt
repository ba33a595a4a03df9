// Stand-in for the engine's navigation handler (answers null) and spell-check handler (no spell checker here: not implemented).
package handlers

import io.flutter.plugin.common.MethodChannel

class NavigationChannelHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodChannel.MethodCall, result: MethodChannel.Result) = result.success(null)
}

class SpellCheckChannelHandler(owner: Any?) : MethodChannel.MethodCallHandler {
    /**
     * Flutter's handler serves spell-check calls; this answers none.
     */
    override fun onMethodCall(call: MethodChannel.MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
