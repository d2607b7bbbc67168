/*
 * Span provider that builds a new BoldStyleSpan on every createSpan call.
 */
package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.diary.component.edit.span.BoldStyleSpan;

public class BoldStyleSpanFactory extends SpanProvider<BoldStyleSpan> {
    @Override
    public BoldStyleSpan createSpan() {
        return new BoldStyleSpan();
    }
}
