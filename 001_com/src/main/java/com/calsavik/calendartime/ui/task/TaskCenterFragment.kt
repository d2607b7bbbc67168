/*
 * Shows the points task list: loadData builds a flat list of TaskContentBean rows on a background
 * thread and hands it to TaskCenterAdapter on the UI thread. Task state comes from
 * IntegralManager, or from embedded JSON when it returns null. Tasks that IntegralManager marks
 * hidden are dropped, and the rest are sorted into claimable, unfinished and at-limit groups.
 * onViewCreated must run first, because it creates mAdapter, registers with EventBus and starts
 * the first load. After that, each RefreshTaskStatus event rebuilds the whole list.
 */
package com.calsavik.calendartime.ui.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.modelintegral.data.bean.TaskInfoBean
import com.app.modelintegral.event.RefreshTaskStatus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.IntegralManager
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.TaskContentBean
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.task.adapter.TaskCenterAdapter

import java.util.ArrayList
import java.util.Comparator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class TaskCenterFragment : BaseFragment() {

    /**
     * Assigned only in onViewCreated. Both loadData paths (the first load and EventBus refreshes,
     * which start only after registration there) therefore find it set.
     */
    lateinit var mAdapter: TaskCenterAdapter

    /**
     * 加载数据
     */
    private fun loadData() {
        // Read here on the calling thread, before the work moves to the background thread below.
        val dayTitleText = resources.getString(R.string.task_day_task_title_hint)
        // The whole list is rebuilt from scratch on each call, so repeated refresh events replace
        // the adapter data rather than appending to it.
        ThreadUtils.runInBackground(Runnable {
            val list = ArrayList<TaskContentBean>()
            // The list always starts with a type 2 row, followed by a type 3 row carrying the
            // day-task title.
            val hdBanner = TaskContentBean(2)
            list.add(hdBanner)
            // A null result sends both task lists through the embedded JSON below. A non-null bean
            // whose lists are null skips both task loops, leaving only the fixed rows.
            val taskInfoBean = IntegralManager.getTaskDescState()
            var dayTasks = taskInfoBean?.dayTasks
            var noobTasks = taskInfoBean?.noobTasks
            // 没有任务数据时使用默认任务列表
            if (taskInfoBean == null) {
                var mockJson =
                    "{\"DayTasks\":[" +
                            "{\"UnionName\":\"Checkin\",\"TaskName\":\"完成签到\",\"TaskDesc\":\"完成每日签到 格外奖励\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":20,\"IntegralDesc\":\"+20\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去领取\",\"Sort\":10}," +
                            "{\"UnionName\":\"ClockIn\",\"TaskName\":\"完成打卡\",\"TaskDesc\":\"首次打卡 奖励拿到手软\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":80,\"IntegralDesc\":\"+80\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":2}," +
                            "{\"UnionName\":\"DayShare\",\"TaskName\":\"完成分享\",\"TaskDesc\":\"每日1次分享 奖励立马到手\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":40,\"IntegralDesc\":\"+40\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去分享\",\"Sort\":3}," +
                            "{\"UnionName\":\"DoubleCheckin\",\"TaskName\":\"签到翻倍积分\",\"TaskDesc\":\"签到完成后可获取双倍积分\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":0,\"IntegralDesc\":null,\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":1,\"ButtonName\":\"翻倍\",\"Sort\":11}," +
                            "{\"UnionName\":\"JoinActivity\",\"TaskName\":\"早起打卡奖励\",\"TaskDesc\":\"参加活动 瓜分奖励\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":100,\"IntegralDesc\":\"+100\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":8}," +
                            "{\"UnionName\":\"WatchVideo\",\"TaskName\":\"看福利视频赚金币\",\"TaskDesc\":\"海量视频 领奖励\",\"Url\":null,\"Duration\":300,\"DurationList\":null,\"Integral\":100,\"IntegralDesc\":\"+100\",\"DayTurn\":0,\"MaxTime\":9,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":1,\"ButtonName\":\"去完成\",\"Sort\":13}" +
                            "],\"NoobTasks\":[" +
                            "{\"UnionName\":\"FirstCash\",\"TaskName\":\"完成第一笔提现奖励\",\"TaskDesc\":\"红包提现至微信\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":100,\"IntegralDesc\":\"+100\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":14}," +
                            "{\"UnionName\":\"FirstLogin\",\"TaskName\":\"首次登录\",\"TaskDesc\":\"首次登录 奖励丰厚\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":200,\"IntegralDesc\":\"+200\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":9}," +
                            "{\"UnionName\":\"NoobIntegral\",\"TaskName\":\"新人领积分\",\"TaskDesc\":null,\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":5000,\"IntegralDesc\":\"5000\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":null,\"Sort\":5}" +
                            "]}"
                // optJSONArray yields the "DayTasks" and "NoobTasks" arrays, which are parsed with
                // the same TaskInfoBean.parseJson used for both lists.
                val json2 = JSONObject(mockJson)
                dayTasks = TaskInfoBean.parseJson(json2.optJSONArray("DayTasks"))
                noobTasks = TaskInfoBean.parseJson(json2.optJSONArray("NoobTasks"))
            }
            val dayTitle = dayTitleText
            val hdTitleView1 = TaskContentBean(3, title = dayTitle)
            list.add(hdTitleView1)
            val listCanGet1 = ArrayList<TaskContentBean>() //待领取
            val listNoPower1 = ArrayList<TaskContentBean>()//未完成
            val listHasGet1 = ArrayList<TaskContentBean>()//已达上限
            // Noob tasks are shown only if at least one visible noob task is still under its
            // limit. For example, with 3 visible tasks all at dayTurn 1 and maxTime 1, noNobTask
            // equals totalNobTask and the whole noob section is skipped.
            if (noobTasks != null && noobTasks.isNotEmpty()) {
                var noNobTask = 0 //已达上限的个数
                var totalNobTask = 0 //总数
                for (noobTask in noobTasks) {
                    if (IntegralManager.isTaskHidden(noobTask)) {
                        continue
                    }
                    totalNobTask++
                    if (noobTask.dayTurn >= noobTask.maxTime) {
                        noNobTask++
                    }
                }
                if (noNobTask != totalNobTask && totalNobTask > 0) { //Noob存在未完成的
                    for (noobTask in noobTasks) {
                        // This skips exactly the case the else-if below would route to
                        // listHasGet1, so noob tasks never land in the at-limit group.
                        if ((noobTask.dayTurn >= noobTask.maxTime && noobTask.completedStep == 0) || IntegralManager.isTaskHidden(noobTask)) {
                            continue
                        }
                        val taskType =
                            if (noobTask.unionName == "WatchVideo") 5 else 1;
                        val hdContentView1 = TaskContentBean(taskType, taskInfo = noobTask
                        )
                        // completedStep 1 means claimable. A task goes to the at-limit group only
                        // if completedStep is 0 and dayTurn >= maxTime. Anything else, such as
                        // completedStep 2 with dayTurn 1 and maxTime 1, ends up in the unfinished
                        // group.
                        if (noobTask.completedStep == 1) {
                            listCanGet1.add(hdContentView1)
                        } else if (noobTask.dayTurn >= noobTask.maxTime && noobTask.completedStep == 0) {
                            listHasGet1.add(hdContentView1)
                        } else {
                            listNoPower1.add(hdContentView1)
                        }
                    }
                }
            }
            // Day tasks use the same grouping as noob tasks, but there is no section-wide limit
            // check, so at-limit day tasks still appear in listHasGet1.
            if (dayTasks != null && dayTasks.isNotEmpty()) {
                for (dayTask in dayTasks) {
                    if (IntegralManager.isTaskHidden(dayTask)) {
                        continue
                    }
                    val taskType =
                        if (dayTask.unionName == "WatchVideo") 5 else 1;
                    val hdContentView = TaskContentBean(taskType, taskInfo = dayTask
                    )
                    if (dayTask.completedStep == 1) {
                        listCanGet1.add(hdContentView)
                    } else if (dayTask.dayTurn >= dayTask.maxTime && dayTask.completedStep == 0) {
                        listHasGet1.add(hdContentView)
                    } else {
                        listNoPower1.add(hdContentView)
                    }
                }
            }

            // LastTimeComparator orders by lastTime descending. For example, entries with lastTime
            // 100 and 300 end up as 300, then 100.
            if (listCanGet1.size > 1) { //按最近时间倒序
                listCanGet1.sortWith(LastTimeComparator<TaskContentBean>())
            }
            // Groups are appended in this order: claimable, then unfinished, then at-limit. Noob
            // and day tasks are mixed within each group.
            list.addAll(listCanGet1)
            list.addAll(listNoPower1)
            list.addAll(listHasGet1)
            list[list.size - 1].type = 3
            // A type 4 row always closes the list.
            val hdContentView2 = TaskContentBean(4)
            list.add(hdContentView2)
            // The list is handed over on the UI thread. The liveness check means a fragment that
            // is no longer alive does not push data into the adapter.
            ThreadUtils.runOnUiThread(Runnable {
                if (!ActivityStateUtil.isFragmentAlive(this@TaskCenterFragment)) {
                    return@Runnable
                }
                mAdapter.loadData(list)

            })

        })
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)

        // Sets the container's status bar to the same orange used for the title bar in
        // onViewCreated.
        containerActivity?.setStatusBarColorResource(R.color.orangeColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_task_main, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy rather than onDestroyView pairs with the isRegistered check
        // in onViewCreated. A recreated view then does not register twice, and refresh events can
        // still arrive while no view exists.
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 8 must match the code the permission request was made with. Other codes are
        // ignored here.
        if (requestCode == 8) {
            // context!! throws if the fragment is already detached. Once READ_PHONE_STATE is
            // granted, the device ID is fetched before the adapter's gotoSign is called.
            if (PermissionHelper.INSTANCE.hasPermission(context!!, "android.permission.READ_PHONE_STATE")) {//权限获取成功
                DeviceUtils.getDeviceId(context)
                mAdapter.gotoSign()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("page", "积分中心页")
        // The check avoids EventBus rejecting a second registration when the view is created again
        // for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mAdapter =
            TaskCenterAdapter(this, requireView().findViewById<LinearLayout>(R.id.mRootView))
        requireView().findViewById<RecyclerView>(R.id.mContent).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mContent).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.mContent).scrollY

        // Gives the title bar an orange background, a white back icon and a white title to match
        // the status bar colour.
        val params = requireView().findViewById<RelativeLayout>(R.id.ll_enter_schedule_bar)
        params.setBackgroundColor(resources.getColor(R.color.orangeColor))
        requireView().findViewById<ImageView>(R.id.mBack)
            .setImageResource(R.mipmap.icon_back_white)
        requireView().findViewById<TextView>(R.id.mTitle).text = "我的积分"
            requireView().findViewById<TextView>(R.id.mTitle).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<ImageView>(R.id.mBack).setOnClickListener {
            // The back button closes the page through finishPage from BaseFragment.
            finishPage()
        }
        // The first load happens only after the adapter is attached.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTask(task: RefreshTaskStatus) {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class LastTimeComparator<T> : Comparator<T> {

        /**
         * The arguments are swapped (o2 before o1), giving a descending order by lastTime. The
         * casts and taskInfo!! hold for listCanGet1, because every row added there is built with a
         * non-null taskInfo.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as TaskContentBean).taskInfo!!.lastTime, (o1 as TaskContentBean).taskInfo!!.lastTime
            )
        }
    }
}
