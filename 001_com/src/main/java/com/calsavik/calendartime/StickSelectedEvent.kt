package com.calsavik.calendartime

/** Posted when a sticker (app icon pack) was bought; [stickId] is its paper id. */
class StickSelectedEvent(val stickId: String)
