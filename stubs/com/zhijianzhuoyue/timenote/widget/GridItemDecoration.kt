// Stands in for GridItemDecoration of the maker's shared widget library (not served by any registry):
// equal gaps for a grid of spanCount columns, spacing between and around columns, rowSpacing below each row.
package com.zhijianzhuoyue.timenote.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val spanCount: Int, private val spacing: Int, private val rowSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = rowSpacing
    }
}
