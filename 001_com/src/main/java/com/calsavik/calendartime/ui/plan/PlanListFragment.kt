/*
 * Shows the app's plans in a two-column grid, grouped into tabs, and reads every category and plan
 * list as JSON from the assets folder plan/. The tabs come from planTitle. Selecting a tab loads
 * that category's file, reads each plan's own file to count its items, and submits the plans to
 * the adapter. Tapping a plan opens PlanScheduleListFragment with request code 10010. An OK result
 * and the close button run the same cleanup and then finish the page. Because categories is
 * lateinit, initTabs must run before the first loadPlansByCategory.
 */
package com.calsavik.calendartime.ui.plan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BasicGuideItem
import com.calsavik.calendartime.GuideType
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.databinding.FragmentPlanListBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.vip.VipController
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PlanListFragment : BaseFragment() {

    companion object {
        /**
         * This flag lives in the companion, so every instance in the process shares it. Both exit
         * paths reset it to false.
         */
        private var selectPlanPending = false

        fun isSelectPlanPending(): Boolean = selectPlanPending
        fun setSelectPlanPending(value: Boolean) { selectPlanPending = value }

        /** The plan library is offered when the app carries plans (assets plan/planTitle.json). */
        fun hasPlans(context: Context): Boolean = readJsonList<PlanTitle>(context, "planTitle").isNotEmpty()

        // 通用读取 JSON 列表，失败时返回空列表
        inline fun <reified T> readJsonList(context: Context, fileName: String, fileExt: String = ".json"): List<T> {
            // A missing asset, an I/O error or malformed JSON is caught and becomes an empty list,
            // so hasPlans reports no plans instead of throwing.
            return try {
                // The path is built as "plan/" + name + extension, so "planTitle" becomes
                // plan/planTitle.json.
                val json = readAssetText(context, "plan/$fileName$fileExt")
                // The reified T and the anonymous TypeToken subclass keep the element type at
                // runtime, so Gson builds T objects rather than generic maps.
                val type = object : TypeToken<List<T>>() {}.type
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        // 从 JSON 字符串解析列表
        inline fun <reified T> parseJsonList(jsonString: String): List<T> {
            // Unlike readJsonList, this has no catch, so parse errors reach the caller.
            val type = object : TypeToken<List<T>>() {}.type
            return Gson().fromJson(jsonString, type)
        }

        // 读取 assets 文本
        @Throws(IOException::class)
        fun readAssetText(context: Context, fileName: String): String {
            // readLine strips line terminators and the loop adds none back, so all lines are
            // joined without separators.
            val sb = StringBuilder()
            // use closes the stream even when reading throws, and the IOException then propagates
            // to the caller.
            context.assets.open(fileName).use { input ->
                BufferedReader(InputStreamReader(input)).use { br ->
                    var line: String?
                    while (br.readLine().also { line = it } != null) sb.append(line)
                }
            }
            return sb.toString()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the !! in
     * getBinding throws.
     */
    private var binding: FragmentPlanListBinding? = null
    fun getBinding() = binding!!
    private lateinit var planAdapter: PlanAdapter
    /**
     * Assigned only in initTabs, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categories: List<PlanTitle>

    private fun initToolbar() {
        // 隐藏menu
        getBinding().titleBar.mRightEditData.visibility = View.GONE
        // 显示操作按钮
        getBinding().titleBar.mBack.visibility = View.VISIBLE
        // 关闭图标
        getBinding().titleBar.mBack.setImageResource(R.mipmap.icon_nav_close)
        // Closing runs the same cleanup as an OK result for request 10010 in onActivityResult.
        getBinding().titleBar.mBack.setOnClickListener {
            VipController.skuId = ""
            selectPlanPending = false
            // Only the head of the dialog queue is checked. If it is a BasicGuideItem, its type
            // becomes none, that name is saved under firstBasicFunctionsGuide, and the current
            // dialog is switched to lastDialog.
            val f = SplashDialogManager.dialogQueue.firstOrNull()
            if(f is BasicGuideItem){
                f.type = GuideType.none
                SpManager.setCommString(SpManager.firstBasicFunctionsGuide,f.type.name)
                SplashDialogManager.INSTANCE.setCurrentDialog(SplashDialogManager.lastDialog)
            }
            finishPage()
        }
        getBinding().titleBar.mTitle.text = "选择你的专属计划"
        getBinding().titleBar.mTitle.setTextColor(Color.parseColor("#333333"))
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(Color.parseColor("#F9F9F9"))
        StatusBarHelper.setStatusBar(containerActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlanListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to true when there are no arguments or the key is missing. A false value makes
        // onBackPressed ignore the back key.
        canBack = arguments?.getBoolean("isCanBack") ?: true
        Analytics.onEvent("FrontPaySelectPlan")

        initToolbar()

        initTabs()

        initRecycler()

        // first() throws NoSuchElementException if planTitle produced an empty list, so this
        // screen relies on categories being non-empty.
        val first = categories.first().title
        loadPlansByCategory(first)
    }

    private fun loadPlansByCategory(category: String?) {
        // An unknown or null title returns early and leaves the adapter's current list in place.
        val fileName = categories.firstOrNull { it.title == category }?.fileName ?: return
        val plans = readJsonList<Plan>(requireContext(), fileName)
        for (plan in plans){
            // Each plan costs one more asset read. A file that is missing or unreadable yields an
            // empty list, so its itemCount is 0.
            val list = readJsonList<ItemSchedulePlan>(requireContext(), plan.filename)
            plan.itemCount=list.count()
        }
        planAdapter.submitList(plans)
    }


    private fun initTabs() {
        // 加载分类
        categories = readJsonList<PlanTitle>(requireContext(), "planTitle")
        for (category in categories) {
            val tab = binding!!.tabLayout.newTab()
            tab.text = category.title
           // 配置每个tab的样式
            tab.view.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.tab_background_normal
            )

            // The first tab added to an empty TabLayout becomes selected. The listener is only
            // attached after this loop, so that selection triggers no load; onViewCreated loads
            // the first category itself.
            binding!!.tabLayout.addTab(tab)

            // 设置每个Tab之间的间距
            val tabView = binding!!.tabLayout.getChildAt(0) as ViewGroup
            val view = tabView.getChildAt(tab.position)
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = resources.getDimensionPixelSize(R.dimen.tab_margin) // 设置每个Tab之间的间距
                view.layoutParams = this
            }
        }

        // 为第一个Tab设置选中背景
        val firstTab = binding!!.tabLayout.getTabAt(0)
        firstTab?.view?.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.tab_background_selected
        )

        // 监听Tab切换事件
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.tab_background_selected
                )

                tab?.text?.toString()?.let { Analytics.onEvent("FrontPaySelectPlanClassify", it) }
                // The category is looked up by the tab's displayed text, so if two categories
                // share a title, the first match always wins.
                loadPlansByCategory(tab?.text?.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.tab_background_normal
                )
            }

            // Reselecting does nothing, so tapping the current tab does not reload its list.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 如果需要处理Tab重复选择事件，可以在这里添加代码
            }
        })
    }

    private fun initRecycler() {
        // 设置RecyclerView的适配器
        planAdapter = PlanAdapter { plan ->
            Analytics.onEvent("FrontPaySelectPlanCover", plan.title)
            // 处理点击事件
            val bundle = Bundle()
            // The plan travels through the Bundle as Serializable.
            bundle.putSerializable("plan", plan)
            // The request code 10010 is the value matched in onActivityResult.
            ContainerActivity.startForResult(requireActivity(), PlanScheduleListFragment::class.java, bundle, 10010)
        }

        // Two columns per row.
        binding!!.planRecyclerView.layoutManager = GridLayoutManager(binding!!.planRecyclerView.context, 2)
        binding!!.planRecyclerView.adapter = planAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK keeps this screen open and leaves skuId and the pending
        // flag as they were.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                10010 ->{
                    VipController.skuId = ""
                    selectPlanPending = false
                    val f = SplashDialogManager.dialogQueue.firstOrNull()
                    if(f is BasicGuideItem){
                        f.type = GuideType.none
                        SpManager.setCommString(SpManager.firstBasicFunctionsGuide,f.type.name)
                        SplashDialogManager.INSTANCE.setCurrentDialog(SplashDialogManager.lastDialog)
                    }
                  finishPage()
                }

            }
        }
    }


    /**
     * Assigned from the isCanBack argument in onViewCreated; when false, back presses are
     * swallowed.
     */
    private var canBack = true
    override fun onBackPressed() {
        if (!canBack) {
            return
        }
        super.onBackPressed()
    }

}
