/*
 * Shows one editable sub-task row in a schedule's checklist and reports the user's edits to the
 * adapter's checkInterface. createView inflates the row and caches its child views, and then bind
 * fills them for each item and position. bind decides whether the item is finished from its
 * finish-date string, then styles the title and checkbox and wires the check, focus, delete and
 * text-length handlers. The handlers hold the position and model from bind time, so each rebind
 * replaces them.
 */
package com.calsavik.calendartime

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubDetailAdapter1
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.PayChannelType

/**
 * Row holder that reads its flags from ScheduleSubDetailAdapter1 (isUncoming, showBeginTime,
 * selectedPosition) and sends row events to the adapter's checkInterface along with adapter.items.
 */
class SubTaskHolder(
    var inflater: LayoutInflater,
    var parent: ViewGroup,
    var adapter: ScheduleSubDetailAdapter1
) : ScheduleItemHolder(inflater, parent) {

    private lateinit var mSubTaskTitle: EditText
    private lateinit var mSubCheckBox: CheckBox
    private lateinit var mDelSubTask: ImageView
    private lateinit var mSubView: LinearLayout
    private lateinit var mSortImg: ImageView
    /**
     * Keeps the watcher added by the last bind so the next bind can remove it before adding a new
     * one.
     */
    private var mTitleWatcher: TextWatcher? = null

    /**
     * Assumes createView has already run, because all the lateinit views are read here.
     */
    override fun bind(model: ScheduleChildModel, position: Int) {
        mSortImg.setTintColor(R.color.e8)
        mDelSubTask.setTintColor(R.color.e8)

        val context = parent.context
        val layoutParams = mSubView.layoutParams as FrameLayout.LayoutParams
        // The first row gets no top gap and every later row gets 10 dp, so position 0 lies flush
        // against the top of the list.
        val topMargin = ZjzyApplication.getContext().dpToPxInt(if (position == 0) 0 else 10)
        layoutParams.setMargins(0, topMargin, 0, 0)
        var titleColor = context.getColorCompat(R.color.a2_font_main)
        // Resets the paint flags first, because a reused row may still carry strike-through from
        // the item it showed before.
        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
        mSubTaskTitle.setTextColor(titleColor)
        mSubTaskTitle.setText(model.listingContent)
        var finishedDate = model.finishedListingDateString ?: ""
        // Clears the old listener before setting isChecked below, so filling the row does not call
        // onItemChecked or play the sound for a state the user never changed.
        mSubCheckBox.setOnCheckedChangeListener(null)
        mDelSubTask.visibility = View.VISIBLE
        mSubTaskTitle.isEnabled = true
        val scheduleModel: ScheduleModel? = if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B) (adapter.checkInterface as? EnterScheduleFragment)?.getScheduleModel() else (adapter.checkInterface as? EnterScheduleFragment)?.getScheduleModel()
        // A sub task counts as done when its finish dates contain the relevant day
        var isCompleted = if (adapter.isUncoming) {
            finishedDate.isNotEmpty()
        } else {
            val day = if (scheduleModel?.autoPutOff == 1) {
                TimeUtils.formatTime(scheduleModel?.oriBeginTime ?: 0L, "yyyyMMdd") ?: "-1"
            } else {
                adapter.showBeginTime
            }
            // With autoPutOff set to 1, any non-empty finish string counts as done. Otherwise the
            // finish string must contain the yyyyMMdd day text, taken from the adapter's
            // showBeginTime.
            if (scheduleModel?.autoPutOff == 1) finishedDate.isNotEmpty() else finishedDate.contains(day)
        }

        // Strike-through is only drawn when this stored preference is true; the title colour
        // changes either way.
        val isDelLune = SpManager.getCommonBoolTrue("schedule_finish_del_line")

        if (isCompleted) {
            mSubTaskTitle.setTextColor(context.getColorCompat(R.color.a9_font_schedule_complete))
            if (isDelLune) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            mSubCheckBox.isChecked = true

        } else {
            mSubTaskTitle.setTextColor(context.getColorCompat(R.color.a2_font_main))
            mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
            mSubCheckBox.isChecked = false
        }

        (mSubCheckBox.compoundDrawables.getOrNull(0) as? StateListDrawable)?.let {
            if(mSubCheckBox.isChecked){
                it.setTint(ZjzyApplication.getContext().getColorCompat(R.color.e11))
            }else{
                it.setTint(ZjzyApplication.getContext().getColorCompat(R.color.e5))
            }
        }
        // Runs only on user toggles after bind and keeps the title style in step without a rebind.
        // It passes the bound position and the adapter's full item list to onItemChecked.
        mSubCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                titleColor =
                    context.getColorCompat(R.color.a9_font_schedule_complete)
                if (isDelLune) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                SoundPlayer.play()
            } else {
                titleColor = context.getColorCompat(R.color.a2_font_main)
                mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
            }
            mSubTaskTitle.setTextColor(titleColor)
            adapter.checkInterface?.onItemChecked(position, isChecked, adapter.items)
            (mSubCheckBox.compoundDrawables.getOrNull(0) as? StateListDrawable)?.let {
                if(isChecked){
                    it.setTint(ZjzyApplication.getContext().getColorCompat(R.color.e11))
                }else{
                    it.setTint(ZjzyApplication.getContext().getColorCompat(R.color.e5))
                }
            }
        }
        // When the title loses focus, a changed text is written to the model and reported. When it
        // gains focus, the row becomes the adapter's selected position and the focus is reported.
        mSubTaskTitle.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val txt = (v as EditText).text.toString()
                if (model.listingContent != txt) {
                    // An emptied title does not replace the stored content; the model keeps its
                    // previous text.
                    if (txt.isEmpty()) {
                        model.listingContent = model.listingContent.toString()
                    } else {
                        model.listingContent = txt
                    }
                    if(AbTestVipPopup().getUserType() == PayChannelType.UserType.B){
                        (adapter.checkInterface as? EnterScheduleFragment)?.onSubTaskContentChanged(model)
                    }else{
                        (adapter.checkInterface as? EnterScheduleFragment)?.onSubTaskContentChanged(model)
                    }

                }
            } else {
                adapter.selectedPosition = position
                if(AbTestVipPopup().getUserType() == PayChannelType.UserType.B){
                    (adapter.checkInterface as? EnterScheduleFragment)?.onSubTaskFocused(model)
                }else{
                    (adapter.checkInterface as? EnterScheduleFragment)?.onSubTaskFocused(model)
                }
            }
        }
        subTaskTitleWatcher(context)
        mDelSubTask.setOnClickListener {
            // Uses the position captured at bind time, so the row has to be rebound after items
            // shift for a later delete to point at the right index.
            adapter.checkInterface?.onItemDelete(position, adapter.items)
        }
        // initEdit asks for one-time auto-editing: the title is focused, the cursor moved to the
        // end and the soft keyboard shown through a delayed post of 400.
        if(model.initEdit){
            mSubTaskTitle.postDelayed({
                mSubTaskTitle.requestFocus()
                mSubTaskTitle.setSelection(mSubTaskTitle.text.length)
                val inputMethodManager =
                    ZjzyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                inputMethodManager.showSoftInput(mSubTaskTitle, InputMethodManager.SHOW_IMPLICIT)
            },400)

            // Cleared at once so that later rebinds of the same model do not grab focus again.
            model.initEdit = false
        }
    }

    /**
     * Replaces any earlier watcher on this EditText so that a reused row never runs several
     * watchers.
     */
    private fun subTaskTitleWatcher(context: Context) {
        mTitleWatcher?.let { mSubTaskTitle.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Titles are cut to at most 36 characters
                val limit = 36
                // The length check uses the trimmed text. For example, 40 characters plus a
                // leading space trim to 40, and the first 36 of those are kept.
                val content = s?.toString()?.trim() ?: ""
                if (content.length > limit) {
                    val limitContent = content.substring(0, limit)
                    // This setText calls afterTextChanged again. That second pass sees at most 36
                    // characters, so it stops without cutting or showing the toast again.
                    mSubTaskTitle.setText(limitContent.toCharArray(), 0, limitContent.length)
                    mSubTaskTitle.setSelection(limitContent.length)
                    AlertToast.show(context.getString(R.string.enter_up_to_36_characters), parent.rootView, 500)
                }
            }
        }
        mTitleWatcher = watcher
        mSubTaskTitle.addTextChangedListener(watcher)
    }

    /**
     * Inflates without attaching to parent, then caches the five child views that bind later uses.
     */
    override fun createView(): View {
        val view = inflater.inflate(R.layout.item_schedule_sub_detail, parent, false)
        mSubTaskTitle = view.findViewById(R.id.tv_subtask_title)
        mSubCheckBox = view.findViewById(R.id.sub_checkBox)
        mDelSubTask = view.findViewById(R.id.iv_del_subtask)
        mSubView = view.findViewById(R.id.ll_subtask_view)
        mSortImg = view.findViewById(R.id.iv_subtask_sort)
        return view
    }
}
