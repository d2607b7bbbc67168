/*
 * Shows the schedule tags in a RecyclerView, followed by one extra row that offers to create a new
 * tag, and deletes a tag along with what depends on it. refreshTags fills the list and appends
 * that extra row, which is told apart from real tags only by an addTime of "add". deleteTag hands
 * the tag to deleteListener, writes the current order to the database, deletes the tag and drops
 * it from the saved filter. It then posts events, sends a broadcast and updates widgets so that
 * other screens reload.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.BaseViewHolder3
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ManagerScheduleTagCell
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.RefreshMessage
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/**
 * Passes itself as the FriendCellListener of each ManagerScheduleTagCell it creates, and the view
 * holder simply wraps that cell's content view.
 */
class ManagerScheduleTagAdapter(context: Context, val dao: ScheduleTagTypeDao) : RecyclerView.Adapter<ManagerScheduleTagAdapter.ManagerTagViewHolder>(), BaseViewHolder3.FriendCellListener {
    var tagList: MutableList<ScheduleTagTypeModel> = mutableListOf()
    var context: Context = context
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    var deleteListener: ((data: ScheduleTagTypeModel) -> Unit)? = null

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ManagerTagViewHolder {
        val c = ManagerScheduleTagCell(mInflater, parent, this)
        return ManagerTagViewHolder(c)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerTagViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    override fun onBindViewHolder(holder: ManagerTagViewHolder, position: Int) {
        with(holder.cell) {
            bind(tagList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    /**
     * Replaces all rows with data and then appends the create-new row, so after this call
     * getItemCount is data.size + 1; for example, three tags give four rows, and an empty list
     * gives just the create-new row.
     */
    fun refreshTags(data: List<ScheduleTagTypeModel>) {
        tagList.clear()
        tagList.addAll(data)
        val model = ScheduleTagTypeModel()
        model.addTime = "add"
        model.className = context.getString(R.string.text_create_new_project)
        tagList.add(model)

        notifyDataSetChanged()
    }

    fun deleteTag(data: ScheduleTagTypeModel) {
        // The listener runs before the sort numbers are written, so whatever it does to tagList
        // decides which rows get renumbered below.
        deleteListener?.invoke(data)
        var s = ""
        for (model in tagList) {
            // The create-new row is not a stored tag, so it gets no sort number and stays out of
            // the sort string.
            if (model.addTime == "add") continue
            //更新da
            model.sortNum = tagList.indexOf(model)
            dao.updateTagType(model)
            s += model.addTime + ","
        }
        // Joins the addTime values in row order; for example, tags "a" then "b" give "a,b", which
        // is saved as the order of the "Class" list.
        s = s.removeSuffix(",")
        DatabaseManager.getInstance().getDao(BaseListSortDao::class.java, ListSortModel::class.java).saveSortString(s, "Class")
        dao.deleteTag(data.addTime!!, data)
        //发送刷新的消息，通知主页面刷新
        val mt = RefreshMessage()
        mt.action = "delete"
        mt.tagId = data.addTime
        EventBus.getDefault().post(mt)

        //清除缓存中项目的选择
        removeTagFromCache(CalendarPrefs.getScheduleMainUserChooseTag(), data)?.let { CalendarPrefs.setScheduleMainUserChooseTag(it) }
        removeTagFromCache(CalendarPrefs.getScheduleMainUserChooseTag(), data)?.let { CalendarPrefs.setScheduleMainUserChooseTag(it) }
        //删除后调用刷新数据
        val zs = ScheduleChangedEvent()
        zs.action = "deleteAll"
        EventBus.getDefault().post(zs)
        UpdateDataReceiver.sendUpdateBroadcast()
        //刷新小组件
        WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
    }

    inner class ManagerTagViewHolder(val cell: BaseViewHolder3<ScheduleTagTypeModel>) : RecyclerView.ViewHolder(cell.getContentView()) {
    }


    companion object {
        /**
         * Returns null when the filter already covers all tags, so the caller saves nothing.
         * Otherwise it removes the tag's addTime from selectedKeys, and if that empties it, as
         * {"x"} minus "x" does, it switches the filter to all and returns it for saving.
         */
        fun removeTagFromCache(t: ScheduleFilter, model: ScheduleTagTypeModel): ScheduleFilter? {
            if (t.isAll) {
                return null
            }
            (t.selectedKeys as MutableCollection<String?>).remove(model.addTime)
            if (t.selectedKeys.isEmpty()) {
                t.isAll = true
            }
            return t
        }
    }
}
