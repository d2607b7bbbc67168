// Stand-in for RoundCorners (not served by any registry): an image view with rounded corners and an optional stroke.
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    private final RoundHelper helper = new RoundHelper(this, false);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
