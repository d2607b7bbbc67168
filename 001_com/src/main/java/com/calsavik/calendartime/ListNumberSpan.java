/*
 * Leading-margin span that draws an ordered-list number such as "3." in front of a paragraph of
 * rich text. Each span takes its number from the span found two characters before its start and
 * adds one, so numbering chains from paragraph to paragraph. While drawing, it also compares its
 * own range with the paragraph bounds found by findLineStart and findLineEnd. When they differ, it
 * either inserts a zero-width-space marker or attaches a new span. The number copies bold, italic,
 * size and color from the text after the marker. getLeadingMargin reserves indent on the first
 * line and gap on the others.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class ListNumberSpan implements IndentMarginSpan {
    public static final String TAG = "RichListNumberSpan";

    public Paint paint;//文字画笔
    public int number = 1;//列表数字
    public int indent = 120;//缩进
    public int gap = 50;//间隙

    public boolean initialized = false;
    private Paint basePaint;
    /**
     * Static, so it must be set before the no-argument constructor runs, which uses it to convert
     * 16dp to pixels. Drawing also uses it to convert AbsoluteSizeSpan sizes.
     */
    public static Context appContext; //上下文

    public ListNumberSpan() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(TextLayoutUtils.dpToPx(appContext, 16));
        // Copied after the 16dp size is set, so the base settings keep that size.
        this.basePaint = new Paint(this.paint);

    }

    /**
     * This constructor leaves the paint at Paint's default size and style and does not read
     * appContext.
     */
    public ListNumberSpan(int indent, int gap) {
        this.paint = new Paint();
        this.indent = indent;
        this.gap = gap;
        this.basePaint = new Paint(this.paint);
    }

    public SpannableStringBuilder asSpannable(CharSequence text) {
        // When text is already a SpannableStringBuilder the same object is returned, so span edits
        // below change the caller's text. Any other CharSequence is copied, and edits then go to
        // that copy instead of to text.
        return text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
    }

    /**
     * Returns -1 when there is no layout.
     */
    private int getLineIndex(Layout layout, int spanstart) {
        if (layout != null) {
            return layout.getLineForOffset(spanstart);
        }
        return -1;
    }

    public final int getNumber() {
        return this.number;
    }

    /**
     * Walks forward from lineNumber until a line ends with '\n' and returns that line's end
     * offset, which is just past the newline. If no later line ends with one, the end of the last
     * line is returned. If lineNumber is already at or past lineCount, text.length() is returned.
     */
    public int findLineEnd(Layout layout, CharSequence text, int lineNumber) {
        int end = text.length();
        int lineCount = layout.getLineCount();
        int i = lineNumber;

        while (i < lineCount) {
            end = layout.getLineEnd(i);
            if (end > 0 && text.charAt(end - 1) == '\n') {
                break;
            }

            ++i;
        }

        return end;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int indentWidth, int gapWidth, int baseLine, int textBaseline, int bottom, CharSequence text, int start, int end, boolean indentText, Layout layout) {
        if (indentText) {
            // The start > 1 guard keeps start - 2 non-negative, so the first paragraph keeps its
            // current number. For example, a paragraph starting at offset 10 looks at range 8..9.
            if(start > 1) {
                //当前第一段内容的第一个character 插入预先设置了listNumberSpan  所以要获取前一个字符的listNumberSpan
                ListNumberSpan[] spans = this.asSpannable(text).getSpans (start - 2, start - 1, ListNumberSpan.class);
                ListNumberSpan currentSpan = null;
                if (spans != null && spans.length > 0) {
                    // When several spans match, the last one returned by getSpans decides the
                    // number.
                    currentSpan = spans[spans.length - 1];
                    Logger4.log("listNumber" + currentSpan.getNumber() + "开始位置" + start + "结束位置" + end + "hashcode:  " + currentSpan.hashCode());

                    // number is rewritten on every draw, so it follows the previous paragraph's
                    // span each time the text is drawn.
                    this.number = currentSpan.getNumber() + 1;
                    Logger4.log("listNumber之后当前的" + this.number + "开始位置" + start + "结束位置" + end + "hashcode:  " + currentSpan.hashCode());

                }

            }

            int curListNumberSpanStart = this.asSpannable(text).getSpanStart(this);
            int curListNumberSpanEnd = this.asSpannable(text).getSpanEnd(this);

            // cursor is a line index, not a character offset. The two helpers widen it to the
            // whole paragraph across wrapped lines.
            int cursor = getLineIndex( layout, start);
            int lineStart = findLineStart( layout, text, cursor);
            int lineEnd = findLineEnd(layout, text, cursor);

            //span 范围与所在段落不一致时重新设置
            if(lineStart != curListNumberSpanStart || lineEnd != curListNumberSpanEnd) {
                this.asSpannable(text).removeSpan(this);

                // If the paragraph does not start with the zero-width-space marker, a new marker
                // carrying a new ListNumberSpan is inserted at start. Otherwise a new span with
                // the current number covers the whole paragraph. SPAN_EXCLUSIVE_INCLUSIVE lets the
                // span grow with text typed at its end.
                if(start >= text.length() || text.charAt(start) != '\u200b') {
                    Logger4.log("listNumber之后===1当前的" + this.number + "开始位置" + start + "结束位置" + end);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u200b");
                    spannableStringBuilder.setSpan(new ListNumberSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    this.asSpannable(text).insert(start, spannableStringBuilder);
                }else {
                    Logger4.log("listNumber之后===2当前的" + this.number + "开始位置" + start + "结束位置" + end);
                    ListNumberSpan refreshSpan = new ListNumberSpan();
                    refreshSpan.number = this.number;
                    this.asSpannable(text).setSpan(refreshSpan,lineStart, lineEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            //再次检查当前字符
            if(start < text.length() && text.charAt(start) == '\u200b') {
            }else {
                // A span that does not sit on a marker character is detached, but it still
                // finishes drawing in this pass.
                this.asSpannable(text).removeSpan(this);
            }

            // Styles on the character after the marker decide the number's bold, skew, size and
            // color, so the number looks like the first visible character. this.paint is reset to
            // its base settings before each draw.
            this.paint.set(this.basePaint);
            CharacterStyle[] spans =  this.asSpannable(text).getSpans(start + 1, start + 2,CharacterStyle.class);
            int spanSize = spans.length;

            for(int i = 0; i < spanSize; ++i) {
                CharacterStyle span = spans[i];
                int spanStart = this.asSpannable(text).getSpanStart(span);
                int spanEnd = this.asSpannable(text).getSpanEnd(span);
                // Zero-length spans are ignored.
                if (spanStart != spanEnd) {
                    if (span instanceof StyleSpan){
                        StyleSpan sp = (StyleSpan)span;
                        if (sp.getStyle() == Typeface.BOLD) {
                            this.paint.setFakeBoldText(true);
                        } else if (sp.getStyle() == Typeface.ITALIC) {
                            // Italic is imitated by skewing the glyphs. A BOLD_ITALIC style
                            // matches neither branch.
                            this.paint.setTextSkewX(-0.3F);
                        }
                    } else if (span instanceof AbsoluteSizeSpan) {
                        AbsoluteSizeSpan sp = (AbsoluteSizeSpan)span;
                        // The span's size is treated as dp and converted with appContext.
                        float size = TextLayoutUtils.dpToPx(appContext, sp.getSize());
                        this.paint.setTextSize(size);
                    } else if (span instanceof ForegroundColorSpan){
                        ForegroundColorSpan sp = (ForegroundColorSpan)span;
                        this.paint.setColor(sp.getForegroundColor());
                    }
                }
            }

            float mark = 0;
            float lineLeft = 0;
            float lineRight = 0;
            int curLineNo = layout.getLineForOffset(start);

            lineLeft = layout.getLineLeft(curLineNo);
            lineRight = layout.getLineRight(curLineNo);


            // When the line starts at the left edge, mark is indentWidth + gapWidth. Otherwise
            // lineLeft is added and shifted by gap - indent. For example, indentWidth 0, gapWidth
            // 0 and lineLeft 0 give mark 0, which becomes 50 after the default gap is added below.
            if(lineLeft == 0){
                mark = (float) (indentWidth + gapWidth + lineLeft)  ;
            } else {
                mark = (float) (indentWidth + gapWidth + lineLeft + this.gap - this.indent);
            }

            mark += gap;
            // Drawn on the line's text baseline so the number lines up with the first row of text.
            float post = (float)textBaseline ;
            canvas.drawText(number + ".", mark, post, this.paint);

        }
    }

    public int findLineStart(Layout layout, CharSequence text, int lineNumber) {
        int start = 0;
        int i = lineNumber;

        while (i != 0) {
            start = layout.getLineStart(i);
            if (text.charAt(start - 1) == '\n') {
                return start;
            }

            --i;
        }

        return 0;
    }

    @Override
    public int getLeadingMargin(boolean firstLine) {
        // Returns indent for the first line and gap for later lines, which are 120 and 50 by
        // default.
        return firstLine ? this.indent : this.gap;
    }
}
