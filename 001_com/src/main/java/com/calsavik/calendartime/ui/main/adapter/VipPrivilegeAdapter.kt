/*
 * Feeds a RecyclerView a repeating strip of VIP privilege icons. It reports Int.MAX_VALUE items
 * and maps each position onto the fixed list of 27 privileges by remainder, so scrolling
 * practically never reaches an end. Each bound cell shows its privilege's icon and title. When
 * tapped, it logs an analytics event and opens a VipPermissionFragment for that privilege on the
 * activity's fragment manager.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipPrivilege
import com.calsavik.calendartime.databinding.ItemVipPrivilegeBinding
import com.calsavik.calendartime.ui.main.SplashGuideActivity
import com.calsavik.calendartime.ui.main.fragment.VipPermissionFragment

class VipPrivilegeAdapter(val activity: SplashGuideActivity) :
    androidx.recyclerview.widget.RecyclerView.Adapter<VipPrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * Must equal the number of entries in privileges. A larger value would index past the list,
     * and a smaller one would leave the last entries unreachable.
     */
    val iconCount = 27
    /**
     * Positions beyond the list are folded back by iconCount in onBindViewHolder, so this count
     * only sets how far the user can scroll.
     */
    private val itemCount = Int.MAX_VALUE

    private val privileges = listOf(
        VipPrivilege(R.mipmap.guide_vip_icon_month, VipPopupSource.MONTH_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_target, VipPopupSource.TARGET_MORE),
        VipPrivilege(R.mipmap.guide_vip_icon_widget, VipPopupSource.WIDGET_ALL),
        VipPrivilege(R.mipmap.guide_vip_icon_week, VipPopupSource.WEEK_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_theme, VipPopupSource.SKIN),
        VipPrivilege(R.mipmap.guide_vip_icon_font, VipPopupSource.FONT),
        VipPrivilege(R.mipmap.guide_vip_icon_icon, VipPopupSource.REPLACE_LOGO),
        VipPrivilege(R.mipmap.guide_vip_icon_space, VipPopupSource.SCHEDULE_MEDIA),
        VipPrivilege(R.mipmap.guide_vip_icon_password, VipPopupSource.CODEDLOCK),
        VipPrivilege(R.mipmap.guide_vip_icon_cooperation, VipPopupSource.SHARE_MOTR_PEOPLE),
        VipPrivilege(R.mipmap.guide_vip_icon_export, VipPopupSource.EXPORT_DATA),
        VipPrivilege(R.mipmap.guide_vip_icon_timeperiod, VipPopupSource.SCHEDULE_OPERATE),
        VipPrivilege(R.mipmap.guide_vip_icon_advertise, VipPopupSource.SPLASH_AD),
        VipPrivilege(R.mipmap.guide_vip_icon_morereminders, VipPopupSource.REMIND_MORE),
        VipPrivilege(R.mipmap.guide_vip_icon_synchronous, VipPopupSource.MORE_DEVICE),
        VipPrivilege(R.mipmap.guide_vip_icon_buka, VipPopupSource.TARGET_BUKA),
        VipPrivilege(R.mipmap.guide_vip_icon_log_pic, VipPopupSource.TARGET_LOG_PIC),
        VipPrivilege(R.mipmap.guide_vip_icon_postponed, VipPopupSource.TARGET_PUTOFF),
        VipPrivilege(R.mipmap.guide_vip_icon_checkinicon, VipPopupSource.TARGET_LOGO),
        VipPrivilege(R.mipmap.guide_vip_icon_statistics, VipPopupSource.TARGET_STATISTICS),
        VipPrivilege(R.mipmap.guide_vip_icon_whitenoise, VipPopupSource.POMODORO_MUSIC),
        VipPrivilege(R.mipmap.guide_vip_icon_dayview, VipPopupSource.DAY_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_3dayview, VipPopupSource.THREE_DAY_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_weeklydiary, VipPopupSource.WEEK_NOTE),
        VipPrivilege(R.mipmap.guide_vip_icon_immersionclock, VipPopupSource.POMODORO_VIEW),
        VipPrivilege(R.mipmap.guide_vip_icon_continuous, VipPopupSource.Constant_REMIND),
        VipPrivilege(R.mipmap.guide_vip_icon_vxremind, VipPopupSource.WX_PUSH),
    )

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        // Position 30 gives 30 % 27 = 3, the WEEK_VIEW entry, so the icons repeat every 27 cells.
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

        /**
         * A new click listener is set on every bind, so a recycled holder opens the privilege it
         * currently shows, not an earlier one.
         */
        fun bind2(privilege: VipPrivilege) {
            binding.ivPrivilegeIcon.setImageResource(privilege.iconRes)
            binding.tvPrivilegeName.text = privilege.type.title
            binding.root.setOnClickListener {
                Analytics.onEvent("BFrontClick81","特权功能icon")
                // Each tap builds a new fragment for this privilege type and shows it under the
                // tag vip_permission.
                VipPermissionFragment(privilege.type)
                    .show(activity.supportFragmentManager, "vip_permission")
            }
        }
    }
}
