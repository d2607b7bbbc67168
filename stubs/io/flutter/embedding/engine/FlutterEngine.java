// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): an engine without a Dart VM; its DartExecutor routes channel messages between the handlers set on this side.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public void destroy() {
        dartExecutor.onDetachedFromJNI();
    }
}
