// Stand-in for Android-skin-support (not served by any registry): a AppCompatRadioButton that the skin engine can reach through applySkin (its background and text colour follow the skin).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;

public class SkinCompatRadioButton extends AppCompatRadioButton implements SkinCompatSupportable {
    private final SkinCompatHelper skin;

    public SkinCompatRadioButton(Context context) {
        super(context);
        skin = new SkinCompatHelper(this, null);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinCompatHelper(this, attrs);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinCompatHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        skin.apply();
    }
}
