// Stand-in for BigImageViewPager (not served by any registry): told when the user deletes the previewed image.
package cc.shinichi.library;

import android.app.Activity;
import android.view.View;

public abstract class MediaPreviewCallback {
    public abstract void onImageRemoved(Activity activity, View view, String path);
}
