/*
 * Lays out a 7-column month grid where every item takes one column and the last item stretches to
 * fill the rest of its row.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class MonthGridLayoutManager(context: Context) : GridLayoutManager(context, 7) {

    init {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                //根据position 设置其位置的宽度占比
                if(position == itemCount -1){

                    //最后一个item占满当前行剩余的位置
                    val span = position % 7
                    // With every earlier item one column wide, position % 7 is the last item's
                    // column; 10 items put it at column 2, spanning 5, while column 0 takes the
                    // full 7.
                    return if (span == 0) 7 else (7 - span)
                }else{
                    //该item占1个宽度位置
                    return 1
                }
            }
        }
    }
}
