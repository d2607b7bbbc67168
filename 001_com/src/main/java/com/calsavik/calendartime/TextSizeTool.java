/*
 * A rich-text tool that applies a chosen size as an AbsoluteSizeSpan over a range of the bound
 * editor's text, and tracks the size under the cursor. A size arrives through setTextSize, onClick
 * or onRangeChanged, and each of these routes through applySizeSpan. applySizeSpan merges the new
 * span with touching spans of the same size and trims overlapping spans of other sizes.
 * onSelectionChanged reads the size back from existing spans into textSize, so the next edit uses
 * it. The enabled flag is static and so is shared by every instance.
 */
package com.calsavik.calendartime;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TextSizeTool extends RichTextSpanBase implements View.OnClickListener {
    public static final String TAG = "RichToolTextSize";

    public static boolean enabled;
    public PopupWindow popupWindow;
    /**
     * Size in dip for the next span, 16 by default. setTextSize or a span read in
     * onSelectionChanged replaces it.
     */
    public int textSize = 16;

    /**
     * Searches one character past each end, so a same-size span that only touches the range is
     * merged. With size 16 on 5..10 and a 16 span on 2..7, that span is removed and one new span
     * covers 2..10. A span of another size, say 20 on 3..12, is removed and re-added as 3..5 and
     * 10..12. If one same-size span already covers the whole range, nothing changes. Flag 33 is
     * SPAN_EXCLUSIVE_INCLUSIVE, so text typed at the end grows the span.
     */
    private void applySizeSpan(int i, int i2) {
        TextView textViewC = getEditText();
        Editable editableText = textViewC.getEditableText();
        AbsoluteSizeSpan[] absoluteSizeSpanArr = editableText.getSpans(i - 1, i2 + 1, AbsoluteSizeSpan.class);
        int i3 = i;
        int i4 = i2;
        for (AbsoluteSizeSpan absoluteSizeSpan : absoluteSizeSpanArr) {
            int spanStart = editableText.getSpanStart(absoluteSizeSpan);
            int spanEnd = editableText.getSpanEnd(absoluteSizeSpan);
            if (absoluteSizeSpan.getSize() == this.textSize) {
                if (spanStart < i) {
                    i3 = spanStart;
                }
                if (spanEnd > i2) {
                    i4 = spanEnd;
                }
                if (spanStart != spanEnd) {
                    // Range already covered by a span of the same size
                    if (spanStart <= i && spanEnd >= i2) {
                        return;
                    }
                    editableText.removeSpan(absoluteSizeSpan);
                }
            } else if (spanEnd > i && spanStart < i2) {
                editableText.removeSpan(absoluteSizeSpan);
                if (spanStart < i) {
                    editableText.setSpan(new AbsoluteSizeSpan(absoluteSizeSpan.getSize(), true), spanStart, i, 33);
                }
                if (spanEnd > i2) {
                    editableText.setSpan(new AbsoluteSizeSpan(absoluteSizeSpan.getSize(), true), i2, spanEnd, 33);
                }
            }
        }
        editableText.setSpan(new AbsoluteSizeSpan(this.textSize, true), i3, i4, 33);
    }

    @Override
    public void bindView(View view) {
        this.boundView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                TextSizeTool.this.getEditText();
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id becomes the new size and then the popup closes, so popupWindow
        // must be set before any click.
        setTextSize(view.getId());
        popupWindow.dismiss();
    }

    @Override
    public void onRangeChanged(int i, int i2) {
        applySizeSpan(i, i2);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSelectionChanged(int i, int i2) {
        if (getEditText() == null) {
            return;
        }
        Spanned editableText = getEditText().getEditableText();
        // With a bare caret after position 0, the size comes from a non-empty span touching the
        // character before it. With a selection, it comes from a non-empty span covering the whole
        // selection. A caret at position 0 keeps the previous size. When several spans match, the
        // last one returned wins.
        if (i <= 0 || i != i2) {
            if (i != i2) {
                AbsoluteSizeSpan[] absoluteSizeSpanArr = editableText.getSpans(i, i2, AbsoluteSizeSpan.class);
                for (AbsoluteSizeSpan absoluteSizeSpan : absoluteSizeSpanArr) {
                    int spanStart = editableText.getSpanStart(absoluteSizeSpan);
                    int spanEnd = editableText.getSpanEnd(absoluteSizeSpan);
                    if (spanStart <= i && spanEnd >= i2 && spanStart != spanEnd) {
                        this.textSize = absoluteSizeSpan.getSize();
                    }
                }
            }
        } else {
            AbsoluteSizeSpan[] absoluteSizeSpanArr2 = editableText.getSpans(i - 1, i, AbsoluteSizeSpan.class);
            for (AbsoluteSizeSpan absoluteSizeSpan2 : absoluteSizeSpanArr2) {
                int spanStart2 = editableText.getSpanStart(absoluteSizeSpan2);
                int spanEnd2 = editableText.getSpanEnd(absoluteSizeSpan2);
                if (spanStart2 != spanEnd2) {
                    this.textSize = absoluteSizeSpan2.getSize();
                }
            }
        }
        onRefresh();
    }

    public void setEnabled(boolean z) {
        enabled = z;
        onRefresh();
        View view = this.boundView;
        if (view != null) {
            view.invalidate();
        }
    }

    public final void setTextSize(int i) {
        this.textSize = i;
        onRefresh();
        TextView textViewC = getEditText();
        int selectionStart = textViewC.getSelectionStart();
        int selectionEnd = textViewC.getSelectionEnd();
        // An empty selection only updates textSize, so the size applies to later input rather than
        // to existing text.
        if (selectionStart < selectionEnd) {
            applySizeSpan(selectionStart, selectionEnd);
        }
    }
}
