package com.calsavik.calendartime;

import android.graphics.Point;

/** Told when the user deletes a sticker from a calendar day (BaseView's delete overlay) or starts dragging it away. */
public interface StickerCallback {
    void onStickerDeleted();

    /** date: the day's start in millis; key: the sticker image name; point: where it sat in the view; addTime: its record's. */
    void onStickerDragStarted(Long date, String key, Point point, StickerConfig config, String addTime);
}
