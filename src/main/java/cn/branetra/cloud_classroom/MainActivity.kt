/*
 * Registers the generated plugins, then the two in-app plugins, on the Flutter engine. Each add is
 * wrapped separately and any exception is only logged, so a failure adding one plugin does not
 * stop the other from being added.
 */
package cn.branetra.cloud_classroom

import android.util.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        try {
            flutterEngine.plugins.add(WindowManagerPlugin())
        } catch (e: Exception) {
            Log.e("MainActivity", "Error registering plugin WindowManagerPlugin, cn.branetra.cloud_classroom.WindowManagerPlugin", e)
        }
        try {
            flutterEngine.plugins.add(EncryptPlugin())
        } catch (e: Exception) {
            Log.e("MainActivity", "Error registering plugin EncryptPlugin, cn.branetra.cloud_classroom.EncryptPlugin", e)
        }
    }

}
