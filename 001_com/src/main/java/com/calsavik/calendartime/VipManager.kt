package com.calsavik.calendartime

import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.mine.bean.VipContent
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.PayChannelType

/**
 * The user's membership as the app last read it from the user info (callers set it after loading
 * UserInfoBean or after the server confirms a purchase) and the paid features it opens.
 */
object VipManager {
    @Volatile
    private var userLevel = UserLevel.GENERAL

    @JvmStatic
    fun getUserLevel(): UserLevel = userLevel

    @JvmStatic
    fun setUserLevel(level: UserLevel) {
        userLevel = level
    }

    /** Whether a paid feature may go on without the login page: a user is signed in ([yearly]: a yearly plan was asked for, which needs one too). */
    @JvmStatic
    fun isLoggedIn(yearly: Boolean = false): Boolean = UserManager.apiService.loadUserInfo() != null

    /** After a login, a user who is not a member is offered the VIP page (VIP pop-up test, group B). */
    @JvmStatic
    fun abcPopVipDialog() {
        if (userLevel == UserLevel.VIP || AbTestVipPopup().getUserType() != PayChannelType.UserType.B) return
        ThreadUtils.runOnUiThread {
            val act = ZjzyApplication.getTopActivity() as? FragmentActivity ?: return@runOnUiThread
            if (!act.isFinishing) VipDialogFragment.show(act.supportFragmentManager, PayParams())
        }
    }

    /** The paid features the user has: all of them for a member, none otherwise. */
    @JvmStatic
    fun getVipSources(): Set<VipPopupSource> =
        if (userLevel == UserLevel.VIP) VipPopupSource.entries.toSet() else emptySet()

    /** The VIP privileges shown in the VIP centre, one per paid feature. */
    @JvmStatic
    fun getVipContents(): List<VipContent> = VipPopupSource.entries.map { source ->
        val icon = when (source) {
            VipPopupSource.WIDGET_ALL -> R.mipmap.guide_vip_icon_widget
            VipPopupSource.SKIN -> R.mipmap.guide_vip_icon_theme
            VipPopupSource.FONT -> R.mipmap.guide_vip_icon_font
            VipPopupSource.WX_PUSH -> R.mipmap.guide_vip_icon_vxremind
            VipPopupSource.MONTH_VIEW -> R.mipmap.guide_vip_icon_month
            VipPopupSource.WEEK_VIEW -> R.mipmap.guide_vip_icon_week
            VipPopupSource.WEEK_NOTE -> R.mipmap.guide_vip_icon_weeklydiary
            VipPopupSource.SYNC_CALENDAR, VipPopupSource.MORE_DEVICE -> R.mipmap.guide_vip_icon_synchronous
            VipPopupSource.SCHEDULE_OPERATE -> R.mipmap.guide_vip_icon_timeperiod
            VipPopupSource.Constant_REMIND -> R.mipmap.guide_vip_icon_continuous
            VipPopupSource.REMIND_MORE -> R.mipmap.guide_vip_icon_morereminders
            VipPopupSource.TARGET_BUKA -> R.mipmap.guide_vip_icon_buka
            VipPopupSource.TARGET_MORE -> R.mipmap.guide_vip_icon_target
            VipPopupSource.TARGET_LOGO -> R.mipmap.guide_vip_icon_checkinicon
            VipPopupSource.TARGET_PUTOFF -> R.mipmap.guide_vip_icon_postponed
            VipPopupSource.REPLACE_LOGO -> R.mipmap.guide_vip_icon_icon
            VipPopupSource.POMODORO_VIEW -> R.mipmap.guide_vip_icon_immersionclock
            VipPopupSource.POMODORO_MUSIC -> R.mipmap.guide_vip_icon_whitenoise
            VipPopupSource.CODEDLOCK -> R.mipmap.guide_vip_icon_password
            VipPopupSource.EXPORT_DATA -> R.mipmap.guide_vip_icon_export
            VipPopupSource.DAY_VIEW -> R.mipmap.guide_vip_icon_dayview
            VipPopupSource.THREE_DAY_VIEW -> R.mipmap.guide_vip_icon_3dayview
            VipPopupSource.SCHEDULE_MEDIA -> R.mipmap.guide_vip_icon_space
            VipPopupSource.SHARE_MOTR_PEOPLE -> R.mipmap.guide_vip_icon_cooperation
            VipPopupSource.SPLASH_AD -> R.mipmap.guide_vip_icon_advertise
            VipPopupSource.TARGET_LOG_PIC -> R.mipmap.guide_vip_icon_log_pic
            VipPopupSource.TARGET_STATISTICS -> R.mipmap.guide_vip_icon_statistics
        }
        VipContent(source.title, icon, source)
    }
}
