/*
 * Builds a four-page repeat picker: page 0 selects weekdays, page 1 sets a count per week, page 2
 * selects days of the month and page 3 sets a count per month. The constructor calls bindViews
 * first, which fills in defaults and finds the pager, and then setupViews, which builds all four
 * pages and attaches the pager adapter. Each page's controls write straight into the shared lists,
 * count strings and description fields. dispatchResult then hands all of that state, plus the
 * current page index, to a caller-supplied listener. Page changes resize the view through
 * animateHeight and are forwarded to an optional OnPageChangeListener2.
 */
package com.calsavik.calendartime.ui.target.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.showToast

class TargetRepeateView(
    var mCtx: Context,
    var mWeekRegularList: ArrayList<String>,
    private var mWeekRandomString: String,
    var mMonthRegularList: ArrayList<String>,
    private var mMonthRandomString: String,
    private val umTag: String,
    private val logoBg: String? = null,
) : FrameLayout(mCtx) {
    /**
     * The container that page views are inflated against. They are inflated with attachToRoot
     * false, so this only supplies layout parameters.
     */
    private var rootLayout: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var pageListener: OnPageChangeListener2? = null
    /**
     * One prebuilt view per pager page, indexed as page 0 to 3 in the order the four init methods
     * fill them. The pager adapter reuses these same instances, so each page keeps its inflated
     * state while paging.
     */
    private var frequencyViews = arrayOfNulls<View>(4)
    /**
     * Human-readable summaries rebuilt on each selection change and returned by dispatchResult.
     * They start empty and are filled while the regular pages are initialised.
     */
    private var weekDescription = ""
    private var monthDescription = ""
    /**
     * Inflating with this view as root and attachToRoot true returns the root, so mView is this
     * view itself.
     */
    private lateinit var mView: View

    init {
        mView = LayoutInflater.from(mCtx).inflate(R.layout.view_target_repeat_new, this)
        mView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // bindViews must run first because it fills in default values and finds viewPager, and
        // setupViews relies on both.
        bindViews()
        setupViews()
        setBackgroundColor(resources.getColor(R.color.a4_font_secondary))
    }

    /**
     * Enables the minus and plus buttons according to the weekly range 1..7. For example, i=1
     * disables minus only, i=7 disables plus only, and any other value enables both.
     */
    private fun updateWeekButtons(h1: FrameLayout, h2: FrameLayout, i: Int){
        when (i){
            1 -> {
                h1.setEnabled(false)
                h2.setEnabled(true)
            }
            7 -> {
                h1.setEnabled(true)
                h2.setEnabled(false)
            }
            else -> {
                h1.setEnabled(true)
                h2.setEnabled(true)
            }
        }
    }

    /**
     * Same as updateWeekButtons but for the monthly range 1..31.
     */
    private fun updateMonthButtons(h1: FrameLayout, h2: FrameLayout, i: Int){
        when (i){
            1 -> {
                h1.setEnabled(false)
                h2.setEnabled(true)
            }
            31 -> {
                h1.setEnabled(true)
                h2.setEnabled(false)
            }
            else -> {
                h1.setEnabled(true)
                h2.setEnabled(true)
            }
        }
    }

    /**
     * Fills page 1 with a stepper that changes the times-per-week count, kept in mWeekRandomString
     * as text.
     */
    private fun initWeekRandomView() {
        val stub: ViewStub = frequencyViews[1]!!.findViewById(R.id.vs_frequency)
        stub.layoutResource = R.layout.item_random_label_new
        val view: View = stub.inflate()
        val leftBtn = view.findViewById(R.id.iv_minus) as FrameLayout
        val rightBtn = view.findViewById(R.id.iv_plus) as FrameLayout
        val randomDay = view.findViewById(R.id.tv_count) as TextView
        val tv_count_hint = view.findViewById(R.id.tv_count_hint) as TextView
        ImageLoader.applyThemeText(randomDay, logoBg)
        ImageLoader.applyThemeText(tv_count_hint, logoBg)

        // bindViews has already replaced an empty string with "1". An empty string here would
        // leave whatever text the layout provides.
        if (mWeekRandomString.isNotEmpty()) {
            randomDay.text = mWeekRandomString
        }
        // The fallback of 2 applies only if the stored string is not a number.
        val randomNum = mWeekRandomString.toIntOrNull() ?: 2
        updateWeekButtons(leftBtn, rightBtn, randomNum)

        leftBtn.setOnClickListener {
            // The current value is read back from the TextView, so the displayed text is the
            // source of truth and must stay numeric.
            var num = randomDay.text.toString().toInt()
            if (num > 1) {
                num--
                randomDay.text = num.toString()
                mWeekRandomString = num.toString()
            }
            updateWeekButtons(leftBtn, rightBtn, num)
            Analytics.onEvent(umTag, "重复周期")
            Analytics.onEvent("RepetitioncycleClick", "周随机")
        }

        rightBtn.setOnClickListener {
            var num = randomDay.text.toString().toInt()
            if (num < 7) {
                num += 1
                randomDay.text = num.toString()
            } else {
                // At the upper bound the count stays at 7 and a toast explains the limit. The
                // string is still rewritten with the same value.
                mCtx.showToast(context.getString(R.string.randomly_up_to_7_times_a_week))
            }
            mWeekRandomString = num.toString()
            updateWeekButtons(leftBtn, rightBtn, num)
            Analytics.onEvent(umTag, "重复周期")
            Analytics.onEvent("RepetitioncycleClick", "周随机")
        }
    }

    /**
     * Fills page 0 with a 7-column grid of weekdays, preselected from mWeekRegularList. Values
     * "1".."7" map to grid positions 0..6 of the Monday-first day array.
     */
    private fun initWeekRegularView() {
        val frequencyView1 = frequencyViews[0]
        val stub: ViewStub = frequencyView1!!.findViewById(R.id.vs_frequency)
        stub.layoutResource = R.layout.item_regular_label_new
        val view: View = stub.inflate()
        val topFrameLayout = view.findViewById<FrameLayout>(R.id.topFrameLayout)
        topFrameLayout.visibility = View.GONE
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_content)
        val list = ZjzyApplication.instance().getResources().getStringArray(R.array.week_string_array_small_mon_start)
        val daysList = ArrayList<RepeateDayBean>(list.size)
        var days = ""
        // week counts every entry in the list, including unrecognised ones. dayFlag counts the
        // recognised ones and becomes the adapter's initial selected count. workdayFlag counts
        // only "1" to "5".
        var week = 0
        var dayFlag = 0
        var workdayFlag = 0
        for (i in list) daysList.add(RepeateDayBean(i, false))
        for (i in mWeekRegularList) {
            week++
            when (i) {
                "1" -> {
                    dayFlag++
                    daysList[0].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day1) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_mon) + ZjzyApplication.instance().getString(R.string.text_comma)
                    workdayFlag++
                }
                "2" -> {
                    dayFlag++
                    daysList[1].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day2) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_tue) + ZjzyApplication.instance().getString(R.string.text_comma)
                    workdayFlag++
                }
                "3" -> {
                    dayFlag++
                    daysList[2].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day3) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_wed) + ZjzyApplication.instance().getString(R.string.text_comma)
                    workdayFlag++
                }
                "4" -> {
                    dayFlag++
                    daysList[3].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day4) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_thu) + ZjzyApplication.instance().getString(R.string.text_comma)
                    workdayFlag++
                }
                "5" -> {
                    dayFlag++
                    daysList[4].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day5) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_fri) + ZjzyApplication.instance().getString(R.string.text_comma)
                    workdayFlag++
                }
                "6" -> {
                    dayFlag++
                    daysList[5].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day6) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_saturday) + ZjzyApplication.instance().getString(R.string.text_comma)
                }
                "7" -> {
                    dayFlag++
                    daysList[6].isSelect = true
                    weekDescription += ZjzyApplication.instance().getString(R.string.text_every_day7) + ZjzyApplication.instance().getString(R.string.text_comma)
                    days += ZjzyApplication.instance().getString(R.string.text_sun) + ZjzyApplication.instance().getString(R.string.text_comma)
                }
            }
        }
        // Drops the trailing separator character added after the last day.
        if (!weekDescription.isNullOrBlank())
            weekDescription = weekDescription.substring(0, weekDescription.length - 1)
        if (!days.isNullOrBlank()) days.substring(0, days.length - 1)

        ImageLoader.resolveLogoColor(ColorUtils.getColor(context, R.color.a1_theme_main), logoBg)
        // A full list of seven entries gets the every-day label. For example,
        // ["1","2","3","4","5"] gives week=5 and workdayFlag=5, which selects the working-day
        // label instead of the joined list.
        if (week == 7)  weekDescription = ZjzyApplication.instance().getString(R.string.text_repeat_day) else
            if (workdayFlag == 5 && week == 5) weekDescription = ZjzyApplication.instance().getString(R.string.text_repeat_workday)

        // Layout managers with both scroll directions disabled, so the grid shows all items at
        // once inside the pager page.
        recyclerView.layoutManager = object : GridLayoutManager(context, 7) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        // toMutableList copies the list but not the beans, so the adapter's toggles change the
        // same RepeateDayBean objects that daysList holds and that the listener below scans.
        recyclerView.adapter = MyRepeatAdapter(context, daysList.toMutableList(), dayFlag, object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                Analytics.onEvent(umTag, "重复周期")
                Analytics.onEvent("RepetitioncycleClick", "周定期")
                // Rebuilds the list and description from scratch in grid order. The result is
                // therefore always sorted, whatever order the user tapped in.
                weekDescription = ""
                mWeekRegularList.clear()
                var day = ""
                var alldays = 0
                var workdays = 0
                for ((idx,v) in daysList.withIndex()) {
                    if (v.isSelect) {
                        alldays++
                        mWeekRegularList.add("${idx+1}")
                        day += "周${v.content}，"
                        weekDescription += "每周${v.content}，"
                        // Counts selected days whose label is neither of the two weekend labels,
                        // so that exactly five such days, and nothing else, yields the working-day
                        // label.
                        if (v.content != "日" && v.content != "六") workdays++
                    }
                }
                if (!day.isNullOrBlank()) day = day.substring(0, day.length - 1)
                if (!weekDescription.isNullOrBlank()) weekDescription = weekDescription.substring(0, weekDescription.length - 1)
                if (alldays == daysList.size) {
                    weekDescription = "每天"
                } else {
                    if (workdays == 5 && alldays == 5) weekDescription = "每个工作日"
                }
            }
        })
    }

    /**
     * The page index tells the caller which of the four modes is active. All seven values are
     * passed regardless of the page. currentItem is force-unwrapped, so this must run after
     * bindViews has found the pager.
     */
    fun dispatchResult(callback: OnRepeatResultListener) {
        callback.onRepeatResult(viewPager?.currentItem!!, mWeekRegularList, weekDescription, mWeekRandomString, mMonthRegularList, monthDescription, mMonthRandomString)
    }

    /**
     * Animates this view's height from its current pixel height to the target over 100 ms. It
     * writes the height into the layout params on every frame and requests a new layout.
     */
    private fun animateHeight(position: Int) {
        // The monthly day grid (page 2) needs a taller view than the other pages
        val heightAnimator: ValueAnimator = if (position == 2) {
            ValueAnimator.ofInt(height, dpToPxInt(mCtx, 284))
        } else {
            ValueAnimator.ofInt(height, dpToPxInt(mCtx, 74))
        }
        heightAnimator.addUpdateListener { valueAnimator ->
            val heightValue = valueAnimator.animatedValue as Int
            // The cast requires the layout params to stay FrameLayout.LayoutParams, as set in the
            // constructor.
            val animatedLayoutParams = mView.layoutParams as FrameLayout.LayoutParams
            animatedLayoutParams.height = heightValue
            mView.requestLayout()
        }
        heightAnimator.duration = 100
        heightAnimator.start()
    }

    private fun setupViews() {
        val inflater = LayoutInflater.from(context)
        // All four page views are created before any init method runs, because each init method
        // indexes frequencyViews and force-unwraps the entry.
        for (i in frequencyViews.indices)
            frequencyViews[i] = inflater.inflate(R.layout.item_target_frequency_label_new, rootLayout, false)
        initWeekRegularView()
        initWeekRandomView()
        initMonthRegularView()
        initMonthRandomView()
        viewPager!!.adapter = MyAdapter()
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                // The height animation runs before the external listener is told about the new
                // page.
                animateHeight(i)
                pageListener?.onPageChanged(i)
                super.onPageSelected(i)
            }
        })
    }

    fun setOnPageChange(pageListener: OnPageChangeListener2) {
        this.pageListener = pageListener
    }

    /**
     * Switches page with a smooth scroll and also animates the height directly. The page-change
     * callback may animate the height as well if the page actually changes.
     */
    fun setPagePos(position: Int) {
        viewPager?.setCurrentItem(position, true)
        animateHeight(position)
    }

    /**
     * Fills page 3 with the monthly stepper. It mirrors initWeekRandomView with the upper bound 31
     * and stores the count in mMonthRandomString.
     */
    private fun initMonthRandomView() {
        val stub: ViewStub = frequencyViews[3]!!.findViewById(R.id.vs_frequency)
        stub.layoutResource = R.layout.item_random_label_new
        val view: View = stub.inflate()

        val leftBtn = view.findViewById(R.id.iv_minus) as FrameLayout
        val rightBtn = view.findViewById(R.id.iv_plus) as FrameLayout
        val randomDay = view.findViewById(R.id.tv_count) as TextView
        val tv_count_hint = view.findViewById(R.id.tv_count_hint) as TextView

        if (mMonthRandomString.isNotEmpty()) {
            randomDay.text = mMonthRandomString
        }
        val randomNum = mMonthRandomString.toIntOrNull() ?: 2
        updateMonthButtons(leftBtn, rightBtn, randomNum)
        ImageLoader.applyThemeText(randomDay, logoBg)
        ImageLoader.applyThemeText(tv_count_hint, logoBg)

        leftBtn.setOnClickListener {
            var num = randomDay.text.toString().toInt()
            if (num > 1) {
                num--
                randomDay.text = num.toString()
                mMonthRandomString = num.toString()
            }
            updateMonthButtons(leftBtn, rightBtn, num)
            Analytics.onEvent(umTag, "重复周期")
            Analytics.onEvent("RepetitioncycleClick", "月随机")
        }

        rightBtn.setOnClickListener {
            var num = randomDay.text.toString().toInt()
            if (num < 31) {
                num++
                randomDay.text = num.toString()
            } else {
                mCtx.showToast(context.getString(R.string.up_to_31_times_a_month))
            }
            mMonthRandomString = num.toString()
            updateMonthButtons(leftBtn, rightBtn, num)
            Analytics.onEvent(umTag, "重复周期")
            Analytics.onEvent("RepetitioncycleClick", "月随机")
        }
    }

    /**
     * Fills page 2 with a 31-day grid. Its select-all toggle is driven by allSelect, which both
     * the grid listener and the toggle update.
     */
    private fun initMonthRegularView() {
        val frequencyView1 = frequencyViews[2]
        val stub: ViewStub = frequencyView1!!.findViewById(R.id.vs_frequency)
        stub.layoutResource = R.layout.item_regular_label_new
        val view: View = stub.inflate()
        val recyclerView = view.findViewById(R.id.rv_content) as RecyclerView
        val selectAll = view.findViewById(R.id.tv_select_all) as TextView
        recyclerView.layoutManager = object : GridLayoutManager(context, 7) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        val days = ArrayList<RepeateDayBean>()
        for (i in 1..31) days.add(RepeateDayBean("$i", false))
        var dayNum = 0
        var rowNum = 0
        var dayStr = ""
        var allSelect = false
        // Each stored value must parse to an integer from 1 to 31, because it is used directly as
        // a 1-based index into days.
        for (i in mMonthRegularList) {
            dayNum++
            rowNum++
            days[i.toInt()-1].isSelect = true
            monthDescription += "$i,"
            // Only the first seven entries go into dayStr.
            if (dayNum <= 7) dayStr += "$i、"
        }
        if (!monthDescription.isNullOrBlank()) monthDescription = monthDescription.substring(0, monthDescription.length-1)
        if (!dayStr.isNullOrBlank()) dayStr.substring(0, dayStr.length-1)

        // With all 31 days stored, which is the default from bindViews, the description becomes
        // the every-day label and the toggle offers to clear the selection.
        if (dayNum >= 31) {
            monthDescription = "每天"
            selectAll.text = context.resources.getString(R.string.target_repeat_not_select_all_hint)
            allSelect = true
        } else {
            selectAll.text = context.resources.getString(R.string.target_repeat_select_all_hint)
            allSelect = false
        }

        // rowNum equals the number of stored entries and seeds the adapter's selected count, which
        // guards against deselecting the last day.
        val adapter = MyRepeatAdapter(context, days, rowNum, object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                Analytics.onEvent(umTag, "重复周期")
                Analytics.onEvent("RepetitioncycleClick", "月定期")
                var day = ""
                monthDescription = ""
                mMonthRegularList.clear()

                var select = 0
                var text = 0
                for (i in 0..days.lastIndex) {
                    if (days[i].isSelect) {
                        mMonthRegularList.add("${i+1}")
                        select++
                        if (text <= 7) {
                            day += "${i+1}、"
                            text++
                        }
                        monthDescription += "${i+1},"
                    }
                }

                // Keeps the select-all toggle label and allSelect in step with manual taps. For
                // example, tapping the last unselected day brings select to 31 and switches the
                // toggle to its clear mode.
                if (select == 31) {
                    allSelect = true
                    selectAll.text = context.resources.getString(R.string.target_repeat_not_select_all_hint)
                } else {
                    allSelect = false
                    selectAll.text = context.resources.getString(R.string.target_repeat_select_all_hint)
                }
                if (!day.isNullOrBlank()) day = day.substring(0, day.length-1)
                if (!monthDescription.isNullOrBlank()) monthDescription = monthDescription.substring(0, monthDescription.length-1)

                if (select == days.size) {
                    monthDescription = "每天"
                }
                // Notifies the page listener with page 2 after each change, even though the page
                // itself has not changed.
                pageListener?.onPageChanged(2)
            }
        })
        recyclerView.adapter = adapter

        selectAll.setOnClickListener {
            if (allSelect == true) {
                // The adapter keeps its own selected count. It must be reset to match the new
                // selection, otherwise its minimum-one check would use a stale number.
                adapter.resetSelectNum(1)
                mMonthRegularList.clear()
                for (i in days) i.isSelect = false
                // At least one day must stay selected, so the first day is kept.
                days[0].isSelect = true
                mMonthRegularList.add(days[0].content)
                monthDescription = days[0].content
                // A full refresh is needed because every cell's state changed, not just one
                // position.
                adapter.notifyDataSetChanged()
                selectAll.text = context.resources.getString(R.string.target_repeat_select_all_hint)
                allSelect = false
            } else {
                // Selects all 31 days and stores them in order as "1".."31".
                adapter.resetSelectNum(31)
                mMonthRegularList.clear()
                for (i in days){
                    i.isSelect = true
                    mMonthRegularList.add(i.content)
                }
                monthDescription = "每天"
                adapter.notifyDataSetChanged()
                selectAll.text = context.resources.getString(R.string.target_repeat_not_select_all_hint)
                allSelect = true
            }
            pageListener?.onPageChanged(2)
        }
    }

    /**
     * Fills in defaults before any page is built. Empty counts become "1", and empty day lists
     * become every day (1..7 for weeks and 1..31 for months).
     */
    private fun bindViews() {
        if (mWeekRandomString.isEmpty()) mWeekRandomString = "1"
        if (mMonthRandomString.isEmpty()) mMonthRandomString = "1"
        if (mMonthRegularList.isEmpty()) for (i in 1..31) mMonthRegularList.add(i.toString())
        if (mWeekRegularList.isEmpty()) for (i in 1..7) mWeekRegularList.add(i.toString())
        rootLayout = mView.findViewById(R.id.ll_root)
        viewPager = mView.findViewById(R.id.vp_content)
        ImageLoader.resolveLogoColor(context.resources.getColor(R.color.a1_theme_main), logoBg)
    }

    /**
     * Serves the four prebuilt views directly. instantiateItem adds the stored view and
     * destroyItem removes it, so pages are never recreated and keep their widgets and listeners.
     */
    inner class MyAdapter : PagerAdapter() {
        override fun getCount(): Int = frequencyViews.size
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(frequencyViews[position])
            return frequencyViews[position]!!
        }
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(frequencyViews[position])
    }

    /**
     * Grid adapter for day cells. mSelectNum tracks how many cells are selected so that a tap
     * cannot deselect the last one. The adapter changes the beans in mData directly and then calls
     * mItemClickListener.
     */
    inner class MyRepeatAdapter(
        var mCtx: Context,
        var mData: List<RepeateDayBean>,
        var mSelectNum: Int,
        var mItemClickListener: OnItemClickListener? = null,
    ) : RecyclerView.Adapter<MyRepeatAdapter.RepeatViewHolder>() {
        var mInflater: LayoutInflater = LayoutInflater.from(mCtx)

        override fun getItemCount(): Int = mData.size
        override fun onBindViewHolder(holder: RepeatViewHolder, position: Int) {
            val bean = mData[position]
            // Selection drives both the view's selected state and the text colour, which is white
            // when selected and light gray otherwise. The theme background is then applied.
            holder.textView?.isSelected = bean.isSelect
            holder.textView.text = bean.content
            if (bean.isSelect) {
                holder.textView.setTextColor(Color.WHITE)
            } else {
                holder.textView.setTextColor(context.getColorInt(R.color.color_light_gray))
            }
            ImageLoader.applyThemeBackground(holder.textView,logoBg)
            // The click listener is set again on every bind, so it always captures the current
            // bean and position.
            holder.textView?.setOnClickListener {
                onItemClick(bean, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatViewHolder {
            return RepeatViewHolder(mInflater.inflate(R.layout.item_repeate_day_label, parent, false))
        }

        /**
         * Deselecting first decrements the count. If nothing would remain, it restores the count
         * and shows a toast instead. For example, mSelectNum=1 becomes 0, the check fails, it
         * returns to 1 and the cell stays selected. Selecting always succeeds and increments the
         * count.
         */
        private fun onItemClick(bean: RepeateDayBean, position: Int) {
            if (bean.isSelect) {
                // At least one day must stay selected
                if (--mSelectNum > 0) {
                    mData[position].isSelect = !bean.isSelect
                    // The listener runs after the bean is toggled, so its rescan of the data sees
                    // the new state.
                    mItemClickListener?.onItemClick(position)
                    notifyItemChanged(position, null)
                } else {
                    mSelectNum += 1
                    mCtx.showToast(context.getString(R.string.please_choose_at_least_one_day_to_repeat))
                }
            } else {
                ++mSelectNum
                mData[position].isSelect = !bean.isSelect
                mItemClickListener?.onItemClick(position)
                notifyItemChanged(position, null)
            }
        }

        inner class RepeatViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var textView = itemView.findViewById<TextView>(R.id.tv_content)
        }

        /**
         * Lets the owner resynchronise the selected count after changing selection in bulk,
         * outside onItemClick.
         */
        fun resetSelectNum(num: Int) {
            mSelectNum = num
        }
    }

    /**
     * Mutable day cell: a display label plus its selected flag, shared between the owner's lists
     * and the grid adapter.
     */
    data class RepeateDayBean(
        var content: String,
        var isSelect: Boolean = true
    )

    /**
     * Called after a grid cell has been toggled, with the tapped position.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Receives the selected page index from the pager. It is also called with 2 after monthly grid
     * changes.
     */
    interface OnPageChangeListener2 {
        fun onPageChanged(position: Int)
    }

    /**
     * Receives the active page index and all weekly and monthly state from dispatchResult.
     */
    interface OnRepeatResultListener {
        fun onRepeatResult(
                position: Int,
                weekRegularList: ArrayList<String>?,
                weekDescription: String?,
                weekRandomString: String?,
                monthRegularList: ArrayList<String>?,
                monthDescription: String?,
                monthRandomString: String?
        )
    }
}
