// Stand-in for Android-skin-support (not served by any registry): a AppCompatTextView that the skin engine can reach through applySkin (its background and text colour follow the skin).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    private final SkinCompatHelper skin;

    public SkinCompatTextView(Context context) {
        super(context);
        skin = new SkinCompatHelper(this, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinCompatHelper(this, attrs);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinCompatHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        skin.apply();
    }
}
