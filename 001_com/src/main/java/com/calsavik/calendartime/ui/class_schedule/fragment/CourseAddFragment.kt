/*
 * Builds the screen that creates a new timetable course or edits an existing one: a title, a
 * background colour, and one or more class-hour rows, each with weekdays, a start and end section,
 * a week period, a teacher and a classroom. onViewCreated reads the launch arguments and the
 * term's week and section counts, then initData either adds one blank row or rebuilds a row for
 * each stored sub record. Each row keeps its state in its own views and view tags, and
 * classHourViews holds the rows in display order. The finish button runs saveCourses, which turns
 * the rows into pendingSubTables, checks them, may ask whether teacher and room changes apply to
 * all weeks, and then writes on a background thread. saveFinished then posts refresh events and
 * closes the page; the delete button takes a separate path through saveEditedCourses.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.MonthViewRefreshEvent
import com.calsavik.calendartime.ContextDialogRef
import com.calsavik.calendartime.utils.DialogQueueManager
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.Analytics
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.CourseChangeEvent
import com.calsavik.calendartime.CourseManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DebugUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ControlCenterUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.OnColorSelectListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.setupDualButtons
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.DayStudyTypeEnum
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.databinding.FragmentAddCourseBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.adapter.CourseSelectWeekAdapter
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRedoWeekBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubRelateDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.Random

/**
 * Listens to clicks for the back, finish, colour, add-row and delete buttons through one onClick
 * dispatch; rows bind their own listeners in bindClickListener.
 */
class CourseAddFragment : BaseFragment(), View.OnClickListener {

    /**
     * 课程背景色
     */
    private var monthBackground: String? = null
    //新增课程的添加时间
    private var newAddTime: String? = null
    /**
     * Assigned in onCreateView; the lazy views below and every row method read it, so none of them
     * may run before the view is created.
     */
    lateinit var  binding: FragmentAddCourseBinding
    private var userInfo: UserInfoBean? = null
    private var hasUserInfo: Boolean = false

    /**
     * Read from the "courseType" argument in onViewCreated. It also decides whether newAddTime or
     * courseAddTime becomes each sub record's course key, and whether teacher and room changes are
     * checked on save.
     */
    private var courseType: Int = 0//0 新增课程 非0 编辑课程


    //学期的添加时间
    private var termTableAddTime: String? = null
    //课程的添加时间
    private var courseAddTime: String? = null
    private var courseName: String? = null
    /**
     * Filled from the "dayBeginNode" and "dayEndNode" arguments. Only the first default row of a
     * new course uses these two values.
     */
    var dayBeginNode: Int = 1//开始节次
    var dayEndNode: Int = 1//结束节次
    /**
     * The defaults 22 and 12 apply only when the term lookup in onViewCreated finds no term or the
     * term has null fields.
     */
    var whatTermWeek: Int = 22//每学期周数
    var classNumberOfDay: Int = 12//每天的课程节数
    /**
     * addClassHour passes it to buildWeekListForDate to preselect the weekday of a new course's
     * first row.
     */
    private var courseTime: Long = 0//点击传过来的课的时间
    /**
     * Read from the "whatWeek" argument. It is part of every relateTag and is passed to
     * updateRelatedInfo and markCourseSubDeleted, so per-week changes apply to this week number.
     */
    private var whatWeek: Int = 1//点击传过来的周
    private var whatDay: Int = 1//选中的星期几

    /**
     * Filled by loadCourse only in edit mode; rows are rebuilt from a copy of it sorted by
     * dayBeginNode.
     */
    private var subTables: List<CourseSubTable> = arrayListOf()//记录原来课程的所有子信息
    /**
     * Also acts as a busy flag: saveCourses returns at once while it is not empty. Every error
     * tip, the cancel path of the teacher and room dialog, and saveFinished clear it again.
     */
    private var pendingSubTables: MutableList<CourseSubTable> = arrayListOf()//记录添加删除后即将保存的所有子信息
    /**
     * The DAOs are fetched when the fragment is constructed, before any arguments are read.
     */
    private var termDao = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
    private var courseDao: CourseDao =
        DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java)
    var courseSubDao: CourseSubDao =
        DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
    private var courseSubRelateDao: CourseSubRelateDao =
        DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)

    /**
     * Stays null for a new course or when findCourse returns nothing. saveCourseData checks it
     * before rewriting the course's title and background.
     */
    private var editingCourse: CourseTable? = null //编辑的课程

    /**
     * Lazy, so the first access must come after binding is assigned in onCreateView.
     */
    private val titleEdit: EditText by lazy { binding.courseNameEdit }
    private val courseLayout: LinearLayout by lazy { binding.courseAddOrDeleteLayout }
    /**
     * Both views come from setupDualButtons in onViewCreated. onClick matches them by view id, and
     * the delete view is shown only in edit mode.
     */
    private var addHourView: View? = null
    private var deleteHourView: View? = null

    /**
     * Holds one key per row, built in saveCourses. Two equal keys mean two rows share weekdays,
     * period type, custom weeks and section range, which blocks the save.
     */
    private val conflictKeys: MutableList<String> = ArrayList()

    /**
     * The number written into the label of the next row addClassHour builds. Every caller
     * increments it after adding a row, so it starts at 1 and the first row reads stage 1.
     */
    var stageIndex: Int = 1


    /**
     * Consumes every Enter key event, both down and up, so the title field never receives a line
     * break; Enter also hides the keyboard. Any other key returns false and is handled normally.
     */
    private val onKeyListener =
        View.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //回车时收起键盘
                val inputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    titleEdit.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                true
            } else {
                false
            }
        }


    /**
     * 选中的星期
     */
    private val selectedDays: MutableList<String> = ArrayList()

    /**
     * 自定义上课周
     */
    private var customStudyStr = ""

    /**
     * Set true in saveCourses when an edited row's teacher or room text no longer matches the tag
     * stored when the row was built. It makes saveCourses ask, through showTeacherRoomDialog, how
     * far the change applies.
     */
    private var hasChanged: Boolean = false


    /**
     * Picks the title text and the first rows by mode. A new course gets a random background and
     * one default row. An edited course rebuilds its rows through loadCourse and shows the delete
     * button.
     */
    private fun initData() {
        if (courseType == 0) {//0 新增课程 非0 编辑课程
            binding.titleLayoutBinding.mTitle.text = ZjzyApplication.getAppContext().getString(R.string.text_title_add_course)
            // nextInt(27) gives 0 through 26, so the key runs from "monthbg_color_0" to
            // "monthbg_color_26". setCourseBackground draws nothing for a key missing from the
            // colour map, but the key is still stored.
            val bg: String = "monthbg_color_" + Random().nextInt(27)
            monthBackground = bg
            setCourseBackground(bg)
            deleteHourView?.visibility = View.GONE

            // This key becomes the new CourseTable's addTime and every new sub record's
            // courseTableAddTime, which links them together when saved.
            newAddTime = LoadingHelper.newAddTime()


            // A default row for a new course uses dayBeginNode, dayEndNode and courseTime from the
            // arguments.
            addClassHour()
            stageIndex++
            ViewUtils.setTextColorRes(binding.titleLayoutBinding.mRightGuide, R.color.a4_font_secondary)
        } else {

            binding.titleLayoutBinding.mTitle.text = ZjzyApplication.getAppContext().getString(R.string.text_edit_course)
            binding.courseAddOrDeleteLayout.visibility = View.VISIBLE
            deleteHourView?.visibility = View.VISIBLE

            loadCourse()

            // An edited course already has a title, so the finish label starts theme-coloured.
            ViewUtils.setTextColorRes(binding.titleLayoutBinding.mRightGuide, R.color.a1_theme_main)
        }


    }

    /**
     * 输入内容变化监听器
     *
     */
    private fun initTitleInput() {
        // Only a new course opens the keyboard and focuses the title field; edit mode leaves focus
        // alone.
        if (0 == courseType) {
            HyperLibUtils.showSoftInput(requireActivity())
            titleEdit.isFocusable = true
            titleEdit.isFocusableInTouchMode = true
            titleEdit.requestFocus()
        }
        titleEdit.setOnKeyListener(onKeyListener)
        titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {

                // The text is trimmed before the length check, so surrounding spaces do not count.
                // Only text longer than 100 characters is rewritten, which also drops those
                // spaces.
                var content = (editable?.toString() ?: "").trim()
                // Example: pasting 120 characters keeps the first 100, moves the cursor to the end
                // and shows the toast for 500. setText calls this watcher again, but the text is
                // now 100 characters long, so it does not cut again.
                if (content.length > 100) {
                    content = content.substring(0, 100)
                    titleEdit.setText(content.toCharArray(), 0, content.length)
                    titleEdit.setSelection(content.length)
                    ToastUtils.showAnchoredToast(
                        ZjzyApplication.getAppContext().getString(R.string.text_max_char_num_limit_100),
                        binding.rootContainer,
                        500
                    )
                }


                // A title made only of whitespace trims to empty and keeps the finish label grey.
                // This matches the empty-title check in onClick, which refuses to save.
                if (content.isEmpty()) {
                    ViewUtils.setTextColorRes(binding.titleLayoutBinding.mRightGuide, R.color.a4_font_secondary)
                } else {
                    ViewUtils.setTextColorRes(binding.titleLayoutBinding.mRightGuide, R.color.a1_theme_main)

                }
            }
        })


    }

    /**
     * Sets the status bar to the main background colour when the fragment joins its container
     * activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(ColorUtils.getColor(containerActivity, R.color.b1_bg_main))
        StatusBarHelper.applyStyle(containerActivity)
    }

    /**
     * Recolours the back icon and title, then colours the finish label by the same trimmed-text
     * rule as the title watcher. onViewCreated calls it last, so the label matches the title
     * loadCourse restored.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setIconColor(binding.titleLayoutBinding.mBack, R.color.a2_font_main)
        ViewUtils.setTextColorRes(binding.titleLayoutBinding.mTitle, R.color.a2_font_main)

        var content = (titleEdit.text.toString()).trim()

        if (content.isNotEmpty()) {
            ViewUtils.setTextColorRes(binding.titleLayoutBinding.mRightGuide, R.color.a1_theme_main)
        } else {
            ViewUtils.setTextColorRes(binding.titleLayoutBinding.mRightGuide, R.color.a4_font_secondary)
        }
    }




    /**
     * 课程排序查询
     */
    private fun loadCourse() {
        // The course key from the arguments is looked up. Every branch below adds at least one
        // row, so even a missing course or a course with no sub records opens with one default
        // row.
        editingCourse = courseDao.findCourse(courseAddTime.toString())
        if (null != editingCourse) {
            titleEdit.setText(editingCourse?.title.toString())
            setCourseBackground(editingCourse?.monthBackground.toString())
            // The sub records found under this course key become the rows; each one later keeps
            // its own addTime as its key when saved.
            subTables = courseSubDao.findByCourseTableAddTime(courseAddTime.toString()).toMutableList()

            if (0 != subTables.size) {
                // Rows are added in ascending dayBeginNode order. stageIndex goes up once per row,
                // and refreshStageLabels then renumbers the labels by position.
                subTables.sortedWith(CreateTimeAscComparator()).forEach { item ->
                    addClassHour(item)
                    stageIndex++
                }
                refreshStageLabels()
            } else { //找不到对应的课程子信息 默认手动添加
                addClassHour()
                stageIndex++
            }
        } else { //找不到对应的课程 手动添加
            addClassHour()
            stageIndex++
        }

    }


    /**
     * Orders sub records by dayBeginNode alone. Both values must be non-null, because the non-null
     * assertion throws otherwise.
     */
    private class CreateTimeAscComparator : Comparator<CourseSubTable> {
        override fun compare(o1: CourseSubTable, o2: CourseSubTable): Int {
            return o1.dayBeginNode!!.compareTo(o2.dayBeginNode!!)
        }
    }

    private class CharLimitTextWatcher(
        private val editText: EditText,
        private val fragment: CourseAddFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    private class CharLimitTextWatcherAlt(
        private val editText: EditText,
        private val fragment: CourseAddFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Returning true for the Done action marks it handled, so the EditText's own default handling
     * for Done is skipped. Other actions return false and go on to the default handling.
     */
    private fun bindDoneAction(mEd: EditText) {
        mEd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                true
            } else {
                false
            }
        }
    }




    /**
     * 监听软键盘的状态
     */

    private fun registerKeyboardListener() {
        // Hides the row container while the listener reports the keyboard shown or its height
        // changing. On hide it waits 300 ms and shows the container again only if
        // isControlCenterShowing is false, so a keyboard that comes back within that time leaves
        // it hidden.
        ControlCenterUtils.registerListener(
            getActivity(),
            object : ControlCenterUtils.Listener {
                override fun onShown() {


                        courseLayout.visibility = View.GONE


                }

                override fun onHeightChanged(statusCode: Int) {


                        courseLayout.visibility = View.GONE

                }

                override fun onHidden() {


                        ThreadUtils.postDelayed(
                            {
                                if(!ControlCenterUtils.isControlCenterShowing()) {
                                    courseLayout.visibility = View.VISIBLE
                                }
                            },
                            300L
                        )


                }
            })


    }

    /**
     * 是否没有物理键盘
     */
    private fun isKeyboardShown(): Boolean {
        // Returns true when the configuration reports KEYBOARD_NOKEYS, meaning no hardware
        // keyboard is attached, and false when there is no container activity. It also logs the
        // value.
        val configuration = containerActivity?.resources?.configuration

        val w = (configuration?.keyboard == Configuration.KEYBOARD_NOKEYS)
        containerActivity?.let { DebugUtils.print(it, "nopic: $w") }
        return w
    }


    /**
     * Renumbers every row by position. With exactly one row the header holding the label and
     * delete control is hidden. With two or more rows each header is shown and labelled index + 1,
     * so after the middle row of three is removed the rest read 1 and 2.
     */
    fun refreshStageLabels() {
        if (0 != classHourViews.size) {
            for (index in 0 until classHourViews.size) {
                val mRlMoreClassHour = classHourViews[index].findViewById<RelativeLayout>(R.id.mRlMoreClassHour)!!
                val mTvAddChildStage = classHourViews[index].findViewById<TextView>(R.id.mTvAddChildStage)!!
                if (classHourViews.size == 1) {
                    mRlMoreClassHour.visibility = View.GONE
                } else {
                    if (mRlMoreClassHour.visibility == View.GONE) {
                        mRlMoreClassHour.visibility = View.VISIBLE
                    }
                    mTvAddChildStage.text = ZjzyApplication.getAppContext().getString(R.string.text_stage_one, (index + 1).toString())
                }
            }
        }
    }

    /**
     * addClassHour appends each row here as well as to addCourseLayout. saveCourses,
     * saveEditedCourses and refreshStageLabels walk this list in order, and a new non-default row
     * copies its teacher and room from the last entry.
     */
    val classHourViews: ArrayList<View> = arrayListOf()



    /**
     * 添加课程
     * courseSubTable 为空值，默认加一节课，否则为编辑已有的一节课
     * isDefault 是否直接显示节次，否则需先选择上课时间
     */
    private fun addClassHour(
        courseSubTable: CourseSubTable? = null,
        isDefault: Boolean = true
    ) {

        // Builds one class-hour row in one of three modes. With isDefault and no record it uses
        // the fragment's arguments. With a record it restores that stored sub record. With
        // isDefault false it hides the section picker behind a select-time prompt. Tags carry the
        // row's save data: the prompt's tag is the sub record key, the period tag is the string
        // saveCourses parses, and the teacher and room tags hold the original text used to detect
        // changes.
        val childView = layoutInflater.inflate(R.layout.item_add_child_course, null)
        childView.apply {
            val llp2 = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            var mRlMoreClassHour = findViewById<RelativeLayout>(R.id.mRlMoreClassHour)!!
            var mLlDelClassHour = findViewById<LinearLayout>(R.id.mLlDelClassHour)!!
            var mEdTeacherName = findViewById<EditText>(R.id.mEdTeacherName)!!
            var mEdClassRoom = findViewById<EditText>(R.id.mEdClassRoom)!!
            var mSelectLesson = findViewById<LinearLayout>(R.id.mSelectLesson)!!
            var mSelectPeriod = findViewById<LinearLayout>(R.id.mSelectPeriod)
            var mRvWeekTime = findViewById<RecyclerView>(R.id.mRvWeekTime)!!
            var mTvDayBeginNode = findViewById<TextView>(R.id.mTvDayBeginNode)!!
            var mTvDayEndNode = findViewById<TextView>(R.id.mTvDayEndNode)!!
            var mTvCoursePeriod = findViewById<TextView>(R.id.mTvCoursePeriod)!!
            var mTvAddChildStage = findViewById<TextView>(R.id.mTvAddChildStage)!!
            var mTvSelectSchoolTime = findViewById<TextView>(R.id.mTvSelectSchoolTime)!!
            var mIvDateArrows = findViewById<ImageView>(R.id.mIvDateArrows)
            ViewUtils.setTintColor(mIvDateArrows, R.color.e17)
            var mIvRightIcon = findViewById<ImageView>(R.id.right_icon)
            ViewUtils.setTintColor(mIvRightIcon, R.color.e8)


            // The header and delete control both carry the row root in their tags, so code handed
            // only those views can reach the whole row.
            mRlMoreClassHour.tag = childView
            mLlDelClassHour.tag = childView
            // Uses stageIndex as it is now; callers increment it after this call returns.
            mTvAddChildStage.text = ZjzyApplication.getAppContext().getString(R.string.text_stage_one, stageIndex.toString())
            var customTag: Int = DayStudyTypeEnum.ALL.value
            var daysWeek = listOf<CourseRedoWeekBean>()

            if (isDefault) {
                mTvSelectSchoolTime.visibility = View.GONE
                mSelectLesson.visibility = View.VISIBLE
                if (null == courseSubTable) {

                    // The labels show findClassHourContent text. saveCourses turns that text back
                    // into numbers with findDayOfClassHour, so the label text is the stored value.
                    mTvDayBeginNode.text = CourseManager.INSTANCE.findClassHourContent(classNumberOfDay, dayBeginNode)
                    mTvDayEndNode.text = CourseManager.INSTANCE.findClassHourContent(classNumberOfDay, dayEndNode)
                    daysWeek = CourseManager.INSTANCE.buildWeekListForDate(courseTime)

                    // A new row's period defaults to every week of the term, both in its tag and
                    // in its "week 1 to N" text.
                    mTvCoursePeriod.tag = CourseManager.INSTANCE.periodsToString(whatTermWeek, DayStudyTypeEnum.ALL.value)

                    // A fresh key, so saving this row creates a new sub record rather than
                    // overwriting one.
                    mTvSelectSchoolTime.tag = LoadingHelper.newAddTime()
                    mTvCoursePeriod.text =
                        ZjzyApplication.getAppContext().getString(R.string.text_week_from_1, whatTermWeek.toString())

                    // Empty tags mean the teacher and room started blank, so any text typed later
                    // counts as a change in edit mode.
                    mEdTeacherName.tag = ""
                    mEdClassRoom.tag = ""

                } else {
                    courseName = courseSubTable.addTime
                    mTvDayBeginNode.text = CourseManager.INSTANCE.findClassHourContent(classNumberOfDay, courseSubTable.dayBeginNode ?: 1)
                    mTvDayEndNode.text = CourseManager.INSTANCE.findClassHourContent(classNumberOfDay, courseSubTable.dayEndNode ?: 1)
                    daysWeek =
                        CourseManager.INSTANCE.markSelectedWeeks(courseSubTable.theWeek.toString())
                    // first throws NoSuchElementException when no day in the stored theWeek is
                    // marked selected, so a restored record must name at least one weekday.
                    var daysWhatDay = daysWeek.first { it.isSelect }
                    whatDay = daysWhatDay.whatDay

                    // The key joins the term key, course key, sub key, current week, theWeek,
                    // begin and end sections with "_". For example, week 3, weekday "2" and
                    // sections 1 to 2 end in "_3_2_1_2". A related record found under this key
                    // supplies the teacher and room for this week ahead of the sub record's own
                    // values.
                    var relateTag = "${courseSubTable.termTableAddTime}_" +
                            "${courseSubTable.courseTableAddTime}_" +
                            "${courseSubTable.addTime}_" +
                            "${whatWeek}_" +
                            "${courseSubTable.theWeek}_" +
                            "${courseSubTable.dayBeginNode}_" +
                            "${courseSubTable.dayEndNode}"
                    var relateTai = courseSubRelateDao.findByRelatedTag(relateTag)
                    // Remembers the last restored record; rows added later through the add button
                    // copy its teacher and room.
                    previousSubTable = courseSubTable

                    if (null != relateTai) {
                        if (!relateTai.teacher.isNullOrEmpty()) {
                            mEdTeacherName.setText(relateTai.teacher.toString())
                        }
                        mEdTeacherName.tag = relateTai.teacher ?: ""

                        if (!relateTai.classroom.isNullOrEmpty()) {
                            mEdClassRoom.setText(relateTai.classroom.toString())
                        }
                        mEdClassRoom.tag = relateTai.classroom ?: ""
                    } else {
                        if (!courseSubTable.teacher.isNullOrEmpty()) {
                            mEdTeacherName.setText(courseSubTable.teacher.toString())
                        }
                        mEdTeacherName.tag = courseSubTable.teacher ?: ""

                        if (!courseSubTable.classroom.isNullOrEmpty()) {
                            mEdClassRoom.setText(courseSubTable.classroom.toString())
                        }
                        mEdClassRoom.tag = courseSubTable.classroom ?: ""
                    }


                    // The period text follows dayStudyType: all weeks, odd weeks, even weeks, or a
                    // custom week list. Any other type leaves the layout's own text.
                    if (courseSubTable.dayStudyType == DayStudyTypeEnum.ALL.value) {
                        customTag = DayStudyTypeEnum.ALL.value
                        mTvCoursePeriod.text =
                            ZjzyApplication.getAppContext().getString(R.string.text_week_from_1, whatTermWeek.toString())
                    } else if (courseSubTable.dayStudyType == DayStudyTypeEnum.ODD_WEEK.value) {
                        customTag = DayStudyTypeEnum.ODD_WEEK.value
                        mTvCoursePeriod.text = ZjzyApplication.getAppContext().getString(R.string.text_odd_week)
                    } else if (courseSubTable.dayStudyType == DayStudyTypeEnum.DOUBLE_WEEK.value) {
                        customTag = DayStudyTypeEnum.DOUBLE_WEEK.value
                        mTvCoursePeriod.text = ZjzyApplication.getAppContext().getString(R.string.text_double_week)
                    } else if (courseSubTable.dayStudyType == DayStudyTypeEnum.CUSTOM.value) {
                        customTag = DayStudyTypeEnum.CUSTOM.value

                        // The field is overwritten here and passed to bindClickListener for this
                        // row and every later row as their initial custom period.
                        customStudyStr = courseSubTable.customStudyStr.toString()

                        if (customStudyStr.isNotEmpty()) {
                            var beanList = GsonUtils.toStringList(customStudyStr)

                            // Up to six custom weeks are all listed, joined with "、". From seven
                            // weeks on, only the first five are listed in the longer string, so
                            // six weeks show six names and seven show five.
                            var studyTypeStr = if (beanList.size > 6) {
                                ZjzyApplication.getAppContext().getString(
                                    R.string.week_one_more,
                                    beanList.subList(0, 5).joinToString("、")
                                )
                            } else {
                                ZjzyApplication.getAppContext()
                                    .getString(R.string.week_one, beanList.joinToString("、"))
                            }
                            mTvCoursePeriod.text = studyTypeStr

                        }
                    }
                    // A custom period keeps the raw stored string as its tag; every other type is
                    // encoded with periodsToString for the term's week count.
                    // classifyCustomPeriods turns either form back into a type and a custom string
                    // when saving.
                    if (courseSubTable.dayStudyType == DayStudyTypeEnum.CUSTOM.value) {
                        mTvCoursePeriod.tag = if ((courseSubTable.customStudyStr.isNullOrEmpty())) "" else courseSubTable.customStudyStr.toString()
                    } else {
                        mTvCoursePeriod.tag = CourseManager.INSTANCE.periodsToString(
                            whatTermWeek,
                            courseSubTable.dayStudyType
                        )
                    }

                    // The row keeps the record's own addTime as its key, so saving writes back to
                    // the same sub record.
                    mTvSelectSchoolTime.tag = courseSubTable.addTime
                }
            } else {

                // A row from the add button starts with section 1 labels and the weekday list from
                // markSelectedWeeks("0"), and shows the select-time prompt instead of the section
                // picker. saveCourses refuses to save while that prompt is still visible.
                mTvDayBeginNode.text = CourseManager.INSTANCE.findClassHourContent(classNumberOfDay, 1)
                mTvDayEndNode.text = CourseManager.INSTANCE.findClassHourContent(classNumberOfDay, 1)
                daysWeek = CourseManager.INSTANCE.markSelectedWeeks("0")
                customTag = DayStudyTypeEnum.ALL.value
                mTvSelectSchoolTime.visibility = View.VISIBLE
                mSelectLesson.visibility = View.GONE
                mTvCoursePeriod.text =
                    ZjzyApplication.getAppContext().getString(R.string.text_week_from_1, whatTermWeek.toString())
                mTvSelectSchoolTime.tag = LoadingHelper.newAddTime()
                mTvCoursePeriod.tag = CourseManager.INSTANCE.periodsToString(whatTermWeek, DayStudyTypeEnum.ALL.value)

                // previousSubTable is set only after an edit-mode rebuild; then the new row copies
                // the last restored record's teacher and room instead of the last row's fields.
                if (null != previousSubTable) {
                    var teacher = previousSubTable?.teacher ?: ""
                    var classroom = previousSubTable?.classroom ?: ""
                    mEdTeacherName.setText(teacher)
                    mEdTeacherName.tag = teacher

                    mEdClassRoom.setText(classroom)
                    mEdClassRoom.tag = classroom
                } else {
                    // With no rows yet, get(-1) throws IndexOutOfBoundsException. The catch then
                    // leaves both fields blank with empty tags.
                    try {
                        var view = classHourViews.get(classHourViews.size - 1)
                        var FEt = view.findViewById<EditText>(R.id.mEdTeacherName)!!
                        var FClr = view.findViewById<EditText>(R.id.mEdClassRoom)!!
                        //默认跟随上一个的教室和老师
                        mEdTeacherName.setText(FEt.text.toString())
                        mEdClassRoom.setText(FClr.text.toString())
                        mEdTeacherName.tag = FEt.text.toString()
                        mEdClassRoom.tag = FClr.text.toString()
                    } catch (e: Exception) {
                        mEdTeacherName.tag = ""
                        mEdClassRoom.tag = ""
                    }

                }

            }


            // Seven columns, one cell per weekday.
            mRvWeekTime.layoutManager = GridLayoutManager(this@CourseAddFragment.context, 7)


            // Skins outside the default list get the e2 tint on the row's five icons.
            if (!AppConfig.getDefaultSkins().contains(SkinManager.getInstance().skinName)) {
                findViewById<ImageView>(R.id.img1)!!.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.e2))
                findViewById<ImageView>(R.id.img2)!!.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.e2))
                findViewById<ImageView>(R.id.img3)!!.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.e2))
                findViewById<ImageView>(R.id.img4)!!.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.e2))
                findViewById<ImageView>(R.id.img5)!!.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.e2))
            }



            // Each new row appends its preselected days without clearing the list, so selectedDays
            // can hold days from several rows.
            for (element in daysWeek) {
                if (element.isSelect) {
                    selectedDays.add(element.whatDay.toString())

                }
            }


            // weekAdapter is overwritten by each new row, so the click listener below reads the
            // tapped row's own adapter through mRvWeekTime.
            weekAdapter = CourseSelectWeekAdapter(requireActivity(), daysWeek)
            mRvWeekTime.adapter = weekAdapter

            // The adapter receives the size of selectedDays at this moment, which includes days
            // appended by earlier rows.
            weekAdapter?.setSelectedCount(selectedDays.size)

            // A tap sets whatDay to position + 1, so the third cell gives 3. selectedDays is then
            // refilled from this row's own adapter data, not from weekAdapter.
            weekAdapter?.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    if (selectedDays.size != 0) {
                        selectedDays.clear()
                    }
                    whatDay = (position + 1)
                    (mRvWeekTime.adapter as CourseSelectWeekAdapter).getDataList().run {
                        for (item in this) {
                            if (item.isSelect) {
                                selectedDays.add(item.whatDay.toString())
                            }
                        }
                    }

                }
            })


            // customTag and customStudyStr become each listener's starting period state; only the
            // period listener uses them, to open its dialog preset.
            bindClickListener(childView, mLlDelClassHour, customTag, customStudyStr)
            bindClickListener(childView, mEdTeacherName, customTag, customStudyStr)
            bindClickListener(childView, mEdClassRoom, customTag, customStudyStr)
            bindClickListener(childView, mSelectLesson, customTag, customStudyStr)
            bindClickListener(childView, mSelectPeriod, customTag, customStudyStr)
            bindClickListener(childView, mTvSelectSchoolTime, customTag, customStudyStr)
            mEdTeacherName.addTextChangedListener(CharLimitTextWatcher(mEdTeacherName,this@CourseAddFragment))
            mEdClassRoom.addTextChangedListener(CharLimitTextWatcherAlt(mEdClassRoom,this@CourseAddFragment))
            bindDoneAction(mEdTeacherName)
            bindDoneAction(mEdClassRoom)
            binding.addCourseLayout.addView(childView, llp2)
            classHourViews.add(childView)


        }

    }

    /**
     * Wires one control of a row. The period type and custom string sit in Ref.ObjectRef boxes
     * shared by the click listener and WeekSelectCallback, so a choice made in the dialog is what
     * the next dialog from this row opens with.
     */
    private fun bindClickListener(
        view: View,
        onClickView: View,
        classPeriodType: Int? = DayStudyTypeEnum.ALL.value,
        periodStr: String = ""
    ) {
        val pType = Ref.ObjectRef<Int>().apply { element = classPeriodType }
        val mPeriodStr = Ref.ObjectRef<String>().apply { element = periodStr }

        var childView = view
        // The row's views are looked up once here, and the click listener keeps using these
        // references.
        var mEdTeacherName = childView.findViewById<EditText>(R.id.mEdTeacherName)!!
        var mEdClassRoom = childView.findViewById<EditText>(R.id.mEdClassRoom)!!
        var mTvDayBeginNode = childView.findViewById<TextView>(R.id.mTvDayBeginNode)!!
        var mTvDayEndNode = childView.findViewById<TextView>(R.id.mTvDayEndNode)!!
        var mTvCoursePeriod = childView.findViewById<TextView>(R.id.mTvCoursePeriod)!!
        var mSelectLesson = childView.findViewById<LinearLayout>(R.id.mSelectLesson)!!

        var mTvSelectSchoolTime = childView.findViewById<TextView>(R.id.mTvSelectSchoolTime)!!

        onClickView.setOnClickListener {
            when (onClickView.id) {
                // Tapping a teacher or room field makes it focusable and requests focus.
                R.id.mEdTeacherName -> {
                    mEdTeacherName.isFocusable = true
                    mEdTeacherName.isFocusableInTouchMode = true
                    mEdTeacherName.requestFocus()
                }
                R.id.mEdClassRoom -> {
                    mEdClassRoom.isFocusable = true
                    mEdClassRoom.isFocusableInTouchMode = true
                    mEdClassRoom.requestFocus()
                }
                // Asks for confirmation first; only the confirm action builds DeleteCourseCallback
                // with this listener, the row's prompt view and the row root.
                R.id.mLlDelClassHour -> {
                    DialogUtils.showDeleteClassHourDialog(requireContext()) {
                        DeleteCourseCallback(this, mTvSelectSchoolTime, childView).onConfirm()
                    }

                }
                R.id.mSelectLesson, R.id.mTvSelectSchoolTime -> {//起始时间

                    // isFastClick drops repeated taps, so the dialog cannot open twice.
                    if (LoadingHelper.isFastClick()) return@setOnClickListener
                    HyperLibUtils.hideSoftInput(requireActivity())


                    mEdTeacherName.clearFocus()
                    mEdClassRoom.clearFocus()


                    // The label text is turned back into section numbers, and the dialog receives
                    // zero-based positions: sections 3 to 4 open it at 2 and 3.
                    var beginNode = CourseManager.INSTANCE.findDayOfClassHour(
                        classNumberOfDay,
                        mTvDayBeginNode.text.toString()
                    )
                    var endNode = CourseManager.INSTANCE.findDayOfClassHour(
                        classNumberOfDay,
                        mTvDayEndNode.text.toString()
                    )

                    HyperLibUtils.hideSoftInput(requireActivity())


                    // DateRangeCallback gets the row's picker container, prompt and both section
                    // labels for the dialog's result.
                    CustomDialogUtils.INSTANCE.showClassHourDialog(
                        requireActivity(),
                        classNumberOfDay,
                        beginNode - 1,
                        endNode - 1,
                        DateRangeCallback(mSelectLesson, mTvSelectSchoolTime, mTvDayBeginNode, mTvDayEndNode, this)
                    )
                }
                // A new list on every tap, handed to WeekSelectCallback together with the row's
                // period boxes and period label.
                R.id.mSelectPeriod -> {//课程周期
                    var selStudyType = ArrayList<String>()

                    if (LoadingHelper.isFastClick()) return@setOnClickListener
                    HyperLibUtils.hideSoftInput(requireActivity())


                    mEdTeacherName.clearFocus()
                    mEdClassRoom.clearFocus()

                    // pType and mPeriodStr hold this row's last choice, so the next dialog from
                    // this row reopens with it; the tag, not the text, is what saveCourses parses.
                    CustomDialogUtils.INSTANCE.showCoursePeriodDialog(
                        requireActivity(),
                        whatTermWeek,
                        pType.element!!,
                        mPeriodStr.element ?: "",
                        WeekSelectCallback(selStudyType, this, pType, mTvCoursePeriod, mPeriodStr)
                    )

                }
                else -> {

                }
            }
        }
    }


    /**
     * Replaced by each new row; rows read their own adapter through their RecyclerView.
     */
    private var weekAdapter: CourseSelectWeekAdapter? = null

    private var previousSubTable: CourseSubTable? = null


    /**
     * 保存课程基本信息
     */
    private fun saveCourses() {
        // Turns each row into a CourseSubTable in pendingSubTables and adds a conflict key for it.
        // Any failed check shows a tip that clears both lists and dismisses the loading shown by
        // onClick. A duplicate key blocks the save. In edit mode, a changed teacher or room leads
        // to the teacher and room dialog; otherwise saveCourseAll writes everything.
        if (pendingSubTables.isNotEmpty()) {
            return
        }
        //获取数据
        for (index in 0 until classHourViews.size) {

            var currentView = classHourViews[index]
            var mEdTeacherName = currentView.findViewById<EditText>(R.id.mEdTeacherName)!!
            var mEdClassRoom = currentView.findViewById<EditText>(R.id.mEdClassRoom)!!

            var mTvDayBeginNode = currentView.findViewById<TextView>(R.id.mTvDayBeginNode)!!
            var mTvDayEndNode = currentView.findViewById<TextView>(R.id.mTvDayEndNode)!!
            var mRvWeekTime = currentView.findViewById<RecyclerView>(R.id.mRvWeekTime)!!
            var mTvCoursePeriod = currentView.findViewById<TextView>(R.id.mTvCoursePeriod)!!
            var mTvSelectSchoolTime = currentView.findViewById<TextView>(R.id.mTvSelectSchoolTime)!!
            var mAdapter = mRvWeekTime.adapter as CourseSelectWeekAdapter


            var list = mAdapter.getDataList()

            var strList = arrayListOf<String>()
            for (element in list) {
                if (element.isSelect) {
                    strList.add(element.whatDay.toString())
                }
            }

            // One row without a weekday stops the whole save. Rows already collected are dropped
            // by showSaveSettingsTip, so the next tap starts over.
            if (strList.isEmpty()) {
                ThreadUtils.runOnUiThread {
                    showSaveSettingsTip()
                }
                return
            }

            // A visible select-time prompt means the row's sections were never chosen.
            if(mTvSelectSchoolTime.visibility == View.VISIBLE){
                ThreadUtils.runOnUiThread {
                    showSaveTimeTip()
                }
                return
            }

            var teacherContent = mEdTeacherName.text.toString()
            var classroomContent = mEdClassRoom.text.toString()
            //判断老师和教室是否变化，变化过才需要提示
            if (courseType != 0) {
                var oldTeacherContent = if (null != mEdTeacherName.tag) mEdTeacherName.tag.toString() else ""
                var oldclassroomContent = if (null != mEdClassRoom.tag) mEdClassRoom.tag.toString() else ""
                if (teacherContent != oldTeacherContent || classroomContent != oldclassroomContent) {
                    hasChanged = true
                }
            }

            var subTable = CourseSubTable()
            // A row with a null tag gets a new key, so it saves as a new sub record.
            subTable.addTime = if (null != mTvSelectSchoolTime.tag) mTvSelectSchoolTime.tag.toString() else LoadingHelper.newAddTime()
            // Selected weekdays are joined with commas, so days 1 and 3 give "1,3".
            subTable.theWeek = strList.joinToString(",")
            subTable.dayBeginNode = CourseManager.INSTANCE.findDayOfClassHour(
                classNumberOfDay,
                mTvDayBeginNode.text.toString()
            )
            subTable.dayEndNode =
                CourseManager.INSTANCE.findDayOfClassHour(
                    classNumberOfDay,
                    mTvDayEndNode.text.toString()
                )
            // A new course links its sub records to newAddTime, an edited one to the course key
            // from the arguments.
            subTable.courseTableAddTime = if (courseType == 0) newAddTime else courseAddTime
            subTable.termTableAddTime = termTableAddTime

            // With a null tag the row saves as all weeks of the term.
            var selPeriodPairList =
                if (null != mTvCoursePeriod.tag) {
                    mTvCoursePeriod.tag.toString()
                } else {
                    CourseManager.INSTANCE.periodsToString(whatTermWeek, DayStudyTypeEnum.ALL.value)
                }


            var strPeriodList =
                CourseManager.INSTANCE.classifyCustomPeriods(whatTermWeek, selPeriodPairList)

            subTable.dayStudyType = strPeriodList.first
            subTable.customStudyStr = strPeriodList.second


            subTable.teacher = teacherContent
            subTable.classroom = classroomContent



            // For example, weekdays "1,3", period type, custom string and sections 1 to 2 form one
            // key. Two rows for the same weekdays, weeks and sections produce the same key.
            conflictKeys.add("${subTable.theWeek}_${subTable.dayStudyType}_${subTable.customStudyStr}_${subTable.dayBeginNode}_${subTable.dayEndNode}")

            pendingSubTables.add(subTable)

        }

        // The HashSet drops repeated keys, so a smaller set than the list means two rows collide.
        val allValues: Set<String> = HashSet(conflictKeys)
        if (conflictKeys.size != allValues.size) {
            ThreadUtils.runOnUiThread {
                showRepeatedPeriodTip()
            }

            return

        }

        /**
         * 判断是否编辑过程中发生了变化
         */
        if (courseType != 0 ) {
            // When the first callback gets false, only updateRelatedInfo runs for each pending
            // row, with the current week and the row's first selected weekday. The course title,
            // background and sub records are not rewritten on that path. True goes through
            // saveCourseAll(true). The second callback clears both lists and dismisses the loading
            // so the user can save again.
            if (hasChanged) {
                CustomDialogUtils.INSTANCE.showTeacherRoomDialog(requireActivity(), { isAll ->
                    if (!isAll) {
                        ThreadUtils.runInBackground {
                            for (subTable in pendingSubTables) {
                                var views =
                                    CourseManager.INSTANCE.markSelectedWeeks(subTable.theWeek.toString())
                                val selectedView = views.first { it.isSelect }
                                courseSubDao.updateRelatedInfo(subTable, whatWeek, selectedView.whatDay)
                            }
                            ThreadUtils.runOnUiThread { saveFinished() }
                        }
                    } else {
                        saveCourseAll(true)
                    }
                },
                    {
                        pendingSubTables.clear()
                        conflictKeys.clear()
                        LoadingHelper.dismissLoading()

                    })
                return
            }
        }
        //新增课程或者没有变化时直接保存
        saveCourseAll()

    }

    /**
     * Clears the pending lists and loading before a dialog that cannot be dismissed by tapping
     * outside it; showRepeatedPeriodTip does the same.
     */
    private fun showSaveSettingsTip() {
        pendingSubTables.clear()
        conflictKeys.clear()
        LoadingHelper.dismissLoading()
        DialogUtils.showConfirmDialog(
            requireActivity(),
            ZjzyApplication.getAppContext().getString(R.string.text_save_settings_after_setting),
            "",
            ZjzyApplication.getAppContext().getString(R.string.text_iknow),
            "",
            { },
            cancelable = false
        )
    }

    /**
     * Same reset as the other tips, but the dialog uses showConfirmDialog's default cancelable
     * setting.
     */
    private fun showSaveTimeTip() {
        pendingSubTables.clear()
        conflictKeys.clear()
        LoadingHelper.dismissLoading()
        DialogUtils.showConfirmDialog(
            requireActivity(),
            ZjzyApplication.getAppContext().getString(R.string.text_save_time_after_setting),
            "",
            ZjzyApplication.getAppContext().getString(R.string.text_iknow),
            "",
            { }
        )
    }

    private fun showRepeatedPeriodTip() {
        pendingSubTables.clear()
        conflictKeys.clear()
        LoadingHelper.dismissLoading()
        DialogUtils.showConfirmDialog(
            requireActivity(),
            ZjzyApplication.getAppContext().getString(R.string.text_repeated_periods_time),
            "",
            ZjzyApplication.getAppContext().getString(R.string.text_iknow),
            "",
            { },
            cancelable = false
        )
    }

    /**
     * Runs on the UI thread after a save. It clears pendingSubTables so a later save is not
     * blocked, sends the update broadcast and CourseChangeEvent, refreshes the month view when its
     * filter asks for it, then closes the page.
     */
    private fun saveFinished() {
        LoadingHelper.dismissLoading()
        pendingSubTables.clear()
        UpdateDataReceiver.sendUpdateBroadcast()
        EventBus.getDefault().post(CourseChangeEvent())
        notifyCourseChanged()
        finishPage()
    }

    /**
     * 保存整个课程
     */
    fun saveCourseAll(isAll: Boolean = false) {
        // Moves the database work off the UI thread; saveCourseData hops back to it for
        // saveFinished.
        ThreadUtils.runInBackground {
            saveCourseData(isAll)
        }
    }

    /**
     * A new course is inserted first, and its sub records are written only when the insert returns
     * a row id above 0. An edited course is rewritten only when the title text or background
     * differs from the loaded one. The untrimmed text is compared, so a trailing space counts as a
     * change, while the saved title is trimmed. isAll is passed to every saveCourseSubResetRelated
     * call.
     */
    private fun saveCourseData(isAll: Boolean) {
        if (courseType == 0) {
            val courseTable = CourseTable()
            courseTable.addTime = newAddTime
            courseTable.title = titleEdit.text.toString().trimEnd().trimStart()
            courseTable.monthBackground = monthBackground
            courseTable.termTableAddTime = termTableAddTime
            val rowId = courseDao.saveCourse(courseTable)
            Analytics.onEvent("addCourse", titleEdit.text.toString())
            Analytics.onEvent("Course_CreateClick", "\u8bfe\u7a0b\u8868-\u6210\u529f\u521b\u5efa\u8bfe\u7a0b")
            // A failed insert, which returns 0 or less, skips the sub records but still refreshes
            // alarms and finishes.
            if (rowId > 0L && pendingSubTables.isNotEmpty()) {
                for (subTable in pendingSubTables) {
                    courseSubDao.saveCourseSubResetRelated(subTable, isAll)
                }
            }
        } else {
            val course = editingCourse
            if (course != null && (titleEdit.text.toString() != course.title
                        || monthBackground != course.monthBackground)) {
                val courseTable = CourseTable()
                courseTable.addTime = courseAddTime
                courseTable.title = titleEdit.text.toString().trimEnd().trimStart()
                courseTable.monthBackground = monthBackground
                courseTable.termTableAddTime = course.termTableAddTime
                courseDao.saveCourse(courseTable)
            }
            if (pendingSubTables.isNotEmpty()) {
                for (subTable in pendingSubTables) {
                    courseSubDao.saveCourseSubResetRelated(subTable, isAll)
                }
            }
        }
        // Alarms are refreshed after every save path, then saveFinished runs on the UI thread.
        DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
            .updateAlarm()
        ThreadUtils.runOnUiThread { saveFinished() }
    }

    fun notifyCourseChanged() {
        // The filter string is split on commas and "9" must be a whole entry: "1,9" posts the
        // refresh, "19" does not.
        var isAddCourse = SpManager.getMonthViewFilter().split(",").contains("9")
        if (isAddCourse) {
            val event = MonthViewRefreshEvent()
            event.action = "update"
            EventBus.getDefault().post(event)
        }
    }


    /**
     * Looks the key up in monthBgColorResIds. An unknown key leaves the preview as it was; a known
     * one draws a 7 dp rounded fill in that colour.
     */
    private fun setCourseBackground(logoBg: String) {
        TagLogoRepository.monthBgColorResIds[logoBg]?.run {
            var drawable = GradientDrawable()
            drawable.setColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), this))
            drawable.cornerRadius = DimenUtils.dpToPxInt(7).toFloat()
            binding.selectCourseBg.background = drawable
        }

    }


    /**
     * 删除课程（全部或仅按星期更新）
     */
    private fun saveEditedCourses(
        isAll: Boolean
    ) {

        // Runs on a background thread from onClick. With isAll, every sub record of the course is
        // marked deleted and the course itself is deleted. Otherwise each row becomes a record
        // holding only its key and weekdays. For each, the first selected weekday is used to
        // update related info and then mark that sub record deleted for the current week; rows
        // with no weekday are skipped. The local list here is separate from the pendingSubTables
        // field.
        if (isAll) {
            courseSubDao.markCourseSubsDeletedByCourse(courseAddTime.toString())
            courseDao.deleteCourse(courseAddTime.toString())
            courseSubDao.updateAlarm()
        } else {
            val  pendingSubTables = arrayListOf<CourseSubTable>()
            //获取数据
            for (index in 0 until classHourViews.size) {
                var currentView = classHourViews[index]
                var mRvWeekTime = currentView.findViewById<RecyclerView>(R.id.mRvWeekTime)!!
                var mTvSelectSchoolTime = currentView.findViewById<TextView>(R.id.mTvSelectSchoolTime)!!
                var mAdapter = mRvWeekTime.adapter as CourseSelectWeekAdapter
                var list = mAdapter.getDataList()
                var strList = arrayListOf<String>()
                for (element in list) {
                    if (element.isSelect) {
                        strList.add(element.whatDay.toString())
                    }
                }

                var subTable = CourseSubTable()
                subTable.addTime = mTvSelectSchoolTime.tag.toString()
                subTable.theWeek = strList.joinToString(",")
                pendingSubTables.add(subTable)

            }


            if (!pendingSubTables.isEmpty()) {
                for (item in pendingSubTables) {
                    val courseSubs= CourseManager.INSTANCE.markSelectedWeeks(item.theWeek.toString())
                    val courseSub = courseSubs.firstOrNull { it.isSelect }
                    val courseSubTag = courseSub?.whatDay
                    val courDaySub = courseSubTag

                    if (courDaySub != null) {
                        courseSubDao.updateRelatedInfo(item, whatWeek, courDaySub)
                        courseSubDao.markCourseSubDeleted(item.addTime!!, whatWeek, courDaySub)
                    }

                }
            }


        }
        courseSubDao.updateAlarm()


        // UI work and the close happen back on the UI thread, after the alarm refresh.
        ThreadUtils.runOnUiThread {
            LoadingHelper.dismissLoading()
            UpdateDataReceiver.sendUpdateBroadcast()
            EventBus.getDefault().post(CourseChangeEvent())
            notifyCourseChanged()
            finishPage()
        }
    }


    /**
     * 保存课程
     */
    private fun saveCoursesDelayed() {
        // Runs from the 300 ms delayed post in onClick, after the keyboard is hidden.
        saveCourses()
    }

    private fun scrollToBottom() {
        // fullScroll(FOCUS_DOWN) moves the scroll view to its end so a newly added row is visible.
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // Dispatches by view id. The add and delete buttons are compared through their stored
        // views, because their ids come from setupDualButtons.
        var id = v.id
        if (R.id.mBack == id) {
            finishPage()

        } else if (deleteHourView != null && id == deleteHourView!!.id) {//删除课程

            // isFastClick drops repeated taps. Loading is shown only after the user confirms, and
            // saveEditedCourses dismisses it when done.
            if (LoadingHelper.isFastClick()) return
            CustomDialogUtils.INSTANCE.showCourseDelDialog(requireActivity()) { isAll ->
                LoadingHelper.showLoading(requireActivity())
                ThreadUtils.runInBackground {
                    saveEditedCourses(isAll)
                }
            }


        } else if (R.id.mRightGuide == id) {

            if (LoadingHelper.isFastClick()) return
            // Loading is shown before any check, so every exit must dismiss it: the empty-title
            // branch here, or the tips, dialog cancel and saveFinished after saveCourses.
            LoadingHelper.showLoading(containerActivity)
            var titleContent = (titleEdit.text.toString()).trim()

            if (titleContent.isEmpty()) {
                LoadingHelper.dismissLoading()
                ToastUtils.showAnchoredToast(
                    ZjzyApplication.getAppContext().getString(R.string.text_input_course_name_hint),
                    binding.rootContainer,
                    300
                )
                return
            }
            // When the keyboard is up, it is hidden and the rows are collected 300 ms later;
            // otherwise they are collected at once.
            if (HyperLibUtils.isSoftInputShown(containerActivity!!)) {
                HyperLibUtils.hideSoftInput(containerActivity!!)
                ThreadUtils.postDelayed(
                    {
                        saveCoursesDelayed()
                    }, 300L
                )
            } else {
                saveCourses()
            }


        } else if (R.id.ll_course_edit_bg == id) {
            if (LoadingHelper.isFastClick()) return
            // The dialog opens at the current background key. A chosen key updates monthBackground
            // and the preview, and is written only when the course is saved.
            var mDialog: Dialog = DialogUtils.showCourseColorDialog(requireContext(),  monthBackground ?: "",
                object : OnColorSelectListener {
                    override fun onSelect(period: String?, Path: String?) {
                        if (null != Path) {
                            monthBackground = Path
                            setCourseBackground(Path)
                        }
                    }

                })

            // The dialog and its context are queued as weak references.
            DialogQueueManager.enqueue(ContextDialogRef(WeakReference(getContext()), WeakReference(mDialog)))

        } else if (addHourView != null && id == addHourView!!.id) {//添加上课时间

            // Adds a row in select-time mode, then renumbers all labels. From the second row on,
            // it scrolls to the bottom 150 ms later.
            addClassHour(null, false)
            stageIndex++
            refreshStageLabels()
            if (classHourViews.size >= 2) {
                ThreadUtils.postDelayed(
                    {
                        scrollToBottom()
                    }, 150L
                )
            }

        }
    }


    /**
     * 创建视图
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created first, because every lazy view and row method depends on it.
        binding = FragmentAddCourseBinding.inflate(inflater, container, false)

        // Resize mode lets the window shrink above the soft keyboard.
        getActivity()?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // The user info is loaded on a background thread, so both fields stay at their defaults
        // until that call returns.
        ThreadUtils.runInBackground {
            userInfo = UserManager.apiService.loadUserInfo()
            hasUserInfo = userInfo != null
        }


        return binding.root
    }

    /**
     * 读取学期的周数和每天节数
     */
    fun loadTermSettingsAsync() {
        // Reads the same term values as onViewCreated but on a background thread, so rows built
        // before it returns still use the old counts.
        ThreadUtils.runInBackground {
            val termTable = termDao.findTerm(termTableAddTime)
            if (termTable != null) {
                whatTermWeek = termTable.weeks ?: 22
                classNumberOfDay = termTable.classNum ?: 12
            }
        }
    }

    /**
     * 填充数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle getters return 0 or null for missing keys, so a launch without "courseType" opens
        // in new-course mode.
        if (arguments != null) {
            courseType = arguments!!.getInt("courseType")
            termTableAddTime = arguments!!.getString("termTableAddTime")
            courseAddTime = arguments!!.getString("courseAddTime")

            dayBeginNode = arguments!!.getInt("dayBeginNode")
            dayEndNode = arguments!!.getInt("dayEndNode")
            courseTime = arguments!!.getLong("time")
            whatWeek = arguments!!.getInt("whatWeek")
            // Read before initData so the first class-hour rows below use the term's week count
            // and daily class count.
            termDao.findTerm(termTableAddTime)?.let { termTable ->
                whatTermWeek = termTable.weeks ?: 22
                // The term is read on the calling thread here, so its counts are set before
                // initData builds the first rows.
                classNumberOfDay = termTable.classNum ?: 12
            }
        }

        // setupDualButtons returns the add view first and the delete view second.
        val addDeleteViews = binding.addClassHourLayout.setupDualButtons(
            getString(R.string.text_course_add_other_time),
            R.drawable.icon_add_class_hour,
            R.mipmap.icon_add_delete
        )
        addHourView = addDeleteViews.first
        deleteHourView = addDeleteViews.second

        // initData runs after the buttons exist because it sets the delete button's visibility,
        // and before initTitleInput, which relies on the title initData may have restored.
        initData()
        registerKeyboardListener()
        initTitleInput()

        // The finish label stays visible and the edit label hidden in both modes.
        binding.titleLayoutBinding.mRightGuide.visibility = View.VISIBLE
        binding.titleLayoutBinding.mRightEditData.visibility = View.GONE
        binding.titleLayoutBinding.mRightGuide.text = getString(R.string.finish)

        binding.titleLayoutBinding.mBack.setImageResource(R.mipmap.icon_nav_close)


        binding.titleLayoutBinding.mBack.setOnClickListener(this)
        binding.titleLayoutBinding.mRightGuide.setOnClickListener(this)

        binding.courseEditBgLayout.setOnClickListener(this)
        addHourView?.setOnClickListener(this)
        deleteHourView?.setOnClickListener(this)
        // Called last so the finish label's colour reflects the title text already in the field.
        applyTitleColor()

    }

    /** Redraws the home-screen widgets after the timetable changed. */
    fun refreshWidget() = WidgetDataManager.updateAllWidgets()
}
