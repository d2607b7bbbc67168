/*
 * Keeps the diary's blocks as children of viewContent, each block root tagged with its
 * RichEditText or HyperImageView. Every lookup (texts, imagePaths, getEditData, joins) finds
 * blocks by that tag, not by view class. addText applies the current size, colour, typeface and
 * editable flag, ties focus to lastFocusEdit and the tool container, and hooks backspace.
 * insertImage splits the focused text at its cursor around a new image. Removing an image joins
 * the text blocks on either side of it. getEditData and spanned convert between blocks and
 * HyperEditDataNew and keep only bold, bullet and number spans.
 */
package com.calsavik.calendartime.ui.diary.component.edit.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SubsectionTool
import com.calsavik.calendartime.TypefaceTool
import com.calsavik.calendartime.databinding.CellDiaryEditContentBinding
import com.calsavik.calendartime.databinding.HteEditImageviewBinding
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditSpanNew
import com.calsavik.calendartime.ui.diary.component.view.RichEditText
import com.calsavik.calendartime.ui.diary.component.view.RichToolContainer

/**
 * The diary's content as blocks in [viewContent]: text blocks (RichEditText, styled by the tools of
 * the linked RichToolContainer) and image blocks (HyperImageView with a close button). The blocks
 * are read and written as HyperEditDataNew: type 1 text with its spans (1 bold, 2 bullet, 3 number),
 * type 2 image.
 */
open class HyperTextEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    /**
     * The scroll view's only child; every block is added to it.
     */
    val viewContent = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    var toolContainer: RichToolContainer? = null
    /**
     * The text block insertImage splits. It is set on focus, and the first text block added takes
     * it even without focus.
     */
    var lastFocusEdit: RichEditText? = null
    /**
     * Read by addText and addImage, so a subclass overriding it changes whether blocks can be
     * edited and whether images get a close button.
     */
    open val editable = true
    /**
     * Size, colour and typeface are stored so blocks added later match the ones the setters
     * already restyled.
     */
    private var textSizeSp = 16
    private var textColor: Int? = null
    private var typeface: Typeface = Typeface.DEFAULT

    init {
        addView(viewContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Equals the child count, so passing it as an index appends at the end.
     */
    val lastIndex: Int get() = viewContent.childCount

    fun setupWithToolContainer(container: RichToolContainer) {
        toolContainer = container
        texts().forEach { it.setupWithToolContainer(container) }
        // Links the tools to the remembered block straight away, whether blocks were added before
        // or after the container.
        lastFocusEdit?.let { container.linkTools(it) }
    }

    /**
     * Children whose tag is not a RichEditText, such as image blocks, are skipped.
     */
    private fun texts(): List<RichEditText> = (0 until viewContent.childCount).mapNotNull { viewContent.getChildAt(it).tag as? RichEditText }

    open fun clearContent() {
        // Each text is detached from the tools before its view is dropped.
        texts().forEach { toolContainer?.removeTools(it) }
        viewContent.removeAllViews()
        lastFocusEdit = null
    }

    /** Adds a text block at [index] holding the block's text and spans; returns its edit text. */
    fun addEditData(index: Int, data: HyperEditDataNew): RichEditText = addText(index, spanned(data))

    fun addText(index: Int, text: CharSequence): RichEditText {
        val cell = CellDiaryEditContentBinding.inflate(LayoutInflater.from(context), viewContent, false)
        val edit = cell.content
        cell.root.tag = edit
        edit.setText(text)
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        textColor?.let { edit.setTextColor(it) }
        edit.typeface = typeface
        edit.setEditable(editable)
        toolContainer?.let { edit.setupWithToolContainer(it) }
        edit.setOnFocusChangeListener { _, focused ->
            if (focused) {
                lastFocusEdit = edit
                toolContainer?.linkTools(edit)
            }
        }
        edit.setBackSpaceListener { onBackSpace(cell.root, edit) }
        // The index is clamped. With 3 children, index 10 appends at 3 and index -1 inserts at 0.
        viewContent.addView(cell.root, index.coerceIn(0, viewContent.childCount))
        if (lastFocusEdit == null) {
            lastFocusEdit = edit
            toolContainer?.linkTools(edit)
        }
        return edit
    }

    /** Adds an image block at [index]; its close button removes it (and joins the texts around it). */
    open fun addImage(index: Int, path: String?): HyperImageView {
        val cell = HteEditImageviewBinding.inflate(LayoutInflater.from(context), viewContent, false)
        cell.loadingLayout.visibility = View.GONE
        // Read-only editors hide the close button, so their images cannot be removed.
        cell.imageClose.visibility = if (editable) View.VISIBLE else View.GONE
        cell.imageClose.setOnClickListener { removeImage(cell.root) }
        cell.editImageView.absolutePath = path
        cell.root.tag = cell.editImageView
        viewContent.addView(cell.root, index.coerceIn(0, viewContent.childCount))
        // Glide shows the error drawable when the path is null or fails to load.
        Glide.with(context).load(path).error(R.drawable.img_load_fail).into(cell.editImageView)
        return cell.editImageView
    }

    /** Puts an image at the cursor of the focused text block: the text after the cursor moves below the image. */
    fun insertImage(path: String) {
        // With no remembered text block, an empty one is appended and split instead.
        val edit = lastFocusEdit ?: addText(lastIndex, "")
        val index = viewContent.indexOfChild(edit.parent as View)
        // selectionEnd is -1 when there is no selection, which makes the cut fall at 0.
        val cut = edit.selectionEnd.coerceAtLeast(0)
        val text = edit.text ?: SpannableStringBuilder()
        // The tail is taken before it is deleted. For "hello" with the cursor at 2, "he" stays,
        // the image goes to index+1 and "llo" becomes a new focused block at index+2.
        val after = text.subSequence(cut, text.length)
        text.delete(cut, text.length)
        addImage(index + 1, path)
        addText(index + 2, after).requestFocus()
    }

    /** Swaps an image's local path for its uploaded one. */
    fun replaceImagePath(remotePath: String, localPath: String) {
        for (i in 0 until viewContent.childCount) {
            val image = viewContent.getChildAt(i).tag as? HyperImageView ?: continue
            // Every image with that local path is updated, not just the first.
            if (image.absolutePath == localPath) image.absolutePath = remotePath
        }
    }

    fun imagePaths(): List<String> = (0 until viewContent.childCount).mapNotNull { (viewContent.getChildAt(it).tag as? HyperImageView)?.absolutePath }

    private fun removeImage(block: View) {
        val index = viewContent.indexOfChild(block)
        viewContent.removeView(block)
        // The block below the image has moved up to index, so it joins the block above. [text,
        // image, text] becomes one text. At index 0, getChildAt(-1) is null and nothing joins.
        joinTexts(index - 1)
    }

    /** Joins the text block at [index] with a text block right after it. */
    private fun joinTexts(index: Int) {
        // Both neighbours must be text blocks, otherwise nothing is joined.
        val first = viewContent.getChildAt(index)?.tag as? RichEditText ?: return
        val second = viewContent.getChildAt(index + 1) ?: return
        val secondEdit = second.tag as? RichEditText ?: return
        // The old length becomes the caret position, so the cursor lands at the seam of the two
        // texts.
        val cursor = first.length()
        first.text?.append(secondEdit.text)
        // The tools are detached from the second block before its view is removed.
        toolContainer?.removeTools(secondEdit)
        viewContent.removeView(second)
        first.requestFocus()
        first.setSelection(cursor)
    }

    /** A backspace at the start of a text block removes the image above it. */
    private fun onBackSpace(block: View, edit: RichEditText): Boolean {
        // Only a collapsed caret at position 0 qualifies. Otherwise false lets the normal
        // backspace run.
        if (edit.selectionStart != 0 || edit.selectionEnd != 0) return false
        val index = viewContent.indexOfChild(block)
        val above = viewContent.getChildAt(index - 1) ?: return false
        // A text block above is not merged here; only an image is removed.
        if (above.tag !is HyperImageView) return false
        // Removing the image also joins this block into the text above it, if there is one.
        removeImage(above)
        return true
    }

    /**
     * Each setter stores the value for future blocks and applies it to the existing ones.
     */
    fun setTextSize(sp: Int) {
        textSizeSp = sp
        texts().forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat()) }
    }

    fun setTextColor(color: Int) {
        textColor = color
        texts().forEach { it.setTextColor(color) }
    }

    fun setTextTypeface(typeface: Typeface) {
        this.typeface = typeface
        texts().forEach { it.typeface = typeface }
    }

    /** All blocks in order, as stored in a diary's content. */
    fun getEditData(): List<HyperEditDataNew> = (0 until viewContent.childCount).mapNotNull { i ->
        when (val view = viewContent.getChildAt(i).tag) {
            is RichEditText -> HyperEditDataNew().apply {
                type = 1
                inputStr = view.text?.toString().orEmpty()
                // A null text still gives an empty span list rather than null.
                hyperEditSpans = view.text?.let { spansOf(it) } ?: mutableListOf()
            }
            is HyperImageView -> HyperEditDataNew().apply { type = 2; imagePath = view.absolutePath }
            else -> null
        }
    }

    /**
     * All spans are collected and only three kinds are mapped. NumberSpan is tested before
     * SubsectionTool.Span, and zero-length spans are filtered out.
     */
    private fun spansOf(text: Spanned): MutableList<HyperEditSpanNew> = text.getSpans(0, text.length, Any::class.java).mapNotNull { span ->
        val type = when {
            span is StyleSpan && span.style == Typeface.BOLD -> 1
            span is TypefaceTool.NumberSpan -> 3
            span is SubsectionTool.Span -> 2
            else -> return@mapNotNull null
        }
        HyperEditSpanNew().apply { spanType = type; start = text.getSpanStart(span); end = text.getSpanEnd(span) }
    }.filter { it.start < it.end }.toMutableList()

    private fun spanned(data: HyperEditDataNew): CharSequence {
        val text = SpannableStringBuilder(data.inputStr.orEmpty())
        data.hyperEditSpans?.forEach {
            // Out-of-range or empty ranges are skipped, for example end 12 on a 10-character text.
            // Unknown spanType values add nothing.
            if (it.start < 0 || it.end > text.length || it.start >= it.end) return@forEach
            when (it.spanType) {
                // Bold is exclusive at both ends, so text typed at its edges is not bold. Bullet
                // and number spans are inclusive and grow with typing at their ends.
                1 -> text.setSpan(StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                2 -> text.setSpan(SubsectionTool.Span(), it.start, it.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                3 -> text.setSpan(TypefaceTool.NumberSpan(), it.start, it.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return text
    }
}
