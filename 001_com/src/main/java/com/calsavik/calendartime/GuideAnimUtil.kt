/*
 * Shows and hides first-use guide bubbles, keyed by the KEY_ constants. shouldShowGuide decides
 * from a first-time flag in SpManager whether a key still needs its guide. showGuideAnim scales
 * the view in and marks the key as shown, then starts a repeating Timer that bobs the view every
 * 4.5 s. hideGuideAnim scales the view out and cancels that key's Timer. The resting position
 * passes from the show step to the bobbing step through the view's tag.
 */
package com.calsavik.calendartime

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import java.util.Timer
import java.util.TimerTask

/**
 * 悬浮提示窗口工具 类
 */
object GuideAnimUtil {


    /**
     * One Timer per guide key. It is created when the scale-in ends and is cancelled and cleared
     * by hideGuideAnim.
     */
    private val timers = LinkedHashMap<String, Timer?>()

    const val KEY_ADD_SCHEDULE = "guide_anim_addSchedule"//创建日程/任务
    const val KEY_ADD_COOPERATION = "guide_anim_add_cooperation"
    const val KEY_DEVICE_SYNC = "guide_anim_device_sync"//多设备同步
    const val KEY_INVITE_WX = "guide_anim_invite_wx"
    const val KEY_WIDGET_NIGHTMODE = "guide_anim_widget_nightmode"//查看桌面组件


    fun shouldShowGuide(type: String): Boolean {
        return if (type in arrayOf(
                KEY_ADD_SCHEDULE,
                KEY_WIDGET_NIGHTMODE,
                KEY_DEVICE_SYNC
            )
        ) {
            SpManager.commonCheckFirst(type)
        } else {
            // For keys outside the three above, such as KEY_INVITE_WX, the guide is also
            // suppressed once any active friend exists. The key is then marked as used, so later
            // calls only read the flag.
            val shouldShow = SpManager.commonCheckFirst(type)
            if (shouldShow) {
                val friendModels = DatabaseManager.getInstance()
                    .getDao(FriendDao::class.java, FriendModel::class.java)
                    .getActiveFriends()
                if (friendModels.size != 0) {
                    SpManager.setKeyNotFirst(type)//保存使用
                    false
                } else true
            } else false
        }
    }

    /**
     * type 保存值 为默认值 未显示过 使用  第一次使用标记
     */
    fun showGuideAnim(guideView: View, type: String) {
        val interpolator = DecelerateInterpolator()
        // 缩放动画
        val scaleAnimatorSet = AnimatorSet()
        val scaleAnimatorX = ObjectAnimator.ofFloat(guideView, "scaleX", 0.3f, 1f)
        val scaleAnimatorY = ObjectAnimator.ofFloat(guideView, "scaleY", 0.3f, 1f)
        // Only these two keys also rise 40 dp while scaling from 30% to full size.
        if (type in arrayOf(KEY_ADD_SCHEDULE, KEY_INVITE_WX)) {
            scaleAnimatorSet.playTogether(
                scaleAnimatorX,
                scaleAnimatorY,
                ObjectAnimator.ofFloat(
                    guideView,
                    "translationY",
                    0f,
                    -DimenUtils.dpToPxInt(
                        ZjzyApplication.INSTANCE.getApplication()!!,
                        40
                    ).toFloat()
                )
            )
        } else
            scaleAnimatorSet.playTogether(
                scaleAnimatorX, scaleAnimatorY
            )
        // The tag must hold a Float before the timer fires, because startFloatAnimation casts it
        // back. For rising keys it is 40 dp less than the current y.
        scaleAnimatorSet.doOnStart {
            // 开始可显示,标记自动向上辅助动画
            guideView.visibility = View.VISIBLE
            if (type in arrayOf(KEY_ADD_SCHEDULE, KEY_INVITE_WX)) {
                // 标记自动向上辅助动画
                guideView.tag = guideView.y - DimenUtils.dpToPxInt(
                    ZjzyApplication.INSTANCE.getApplication()!!,
                    40
                )
            } else
                guideView.tag = guideView.y

        }
        scaleAnimatorSet.doOnEnd {

            // The Timer is kept in the map so hideGuideAnim can cancel it later.
            val timer = if (timers[type] == null) {
                Timer().apply {
                    timers[type] = this
                }
            } else timers[type]!!
            // The task starts at once and repeats every 4500 ms on the Timer's own thread, so the
            // animation is moved to the UI thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread {
                        startFloatAnimation(guideView, type)
                    }
                }
            }, 0L, 4500)

        }
        // Applied after the set is built, so every child, including the optional translation, gets
        // 300 ms and the decelerate curve.
        val childAnimations = scaleAnimatorSet.childAnimations
        childAnimations?.forEach { scaleAnimator ->
            scaleAnimator.interpolator = interpolator
            scaleAnimator.duration = 300
        }
        scaleAnimatorSet.start()
        // The key is marked as shown when the animation starts, not when it ends.
        SpManager.setKeyNotFirst(type)
    }

    private fun startFloatAnimation(view: View, type: String) {
        var anim: ObjectAnimator? = null
        val float = view.tag as Float
        // These two keys bob downward and all others upward, by 40 raw pixels rather than dp.
        anim = if (type in arrayOf(KEY_DEVICE_SYNC, KEY_WIDGET_NIGHTMODE)) {
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                float,
                float + 40
            )
        } else {
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                float,
                float - 40
            )
        }
        anim.duration = 200
        // With REVERSE, 7 repeats give 8 passes of 200 ms, so 1600 ms in total. The even count
        // ends back at the start value, well within the 4500 ms period.
        anim.repeatCount = 7
        anim.interpolator = DecelerateInterpolator()
        anim.repeatMode = ValueAnimator.REVERSE
        try {
            anim.start()
        } catch (e: Exception) {

        }
    }

    fun hideGuideAnim(guideView: View, type: String) {
        if (guideView.visibility == View.VISIBLE) {
            val scaleAnimatorSet = AnimatorSet()
            val scaleAnimatorX = ObjectAnimator.ofFloat(guideView, "scaleX", 1f, 0f)
            val scaleAnimatorY = ObjectAnimator.ofFloat(guideView, "scaleY", 1f, 0f)
            scaleAnimatorSet.playTogether(scaleAnimatorX, scaleAnimatorY)
            // Clearing the entry makes the next show create a fresh Timer, since a cancelled
            // java.util.Timer cannot schedule new tasks.
            scaleAnimatorSet.doOnEnd {
                guideView.visibility = View.GONE
                val timer = timers[type]
                timer?.cancel()
                timers[type] = null
            }
            scaleAnimatorSet.start()

        }

    }

}
