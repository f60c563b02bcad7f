/*
 * Lets Dart toggle FLAG_SECURE on the current Activity's window over a method channel. Setting the
 * flag blocks screenshots and keeps the window content off non-secure displays, and clearing it
 * lifts that. Both calls reply 0 once the flag is changed. The window comes from the ActivityAware
 * binding, so the calls depend on an Activity being attached.
 */
package cn.branetra.cloud_classroom

import android.view.WindowManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class WindowManagerPlugin : FlutterPlugin, MethodCallHandler, ActivityAware{
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.dingwei.cloud_class/window_manager")
        channel!!.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    /**
     * The names describe screenshots, not the flag: disable adds FLAG_SECURE and enable removes
     * it. Any other name gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "disable") {
            this.disableScreenshot(call, result)
        } else if (call.method == "enable") {
            this.enableScreenshot(call, result)
        } else {
            result.notImplemented()
        }
    }

    fun disableScreenshot(call: MethodCall, result: MethodChannel.Result) {
        activityBinding!!.activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The reply value 0 carries no information beyond success.
        result.success(0)
    }

    fun enableScreenshot(call: MethodCall, result: MethodChannel.Result) {
        activityBinding!!.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        result.success(0)
    }

    /**
     * Holds the Activity whose window is changed. It is replaced on reattach, so after a
     * configuration change the flag calls act on the new window.
     */
    private var activityBinding: ActivityPluginBinding? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    /**
     * Treats a configuration change as detach then attach, leaving the binding null in between.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }
}
