// Stand-in for RoundCorners (not served by any registry): a FrameLayout with rounded corners and an optional stroke.
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    private final RoundHelper helper = new RoundHelper(this, false);

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radiusDp) {
        helper.setRadius(radiusDp);
    }

    public void setStrokeWidth(float widthDp) {
        helper.setStrokeWidth(widthDp);
    }

    public void setStrokeColor(int color) {
        helper.setStrokeColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = helper.before(canvas);
        super.draw(canvas);
        helper.after(canvas, count);
    }
}
