package com.calsavik.calendartime.ui.diary

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.main.fragment.HyperEditDataListType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The diary editor: a title and the text of the diary. Opens the diary whose addTime comes in the
 * arguments ("addTime") or from DiaryEditManager, else a new one. The text is stored as the
 * HyperEditDataNew block list the diary lists read; image blocks of an edited diary are kept.
 */
class CreateDiaryFragment : BaseFragment() {
    private lateinit var titleEdit: EditText
    private lateinit var contentEdit: EditText
    private var diary: DiaryContentModel? = null
    private var otherBlocks: List<HyperEditDataNew> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val bar = LinearLayout(ctx).apply { gravity = Gravity.CENTER_VERTICAL; setPadding(32, 24, 32, 24) }
        bar.addView(TextView(ctx).apply { setText(R.string.cancel); setOnClickListener { finishPage() } })
        bar.addView(View(ctx), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(TextView(ctx).apply { setText(R.string.Save); setOnClickListener { save() } })
        titleEdit = EditText(ctx).apply { isSingleLine = true; setHint(R.string.record_you_today) }
        contentEdit = EditText(ctx).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            gravity = Gravity.TOP
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(titleEdit)
            addView(contentEdit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val addTime = arguments?.getLong("addTime")?.takeIf { it > 0 } ?: DiaryEditManager.getInstance().addTime ?: return
        ThreadUtils.runInBackground {
            val found = DiaryDao.instance.getDiariesByAddTime(addTime)?.firstOrNull() ?: return@runInBackground
            val blocks: List<HyperEditDataNew> = try {
                Gson().fromJson(found.diaryContent, HyperEditDataListType().type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            ThreadUtils.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                diary = found
                otherBlocks = blocks.filter { it.type != 1 }
                titleEdit.setText(found.diaryTitle.orEmpty())
                contentEdit.setText(blocks.filter { it.type == 1 }.joinToString("\n") { it.inputStr.orEmpty() })
            }
        }
    }

    private fun save() {
        val text = contentEdit.text.toString()
        val title = titleEdit.text.toString().trim()
        if (text.isBlank() && title.isEmpty()) {
            finishPage()
            return
        }
        val blocks = listOf(HyperEditDataNew().apply { type = 1; inputStr = text; hyperEditSpans = mutableListOf() }) + otherBlocks
        val model = diary ?: DiaryContentModel(diaryTime = System.currentTimeMillis())
        model.diaryTitle = title
        model.diaryContent = Gson().toJson(blocks)
        model.diaryTimeStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(model.diaryTime ?: System.currentTimeMillis()))
        val editing = diary != null
        ThreadUtils.runInBackground {
            if (editing) DiaryDao.instance.editDiary(model) else DiaryDao.instance.insertDiary(model)
        }
        DiaryEditManager.getInstance().addTime = null
        finishPage()
    }
}
