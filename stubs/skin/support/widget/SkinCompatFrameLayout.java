// Stand-in for Android-skin-support (not served by any registry): a FrameLayout that the skin engine can reach through applySkin (recolouring comes later).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SkinCompatFrameLayout extends FrameLayout implements SkinCompatSupportable {
    public SkinCompatFrameLayout(Context context) {
        super(context);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
