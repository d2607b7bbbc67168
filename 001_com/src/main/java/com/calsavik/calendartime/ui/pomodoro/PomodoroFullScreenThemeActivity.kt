/*
 * Lets the user pick one of seven full-screen pomodoro clock themes and returns the chosen index
 * to the caller under result code 1011. onCreate reads the starting index and orientation from the
 * intent and loads the user profile on a background thread. It then builds the thumbnail grid on
 * the UI thread. Tapping a thumbnail updates selectedIndex and the preview. The confirm button
 * checks VIP status through userInfo before returning that index. onResume and NewCardEvent reload
 * userInfo so the VIP check reflects a purchase made meanwhile.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.AccountCleaner
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPomoClockThemeBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.setLabel
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.visible
import org.greenrobot.eventbus.ThreadMode

class PomodoroFullScreenThemeActivity : BaseActivity() {
    var binding: FragmentPomoClockThemeBinding? = null
    /**
     * Index into themeResIds; it starts from the "index" extra, changes on each thumbnail tap and
     * is sent back in the result.
     */
    var selectedIndex: Int=0
    /**
     * Written from background threads and read on the UI thread; it stays null until the first
     * load finishes, so confirm treats the user as non-VIP until then.
     */
    var userInfo: UserInfoBean? = null
    var itemViews = mutableListOf<View>()

    /**
     * List order defines the indices. Indices 0 and 1 are free, and anything above 1 is gated
     * behind VIP in initView and at confirm.
     */
    val themeResIds = listOf(
        R.mipmap.clock_type_1,
        R.mipmap.clock_type_2,
        R.mipmap.clock_type_3,
        R.mipmap.clock_type_4,
        R.mipmap.clock_type_5,
        R.mipmap.clock_type_6,
        R.mipmap.clock_type_7
    )


    /**
     * Rebuilds the whole grid. Clearing flowLayout first keeps a rerun from vipPaySuc from
     * stacking a second set of thumbnails.
     */
    private fun initView() {
        binding?.preViewImg?.setImageResource(themeResIds[selectedIndex])
        binding?.inConfirm?.setLabel(getString(R.string.pickerview_submit))
        binding?.flowLayout?.removeAllViews()
        AccountCleaner.isVip(userInfo)
        for ((i, resId) in themeResIds.withIndex()) {
            // Inflated without a parent, so the layout params and bottom margin are set by hand.
            val itemView = layoutInflater.inflate(R.layout.item_clock_theme, null).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    bottomMargin = ZjzyApplication.getAppContext().dpToPxInt(15)
                }
            }
            val img = itemView.findViewById<ImageView>(R.id.imgView)!!
            img.setImageResource(resId)
            if ( selectedIndex== i) {
                img.background = ColorUtils.getDrawable(ZjzyApplication.getAppContext(),
                    R.drawable.bg_clock_theme_choose
                )
            }
            img.onClick {
                // Clears the highlight on every thumbnail before marking the tapped one, so only
                // one stays highlighted.
                binding?.flowLayout?.children?.forEach {
                    it.findViewById<ImageView>(R.id.imgView)!!.background=null
                }
                img.background = ColorUtils.getDrawable(ZjzyApplication.getAppContext(),
                    R.drawable.bg_clock_theme_choose
                )
                binding?.preViewImg?.setImageResource(resId)
                // Records the choice without checking VIP status; that check happens only when
                // confirm is pressed.
                selectedIndex= i
            }

            // themes after the first two are VIP-only
            if (i > 1) {
                itemView.findViewById<View>(R.id.vipTip).visible()
            }
            itemViews.add(itemView)
            binding?.flowLayout?.addView(itemView)
        }
    }


    private fun adjustLayoutForOrientation(oritation:Int) {
        if(oritation==Configuration.ORIENTATION_LANDSCAPE){
            binding?.apply {
                rootContent.orientation = LinearLayout.HORIZONTAL

                // Each child gets zero width and weight 1, so two children split the width
                // equally.
                rootContent.children.forEach { child ->
                    val lp = child.layoutParams as LinearLayout.LayoutParams
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.width = 0
                    lp.weight = 1f
                }
                rootContent.requestLayout()
            }
        }
        else{
            // Any value other than landscape takes this branch. The layout1 header wraps its
            // content and layout2 fills the remaining height.
            binding?.apply {
                rootContent.orientation = LinearLayout.VERTICAL
                (layout1.layoutParams as LinearLayout.LayoutParams).apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    weight = 0f
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                (layout2.layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                    weight = 1f
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                rootContent.requestLayout()
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustLayoutForOrientation(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentPomoClockThemeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setStatusBarColor(Color.parseColor("#141414"), false)
        // Falls back to 0, the first theme, when the extra is missing.
        selectedIndex = intent.extras?.getInt("index",0)?:0
        // getInt returns 0 for a missing key, and 0 is not landscape, so the portrait layout is
        // applied.
        intent.extras?.getInt("oritation")?.let {
            adjustLayoutForOrientation(it)
        }
        // Paired with the unregister in onDestroy; the guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The grid stays empty until the profile load completes and initView runs on the UI
        // thread.
        ThreadUtils.runInBackground {

            userInfo = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                initView()
            }
        }
        binding?.ivClose?.onClick {
            finish()
        }
        binding?.inConfirm?.onClick {
            // The event label uses the 1-based theme number, e.g. index 2 is logged as 3.
            Analytics.onEvent("ImmersionThemeUsage", "样式" + (selectedIndex + 1))
            // For example, index 2 for a non-VIP user goes through the VIP gate, while index 0 or
            // 1 returns immediately.
            if (selectedIndex > 1 && !AccountCleaner.isVip(userInfo)){
                // Locks the screen to portrait on small screens before the VIP prompt may appear.
                if (!ZjzyApplication.isLargeScreen()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                UserSessionHelper.instance.apply {
                    if (canUseVipFeature(this@PomodoroFullScreenThemeActivity, supportFragmentManager,
                            VipPopupSource.POMODORO_VIEW,userInfo!=null)){
                        // The result is set only when canUseVipFeature returns true; otherwise the
                        // activity stays open.
                        setResult(1011, Intent().apply {
                            putExtra("index",selectedIndex)
                        })
                        finish()
                    }
                }
            }
            else{
                setResult(1011, Intent().apply {
                    putExtra("index",selectedIndex)
                })
                finish()
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // Refreshes VIP status for the next confirm without rebuilding the grid.
        ThreadUtils.runInBackground {
            userInfo = UserManager.apiService.loadUserInfo()
        }

    }


    /**
     * After a NewCardEvent, reloads the profile and rebuilds the grid so it matches the new
     * status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPaySuc(event: NewCardEvent){
        ThreadUtils.runInBackground {

            userInfo = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                initView()
            }
        }
    }
}
