/*
 * Shows a year-end summary as a vertical pager of pages, with a progress bar while data loads and
 * a share action on the final page. onViewCreated wires the pager and its listeners, then on a
 * background thread queries several DAOs and the user info; a failed query yields no data and its
 * page is skipped. When the second animateProgress run passes its end, its callback builds the
 * parallel titles and items lists in a fixed order and hands items to the YearSummaryAdapter. The
 * share path in onClick and the page callbacks both read those lists, so they depend on loading
 * having filled them.
 */
package com.calsavik.calendartime.summary

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.SummaryCache
import com.calsavik.calendartime.SummaryItem
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.bumptech.glide.request.transition.Transition
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.databinding.FragmentYearSummaryBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.schedule.bean.Max2023SchduleBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.target.ShareHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.joda.time.DateTime
import kotlin.math.min

/**
 * Implements View.OnClickListener itself, so the close icon and the share text go through one
 * handler that tells them apart by view identity.
 */
class YearSummaryFragment: BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before that.
     */
    lateinit var mFragmentBinding: FragmentYearSummaryBinding

    /**
     * Pages in display order. Each entry is added together with the title at the same index in
     * titles, and once loading finishes the last entry is the result page.
     */
    var items: MutableList<SummaryItem> = ArrayList()

    /**
     * Analytics titles indexed by pager position, kept the same length as items.
     */
    var titles: MutableList<String> = ArrayList()

    //每 2ms 推进一次加载进度，超过 end 后回调 cbk
    fun animateProgress(start: Int, end:Int, cbk:()->Unit){
        // Both calls from onViewCreated post to this handler, and the 80..100 run can start while
        // the 20..80 run is still stepping. The check below only raises the bar, which keeps the
        // two runs from pulling it backwards. Each step waits at least 2ms, so 80..100 takes 21
        // steps, about 42ms or more, before cbk fires.
        val handler = ThreadUtils.mainHandler
        // Local to this call, so overlapping runs each keep their own counter.
        var progress = start
        val runnable = object : Runnable {
            override fun run() {
                // The callback runs once progress passes end, so end itself is painted before cbk
                // fires. The runnable stops reposting once the activity is no longer alive.
                if(progress <= end) {
                    if(ActivityStateUtil.isActivityAlive(activity)) {
                        if (progress > mFragmentBinding.loadProgress.progress) {
                            mFragmentBinding.loadProgress.progress = progress
                        }
                        progress++
                        handler.postDelayed(this, 2)
                    }
                }
                else cbk()
            }
        }
        // The first step is posted rather than run directly, so the bar is only touched from the
        // handler's thread even when this is called from a background thread.
        handler.post(runnable)

    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // Closing finishes the whole host activity, not only this fragment.
        if(v == mFragmentBinding.closeIcon) requireActivity().finish()
        else if(v == mFragmentBinding.shareText) {
            Analytics.onEvent("EnterYearEndAnalysis", "分享页面")
            // The last item is the result page built at the end of loading. Before loading
            // finishes the list is empty and the click does nothing.
            val t = items.lastOrNull()
            t ?: return
            val root = mFragmentBinding.rootFrame
            // Inflated against root with attachToRoot false, so it gets root's layout params but
            // stays detached until f adds it.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_year_summary_share, root, false)
            // Keeps f from running twice if Glide reports both a ready resource and a failure for
            // this target.
            var desLoaded = false
            val f = {
                root.addView(view)
                val iv = view.findViewById<ImageView>(R.id.iv_content)
                iv.setImageResource(t.contentRes)
                val tv = view.findViewById<TextView>(R.id.tv_title)
                tv.text = "Hi～，@" + t.title
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The view only has a size after a layout pass, so the bitmap is made in the
                    // first global layout. The listener removes itself so later layouts do not
                    // share again.
                    override fun onGlobalLayout() {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Removed at once, since it was added only to be measured and drawn, so it
                        // is not left showing over the pager.
                        root.removeView(view)

                        val measureBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(measureBitmap)
                        view.draw(canvas)
                        // Keeps the top 580dp of the full render at full width. Both the full
                        // bitmap and the cropped one are passed to ShareHelper.
                        val outBitmap = Bitmap.createBitmap(measureBitmap, 0, 0, view.width, dipToPxFloat(580f).toInt())
                        ShareHelper.shareBitmap(measureBitmap, outBitmap, requireActivity(), "ShareYearEnd")
                    }
                })
            }
            // The share view is attached only once the avatar request settles, with either the
            // loaded image or the error drawable, so the capture waits for the avatar slot to be
            // filled.
            Glide.with(this).load(t.avatarUrl).error(R.mipmap.icon_mine_head)
                .placeholder(R.mipmap.icon_mine_head).into(object : CustomTarget<Drawable>(){
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if(desLoaded) return
                        desLoaded = true
                        val imgView = view.findViewById<ImageView>(R.id.iv_img)
                        imgView.setImageDrawable(resource)
                        f()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if(desLoaded) return
                        desLoaded = true
                        val imgView = view.findViewById<ImageView>(R.id.iv_img)
                        imgView.setImageDrawable(errorDrawable)
                        f()
                    }

                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentBinding = FragmentYearSummaryBinding.inflate(inflater, container, false)
        //允许布局延伸到屏幕边界之外
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        return mFragmentBinding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFragmentBinding.closeIcon.setOnClickListener(this)
        // The layout extends under the system bars, so the close icon is pushed below the status
        // bar and the bottom controls above the navigation bar, each plus a small dp gap.
        val lp = mFragmentBinding.closeIcon.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = (ScreenUtils.statusBarHeight + dipToPxFloat(9.5f)).toInt()
        val lp2 = mFragmentBinding.bottomTip.layoutParams as ViewGroup.MarginLayoutParams
        lp2.bottomMargin = (ScreenUtils.navigationBarHeight + dipToPxFloat(5f)).toInt()
        val lp3 = mFragmentBinding.shareText.layoutParams as ViewGroup.MarginLayoutParams
        lp3.bottomMargin = (ScreenUtils.navigationBarHeight + dipToPxFloat(10f)).toInt()

        mFragmentBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps up to three pages on each side of the current one built, so neighbouring summary
        // pages are ready as the user swipes.
        mFragmentBinding.viewPager.offscreenPageLimit = 3
        mFragmentBinding.viewPager.adapter = YearSummaryAdapter()
        // The cast on the next line requires this resource to be an animation-list drawable.
        mFragmentBinding.tipIcon.setBackgroundResource(R.drawable.year_summary_tip)
        (mFragmentBinding.tipIcon.background as AnimationDrawable).start()
        mFragmentBinding.shareText.setOnClickListener(this)
        // selected collects the positions passed through during a scroll. lastPosition only drops
        // repeats across consecutive callbacks, so a page revisited later is collected again.
        val selected = ArrayList<Int>()
        var lastPosition: Int = -1
        mFragmentBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if(position != lastPosition){
                    lastPosition = position
                    selected.add(position)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the last page, the result page, offers sharing. Every other page shows the
                // bottom tip instead.
                if(position == items.size - 1) {
                    mFragmentBinding.bottomTip.visibility = View.GONE
                    mFragmentBinding.shareText.visibility = View.VISIBLE
                }
                else {
                    mFragmentBinding.bottomTip.visibility = View.VISIBLE
                    mFragmentBinding.shareText.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Events are sent once the pager settles, one per collected position. titles[it]
                // relies on titles and items sharing indexes.
                if (state == ViewPager2.SCROLL_STATE_IDLE){
                    selected.forEach {
                        Analytics.onEvent("EnterYearEndAnalysis", titles[it])
                    }
                    selected.clear()
                }
            }
        })
        ThreadUtils.runInBackground{
            SummaryCache.reset()

            // Each query is wrapped on its own, so one failure only removes its own page. A null
            // DAO also yields null here.
            val firstFinished = try {
                DaoProvider.scheduleOperateRecordDao?.getFirstFinishedRecord()
            }
            catch (e: Exception){
                e.printStackTrace()
                null
            }

            val morning = try {
                DaoProvider.scheduleOperateRecordDao?.getFirstMorningRecord()
            }catch (e: Exception){
                e.printStackTrace()
                null
            }

            val evening = try {
                DaoProvider.scheduleOperateRecordDao?.getLatestRecordByPeriod()
            }
            catch (e: Exception){
                e.printStackTrace()
                null
            }

            val mostPun = try {
                DaoProvider.targetDao?.getMostPunchedTarget()
            }
            catch (e: Exception){
                e.printStackTrace()
                null
            }
            val moreInLabel = try {
                DaoProvider.scheduleDao?.max2023Schedule()
            }
            catch (e: Exception){
                e.printStackTrace()
                // Unlike the other queries, a failure here gives a fresh Max2023SchduleBean rather
                // than null, and the checks below read its fields like any other result.
                Max2023SchduleBean()
            }


            // Progress starts at 20 only after the user info call returns.
            val user = UserManager.apiService.loadUserInfo()
            // The empty callback means nothing waits on this first run. The pages are built only
            // by the 80..100 run.
            animateProgress(20, 80) {}
            var all2023: List<ScheduleRecordBean>? = null
            try {
                val start = TimeUtils.parseTimeMillis("20230101", "yyyyMMdd")
                // The range ends just before midnight closing the last day of the year, so that
                // whole day is included. A parse failure makes the !! throw, which is caught
                // and gives an empty list.
                val fin = TimeUtils.parseTimeMillis("20240101", "yyyyMMdd")?.minus(1)
                all2023 = DaoProvider.scheduleDao?.getRecordsBetween(start!!, fin!!)
            }
            catch (e:Exception){
                e.printStackTrace()
                all2023 = listOf()
            }

            // The callback runs on the handler's thread once progress passes 100. This is after
            // every query above has returned, so all captured results are final when the pages are
            // built.
            animateProgress(80, 100){
                // The loading view is hidden half a second later, after the pages below have been
                // added in this same callback.
                ThreadUtils.postDelayed({
                    mFragmentBinding.bottomTip.visibility = View.VISIBLE
                    ViewUtils.hide(mFragmentBinding.loadView)
                }, 500)
                // Pages are added in a fixed order, each only when its data exists, and every add
                // to items is paired with one to titles.
                if (firstFinished != null) {
                    titles.add("今年完成第一个任务")
                    // second is read as epoch milliseconds for the page date, and first becomes
                    // its content text.
                    items.add(
                        SummaryItem(
                            R.layout.item_year_summary_view,
                            R.mipmap.report_bg_1,
                            R.mipmap.report_type_bg_1,
                            R.mipmap.report_people_1,
                            DateTime(firstFinished.second.toLong()), "", "", content = firstFinished.first.toString(),
                            "这是你23年完成的第一个日程，\n还记得当时下定要自律的决心么"
                        )
                    )
                }

                //最早完成日程
                if (morning != null) {
                    titles.add("最早完成的日程")
                    items.add(
                        SummaryItem(
                            R.layout.item_year_summary_view,
                            R.mipmap.report_bg_2,
                            R.mipmap.report_type_bg_2,
                            R.mipmap.report_people_2,
                            DateTime(morning.second.toLong()), "", "", content = morning.first.toString(),
                            "还记得是什么动力，\n让您在清晨的第一缕阳光下\n完成日程吗"
                        )
                    )
                }

                //最晚完成日程
                if (evening != null) {
                    titles.add("最晚完成的日程")
                    items.add(
                        SummaryItem(
                            R.layout.item_year_summary_view,
                            R.mipmap.report_bg_3,
                            R.mipmap.report_type_bg_3,
                            R.mipmap.report_people_3,
                            DateTime(evening.second.toLong()), "", "", content = evening.first.toString(),
                            "在星光下您依然在努力，\n对成为更优秀的自己的渴望，\n从来没让你觉得疲惫"
                        )
                    )
                }

                //目标打卡
                if (mostPun != null && mostPun.second > 0) {
                    // The habit page needs a target with at least one punch. The count goes in as
                    // a whole-number string.
                    titles.add("坚持最久的习惯")
                    items.add(
                        SummaryItem(
                            R.layout.item_year_summary_view2,
                            R.mipmap.report_bg_4,
                            R.mipmap.report_type_bg_4,
                            R.mipmap.report_people_4,
                            DateTime.now(), mostPun.first.title.toString(), "", mostPun.second.toInt().toString(),
                            "持之以恒，\n您已经养成了\"%s\"这个习惯，\n希望明年继续努力实现你的目标！", target = mostPun.first
                        )
                    )
                }
                //最多日程的一个月
                if (!moreInLabel?.finishMoreMonth.isNullOrEmpty() && !moreInLabel?.moreMonthFinishList.isNullOrEmpty()) {
                    // Both the month key and its finished list must be non-empty. The key is
                    // parsed as yyyyMM, and the list size is the count shown.
                    titles.add("最忙碌的一个月")
                    val entry = moreInLabel!!.finishMoreMonth ?: ""

                    val periodRecord =
                        TimeUtils.parseTimeMillis(entry, "yyyyMM")

                    items.add(
                        SummaryItem(
                            R.layout.item_year_summary_view3,
                            R.mipmap.report_bg_5,
                            R.mipmap.report_type_bg_5,
                            R.mipmap.report_people_5,
                            DateTime(periodRecord), "", "", moreInLabel.moreMonthFinishList?.size.toString(),
                            "%s月，真是忙翻了！\n但就算日程满满，\n您还是有条不紊的一一完成了他们，\n优秀！"
                        )
                    )
                }

                //最多标签
                if (!moreInLabel?.moreFinishInLabel.isNullOrEmpty()){
                    // e is the first entry in the map's own iteration order. maxTags takes at most
                    // the first 4 keys: 6 labels give 4 tags, and 2 labels give both.
                    val e = moreInLabel?.moreFinishInLabel?.entries?.firstOrNull()
                    val list = moreInLabel?.moreFinishInLabel?.keys?.toList() ?: arrayListOf()
                    val maxSize = 4
                    val maxTags = list.subList(0, min(maxSize, list.size))
                    titles.add("完成最多的项目")
                    items.add(
                        SummaryItem(
                            R.layout.item_year_summary_view4, R.mipmap.report_bg_6, R.mipmap.report_type_bg_6, R.mipmap.report_people_6,
                            DateTime.now(), e?.key?.className ?: "", "",  e?.value?.size?.toString() ?: "0",
                            "善用项目分类管理，\n做计划与复盘回顾更清晰", tagCounts = maxTags.map { Pair(it, moreInLabel?.moreFinishInLabel?.get(it)?.size ?: 0) }
                        )
                    )
                }

                //个人报告(代分享功能)
                val all = all2023?.size ?: 0
                // Completion rate in percent, integer-truncated: 45 finished out of 60 scheduled
                // gives 45/60*100 = 75, picking the second image. When all2023 is null or empty
                // the rate is taken as 0.
                val rate: Int = if (all == 0) 0 else ((moreInLabel?.finishMoreIn2023List?.size ?: 0)/all.toFloat() * 100f).toInt()
                // Rates above 100 are possible when finished schedules outnumber records in the
                // range. They fall to else and get the same image as 90..100: 130 finished out of
                // 100 gives 130 and report_share_1.
                val shareImageRes = when(rate){
                    in 90..100 -> R.mipmap.report_share_1
                    in 70 until 90 -> R.mipmap.report_share_2
                    in 50 until 70 -> R.mipmap.report_share_3
                    in 0 until 50 -> R.mipmap.report_share_4
                    else ->R.mipmap.report_share_1
                }
                // The result page is always added, even when every wrapped query failed, so the
                // share button's page and onClick's last item exist after loading.
                titles.add("2023人设结果页")
                // An empty or missing nickname falls back to a default display name, and a missing
                // photo falls back to an empty string.
                items.add(
                    SummaryItem(
                        R.layout.item_year_summary_view5, R.mipmap.report_share_bg, shareImageRes, 0,
                        DateTime.now(),
                        user?.nickName.takeIf { !it.isNullOrEmpty() } ?: "时光用户",
                        user?.photo ?: "",
                        "", ""
                    )
                )
                // Logs the result page title once, when loading finishes.
                Analytics.onEvent("EnterYearEndAnalysis", titles.last())

                // This is the adapter set in onViewCreated. setData receives the same items list
                // that onClick later reads.
                val adapter = mFragmentBinding.viewPager.adapter as YearSummaryAdapter
                adapter.setData(items)
            }


        }
    }

}
