/*
 * Lists the courses that AI timetable parsing put in AiTimetableManager, lets the user review,
 * edit and delete them, and then imports them into the database. Lists are sorted by
 * computeEarliestSlot and a comparator, both when the view is created and again in onResume if the
 * manager reports a change. Edit mode, row selection and the delete button are kept in step
 * through toggleEditMode, onItemSelected and setDeleteButtonState. Confirming the import writes
 * the term, courses and sub-tables on a background thread. It then resets the manager and finishes
 * the activities it tracks.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DbHelper
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SlotRank
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentLinktermBinding
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.adapter.LinkTermAdapter
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

class LinkTermFragment : BaseFragment(), View.OnClickListener,
    LinkTermAdapter.OnItemSelectListener {
    /**
     * Holds a value only between onCreateView and onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: FragmentLinktermBinding? = null
    /**
     * Stays null if containerActivity was null in onViewCreated, and then every adapter?. call in
     * this class does nothing.
     */
    private var adapter: LinkTermAdapter? = null
    /**
     * Flipped only by toggleEditMode; it decides whether a row tap opens the course or toggles its
     * selection.
     */
    private var editMode = false
    /**
     * Becomes true once a confirmed delete removes rows, and from then on the import reports adopt
     * status 2 instead of 1.
     */
    private var replaceExisting = false
    /**
     * Set before the background import starts, so later taps on llCreateTerm return early.
     */
    private var importing = false
    /**
     * Sets the status bar colour first, then applies it through StatusBarHelper for the attached
     * container.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(containerActivity)
    }
    /**
     * Edit mode shows the delete bar and the left guide and hides back, add and the right guide;
     * normal mode reverses all four. The delete button is reset to disabled on every switch in
     * either direction.
     */
    fun toggleEditMode() {
        editMode = !editMode
        adapter?.setEditMode(editMode)
        setDeleteButtonState(false)
        getBinding().delLayout?.visibility = if (editMode) View.VISIBLE else View.GONE
        getBinding().mTitleLayout?.mBack?.visibility = if (editMode) View.GONE else View.VISIBLE
        getBinding().addCourse?.visibility = if (editMode) View.GONE else View.VISIBLE
        getBinding().mTitleLayout?.mRightGuide?.visibility = if (editMode) View.GONE else View.VISIBLE
        getBinding().mTitleLayout?.mLeftGuide?.visibility = if (editMode) View.VISIBLE else View.GONE
    }
    private fun bindClickListeners() {
        getBinding().run {
            mTitleLayout.mBack.setOnClickListener(this@LinkTermFragment)
            mTitleLayout.mRightGuide.setOnClickListener(this@LinkTermFragment)
            llCreateTerm.setOnClickListener(this@LinkTermFragment)
            delLayout.setOnClickListener(this@LinkTermFragment)
            addCourse.setOnClickListener(this@LinkTermFragment)
            mTitleLayout.mLeftGuide.setOnClickListener(this@LinkTermFragment)
        }
    }
    /**
     * Non-null assertion; call it only while the view exists.
     */
    fun getBinding(): FragmentLinktermBinding {
        return binding!!
    }
    /**
     * 计算课程用于排序的上课时间，没有子表时返回最大值
     */
    fun computeEarliestSlot(
        course: CourseTable,
        subTablesMap: Map<String?, List<CourseSubTable>>
    ): SlotRank {
        // A course with no usable slot gets this rank, so by SlotRank's ordering it sorts at or
        // after every course that has one.
        val emptyRank = SlotRank(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        // Sub-tables are found by matching the course's addTime against the map keys, which come
        // from courseTableAddTime; a null addTime matches sub-tables whose courseTableAddTime is
        // also null.
        val subList = subTablesMap[course.addTime] ?: return emptyRank
        if (subList.isEmpty()) return emptyRank
        // Each sub-table adds one SlotRank per parsed week for each type value; a sub-table with
        // an unknown type, no week list or no begin node adds none.
        val allCombinations: List<SlotRank> = subList.flatMap { sub ->
            // 按上课类型取排序值，自定义类型取其中第一个数字，其它类型不参与排序
            val weekTypes: List<Int> = when (sub.dayStudyType) {
                1000 -> listOf(1)
                1001 -> listOf(1)
                1002 -> listOf(2)
                // Only the first integer is used, so a customStudyStr of "x, 4,7" gives [4]
                // because the unparsable "x" is dropped; null or all-unparsable text gives no type
                // value.
                1003 ->
                    sub.customStudyStr?.split(',')
                        ?.mapNotNull { it.trim().toIntOrNull() }
                        ?.take(1)
                        ?: emptyList()
                else -> emptyList()
            }
            // 每个周次生成一个排序项：类型 → 周次 → 起始节次
            weekTypes.flatMap { w ->
                val weeks = sub.theWeek?.split(',')
                    ?.mapNotNull { it.trim().toIntOrNull() }
                    ?: return@flatMap emptyList<SlotRank>()
                // A missing begin node discards every week of this sub-table.
                val beginNode = sub.dayBeginNode ?: return@flatMap emptyList<SlotRank>()
                // Example: type 1002, theWeek "3, 5", dayBeginNode 2 gives SlotRank(2,3,2) and
                // SlotRank(2,5,2).
                weeks.map { week ->
                    SlotRank(w, week, beginNode)
                }
            }
        }
        // The smallest combination across all sub-tables whose type, week list and begin node
        // all parse decides the rank.
        return allCombinations.minOrNull() ?: emptyRank
    }



    /**
     * Tints the back icon after the base class has applied its own title colours.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setImageTint(
            binding!!.mTitleLayout.mBack,
            R.color.a2_font_main,
        )
    }

    /**
     * Disabled shows the normal icon with the delete colour at alpha 50; enabled shows the
     * selected icon with the full colour and re-enables clicks.
     */
    fun setDeleteButtonState(choose: Boolean) {
        var drawable: Drawable?
        if (!choose) {
            drawable = this.resources.getDrawable(R.mipmap.all_icon_delete_nor)
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            getBinding().courseDelete?.setCompoundDrawables(null, drawable, null, null)

            getBinding().courseDelete?.isEnabled = false
            var colorcolor =
                ColorUtils.getColor(requireContext(), R.color.a10_font_delete_overdue)
            colorcolor = ColorUtils.withAlpha(colorcolor, 50) // 添加半透明效果
            getBinding().courseDelete?.setTextColor(colorcolor)
        } else {
            drawable = this.resources.getDrawable(R.mipmap.all_icon_delete_sele)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            getBinding().courseDelete?.setCompoundDrawables(null, drawable, null, null)

            getBinding().courseDelete?.isEnabled = true
            var colorcolor =
                ColorUtils.getColor(requireContext(), R.color.a10_font_delete_overdue)
            getBinding().courseDelete?.setTextColor(colorcolor)
        }
    }

    /**
     * Orders pairs by their SlotRank alone. sortedWith is stable, so courses with equal ranks keep
     * the order they have in AiTimetableManager.courseTables.
     */
    class FirstRankComparator : Comparator<Pair<CourseTable, SlotRank>> {
        override fun compare(o1: Pair<CourseTable, SlotRank>, o2: Pair<CourseTable, SlotRank>): Int {
            return compareValues(o1.second, o2.second)

        }
    }

    /**
     * Compares the same way as FirstRankComparator; onResume uses it for the re-sort.
     */
    class SecondRankComparator : Comparator<Pair<CourseTable, SlotRank>> {
        override fun compare(o1: Pair<CourseTable, SlotRank>, o2: Pair<CourseTable, SlotRank>): Int {
            return compareValues(o1.second, o2.second)

        }
    }

    /**
     * 自定义课表项选择监听
     */
    override fun onItemSelected(
        pos: Int,
        data: List<CourseTable>
    ) {
        // Taps whose position is outside the list are ignored.
        if (data.size > pos) {
            if (!editMode) {
                val course: CourseTable = data[pos]

                containerActivity?.let { act ->
                    AiTimetableManager.openAiCourseAddWithTime(act, course.addTime?:"")
                }
            } else {
// 多选模式：切换 isSelect，并刷新该条目
                val courseSeletc = data[pos]
                // A null isSelect counts as unselected, so the first tap selects the row.
                courseSeletc.isSelect = !(courseSeletc.isSelect ?: false)

                //更新列表数据
                adapter?.notifyItemChanged(pos)
                //更新删除按钮状态
                adapter?.courseTables?.any { it.isSelect == true }?.let {
                    // Enabled when any row is still selected; if the adapter list is null, the
                    // button keeps its current state.
                    setDeleteButtonState(
                        it
                    )
                }
            }
        }
    }
    override fun onClick(v: View?) {

        if(v == getBinding().mTitleLayout?.mBack){
            // Back asks whether to give up the import; only CancelListener.onRetry actually
            // leaves.
            val newCommonDialog = NewCommonDialog(
                containerActivity,
                CancelListener()
            )
            // If hostActivity is null, no dialog is shown and the tap does nothing.
            newCommonDialog.hostActivity?.also { context ->
                newCommonDialog.show()
                newCommonDialog.setSecondaryButtonText(context.getString(R.string.text_yes))
                newCommonDialog.setPrimaryButtonText(context.getString(R.string.text_no))
                val dialogTitle = context.getString(R.string.text_giveup_link_term_title)
                newCommonDialog.setTitleText(dialogTitle)
                newCommonDialog.hideMessage()
            }
        }else if(v == getBinding().mTitleLayout?.mLeftGuide || v == getBinding().mTitleLayout?.mRightGuide){
            toggleEditMode()
        }else if(v == getBinding().addCourse){
            containerActivity?.let {
                AiTimetableManager.openAiCourseAdd(it)
            }
        }else if(v == getBinding().llCreateTerm){
            // An empty list or an import already running makes the tap do nothing.
            if(importing || adapter?.courseTables.isNullOrEmpty()){
                return
            }
            importing = true
            ThreadUtils.runInBackground {
                // When no new table is needed, the existing term's courses are deleted and its
                // sub-tables marked deleted before the parsed rows are saved under it.
                if (!AiTimetableManager.needNewTable) {
                    val rawTerm = AiTimetableManager.termTable
                    // Requires termTable and its addTime to be non-null here; otherwise the
                    // background task throws.
                    val timetableAddTime = rawTerm!!.addTime!!
                    DbHelper.getCourseDao()?.deleteCoursesByTerm(timetableAddTime)
                    DbHelper.getCourseSubDao()?.markCourseSubsDeletedByTerm(timetableAddTime)
                }
                //先保存
                val rawTerm = AiTimetableManager.termTable
                // The term is saved before courses and sub-tables, and a null term is simply
                // skipped.
                if (rawTerm != null) {
                    DatabaseManager.getInstance().getDao(
                        TermDao::class.java, TermTable::class.java
                    ).saveTerm(rawTerm)
                }
                //保存课程信息
                for (course in AiTimetableManager.courseTables) {
                    DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).saveCourse(course)
                }
                //保存课程连带信息
                for (courseSub in AiTimetableManager.courseSubTables) {
                    DatabaseManager.getInstance()
                        .getDao(CourseSubDao::class.java, CourseSubTable::class.java).saveCourseSub(courseSub)
                }
                // Status 2 if the user deleted any parsed course in this screen, else 1.
                AiTimetableManager.postAdoptStatus(if (replaceExisting) 2 else 1)
                // Must run after the save loops, since they read courseTables and courseSubTables
                // from the manager.
                AiTimetableManager.reset()
                //埋点
                Analytics.onEvent(
                    "Click_ConfirmImport_AITimetableScan",
                    "AI课程表点击确认导入"
                )
                EventBus.getDefault().post(ImportEvent("aiParseSuc"))
                // Closes every activity registered through addActivity, including this fragment's
                // container.
                AiTimetableManager.finishAllActivities()
            }
        }else if(v == getBinding().delLayout){
            //弹出删除对话框
            var courseList = adapter?.courseTables?.filter{
             it.isSelect == true
            }
            // With nothing selected, no dialog is shown.
            if (courseList != null && courseList.isNotEmpty()) {
                val newCommonDialog = NewCommonDialog(
                    containerActivity,
                    object : NewCommonDialog.ButtonListener {
                        // Nothing happens on this button; the selection and edit mode stay as they
                        // were.
                        override fun onDiscard() {

                        }

                        override fun onRetry(dg: Dialog) {
                            //删除选中课程
                            var dataList = adapter?.courseTables
                            if (dataList != null) {
                                val selectedList = dataList.filter{
                                    it.isSelect == true
                                }
                                // Removes from the adapter's own list, then from
                                // AiTimetableManager.courseTables by addTime, so the import saves
                                // only the rows still shown. Their sub-tables are removed from
                                // courseSubTables too.
                                dataList.removeAll(selectedList)
                                // The whole list is refreshed because rows may be removed from
                                // several places at once.
                                adapter?.notifyDataSetChanged()
                                setDeleteButtonState(false)

                                for (course in selectedList) {
                                    AiTimetableManager.courseTables.removeIf {
                                        it.addTime == course.addTime
                                    }
                                    AiTimetableManager.courseSubTables.removeIf {
                                        it.courseTableAddTime == course.addTime
                                    }
                                }

                                // The delete bar is reachable only in edit mode, so this toggle
                                // returns to normal mode.
                                toggleEditMode()
                                replaceExisting = true
                            }
                            dg.dismiss()
                        }
                    })
                newCommonDialog.hostActivity?.also { context ->
                    newCommonDialog.show()
                    val dialogTitle = context.getString(R.string.text_del_link_term_title)
                    newCommonDialog.setTitleText(dialogTitle)
                    newCommonDialog.setSecondaryButtonRes(R.string.delete, R.color.a10_font_delete_overdue)
                    newCommonDialog.hideMessage()
                }
            }

        }
    }

    /**
     * Exits the import flow on confirm by finishing all tracked activities before dismissing; the
     * other button does nothing here.
     */
    class CancelListener() : NewCommonDialog.ButtonListener {
        override fun onDiscard() {
        }

        override fun onRetry(dg: Dialog) {
            AiTimetableManager.finishAllActivities()
            dg.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns rootFrame rather than the binding's root.
        binding = FragmentLinktermBinding.inflate(inflater,container,false)
        return getBinding().rootFrame
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding and removes the hosting activity from the manager's tracked set.
        binding = null
        activity?.let { AiTimetableManager.removeActivity(it) }
    }
    /**
     * 课程有变动时，重新排序更新
     */
    override fun onResume() {
        super.onResume()
        // Re-sorts only when the manager flags a change; the flag is cleared before sorting, so a
        // later resume does not sort again unless something changes.
        if (AiTimetableManager.isCourseChanged()) {
            AiTimetableManager.setCourseChanged(false)
            val courseSubTables = AiTimetableManager.courseSubTables
            // 先按 courseTableAddTime 分组
            val subTableMap = courseSubTables.groupBy { it.courseTableAddTime }
            // 对每个 CourseTable 计算排序用的 SlotRank，然后按此排序取出 CourseTable
            val rankedCourses: List<Pair<CourseTable, SlotRank>> = AiTimetableManager.courseTables
                .map { table ->
                    val slot = computeEarliestSlot(table, subTableMap)
                    Pair<CourseTable, SlotRank>(table, slot)
                }
                .sortedWith(SecondRankComparator())
            // 最终提取出按照 SlotRank 排序的 CourseTable 列表
            var datas: List<CourseTable> = rankedCourses.map { it.first }
            // Replaces the adapter's list with the newly sorted courses.
            adapter?.setData(datas)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().mTitleLayout?.root?.setBackgroundResource(R.color.b1_bg_main)
        getBinding().mTitleLayout?.mTitle?.text =
            ZjzyApplication.getAppContext().getString(R.string.text_link_term)
        getBinding().mTitleLayout?.mRightGuide?.visibility = View.VISIBLE
        getBinding().mTitleLayout?.mRightGuide?.text =
            ZjzyApplication.getAppContext().getString(R.string.text_edit)
        getBinding().llCreateTerm?.also {
            ViewUtils.setAccessibilityLabel(
                it,
                getString(R.string.text_link_term_link)
            )
        }
        // Listeners are bound and the title colour is applied before the list is built.
        bindClickListeners()
        applyTitleColor()
        /**  courseTable排序
         *
         */
        val courseSubTables = AiTimetableManager.courseSubTables
        // 先按 courseTableAddTime 分组
        val subTableMap = courseSubTables.groupBy { it.courseTableAddTime }
        // 对每个 CourseTable 计算排序用的 SlotRank，然后按此排序取出 CourseTable
        val rankedCourses: List<Pair<CourseTable, SlotRank>> =
            AiTimetableManager.courseTables
                .map { table ->
                    val slot = computeEarliestSlot(table, subTableMap)
                    // Same ranking as onResume: each course is paired with its earliest slot, and
                    // pairs that rank the same keep their manager order.
                    Pair<CourseTable, SlotRank>(table, slot)
                }
                .sortedWith(FirstRankComparator())
        // 最终提取出按照 SlotRank 排序的 CourseTable 列表
        var datas = rankedCourses.map { it.first }

        // The recycler, the adapter and the viewed report are set up only when the container
        // exists.
        containerActivity?.let { act ->
            AiTimetableManager.addActivity(act)
            getBinding().recyView?.layoutManager  = LinearLayoutManager(containerActivity,LinearLayoutManager.VERTICAL,false)
            getBinding().recyView?.setHasFixedSize(true)
            adapter = LinkTermAdapter(act)
            getBinding().recyView?.adapter = adapter
            // setData runs before the listener is attached; row taps reach onItemSelected only
            // after the next line.
            adapter?.setData(datas)
            adapter?.setOnItemSelectListener(this)
            //已查阅导入课程表
            AiTimetableManager.postViewed()
        }
        //埋点
        Analytics.onEvent(
            "Page_AITimetableScan_ImportSuccess",
            "AI课程表扫描导入结果页显示"
        )
    }
}
