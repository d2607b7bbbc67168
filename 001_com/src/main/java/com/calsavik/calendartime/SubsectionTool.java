/*
 * Turns the paragraphs of a rich-text selection into bullet points, or back, and keeps the bound
 * toolbar view's selected state in step. A click on the bound view flips checked and widens the
 * selection to whole paragraphs with paragraphRange. applyRange then cuts existing bullets out of
 * that range and adds one new bullet when on. updateBoldState reads checked back from whether a
 * bullet covers the selection start.
 */
package com.calsavik.calendartime;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.TextView;

/** Paragraph tool of the diary editor: the paragraphs of the selection become (or stop being) bullet points. */
public class SubsectionTool extends RichTextSpanBase {
    public static final String TAG = "RichToolSubsection";
    public boolean checked = false;

    /** The bullet of a paragraph; its own class so the editor can tell it from other spans when saving. */
    public static class Span extends BulletSpan {
        public Span() {
            // The 24 is the gap width of the BulletSpan, in pixels.
            super(24);
        }
    }

    public Object createSpan() {
        return new Span();
    }

    public Class<?> spanClass() {
        return Span.class;
    }

    @Override
    public void bindView(View view) {
        this.boundView = view;
        view.setOnClickListener(v -> {
            TextView text = getTextView();
            if (text == null) return;
            // checked is flipped before applyRange, so the new value decides whether a bullet is
            // added or only removed.
            setChecked(!checked);
            int[] range = paragraphRange(text.getEditableText(), text.getSelectionStart(), text.getSelectionEnd());
            applyRange(text.getEditableText(), range[0], range[1], checked);
            if (toolClickListener != null) toolClickListener.onClick(v);
        });
    }

    /** Start of the first and end of the last paragraph the range touches. */
    public static int[] paragraphRange(CharSequence text, int start, int end) {
        // A reversed selection (end before start) collapses onto s; for "ab\ncd" with a cursor at
        // 4, s walks back to 3 and e on to 5, giving [3, 5].
        int s = Math.max(0, Math.min(start, text.length()));
        int e = Math.max(s, Math.min(end, text.length()));
        while (s > 0 && text.charAt(s - 1) != '\n') s--;
        while (e < text.length() && text.charAt(e) != '\n') e++;
        return new int[]{s, e};
    }

    public void applyRange(Editable editable, int start, int end, boolean on) {
        for (Object span : editable.getSpans(start, end, spanClass())) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            // Parts of an old bullet outside the range are kept as new spans; start - 1 stops
            // before the newline in front of the range, so bullet 0..8 cut by 3..5 leaves 0..2 and
            // 6..8.
            if (spanStart < start) editable.setSpan(createSpan(), spanStart, Math.max(spanStart, start - 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (spanEnd > end) editable.setSpan(createSpan(), Math.min(spanEnd, end + 1), spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // A single span covers the whole widened range, even across several paragraphs;
        // INCLUSIVE_INCLUSIVE lets it grow with text typed at either edge.
        if (on) editable.setSpan(createSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateSelectedState();
    }

    @Override
    public void updateSelectedState() {
        if (boundView != null) boundView.setSelected(checked);
    }

    @Override
    public void updateBoldState(int selectionStart, int selectionEnd) {
        TextView text = getTextView();
        if (text == null) return;
        // The query is zero-length at selectionStart, so only a bullet at the cursor or selection
        // start counts.
        setChecked(text.getEditableText().getSpans(selectionStart, selectionStart, spanClass()).length > 0);
    }
}
