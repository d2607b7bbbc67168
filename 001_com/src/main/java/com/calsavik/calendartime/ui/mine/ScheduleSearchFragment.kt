/*
 * Runs a schedule search screen: a query typed into autoSearch and confirmed with the keyboard's
 * search action is looked up in both ScheduleDao and UncomingScheduleDao, and the matches become a
 * flat list of ScheduleRecordBean rows. That list lives in records, which setupViews, the text
 * watcher, searchSchedules and the EventBus handler all clear or rebuild before passing it to
 * ScheduleSearchAdapter. Registration with EventBus lasts from onViewCreated to onDestroyView, so
 * a ScheduleChangedEvent reruns the current query while the view exists. The cancel button and
 * back press both hide the keyboard before leaving.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentScheduleSearchBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSearchAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleTimeBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, so onClick has to tell views apart by id.
 */
class ScheduleSearchFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentScheduleSearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so delayed or async work must go
     * through _binding instead.
     */
    private val binding get() = _binding!!
    private var adapter: ScheduleSearchAdapter? = null
    /**
     * Both DAOs are fetched from the DatabaseManager singleton when the fragment is constructed,
     * not when the view is created, and are cast to their concrete types.
     */
    private val scheduleDao: ScheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java) as ScheduleDao
    private val uncomingScheduleDao: UncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java) as UncomingScheduleDao
    /**
     * 原查询结果：正常查询结果。
     */
    private val records = mutableListOf<ScheduleRecordBean>()

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentScheduleSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens per view and is undone in onDestroyView, before binding is set to
        // null.
        EventBus.getDefault().register(this)

        setupViews()
        applyTitleColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setImageTint(binding.ivSearchImg, R.color.e5)
        binding.autoSearch.setHintTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.e5))
        ViewUtils.setTextColorRes(binding.tvSearchCancel, R.color.a2_font_main)
    }

    private fun setupViews() {
        // The adapter gets the fragment and both DAOs as well as the context.
        adapter = ScheduleSearchAdapter(context, this, scheduleDao, uncomingScheduleDao)
        binding.searchRecycler.run {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@ScheduleSearchFragment.adapter
        }
        // Before any query the list holds one entry of type 23 with status 5, and no results.
        records.add(ScheduleRecordBean(23, null, null, 5))
        adapter?.setData(records)
        // The 150 ms delay lets the view settle before focus is requested; _binding?.let skips the
        // call if the view was destroyed in the meantime.
        ThreadUtils.postDelayed({ _binding?.let { showSoftKeyboard(it.autoSearch) } }, 150)
        binding.tvSearchCancel.setOnClickListener(this)
        binding.autoSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field empties the results at once, but typing never starts a
                // search; only the editor action does.
                if (text.toString().isEmpty()) {
                    records.clear()
                    adapter?.resetToEmpty()
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.autoSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Hiding the keyboard happens for any search action, while a blank field runs no
                // query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideKeyboard(binding.autoSearch)
                    if (binding.autoSearch.text.toString().isNotEmpty()) {
                        searchSchedules(binding.autoSearch.text.toString())
                    }
                    // Returning false for the search action leaves it unconsumed, and every other
                    // action id returns true, which marks it as handled.
                    return false
                }
                return true
            }
        })
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Sets the status bar colour each time the fragment is attached to a ContainerActivity,
        // then applies the bar style for that activity.
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyStatusBarStyle(containerActivity)
    }

    private fun searchSchedules(scheduleName: String = "") {
        // Earlier results are dropped first, so each search rebuilds records from scratch rather
        // than appending to the previous query.
        if (records.size != 0) {
            records.clear()
            adapter?.resetToEmpty()
        }
        //日程名称搜索
        val sList = scheduleDao.searchByContent(scheduleName).toMutableList()
        // Both lookups run synchronously on the calling thread, which is the UI thread for the
        // editor action and for the MAIN-mode event handler.
        val uList = uncomingScheduleDao.searchByContent(scheduleName).toMutableList()
        // With no match in either DAO, the list is just one type-22 entry with status 5.
        if (sList.isNullOrEmpty() && uList.isNullOrEmpty()){
            records.add(ScheduleRecordBean(22, null, null, 5))
        } else {
            // The type-24 entry goes to index 0, which is the head of the list because records was
            // cleared above.
            records.add(0, ScheduleRecordBean(24, null, null, -1))
            if (sList.size != 0){
                // The schedule section opens with a type-2 header whose ScheduleTimeBean carries
                // the R.string.schedule label.
                records.add(ScheduleRecordBean(2, null, ScheduleTimeBean(ZjzyApplication.getAppContext().getString(R.string.schedule)), -1))
                sList.forEach {
                    val scheduleAndBirthBean = if (it.repeatType != null && it.repeatType == RepeatType.NONE.value) {
                        ScheduleAndBirthBean(it, null)
                    } else {
                        ScheduleAndBirthBean(it, null)
                    }
                    // Only a finished value of exactly 0 triggers the end-time check; null or any
                    // other value gives status 5.
                    val scheduleRecordBean = if (it.finished != null && it.finished == 0){
                        //未完成的日程按结束时间确定显示状态
                        val endTime: Long = if (it.repeatType != null && it.repeatType == RepeatType.NONE.value) {
                            // A non-repeating schedule uses its own showEndDate, and the !! throws
                            // if that is null.
                            it.showEndDate!!
                        }else {
                            // Repeating schedules have no single end time, so the occurrences from
                            // the day containing beginTime through the end of the day of endTime
                            // are expanded and the first one's showEndDate is used.
                            val scheduleList = ScheduleRepeatUtil.collectRepeatsOnDay(
                                it,
                                scheduleDao.getDayStartTime(it.beginTime!!),
                                ScheduleRepeatUtil.getEndOfMonth(it.endTime!!)
                            )
                            // When no occurrence is found in that range, -1 is used so that the
                            // branch below picks a fallback row.
                            if (scheduleList.isNotEmpty()){
                                scheduleList[0].showEndDate
                            }else {
                                -1L
                            }
                        }

                        // Status 4 if the end time is still ahead, 3 otherwise; for example an
                        // endTime 1000 ms after now gives 4, and one equal to now gives 3 because
                        // the difference is not greater than 0.
                        if (endTime != -1L) {
                            if (endTime - System.currentTimeMillis() > 0) {
                                ScheduleRecordBean(1, scheduleAndBirthBean, null, 4)
                            } else {
                                ScheduleRecordBean(1, scheduleAndBirthBean, null, 3)
                            }
                        } else {
                            // A non-repeating schedule that reaches -1 gets a type-22 entry, which
                            // removeAll below deletes; a repeating one keeps a row with status 5.
                            if (it.repeatType != null && it.repeatType == RepeatType.NONE.value) {
                                ScheduleRecordBean(22, null, null, 5)
                            }else {
                                ScheduleRecordBean(1, scheduleAndBirthBean, null, 5)
                            }
                        }

                    } else {
                        ScheduleRecordBean(1, scheduleAndBirthBean, null, 5)
                    }
                    records.add(scheduleRecordBean)
                }
            }

            if (uList.size != 0) {
                // Matches from UncomingScheduleDao get a type-19 header, then one row each with
                // status 18, built with uncomingModel and no schedule.
                records.add(ScheduleRecordBean(19, null, null, 19))
                uList.forEach {
                    val model = ScheduleAndBirthBean(null, null, uncomingModel = it)
                    records.add(ScheduleRecordBean(1, model, null, 18))
                }
            }

            // This drops the type-22 entries created inside the schedule loop, so they never
            // appear next to real results.
            records.removeAll {
                it.type == 22
            }
            if (records.isEmpty()) {
                records.add(ScheduleRecordBean(22, null, null, 5))
            }
        }
        // The second argument counts only entries with a non-null scheduleBean, so header entries
        // such as types 2, 19 and 24 are left out.
        adapter?.setData(records, records.filter {
            it.scheduleBean != null
        }.size)
    }

    /**
     * 显示软键盘
     */
    fun showSoftKeyboard(editText: EditText?) {
        // A null EditText does nothing.
        if (editText != null) {
            //设置可获得焦点
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            //请求获得焦点
            editText.requestFocus()
            //调用系统输入法
            val inputManager = AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager!!.showSoftInput(editText,0)
        }
    }

    /**
     * 隐藏键盘
     */
    override fun onBackPressed() {
        // windowToken is null while the view is detached, in which case the keyboard is not
        // touched and only the back navigation runs.
        val windowToken = binding.autoSearch.windowToken
        windowToken?.let {
            val inputManager = AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager!!.hideSoftInputFromWindow(it, 0)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // The !! throws on a null view, and ids other than tv_search_cancel are ignored.
        if (v!!.id == R.id.tv_search_cancel) {
            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleChangedEvent) {
        // Every listed key reruns the current non-empty query, so the results follow adds, deletes
        // and refreshes made elsewhere.
        event.action?.let { key ->
            when(key){
                "delete" , "deleteAll","addRepeat", "add" , "refresh" ->{
                    // binding is safe to use here because the subscriber is registered only while
                    // the view exists, and an empty field means there is no query to repeat.
                    if (binding.autoSearch.text.toString().isNotEmpty()) {
                        searchSchedules(binding.autoSearch.text.toString())
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
