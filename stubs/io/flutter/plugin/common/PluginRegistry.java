// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): the listener types plugins implement for activity callbacks.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
