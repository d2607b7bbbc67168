/*
 * Home tab page for memos that embeds a MemoRealFragment as a child and relays its own page
 * lifecycle, logout, skin and data-change events to it. The child is created lazily once and
 * attached in onViewCreated. The EventBus subscription opened there lasts until onDetach. On each
 * page resume the status bar colour is set before the child resumes.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DataChangedEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SkinManager
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.mine.MemoRealFragment
import org.greenrobot.eventbus.ThreadMode

class HomeMemoMainFragment : MBaseFragment() {
    private var rootView5: View? = null
    /**
     * Created on first access and kept for the fragment's lifetime; the same instance is put back
     * into root_View whenever the view is recreated.
     */
    val memoFragment: MemoRealFragment by lazy {
        MemoRealFragment(true)
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Memo_Show","备忘录页-显示")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(skinChangeEvent: SkinChangeEvent) {
        onLazyInit()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView5 = inflater.inflate(R.layout.fragment_memo_main, container, false)
        return rootView5
    }

    override fun onUserLogout() {
        super.onUserLogout()
        memoFragment.reloadMemos()
    }

    override fun onPagePause() {
        super.onPagePause()
        memoFragment.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again after the view is rebuilt while the fragment stays attached,
        // so registration is guarded to avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Tells the child that it is shown from the home page.
        memoFragment.arguments = Bundle().apply {
           this.putString("SOURCE_TYPE", "SOURCE_HOME")
        }
        childFragmentManager.beginTransaction().replace(R.id.root_View, memoFragment).commit()
    }

    override fun onPageResume() {
        super.onPageResume()
        resetLoading()
        memoFragment.onResume()
    }

    override fun onLazyInit() {
        super.onLazyInit()
        memoFragment.applyToolbarColors()
    }


    override fun resetLoading() {
        super.resetLoading()
        mainActivity?.let {
            // Night mode takes bg_color_light; any other mode takes b1_bg_main.
            val statusBarColorRes = when {
                AppConfig.isNightMode() -> ColorUtils.getColor(ZjzyApplication.appContext, R.color.bg_color_light)
                else -> ZjzyApplication.appContext.getColorInt(R.color.b1_bg_main)
            }
            // The second argument is true only when a skin is set and it is not the cartoon skin;
            // an empty skin name, for example, gives false.
            it.setStatusBarColor(
                statusBarColorRes,SkinManager.getInstance().skinName.isNotEmpty()&&SkinManager.getInstance().skinName!=AppConfig.SkinName.CARTOON.value
            )
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(dataChangedEvent: DataChangedEvent) {
        memoFragment.reloadMemos()
    }

}
