package com.calsavik.calendartime.widget.aifloat

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.calsavik.calendartime.AiChatLauncher
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ViewAiFloatBallBinding

/**
 * The AI floating ball as a system overlay window: it is added once, dragged and snapped by
 * AiFloatBallTouchHandler (position kept across starts), and a tap opens the AI chat from the top activity.
 */
class AiFloatController {
    private val context: Context = ZjzyApplication.getAppContext()
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { binding?.root?.visibility = View.GONE }
    private var binding: ViewAiFloatBallBinding? = null
    private var params: WindowManager.LayoutParams? = null
    private var attached = false

    fun showFloatBall() {
        if (attached) {
            showBall()
            return
        }
        val b = ViewAiFloatBallBinding.inflate(LayoutInflater.from(context))
        val ball = b.floatBallIcon as AiFloatBallView
        val lp = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.BOTTOM or Gravity.START }
        val touch = AiFloatBallTouchHandler(ball, { x, y -> moveTo(x, y) }) {
            ZjzyApplication.getCurrentActivity()?.let { AiChatLauncher.INSTANCE.openAiChat(it) }
        }
        val saved = touch.loadPosition()
        lp.x = saved?.first ?: (touch.getScreenWidth() - DimenUtils.dpToPxInt(56f))
        lp.y = saved?.second ?: (touch.getStatusBarHeight() / 3)
        ball.setOnTouchListener(touch)
        binding = b
        params = lp
        windowManager.addView(b.root, lp)
        attached = true
        ball.applyState(touch.getSideForX(lp.x), 0)
    }

    /** A negative y keeps the current height (the snap animation moves only sideways). */
    private fun moveTo(x: Int, y: Int) {
        val lp = params ?: return
        lp.x = x
        if (y >= 0) lp.y = y
        binding?.let { if (attached) windowManager.updateViewLayout(it.root, lp) }
    }

    fun showBall() {
        cancelPendingHide()
        binding?.root?.visibility = View.VISIBLE
    }

    /** Hides after a moment, so moving between the app's own screens does not make the ball blink. */
    fun hideBall() {
        cancelPendingHide()
        handler.postDelayed(hideRunnable, 300L)
    }

    fun cancelPendingHide() {
        handler.removeCallbacks(hideRunnable)
    }

    fun isAttached(): Boolean = attached

    fun removeBall() {
        cancelPendingHide()
        binding?.let { if (attached) windowManager.removeViewImmediate(it.root) }
        attached = false
        binding = null
        params = null
    }
}
