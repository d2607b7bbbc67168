/*
 * Lets the user pick which bottom-navigation tabs are shown and in what order, using a horizontal
 * list of enabled tabs that can be reordered by long-press drag and a vertical list of disabled
 * tabs. selectedTabs and unusedTabs hold the state. Every change to them is pushed into the two
 * adapters with replaceTabs, and both adapters call back into onTabEnabled and onTabDisabled.
 * selectedTabs ends with a fixed "WD" entry that cannot be dragged, cannot be dropped onto, and is
 * removed before saving. On back, the enabled list is serialized to JSON. Only if that JSON
 * differs from the one loaded in initTabs is it stored in preferences, posted on EventBus, logged
 * to analytics and written to the config table.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.DatabaseManager
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TabSetActionListener
import com.calsavik.calendartime.TabSetChangedEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTabSetBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.setIconTint
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.adapter.TabNotUseAdapter
import com.calsavik.calendartime.ui.mine.adapter.TabSetAdapter
import com.calsavik.calendartime.ui.mine.bean.TabSet
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.utils.GsonUtils
import java.lang.reflect.Type
import java.util.Collections

/**
 * 导航管理
 */
class TabSetFragment: BaseFragment(),View.OnClickListener,TabSetActionListener {

    //已添加到tab
    lateinit var mAdapter: TabSetAdapter

    //暂未添加到tab
    lateinit var mNotUseAdapter: TabNotUseAdapter

    /**
     * Enabled tabs in display order, ending with the "WD" entry. Dragging swaps items inside this
     * list, and the adapter only receives the new order through replaceTabs.
     */
    var selectedTabs = mutableListOf<TabSet>()

    /**
     * Disabled tabs shown in the vertical list. initTabs fills it, and onTabDisabled and
     * onTabEnabled move tabs in and out of it.
     */
    var unusedTabs = mutableListOf<TabSet>()

    /**
     * Every selectable type, with its default sortIndex 0 to 9 as the last argument. initTabs uses
     * it only to find the types missing from the enabled list. "WD" is not included, so it can
     * never appear among the unused tabs.
     */
    private val allTabs: List<TabSet> = listOf(
        TabSet("RC", MainActivity.tabTitle("RC"),0,false,0),
        TabSet("ST", MainActivity.tabTitle("ST"),0,false,1),
        TabSet("DK", MainActivity.tabTitle("DK"),0,false,2),
        TabSet("YY", MainActivity.tabTitle("YY"),0,false,3),
        TabSet("JNR", MainActivity.tabTitle("JNR"),0,false,4),
        TabSet("BJ", MainActivity.tabTitle("BJ"),0,false,5),
        TabSet("SR", MainActivity.tabTitle("SR"),0,false,6),
        TabSet("FQZ", MainActivity.tabTitle("FQZ"),0,false,7),
        TabSet("KCB",MainActivity.tabTitle("KCB"),0,false,8),
        TabSet("BWL",MainActivity.tabTitle("BWL"),0,false,9)
        )

    /**
     * Raw JSON read from preferences in initTabs. onBackPressed compares the new JSON against it
     * to decide whether anything changed.
     */
    private var savedTabInfo = ""


    private var binding: FragmentTabSetBinding? = null

    /**
     * Spreads the horizontal tabs evenly across the screen width minus 30dp, treating each tab as
     * 50dp wide. It reads mAdapter, so it must only run after initTabs has assigned the adapter.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemCount = mAdapter.itemCount
            // The item count is used as the column count, so the spacing is recomputed on every
            // layout pass as tabs are added or removed.
            val spanCount = itemCount
            val totalSpacing =
                parent.resources.displayMetrics.widthPixels - context!!.dpToPxInt(30)
            val itemWidth = context!!.dpToPxInt(50)
            // Example: totalSpacing 990 px, itemWidth 150 px and 4 items give (990 - 600) / 5 =
            // 78. The first item gets 78 on both sides and each other item gets 78 on its right,
            // so 4×150 + 5×78 = 990.
            val itemSpacing = (totalSpacing - itemWidth * spanCount) / (spanCount + 1)

            val childLayoutPosition = parent.getChildAdapterPosition(view)

            // No offsets are set while the list has no attached children.
            if (parent.childCount > 0) {
                when (childLayoutPosition) {
                    // With a single item, position 0 also equals spanCount - 1. This branch is
                    // listed first, so it wins and centers the item by splitting the leftover
                    // width in half on each side.
                    0 -> {
                        if(spanCount==1){
                            outRect.left = (totalSpacing - itemWidth * spanCount) / 2
                            outRect.right = (totalSpacing - itemWidth * spanCount) / 2
                        }else{
                            outRect.left = itemSpacing
                            outRect.right = itemSpacing
                        }
                    }
                    (spanCount - 1) -> {
                        outRect.left = 0
                        outRect.right = itemSpacing
                    }
                    else -> {
                        outRect.left = 0
                        outRect.right = itemSpacing

                    }
                }
            }
        }
    }

    /**
     * Long-press drag helper, attached in initTabs only to the horizontal enabled list.
     */
    private val itemTouchHelper = run {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Dragging is allowed only left and right, and only under a
                    // LinearLayoutManager. The swipe flags are 0, so no swipe direction is
                    // enabled.
                    val dragFlags =
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        } else {
                            0
                        }
                    return makeMovementFlags(dragFlags, 0)
                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    // The fixed "WD" item stays put, so no drag offset is drawn for it.
                    if (mAdapter.tabs[viewHolder.adapterPosition].typeStr == "WD"){
                        return
                    }
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    //得到拖动ViewHolder的position
                    val fromPosition = viewHolder.adapterPosition
                    //得到目标ViewHolder的position
                    val toPosition = target.adapterPosition
                    // The "WD" entry neither moves nor accepts another item at its slot, which
                    // keeps it last in the list.
                    if (mAdapter.tabs[fromPosition].typeStr == "WD"){
                        return false
                    }
                    if (mAdapter.tabs[toPosition].typeStr == "WD"){
                        return false
                    }
                    // Adjacent swaps shift the dragged item one step at a time and keep the others
                    // in order. Example: [A,B,C] with 0→2 becomes [B,A,C] and then [B,C,A].
                    if (fromPosition < toPosition) {
                        //分别把中间所有的item的位置重新交换
                        for (i in fromPosition until toPosition) {
                            Collections.swap(selectedTabs, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(selectedTabs, i, i - 1)
                        }
                    }
                    // Only animates the move; the adapter's data is replaced from selectedTabs in
                    // clearView when the drag ends.
                    mAdapter.notifyItemMoved(fromPosition, toPosition)
                    return true //返回true表示执行拖动
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }

                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    // When the state is not idle, a drag has started and viewHolder is non-null. A
                    // sound plays only for items other than "WD".
                    if (actionState!=ItemTouchHelper.ACTION_STATE_IDLE){
                        if (mAdapter.tabs[viewHolder!!.adapterPosition].typeStr != "WD") {
                            SoundPlayer.play()
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState)
                }

                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    // Hands the reordered selectedTabs to the adapter once the gesture finishes.
                    mAdapter.replaceTabs(selectedTabs)
                    super.clearView(recyclerView, viewHolder)
                }

                override fun isLongPressDragEnabled(): Boolean {
                    return true
                }
            }

        ItemTouchHelper(simpleItemTouchCallback)
    }

    /**
     * Moves a tab from the enabled list to the end of the disabled list and sets open to 0. Both
     * adapters are refreshed, and the title is logged as a close event.
     */
    override fun onTabDisabled(tab: TabSet) {
        selectedTabs.remove(tab)
        mAdapter.replaceTabs(selectedTabs)
        tab.open = 0
        unusedTabs.add(tab)
        mNotUseAdapter.replaceTabs(unusedTabs)
        Analytics.onEvent("NavSet","关闭"+tab.titleStr)
    }

    override fun onTabEnabled(tab: TabSet) {
        unusedTabs.remove(tab)
        mNotUseAdapter.replaceTabs(unusedTabs)
        tab.open = 1
        // Inserts at size - 1 so the new tab lands just before the trailing "WD" entry. Example:
        // [RC, ST, WD] plus DK gives [RC, ST, DK, WD]. The "WD" entry is always present, so the
        // index is never negative.
        selectedTabs.add(selectedTabs.size -1 ,  tab)
        mAdapter.replaceTabs(selectedTabs)

        Analytics.onEvent("NavSet","开启"+tab.titleStr)
    }

    fun getBinding(): FragmentTabSetBinding {
        // Valid only between onCreateView and onDestroyView; outside that window the !! throws.
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTabSetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTabs must run first because it assigns mAdapter, which the drag and decoration
        // callbacks read.
        initTabs()
        setBackClickListener()
        applyTitleColor()
        // An optional "ToastStr" argument is shown as a toast over the window's decor view, but
        // only when it is non-empty.
        arguments?.getString("ToastStr")?.let { toastStr ->
            if(toastStr.isNotEmpty()){
                activity?.let {
                    AlertToast.show(toastStr, it.window.decorView, 0)
                }
            }
        }
    }

    private fun setBackClickListener() {
        getBinding().topBar.mBack.setOnClickListener(this)
    }

    private fun initTabs() {
        getBinding().topBar.mTitle.text = ZjzyApplication.getContext().getString(R.string.text_bottom_nav_set)
        //获取用户已添加的tabs
        val savedTabSet = SpManager.getBottomTabSetInfo()
        // Kept unchanged so onBackPressed can detect whether the user changed anything.
        savedTabInfo = savedTabSet
        val savedTabs = TabSet.getTabsBean(savedTabSet)
        // The sortIndex of these four types is reset to their indices in allTabs. Other types keep
        // their stored value.
        savedTabs.forEach {
            if (it.typeStr == "RC"){
                it.sortIndex = 0
            }
            if (it.typeStr == "ST"){
                it.sortIndex = 1
            }
            if (it.typeStr == "DK"){
                it.sortIndex = 2
            }
            if (it.typeStr == "YY"){
                it.sortIndex = 3
            }
        }

        // Only tabs with open == 1 are kept. Closed ones reappear among the unused tabs through
        // the allTabs check below.
        selectedTabs =    savedTabs.filter { it.open==1} .toMutableList()

        mAdapter = TabSetAdapter(context = requireContext(),operate = this)

        // The fixed "WD" entry is appended last on every load. onTabEnabled and onBackPressed rely
        // on it being the final element.
        selectedTabs.add(TabSet("WD", MainActivity.tabTitle("WD"),0,false))
        allTabs.forEach {

            // Matching is by typeStr, so the unused list receives the allTabs instances rather
            // than the stored ones.
            if (selectedTabs.filter { item -> it.typeStr == item.typeStr }.isEmpty()){
                unusedTabs.add(it)
            }
        }
        getBinding().tabDataList.adapter = this@TabSetFragment.mAdapter
        getBinding().tabDataList.layoutManager =
            LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        getBinding().tabDataList.addItemDecoration(itemDecoration)
        itemTouchHelper.attachToRecyclerView(getBinding().tabDataList)
        mAdapter.replaceTabs(selectedTabs)

        this@TabSetFragment.mNotUseAdapter = TabNotUseAdapter(context = requireContext(),operate = this)
        getBinding().tabNotUseDataList.adapter = this@TabSetFragment.mNotUseAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding().tabNotUseDataList.layoutManager = layoutManager
        mNotUseAdapter.replaceTabs(unusedTabs)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        getBinding().topBar.mBack.setIconTint(R.color.a2_font_main)
    }

    override fun onBackPressed() {
        // Drops the last adapter entry, which is the "WD" entry, so it is never serialized.
        mAdapter.tabs.removeAt(mAdapter.tabs.size - 1)

        val gson = Gson()
        // The JSON is built before saveTabConfig runs, because saveTabConfig rewrites typeStr and
        // titleStr on these same objects.
        val toJson = gson.toJson(mAdapter.tabs)
        val compareTo = toJson.compareTo(savedTabInfo)
        // A non-zero result just means the strings differ. If order and state are unchanged,
        // nothing is saved or logged.
        if (compareTo != 0){
            SpManager.setBottomTabSetInfo(toJson)
            EventBus.getDefault()
                .post(TabSetChangedEvent(toJson))

            val newTabs = TabSet.getTabsBean(toJson)
            val oldTabs = TabSet.getTabsBean(savedTabInfo)
            // Collects the titles in their new order, for example "A/B/C/", and the trailing slash
            // is removed before logging.
            var tabsAnalytics = ""
            newTabs.forEach { newTab ->
                tabsAnalytics = tabsAnalytics.plus(newTab.titleStr + "/")
                // A switch is logged only when the same type exists in the stored JSON with a
                // different open value.
                val changedTab = oldTabs.firstOrNull { oldTap ->
                    newTab.typeStr == oldTap.typeStr && newTab.open != oldTap.open
                }
                if (changedTab != null){
                    // 如果找到了某个 typeStr 的状态发生了变化，就记录对应的导航项和打开状态的变化
                    Analytics.onEvent("NavSwitch",newTab.titleStr +"/"+ if (newTab.open==1)"打开" else "关闭")
                }
            }
            tabsAnalytics = tabsAnalytics.removeSuffix("/")
            Analytics.onEvent("NavMove",tabsAnalytics)

            //导航顺序变化进行广播
            try {
                // Any exception, such as no TabSetTrans entry matching a type, is caught so the
                // back navigation still happens.
                saveTabConfig()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Runs whether or not anything was saved.
        super.onBackPressed()
    }

    override fun attachContainer(activity: ContainerActivity) {
        super.attachContainer(activity)
        // Sets a light status bar colour with dark icons for this screen.
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightMode(activity)
    }

    override fun onClick(v: View?) {
        when(v){
            // The top-bar back button goes through the same save path as the system back action.
            getBinding().topBar.mBack ->{
                onBackPressed()
            }
        }
    }

    fun parseTabs(json: String): List<TabSet> {
        // TabSetListTypeToken supplies the generic list type that Gson needs, and the result is
        // cast to a mutable list.
        val tabsType: Type = TabSetListTypeToken().type
        val tabs = Gson()
            .fromJson<List<TabSet>>(json, tabsType) as MutableList<TabSet>
        return tabs
    }

    fun saveTabConfig() {
        // Works on the adapter's tab objects in place, replacing each code with its configName
        // before serializing.
        val tabSetAll = mAdapter.tabs.map {
            // Each typeStr is mapped through TabSetTrans from code to configName; first throws when no entry
            // matches, which the caller catches.
            val trans = TabSet.TabSetTrans.values().first { trans -> it.typeStr == trans.code }
            val transName = trans.configName
            it.typeStr = transName
            it.titleStr = transName
            it
        }
        val tabsJson = GsonUtils.toJson(tabSetAll)
        val systemConfigModel = SystemConfigModel().apply {
            // The whole tab list is stored as one row under this key, and saveOrUpdate replaces
            // any earlier value.
            this.configKey = "tabbar_setting"
            this.configContent = tabsJson
        }
        DatabaseManager.getInstance().getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
            .saveOrUpdate(systemConfigModel)
        // The broadcast is sent only after the database write has returned.
        UpdateDataReceiver.sendUpdateBroadcast()
    }
}
