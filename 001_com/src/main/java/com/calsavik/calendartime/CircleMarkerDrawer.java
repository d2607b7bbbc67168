/*
 * Draws a calendar cell marker as a filled disc, then a ring and a centre dot, using the colours
 * and ring width from a CellViewStyle. One lazily created Paint belongs to each drawer and is
 * shared by every draw call. It is recoloured before each circle, so the three circles must be
 * painted in the order shown for the ring and dot to appear.
 */
package com.calsavik.calendartime;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class CircleMarkerDrawer implements CellDrawer {
    @NonNull
    public final CellViewStyle styleDecorator;
    @NonNull
    public final LazyValue paint$delegate = LazyValues.lazy(PaintFactory.INSTANCE);

    public CircleMarkerDrawer(@NonNull CellViewStyle styleDecorator) {
        ParamChecks.checkNotNullParameter(styleDecorator, "styleDecorator");
        this.styleDecorator = styleDecorator;
        getPaint().setStyle(Paint.Style.FILL);
    }

    @NonNull
    public final CellViewStyle getStyleDecorator() {
        return this.styleDecorator;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull CellBean cellBean, boolean isSelected) {
        ParamChecks.checkNotNullParameter(canvas, "canvas");
        ParamChecks.checkNotNullParameter(cellBean, "cellBean");
        // Restoring to this count returns the canvas to the save level it had on entry, whatever
        // happens during the drawing.
        int saveCnt = canvas.save();
        // outer disc, then an inner disc that leaves a ring, then a small centre dot
        getPaint().setColor(selectColor(isSelected));
        canvas.drawCircle(cellBean.getCenterXValue(), cellBean.getCenterYValue(), cellBean.getRadiusValue(), getPaint());
        getPaint().setColor(this.styleDecorator.getInnerColor());
        // Painting the inner colour over the outer disc at a smaller radius leaves a ring exactly
        // ringWidth wide. For example, radius 20 and ring width 4 give a ring from 16 to 20.
        canvas.drawCircle(cellBean.getCenterXValue(), cellBean.getCenterYValue(), cellBean.getRadiusValue() - this.styleDecorator.getRingWidth(), getPaint());
        getPaint().setColor(selectColor(isSelected));
        // The dot radius is a fifth of the cell radius, so a radius of 20 gives a dot of radius 4.
        canvas.drawCircle(cellBean.getCenterXValue(), cellBean.getCenterYValue(), cellBean.getRadiusValue() / 5.0f, getPaint());
        canvas.restoreToCount(saveCnt);
    }

    @ColorInt
    private final int selectColor(boolean isSelected) {
        return isSelected ? this.styleDecorator.getSelectedColor() : this.styleDecorator.getNormalColor();
    }

    private final Paint getPaint() {
        return (Paint) this.paint$delegate.getValue();
    }
}
