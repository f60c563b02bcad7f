// Stand-in for the file that the Flutter tool generates from the Dart side's plugin list: no such
// plugin is known here, so it registers none.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {}

    public static void registerWith(FlutterEngine flutterEngine) {}
}
