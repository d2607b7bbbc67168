package com.calsavik.calendartime.app

import com.calsavik.calendartime.CacheOperation
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * In-memory copy of the to-do table (tb_uncoming_scheduler), loaded on first use and kept in step by
 * UncomingScheduleDao's insert/update/delete.
 */
object CacheManager {
    private var todos: MutableList<UncomingScheduleModel>? = null

    /** Every to-do row (any deleteState); callers get a copy. */
    @JvmStatic
    @Synchronized
    fun getAll(): List<UncomingScheduleModel> {
        val list = todos ?: DaoProvider.uncomingScheduleDao.query(UncomingScheduleModel()).orEmpty().toMutableList().also { todos = it }
        return list.toList()
    }

    /** Applies a change to this process's cache only. */
    @JvmStatic
    @Synchronized
    fun cacheOnly(model: UncomingScheduleModel, operation: CacheOperation) {
        val list = todos ?: return
        val index = list.indexOfFirst { it.addTime == model.addTime }
        when (operation) {
            CacheOperation.ADD -> if (index < 0) list.add(model) else list[index] = model
            CacheOperation.UPDATE -> if (index >= 0) list[index] = merge(list[index], model) else todos = null
            CacheOperation.DELETE -> list.removeAll { it.addTime == model.addTime }
        }
    }

    /** Applies a change made through the DAO; an update with a partial row is merged into the cached one. */
    @JvmStatic
    fun notifyChange(model: UncomingScheduleModel, operation: CacheOperation) = cacheOnly(model, operation)

    /** Forgets the cache (e.g. after logout); the next read loads the table again. */
    @JvmStatic
    @Synchronized
    fun clear() {
        todos = null
    }

    private fun merge(old: UncomingScheduleModel, new: UncomingScheduleModel): UncomingScheduleModel {
        // Columns left null in the update keep their stored value, as in BaseDao.update.
        for (field in UncomingScheduleModel::class.java.declaredFields) {
            if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            field.get(new)?.let { field.set(old, it) }
        }
        return old
    }
}
