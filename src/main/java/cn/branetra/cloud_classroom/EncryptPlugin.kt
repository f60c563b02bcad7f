/*
 * Exposes encrypt and decrypt operations to Dart over a method channel. Each call takes a byte
 * array argument named data, passes it with the current Activity to DataVerify, and replies with
 * the returned bytes. The handler is set up when the plugin attaches to the engine. The Activity
 * comes from the ActivityAware callbacks, so both calls depend on an Activity being attached.
 */
package cn.branetra.cloud_classroom

import com.dingwei.flutter.verify.DataVerify
import io.flutter.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class EncryptPlugin : FlutterPlugin, MethodCallHandler, ActivityAware{
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.dingwei.cloud_class/encrypt")
        channel!!.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    /**
     * Dispatches on the method name. Any other name is answered with notImplemented, which the
     * Dart side receives as a MissingPluginException.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "encrypt") {
            this.encrypt(call, result)
        } else if (call.method == "decrypt") {
            this.decrypt(call, result)
        } else {
            result.notImplemented()
        }
    }

    fun encrypt(call: MethodCall, result: MethodChannel.Result) {
        Log.e("Kestrel", "encrypt")

        val data: ByteArray = call.argument<ByteArray>("data") ?: return
        // Replies with whatever DataVerify.encrypt returns for these bytes and the attached
        // Activity.
        result.success(DataVerify.encrypt(activityBinding!!.activity, data))
    }

    fun decrypt(call: MethodCall, result: MethodChannel.Result) {
        Log.e("Kestrel", "decrypt")

        val data: ByteArray = call.argument<ByteArray>("data") ?: return
        // The result is nullable. A null is sent back as-is, and the log line then prints null in
        // place of a size.
        val decrypted: ByteArray? = DataVerify.decrypt(activityBinding!!.activity, data)
        Log.e("Kestrel", "decrypted " + decrypted?.size + " bytes")
        result.success(decrypted)
    }

    /**
     * Set while an Activity is attached and cleared on every detach, including the temporary one
     * during a configuration change.
     */
    private var activityBinding: ActivityPluginBinding? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    /**
     * A configuration change is handled as a full detach followed by a fresh attach, so the
     * binding is swapped for the new Activity's.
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
