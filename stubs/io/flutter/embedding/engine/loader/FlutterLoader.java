// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): names where the Dart bundle would be (there is none here).
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
