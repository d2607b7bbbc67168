/*
 * Shows a titled row with a value text and a tinted arrow. The title and initial value come from
 * the OtherFuncArrowView styleable attributes. setTimeFormatType replaces the value with a label
 * for that time format, and a tap on the arrow mask passes the last stored format to
 * mOnRightArrowClickListener.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.databinding.LayoutOtherFuncArrowBinding

class OtherFuncArrowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var binding: LayoutOtherFuncArrowBinding
    private var title = ""
    private var value = ""
    /**
     * Until setTimeFormatType is called, clicks report this default type.
     */
    private var timeFormatType: TimeFormatType = TimeFormatType.getDefaultType()

    fun setTimeFormatType(timeFormatType: TimeFormatType) {
            // For any type other than the three listed, the current text is kept, but the type is
            // still stored below.
            when (timeFormatType) {

                TimeFormatType.FOLLOW_SYSTEM ->  binding.arrowContent.setText(
                   context.getString( R.string.follow_system)

                )
                TimeFormatType.HOUR_12 ->
                    binding.arrowContent.setText(
                      context.getString(  R.string.time_format_12)
                    )
                TimeFormatType.HOUR_24 ->
                    binding.arrowContent.setText(
                      context.getString(  R.string.time_format_24)
                    )

                else -> {}
            }
            this.timeFormatType = timeFormatType
        }

    /**
     * While this is null, taps on the arrow are ignored.
     */
    var mOnRightArrowClickListener: ((currentTimeFormatType: TimeFormatType) -> Unit)? = null

    init {
        val styleArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.OtherFuncArrowView);
        // The indices are positional in the styleable array: 0 is the title and 1 is the value. A
        // missing attribute gives an empty string.
        title = styleArray.getString(0) ?: ""
        value = styleArray.getString(1) ?: ""
        styleArray.recycle()
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = LayoutOtherFuncArrowBinding.inflate(LayoutInflater.from(context), this, true)
        refresh()
    }

    // 更新视图
    fun refresh() {
        // A later call to refresh puts back the XML value and overwrites any label set by
        // setTimeFormatType, although the stored timeFormatType is kept.
        binding.title.setText(title)
        binding.arrowContent.setText(value)
        ViewUtils.setImageTintRes(binding.arrowIcon, R.color.e8)

        binding.arrowMask.setOnClickListener { onRightArrowClick(it) }
    }
    // 右箭头点击
    private fun onRightArrowClick(view: View) {
        mOnRightArrowClickListener?.invoke(timeFormatType)
    }

}
