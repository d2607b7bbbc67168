/*
 * Radio button that, after normal drawing, repositions its left compound drawable so that, when
 * gravity is exactly CENTER, the drawable and the text together sit centred across the view's
 * width.
 */
package com.calsavik.calendartime.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

@SuppressLint("AppCompatCustomView")
public class CustomRadioButton extends RadioButton {

    public static final String TAG = "CustomRadioButton";


    public CustomRadioButton(Context context) {
        super(context);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        if (leftDrawable != null) {
       int newLeft = 0;
            // Only a gravity equal to Gravity.CENTER triggers centring; any other value, including
            // combined flags, leaves newLeft at 0.
            if (getGravity() == Gravity.CENTER){
                float textWidth = getPaint().measureText(getText().toString());
                int dWidth = leftDrawable.getIntrinsicWidth();
                // Half the free space beside the drawable and text: width 300, icon 40 and text
                // 100.5 give (int) 159.5 = 159, then integer division gives 159 / 2 = 79.
                newLeft = (int) (getWidth() - dWidth - textWidth) / 2;
            }


            // Keeps the drawable's intrinsic size; only its horizontal offset changes.
            leftDrawable.setBounds(newLeft, 0, newLeft + leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        }

    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
