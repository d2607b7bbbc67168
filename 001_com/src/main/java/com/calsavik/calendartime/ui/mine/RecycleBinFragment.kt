/*
 * Shows the recycle bin of deleted schedules and to-dos as a grouped list, and lets the user
 * restore or permanently delete a selection of them. refreshData reads every recycle-bin model
 * from the DAO, splits them by relationType into schedule and to-do lists, and flattens them into
 * RecycleBinItem rows with a header before each group, then hands the rows to the adapter. The
 * edit button toggles between the normal mode and a selection mode. In selection mode, row taps
 * arrive through onItemSelected and the select-all button through toggleSelectAll; both keep
 * selectedItems, selectedCount and allSelected in step and redraw the bottom buttons. Delete and
 * recover copy the selected models, run the DAO calls on a background thread, then return to the
 * main thread to reload, leave selection mode, post change events and send the update broadcast.
 */
package com.calsavik.calendartime.ui.mine

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DiaryChangedEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.RecycleBinItem
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.setIconTintRes
import com.calsavik.calendartime.setImageTintRes
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentRecycleBinBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.main.adapter.RecycleBinAdapter
import com.calsavik.calendartime.ui.schedule.bean.RecycleBinTypeBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener for every top-bar and bottom button, and its adapter's
 * selection listener, so all user input lands in onClick and onItemSelected.
 */
class RecycleBinFragment : BaseFragment(), View.OnClickListener, RecycleBinAdapter.ItemSelectListener {
    private var _binding: FragmentRecycleBinBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after the view is destroyed
     * throws, which is why the delayed and background callbacks check _binding or the fragment
     * state first.
     */
    val binding: FragmentRecycleBinBinding get() = _binding!!
    /**
     * Fetched when the fragment is constructed; every list read, permanent delete and recover goes
     * through this DAO.
     */
    val recycleBinDao = DatabaseManager.getInstance()
        .getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
    /**
     * switchMode flips currentMode between defaultMode (0) and modeNormal (1). modeNormal is the
     * selection state, and the value is passed to the adapter's applyEditMode.
     */
    private var defaultMode = 0
    private val modeNormal = 1
    private var currentMode = defaultMode
    /**
     * onItemSelected changes the selection only while this is true; switchMode sets it.
     */
    var isEditMode = false
    /**
     * toggleSelectAll sets this to the number of 1001/1002 rows, while onItemSelected moves it by
     * one per tap.
     */
    var selectedCount = 0
    var allSelected = false
    var adapter: RecycleBinAdapter? = null
    /**
     * Rebuilt on each refreshData. For example, 3 schedules and 2 to-dos give 8 rows: a 1003
     * header, three 1001 rows, a 1004 header and two 1002 rows.
     */
    var items: MutableList<RecycleBinItem> = mutableListOf<RecycleBinItem>()
    /**
     * Holds the rows picked in selection mode; deletePermanently and recoverSelected take their
     * models from here after filtering by type.
     */
    var selectedItems: MutableList<RecycleBinItem> = mutableListOf<RecycleBinItem>()
    var allModels: List<RecycleBinModel> = listOf()
    var scheduleModels: MutableList<RecycleBinModel> = mutableListOf()
    var todoModels: MutableList<RecycleBinModel> = mutableListOf()
    /**
     * Holds the list's layout params from before the first empty state, so refreshData can put
     * them back once rows return.
     */
    private var listLayoutParams: ViewGroup.LayoutParams? = null
    var scheduleDao: ScheduleDao =
        DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java) as ScheduleDao
    var uncomingScheduleDao: UncomingScheduleDao =
        DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java) as UncomingScheduleDao

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check keeps a repeated onViewCreated from registering the same
        // subscriber twice, which EventBus rejects; unregistering happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        applyTitleColor()
        initViews()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentRecycleBinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun applyTitleColor() {
        binding.topBar.mBack.setImageTintRes(com.calsavik.calendartime.R.color.a2_font_main)
        binding.topBar.mTitle.setTextColorRes(com.calsavik.calendartime.R.color.a2_font_main)
        binding.topBar.mRightEditData.setIconTintRes(com.calsavik.calendartime.R.color.a2_font_main)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; later callbacks then see _binding as
        // null.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleChangedEvent) {
        if (event.action == "refreshAll") {
            refreshData()
        }
    }
    private fun initViews() {
        binding.topBar.mTitle.text =
            ZjzyApplication.getAppContext().getString(com.calsavik.calendartime.R.string.fragment_uncoming_schedule_recycler)
        binding.topBar.mRightEditData.visibility = View.VISIBLE
        // On skins outside the default set, the edit icon gets an explicit main-font tint in
        // addition to the one from applyTitleColor.
        if (!AppConfig.getDefaultSkins().contains(SkinManager.getInstance().skinName)) {
            binding.topBar.mRightEditData.imageTintList = ColorStateList.valueOf(
                ColorUtils.getColor(
                    requireActivity(),
                    R.color.a2_font_main
                )
            )
        }
        binding.topBar.mBack.setOnClickListener(this)
        // Select-all stays hidden until switchMode enters selection mode.
        binding.topBar.mCheckAll.visibility = View.GONE
        binding.topBar.mCheckAll.setOnClickListener(this)
        binding.mBatchDel.setOnClickListener(this)
        binding.mRecoverSchedule.setOnClickListener(this)
        binding.topBar.mRightEditData.setOnClickListener(this)
        binding.topBar.mLeftGuide.setOnClickListener(this)
        binding.mRecycleBinView.layoutManager =
            LinearLayoutManager(containerActivity, LinearLayoutManager.VERTICAL, false)
        binding.mRecycleBinView.setHasFixedSize(true)
        binding.mRecycleBinView.isNestedScrollingEnabled = false
        adapter = RecycleBinAdapter(requireContext())
        binding.mRecycleBinView.adapter = adapter
        adapter?.setItemSelectListener(this)

        // The first load runs on the main thread, and the select-all icon starts in its unselected
        // look.
        refreshData()
        updateSelectAllIcon(false)
        // Pull-to-refresh reloads at once but ends the refresh animation only after a fixed 3000
        // ms. The delayed call goes through _binding, so it does nothing if the view is gone by
        // then.
        binding.refreshGcBinLayout.setOnRefreshListener {
            if (!ActivityStateUtil.isActivityAlive(activity)) {
                return@setOnRefreshListener
            }
            refreshData()
            ThreadUtils.postDelayed({ _binding?.refreshGcBinLayout?.finishRefresh(true) }, 3000)
        }
    }
    /**
     * Only a count of exactly 0 disables both buttons with their inactive icons and colors; any
     * other value, including a null, enables them. Bounds are set to each drawable's minimum size
     * because setCompoundDrawables draws with the bounds already on the drawable.
     */
    private fun updateBottomButtons(size: Int? = 0) {
        if (size == 0) {
            val drawable = resources.getDrawable(R.mipmap.all_icon_delete_nor)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            binding.mBatchDel.setCompoundDrawables(null, drawable, null, null)
            binding.mBatchDel.isEnabled =false
            binding.mBatchDel.setTextColor(Color.parseColor("#F7A9A9"))

            val drawableRecover = resources.getDrawable(R.mipmap.recyclebin_icon_recover_nor)
            drawableRecover.setTint(ColorUtils.getColor(context, R.color.a4_font_secondary));
            drawableRecover.setBounds(0, 0, drawableRecover.getMinimumWidth(), drawableRecover.getMinimumHeight())
            binding.mRecoverSchedule.setCompoundDrawables(null, drawableRecover, null, null)
            binding.mRecoverSchedule.isEnabled =false
            binding.mRecoverSchedule.setTextColorRes(com.calsavik.calendartime.R.color.a4_font_secondary)
        } else {
            val drawable = resources.getDrawable(R.mipmap.all_icon_delete_sele)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            binding.mBatchDel.setCompoundDrawables(null, drawable, null, null)
            binding.mBatchDel.isEnabled =true
            binding.mBatchDel.setTextColor(
                requireContext().getColorInt(com.calsavik.calendartime.R.color.a10_font_delete_overdue)
            )
            val drawableRecover = resources.getDrawable(R.mipmap.recyclebin_icon_recover_sele)
            drawableRecover.setTint(ColorUtils.getColor(context, R.color.a2_font_main));
            drawableRecover.setBounds(0, 0, drawableRecover.getMinimumWidth(), drawableRecover.getMinimumHeight())
            binding.mRecoverSchedule.setCompoundDrawables(null, drawableRecover, null, null)
            binding.mRecoverSchedule.isEnabled =true
            binding.mRecoverSchedule.setTextColorRes(com.calsavik.calendartime.R.color.a2_font_main)
        }
    }
    /**
     * Flips between all and none according to allSelected. Every adapter row, headers too, gets
     * its isSelected flag changed, so with 3 schedules and 2 to-dos all 8 rows turn selected while
     * the count and the list hold 5.
     */
    private fun toggleSelectAll() {
        adapter?.let { adapter ->
            if (!allSelected) {
                adapter.items.forEach { it.isSelected = true }
                // selectedCount counts only 1001/1002 rows, the same rows that selectedItems keeps.
                selectedCount = adapter.items.count { it.itemType == 1001 || it.itemType == 1002 }
                updateSelectAllIcon(true)
                // The list is emptied first so rows picked one by one earlier aren't added twice.
                if (selectedItems.size != 0) {
                    selectedItems.clear()
                }
                // 1001: 日程, 1002: 待办
                selectedItems.addAll(adapter.items.filter {
                    it.itemType == 1001 || it.itemType == 1002
                })
                binding.topBar.mCheckAll.text =
                    ZjzyApplication.getAppContext().getString(com.calsavik.calendartime.R.string.target_repeat_not_select_all_hint)
                allSelected = true
            } else {
                adapter.items.forEach { it.isSelected = false }
                selectedCount = 0
                updateSelectAllIcon(false)
                selectedItems.clear()
                binding.topBar.mCheckAll.text =
                    ZjzyApplication.getAppContext().getString(com.calsavik.calendartime.R.string.target_repeat_select_all_hint)
                allSelected = false
            }
            // The buttons follow the new count, and the whole list redraws because every row's
            // flag may have changed.
            updateBottomButtons(selectedCount)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each time the fragment attaches to a container, the status bar gets the light background
     * color and the helper's light status bar style.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }
    // 永久删除选中的日程和待办
    fun deletePermanently() {
        // The type filter drops any header rows that onItemSelected put into selectedItems. The
        // 1001/1002 rows built by refreshData each carry their model, which the non-null assertion
        // below relies on.
        val deleteSchedules = selectedItems.filter {
            it.itemType == 1001 || it.itemType == 1002
        }
        pendingDeleteModels.clear()
        deleteSchedules.forEach {
            pendingDeleteModels.add(it.recycleBinModel!!)
        }
        val models = pendingDeleteModels.toList()
        // The loading dialog is shown only while the context is alive, and it is dismissed on the
        // main thread after every model in the batch has been processed.
        if (ActivityStateUtil.isContextAlive(context)) {
            LoadingHelper.showLoading(context)
        }
        Analytics.onEvent("RecycleOperation","批量永久删除")
        // 执行删除逻辑
        ThreadUtils.runInBackground {
            models.forEach {
                recycleBinDao.permanentDelete(it, true)
            }
            ThreadUtils.runOnUiThread {
                // If the fragment is gone, only the loading dialog is hidden here. The refresh
                // event and broadcast are still sent, so other screens reload either way.
                if (ActivityStateUtil.isFragmentAlive(this@RecycleBinFragment)) {
                    refreshData()
                    resetEditState()
                }
                LoadingHelper.dismissLoading()
                val e = ScheduleChangedEvent()
                e.action = "refresh"
                EventBus.getDefault().post(e)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    /**
     * Both deletePermanently and recoverSelected clear this list and fill it with the current
     * batch. The background work iterates over a copy taken on the main thread.
     */
    var pendingDeleteModels: MutableList<RecycleBinModel> = mutableListOf<RecycleBinModel>()

    /**
     * Follows the same path as deletePermanently but calls recover, returns early when nothing is
     * selected, and also posts a DiaryChangedEvent with "-" next to the schedule refresh event.
     * onClick reaches it only after confirming there is a network connection.
     */
    fun recoverSelected() {
        val deleteSchedules = selectedItems.filter {
            it.itemType == 1001 || it.itemType == 1002
        }
        pendingDeleteModels.clear()
        deleteSchedules.forEach {
            pendingDeleteModels.add(it.recycleBinModel!!)
        }
        val models = pendingDeleteModels.toList()
        // The analytics event is logged even when the empty check below then returns.
        Analytics.onEvent("RecycleOperation","批量恢复")
        // The check runs on this batch's selection, so an empty selection does nothing.
        if (pendingDeleteModels.size == 0) {
            return
        }
        if (ActivityStateUtil.isContextAlive(context)) {
            LoadingHelper.showLoading(context)
        }
        ThreadUtils.runInBackground {
            models.forEach {
                recycleBinDao.recover(it, true)
            }
            ThreadUtils.runOnUiThread {
                if (ActivityStateUtil.isFragmentAlive(this@RecycleBinFragment)) {
                    refreshData()
                    resetEditState()
                }
                LoadingHelper.dismissLoading()
                EventBus.getDefault().post(DiaryChangedEvent("-"))
                val e = ScheduleChangedEvent()
                e.action = "refresh"
                EventBus.getDefault().post(e)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    /**
     * Returns the counts, flags, visibilities, select-all label and icon to their normal state,
     * disables the bottom buttons, and finally calls the adapter's applyEditMode with false. It
     * dereferences the adapter's items with !!, so initViews must already have created the
     * adapter. It leaves isEditMode, the count bar and pull-to-refresh as they are; the exit
     * branch of switchMode sets those.
     */
    fun resetEditState() {
        selectedCount = 0
        currentMode = defaultMode
        allSelected = false
        binding.mSelectEditGcBin.visibility = View.GONE
        binding.topBar.mBack.visibility = View.VISIBLE
        binding.topBar.mCheckAll.visibility = View.GONE
        binding.topBar.mLeftGuide.visibility = View.GONE
        binding.topBar.mRightEditData.visibility = View.VISIBLE
        adapter?.items!!.forEach { it.isSelected = false }
        selectedItems.clear()
        binding.topBar.mCheckAll.text =
            ZjzyApplication.getAppContext().getString(R.string.text_choose_all)
        updateSelectAllIcon(false)
        updateBottomButtons(0)
        adapter?.applyEditMode(currentMode, false);
    }

    /**
     * Entering selection mode hides back and edit, shows select-all and cancel, starts the bottom
     * buttons disabled, hides the count bar and turns off pull-to-refresh. Leaving runs
     * resetEditState and restores the rest, so on the way out the adapter gets applyEditMode
     * twice: once with false from resetEditState and once at the end here.
     */
    fun switchMode() {
        currentMode = if (currentMode == defaultMode) modeNormal else defaultMode;
        if (currentMode == modeNormal) {
            binding.mSelectEditGcBin.visibility = View.VISIBLE
            binding.topBar.mBack.visibility = View.GONE
            binding.topBar.mCheckAll.visibility = View.VISIBLE
            binding.topBar.mLeftGuide.visibility = View.VISIBLE
            binding.topBar.mRightEditData.visibility = View.GONE
            binding.topBar.mCheckAll.text =
                ZjzyApplication.getAppContext().getString(R.string.text_choose_all)
            binding.topBar.mLeftGuide.text =
                ZjzyApplication.getAppContext().getString(R.string.Cancel)
            updateBottomButtons(0)
            binding.mLlRecycleBinNum.visibility = View.GONE
            isEditMode = true
            binding.refreshGcBinLayout.setEnableRefresh(false)
        } else {
            binding.mSelectEditGcBin.visibility = View.GONE
            binding.topBar.mBack.visibility = View.VISIBLE
            binding.topBar.mCheckAll.visibility = View.GONE
            resetEditState()
            isEditMode = false
            binding.mLlRecycleBinNum.visibility = View.VISIBLE
            binding.topBar.mRightEditData.visibility = View.VISIBLE
            binding.topBar.mLeftGuide.visibility = View.GONE
            binding.refreshGcBinLayout.setEnableRefresh(true)
        }
        adapter?.applyEditMode(currentMode)
    }

    /**
     * Each tap toggles one row and moves selectedCount by one. Whether everything is selected is
     * then decided by comparing selectedItems with the number of schedule plus to-do models, so
     * with 3 and 2 models the fifth selected row turns select-all on. That comparison overwrites
     * the allSelected value set just before it.
     */
    override fun onItemSelected(pos: Int, data: MutableList<RecycleBinItem>) {
        if (isEditMode) {
            val item = data[pos]
            if (!item.isSelected) {
                selectedCount++
                item.isSelected = true
                if (selectedCount == data.size) allSelected = true
                selectedItems.add(item)
            } else {
                item.isSelected = false
                selectedCount--
                allSelected = false
                selectedItems.remove(item)
            }
            updateBottomButtons(selectedCount)
            if((scheduleModels.size) + (todoModels.size) == selectedItems.size){
                updateSelectAllIcon(true)
                binding.topBar.mCheckAll.text = "取消全选"
                allSelected = true
            }else{
                updateSelectAllIcon(false)
                binding.topBar.mCheckAll.text = "全选"
                allSelected = false
            }
            // Only the tapped row redraws.
            adapter?.notifyItemChanged(pos)
        }
    }
    /**
     * Reads the list synchronously on the calling thread. Models whose relationType is neither
     * 1001 nor 1002 produce no row and no count text.
     */
    fun refreshData() {
        if(items.size != 0){
            items.clear()
        }
        if(scheduleModels.size != 0){
            scheduleModels.clear()
        }
        if(todoModels.size != 0){
            todoModels.clear()
        }
        allModels = recycleBinDao.getRecycleList()
        // 1001: 日程, 1002: 待办
        scheduleModels = allModels.filter { it.relationType == 1001 }.toMutableList()
        todoModels = allModels.filter { it.relationType == 1002 }.toMutableList()
        var str = ""
        // With models present, the refresh layout gets a 90 dp bottom margin. The list gets one
        // header row per non-empty group followed by one row per model, each stamped with the
        // current time.
        if (allModels.isNotEmpty()) {
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                setMargins(0, 0, 0, HyperLibUtils.dp2px(context!!,90f))
            }
            binding.refreshGcBinLayout.setLayoutParams(lp)
            if (scheduleModels.size != 0) {
                val time = System.currentTimeMillis()
                // 1003: 日程分组标题
                val item = RecycleBinItem(
                    0, 1003, time, false,
                    RecycleBinTypeBean(
                        ZjzyApplication.getAppContext().getString(R.string.schedule)
                    )
                )
                items.add(item)

                scheduleModels.forEach {
                    val time = System.currentTimeMillis()
                    val item = RecycleBinItem(1, 1001, time, false, null, it)
                    items.add(item)
                }
                // The summary joins the group texts with a comma only when both groups exist, then
                // wraps the result in text_have_total. With no models, text_have_total wraps an
                // empty string.
                str += ZjzyApplication.getAppContext().getString(R.string.text_schedule_num, scheduleModels.size)
            }

            if (todoModels.size != 0) {
                val time = System.currentTimeMillis()
                // 1004: 待办分组标题
                val item = RecycleBinItem(
                    0, 1004, time, false,
                    RecycleBinTypeBean(
                        ZjzyApplication.getAppContext().getString(R.string.mine_todo_str)
                    )
                )
                items.add(item)
                todoModels.forEach {
                    val time = System.currentTimeMillis()
                    val item = RecycleBinItem(1, 1002, time, false, null, it)
                    items.add(item)
                }
                if(scheduleModels.size != 0){
                    str += ZjzyApplication.getAppContext().getString(R.string.text_comma)
                }
                str += ZjzyApplication.getAppContext().getString(R.string.text_todo_num, todoModels.size)

            }
        } else {
            // With no models, the list gets a single type 0 entry with no model, so the adapter
            // still receives one row.
            val time = System.currentTimeMillis()
            val item = RecycleBinItem(2, 0, time, false, null)
            items.add(item)
        }

        str  =  ZjzyApplication.getAppContext().getString(R.string.text_have_total,str)
        // When neither group has rows, the count bar hides and the list is centered with
        // wrap-content params. Otherwise the saved params, if any, are put back.
        if (scheduleModels.size == 0 && todoModels.size == 0) {
            binding.mLlRecycleBinNum.visibility = View.GONE
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            // The original params are kept so they can be restored when items come back later.
            if (listLayoutParams == null) listLayoutParams = binding.mRecycleBinView.layoutParams
            binding.mRecycleBinView.layoutParams = params
        }else{
            binding.mLlRecycleBinNum.visibility = View.VISIBLE
            listLayoutParams?.let { binding.mRecycleBinView.layoutParams = it }
        }
        binding.mRecycleNum.text = str

        adapter?.replaceItems(items)
    }

    /**
     * Draws the check icon to the left of the select-all label, tinted with the theme color when
     * selected and with e5 otherwise.
     */
    fun updateSelectAllIcon(selete: Boolean) {
        val d =
            resources.getDrawable(if (selete) R.mipmap.todo_icon_todo_sele else R.mipmap.todo_icon_todo_nor)
        d.setTint(ColorUtils.getColor(context, if (selete) R.color.a1_theme_main else R.color.e5))
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight())
        binding.topBar.mCheckAll.setCompoundDrawables(d, null, null, null)
    }

    /**
     * Both the edit button and cancel read the recycle list on a background thread and toggle the
     * mode only if the list is non-empty. Otherwise they show the text_no_ope_date toast anchored
     * to the count bar.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.topBar.mBack -> onBackPressed()
            binding.topBar.mRightEditData, binding.topBar.mLeftGuide -> {
                ThreadUtils.runInBackground {
                    val aLists = recycleBinDao.getRecycleList()
                    ThreadUtils.runOnUiThread {
                        // The view may be gone by the time the read returns, so the callback stops
                        // when _binding is null.
                        _binding ?: return@runOnUiThread
                        if (aLists.isNotEmpty()) {
                            switchMode()
                        } else {
                            AlertToast.showAnchoredToast(
                                ZjzyApplication.getAppContext().getString(R.string.text_no_ope_date),
                                binding.mLlRecycleBinNum,
                                1
                            )
                        }
                    }
                }

            }

            binding.topBar.mCheckAll -> {
                toggleSelectAll()
            }

            // Permanent delete asks for confirmation first; nothing happens on cancel.
            binding.mBatchDel -> {
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    ZjzyApplication.getAppContext().getString(R.string.text_real_del_schedule),
                    object:DialogUtils.ConfirmCallback2{
                        override fun onConfirm() {
                            deletePermanently()
                        }

                        override fun onCancel() {
                        }
                    }
                )
            }

            binding.mRecoverSchedule -> {
                // Recover needs a network connection. Without one, a toast anchored to the refresh
                // layout appears and no dialog opens.
                if(!NetworkUtils.isNetworkAvailable()){
                    AlertToast.showAnchoredToast(
                        ZjzyApplication.getAppContext().getString(R.string.text_network_error_try_again),
                        binding.refreshGcBinLayout, 0
                    )
                    return
                }
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    ZjzyApplication.getAppContext().getString(R.string.text_recover_schdule),
                    object: DialogUtils.ConfirmCallback2{
                        override fun onConfirm() {
                            recoverSelected()
                        }
                        override fun onCancel() {}

                    })
            }
        }
    }
}
