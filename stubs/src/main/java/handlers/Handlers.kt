// Stand-in for the engine's navigation and spell-check channel handlers (no platform spell checker here).
package handlers

import io.flutter.plugin.common.MethodChannel

class NavigationChannelHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodChannel.MethodCall, result: MethodChannel.Result) = result.success(null)
}

class SpellCheckChannelHandler(@JvmField val owner: Any?) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodChannel.MethodCall, result: MethodChannel.Result) {
        if (call.method == "SpellCheck.initiateSpellCheck") result.success(ArrayList<Any>()) else result.notImplemented()
    }
}
