/*
 * Wires the editor in onViewCreated and applies defaults: default font, size 16, the first
 * background and no cover. When an addTime is found, it loads that diary off the UI thread and
 * show replaces the defaults. State that is not held in the views (loaded diary, cover, background
 * index, font key, text size) lives in fields. It is written into a DiaryContentModel only in
 * save, which inserts or edits depending on whether a diary was loaded. save then stores in the
 * background, posts DiaryListUpdateEvent and closes the page.
 */
package com.calsavik.calendartime.ui.diary

import com.calsavik.calendartime.ModelStore
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.DiaryListUpdateEvent
import com.calsavik.calendartime.IndexSelectionListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.FragmentCreateDiaryBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.diary.adapter.RichBgAdapter
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.main.fragment.HyperEditDataListType
import org.greenrobot.eventbus.EventBus

/**
 * The diary editor: title, rich content (text blocks styled by the tool bar's bold / bullet /
 * numbered tools, images), cover (more menu: add, replace, delete; share the note), page background,
 * font and text size. Opens the diary whose addTime comes in the arguments ("addTime") or from
 * DiaryEditManager, else a new one; save stores it through DiaryDao.
 */
class CreateDiaryFragment : BaseFragment() {
    /**
     * Null after onDestroyView; callbacks that can arrive later return early when it is null.
     */
    private var binding: FragmentCreateDiaryBinding? = null
    /**
     * The diary loaded for editing. Null means save inserts a new diary.
     */
    private var diary: DiaryContentModel? = null
    /**
     * Cover image path or URL. Null means no cover, which is stored as an empty string.
     */
    private var cover: String? = null
    private var bgIndex = 0
    /**
     * Empty for the default font, or KUAILE for the bundled one.
     */
    private var textType = ""
    private var textSize = DEFAULT_TEXT_SIZE
    /**
     * Index 0 is plain white. diaryBg stores an index into this list, so the order must not
     * change.
     */
    private val backgroundResIds = listOf(
        R.color.white, R.mipmap.diary_bg1, R.mipmap.diary_bg2, R.mipmap.diary_bg3,
        R.mipmap.diary_bg4, R.mipmap.diary_bg5, R.mipmap.diary_bg6, R.mipmap.diary_bg7,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateDiaryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.richContentEditor.setupWithToolContainer(b.richToolContainer)
        // Starts with one empty text block so there is a field to type in. show clears it when a
        // diary loads.
        b.richContentEditor.addText(0, "")
        b.backButton.setOnClickListener { finishPage() }
        b.saveText.setOnClickListener { save() }
        b.buttonMore.setOnClickListener { showMoreMenu(it) }
        b.yearTimeText.text = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy.MM.dd HH:mm")
        // Asks for up to 9 images and inserts each returned path in order.
        b.richToolContainer.setPictureClickListener { pickImages(9) { paths -> paths.forEach { b.richContentEditor.insertImage(it) } } }
        b.richToolContainer.setFontClickListener { togglePanel(b.fontContentLayout) }
        b.richToolContainer.setRichBgClickListener { togglePanel(b.richBackgroundList) }
        b.richToolContainer.setTime1ClickListener { insertAtCursor(TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd").orEmpty()) }
        b.richToolContainer.setTime2ClickListener { insertAtCursor(TimeUtils.formatTime(System.currentTimeMillis(), "HH:mm").orEmpty()) }
        b.richBackgroundList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.richBackgroundList.adapter = RichBgAdapter(context, IndexSelectionListener { setBackground(it) })
        b.richBackgroundList.visibility = View.GONE
        b.fontContentLayout.visibility = View.GONE
        b.defaultFontCheckBox.setOnClickListener { setFont("") }
        b.kuaileCheckBox.setOnClickListener { setFont(KUAILE) }
        // Together with max, this makes the bar run 0..18 and offsets it by MIN_TEXT_SIZE.
        // Progress p means size 12 + p, up to 30.
        b.fontSeekBar.tipOffset = MIN_TEXT_SIZE
        b.fontSeekBar.max = MAX_TEXT_SIZE - MIN_TEXT_SIZE
        b.fontSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each move applies the new size at once.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = setTextSize(MIN_TEXT_SIZE + progress)
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        setFont("")
        setTextSize(DEFAULT_TEXT_SIZE)
        // Puts the bar at 4 for the default size of 16.
        b.fontSeekBar.progress = textSize - MIN_TEXT_SIZE
        setBackground(0)
        showCover()
        // A positive addTime argument wins; otherwise DiaryEditManager's addTime is used. With
        // neither, the page stays a new diary and nothing is loaded.
        val addTime = arguments?.getLong("addTime")?.takeIf { it > 0 } ?: DiaryEditManager.getInstance().addTime ?: return
        ThreadUtils.runInBackground {
            // If no diary is found, the new-diary defaults stay.
            val found = DiaryDao.instance.getDiariesByAddTime(addTime)?.firstOrNull() ?: return@runInBackground
            // Unparsable or null content loads as no blocks instead of failing.
            val blocks: List<HyperEditDataNew> = try {
                Gson().fromJson(found.diaryContent, HyperEditDataListType().type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            // The view may already be destroyed when the load finishes.
            ThreadUtils.runOnUiThread { if (binding != null) show(found, blocks) }
        }
    }

    private fun show(found: DiaryContentModel, blocks: List<HyperEditDataNew>) {
        val b = binding ?: return
        diary = found
        b.richTitleEditText.setText(found.diaryTitle.orEmpty())
        found.diaryTime?.let { b.yearTimeText.text = TimeUtils.formatTime(it, "yyyy.MM.dd HH:mm") }
        // Removes the empty starter block before the stored blocks are appended.
        b.richContentEditor.clearContent()
        blocks.forEach {
            // Type 2 blocks are images; all others are restored as edit data. Each block is
            // appended after the current last one.
            if (it.type == 2) b.richContentEditor.addImage(b.richContentEditor.lastIndex, it.imagePath)
            else b.richContentEditor.addEditData(b.richContentEditor.lastIndex, it)
        }
        // Makes sure the content ends with a text block (type 1) to type into.
        if (blocks.lastOrNull()?.type != 1) b.richContentEditor.addText(b.richContentEditor.lastIndex, "")
        cover = found.diaryCover?.takeIf { it.isNotBlank() }
        showCover()
        // An out-of-range stored index falls back to white in setBackground.
        setBackground(found.diaryBg ?: 0)
        setFont(found.diaryTextType.orEmpty())
        setTextSize(found.diaryTextSize ?: DEFAULT_TEXT_SIZE)
        // Moves the bar to the loaded size; for example, size 20 gives progress 8.
        b.fontSeekBar.progress = textSize - MIN_TEXT_SIZE
    }

    private fun togglePanel(panel: View) {
        // Each tap flips its own panel, so the font and background panels toggle independently.
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun insertAtCursor(text: String) {
        // Inserts into the last focused text block, replacing any selection. Nothing happens if no
        // block had focus. Negative selection values are clamped to 0.
        val edit = binding?.richContentEditor?.lastFocusEdit ?: return
        edit.text?.replace(edit.selectionStart.coerceAtLeast(0), edit.selectionEnd.coerceAtLeast(0), text)
    }

    private fun setBackground(index: Int) {
        // An out-of-range index falls back to 0 instead of throwing.
        bgIndex = if (index in backgroundResIds.indices) index else 0
        binding?.imageBackground?.setImageResource(backgroundResIds[bgIndex])
    }

    private fun setFont(type: String) {
        val b = binding ?: return
        textType = type
        // Any key other than KUAILE counts as the default font for the check boxes.
        b.defaultFontCheckBox.isChecked = type != KUAILE
        b.kuaileCheckBox.isChecked = type == KUAILE
        val typeface = if (type == KUAILE) {
            // A missing or unreadable font asset falls back to the default typeface.
            try {
                Typeface.createFromAsset(requireContext().assets, KUAILE_FONT)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        } else Typeface.DEFAULT
        b.richContentEditor.setTextTypeface(typeface)
        b.richTitleEditText.typeface = typeface
    }

    private fun setTextSize(size: Int) {
        textSize = size
        binding?.richContentEditor?.setTextSize(size)
    }

    private fun showCover() {
        val b = binding ?: return
        // A null cover hides the view. Glide shows the failure image if the path cannot be loaded.
        b.diaryCover.visibility = if (cover == null) View.GONE else View.VISIBLE
        cover?.let { Glide.with(this).load(it).error(R.drawable.img_load_fail1).into(b.diaryCover) }
    }

    private fun showMoreMenu(anchor: View) {
        val act = activity ?: return
        // Passes whether a cover exists. The listeners below change cover and refresh the view.
        DiaryPopupMenu(act).show(anchor, cover != null, object : DiaryPopupMenu.OnMenuClickListener {
            override fun onReplaceCover() = pickImages(1) { paths ->
                cover = paths.firstOrNull() ?: cover
                showCover()
            }

            override fun onDeleteCover() {
                cover = null
                showCover()
            }

            override fun onShareNote() = shareNote()
        })
    }

    /** Shares the note's title and text through the system share sheet. */
    private fun shareNote() {
        val b = binding ?: return
        // The title comes first, then each text block (type 1) in order. Blank parts are dropped
        // and the rest is joined with newlines.
        val text = listOf(b.richTitleEditText.text.toString()) + b.richContentEditor.getEditData().filter { it.type == 1 }.map { it.inputStr.orEmpty() }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.filter { it.isNotBlank() }.joinToString("\n"))
        startActivity(Intent.createChooser(send, null))
    }

    private fun save() {
        val b = binding ?: return
        activity?.let { HyperLibUtils.hideSoftInput(it) }
        val blocks = b.richContentEditor.getEditData()
        val title = b.richTitleEditText.text.toString().trim()
        // An empty diary is not stored, and the page simply closes. Empty means no title, no
        // cover, no image and no non-blank text.
        if (title.isEmpty() && blocks.none { it.type == 2 || !it.inputStr.isNullOrBlank() } && cover == null) {
            finishPage()
            return
        }
        // A new diary is dated now; an edited diary keeps its time.
        val model = diary ?: DiaryContentModel(diaryTime = System.currentTimeMillis())
        model.diaryTitle = title
        model.diaryContent = Gson().toJson(blocks)
        model.diaryCover = cover.orEmpty()
        model.diaryTimeStr = TimeUtils.formatTime(model.diaryTime ?: System.currentTimeMillis(), "yyyy-MM-dd")
        model.diaryTextSize = textSize
        // Keeps an existing colour; new diaries get #333333.
        model.diaryTextColor = model.diaryTextColor ?: DEFAULT_TEXT_COLOR
        model.diaryTextType = textType
        model.diaryBg = bgIndex
        // Local files (not yet uploaded) are recorded as the diary's media, as cover or content.
        val media = b.richContentEditor.imagePaths().filter { !it.startsWith("http") }.associateWith { "content" } +
            listOfNotNull(cover?.takeIf { !it.startsWith("http") }).associateWith { "cover" }
        // Captured before the background work starts, so the insert-or-edit branch uses the state
        // at the time of the tap.
        val editing = diary != null
        ThreadUtils.runInBackground {
            // True only when inserting into an empty diary list. It is read before the insert and
            // carried in DiaryListUpdateEvent.
            val first = !editing && DiaryDao.instance.getAllDiaries().isNullOrEmpty()
            if (editing) DiaryDao.instance.editDiary(model, media) else DiaryDao.instance.insertDiary(model, media)
            ThreadUtils.runOnUiThread { EventBus.getDefault().post(DiaryListUpdateEvent(first)) }
        }
        // Cleared so that the next editor opened without an addTime argument starts a new diary.
        DiaryEditManager.getInstance().addTime = null
        // The diary's preview, when the edit was opened from it, shows the edited diary on return.
        if (editing) {
            ModelStore.getInstance().diaryContentData = model
            ModelStore.getInstance().updateStore = true
        }
        // Closes at once, while the store finishes in the background.
        finishPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; late callbacks check binding and return.
        binding = null
    }

    companion object {
        /**
         * Also the value stored in diaryTextType for the bundled font.
         */
        const val KUAILE = "zhankukuaileti"
        const val KUAILE_FONT = "fonts/站酷快乐体2016修订版.ttf"
        const val MIN_TEXT_SIZE = 12
        const val MAX_TEXT_SIZE = 30
        const val DEFAULT_TEXT_SIZE = 16
        const val DEFAULT_TEXT_COLOR = "#333333"
    }
}
