package com.calsavik.calendartime

/**
 * What happened to a to-do row, for the in-memory to-do cache (app.CacheManager).
 */
enum class CacheOperation {
    ADD,
    UPDATE,
    DELETE
}
