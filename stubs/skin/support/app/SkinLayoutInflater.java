// Stand-in for Android-skin-support (not served by any registry): a factory that may build a skinnable view for a tag name while a layout is inflated (null: not mine).
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
