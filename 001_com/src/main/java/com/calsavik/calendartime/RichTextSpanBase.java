package com.calsavik.calendartime;

import android.view.View;
import android.widget.TextView;

/**
 * Base of the diary editor's rich-text tools: bound to one edit text and one tool button; typed text
 * (onTextChanged) takes the tool's style, a moved selection (onSelectionChanged) refreshes its state.
 */
public abstract class RichTextSpanBase {
    public View boundView;
    public TextView editText;
    public View.OnClickListener toolClickListener;

    public void setEditText(TextView editText) {
        this.editText = editText;
    }

    public TextView getEditText() {
        return editText;
    }

    public TextView getTextView() {
        return editText;
    }

    /** Binds the tool button and shows the tool's state on it. */
    public void setToolView(View view) {
        bindView(view);
        updateSelectedState();
    }

    /** Called after the tool's own click handling (tools that exclude each other). */
    public void setOnToolClickListener(View.OnClickListener listener) {
        toolClickListener = listener;
    }

    public abstract void bindView(View view);

    public void updateSelectedState() {
    }

    public void updateBoldState(int selectionStart, int selectionEnd) {
    }

    public void toggleRange(int start, int end) {
    }

    public void onTextChanged(int start, int end) {
        toggleRange(start, end);
    }

    public void onSelectionChanged(int selectionStart, int selectionEnd) {
        updateBoldState(selectionStart, selectionEnd);
    }
}
