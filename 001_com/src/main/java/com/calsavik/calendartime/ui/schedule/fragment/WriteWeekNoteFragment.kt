/*
 * Edits one week's note: a text entry capped at 1000 characters plus a choice among five mood
 * icons. onViewCreated reads the week start from the arguments, builds the title, derives weekNum
 * as the start of a day inside that week, and starts a background load of the stored note keyed by
 * weekNum. loadWeekNote fills the editor and highlights the stored mood on the UI thread, then
 * sets noteLoaded. saveNote runs from onPause and the back button, and writes in the background a
 * new note, or an existing one whose content or mood differs, then posts a refresh event and an
 * update broadcast.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ScheduleRefreshEvent
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.DateUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentWriteWeeknoteBinding
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Date

class WriteWeekNoteFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mBind: FragmentWriteWeeknoteBinding

    /**
     * Lookup key for the note; when it stays zero no load runs and saveNote skips its loaded
     * check.
     */
    private var weekNum: Long = 0
    private var weekStart: Long = 0L
    private var weekNote: WeekNoteModel? = null
    /**
     * Set on the UI thread once loading ends; saveNote waits for it so a pause before the load
     * finishes cannot overwrite a stored note with the still-empty editor.
     */
    private var noteLoaded = false
    private val moodViews = mutableListOf<LinearLayout>()
    /**
     * Both icon arrays are indexed in the same order that moodViews is filled in onViewCreated.
     */
    private val normalIcons =
        arrayOf(R.mipmap.mood_icon_verybad_nor, R.mipmap.mood_icon_bad_nor, R.mipmap.mood_icon_calm_nor, R.mipmap.mood_icon_happy_nor, R.mipmap.mood_icon_verygood_nor)
    private val selectedIcons = arrayOf(R.mipmap.mood_icon_verybad_sele, R.mipmap.mood_icon_bad_sele, R.mipmap.mood_icon_calm_sele, R.mipmap.mood_icon_happy_sele, R.mipmap.mood_icon_verygood_sele)
    /**
     * -1 means no mood; the stored expression is selectedIndex + 1, so 0 means none and 1 to 5
     * pick an icon.
     */
    private var selectedIndex = -1

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBind = FragmentWriteWeeknoteBinding.inflate(inflater, container, false)
        return mBind.root
    }

    /**
     * Saving here keeps edits however the page is left; saveNote itself decides whether anything
     * is written.
     */
    override fun onPause() {
        saveNote()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives 0.
        weekStart = arguments?.getLong("weekStart") ?: 0L
        val dateTime = DateTime(weekStart, DateTimeZone.getDefault())
        // The end is six days after the start, so the title shows a seven-day range.
        val end = TimeUtils.formatTime(DateUtils.addDays(Date(weekStart), 6).time, "MM.dd")
        val start = TimeUtils.formatTime(weekStart, "MM.dd")
        mBind.topBar.layout.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.b1_bg_main))
        mBind.topBar.mTitle.text =
            "${ZjzyApplication.getContext().getString(R.string.week_one, DateUtils.getWeekOfYear(dateTime.plus(1).toDate()).toString())}  ${start}-${end}"
        mBind.topBar.mBack.setOnClickListener(this)

        // weekNum is the start of the day 3 days after weekStart when the setting is 0, otherwise
        // 2 days after.
        val calendarStartDate = if (SpManager.calendarStartDate == 0) 3 else 2
        val target = DateUtils.addDays(Date(weekStart), calendarStartDate).time
        this.weekNum = ScheduleRepeatUtil.getStartOfDay(target)

        // This order fixes mood index 0 to 4 for both icon arrays and the stored expression.
        moodViews += mBind.veryBadView
        moodViews += mBind.badView
        moodViews += mBind.calmView
        moodViews += mBind.goodView
        moodViews += mBind.veryGoodView

        applyTitleColor()
        setupEditor()

        moodViews.forEach { view ->
            view.setOnClickListener {
                // Every icon is reset to normal before the clicked one is marked; clicking the
                // selected mood again keeps it selected.
                selectedIndex = moodViews.indexOf(view)
                moodViews.forEachIndexed { index, ll ->
                    (ll.getChildAt(0) as ImageView).setImageResource(normalIcons[index])
                }
                (it as LinearLayout).let { layout ->
                    (layout.getChildAt(0) as ImageView).setImageResource(selectedIcons[selectedIndex])
                }
            }
        }
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setTintColor(mBind.topBar.mBack, R.color.a2_font_main)
    }

    private fun setupEditor() {
        mBind.etWeekNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Text over 1000 characters after trimming is replaced by its first 1000, and the
            // cursor moves to the end. For example, 1005 characters become 1000. The setText call
            // fires this watcher again, but the new text is within the limit, so it stops there.
            override fun afterTextChanged(p0: Editable?) {
                if (mBind.etWeekNote.text.toString().trim().isNotEmpty()) {
                    if (mBind.etWeekNote.text.toString().trim().length > 1000) { // 超过最大值判断
                        val newStr =
                            mBind.etWeekNote.text.toString().trim()
                                .substring(0, 1000) // 获取最大值的字符串
                        val newChar = newStr.toCharArray()
                        //将光标移到最后
                        mBind.etWeekNote.setText(newChar, 0, newChar.size)
                        mBind.etWeekNote.setSelection(newChar.size)
                        containerActivity?.window?.let {
                            AlertToast.showAnchoredToast(
                                ZjzyApplication.getContext().getString(R.string.text_input_max_num, 1000),
                                it.decorView,
                                500
                            )
                        }
                    }
                }
            }
        })
        // The database query runs off the UI thread; the result is applied in loadWeekNote.
        if (weekNum != 0L) {
            ThreadUtils.runInBackground {
                loadWeekNote()
            }
        }
    }

    private fun loadWeekNote() {
        // Null when the DAO is null or no row matches.
        weekNote = DbHelper.getWeekNoteModelDao()?.queryByWeekNum(weekNum)?.firstOrNull()
        ThreadUtils.runOnUiThread {
            noteLoaded = true
            weekNote?.let { note ->
                selectedIndex = (note.expression ?: 0) - 1
                mBind.etWeekNote.setText(note.content)
                // Only the stored mood's icon is changed; the others keep the layout's default
                // images.
                if (selectedIndex > -1) {
                    moodViews.forEachIndexed { index, ll ->
                        if (index == selectedIndex) {
                            val imageView = ll.getChildAt(0) as ImageView
                            imageView.setImageResource(selectedIcons[index])
                        }
                    }
                }
            }
        }

    }

    fun saveNote() {
        // With weekNum zero, noteLoaded is never set, so saving proceeds at once.
        if (weekNum != 0L && !noteLoaded) return
        var changed = false
        var isChanged = false
        var isNew = false
        val note: WeekNoteModel
        val existing = weekNote
        // An existing note is written only if content or mood differs; a new note is always
        // written.
        if (existing != null) {
            note = existing
            changed = true
        } else {
            note = WeekNoteModel()
            isNew = true
        }

        val content = mBind.etWeekNote.text.toString().trim()
        if (changed) {
            if (note.content != content) {
                isChanged = true
            }
            if (note.expression != selectedIndex + 1) {
                isChanged = true
            }
        } else {
            isChanged = true
        }
        // These fields are set on the object kept in weekNote, so a later save compares against
        // them. After the back button saves, the save from onPause finds nothing changed.
        note.content = content
        note.expression = selectedIndex + 1
        // weekNumTime is set only on new notes, since a loaded note already carries its key.
        if (isNew) {
            note.weekNumTime = weekNum
        }
        weekNote = note
        if (isChanged) {
            ThreadUtils.runInBackground {
                // The event and the broadcast follow the write on the same background thread, so
                // they fire after the upsert.
                DbHelper.getWeekNoteModelDao()?.upsertByWeekNum(note)
                EventBus.getDefault().post(ScheduleRefreshEvent())
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Saving before finishPage stores edits before the page closes.
            mBind.topBar.mBack -> {
                saveNote()
                finishPage()
            }
        }
    }
}
