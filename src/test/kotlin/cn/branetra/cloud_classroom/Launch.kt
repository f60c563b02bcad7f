package cn.branetra.cloud_classroom

import android.view.WindowManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: Android (here Robolectric) launches MainActivity, then each call in the system
 * property "calls" ("CHANNEL METHOD [HEX]", separated by ';') is sent as the Dart side would.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity started in ${activity.packageName}")
        // An unset property gives no calls; empty pieces, as from a trailing ';', are skipped.
        for (call in System.getProperty("calls", "").split(';').filter { it.isNotBlank() }) {
            // Each call needs a channel and a method, or parts[1] throws; without HEX the
            // arguments are null.
            val parts = call.trim().split(' ')
            val arguments = parts.getOrNull(2)?.let { mapOf("data" to bytes(it)) }
            val reply = send(activity, parts[0], parts[1], arguments)
            println("${parts[1]} -> $reply secure=${isSecure(activity)}")
        }
    }
}

/**
 * "00ff10" gives the bytes 0, -1, 16; with an odd length the last digit becomes a byte of its own.
 */
fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/**
 * The infix `and` binds tighter than !=, so this reads (flags and FLAG_SECURE) != 0.
 */
fun isSecure(activity: MainActivity) = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

/** Plays the Dart side: sends one call through the engine's messenger and describes the reply. */
fun send(activity: MainActivity, channel: String, method: String, arguments: Any? = null): String {
    // The stub messenger runs the handler before send() returns; if no Result method is called,
    // "no reply" stays.
    var reply = "no reply"
    activity.flutterEngine.dartExecutor.send(channel, MethodCall(method, arguments), object : MethodChannel.Result {
        override fun success(result: Any?) {
            reply = if (result is ByteArray) result.joinToString("") { "%02x".format(it) } else result.toString()
        }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            // Only the message is kept, so an error without one shows as "error: null".
            reply = "error: $errorMessage"
        }
        override fun notImplemented() {
            reply = "not implemented"
        }
    })
    return reply
}
