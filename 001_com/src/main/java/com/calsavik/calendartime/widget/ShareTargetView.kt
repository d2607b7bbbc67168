/*
 * Builds an off-screen share card for a target. It inflates the share layout into itself, binds
 * its views and sets which controls show; setContent fills in the title, day count, date,
 * description and a cropped picture; captureBitmap renders the scroll view's content into a
 * bitmap. captureBitmap measures whatever content is present when it runs, so content should be
 * set first. Measuring runs twice: once at screen size to learn each child's height, then again at
 * the summed height so all the content is laid out and drawn.
 */
package com.calsavik.calendartime.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.BitmapTransforms
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getScreenHeightMetrics
import com.calsavik.calendartime.getScreenWidth

@StabilityInferred(parameters = 0)
class ShareTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * All lateinit views are assigned by bindViews, which init calls, so every one is set once
     * construction finishes.
     */
    lateinit var ivTargetBig: ImageView
    lateinit var ivTargetFinish: ImageView

    lateinit var tvTargetTile: TextView
    lateinit var tvTargetDay: TextView
    lateinit var tvTargetYear: TextView
    lateinit var tvTargetMonth: TextView

    lateinit var tvTargetDescribe: TextView
    lateinit var svTargetLayout: ScrollView

    lateinit var tvCloud: TextView


    init {
        // With this as the root, the inflated layout is attached to this FrameLayout and the
        // returned view is the FrameLayout itself, which bindViews then searches.
        val view = View.inflate(context, R.layout.fragment_share_target, this)
        bindViews(view)
    }

    fun captureBitmap(): Bitmap {
        val screenWidth = context.getScreenWidth()
        val screenHeightMetrics = context.getScreenHeightMetrics()

        // The first pass uses the screen width and height as exact sizes, which gives every child
        // of the scroll view a measured height to add up.
        measure(
            MeasureSpec.makeMeasureSpec(
                screenWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                screenHeightMetrics, MeasureSpec.EXACTLY
            )
        )

        var screenHeight = 0 // 初始高度
        // The range includes childCount itself; getChildAt returns null at that index and the safe
        // call skips it. Example: children measured at 1200 and 300 px give screenHeight 1500.
        for (i in 0..svTargetLayout.childCount) {
            svTargetLayout.getChildAt(i)?.let { child ->
                val measuredHeight = child.measuredHeight
                // 将需要截图的内容全部控件背景设置为白色
                child.setBackgroundColor(Color.parseColor("#ffffff"))  // 统一截图时的背景
                screenHeight += measuredHeight
            }
        }

        // Measures again at full content height so the scroll view is as tall as its content.
        measure(
            MeasureSpec.makeMeasureSpec(
                screenWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                screenHeight, MeasureSpec.EXACTLY
            )
        )

        // Layout follows the second measure so the children are positioned within the full content
        // height before drawing.
        layout(
            0,
            0,
            screenWidth,
            screenHeight
        ) // 重新设置布局
        // With a 1080 px screen and 1500 px of content, this is a 1080 by 1500 ARGB_8888 bitmap of
        // about 6.5 MB. If the children add up to zero height, createBitmap rejects the size and
        // throws.
        val b = Bitmap.createBitmap(
            screenWidth,
            screenHeight,
            Bitmap.Config.ARGB_8888
        ) // 创建一个空白的位图
        val c = Canvas(b) // 使用空白的画布来渲染View进行截图
        // Drawing the scroll view directly puts its own top-left corner at the bitmap's origin and
        // leaves the FrameLayout's other children out of the image.
        svTargetLayout.draw(c) // 渲染当前布局到画布上并进行截图
        return b
    }

    fun bindViews(view: View) {

        ivTargetBig = view.findViewById(R.id.iv_share_target_big)
        ivTargetFinish = view.findViewById(R.id.iv_share_target_finish)

        tvTargetTile = view.findViewById(R.id.tv_share_target_title)
        tvTargetDay = view.findViewById(R.id.tv_share_target_days)
        tvTargetYear = view.findViewById(R.id.tv_share_target_year)
        tvTargetMonth = view.findViewById(R.id.tv_share_target_month_day)

        tvTargetDescribe = view.findViewById(R.id.tv_share_target_describe)

        svTargetLayout = view.findViewById(R.id.sv_share_layout) // 需要转化为bitmap的控件

        tvCloud = view.findViewById(R.id.tv_cloud) // 云朵图标


        // The camera and change buttons and the share bar are hidden, while the cut bar and cloud
        // label are shown; this is set once here and setContent does not change it.
        val ivShareTargetCamera = view.findViewById<ImageView>(R.id.iv_share_target_camera)
        val ivShareTargetChange = view.findViewById<ImageView>(R.id.iv_share_target_change)
        ivShareTargetCamera.visibility = View.GONE
        ivShareTargetChange.visibility = View.GONE

        val llShareTargetBottomShare =
            view.findViewById<LinearLayout>(R.id.ll_share_target_bottom_share)
        val llShareTargetBottomCut =
            view.findViewById<LinearLayout>(R.id.ll_share_target_bottom_cut)


        // 显示云朵图标
        ivTargetFinish.visibility = View.GONE
        llShareTargetBottomShare.visibility = View.GONE
        llShareTargetBottomCut.visibility = View.VISIBLE
        tvCloud.visibility = View.VISIBLE

    }

    @SuppressLint("SetTextI18n")
    fun setContent(
        title: String,         // 标题
        body: String,            // 天数
        describe: String,             // 描述内容
        image: Bitmap?,              // 图片
        year: Int,            // 年
        month: Int,                   // 月
        day: Int,          // 日
        mX: Int,                   // 图片裁剪的x
        mY: Int                   // 图片裁剪的y
    ) {

        tvTargetYear.text = year.toString()
        // The month line is the name from TargetCalendarUtils, then a space, then the day number,
        // so day 7 ends the text with " 7".
        tvTargetMonth.text = TargetCalendarUtils.getEnglishMonthName(month) + " " + day

        tvTargetTile.text = title  // 标题

        // The day count is the format argument of text_num_day and is resolved through the
        // application context rather than this view's context.
        tvTargetDay.text = ZjzyApplication.appContext().getString(R.string.text_num_day, body) // 计算的天数，动态

        tvTargetDescribe.text = describe // 描述内容

        // With a null image nothing is set, so ivTargetBig keeps what it showed before; otherwise
        // the bitmap is cropped at mX, mY before display.
        if (image != null) {
            ivTargetBig.setImageBitmap(image?.let {
                BitmapTransforms.cropBitmap(it, mX, mY) // 截图裁剪
            })

        }


    }

}
