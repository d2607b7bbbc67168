/*
 * Binds sub-task rows from the item_schedule_sub_detail layout through MyBaseAdapter. initViews
 * stores the row's title field, checkbox and delete icon in adapter fields, and onBindItem works
 * on whatever those fields hold. Binding sets the title from the model and adds a
 * ListingContentWatcher that writes edits back into the model. Checking the box strikes through
 * and recolours the title, plays a sound and reports to checkInterface, and the delete icon
 * reports a deletion.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import kotlin.jvm.internal.Ref

class ScheduleSubDetailAdapter(
    context: Context,
    list: List<ScheduleChildModel>,
    checkInterface: CheckInterface
) :
    MyBaseAdapter<ScheduleChildModel>(context,
        list.toMutableList(),
        checkInterface) {


    /**
     * Each initViews call overwrites these fields, and onBindItem uses the views they point to at
     * that moment.
     */
    lateinit var mSubTaskTitle: EditText
    lateinit var mSubCheckBox: CheckBox
    lateinit var mDelSubTask: ImageView

    override fun getLayoutId() = R.layout.item_schedule_sub_detail

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val model = items[position]
        // The colour is kept in an IntRef so the checkbox lambda can change it; it starts as the
        // main font colour.
        val color = Ref.IntRef()
        color.element = context.resources.getColor(R.color.a2_font_main)
        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
        mSubTaskTitle.setTextColor(color.element)
        (mSubTaskTitle.getTag(R.id.tv_subtask_title) as? TextWatcher)?.let {
            mSubTaskTitle.removeTextChangedListener(it)
        }
        mSubTaskTitle.setText(model.listingContent)

        // Checked gives the tab-bar colour with strike-through, and unchecked restores the main
        // colour with plain text; either way checkInterface is told.
        mSubCheckBox.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                SoundPlayer.play()
                color.element = context.resources.getColor(R.color.a6_font_tabBar)
                mSubTaskTitle.paint?.flags =
                    Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                color.element = context.resources.getColor(R.color.a2_font_main)
                mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
            }
            mSubTaskTitle.setTextColor(color.element)
            // The position is the one captured at bind time, not read again when the click
            // happens.
            checkInterface?.onItemChecked(position, isChecked, items)
        }

        // A new watcher is added on every bind; the previous one is removed above, so the field
        // writes typed text only into the model bound now.
        val watcher = ListingContentWatcher(model)
        mSubTaskTitle.setTag(R.id.tv_subtask_title, watcher)
        mSubTaskTitle.addTextChangedListener(watcher)
        mDelSubTask.setOnClickListener {
            checkInterface?.onItemDelete(position, items)
        }
    }

    override fun initViews(holder: MyBaseHolder) {
        mSubTaskTitle = holder.getView(R.id.tv_subtask_title) as EditText
        mSubCheckBox = holder.getView(R.id.sub_checkBox) as CheckBox
        mDelSubTask = holder.getView(R.id.iv_del_subtask) as ImageView
    }


    /**
     * After every change the whole field text is copied into listingContent; a null Editable
     * stores null.
     */
    class ListingContentWatcher(private val model: ScheduleChildModel) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            model.listingContent = editable?.toString()
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
