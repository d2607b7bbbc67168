/*
 * Fills a picture popup with share and save actions. `buildPopupContent` adds a close button to
 * the root view, clears the bottom button container, removes the parent's background and first
 * child, and adjusts its margins. It then adds two equal-width buttons. Save and close call the
 * given callbacks. Share calls `onShareClick`, which writes the bitmap to MediaStore and opens a
 * send chooser.
 */
package com.calsavik.calendartime

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import com.calsavik.calendartime.app.ZjzyApplication

open class SharePopupBuilder : Config() {

    override fun buildPopupContent(
        pictureBitmap: Bitmap,
        rootView: View,
        parentView: LinearLayout,
        container: LinearLayout,
        onSavePicture: () -> Unit,
        onClose: () -> Unit
    ) {
        val context = parentView.context
        
        // 添加关闭按钮
        val closeBtn = ImageView(context).apply {
            setImageResource(R.mipmap.popup_icon_close_white)
            // The close button is a 20 dp square, right-aligned with a 25 dp end margin.
            layoutParams = LinearLayout.LayoutParams(DimenUtils.dpToPxInt(20f), DimenUtils.dpToPxInt(20f)).apply {
                gravity = Gravity.END
                marginEnd = DimenUtils.dpToPxInt(25f)
                topMargin = DimenUtils.dpToPxInt(10f)
            }
            ViewUtils.onClick(this){
                onClose()
            }
        }
        
        (rootView as ViewGroup).addView(closeBtn)
        
        // 设置底部按钮样式
        container.removeAllViews()
        // `rootView` must be a ViewGroup, and the container is emptied before the two new buttons
        // are added, so buttons cannot pile up from earlier builds.
        parentView.background = null
        // Only the first child is hidden. An empty parent is left as is.
        parentView.children.firstOrNull()?.let {
            ViewUtils.hide(it)
        }
        (parentView.layoutParams as RelativeLayout.LayoutParams).apply {
            // The parent must sit in a RelativeLayout, or this cast throws.
            topMargin = DimenUtils.dpToPxInt(10f)
            bottomMargin = DimenUtils.dpToPxInt(20f)
        }
        
        // 创建分享按钮
        val shareBtn = TextView(context).apply {
            gravity = Gravity.CENTER
            text = context.getString(R.string.sliding_target_share)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ColorUtils.getColor(context, R.color.white))
            background = ColorUtils.getDrawable(context,R.drawable.bg_orange_r99)
            // Width 0 with weight 1 on both buttons splits the row's remaining width evenly. The
            // save button's 30 dp start margin forms the gap between them.
            layoutParams = LinearLayout.LayoutParams(0, DimenUtils.dpToPxInt(40f)).apply {
                weight = 1f
            }
            ViewUtils.onClick(this){
                onShareClick(pictureBitmap, rootView)
            }
        }
        container.addView(shareBtn)
        
        // 创建保存按钮
        val saveBtn = TextView(context).apply {
            gravity = Gravity.CENTER
            text = context.getString(R.string.text_save_picture)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ColorUtils.getColor(context, R.color.white))
            setBackgroundColor(ColorUtils.getColor(context, R.color.green))
            // A 20 dp radius on a 40 dp tall button gives fully rounded ends.
            ViewUtils.setCornerRadius(this, DimenUtils.dipToPxFloat(20f))
            layoutParams = LinearLayout.LayoutParams(0, DimenUtils.dpToPxInt(40f)).apply {
                marginStart = DimenUtils.dpToPxInt(30f)
                weight = 1f
            }
            ViewUtils.onClick(this){
                onSavePicture()
            }
        }
        container.addView(saveBtn)
    }

    private fun onShareClick(bitmap: Bitmap, view: View) {
        try {
            // Inserts the bitmap into the shared image store and gets back its URI as a string.
            // Any exception in this method is only printed, so a failed share shows no toast.
            val imgPath = MediaStore.Images.Media.insertImage(
                ZjzyApplication.getInstance().contentResolver,
                bitmap,
                ZjzyApplication.getInstance().getString(R.string.app_name),
                null
            )
            val imgUri = Uri.parse(imgPath)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, imgUri)
            }
            ZjzyApplication.getCurrentActivity()
                ?.startActivity(Intent.createChooser(intent, "Share Image"))
            // The success toast is shown right after the chooser is started, not after the user
            // picks a target.
            val string = view.resources.getString(R.string.share_save_img_success)
            val delay = 1000
            ToastUtils.showAnchoredToast(string, view, delay)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
