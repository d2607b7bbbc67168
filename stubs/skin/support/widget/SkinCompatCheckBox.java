// Stand-in for Android-skin-support (not served by any registry): a AppCompatCheckBox that the skin engine can reach through applySkin (recolouring comes later).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

public class SkinCompatCheckBox extends AppCompatCheckBox implements SkinCompatSupportable {
    public SkinCompatCheckBox(Context context) {
        super(context);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
