/*
 * Shows the people who share a schedule item, and the finished-state record for the chosen day, in
 * a centered dialog. onCreate builds the window and the adapter, and assigning classId starts
 * loadData. loadData must run after onCreate, because it needs the closeDialog view and the
 * adapter that onCreate creates. It reads the database and user info on a background thread and
 * builds a flat row list: type 1 is a header, type 2 is a person and type 3 is a trailing row with
 * no data. It then hands that list, at most one finished-state record and the user info to the
 * adapter on the UI thread.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import com.calsavik.calendartime.DatabaseManager
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSharedPersonFinishedAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonBean
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/**
 * 任务共享人员出席情况
 */
class ScheduleSharePersonDetailDialog(
    var activity: Activity,
    val scheduleModel: ScheduleModel, val chooseTime: Long
) : AppCompatDialog(activity) {
    var adapter: ScheduleSharedPersonFinishedAdapter? = null


    /**
     * The setter passes the value to the adapter first. It stores the value before calling
     * loadData, because loadData reads classId to pick the personnel.
     */
    var classId = ""
        set(value) {
            adapter?.setTag(value)
            field = value
            loadData()
        }


    fun loadData() {
        val results = mutableListOf<ScheduleSharePersonBean>()
        val personsFinishedStatus = mutableListOf<SchedulePersonnelFinishedStateModel>()
        var userInfo: UserInfoBean? = null

        // The creator header always comes first, so the creator row that follows sits directly
        // under it.
        results.add(ScheduleSharePersonBean(1, context.getString(R.string.created_by)))

        // This runs on every load, and each call replaces the previous click listener.
        findViewById<ImageView>(R.id.closeDialog)!!.setOnClickListener {
            dismiss()
        }

        ThreadUtils.runInBackground {
            val tagTypeDao = DatabaseManager.getInstance()
                .getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
            //任务完成时的状态列表
            val lisOfFinishedStateInfo = DatabaseManager.getInstance().getDao(
                SchedulePersonnelFinishedStateDao::class.java,
                SchedulePersonnelFinishedStateModel::class.java
            ).queryByListingTime(scheduleModel.addTime.toString()).filter {
                // The chosen day is formatted as an eight-digit yyyyMMdd string, so only records
                // whose finishedStr contains that day remain.
                val date = TimeUtils.formatTime(chooseTime, "yyyyMMdd")
                it?.finishedStr?.contains(date.toString()) == true
            }.sortedWith(UpdateTimeComparator())
            // The comparator sorts by updateTime in ascending order, with nulls first. Taking the
            // first element keeps the earliest record, so the adapter gets at most one record.
            lisOfFinishedStateInfo.firstOrNull()?.let {
                personsFinishedStatus.add(it)
            }
            //获取任务关联的人员关联表
            val tagPersons =
                classId?.let {
                    DatabaseManager.getInstance().getDao(
                        TagAssociatedPersonnelDao::class.java,
                        TagAssociatedPersonnelModel::class.java
                    ).getByTag(
                        it
                    )
                }
            val personnel = tagPersons?.toMutableList()

            userInfo = UserManager.apiService.loadUserInfo()

            val persons = mutableListOf<TagAssociatedPersonnelModel>()

            // With no associated personnel, a creator row is built with the CREATE role. It gets
            // the current user's photo, id and nickname only when user info loaded.
            if (personnel.isNullOrEmpty()) {
                val tagPerson = TagAssociatedPersonnelModel();
                tagPerson.role = ScheduleTagTypeDao.TagRole.CREATE.value
                userInfo?.let {
                    tagPerson.photoUrl = userInfo!!.photo
                    tagPerson.userID = userInfo!!.id
                    tagPerson.nickName = userInfo!!.curNickName
                }
                results.add(ScheduleSharePersonBean(2, null, tagPerson))
            } else {
                // The creator is the entry whose userID matches scheduleModel.userId, or the
                // logged-in user's id when userId is null. If none matches, the first ROOT_CREATE
                // entry is used.
                val targetPerson =
                    personnel.find { tagPersionnel: TagAssociatedPersonnelModel ->
                        tagPersionnel.userID == (scheduleModel.userId ?: userInfo?.id)
                    } ?: personnel.find { tagPersionnel ->
                        tagPersionnel.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value
                    }
                // Moving the creator to index 0 is what puts it in the creator section in the loop
                // below.
                if (targetPerson != null) {
                    personnel.remove(targetPerson)
                    personnel.add(0, targetPerson)
                }
                val priorityroleerator = personnel.iterator()
                while (priorityroleerator.hasNext()) {
                    val entity = priorityroleerator.next()
                    // indexOf finds the first equal element, so any later entry equal to the first
                    // entry also goes into the creator section. For example, with [A(ROOT_CREATE),
                    // B, C] and scheduleModel.userId equal to C's id, C is moved to the front. The
                    // rows become the created_by header, C, a count header for 2, then A and B.
                    if (personnel.indexOf(entity) == 0) {
                        results.add(ScheduleSharePersonBean(2, null, entity))
                    } else {
                        persons.add(entity)
                    }
                }
            }
            // The header shows the participant count when there are others. Otherwise it shows a
            // plain participator header with no person rows under it.
            if (persons.size > 0) {
                results.add(
                    ScheduleSharePersonBean(
                        1,
                        context.getString(R.string.number_of_participants, persons.size),
                        null
                    )
                )
                person@for (person in persons) {
                    results.add(ScheduleSharePersonBean(2, null, person))
                }
            } else {
                results.add(
                    ScheduleSharePersonBean(
                        1,
                        context.getString(R.string.participator),
                        null
                    )
                )
            }
            // The row list always ends with this type 3 row.
            results.add(ScheduleSharePersonBean(3, null, null))

            // The results are posted to the UI thread because the adapter must be updated there.
            ThreadUtils.runOnUiThread {
                adapter?.setDatas(results)
                adapter?.setData(
                    personsFinishedStatus, userInfo, chooseTime
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_schedule_shared_person_detail)
        // The transparent background and wrap-content size let the dialog layout define its
        // visible shape, centered on screen.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.monthview_dialog_scale_anim)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        adapter = ScheduleSharedPersonFinishedAdapter(
            activity,
            scheduleModel
        ).apply {
            // The tag starts as the schedule's className, or an empty string when that is null.
            // Rows load only once classId is assigned.
            setTag(scheduleModel.className ?: "")
        }
        findViewById<RecyclerView>(R.id.personsList)!!.adapter = adapter
        findViewById<RecyclerView>(R.id.personsList)!!.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Each element is cast to SchedulePersonnelFinishedStateModel, and compareValues orders a null
     * updateTime before any value.
     */
    class UpdateTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val value1 = (o1 as SchedulePersonnelFinishedStateModel).updateTime
            val value2 = (o2 as SchedulePersonnelFinishedStateModel).updateTime
            return compareValues(value1, value2)
        }
    }
}
