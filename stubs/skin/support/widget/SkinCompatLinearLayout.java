// Stand-in for Android-skin-support (not served by any registry): a LinearLayout that the skin engine can reach through applySkin (its background and text colour follow the skin).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable {
    private final SkinCompatHelper skin;

    public SkinCompatLinearLayout(Context context) {
        super(context);
        skin = new SkinCompatHelper(this, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinCompatHelper(this, attrs);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinCompatHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        skin.apply();
    }
}
