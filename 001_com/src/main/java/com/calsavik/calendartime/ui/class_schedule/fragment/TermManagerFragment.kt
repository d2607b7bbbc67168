/*
 * Shows the terms stored through termDao as a list, lets the user switch into an edit mode to pick
 * and delete several terms at once, and adds new terms. reloadTerms reads every term, sorts it by
 * createTime, wraps each one in a TermManagerBean and hands the list to a freshly built
 * TermManagerAdapter. In edit mode, row taps and the select-all button keep mCount, selectBeans
 * and allSelect in step with each bean's isSelect flag. Every database change runs on a background
 * thread in the same order: first the term insert or delete, then CourseSubDao.updateAlarm, then
 * postUpdateEvent. After that the list is reloaded and broadcasts are sent on the UI thread, after
 * a 200 ms delay for deletions. exitEdi puts the screen back into normal mode after each deletion.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TermType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTermManagerBinding
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.adapter.TermManagerAdapter
import com.calsavik.calendartime.ui.class_schedule.bean.TermManagerBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.mine.NickNameDialog
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils

/**
 * Handles its own clicks and the adapter's row callbacks, so all toolbar and list input comes back
 * into this class.
 */
class TermManagerFragment : BaseFragment(), View.OnClickListener, TermManagerAdapter.OnItemSelectListener {
    private var binding: FragmentTermManagerBinding? = null
    private var adapter: TermManagerAdapter? = null
    //普通模式
    private var normalMode: Int = 0
    //编辑模式
    private val editMode: Int = 1
    private var mode: Int = normalMode
    private var allSelect:Boolean = false//是否全选
    private var isEditMode = false//是否编辑模式
    private var mCount = 0//选中的数目
    /**
     * Beans built by the last reloadTerms; their count is compared with selectBeans to decide
     * whether everything is selected.
     */
    private val termBeans:MutableList<TermManagerBean> = mutableListOf()
    /**
     * Holds the same bean objects as the adapter's items, so removing one by reference in
     * onItemSelected finds it.
     */
    private val selectBeans:MutableList<TermManagerBean> = mutableListOf()
    private var termList:MutableList<TermTable> = mutableListOf()
    /**
     * The DAO is fetched when the fragment is constructed, before any view exists.
     */
    private val termDao: TermDao = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
    private var courseDao: CourseDao? = DaoProvider.courseDao
    /**
     * Clears selectBeans but leaves mCount, allSelect and mode alone; the delete paths call
     * exitEdi after it to reset those.
     */
    private fun reloadTerms() {
        // Delayed and background callbacks can arrive after the fragment is detached, so the
        // reload is skipped then.
        if (!isAdded) return
        if (termBeans.isNotEmpty()) {
            termBeans.clear()
        }
        if (selectBeans.isNotEmpty()) {
            selectBeans.clear()
        }
        if (termList.isNotEmpty()) {
            termList.clear()
        }
        // Oldest term first; sortedBy is stable, so terms with equal createTime keep the DAO's
        // order.
        termList = termDao.queryAll().sortedBy { it.createTime }.toMutableList()
        // A new layout manager and adapter are made on every reload, which drops any selection
        // state held by the previous adapter.
        binding?.mTermManagerList?.layoutManager = LinearLayoutManager(containerActivity,RecyclerView.VERTICAL,false)
        binding?.mTermManagerList?.setHasFixedSize(true)
        binding?.mTermManagerList?.isNestedScrollingEnabled = false
        adapter = TermManagerAdapter(requireContext()).also {
            binding?.mTermManagerList?.adapter = it
            it.setOnItemSelectListener(this)
        }
        for (term in termList) {
            val top: Boolean = term.termTop == 1
            // Each bean gets 1 and false as its first two arguments, and is marked pinned only
            // when termTop equals 1.
            val bean:TermManagerBean = TermManagerBean(1,false,top,term)
            termBeans.add(bean)
        }
        adapter?.replaceItems(termBeans)
    }

    /**
     * Fills the toolbar for normal mode, loads the list before wiring the listeners, and starts
     * with the unselected select-all icon.
     */
    private fun initView(){
        binding?.topBar?.mTitle?.text = ZjzyApplication.getInstance().getString(R.string.text_class_schedule_manager)
        //初始化，展示编辑按钮
        binding?.topBar?.mRightGuide?.visibility = View.VISIBLE
        binding?.topBar?.mRightGuide?.text = ZjzyApplication.getInstance().getString(R.string.text_edit)

        binding?.mLlCreateTerm?.let { ViewUtils.setAccessibilityLabel(it,getString(R.string.text_create_new_term)) }
        reloadTerms()

        binding?.topBar?.mBack?.setOnClickListener(this)
        binding?.topBar?.mRightGuide?.setOnClickListener(this)
        binding?.topBar?.mCheckAll?.setOnClickListener(this)
        binding?.mLlCreateTerm?.setOnClickListener(this)
        binding?.mSelectEditTerm?.setOnClickListener(this)
        applyTitleColor()
        updateSelectAllIcon(false)
    }


    /**
     * Sets the status bar colour and text colour as soon as the fragment is attached to its
     * container.
     */
    override fun attachContainer(container: ContainerActivity) {
        super.attachContainer(container)
        setStatusBarColor(R.color.bg_color_light)
        //控制状态栏字体的颜色
        StatusBarHelper.setStatusBarTextColor(container)
    }

    /**
     * Resets the selection count, mode and select-all flag together so they cannot disagree with
     * the cleared item flags, and restores the normal-mode toolbar. It also clears isEditMode
     * so row taps follow normal mode again.
     */
    fun exitEdi(){
        mCount = 0
        mode = 0
        allSelect = false
        isEditMode = false

        binding?.mSelectEditTerm?.visibility = View.GONE
        binding?.topBar?.mBack?.visibility = View.VISIBLE
        binding?.topBar?.mCheckAll?.visibility = View.GONE
        binding?.topBar?.mRightGuide?.visibility = View.VISIBLE
        binding?.topBar?.mRightGuide?.text = ZjzyApplication.getInstance().getString(R.string.text_edit)
        binding?.mLlCreate?.visibility = View.VISIBLE
        // The items are cleared before changeEditMode so the adapter redraws with no row marked; a
        // null adapter would throw here.
        adapter?.items!!.forEach {
            it.isSelect = false
        }
        selectBeans.clear()
        binding?.topBar?.mCheckAll?.text = ZjzyApplication.getInstance().getString(R.string.text_choose_all)
        updateSelectAllIcon(false)
        updateDeleteButton(0)
        // mode is 0 at this point, so the adapter is switched to normal mode.
        adapter?.changeEditMode(mode,false)
    }

    private fun showAddTermDialog(){//弹出添加学期框
        // Empty input is ignored; otherwise a CUSTOM term titled with the input is inserted off
        // the UI thread.
        val dialog = NickNameDialog(requireActivity(),object :NickNameDialog.NickNameCallback{
            override fun onInput(nick: String) {
                if (nick.isNotEmpty()) {
                    Analytics.onEvent("grown_attribution_event_timetableadd")
                    ThreadUtils.runInBackground {
                        val term  = TermTable()
                        term.termTag = TermType.CUSTOM.code
                        term.title = nick
                        term.createTime = System.currentTimeMillis()
                        DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).insertTerm(term)
                        val courseSubDao: CourseSubDao? = DaoProvider.courseSubDao
                        courseSubDao?.updateAlarm()
                        postUpdateEvent()
                        ThreadUtils.runOnUiThread {
                            reloadTerms()
                            EventBus.getDefault().post(ImportEvent())
                            // When the filter contains "9", this posts a ScheduleChangedEvent on
                            // the UI thread in addition to the one postUpdateEvent already posted
                            // from the background thread.
                            if (SpManager.getMonthViewFilter().split(",").contains("9")) {
                                val bean: ScheduleChangedEvent = ScheduleChangedEvent()
                                bean.setAction("update")
                                EventBus.getDefault().post(bean)
                            }
                            UpdateDataReceiver.sendUpdateBroadcast()
                            UpdateDataReceiver.notifyDataChanged()
                        }
                    }
                }
            }

        })
        // The name field opens empty; the title and hint are set right after the dialog is shown.
        dialog.showWithNick("")
        dialog.setTitleAndHint(ZjzyApplication.getInstance().getString(R.string.text_name_of_curriculum),
            ZjzyApplication.getInstance().getString(R.string.text_please_enter_class_schedule))

    }

    /**
     * Only a count of exactly 0 disables the button; any other count, and also null, enables it.
     */
    fun updateDeleteButton(selectCount: Int? = 0){
        if (!isAdded) return
        if(selectCount == 0){
            val tmpDrawable = resources.getDrawable(R.mipmap.all_icon_delete_nor)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic minimum size first.
            tmpDrawable.setBounds(0, 0, tmpDrawable.minimumWidth, tmpDrawable.minimumHeight)
            binding?.mTermDel?.setCompoundDrawables(null,tmpDrawable,null,null)
            binding?.mTermDel?.isEnabled =false
            // In the disabled state the delete colour is dimmed through ColorUtils.withAlpha with
            // 50.
            binding?.mTermDel?.setTextColor(ColorUtils.withAlpha(requireContext().getColorInt(R.color.a10_font_delete_overdue),50))

        }else{
            val tmpDrawable = resources.getDrawable(R.mipmap.all_icon_delete_sele)
            tmpDrawable.setBounds(0, 0, tmpDrawable.minimumWidth, tmpDrawable.minimumHeight)
            binding?.mTermDel?.setCompoundDrawables(null,tmpDrawable,null,null)
            binding?.mTermDel?.isEnabled =true
            binding?.mTermDel?.setTextColor(requireContext().getColorInt(R.color.a10_font_delete_overdue))
        }
    }

    /**
     * Entering edit mode hides the back and create controls and shows the delete bar; leaving it
     * goes through exitEdi, which repeats most of the reset.
     */
    fun toggleEditMode(){
        //切换编辑状态
        mode = if(mode == normalMode) editMode else normalMode
        // 更新 UI
        if(mode == editMode) {
            binding?.mSelectEditTerm?.visibility = View.VISIBLE
            binding?.topBar?.mBack?.visibility = View.GONE
            binding?.topBar?.mCheckAll?.visibility = View.VISIBLE//显示全选按钮
            binding?.topBar?.mCheckAll?.text = ZjzyApplication.getInstance().getString(R.string.text_choose_all)
            binding?.topBar?.mRightGuide?.text = ZjzyApplication.getInstance().getString(R.string.finish)//更新按钮文本
            updateDeleteButton(0)
            binding?.mLlCreate?.visibility = View.GONE
            isEditMode = true
        } else {
            binding?.mSelectEditTerm?.visibility = View.GONE
            binding?.topBar?.mBack?.visibility = View.VISIBLE
            binding?.topBar?.mCheckAll?.visibility = View.GONE
            exitEdi()
            isEditMode = false
            binding?.mLlCreate?.visibility = View.VISIBLE
            binding?.topBar?.mRightGuide?.let {
                it.text = ZjzyApplication.getInstance().getString(R.string.text_edit)
            }
        }
        // On the leaving path this call follows exitEdi's own changeEditMode(mode, false), so the
        // adapter is told normal mode twice.
        adapter?.changeEditMode(mode)
    }


    /**
     * Which way it toggles depends only on allSelect. For example, with 3 rows and allSelect
     * false, the first tap selects all, sets mCount to 3, fills selectBeans with 3 beans and
     * enables delete; the next tap clears them all.
     */
    fun toggleSelectAll(){
        val adapter = adapter ?: return
        if(!allSelect) {
            adapter.items!!.forEach {
                it.isSelect = true
            }
            mCount = adapter.items!!.size

            updateSelectAllIcon(true)//更新全选图标

            if(selectBeans.isNotEmpty()){ selectBeans.clear() }
            selectBeans.addAll(adapter.items!!)//集合添加所有
            //更新全选按钮文本
            binding?.topBar?.mCheckAll?.text = ZjzyApplication.getInstance().getString(R.string.target_repeat_not_select_all_hint)
            allSelect = true
        } else {
            // 当前是全选状态，执行取消全选
            adapter.items!!.forEach {
                it.isSelect = false
            }
            mCount = 0
            updateSelectAllIcon(false)
            selectBeans.clear()
            //更新全选按钮文本
            binding?.topBar?.mCheckAll?.text = ZjzyApplication.getInstance().getString(R.string.text_choose_all)
            allSelect = false
        }
        updateDeleteButton(mCount)
        // Every row's flag changed, so the whole list is redrawn rather than single items.
        adapter.notifyDataSetChanged()
    }

    /**
     * Picks the icon and tint colour from the flag and draws them to the left of the select-all
     * text, with bounds set as setCompoundDrawables requires.
     */
    fun updateSelectAllIcon(isSelect: Boolean) {
        // 选中状态的图标ID
        val selectedIconRes = R.mipmap.todo_icon_todo_sele
        // 未选中状态的图标ID
        val unselectedIconRes = R.mipmap.todo_icon_todo_nor

        // 选中状态的颜色值
        val selectedColorRes = R.color.a1_theme_main
        // 未选中状态的颜色值
        val unselectedColorRes = R.color.e5

        // 根据isSelect获取对应的图标资源
        val iconRes = if(isSelect) selectedIconRes else unselectedIconRes
        // Resources come from the application object, so this works without checking that the
        // fragment is attached.
        val unwrapDecodeDrawable = ZjzyApplication.getInstance().resources.getDrawable(iconRes)
        // 找一个颜色着色
        val color = if(isSelect) selectedColorRes else unselectedColorRes
        unwrapDecodeDrawable.setTint(ColorUtils.getColor(ZjzyApplication.getInstance(),color))
        unwrapDecodeDrawable.setBounds(0, 0, unwrapDecodeDrawable.minimumWidth, unwrapDecodeDrawable.minimumHeight)
        binding?.topBar?.mCheckAll?.setCompoundDrawables(unwrapDecodeDrawable ,null,null,null)
    }

    /**
     * The month view filter is read as a comma-separated list, and the event is posted only when
     * one entry is exactly "9": "1,9" posts it, but "19" does not.
     */
    fun postUpdateEvent() {
        if(SpManager.getMonthViewFilter().split(",").contains("9")){
            val bean = ScheduleChangedEvent()
            bean.setAction("update")
            EventBus.getDefault().post(bean)
        }
    }

    /**
     * In edit mode a tap toggles that row's selection. In normal mode it asks to delete that
     * single term.
     */
    override fun onItemSelected(pos: Int, data: MutableList<TermManagerBean>) {
        val termManagerBean: TermManagerBean = data[pos]
        if(isEditMode) {
            if (!termManagerBean.isSelect) {
                // Example: with 3 terms and 2 already selected, selecting the third makes mCount
                // 3, which equals data.size.
                mCount++
                //更新选中
                termManagerBean.isSelect = true
                if (mCount == data.size) {
                    allSelect = true
                }
                selectBeans.add(termManagerBean)//添加到选中集合
            } else {
                termManagerBean.isSelect = false
                mCount--
                allSelect = false
                selectBeans.remove(termManagerBean)//移除选中
            }
            updateDeleteButton(mCount)
            //添加或移除集合后判断是否全选
            if (termBeans.size == selectBeans.size) {//全选
                updateSelectAllIcon(true)//更新全选图标
                binding?.topBar?.mCheckAll?.text =
                    ZjzyApplication.getInstance().getString(R.string.target_repeat_not_select_all_hint)
                allSelect = true
            } else {//非全选
                updateSelectAllIcon(false)//更新全选图标
                binding?.topBar?.mCheckAll?.text =
                    ZjzyApplication.getInstance().getString(R.string.text_choose_all)
                allSelect = false
            }
            // Only the tapped row is redrawn.
            adapter?.notifyItemChanged(pos)
        } else {

            val terminfo = termManagerBean.termTable
            // The term title is the dialog text; a null title shows as the string "null", because
            // Kotlin's toString on null gives that.
            DialogUtils.showConfirmDialog(requireContext(),terminfo?.title.toString(),object:
                DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    ThreadUtils.runInBackground {
                        // Terms are deleted by addTime, and their courses are deleted by the same
                        // addTime before alarms are recomputed.
                        termDao.deleteTerm(termManagerBean.termTable?.addTime!!)
                        termManagerBean.termTable?.addTime?.let { courseDao?.deleteCoursesByTerm(it) }
                        DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
                            .updateAlarm()
                        postUpdateEvent()
                        // The UI work runs 200 ms later; reloadTerms checks isAdded, and binding
                        // calls do nothing once the view is destroyed.
                        ThreadUtils.postDelayed({
                            reloadTerms()
                            UpdateDataReceiver.sendUpdateBroadcast()
                            // Only a pinned term (termTop == 1) also posts ImportEvent, the
                            // filtered schedule event and notifyDataChanged; either way the screen
                            // leaves edit mode.
                            if (termManagerBean.termTable?.termTop == 1) {
                                // 添加若干事件
                                EventBus.getDefault().post(ImportEvent())
                                if (SpManager.getMonthViewFilter().split(",").contains("9")) {
                                    val bean: ScheduleChangedEvent = ScheduleChangedEvent()
                                    bean.setAction("update")
                                    EventBus.getDefault().post(bean)
                                }
                                exitEdi()
                                UpdateDataReceiver.notifyDataChanged()
                            } else {
                                exitEdi()
                            }
                        }, 200L)
                    }

                }

                override fun onCancel() {}

            })
        }
    }

    /**
     * Each branch compares the clicked view with a view from the current binding.
     */
    override fun onClick(v: View?) {
        if(v == binding?.topBar?.mBack){
            onBackPressed()
        } else if(v == binding?.topBar?.mRightGuide){
            //左上角右侧按钮,要么编辑,要么完成
            toggleEditMode()
        } else if(v == binding?.topBar?.mCheckAll){
            //全选
            toggleSelectAll()
        } else if (v == binding?.mSelectEditTerm) {
            //删除
            if (selectBeans.isEmpty()) return
            // The selection is copied when the deletion is confirmed, and the background task and
            // the delayed block work on that copy.
            DialogUtils.showDeleteConfirmDialog(requireContext(),object :DialogUtils.ConfirmCallback{
                override fun onConfirm() {
                    val toDelete = selectBeans.toList()
                    ThreadUtils.runInBackground {
                        //更新数据库后
                        if (toDelete.isNotEmpty()) {
                            for (term in toDelete) {
                                termDao.deleteTerm(term.termTable?.addTime!!)
                                term.termTable?.addTime?.let { courseDao?.deleteCoursesByTerm(it) }
                            }
                            DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
                                .updateAlarm()
                            postUpdateEvent()
                            ThreadUtils.postDelayed({
                                // Pinned terms are found from the copied beans, which are not
                                // touched by reloadTerms.
                                val topFinds = toDelete.filter { term -> term.termTable?.termTop == 1 }
                                reloadTerms()
                                UpdateDataReceiver.sendUpdateBroadcast()
                                // When at least one deleted term was pinned, the same extra events
                                // as in the single-delete path are sent.
                                if (topFinds.isNotEmpty()) {
                                    // 添加若干事件
                                    EventBus.getDefault().post(ImportEvent())
                                    if (SpManager.getMonthViewFilter().split(",").contains("9")) {
                                        val bean: ScheduleChangedEvent = ScheduleChangedEvent()
                                        bean.setAction("update")
                                        EventBus.getDefault().post(bean)
                                    }
                                    exitEdi()
                                    UpdateDataReceiver.notifyDataChanged()
                                } else {
                                    exitEdi()
                                }
                            }, 200L)
                        }
                    }
                }

                override fun onCancel() {

                }

            })
        }else if(v == binding?.mLlCreateTerm){
            // A CUSTOM choice opens the name dialog; any other type is inserted at once, using the
            // type's own title and code.
            CustomDialogUtils.INSTANCE.showSelectTermDialog(
                requireActivity(),
                object : CustomDialogUtils.SelectTermListener {
                    override fun onTermSelected(type: TermType) {
                        if (type.code == TermType.CUSTOM.code) {
                            showAddTermDialog()
                        } else {
                            ThreadUtils.runInBackground {
                                val term = TermTable()
                                term.termTag = type.code
                                term.title = type.title
                                term.createTime = System.currentTimeMillis()
                                DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
                                    .insertTerm(term)
                                DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
                                    .updateAlarm()
                                postUpdateEvent()
                                ThreadUtils.runOnUiThread {
                                    // The analytics event for this path fires on the UI thread
                                    // after the insert, whereas the custom path fires it before
                                    // the background work starts.
                                    Analytics.onEvent("grown_attribution_event_timetableadd")
                                    reloadTerms()

                                    // 添加若干事件
                                    EventBus.getDefault().post(ImportEvent())
                                    if (SpManager.getMonthViewFilter().split(",").contains("9")) {
                                        val bean: ScheduleChangedEvent = ScheduleChangedEvent()
                                        bean.setAction("update")
                                        EventBus.getDefault().post(bean)
                                    }
                                    UpdateDataReceiver.sendUpdateBroadcast()
                                    UpdateDataReceiver.notifyDataChanged()
                                }
                            }
                        }
                    }

                })
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and kept until onDestroyView.
        binding = FragmentTermManagerBinding.inflate(inflater, container, false)

        return binding?.root
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding turns later binding calls, such as those from delayed callbacks,
        // into no-ops instead of touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the inflated binding, so it runs only after the view exists.
        initView()
    }

    /**
     * Tints the back and edit icons in the top bar with the main font colour, after the base class
     * has applied its own title colour.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.topBar?.let {
            it.mBack.let {
                ViewUtils.setImageTint(it,   R.color.a2_font_main)
            }
            it.mRightEditData.let {
                ViewUtils.setImageTint(it,   R.color.a2_font_main)
            }
        }
    }
}
