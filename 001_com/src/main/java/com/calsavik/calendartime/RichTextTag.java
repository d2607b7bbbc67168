/*
 * String constants naming block and inline text styles. With SOURCE retention the annotation is
 * dropped at compile time, but the constants remain usable as ordinary values.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RichTextTag {
    String BLOCK_HEADLINE = "block_headline";
    String BLOCK_NORMAL_TEXT = "block_normal_text";
    String BLOCK_QUOTE = "block_quote";
    String BOLD = "bold";
    String BOLD_ITALIC = "bold_italic";
    String INLINE_IMAGE_SPAN = "inline_image_span";
    String ITALIC = "italic";
    String STRIKE_THROUGH = "strike_through";
    String UNDERLINE = "underline";
}
