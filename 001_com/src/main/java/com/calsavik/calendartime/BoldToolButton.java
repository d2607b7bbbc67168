/*
 * Toolbar control that turns bold on or off for the text of the view returned by getTextView,
 * using StyleSpan(Typeface.BOLD) spans on its Editable. The bold flag lives in one static field,
 * so every instance shares it; setBold writes it and refreshes the bound view's selected look. A
 * click adds or removes bold over a non-empty selection and then flips the flag, updateBoldState
 * recomputes the flag from the spans at the cursor or selection, and toggleRange applies the
 * current flag to a given range. bindView must run first, since the click listener and the
 * selected-state updates rely on boundView.
 */
package com.calsavik.calendartime;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public class BoldToolButton extends RichTextSpanBase {

    public static final String TAG = "WMRichToolBold";
    /**
     * Shared by every instance; in this class it is written only through setBold.
     */
    public static boolean bold = false;
    /**
     * Applies the current flag: when bold, merges a bold span over start..end; otherwise cuts bold
     * out of that range.
     */
    @Override
    public void toggleRange(int start, int end) {
        if (isBold()){
            addBoldSpan(start,end);
        }else {
            removeBoldSpans(start,end);
        }
    }

    @Override
    public void bindView(View view) {
        this.boundView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTextView() == null) {
                    return;
                }
                TextView editText = getTextView();
                Editable editableText = editText.getEditableText();
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // Spans change only for a non-empty selection; with a bare cursor only the flag
                // flips.
                if (selectionStart < selectionEnd) {
                    if (isBold()) {
                        removeBoldSpans(selectionStart, selectionEnd);
                    } else {
                        addBoldSpan(selectionStart, selectionEnd);
                    }
                }
                // The flag flips after the span edit, so the isBold check above still sees the
                // state from before the click.
                setBold(!isBold());
                Analytics.onEvent("Noteeditpageclick","文字加粗");
            }
        });
    }
    // 覆写按钮选中/非选中
    @Override
    public void updateSelectedState() {
        if (this.boundView != null) {
            if (isBold()) {
                this.boundView.setSelected(true);
            } else {
                this.boundView.setSelected(false);
            }

        }
    }

    //更新粗体样式
    // 判断前面字符和选中范围是否为粗体
    @Override
    public void updateBoldState(int selectionStart, int selectionEnd) {

        if (getTextView() == null) {
            return;
        }
        TextView editText = getTextView();
        Editable editableText = editText.getEditableText();
        boolean isBold = false;
        // Bare cursor: only the character just before it counts, so a cursor at 5 checks spans
        // touching 4..5, and a cursor at 0 stays not bold.
        if (selectionStart > 0 && selectionStart == selectionEnd) {
            StyleSpan[] spans = editableText.getSpans(selectionStart - 1, selectionStart, StyleSpan.class);
            for (StyleSpan titleSpan : spans) {
                if (titleSpan.getStyle() == Typeface.BOLD) {
                    int start = editableText.getSpanStart(titleSpan);
                    int end = editableText.getSpanEnd(titleSpan);
                    // Zero-length spans, such as the empty pieces removeBoldSpans can leave, do
                    // not count as bold.
                    if (start != end) {
                        isBold = true;
                    }
                }
            }
        } else if (selectionStart != selectionEnd) {
            StyleSpan[] spans = editableText.getSpans(selectionStart, selectionEnd, StyleSpan.class);
            for (StyleSpan titleSpan : spans) {
                if (titleSpan.getStyle() == Typeface.BOLD) {
                    int start = editableText.getSpanStart(titleSpan);
                    int end = editableText.getSpanEnd(titleSpan);
                    if (start != end) {
                        // A selection is bold only if one span covers all of it; spans 0..3 and
                        // 3..8 over a selection of 2..6 leave the flag false.
                        if (start <= selectionStart && end >= selectionEnd) {
                            isBold = true;
                        }
                    }
                }
            }
        }
        setBold(isBold);
    }

    public boolean isBold(){
        return BoldToolButton.bold;
    }

    /**
     * Only bold spans that fully contain the range are split, and partially overlapping spans stay
     * as they are; a span 2..10 with range 4..6 becomes 2..4 and 6..10.
     */
    public  void removeBoldSpans(int selectionStart, int selectionEnd) {
        Editable editableText = getTextView().getEditableText();
        StyleSpan[] spans = editableText.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        for (StyleSpan titleSpan : spans) {
            if (titleSpan.getStyle() == Typeface.BOLD) {
                int start = editableText.getSpanStart(titleSpan);
                int end = editableText.getSpanEnd(titleSpan);
                if (start != end) {
                    if (start <= selectionStart && end >= selectionEnd) {
                        //如果当前的Span范围比要插入的span范围大，需要做截取,保证效果。
                        editableText.removeSpan(titleSpan);

                        // 前段加
                        StyleSpan headSpan = new StyleSpan(Typeface.BOLD);
                        editableText.setSpan(headSpan, start, selectionStart, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //选择部分后加
                        StyleSpan tailSpan = new StyleSpan(Typeface.BOLD);
                        editableText.setSpan(tailSpan, selectionEnd, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    //插入新的字体样式
    public void addBoldSpan(int selectionStart, int selectionEnd) {
        Editable editableText = getTextView().getEditableText();
        // The query is widened by one on each side so bold runs that end right before or start
        // right after the range are merged; bold 0..4 plus range 4..8 removes the old span and
        // sets one span 0..8.
        StyleSpan[] spans = editableText.getSpans(selectionStart - 1, selectionEnd + 1, StyleSpan.class);
        int startFirst = selectionStart;
        int endFirst = selectionEnd;
        Logger.log(TAG, "insert   ");
        for (StyleSpan titleSpan : spans) {
            if (titleSpan.getStyle() == Typeface.BOLD) {
                int start = editableText.getSpanStart(titleSpan);
                int end = editableText.getSpanEnd(titleSpan);
                if (start != end) {
                    if (start < selectionStart) {
                        startFirst = start;
                    }
                    if (end > selectionEnd) {
                        endFirst = end;
                    }
                    Logger.log(TAG, "insert   afterTextChanged " + startFirst + "---" + endFirst);
                    // An existing span that already covers the range stops the loop and is kept;
                    // the bounds have been widened to it, so the span set below has the same
                    // bounds.
                    if (start <= selectionStart && end >= selectionEnd) {
                        //已有粗体覆盖选中范围
                        break;
                    } else {
                        editableText.removeSpan(titleSpan);
                    }
                }
            }
        }

        Logger.log(TAG, "insert  " + startFirst + "---" + endFirst);
        StyleSpan newSpan = new StyleSpan(Typeface.BOLD);
        editableText.setSpan(newSpan, startFirst, endFirst, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }




    /**
     * Every state change goes through here so the bound view's selected state and drawing stay in
     * step with the shared flag.
     */
    public void setBold(boolean bold){
        BoldToolButton.bold = bold;
        updateSelectedState();
        if (this.boundView != null) {
            this.boundView.invalidate();
        }

    }
}
