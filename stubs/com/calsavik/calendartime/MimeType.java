package com.calsavik.calendartime;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Matisse image picker's mime types (not served by any registry), under the name the app calls it by. */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() { return EnumSet.allOf(MimeType.class); }
}
