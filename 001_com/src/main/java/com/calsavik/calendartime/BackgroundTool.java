/*
 * Applies a colour chosen on another screen to the bound text view's current selection. Background
 * spans already in that range are removed first, so colours do not stack.
 */
package com.calsavik.calendartime;

import android.content.Intent;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

/** Text background tool of the diary editor: a picked colour (result extra "color") marks the selected text. */
public class BackgroundTool extends RichTextSpanBase {
    @Override
    public void bindView(View view) {
        this.boundView = view;
    }

    public void handleIntent(Intent data) {
        TextView text = getTextView();
        if (data == null || text == null || !data.hasExtra("color")) return;
        int start = text.getSelectionStart();
        int end = text.getSelectionEnd();
        // A collapsed selection, where start equals end, is a bare caret and leaves the text
        // unchanged.
        if (start >= end) return;
        Editable editable = text.getEditableText();
        // getSpans also returns spans that only partly overlap the range, and removing one drops
        // its whole extent.
        for (BackgroundColorSpan span : editable.getSpans(start, end, BackgroundColorSpan.class)) editable.removeSpan(span);
        // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the selection stays outside the
        // colour.
        editable.setSpan(new BackgroundColorSpan(data.getIntExtra("color", 0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
