// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): an activity that holds a FlutterEngine (given by provideFlutterEngine, the cache or made here) and shows an empty view, as no Dart UI can draw.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragmentActivity extends FragmentActivity {
    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        String cachedId = getCachedEngineId();
        if (flutterEngine == null && cachedId != null) flutterEngine = FlutterEngineCache.getInstance().get(cachedId);
        if (flutterEngine == null) flutterEngine = new FlutterEngine(this);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null && shouldDestroyEngineWithHost()) flutterEngine.destroy();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public String getCachedEngineId() {
        return getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
    }

    public boolean shouldDestroyEngineWithHost() {
        return getCachedEngineId() == null;
    }
}
