// Stand-in for PatternLocker (not served by any registry): a cell not hit: a filled circle with a ring in the normal colour.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultLockerNormalCellView implements INormalCellView {
    private final DefaultStyleDecorator styleDecorator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultLockerNormalCellView(DefaultStyleDecorator styleDecorator) {
        this.styleDecorator = styleDecorator;
    }

    public DefaultStyleDecorator getStyleDecorator() {
        return styleDecorator;
    }

    @Override
    public void draw(Canvas canvas, CellBean cell) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(styleDecorator.getFillColor());
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(styleDecorator.getLineWidth());
        paint.setColor(styleDecorator.getNormalColor());
        canvas.drawCircle(cell.x, cell.y, cell.radius - styleDecorator.getLineWidth() / 2, paint);
    }
}
