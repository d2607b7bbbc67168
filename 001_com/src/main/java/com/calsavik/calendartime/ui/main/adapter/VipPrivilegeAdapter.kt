package com.calsavik.calendartime.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleOperateType
import com.calsavik.calendartime.VipPrivilege
import com.calsavik.calendartime.databinding.ItemVipPrivilegeBinding
import com.calsavik.calendartime.ui.main.SplashGuideActivity
import com.calsavik.calendartime.ui.main.fragment.VipPermissionFragment

/**
 * Carousel of VIP privileges that appears endless: a huge item count, with positions wrapped onto
 * the list.
 */
class VipPrivilegeAdapter(val activity: SplashGuideActivity) :
    androidx.recyclerview.widget.RecyclerView.Adapter<VipPrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * Must equal privileges.size. A larger value makes position % iconCount run past the list, and
     * a smaller one hides the last entries.
     */
    val iconCount = 27
    /**
     * Int.MAX_VALUE items let the list scroll practically without end, since views are recycled
     * and never all created.
     */
    private val itemCount = Int.MAX_VALUE

    private val privileges = listOf(
        VipPrivilege(R.mipmap.guide_vip_icon_month, ScheduleOperateType.MONTH_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_target, ScheduleOperateType.TARGET_MORE),
        VipPrivilege(R.mipmap.guide_vip_icon_widget, ScheduleOperateType.WIDGET_ALL),
        VipPrivilege(R.mipmap.guide_vip_icon_week, ScheduleOperateType.WEEK_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_theme, ScheduleOperateType.SKIN),
        VipPrivilege(R.mipmap.guide_vip_icon_font, ScheduleOperateType.FONT),
        VipPrivilege(R.mipmap.guide_vip_icon_icon, ScheduleOperateType.REPLACE_LOGO),
        VipPrivilege(R.mipmap.guide_vip_icon_space, ScheduleOperateType.SCHEDULE_MEDIA),
        VipPrivilege(R.mipmap.guide_vip_icon_password, ScheduleOperateType.CODEDLOCK),
        VipPrivilege(R.mipmap.guide_vip_icon_cooperation, ScheduleOperateType.SHARE_MOTR_PEOPLE),
        VipPrivilege(R.mipmap.guide_vip_icon_export, ScheduleOperateType.EXPORT_DATA),
        VipPrivilege(R.mipmap.guide_vip_icon_timeperiod, ScheduleOperateType.SCHEDULE_OPERATE),
        VipPrivilege(R.mipmap.guide_vip_icon_advertise, ScheduleOperateType.SPLASH_AD),
        VipPrivilege(R.mipmap.guide_vip_icon_morereminders, ScheduleOperateType.REMIND_MORE),
        VipPrivilege(R.mipmap.guide_vip_icon_synchronous, ScheduleOperateType.MORE_DEVICE),
        VipPrivilege(R.mipmap.guide_vip_icon_buka, ScheduleOperateType.TARGET_BUKA),
        VipPrivilege(R.mipmap.guide_vip_icon_log_pic, ScheduleOperateType.TARGET_LOG_PIC),
        VipPrivilege(R.mipmap.guide_vip_icon_postponed, ScheduleOperateType.TARGET_PUTOFF),
        VipPrivilege(R.mipmap.guide_vip_icon_checkinicon, ScheduleOperateType.TARGET_LOGO),
        VipPrivilege(R.mipmap.guide_vip_icon_statistics, ScheduleOperateType.TARGET_STATISTICS),
        VipPrivilege(R.mipmap.guide_vip_icon_whitenoise, ScheduleOperateType.POMODORO_MUSIC),
        VipPrivilege(R.mipmap.guide_vip_icon_dayview, ScheduleOperateType.DAY_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_3dayview, ScheduleOperateType.THREE_DAY_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_weeklydiary, ScheduleOperateType.WEEK_NOTE),
        VipPrivilege(R.mipmap.guide_vip_icon_immersionclock, ScheduleOperateType.POMODORO_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_continuous, ScheduleOperateType.Constant_REMIND),
        VipPrivilege(R.mipmap.guide_vip_icon_vxremind, ScheduleOperateType.WX_PUSH),
    )

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        // Position 27 maps back to the first privilege, position 28 to the second, and so on.
        holder.bind2(privileges[position % iconCount])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        return PrivilegeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vip_privilege, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    inner class PrivilegeViewHolder(view: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        val binding = ItemVipPrivilegeBinding.bind(view)

        fun bind2(privilege: VipPrivilege) {
            binding.ivPrivilegeIcon.setImageResource(privilege.iconRes)
            binding.tvPrivilegeName.text = privilege.type.title
            // The listener is reset on each bind, so a recycled holder always opens the privilege
            // it currently shows.
            binding.root.setOnClickListener {
                Analytics.onEvent("BFrontClick81","特权功能icon")
                VipPermissionFragment(privilege.type)
                    .show(activity.supportFragmentManager, "vip_permission")
            }
        }
    }
}
