// Stand-in for SmartRefreshLayout v1 (not served by any registry): the footer shown under the content while more is loaded.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ClassicsFooter extends LinearLayout {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        setMinimumHeight(2 * size);
    }
}
