/*
 * Lists the people attached to a schedule tag, using one TagSharedPersonViewHolder cell per
 * person, and serves as the cells' FriendCellListener. The list is filled only through updateData.
 * Callers set editable and isOwnerMode, which canDelete combines. After a deletion,
 * onDeleteSuccess shows a toast and sends the update broadcast through UpdateDataReceiver.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BaseViewHolder3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagSharedPersonViewHolder
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

class TagSharedPersonAdapter(context: Context, model: ScheduleTagTypeModel) : androidx.recyclerview.widget.RecyclerView.Adapter<TagSharedPersonAdapter.ManagerTagViewHolder>(),
    BaseViewHolder3.FriendCellListener {



    var model: ScheduleTagTypeModel = model
    var personnel = mutableListOf<TagAssociatedPersonnelModel>()
    var context = context
    var editable = true
    /** Set by the creator row: the signed-in user owns the tag. */
    var isOwnerMode = false

    /** Members can be removed by the tag's owner while the list is editable. */
    fun canDelete(): Boolean = editable && isOwnerMode
    private val inflater: LayoutInflater =
        LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return personnel.size
    }

    override fun onBindViewHolder(holder: ManagerTagViewHolder, position: Int) {
        (holder.cell.bind(personnel[position], position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerTagViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    /**
     * viewType is ignored, so every row gets the same cell type; the cell is given this adapter so
     * it can call back into it.
     */
    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        mInflater: LayoutInflater
    ): ManagerTagViewHolder {
        val cell = TagSharedPersonViewHolder(mInflater, parent, this)
        return ManagerTagViewHolder(cell)
    }

    /**
     * The row view is the cell's own content view, so the cell handles both layout and binding.
     */
    inner class ManagerTagViewHolder(val cell: BaseViewHolder3<TagAssociatedPersonnelModel>) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(
            (cell.getContentView())
        )


    /**
     * Replaces the whole list and rebinds every row; the entries are copied into personnel, so
     * later changes to the caller's list do not appear until the next call.
     */
    fun updateData(data: List<TagAssociatedPersonnelModel>) {
        personnel.clear()
        personnel.addAll(data)
        notifyDataSetChanged()
    }

    fun onDeleteSuccess(data: ScheduleTagTypeModel) {
        // The text is looked up through the application context, while the toast is shown with the
        // adapter's context.
        Toast.makeText(
            context, ZjzyApplication.getContext().getString(R.string.the_deletion_was_successful),
            Toast.LENGTH_SHORT
        ).show()
        UpdateDataReceiver.sendUpdateBroadcast()


    }


}
