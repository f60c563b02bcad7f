// Stand-in for the Flutter embedding's FlutterActivity (the Flutter host is not served here):
// creates the engine, hands it the activity, and lets the subclass configure it. The engine is
// kept when the activity is recreated for a configuration change.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = (FlutterEngine) getLastNonConfigurationInstance();
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine();
        }
        flutterEngine.getPlugins().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty in this stub; Flutter's own FlutterActivity registers the generated plugins here.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {}

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        if (isChangingConfigurations()) {
            flutterEngine.getPlugins().detachFromActivityForConfigChanges();
        } else {
            flutterEngine.getPlugins().detachFromActivity();
            flutterEngine.getPlugins().removeAll();
        }
        super.onDestroy();
    }
}
