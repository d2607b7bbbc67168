/*
 * Shows list templates as tabs, one for each entry in a bundled JSON asset. Each tab is backed by
 * a ListTemplateItemFragment that gets the entry's key as its "type" argument. onViewCreated
 * registers with EventBus, then in a coroutine loads the config off the main thread, builds
 * fragments and titles in matching order, and links TabLayout to ViewPager2 through
 * TabLayoutMediator. An AddTempScheduleFinish event shows a success dialog and reloads the visible
 * tab. The dialog's view button posts AddTempTodoSuccessEvent and closes the page.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AddTempScheduleFinish
import com.calsavik.calendartime.AddTempTodoSuccessEvent
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ViewUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentListTemplateBinding
import com.calsavik.calendartime.databinding.TabListTemplateBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.io.InputStreamReader

class ListTemplateFragment : BaseFragment() {

    companion object {
        /**
         * Builds the custom tab view for one position. Titles and pager fragments are filled in
         * the same loop, so the position indexes both; getOrNull gives an empty label if a
         * position has no title.
         */
        private fun configureTab(
            fragment: ListTemplateFragment,
            titles: List<String>,
            tab: TabLayout.Tab,
            position: Int
        ) {
            val binding = TabListTemplateBinding.inflate(LayoutInflater.from(fragment.context))
            val item = binding.tabText
            item.text = titles.getOrNull(position) ?: ""
            item.background = ColorUtils.getDrawable(fragment.context, R.drawable.tab_selector)
            item.setTextColor(
                ColorUtils.getColorStateList(
                    ZjzyApplication.getContext(),
                    R.color.tab_list_template
                )
            )
            tab.customView = binding.root
        }
    }

    private lateinit var mViewBinding: FragmentListTemplateBinding

    /**
     * Captures the nested generic type so Gson can parse the asset as a list of maps, each keyed
     * by a tab name and holding a list of string maps; only the keys are read in this class.
     */
    class TemplateConfigTypeToken : TypeToken<List<Map<String, List<Map<String, String>>>>>()

    /**
     * Returns the parsed config, or an empty list when opening or reading the asset throws
     * IOException, in which case no tabs are built.
     */
    private suspend fun loadData(): List<Map<String, List<Map<String, String>>>> {
        /**
         * Reading and parsing the asset runs on Dispatchers.IO rather than on the
         * main thread that launched the coroutine.
         */
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = ZjzyApplication.getContext().assets.open("json/ListTemplateConfig.json")
                // use closes the reader, and with it the asset stream, whether parsing returns or
                // throws.
                InputStreamReader(inputStream).use { reader ->
                    val type = TemplateConfigTypeToken().type
                    val gson = Gson()
                    gson.fromJson(reader, type) as List<Map<String, List<Map<String, String>>>>
                }
            } catch (e: IOException) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        StatusBarHelper.setup(containerActivity)
        // Night mode takes bg_color_light, otherwise b1_bg_main; the second argument is true only
        // when a skin name is set and it is not the cartoon skin.
        var color = 0
        if (AppConfig.isNightMode()) {
            color = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.bg_color_light)
        } else {
            color = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.b1_bg_main)
        }
        setStatusBarColor(
            color,  SkinManager.getInstance().skinName.isNotEmpty()&&SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lateinit, so applyTitleColor and addTempFinish need onCreateView to have
        // run first.
        mViewBinding = FragmentListTemplateBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with EventBus here and unregistering in onDestroy pairs the subscription; a
        // recreated view skips the register while the subscription is still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ViewUtils.setOnClick(mViewBinding.titleLayout.mBack) { finishPage() }

        // loadData switches to IO and resumes here on the main thread, so the pager and tabs are
        // set up on the main thread.
        lifecycleScope.launch {
            mViewBinding.titleLayout.mTitle.text = getString(R.string.text_list_template)
            val fragments = mutableListOf<Fragment>()
            val titles = mutableListOf<String>()

            // 使用协程调用 suspend 函数
            val configList = loadData()
            // Each non-empty map yields one tab from its first key only; extra keys are ignored.
            // Example: [{"Work":[…]},{},{"Study":[…]}] gives two tabs, Work and Study.
            for (configMap in configList) {
                val entries = configMap.entries
                if (entries.isEmpty()) {
                    continue
                }
                val entry = entries.first()
                val title = entry.key

                val fragment = ListTemplateItemFragment()
                val bundle = Bundle()
                bundle.putString("type", title)
                fragment.arguments = bundle

                fragments.add(fragment)
                titles.add(title)
            }

            // Swiping is off, so pages change only through tab taps relayed by the mediator.
            mViewBinding.listTemplateViewPager.isUserInputEnabled = false
            // FragmentStateAdapter built from an activity uses that activity's
            // supportFragmentManager, which is where addTempFinish later looks up the current
            // page.
            val adapter = ViewPagerAdapter(activity, fragments)
            mViewBinding.listTemplateViewPager.adapter = adapter

            // The mediator calls configureTab for every position when attached and again when the
            // adapter's data changes.
            TabLayoutMediator(mViewBinding.listTemplateTab, mViewBinding.listTemplateViewPager) { tab, position ->
                configureTab(this@ListTemplateFragment, titles, tab, position)
            }.attach()
        }
        // Runs right away, without waiting for the coroutine to finish loading.
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setTintColorRes(mViewBinding.titleLayout.mBack, R.color.a2_font_main)
        ViewUtils.setTextColorRes(mViewBinding.titleLayout.mTitle, R.color.a2_font_main)
        mViewBinding.titleLayout.layout.setBackgroundColor(
            ColorUtils.getColor(
                ZjzyApplication.getContext(),
                R.color.b1_bg_main
            )
        )
    }


    /**
     * Hands out the prebuilt fragments by position. getItemId is not overridden, so ids equal
     * positions, and the "f" + id tag lookup in addTempFinish depends on that.
     */
    class ViewPagerAdapter(fragmentActivity: FragmentActivity?, val fragmentList: List<Fragment>) :
        FragmentStateAdapter(fragmentActivity!!) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    /**
     * Holds the add time so the view button can forward it, and the fragment so it can close the
     * page.
     */
    class TemplateDialogListener(
        private val addTime: String,
        private val fragment: ListTemplateFragment
    ) : NewCommonDialog.ButtonListener {
        /**
         * Cancel only records the analytics event.
         */
        override fun onDiscard() {
            Analytics.onEvent("B-Templatepopupboxclick2", "取消")
        }

        override fun onRetry(dialog: Dialog) {
            Analytics.onEvent("B-Templatepopupboxclick2", "去查看")
            dialog.dismiss()
            // Posts the add time to EventBus subscribers before closing, so a listener can react while
            // the page is leaving.
            EventBus.getDefault().post(AddTempTodoSuccessEvent(addTime))
            fragment.finishPage()
        }
    }

    //弹窗展示
    private fun showAddSuccessDialog(time: String) {
        // Clears any loading indicator first, then returns without a dialog if containerActivity
        // is null.
        LoadingHelper.dismissLoading()
        val activity = containerActivity ?: return
        val dialog = NewCommonDialog(
            activity,
            TemplateDialogListener(time, this)
        )
        dialog.show()
        dialog.setPrimaryButtonText(ZjzyApplication.getContext().getString(R.string.text_to_see))
        dialog.setTitleText(ZjzyApplication.getContext().getString(R.string.text_add_scucess))
        dialog.setMessageText(ZjzyApplication.getContext().getString(R.string.text_add_list_template_scucess))
    }

    /**
     * MAIN delivery keeps the dialog and pager access on the main thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addTempFinish(event: AddTempScheduleFinish) {
        showAddSuccessDialog(event.addTime)
        // The adapter is null until the load coroutine sets it, so an earlier event shows the
        // dialog but reloads nothing.
        val adapter = mViewBinding.listTemplateViewPager.adapter
        if (adapter is ViewPagerAdapter) {
            // The current pager index selects the page to reload; the fragment the pager actually
            // attached is looked up by its tag, so a restored instance is the one reloaded.
            val item = activity?.supportFragmentManager
                ?.findFragmentByTag("f" + adapter.getItemId(mViewBinding.listTemplateViewPager.currentItem)) as? ListTemplateItemFragment
            // item is null if the current page's fragment has not been created yet, and then
            // nothing is reloaded.
            item?.reLoadData()
        }

    }

}
