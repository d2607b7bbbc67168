// Stand-in for Android-skin-support (not served by any registry): a AppCompatRadioButton that the skin engine can reach through applySkin (recolouring comes later).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;

public class SkinCompatRadioButton extends AppCompatRadioButton implements SkinCompatSupportable {
    public SkinCompatRadioButton(Context context) {
        super(context);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
