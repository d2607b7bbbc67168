// Stand-in for Android-skin-support (not served by any registry): a AppCompatButton that the skin engine can reach through applySkin (its background and text colour follow the skin).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class SkinCompatButton extends AppCompatButton implements SkinCompatSupportable {
    private final SkinCompatHelper skin;

    public SkinCompatButton(Context context) {
        super(context);
        skin = new SkinCompatHelper(this, null);
    }

    public SkinCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinCompatHelper(this, attrs);
    }

    public SkinCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinCompatHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        skin.apply();
    }
}
