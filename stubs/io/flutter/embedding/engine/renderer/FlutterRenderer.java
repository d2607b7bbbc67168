// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): the renderer of an engine; nothing is ever drawn by Dart here.
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {
    public boolean isDisplayingFlutterUi() {
        return false;
    }
}
