/*
 * Shows custom toast views for the app: text, photo and icon variants, either anchored above a
 * given view or placed near the top of the screen. The public show* entry points run their work on
 * the main thread, directly when already there and otherwise through ThreadUtils.runOnUiThread.
 * The post* steps cancel the toast held in currentToast, then defer building to anchorView.post so
 * the anchor's window position is read in a later pass. The *Now methods inflate a layout,
 * position and style it, store the toast in currentToast and show it. Every path writes that one
 * slot, so each new toast becomes the one a later call cancels.
 */
package com.calsavik.calendartime

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.kproduce.roundcorners.RoundLinearLayout
import com.calsavik.calendartime.app.ZjzyApplication
import java.lang.ref.WeakReference

/**
 * toast封装
 */
object AlertToast {
    /**
     * Holds the most recent toast; a strong copy is kept alongside so it stays cancellable while
     * shown. Callers still check get() for null before cancelling.
     */
    private var heldToast: Toast? = null
    /**
     * Only this setter writes heldToast, so the strong reference always follows the weak one;
     * assigning null drops the strong copy too.
     */
    private var currentToast: WeakReference<Toast>? = null
        set(value) {
            field = value
            heldToast = value?.get()
        }

    /**
     * Builds and shows the anchored toast at once, with its text centred. It cancels nothing
     * itself, because postAnchoredMultiLineToast cancels the previous toast before posting here.
     * display3ToLines true allows up to 10 lines; false clips the text to one line.
     */
    fun showAnchoredMultiLineToastNow(
        anchorView: View,
        display3ToLines: Boolean,
        message: String,
        duration: Int
    ) {
        val toast = Toast(AppContextHolder.getContext())
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val gravity = Gravity.TOP
        val x = 0
        // The vertical offset from the top is the anchor's window y minus its height minus the
        // status bar height. Example: an anchor at y 600 that is 40 tall, with a 60 px status bar,
        // gives an offset of 500.
        val y =
            location[1] - anchorView.height - ScreenUtils.HELPER.statusBarHeight
        toast.setGravity(gravity, x, y)

        // The layout is inflated with no parent because it is handed to the toast rather than
        // added to a view hierarchy.
        var layout = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.zj_alert_toast, null)

        val toast_msg = layout.findViewById<TextView>(R.id.toast_msg2)!!
        if (display3ToLines) {
            toast_msg.setMaxLines(10)
        } else {
            toast_msg.setMaxLines(1)
        }
        toast_msg.setGravity(Gravity.CENTER)

        val totalLayout: RoundLinearLayout = layout.findViewById(R.id.containerView)!!
        // The rounded container is tinted with the theme's main colour on every call.
        totalLayout.setBackgroundColor(
            ColorUtils.getColor(
                ZjzyApplication.getAppContext(),
                R.color.a1_theme_main
            )
        )
        toast_msg.setText(message)
        // The typeface comes from FontProvider with the application context, the same call every
        // variant makes.
        toast_msg.typeface = FontProvider.getTypeface(ZjzyApplication.getAppContext())
        toast.setView(layout)
        toast.duration = duration

        // The toast is stored before show() so that a later call can cancel it.
        currentToast = WeakReference(toast)
        toast.show()
    }
    /**
     * Passes marginTopdp through dipToPxFloat, truncates the result to Int and shows the top toast
     * on the main thread. Unlike the anchored variants it has no post step, so on the main thread
     * the toast is built within this call.
     */
    fun showTopToast(content: String, marginTopdp: Int, ms: Int, url: String="", isLargeCharts: Boolean=false) {
        val r = Runnable { showTopToastNow(dipToPxFloat(marginTopdp.toFloat()).toInt(), isLargeCharts, content, ms)}
        if (ThreadUtils.isMainThread()) {
            r.run() // 已在主线程，直接执行
        }else {
            ThreadUtils.runOnUiThread(r)
        }
    }

    fun showTopToastNow(marginTopPx: Int, isLargeCharts: Boolean, message: String, ms: Int) {
        // The previous toast is cancelled first. Errors from cancel are ignored so they cannot
        // stop the new toast, and the slot is cleared even if cancel threw.
        currentToast?.get()?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            currentToast = null
        }
        try {
            val toast = Toast(AppContextHolder.getContext())
            // Here the offset is taken in pixels as given; showTopToast converts its marginTopdp
            // first.
            toast.setGravity(Gravity.TOP, 0, marginTopPx)
            val layout =
                LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.zj_alert_toast, null)
            val toast_msg = layout.findViewById<TextView>(R.id.toast_msg2)!!
            // isLargeCharts true allows up to 10 lines; false keeps the text to a single line.
            if (isLargeCharts) {
                toast_msg.setMaxLines(10)
            } else {
                toast_msg.setMaxLines(1)
            }
            val totalLayout: RoundLinearLayout = layout.findViewById(R.id.containerView)!!
            totalLayout.setBackgroundColor(
                ColorUtils.getColor(
                    ZjzyApplication.getAppContext(),
                    R.color.a1_theme_main
                )
            )

            val showMessage = message
            toast_msg.text = showMessage
            toast_msg.typeface = FontProvider.getTypeface(ZjzyApplication.getAppContext())
            toast.setView(layout)
            toast.duration = ms
            currentToast = WeakReference(toast)
            toast.show()
        } catch (e: Throwable) {
            // Any failure while building or showing the toast is logged under ToastUtil and not
            // rethrown to the caller.
            Log.i("ToastUtil", "showTopAlertHint error: $e")
        }
    }
    /**
     * Shows a hint from layout zj_alert_toast4, with no tint or line limit. Failures are swallowed
     * without logging.
     */
    fun showTopHintNow(message: String) {
        currentToast?.get()?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            currentToast = null
        }
        try {
            val toast = Toast(AppContextHolder.getContext())
            // The offset is dipToPxFloat(30f) minus the status bar height, truncated by toInt().
            // Example: if dipToPxFloat returns 90 and the status bar is 72 px, the offset is 18.
            toast.setGravity(
                Gravity.TOP,
                0,
                (dipToPxFloat(30f) - ScreenUtils.HELPER.statusBarHeight).toInt()
            )
            val layout =
                LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.zj_alert_toast4, null)
            val toast_msg = layout.findViewById<TextView>(R.id.toast_msg2)!!
            val showMessage = message
            toast_msg.text = showMessage
            toast_msg.typeface = FontProvider.getTypeface(ZjzyApplication.getAppContext())
            toast.setView(layout)
            // The duration is fixed to LENGTH_SHORT here, while the other variants take it from
            // the caller.
            toast.duration = Toast.LENGTH_SHORT
            currentToast = WeakReference(toast)
            toast.show()
        } catch (e: Throwable) {
        }
    }
    /** Short form of showAnchoredToast used by most callers. */
    fun show(content: String, anchorView: View, duration: Int) = showAnchoredToast(content, anchorView, duration)

    /**
     * Entry point for the default anchored toast. It runs postAnchoredToast on the main thread.
     */
    fun showAnchoredToast(
        content: String,
        anchorView: View,
        duration: Int,
        url: String = "",
        isLargeCharts: Boolean = false
    ) {
        val r =
            Runnable { postAnchoredToast(anchorView, isLargeCharts, content, duration) }
        // Running inline on the main thread means the cancel in postAnchoredToast has happened
        // before this method returns.
        if (ThreadUtils.isMainThread()) {
            r.run() // 已在主线程，直接执行
        } else {
            ThreadUtils.runOnUiThread(r)
        }
    }

    fun postAnchoredToast(
        anchorView: View,
        isLargeCharts: Boolean,
        message: String,
        duration: Int
    ) {
        // 先取消之前的 Toast
        currentToast?.get()?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            currentToast = null
        }
        try {
            // 等待 UI 布局完成后显示
            anchorView.post {
                // The build is queued through anchorView.post, so the anchor's position is read in
                // a later main-loop pass rather than during this call.
                showAnchoredToastNow(anchorView, isLargeCharts, message, duration)
            }

        } catch (e: Throwable) {
            // Only a failure while queuing the post is caught here. Errors inside
            // showAnchoredToastNow happen later and fall outside this try.
            Log.i("ToastUtil", "showTopAlertHint error: $e")
        }
    }
    /**
     * 默认锚点显示
     */
    fun showAnchoredToastNow(
        anchorView: View,
        isLargeCharts: Boolean,
        message: String,
        duration: Int
    ) {
        // Uses the same layout, tint and offset as the multi-line variant, but leaves the text's
        // gravity as the layout defines it.
        val toast = Toast(AppContextHolder.getContext())
        // 获取锚点坐标
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        toast.setGravity(
            Gravity.TOP,
            0,
            location[1] - anchorView.height - ScreenUtils.HELPER.statusBarHeight
        )
        val layout = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.zj_alert_toast, null)
        val toast_msg = layout.findViewById<TextView>(R.id.toast_msg2)!!
        if (isLargeCharts) {
            toast_msg.setMaxLines(10)
        } else {
            toast_msg.setMaxLines(1)
        }
        val totalLayout: RoundLinearLayout = layout.findViewById( R.id.containerView )!!
        totalLayout.setBackgroundColor( ColorUtils.getColor( ZjzyApplication.getAppContext(), R.color.a1_theme_main ) )
        toast_msg.setText(message)
        toast_msg.typeface = FontProvider.getTypeface(ZjzyApplication.getAppContext())
        toast.setView(layout)
        toast.duration = duration

        currentToast = WeakReference(toast)
        toast.show()
    }
    /**
     * 自定义有头像toast显示
     */
    fun showPhotoToast(
        content: String,
        photo: String,
        anchorView: View,
        duration: Int
    ) {
        //despite of the current thread, always post the toast
        val r = Runnable {
            // Runs inline on the main thread, or through runOnUiThread from any other thread.
            // postPhotoToast then defers the build with anchorView.post.
            postPhotoToast(anchorView, content, photo, duration)
        }
        if (ThreadUtils.isMainThread()) {
            r.run() // 已在主线程，直接执行
        } else {
            ThreadUtils.runOnUiThread(r)
        }
    }

    fun postPhotoToast(
        anchorView: View,
        message: String,
        photo: String,
        duration: Int
    ) {
        // 先取消之前的 Toast
        currentToast?.get()?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            currentToast = null
        }
        try {
            // 等待 UI 布局完成后显示
            anchorView.post {
                // Cancellation already happened before this post, so the photo toast replaces the
                // previous one only when this runnable executes.
                showPhotoToastNow(anchorView, message, photo, duration)
            }

        } catch (e: Throwable) {}
    }

    fun showPhotoToastNow(
        anchorView: View,
        message: String,
        photo: String,
        duration: Int
    ) {
        val toast = Toast(AppContextHolder.getContext())
        // 获取锚点坐标
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        // 居中显示在锚点上方
        val gravity = Gravity.TOP
        val x = 0
        val y = location[1] - anchorView.height - ScreenUtils.HELPER.statusBarHeight
        toast.setGravity(gravity, x, y)

        val layout = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.zj_alert_toast2, null)
        val toast_msg = layout.findViewById<TextView>(R.id.toast_msg2)!!
        val photoImage = layout.findViewById<RoundImageView>(R.id.photo2)!!

        toast_msg.text = message
        toast_msg.typeface = FontProvider.getTypeface(ZjzyApplication.getAppContext())
        // Glide.with(anchorView) ties the request to the anchor's lifecycle. icon_mine_head shows
        // until the photo loads asynchronously, which may finish after the toast is already
        // visible.
        val glideRequest = Glide.with(anchorView).load(photo)
            .placeholder(R.mipmap.icon_mine_head)
        glideRequest.into(photoImage)

        toast.setView(layout)
        toast.duration = duration

        currentToast = WeakReference(toast)
        toast.show()
    }
    /**
     * 自定义带有图标的toast显示
     */
    fun showIconToast(
        content: String,
        icon: Int,
        anchorView: View,
        duration: Int
    ) {
        val r = Runnable {
            postIconToast(anchorView, content, icon, duration)
        }
        if (ThreadUtils.isMainThread()) {
            r.run() // 已在主线程，直接执行
        } else {
            ThreadUtils.runOnUiThread(r)
        }
    }
    fun postIconToast(
        anchorView: View,
        message: String,
        icon: Int,
        duration: Int
    ) {
        // 先取消之前的 Toast
        currentToast?.get()?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            currentToast = null
        }
        try {
            // 等待 UI 布局完成后显示
            anchorView.post {
                showIconToastNow(anchorView, message, icon, duration)
            }

        } catch (e: Throwable) {
        }
    }
    fun showIconToastNow(
        anchorView: View,
        message: String,
        icon: Int,
        duration: Int
    ) {
        val toast = Toast(AppContextHolder.getContext())
        // 获取锚点坐标
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        // 屏幕居中显示
        val gravity = Gravity.CENTER
        val x = 0
        val y = location[1] - anchorView.height - ScreenUtils.HELPER.statusBarHeight
        // Gravity.CENTER with a zero offset puts this toast in the middle of the screen, whatever
        // the anchor's position.
        toast.setGravity(gravity, x, 0)

        val layout = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.zj_alter_toast3, null)
        val toast_msg = layout.findViewById<TextView>(R.id.toast_msg3)!!
        val photoImage = layout.findViewById<RoundImageView>(R.id.photo3)!!

        toast_msg.text = message
        toast_msg.typeface = FontProvider.getTypeface(ZjzyApplication.getAppContext())
        // icon is a drawable resource id and is set directly, with no asynchronous load as in the
        // photo variant.
        photoImage.setImageResource(icon)

        toast.setView(layout)
        toast.duration = duration

        currentToast = WeakReference(toast)
        toast.show()
    }

    /**
     * 自定义toast显示（默认为单行通知栏文本，为了防止屏幕长文字被隐藏，可选择是否展示长文）
     */
    fun showAnchoredMultiLineToast(
        content: String,
        anchorView: View,
        duration: Int,
        url: String = "",
        isLargeCharts: Boolean = false
    ) {
        val r =
            Runnable { postAnchoredMultiLineToast(anchorView, isLargeCharts, content, duration) }
        if (ThreadUtils.isMainThread()) {
            r.run() // 已在主线程，直接执行
        } else {
            ThreadUtils.runOnUiThread(r)
        }
    }

    fun postAnchoredMultiLineToast(
        anchorView: View,
        isLargeCharts: Boolean,
        message: String,
        duration: Int
    ) {
        // 先取消之前的 Toast
        currentToast?.get()?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            currentToast = null
        }
        try {
            // 等待 UI 布局完成后显示
            anchorView.post {
                showAnchoredMultiLineToastNow(anchorView, isLargeCharts, message, duration)
            }

        } catch (e: Throwable) {
        }

    }
    /**
     * Returns the same vertical offset that the anchored toasts pass to setGravity. If the anchor
     * has not been laid out, its height is 0, so the result depends only on its reported y and the
     * status bar height.
     */
    fun getAnchorOffset(anchorView: View): Int {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val x =   location[1] - anchorView.height - ScreenUtils.HELPER.statusBarHeight
        return x
    }
    fun showTopHint(
        content: String
    ) {
        val r =
            Runnable { showTopHintNow(content) }
        if (ThreadUtils.isMainThread()) {
            r.run() // 已在主线程，直接执行
        } else {
            ThreadUtils.runOnUiThread(r)
        }
    }
}
