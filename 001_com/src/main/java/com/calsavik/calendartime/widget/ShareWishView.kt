/*
 * Builds an off-screen wish-list share card. The view binding inflates the layout into this
 * FrameLayout, bindViews keeps references to its parts and shows the QR area, setContent fills in
 * the nickname, time and photo and appends one row per wish, and captureBitmap draws the scroll
 * view into a bitmap. captureBitmap measures the rows present when it runs, so setContent comes
 * first. The bitmap width is fixed at 345 dp, and its height follows the summed height of the
 * scroll view's children.
 */
package com.calsavik.calendartime.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.databinding.FragmentShareWishBinding
import com.calsavik.calendartime.databinding.ItemShareWishLayoutBinding
import com.calsavik.calendartime.dpToPxInt

@StabilityInferred(parameters = 0)
class ShareWishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    lateinit var binding: FragmentShareWishBinding
    lateinit var shareView: ScrollView
    lateinit var dataLayout: LinearLayout
    lateinit var mQrLayout: LinearLayout
    lateinit var mPhoto: RoundImageView
    lateinit var mNick: TextView
    lateinit var mCreateTime: TextView
    lateinit var qrImage: ImageView
    lateinit var bottomLayout: LinearLayout


    init {
        // Inflating with this as the parent and attachToRoot set to true places the layout inside
        // this view before bindViews reads from the binding.
        binding = FragmentShareWishBinding.inflate(LayoutInflater.from(context), this, true)
        bindViews()
    }

    fun captureBitmap(): Bitmap {
        val width = context.dpToPxInt(345)
        val height = context.dpToPxInt(542)

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            width,
            View.MeasureSpec.EXACTLY
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            height,
            View.MeasureSpec.EXACTLY
        )
        // Only shareView is measured, at an exact 345 by 542 dp, and the children's measured
        // heights from this pass are what the loop adds up.
        shareView.measure(widthMeasureSpec, heightMeasureSpec)

        var screenHeight = 0 // 初始高度
        // The range reaches childCount, where getChildAt yields null and the safe call skips it;
        // unlike the target card, no background colour is changed here.
        for (i in 0..shareView.childCount) {
            shareView.getChildAt(i)?.let { child ->
                val measuredHeight = child.measuredHeight
                screenHeight += measuredHeight
            }
        }
        // The layout uses the summed content height rather than the 542 dp measure height, so the
        // bitmap covers every row; a zero sum makes createBitmap throw.
        shareView.layout(0, 0, width, screenHeight) // 重新设置布局
        val b = Bitmap.createBitmap(
            width, screenHeight,
            Bitmap.Config.ARGB_8888
        ) // 创建一个空白的位图

        val c = Canvas(b) // 使用空白的画布来渲染View进行截图
        shareView.draw(c) // 渲染当前布局到画布上并进行截图
        return b
    }

    fun bindViews() {
        shareView = binding.shareView
        dataLayout = binding.dataLayout
        mQrLayout = binding.qrLayout
        mPhoto = binding.userPhoto
        mNick = binding.nickName
        mCreateTime = binding.createTime

        // The QR layout is made visible once at bind time, and nothing else in this class hides
        // it.
        mQrLayout.visibility = View.VISIBLE

        qrImage = binding.i1
        bottomLayout = binding.i3
    }

    @SuppressLint("SetTextI18n")
    fun setContent(list: Array<String>, nick: String, createTimeString: String, photo: String) {

        mNick.text = nick

        mCreateTime.text = createTimeString

        // Glide loads the photo asynchronously and shows the head icon until it arrives and when
        // loading fails, so a capture taken early may show the icon.
        Glide.with(context)
            .load(photo)
            .placeholder(R.mipmap.icon_mine_head)
            .error(R.mipmap.icon_mine_head) // 加载错误显示
            .into(mPhoto)

        // Rows are appended to dataLayout and nothing here clears it, so each call adds another
        // full set of rows.
        for (i in list.indices) {
            // 列表循环就是去设置每一个 item view，直接inflate默认没有父布局，宽度是wrap_content
            val itemShareWishBinding =
                ItemShareWishLayoutBinding.inflate(LayoutInflater.from(context))
            // 设置宽度
            val height = context?.let { it.dpToPxInt(45) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            // Each row is full width with a fixed 45 dp height, so ten wishes add 450 dp to the
            // content height that captureBitmap sums.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            itemShareWishBinding.root.layoutParams = lp

            itemShareWishBinding.textView.text = list[i]
            // The icon is looked up by a name built from the row index, so index 0 uses
            // share_wish_1 and a list of n entries needs the mipmaps share_wish_1 through
            // share_wish_n.
            val resIdByName = ResourceUtils.getResId("share_wish_${i + 1}", R.mipmap::class.java)
            itemShareWishBinding.imgView.setImageResource(resIdByName)
            dataLayout.addView(itemShareWishBinding.root)

        }

    }

}
