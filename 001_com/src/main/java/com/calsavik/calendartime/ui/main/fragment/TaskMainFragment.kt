/*
 * Shows the points-task screen as a list that is built off the main thread and handed to
 * TaskSetAdapter. The list comes from the task state returned by IntegralManager, or from a
 * built-in JSON default when that returns null. onViewCreated registers with EventBus, wires the
 * RecyclerView and starts the first load, and each RefreshTaskStatus event reloads the list the
 * same way. loadData sorts visible tasks into three groups (completedStep 1 sorted newest lastTime
 * first, then unfinished, then finished) and wraps them in fixed leading and trailing items whose
 * type codes the adapter reads. A READ_PHONE_STATE grant for request code 8 resumes sign-in
 * through the adapter.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.TaskDescStateBean
import com.app.modelintegral.data.bean.TaskInfoBean
import com.app.modelintegral.event.RefreshTaskStatus
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TaskContentBean
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.IntegralManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.task.adapter.TaskSetAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * mAdapter exists only after onViewCreated, so loadData, refreshTask and the permission callback
 * would throw on the lateinit if they ran before the view was created.
 */
class TaskMainFragment : MBaseFragment() {
    private lateinit var mAdapter: TaskSetAdapter
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_main, container, false)
    }

    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered guard avoids EventBus's duplicate-registration error when the view is
        // recreated while this fragment instance and its registration survive; the single
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Built here rather than at construction because it needs the inflated mRootView; a
        // recreated view gets a fresh adapter.
        mAdapter = TaskSetAdapter(this, requireView().findViewById(R.id.mRootView))
        requireView().findViewById<RecyclerView>(R.id.mContent).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mContent).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.mContent).scrollY
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; every event rebuilds the whole list from IntegralManager
     * rather than patching single rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshTask(task: RefreshTaskStatus) {
        loadData()
    }   

    private fun loadData() {
        // Read on the main thread before switching to the background, so the runnable only
        // captures the resulting string.
        val dayTaskTitle = resources.getString(R.string.task_day_task_title_hint)
        ThreadUtils.runInBackground(Runnable {
            val data: ArrayList<TaskContentBean> = arrayListOf()
            // Item type 2 always leads and the type 3 title item always follows, so data holds at
            // least two entries and the later data.last() cannot fail.
            data.add(TaskContentBean(2))
            val descResponse: TaskDescStateBean? = IntegralManager.getTaskDescState()
            var noobTasks: List<TaskInfoBean>? = descResponse?.noobTasks
            var dayTasks: List<TaskInfoBean>? = descResponse?.dayTasks
            // Without a server state, fall back to the built-in default task list
            if (descResponse == null) {
                val jsonObj =
                    JSONObject("{\"DayTasks\":[{\"UnionName\":\"Checkin\",\"TaskName\":\"完成签到\",\"TaskDesc\":\"完成每日签到 格外奖励\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":20,\"IntegralDesc\":\"+20\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去领取\",\"Sort\":10},{\"UnionName\":\"ClockIn\",\"TaskName\":\"完成打卡\",\"TaskDesc\":\"首次打卡 奖励拿到手软\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":80,\"IntegralDesc\":\"+80\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":2},{\"UnionName\":\"DayShare\",\"TaskName\":\"完成分享\",\"TaskDesc\":\"每日1次分享 奖励立马到手\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":40,\"IntegralDesc\":\"+40\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去分享\",\"Sort\":3},{\"UnionName\":\"DoubleCheckin\",\"TaskName\":\"签到翻倍积分\",\"TaskDesc\":\"签到完成后可获取双倍积分\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":0,\"IntegralDesc\":null,\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":1,\"ButtonName\":\"翻倍\",\"Sort\":11},{\"UnionName\":\"JoinActivity\",\"TaskName\":\"早起打卡奖励\",\"TaskDesc\":\"参加活动 瓜分奖励\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":100,\"IntegralDesc\":\"+100\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":8},{\"UnionName\":\"WatchVideo\",\"TaskName\":\"看福利视频赚金币\",\"TaskDesc\":\"海量视频 领奖励\",\"Url\":null,\"Duration\":300,\"DurationList\":null,\"Integral\":100,\"IntegralDesc\":\"+100\",\"DayTurn\":0,\"MaxTime\":9,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":1,\"ButtonName\":\"去完成\",\"Sort\":13}],\"NoobTasks\":[{\"UnionName\":\"FirstCash\",\"TaskName\":\"完成第一笔提现奖励\",\"TaskDesc\":\"红包提现至微信\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":100,\"IntegralDesc\":\"+100\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":14},{\"UnionName\":\"FirstLogin\",\"TaskName\":\"首次登录\",\"TaskDesc\":\"首次登录 奖励丰厚\",\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":200,\"IntegralDesc\":\"+200\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":\"去完成\",\"Sort\":9},{\"UnionName\":\"NoobIntegral\",\"TaskName\":\"新人领积分\",\"TaskDesc\":null,\"Url\":null,\"Duration\":0,\"DurationList\":null,\"Integral\":5000,\"IntegralDesc\":\"5000\",\"DayTurn\":0,\"MaxTime\":1,\"NextTime\":0,\"LastTime\":0,\"CompletedStep\":0,\"CompletionStep\":2,\"ButtonName\":null,\"Sort\":5}]}")
                dayTasks = TaskInfoBean.parseJson(jsonObj.optJSONArray("DayTasks"))
                noobTasks = TaskInfoBean.parseJson(jsonObj.optJSONArray("NoobTasks"))
            }
            data.add(TaskContentBean(3, title = dayTaskTitle))
            val lastTaskList: ArrayList<TaskContentBean> = arrayListOf()
            val unFinalTaskList: ArrayList<TaskContentBean> = arrayListOf()
            val currFinalTaskList: ArrayList<TaskContentBean> = arrayListOf()
            var undoCount = 0
            var overCount = 0

            // Noob tasks appear only while at least one visible task is still open. For example,
            // three visible tasks all with dayTurn >= maxTime give undoCount 3 and overCount 3, so
            // the whole group is left out; hidden tasks count toward neither.
            if (!noobTasks.isNullOrEmpty()) {

                noobTasks.forEach {
                    if (!IntegralManager.isTaskHidden(it)) {
                        undoCount++
                        if (it.dayTurn >= it.maxTime) {
                            overCount++
                        }
                    }
                }
                if (overCount != undoCount && undoCount > 0) {
                    noobTasks.forEach {
                        // Parsed as (dayTurn >= maxTime && completedStep == 0) || hidden. Finished
                        // tasks with completedStep 0 and hidden tasks are dropped, while a
                        // finished task with completedStep 1 still reaches lastTaskList.
                        if (it.dayTurn >= it.maxTime && it.completedStep == 0 || IntegralManager.isTaskHidden(
                                it
                            )
                        ) {

                        } else {
                            // WatchVideo gets its own item type 5 and every other task gets type
                            // 1; the same rule is repeated for day tasks.
                            val itemType = if (it.unionName == "WatchVideo") {
                                5

                            } else {
                                1
                            }
                            val item = TaskContentBean(itemType, taskInfo = it)
                            if (it.completedStep == 1) {
                                //领取积分
                                lastTaskList.add(item)
                            } else if (it.dayTurn >= it.maxTime && it.completedStep == 0) {
                                //已完成
                                currFinalTaskList.add(item)
                            } else {
                                //未完成
                                unFinalTaskList.add(item)

                            }

                        }
                    }
                }
            }

            // Day tasks have no group-level gate. Each visible one is bucketed, and unlike noob
            // tasks, a finished one with completedStep 0 is kept and placed in currFinalTaskList.
            if (!dayTasks.isNullOrEmpty()) {
                dayTasks?.forEach {
                    if (!IntegralManager.isTaskHidden(it)) {
                        val itemType = if (it.unionName == "WatchVideo") {
                            5

                        } else {
                            1
                        }
                        val item = TaskContentBean(itemType, taskInfo = it)
                        // completedStep 1 is checked before the dayTurn test, so a task with
                        // dayTurn 1, maxTime 1 and completedStep 1 goes to lastTaskList, not
                        // currFinalTaskList.
                        if (it.completedStep == 1) {
                            //领取积分
                            lastTaskList.add(item)
                        } else if (it.dayTurn >= it.maxTime && it.completedStep == 0) {
                            //已完成
                            currFinalTaskList.add(item)
                        } else {
                            //未完成
                            unFinalTaskList.add(item)

                        }

                    }


                }
            }
            // Only the completedStep 1 group is sorted; the other two keep the noob-then-day order
            // they were built in.
            if (lastTaskList.size > 1) {
                lastTaskList.sortWith(LastTimeComparator())
            }
            data.addAll(lastTaskList)
            data.addAll(unFinalTaskList)
            data.addAll(currFinalTaskList)
            // Retypes the final entry to 3 before the footer is added. With no visible tasks, that
            // entry is the title item, which is already type 3, so nothing changes.
            data.last().type = 3
            // Type 4 always closes the list.
            data.add(TaskContentBean(4))
            ThreadUtils.runOnUiThread(Runnable {
                // The background work can finish after the fragment is gone; the result is then
                // dropped instead of being passed to the adapter.
                if (!ActivityStateUtil.isFragmentAlive(this@TaskMainFragment)) {
                    return@Runnable
                }
                mAdapter.loadData(data)
            })

        })
    }

    /**
     * Reapplied on every page resume rather than once, so the colour is set again each time this
     * page comes back.
     */
    override fun onPageResume() {
        super.onPageResume()
        applyStatusBarColor()
    }

    override fun applyStatusBarColor() {
        super.applyStatusBarColor()
        // When mainActivity is null, the colour call is skipped.
        mainActivity?.setStatusBarColorResource(R.color.orangeColor)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 8 is handled. If READ_PHONE_STATE is now held, the device id is read
        // and then gotoSign continues; a denial ends the flow silently, and context!! throws if
        // the fragment is detached.
        if (requestCode == 8) {
            if (PermissionHelper.INSTANCE.hasPermission(context!!, Manifest.permission.READ_PHONE_STATE)) {
                DeviceUtils.getDeviceId(context)
                mAdapter.gotoSign()
            }

        }

    }

    // 按最近一次领取积分的时间排序
    class LastTimeComparator : Comparator<TaskContentBean> {
        override fun compare(o1: TaskContentBean?, o2: TaskContentBean?): Int {
            // The arguments are swapped so a larger lastTime sorts first: for o1 lastTime 100 and
            // o2 lastTime 200, compareValues(200, 100) is positive, which puts 200 ahead. The !!
            // hold because every item in lastTaskList was built with a taskInfo.
            return compareValues(o2!!.taskInfo!!.lastTime, o1!!.taskInfo!!.lastTime)
        }

    }
}
