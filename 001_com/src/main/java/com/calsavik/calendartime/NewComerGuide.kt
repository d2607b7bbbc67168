/*
 * Drives the first-run guide for adding a schedule. It takes the last splash dialog as a
 * GuideDialog and either advances that dialog chain or, for a new user with no schedules, lays a
 * full-screen overlay over the decor view that points at the target view. Every chain step is
 * chosen the same way: showCurrent when shouldShow() is true, otherwise showNext. The user and
 * schedule lookups run on a background thread, and all view changes return to the UI thread.
 * Progress is stored in SpManager under two integer keys; showCompleteAnimation separately plays a
 * frame animation over the decor view and calls its callback when the frames end.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogAddScheduleCompleteBinding
import com.calsavik.calendartime.databinding.GuideNewComerAddBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import kotlin.jvm.internal.Ref
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

class NewComerGuide {

    /**
     * Preference keys: newComerGuideKey becomes -2 when the overlay is skipped and -1 when its add
     * icon is tapped, and addScheduleGuideKey is set to 1 on both paths.
     */
    companion object {
        val newComerGuideKey = "new_comer_guide"
        val addScheduleGuideKey = "new_comer_guide_add_schedule"
    }
    
    /**
     * Adds a completion animation over the window's decor view, removes it once every frame has
     * played, and then calls onNext.
     */
    fun showCompleteAnimation(act: Activity, onNext: () -> Unit) {
        val mainActivity = act
        val rootView = mainActivity.window.decorView
        val overlay = rootView as ViewGroup
        val bind = DialogAddScheduleCompleteBinding.inflate(mainActivity.layoutInflater)
        val animDrawable = bind.finishAnimView.background as AnimationDrawable

        animDrawable.start()

        // 获取总时长
        var animDuration = 0
        // Total run time is the sum of each frame's duration; for example, 20 frames of 50 ms give
        // a 1000 ms delay before removal.
        for (i in 0 until animDrawable.numberOfFrames) {
            animDuration += animDrawable.getDuration(i)
        }
        // The removal is posted before the view is added. When called on the main thread, even a
        // zero delay runs only after this method returns, so addView below happens first.
        Handler(Looper.getMainLooper()).postDelayed({
            overlay.removeView(bind.root)
            onNext()
        }, animDuration.toLong())

        overlay.addView(bind.root)
    }

    /**
     * Chooses which guide step to show for act; target is the view the overlay points at, and
     * onNext runs only when the add icon in that overlay is tapped.
     */
    fun startNewComerGuide(
        target: android.view.View,
        act: Activity,
        onNext: () -> Unit,
    ) {
        // Holds the chain's last dialog so the background and UI lambdas below can reach it; it is
        // cast back to GuideDialog at each use.
        val firstAddScheduleGuide = Ref.ObjectRef<AccountBase>()
        val lastDialog = SplashDialogManager.lastDialog
        // If the last dialog is not a GuideDialog, the splash dialog manager is told the activity
        // resumed and the method returns, so neither the chain nor onNext is touched.
        firstAddScheduleGuide.element =
            lastDialog as? GuideDialog ?: run {
                SplashDialogManager.INSTANCE.onActivityResumed(
                    act,
                )
                return
            }

        // Outside MainActivity the overlay is never shown; only the dialog chain is advanced.
        if (act !is MainActivity) {
            if ((firstAddScheduleGuide.element as GuideDialog).shouldShow()) {
                (firstAddScheduleGuide.element as GuideDialog).chain()?.showCurrent(act)
            } else {
                (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
            }
            return
        }

        // 检查引导是否完成
        val guideStep = SpManager.getCommonInt(newComerGuideKey)
        // A negative step means the overlay was already skipped or used, so the chain moves
        // straight to its next dialog without checking shouldShow.
        if (guideStep < 0) {
            (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
            return
        }

        // 检查是否在日程主页面
        if (act.getCurrentTag() == MainActivity.getScheduleTag()) {
            val currentFragment = act.currentFragment
            // The overlay is considered only on the schedule tab with ScheduleMainFragment on page
            // 0; any other tab, fragment or page falls through to the chain logic.
            if (currentFragment is ScheduleMainFragment && currentFragment.getCurrentPage() == 0) {
                // 在后台查询用户与日程数据，再决定是否显示引导
                ThreadUtils.runInBackground {
                    // Loading user info happens here, off the UI thread, which is why the rest of
                    // the decision runs inside runInBackground.
                    val userInfo = UserManager.apiService.loadUserInfo()
                    // A missing or non-numeric registerTs becomes 0, the epoch, so such a user is
                    // far past the threshold and counts as new only if userInfo itself is null.
                    val registrationDt = DateTime(
                        Date(userInfo?.registerTs?.toLongOrNull() ?: 0L),
                        DateTimeZone.getDefault()
                    )
                    val durationSinceRegistration = Duration(registrationDt, DateTime.now())

                    // 720 minutes is 12 hours: a user registered at 09:00 and checked at 20:59 has
                    // 719 minutes and is treated as new, while at 21:00 the user is not.
                    if (userInfo == null || durationSinceRegistration.standardMinutes < 720L) {
                        // 新用户 进行引导提示
                        val addScheduleDao = DaoProvider.scheduleDao
                        var result = 0
                        var cursor: Cursor? = null
                        val db = addScheduleDao?.db
                        try {
                            // The query adds the non-deleted rows of both schedule tables, so one
                            // row in tb_scheduler and two in tb_uncoming_scheduler give 3. If the
                            // dao or its db is null, cursor stays null and result stays 0, which
                            // leads to the overlay.
                            cursor = db?.rawQuery(
                                "SELECT (SELECT COUNT(addTime) FROM tb_scheduler WHERE deleteState == 0) + (SELECT COUNT(addTime) FROM tb_uncoming_scheduler WHERE deleteState == 0) as count",
                                null
                            )
                            cursor?.moveToFirst()
                            result = cursor?.getInt(0) ?: 0
                            // Any existing schedule, in either table, skips the overlay and
                            // returns to the chain logic on the UI thread.
                            if (result != 0) {
                                // 已有日程 不需要进行提示了
                                ThreadUtils.runOnUiThread {
                                    if ((firstAddScheduleGuide.element as GuideDialog).shouldShow()) {
                                        (firstAddScheduleGuide.element as GuideDialog).chain()?.showCurrent(act)
                                    } else {
                                        (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
                                    }
                                }
                            } else {
                                // 强引导显示自定义弹窗
                                ThreadUtils.runOnUiThread {
                                    // When this context check fails, nothing is added and the
                                    // dialog chain is not advanced.
                                    if (ActivityStateUtil.isContextAlive(target.context)) {
                                        // Posting to target runs the layout code in a later
                                        // message on the view's queue, so its screen position and
                                        // height are read then rather than in this callback.
                                        target.post {
                                            FloatWindowManager.removeView()
                                            Analytics.onEvent("Guide_AddSchedule_Show", "添加日程按钮引导-显示")
                                            val mainActivity = act as MainActivity
                                            val rootView = mainActivity.window.decorView
                                            val overlay = rootView as ViewGroup

                                            // 计算目标中心点（再下移 25dp）到屏幕底部的距离
                                            val targetLocation = IntArray(2)
                                            target.getLocationOnScreen(targetLocation)
                                            // Example: a target at screen y 1800 with height 100
                                            // has its center at 1850, and the anchor sits 25dp
                                            // below that, converted by dipToPx.
                                            val targetCenterY = targetLocation[1] + target.height / 2
                                            val targetBottom = targetCenterY + dipToPx(25f) // 中心点再下移 25dp

                                            // 获取屏幕高度
                                            val screenHeight = overlay.height
                                            // 计算目标底部距离屏幕底部的距离
                                            val distanceFromBottom = screenHeight - targetBottom

                                            // 用布局填充
                                            val bind =
                                                GuideNewComerAddBinding.inflate(mainActivity.layoutInflater).apply {

                                                    val displayText1 = act.getString(R.string.txt_recommend_schedule_tip)
                                                    val displayText2 = act.getString(R.string.txt_recommend_schedule_tip2)

                                                    // Joins the two tip strings into one text with a
                                                    // line break between them.
                                                    val combined = SpannableBuilder.create(act)
                                                        .append(displayText1 + "\n")
                                                        .setStyle(Typeface.BOLD)
                                                        .append(displayText2)
                                                        .setFontSize(14)
                                                        .create()
                                                    textGuideWords.text = combined

                                                    val radius = dipToPxFloat(15f)
                                                    val radiusArray = floatArrayOf(
                                                        radius,  // 左上角的 X 半径
                                                        radius,  // 左上角的 Y 半径
                                                        radius,  // 右上角的 X 半径
                                                        radius,  // 右上角的 Y 半径
                                                        radius,  // 右下角的 X 半径
                                                        radius,  // 右下角的 Y 半径
                                                        radius,  // 左下角的 X 半径
                                                        radius   // 左下角的 Y 半径
                                                    )
                                                    // With null inset and inner radii, RoundRectShape
                                                    // draws a solid rounded rectangle; alpha 76 of 255
                                                    // gives roughly 30 percent black behind the skip
                                                    // button.
                                                    val roundRectShape = RoundRectShape(radiusArray, null, null)
                                                    val shapeDrawable = ShapeDrawable(roundRectShape)
                                                    shapeDrawable.paint.color = Color.argb(76, 0, 0, 0)
                                                    skip.background = shapeDrawable
                                                    // Skip removes the overlay and stores -2, so later
                                                    // calls take the negative-step branch; it then shows
                                                    // the first splash dialog on the current activity if
                                                    // there is one. onNext is not called on this path.
                                                    skip.setOnClickListener {
                                                        overlay.removeView(root)
                                                        SpManager.setCommonInt(newComerGuideKey, -2)
                                                        Analytics.onEvent("B-AddFirstSchedulerili2","跳过-1-点击加号")

                                                        val activity = ZjzyApplication.currentActivity()
                                                        if (activity != null) {
                                                            SplashDialogManager.INSTANCE.showFirstDialog(activity)
                                                        }
                                                        SpManager.setCommonInt(addScheduleGuideKey, 1)
                                                    }
                                                    root.setOnClickListener {
                                                        // 消费点击，防止点到下层视图
                                                    }
                                                    // Tapping add stores -1, removes the overlay and
                                                    // hands control to onNext.
                                                    ivAdd.setOnClickListener {
                                                        Analytics.onEvent(
                                                            "Guide_AddSchedule_Add",
                                                            "添加日程按钮引导-点击添加按钮"
                                                        )
                                                        SpManager.setCommonInt(newComerGuideKey, -1)
                                                        SpManager.setCommonInt(addScheduleGuideKey, 1)
                                                        overlay.removeView(root)
                                                        Analytics.onEvent("B-AddFirstSchedulerili2","下一步-1-点击加号")
                                                        onNext()
                                                    }
                                                    val animDrawable = ivHomeClick.background as AnimationDrawable
                                                    animDrawable.start()

                                                    // 布局微调
                                                    val lpContent = guideContent.layoutParams as RelativeLayout.LayoutParams
                                                    // The bottom margin lifts the content so that its
                                                    // bottom sits at the anchor: with an overlay height
                                                    // of 2000 px and an anchor at 1900,
                                                    // distanceFromBottom is 100.
                                                    lpContent.bottomMargin = distanceFromBottom

                                                    val ivHomeClickLp = ivHomeClick.layoutParams as RelativeLayout.LayoutParams
                                                    // The click hint is pulled up by the same distance
                                                    // plus 42.5dp through a negative top margin, for
                                                    // example -100 px minus 42.5dp in pixels.
                                                    ivHomeClickLp.topMargin = -distanceFromBottom-dipToPx(42.5F)
                                                }

                                            // The overlay is added last, after every listener and
                                            // margin has been set on the inflated views.
                                            overlay.addView(bind.root)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // An exception thrown while querying or scheduling the UI work (not
                            // one thrown inside the posted lambdas) falls back to the chain logic,
                            // and the finally block closes the cursor on every path.
                            e.printStackTrace()
                            ThreadUtils.runOnUiThread {
                                if ((firstAddScheduleGuide.element as GuideDialog).shouldShow()) {
                                    (firstAddScheduleGuide.element as GuideDialog).chain()?.showCurrent(act)
                                } else {
                                    (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
                                }
                            }
                        } finally {
                            cursor?.close()
                        }
                    } else {
                        // 其他用户 不需要进行提示了
                        ThreadUtils.runOnUiThread {
                            if ((firstAddScheduleGuide.element as GuideDialog).shouldShow()) {
                                (firstAddScheduleGuide.element as GuideDialog).chain()?.showCurrent(act)
                            } else {
                                (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
                            }
                        }
                    }
                }
            } else {
                // 执行dialog显示逻辑
                if ((firstAddScheduleGuide.element as GuideDialog).shouldShow()) {
                    (firstAddScheduleGuide.element as GuideDialog).chain()?.showCurrent(act)
                } else {
                    (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
                }
            }
        } else {
            // 执行dialog显示逻辑
            if ((firstAddScheduleGuide.element as GuideDialog).shouldShow()) {
                (firstAddScheduleGuide.element as GuideDialog).chain()?.showCurrent(act)
            } else {
                (firstAddScheduleGuide.element as GuideDialog).chain()?.showNext(act)
            }
        }
    }
}
