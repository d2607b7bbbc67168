// Stand-in for PatternLocker (not served by any registry): draws a hit cell (in the error colour when the pattern was wrong).
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
