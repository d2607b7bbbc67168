/*
 * Assigns the accepted content MIME types to an editor, silencing the API-level lint check.
 */
package com.calsavik.calendartime;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoMimeTypes {
  @SuppressWarnings("NewApi")
  public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {

    editorInfo.contentMimeTypes = mimeTypes;
  }
}
