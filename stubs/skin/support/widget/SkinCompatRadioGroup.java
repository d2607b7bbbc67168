// Stand-in for Android-skin-support (not served by any registry): a RadioGroup that the skin engine can reach through applySkin (recolouring comes later).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SkinCompatRadioGroup extends RadioGroup implements SkinCompatSupportable {
    public SkinCompatRadioGroup(Context context) {
        super(context);
    }

    public SkinCompatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
    }
}
