package com.calsavik.calendartime;

import android.text.style.LeadingMarginSpan;

/**
 * LeadingMarginSpan 的扩展接口
 */
public interface IndentMarginSpan extends LeadingMarginSpan {
}
