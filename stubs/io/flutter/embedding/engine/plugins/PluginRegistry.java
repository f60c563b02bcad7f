// Stand-in for the Flutter engine's plugin registry (the Flutter host is not served here):
// attaches each plugin to the engine and, while one is attached, to the activity. An activity
// recreated for a configuration change keeps the engine, and its plugins are reattached to it.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding engineBinding;
    private ActivityPluginBinding activityBinding;
    private boolean waitingForReattachment;

    public PluginRegistry(BinaryMessenger messenger) {
        engineBinding = new FlutterPlugin.FlutterPluginBinding(messenger);
    }

    /** A plugin of a class that is already registered is skipped, as the Flutter host does. */
    public void add(FlutterPlugin plugin) {
        for (FlutterPlugin registered : plugins) {
            if (registered.getClass() == plugin.getClass()) {
                return;
            }
        }
        plugins.add(plugin);
        plugin.onAttachedToEngine(engineBinding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /**
     * Called before configureFlutterEngine; each plugin added from then on is handed the activity,
     * and those kept over a configuration change are reattached to it.
     */
    public void attachToActivity(Activity activity) {
        activityBinding = () -> activity;
        // Plugins added before an attach get no onAttachedToActivity here; Flutter's registry
        // attaches them at this point.
        if (waitingForReattachment) {
            for (FlutterPlugin plugin : plugins) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onReattachedToActivityForConfigChanges(activityBinding);
                }
            }
            waitingForReattachment = false;
        }
    }

    public void detachFromActivityForConfigChanges() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivityForConfigChanges();
            }
        }
        activityBinding = null;
        waitingForReattachment = true;
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(engineBinding);
        }
        plugins.clear();
    }
}
