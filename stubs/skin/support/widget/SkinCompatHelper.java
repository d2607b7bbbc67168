// Stand-in for Android-skin-support (not served by any registry): keeps the background and text colour resources a view's layout gives, and sets the loaded skin's same-named ones (the app's own with the default skin).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

final class SkinCompatHelper {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final View view;
    private final int backgroundRes;
    private final int textColorRes;

    SkinCompatHelper(View view, AttributeSet attrs) {
        this.view = view;
        backgroundRes = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "background", 0);
        textColorRes = attrs == null || !(view instanceof TextView) ? 0 : attrs.getAttributeResourceValue(ANDROID, "textColor", 0);
        if (!SkinCompatResources.getInstance().isDefaultSkin()) apply();
    }

    /** Only the app's own resources (package 0x7f) have skin versions. */
    private static boolean own(int res) {
        return res >>> 24 == 0x7f;
    }

    void apply() {
        Context context = view.getContext();
        if (own(backgroundRes)) view.setBackground(SkinCompatResources.getDrawable(context, backgroundRes));
        if (own(textColorRes)) ((TextView) view).setTextColor(SkinCompatResources.getColorStateList(context, textColorRes));
    }
}
