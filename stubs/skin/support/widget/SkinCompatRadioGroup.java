// Stand-in for Android-skin-support (not served by any registry): a RadioGroup that the skin engine can reach through applySkin (its background and text colour follow the skin).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SkinCompatRadioGroup extends RadioGroup implements SkinCompatSupportable {
    private final SkinCompatHelper skin;

    public SkinCompatRadioGroup(Context context) {
        super(context);
        skin = new SkinCompatHelper(this, null);
    }

    public SkinCompatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinCompatHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        skin.apply();
    }
}
