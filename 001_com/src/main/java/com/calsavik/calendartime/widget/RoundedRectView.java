/*
 * A LinearLayout that paints a mostly transparent orange rounded rectangle over its whole area
 * behind its children. The constructor calls initShape, which builds the ShapeDrawable with 15 dp
 * corners. onDraw resizes that drawable to the current view size on each pass, and setCornerRadii
 * swaps in a new shape and redraws.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calsavik.calendartime.DimenUtils;

public class RoundedRectView extends LinearLayout {
    public float[] cornerRadii;
    public ShapeDrawable shapeDrawable;

    public RoundedRectView(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        // initShape replaces this array right away, so these 10.0f values never reach the drawn
        // shape.
        this.cornerRadii = new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f};
        initShape();
    }

    public final void initShape() {
        float radius = DimenUtils.dpToPxInt(15); // 圆角半径

        cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius}; // 圆角矩形
        shapeDrawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));

        // An alpha of 20 out of 255 leaves the fill largely see-through.
        shapeDrawable.getPaint().setColor(Color.argb(20, 255, 135,0)); // 设置圆角矩形的背景颜色
        // A LinearLayout skips onDraw by default, so without this call the rectangle would never
        // be painted.
        setWillNotDraw(false); // 允许绘制背景
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制一个圆角矩形

        shapeDrawable.setBounds(0, 0, getWidth(), getHeight()); // 设置圆角矩形的边界
        // Painted before the children, which are drawn afterwards and so appear on top of it.
        shapeDrawable.draw(canvas); // 绘制圆角矩形

        // 继续绘制子 View
        super.onDraw(canvas);
    }
    // 提供一个方法，用于外部设置圆角半径
    public void setCornerRadii(float[] cornerRadii) {
        // RoundRectShape reads eight values, an x and y radius for each of the four corners, so
        // any other length is rejected.
        if (cornerRadii == null || cornerRadii.length != 8) {
            throw new IllegalArgumentException("Radii array must contain 8 values");
        }
        this.cornerRadii = cornerRadii;
        RoundRectShape shape = new RoundRectShape(this.cornerRadii, null, null);
        shapeDrawable.setShape(shape);
        invalidate(); // 更新视图
    }
}
