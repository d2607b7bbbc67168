/*
 * Keeps one lazily created sync handler per data kind, keyed by the string constants, and sends
 * reads, deletes, restores and sync cancellation to it. getHandler holds each handler through a
 * WeakReference in CACHES and builds a fresh one whenever the entry is missing or its referent has
 * been collected; every typed getter and delete helper goes through it. getNonEmptyKeys cancels
 * running syncs, then asks the database which tables still have rows in the counted states. If
 * that query fails, it falls back to the handlers' in-memory lists. deleteAllForUid deletes for
 * exactly those keys and returns the handlers' futures. Other helpers queue work on
 * DataSyncService or start AlarmService through the application context, and getSyncEventBus
 * lazily supplies a shared EventBus.
 */
package com.calsavik.calendartime

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import com.calsavik.calendartime.service.AlarmService
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.service.TimeService
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel
import java.lang.ref.WeakReference
import java.util.concurrent.Future

object UserCache {

    /**
     * Each key identifies one data kind. getHandler maps it to a handler class, and
     * getUnsyncedTableKeys writes it into its SQL as a quoted string literal, so a key value must
     * never contain a single quote. Keys are matched by string value, so two constants with the
     * same value would share one when branch and one cache slot.
     */
    const val SCHEDULE_KEY: String = "schedule_key"

    const val BIRTH_SCHEDULE_KEY: String = "birth_schedule_key"

    const val SCHEDULE_TAG_KEY: String = "schedule_tag_key"

    const val TARGET_KEY: String = "target_key"

    const val TARGET_RECORD_KEY: String = "target_record_key"

    const val TARGET_COUNT_RECORD_KEY: String = "target_count_record_key"

    const val MEMOS_KEY: String = "memos_key"

    const val STICKER_KEY: String = "sticker_key"

    const val UNCOMING_SCHEDULE_KEY: String = "uncoming_schedule_key"

    const val POMODORO_KEY: String = "pomodoro_key"

    const val SYSTEM_CONFIG_KEY: String = "system_config_key"

    const val POMODORO_RECORD_KEY: String = "pomodoro_record_key"

    const val LAST_DAY_KEY: String = "last_day_key"

    const val SCHEDULE_MEDIA_KEY: String = "schedule_media_key"

    const val SCHEDULE_SUB_KEY: String = "schedule_sub_key"

    const val DIARY_CONTENT_KEY: String = "diarycontent_key"

    const val SORT_SCHEDULE_KEY: String = "sortSchedule_key"

    const val SORT_UNCOMING_KEY: String = "sortUncoming_key"

    const val SCHEDULE_OPERATE_RECORD_KEY: String = "sc_ope_record_key"

    const val SCHEDULE_PERSON_FINISH_KEY: String = "sc_person_finish_key"

    const val TAG_ASSOCIATED_PERSON_KEY: String = "tag_ass_persion_key"

    const val SCHEDULE_PERSON_KEY: String = "schedule_persion_key"

    const val FRIEND_PERSON_KEY: String = "friend_persion_key"

    const val SCHEDULE_CHILD_KEY: String = "schedule_child_key"

    const val UNCOMING_CHILD_KEY: String = "uncoming_child_key"

    const val SCHEDULE_CHILD_SORT_KEY: String = "schedule_child_sort_key"

    const val UNCOMING_CHILD_SORT_KEY: String = "uncoming_child_sort_key"

    /**
     * RECYCLE_BIN_KEY has a handler in getHandler and is cancelled by resetAndPullSchedules. It is
     * in neither getNonEmptyKeys' list nor the count query, so deleteAllForUid never reaches it.
     */
    const val RECYCLE_BIN_KEY: String = "recycle_bin_key"

    const val TERM_KEY: String = "term_key"

    const val COURSE_KEY: String = "course_key"

    const val COURSE_SUB_KEY: String = "course_sub_key"

    const val COURSE_SUB_DEL_KEY: String = "course_sub_del_key"

    const val COURSE_SUB_RELATED_KEY: String = "course_sub_related_key"

    const val SORT_TARGET_KEY: String = "s_sort_target_key"

    const val SORT_POMODORO_KEY: String = "s_sort_pomodoro_key"

    const val WEEK_NOTE_KEY: String = "s_week_note"

    /**
     * Weakly held bus set by getSyncEventBus. Once no other code holds the bus strongly it can be
     * collected, and the next call builds a new one. Subscribers registered on the old bus then
     * receive nothing posted to the new one.
     */
    var DATABASE_REF: WeakReference<EventBus>? = null

    /**
     * Handler cache keyed by the constants above. An entry can be absent, null, or a WeakReference
     * whose referent was collected; getHandler treats all three alike and replaces the entry.
     * Because only weak references are stored, a handler and whatever state it holds last only
     * while other code references it.
     */
    val CACHES = mutableMapOf<String, WeakReference<BaseSyncTask<*>>?>()

    /**
     * Uses the database counts when the query succeeds, otherwise the handlers' cached items.
     */
    fun getNonEmptyKeys(uid: String, includeSyncError: Boolean = true): Set<String> {
        // Runs before any sync is cancelled or counted. deleteAllForUid calls it and then calls
        // this method, so that path refreshes twice.
        AlarmRefresher.refresh()
        // The 35 keys listed here are every key except RECYCLE_BIN_KEY. Their order sets the
        // iteration order of the fallback result below.
        val all = listOf(
            SCHEDULE_TAG_KEY,
            TARGET_KEY,
            SCHEDULE_KEY,
            BIRTH_SCHEDULE_KEY,
            TARGET_RECORD_KEY,
            TARGET_COUNT_RECORD_KEY,
            MEMOS_KEY,
            STICKER_KEY,
            UNCOMING_SCHEDULE_KEY,
            TERM_KEY,
            COURSE_KEY,
            COURSE_SUB_KEY,
            COURSE_SUB_DEL_KEY,
            COURSE_SUB_RELATED_KEY,
            SYSTEM_CONFIG_KEY,
            POMODORO_KEY,
            POMODORO_RECORD_KEY,
            LAST_DAY_KEY,
            SCHEDULE_MEDIA_KEY,
            DIARY_CONTENT_KEY,
            SORT_SCHEDULE_KEY,
            SORT_UNCOMING_KEY,
            SCHEDULE_OPERATE_RECORD_KEY,
            SCHEDULE_PERSON_FINISH_KEY,
            TAG_ASSOCIATED_PERSON_KEY,
            SCHEDULE_PERSON_KEY,
            FRIEND_PERSON_KEY,
            SCHEDULE_CHILD_KEY,
            UNCOMING_CHILD_KEY,
            SCHEDULE_CHILD_SORT_KEY,
            UNCOMING_CHILD_SORT_KEY,
            SORT_TARGET_KEY,
            SCHEDULE_SUB_KEY,
            SORT_POMODORO_KEY,
            WEEK_NOTE_KEY
        )

        // getHandler creates a handler for any key without a live one, so this loop instantiates
        // every listed handler. All cancels are issued before any count or item list is read.
        for (key in all) {
            getHandler(key)?.cancelSync()
        }

        // A non-null result is returned as it is, even an empty set. The in-memory fallback runs
        // only when the query threw. Example: if only tb_memos has rows in state 0, the result is
        // {memos_key} and no handler list is consulted.
        val counts = getUnsyncedTableKeys()
        if (counts != null) return counts

        // Fallback: a key is kept when its handler returns a non-empty item list. A null handler
        // or a null list counts as empty. LinkedHashSet keeps the order of the list above.
        return all.filterTo(LinkedHashSet()) {
            !getHandler(it)?.getItems().isNullOrEmpty()
        }
    }

    /**
     * Returns the keys whose tables hold at least one row in the counted states, in query order,
     * or null when running or reading the query throws. The database comes from the DAO built for
     * ScheduleTagTypeDao and ScheduleTagTypeModel.
     */
    fun getUnsyncedTableKeys(): Set<String>? {
        val db = DatabaseManager.getInstance()
            .getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
            .db
        // acquireReference keeps the database open while the query runs. It is paired with the
        // releaseReference in finally, which runs on every path, including the return from inside
        // use.
        db.acquireReference()
        System.currentTimeMillis()
        try {
            // One UNION ALL query returns one row per SELECT: column 0 is the key literal and
            // column 1 the count. COUNT(column) counts only non-null values, so rows with a null
            // addTime are skipped; the system-config row counts configKey and the target-sort row
            // counts sortId instead. Most tables count state 0. Both tag-type tables and
            // tb_target_count_record also count state 2, and tb_scheduler and
            // tb_uncoming_scheduler also count state 3. The pomodoro row further requires addTime,
            // cast to an integer, to be above 1000.
            db.rawQuery(
                """
SELECT '$SCHEDULE_TAG_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_default_tag_type WHERE state = 0 OR state = 2
UNION  ALL
  SELECT '$TARGET_KEY' AS table_name, COUNT(addTime) as count FROM tb_target WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_KEY' AS table_name, COUNT(addTime) as count FROM tb_scheduler WHERE state = 0 OR state = 3
UNION  ALL
  SELECT '$UNCOMING_SCHEDULE_KEY' AS table_name, COUNT(addTime) as count FROM tb_uncoming_scheduler WHERE state = 0 OR state = 3
UNION  ALL
  SELECT '$SCHEDULE_OPERATE_RECORD_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_operate_record WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_PERSON_FINISH_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_personnel_finished_state WHERE state = 0
UNION  ALL
  SELECT '$TAG_ASSOCIATED_PERSON_KEY' AS table_name, COUNT(addTime) as count FROM tb_tag_associated_person WHERE state = 0
UNION  ALL
  SELECT '$FRIEND_PERSON_KEY' AS table_name, COUNT(addTime) as count FROM tb_friend WHERE state = 0
UNION  ALL
  SELECT '$SORT_SCHEDULE_KEY' AS table_name, COUNT(addTime) as count FROM tb_sort_schedule WHERE state = 0
UNION  ALL
  SELECT '$SORT_UNCOMING_KEY' AS table_name, COUNT(addTime) as count FROM tb_sort_uncoming WHERE state = 0
UNION  ALL
  SELECT '$BIRTH_SCHEDULE_KEY' AS table_name, COUNT(addTime) as count FROM tb_birth_scheduler WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_TAG_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_tag_type WHERE state = 0 OR state = 2
UNION  ALL
  SELECT '$TARGET_RECORD_KEY' AS table_name, COUNT(addTime) as count FROM tb_target_record WHERE state = 0
UNION  ALL
  SELECT '$TARGET_COUNT_RECORD_KEY' AS table_name, COUNT(addTime) as count FROM tb_target_count_record WHERE state = 0 OR state = 2
UNION  ALL
  SELECT '$MEMOS_KEY' AS table_name, COUNT(addTime) as count FROM tb_memos WHERE state = 0
UNION  ALL
  SELECT '$STICKER_KEY' AS table_name, COUNT(addTime) as count FROM tb_sticker WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_PERSON_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_person WHERE state = 0
UNION  ALL
  SELECT '$POMODORO_KEY' AS table_name, COUNT(addTime) as count FROM tb_pomodoro WHERE state = 0 and CAST(addTime AS INTEGER) > 1000
UNION  ALL
  SELECT '$POMODORO_RECORD_KEY' AS table_name, COUNT(addTime) as count FROM tb_pomodoro_log WHERE state = 0
UNION  ALL
  SELECT '$LAST_DAY_KEY' AS table_name, COUNT(addTime) as count FROM tb_lastday WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_MEDIA_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_media WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_SUB_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_sub WHERE state = 0
UNION  ALL
  SELECT '$DIARY_CONTENT_KEY' AS table_name, COUNT(addTime) as count FROM tb_diary_content WHERE state = 0
UNION  ALL
  SELECT '$SYSTEM_CONFIG_KEY' AS table_name, COUNT(configKey) as cunt FROM tb_system_config WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_CHILD_KEY' AS table_name, COUNT(addTime) as count FROM tb_schedule_child WHERE state = 0
UNION  ALL
  SELECT '$UNCOMING_CHILD_KEY' AS table_name, COUNT(addTime) as count FROM tb_uncoming_child WHERE state = 0
UNION  ALL
  SELECT '$SCHEDULE_CHILD_SORT_KEY' AS table_name, COUNT(addTime) as count FROM tb_sort_schedule_child WHERE state = 0
UNION  ALL
  SELECT '$UNCOMING_CHILD_SORT_KEY' AS table_name, COUNT(addTime) as count FROM tb_sort_uncoming_child WHERE state = 0
UNION  ALL
  SELECT '$TERM_KEY' AS table_name, COUNT(addTime) as count FROM tb_term WHERE state = 0
UNION  ALL
  SELECT '$COURSE_KEY' AS table_name, COUNT(addTime) as count FROM tb_course WHERE state = 0
UNION  ALL
  SELECT '$COURSE_SUB_KEY' AS table_name, COUNT(addTime) as count FROM tb_course_sub WHERE state = 0
UNION  ALL
  SELECT '$COURSE_SUB_DEL_KEY' AS table_name, COUNT(addTime) as count FROM tb_course_sub_del WHERE state = 0
UNION  ALL
  SELECT '$COURSE_SUB_RELATED_KEY' AS table_name, COUNT(addTime) as count FROM tb_course_sub_related WHERE state = 0
UNION  ALL
  SELECT '$SORT_TARGET_KEY' AS table_name, COUNT(sortId) as count FROM tb_target_sort WHERE state = 0
UNION  ALL
  SELECT '$SORT_POMODORO_KEY' AS table_name, COUNT(addTime) as count FROM tb_base_list_sort WHERE state = 0
UNION  ALL
  SELECT '$WEEK_NOTE_KEY' AS table_name, COUNT(addTime) as count FROM tb_week_note WHERE state = 0
""", null
            ).use { cursor ->
                val keys = LinkedHashSet<String>()
                // Columns are read by position, so the SQL aliases do not affect the result.
                // SCHEDULE_TAG_KEY comes from two rows, the default and the regular tag-type
                // tables. The set keeps one entry and adds it if either count is positive.
                // Example: counts 0 and 3 for those rows give schedule_tag_key once.
                while (cursor.moveToNext()) {
                    val tableKey = cursor.getString(0)
                    if (cursor.getInt(1) > 0) {
                        // The label in each row is a non-null string literal from the SELECT, so
                        // the assertion holds for every row this query produces.
                        keys.add(tableKey!!)
                    }
                }
                // Returning here closes the cursor through use and still runs the finally block
                // below.
                return keys
            }
        } catch (e: Exception) {
            // Any failure, such as a missing table or column, is only printed. The method then
            // reaches the final return null, which makes getNonEmptyKeys use the handlers' item
            // lists.
            e.printStackTrace()
        } finally {
            db.releaseReference()
        }
        return null
    }

    /**
     * Each restore helper passes uid to one handler's restore and does nothing when getHandler
     * returns null. Only six keys have such a helper.
     */
    fun restoreSchedule(uid: String) {
        getHandler(SCHEDULE_KEY)?.restore(uid)
    }

    fun restoreBirthSchedule(uid: String) {
        getHandler(BIRTH_SCHEDULE_KEY)?.restore(uid)
    }

    fun restoreTarget(uid: String) {
        getHandler(TARGET_KEY)?.restore(uid)
    }

    fun restoreTargetRecord(uid: String) {
        getHandler(TARGET_RECORD_KEY)?.restore(uid)
    }

    fun restoreTargetCountRecord(uid: String) {
        getHandler(TARGET_COUNT_RECORD_KEY)?.restore(uid)
    }

    fun restoreScheduleTag(uid: String) {
        getHandler(SCHEDULE_TAG_KEY)?.restore(uid)
    }

    /**
     * Starts the same deletions as deleteAllForUid but discards the returned futures, so the
     * caller cannot wait for them.
     */
    fun deleteAll(uid: String) {
        deleteAllForUid(uid)
    }

    /**
     * Deletes data for uid under every key that getNonEmptyKeys reports; that call first cancels
     * running syncs. For each handler it calls delete and then collects getFuture() if it is
     * non-null. Example: if the query reports memos_key and term_key and only the memos handler
     * returns a future, the list has one element. An empty key set gives an empty list.
     */
    fun deleteAllForUid(uid: String): List<Future<*>> {
        AlarmRefresher.refresh()
        val taskList = arrayListOf<Future<*>>()
        for (key in getNonEmptyKeys(uid)) {
            getHandler(key)?.also {
                it.delete(uid)
                // The future is read after delete returns, so it is whatever the handler holds at
                // that point. A null future is simply not added.
                it.getFuture()?.run {
                    taskList.add(this)
                }
            }
        }
        return taskList
    }

    /**
     * Returns the live handler for key, creating and caching one when needed, or null for an
     * unknown key. Every branch repeats the same pattern with its own handler class and its own
     * CACHES slot.
     */
    fun getHandler(key: String): BaseSyncTask<*>? {
        when (key) {
            SCHEDULE_KEY -> {
                // let receives the current entry. If the entry is null or its referent was
                // collected, a new handler is wrapped, stored in CACHES and returned by the outer
                // get(). Example: the first call for SCHEDULE_KEY finds no entry, stores a
                // reference to a new ScheduleSyncTask and returns it. Later calls return that same
                // object while it is still reachable, and a fresh one after it has been collected.
                return CACHES[SCHEDULE_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(ScheduleSyncTask()).also {
                            CACHES[SCHEDULE_KEY] = it
                        }
                    } else it
                }.get()
            }
            BIRTH_SCHEDULE_KEY -> {
                return CACHES[BIRTH_SCHEDULE_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(BirthScheduleSyncHandler()).also {
                            CACHES[BIRTH_SCHEDULE_KEY] = it
                        }
                    } else it
                }.get()
            }
            TARGET_KEY -> {
                return CACHES[TARGET_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(TargetSyncTask()).also {
                            CACHES[TARGET_KEY] = it
                        }
                    } else it
                }.get()
            }
            TARGET_RECORD_KEY -> {
                return CACHES[TARGET_RECORD_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(TargetRecordSyncHandler()).also {
                            CACHES[TARGET_RECORD_KEY] = it
                        }
                    } else it
                }.get()
            }
            TARGET_COUNT_RECORD_KEY -> {
                return CACHES[TARGET_COUNT_RECORD_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(TargetCountRecordSyncHandler()).also {
                            CACHES[TARGET_COUNT_RECORD_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_TAG_KEY -> {
                return CACHES[SCHEDULE_TAG_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(ScheduleTagSyncHandler()).also {
                            CACHES[SCHEDULE_TAG_KEY] = it
                        }
                    } else it
                }.get()
            }
            MEMOS_KEY -> {
                return CACHES[MEMOS_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(MemosSyncHandler()).also {
                            CACHES[MEMOS_KEY] = it
                        }
                    } else it
                }.get()
            }
            STICKER_KEY -> {
                return CACHES[STICKER_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(StickerSyncTask()).also {
                            CACHES[STICKER_KEY] = it
                        }
                    } else it
                }.get()
            }
            UNCOMING_SCHEDULE_KEY -> {
                return CACHES[UNCOMING_SCHEDULE_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(UncomingScheduleSync()).also {
                            CACHES[UNCOMING_SCHEDULE_KEY] = it
                        }
                    } else it
                }.get()
            }
            POMODORO_KEY -> {
                return CACHES[POMODORO_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(PomodoroSyncHandler()).also {
                            CACHES[POMODORO_KEY] = it
                        }
                    } else it
                }.get()
            }
            POMODORO_RECORD_KEY -> {
                return CACHES[POMODORO_RECORD_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(PomodoroRecordSyncImpl()).also {
                            CACHES[POMODORO_RECORD_KEY] = it
                        }
                    } else it
                }.get()
            }
            LAST_DAY_KEY -> {
                return CACHES[LAST_DAY_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(LastDaySyncer()).also {
                            CACHES[LAST_DAY_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_MEDIA_KEY -> {
                return CACHES[SCHEDULE_MEDIA_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(ScheduleMediaSync()).also {
                            CACHES[SCHEDULE_MEDIA_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_SUB_KEY -> {
                return CACHES[SCHEDULE_SUB_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(ScheduleSubSyncHandler()).also {
                            CACHES[SCHEDULE_SUB_KEY] = it
                        }
                    } else it
                }.get()
            }
            DIARY_CONTENT_KEY -> {
                return CACHES[DIARY_CONTENT_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(DiaryContentSyncHandler()).also {
                            CACHES[DIARY_CONTENT_KEY] = it
                        }
                    } else it
                }.get()
            }
            SORT_SCHEDULE_KEY -> {
                return CACHES[SORT_SCHEDULE_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SortScheduleSyncHandler()).also {
                            CACHES[SORT_SCHEDULE_KEY] = it
                        }
                    } else it
                }.get()
            }
            SORT_UNCOMING_KEY -> {
                return CACHES[SORT_UNCOMING_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SortUncomingSyncHandler()).also {
                            CACHES[SORT_UNCOMING_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_OPERATE_RECORD_KEY -> {
                return CACHES[SCHEDULE_OPERATE_RECORD_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(ScheduleOperateRecordSyncTask()).also {
                            CACHES[SCHEDULE_OPERATE_RECORD_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_PERSON_FINISH_KEY -> {
                return CACHES[SCHEDULE_PERSON_FINISH_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SchedulePersonnelFinishedSyncHandler()).also {
                            CACHES[SCHEDULE_PERSON_FINISH_KEY] = it
                        }
                    } else it
                }.get()
            }
            TAG_ASSOCIATED_PERSON_KEY -> {
                return CACHES[TAG_ASSOCIATED_PERSON_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(TagAssociatedPersonSyncHandler()).also {
                            CACHES[TAG_ASSOCIATED_PERSON_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_PERSON_KEY -> {
                return CACHES[SCHEDULE_PERSON_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SchedulePersonSyncHandler()).also {
                            CACHES[SCHEDULE_PERSON_KEY] = it
                        }
                    } else it
                }.get()
            }
            FRIEND_PERSON_KEY -> {
                return CACHES[FRIEND_PERSON_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(FriendSyncTask()).also {
                            CACHES[FRIEND_PERSON_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_CHILD_KEY -> {
                return CACHES[SCHEDULE_CHILD_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(ScheduleChildSyncTask()).also {
                            CACHES[SCHEDULE_CHILD_KEY] = it
                        }
                    } else it
                }.get()
            }
            UNCOMING_CHILD_KEY -> {
                return CACHES[UNCOMING_CHILD_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(UncomingChildSyncHandler()).also {
                            CACHES[UNCOMING_CHILD_KEY] = it
                        }
                    } else it
                }.get()
            }
            // UNCOMING_CHILD_SORT_KEY uses SortUncomingSyncTask, a different class from
            // SORT_UNCOMING_KEY's SortUncomingSyncHandler. The two keys keep separate cache slots.
            UNCOMING_CHILD_SORT_KEY -> {
                return CACHES[UNCOMING_CHILD_SORT_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SortUncomingSyncTask()).also {
                            CACHES[UNCOMING_CHILD_SORT_KEY] = it
                        }
                    } else it
                }.get()
            }
            SCHEDULE_CHILD_SORT_KEY -> {
                return CACHES[SCHEDULE_CHILD_SORT_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SortScheduleChildSync()).also {
                            CACHES[SCHEDULE_CHILD_SORT_KEY] = it
                        }
                    } else it
                }.get()
            }
            TERM_KEY -> {
                return CACHES[TERM_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(TermSyncHandler()).also {
                            CACHES[TERM_KEY] = it
                        }
                    } else it
                }.get()
            }
            COURSE_KEY -> {
                return CACHES[COURSE_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(CourseSyncTask()).also {
                            CACHES[COURSE_KEY] = it
                        }
                    } else it
                }.get()
            }
            COURSE_SUB_KEY -> {
                return CACHES[COURSE_SUB_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(CourseSubSyncHandler()).also {
                            CACHES[COURSE_SUB_KEY] = it
                        }
                    } else it
                }.get()
            }
            COURSE_SUB_DEL_KEY -> {
                return CACHES[COURSE_SUB_DEL_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(CourseSubDelSyncTask()).also {
                            CACHES[COURSE_SUB_DEL_KEY] = it
                        }
                    } else it
                }.get()
            }
            COURSE_SUB_RELATED_KEY -> {
                return CACHES[COURSE_SUB_RELATED_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(CourseSubRelatedSyncTask()).also {
                            CACHES[COURSE_SUB_RELATED_KEY] = it
                        }
                    } else it
                }.get()
            }
            RECYCLE_BIN_KEY -> {
                return CACHES[RECYCLE_BIN_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(RecycleBinSyncHandler()).also {
                            CACHES[RECYCLE_BIN_KEY] = it
                        }
                    } else it
                }.get()
            }
            SORT_TARGET_KEY -> {
                return CACHES[SORT_TARGET_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(TargetSortSyncTask()).also {
                            CACHES[SORT_TARGET_KEY] = it
                        }
                    } else it
                }.get()
            }
            SORT_POMODORO_KEY -> {
                return CACHES[SORT_POMODORO_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SortBaseSyncTask()).also {
                            CACHES[SORT_POMODORO_KEY] = it
                        }
                    } else it
                }.get()
            }
            SYSTEM_CONFIG_KEY -> {
                return CACHES[SYSTEM_CONFIG_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(SystemConfigSyncHandler()).also {
                            CACHES[SYSTEM_CONFIG_KEY] = it
                        }
                    } else it
                }.get()
            }
            WEEK_NOTE_KEY -> {
                return CACHES[WEEK_NOTE_KEY].let {
                    if (it?.get() == null) {
                        WeakReference<BaseSyncTask<*>>(WeekNoteSyncHandler()).also {
                            CACHES[WEEK_NOTE_KEY] = it
                        }
                    } else it
                }.get()
            }
            else -> {
                // Any string that is not one of the keys handled above gets null. Every caller
                // here uses ?., which turns that into a no-op or a null result.
                return null
            }
        }
    }

    @Synchronized
    fun getSyncEventBus(): EventBus? {
        if (DATABASE_REF?.get() == null) {
            val bus = EventBus.builder().build()
            DATABASE_REF = WeakReference(bus)
            return bus
        }
        return DATABASE_REF?.get()
    }

    /**
     * Each getter casts the handler's item list to a typed list. The nullable cast lets a null
     * handler or null list through as null. Only the list type is checked at run time, not the
     * element type, so a mismatched element fails only when an element is used.
     */
    fun getSchedules(): List<ScheduleModel>? {
        return getHandler(SCHEDULE_KEY)?.getItems() as MutableList<ScheduleModel>?
    }

    fun getBirthSchedules(): List<BirthScheduleModel>? {
        return getHandler(BIRTH_SCHEDULE_KEY)?.getItems() as MutableList<BirthScheduleModel>?
    }

    /**
     * Delete helpers pass uid to the handler's delete and return nothing. Unlike deleteAllForUid,
     * they neither cancel syncs nor collect futures.
     */
    fun deleteSchedule(uid: String) {
        getHandler(SCHEDULE_KEY)?.delete(uid)
    }

    fun deleteBirthSchedule(uid: String) {
        getHandler(BIRTH_SCHEDULE_KEY)?.delete(uid)
    }

    fun getTargets(): List<TargetModel>? {
        return getHandler(TARGET_KEY)?.getItems() as MutableList<TargetModel>?
    }

    fun deleteTarget(uid: String) {
        getHandler(TARGET_KEY)?.delete(uid)
    }

    fun getScheduleTagTypes(): List<ScheduleTagTypeModel>? {
        return getHandler(SCHEDULE_TAG_KEY)?.getItems() as MutableList<ScheduleTagTypeModel>?
    }

    fun getTargetRecords(): List<TargetRecordModel>? {
        return getHandler(TARGET_RECORD_KEY)?.getItems() as MutableList<TargetRecordModel>?
    }

    fun deleteTargetRecord(uid: String) {
        getHandler(TARGET_RECORD_KEY)?.delete(uid)
    }

    fun getTargetCountRecords(): List<TargetCountRecordModel>? {
        // Like the other getters, a null item list from an existing handler returns null.
        return getHandler(TARGET_COUNT_RECORD_KEY)?.getItems() as MutableList<TargetCountRecordModel>?
    }

    fun deleteTargetCountRecord(uid: String) {
        getHandler(TARGET_COUNT_RECORD_KEY)?.delete(uid)
    }

    fun deleteScheduleTag(uid: String) {
        getHandler(SCHEDULE_TAG_KEY)?.delete(uid)
    }

    /**
     * Queues DataSyncService work with sync_type "test_update_tag" and the uid under user_uid. Any
     * exception, including one from building the intent, is logged through ErrorLogger and not
     * rethrown.
     */
    fun requestTagSync(uid: String) {
        try {
            val intent = Intent(
                AppContextHolder.getContext(),
                DataSyncService::class.java
            )
            intent.putExtra("sync_type", "test_update_tag")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    /**
     * Resets TimeService with -1, cancels the syncs of 31 handlers, queues a "pull_schedule" job
     * for uid on DataSyncService, and records uid in SyncStateStore. TARGET_COUNT_RECORD_KEY,
     * MEMOS_KEY, UNCOMING_SCHEDULE_KEY, POMODORO_KEY and SYSTEM_CONFIG_KEY are not cancelled here.
     * RECYCLE_BIN_KEY is cancelled.
     */
    fun resetAndPullSchedules(uid: String) {
        try {
            TimeService.reset(-1)
            // Each cancel goes through getHandler, so missing handlers are created just to be
            // cancelled. All cancels are issued before the pull job is queued.
            getHandler(SCHEDULE_KEY)?.cancelSync()
            getHandler(BIRTH_SCHEDULE_KEY)?.cancelSync()
            getHandler(TARGET_RECORD_KEY)?.cancelSync()
            getHandler(SCHEDULE_TAG_KEY)?.cancelSync()
            getHandler(TARGET_KEY)?.cancelSync()
            getHandler(POMODORO_RECORD_KEY)?.cancelSync()
            getHandler(LAST_DAY_KEY)?.cancelSync()
            getHandler(SCHEDULE_MEDIA_KEY)?.cancelSync()
            getHandler(DIARY_CONTENT_KEY)?.cancelSync()
            getHandler(SORT_SCHEDULE_KEY)?.cancelSync()
            getHandler(SORT_UNCOMING_KEY)?.cancelSync()
            getHandler(SCHEDULE_OPERATE_RECORD_KEY)?.cancelSync()
            getHandler(SCHEDULE_PERSON_FINISH_KEY)?.cancelSync()
            getHandler(TAG_ASSOCIATED_PERSON_KEY)?.cancelSync()
            getHandler(SCHEDULE_PERSON_KEY)?.cancelSync()
            getHandler(FRIEND_PERSON_KEY)?.cancelSync()
            getHandler(SCHEDULE_CHILD_KEY)?.cancelSync()
            getHandler(UNCOMING_CHILD_KEY)?.cancelSync()
            getHandler(SCHEDULE_CHILD_SORT_KEY)?.cancelSync()
            getHandler(UNCOMING_CHILD_SORT_KEY)?.cancelSync()
            getHandler(RECYCLE_BIN_KEY)?.cancelSync()
            getHandler(TERM_KEY)?.cancelSync()
            getHandler(COURSE_KEY)?.cancelSync()
            getHandler(COURSE_SUB_KEY)?.cancelSync()
            getHandler(COURSE_SUB_DEL_KEY)?.cancelSync()
            getHandler(COURSE_SUB_RELATED_KEY)?.cancelSync()
            getHandler(SORT_TARGET_KEY)?.cancelSync()
            getHandler(SCHEDULE_SUB_KEY)?.cancelSync()
            getHandler(STICKER_KEY)?.cancelSync()
            getHandler(SORT_POMODORO_KEY)?.cancelSync()
            getHandler(WEEK_NOTE_KEY)?.cancelSync()

            val intent = Intent(
                AppContextHolder.getContext(),
                DataSyncService::class.java
            ).also {
                it.putExtra("sync_type", "pull_schedule")
                it.putExtra("user_uid", uid)
            }
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)

            // Runs only after enqueue returns. An exception in any earlier step skips it and is
            // caught and logged below.
            SyncStateStore.update(uid)
        } catch (e:Exception){
            ErrorLogger.log()
        }
    }

    /**
     * Starts AlarmService with an AlarmModel of type 100 under the "alarm" extra. If the context
     * is null, ?. skips startService. Exceptions are logged, not rethrown.
     */
    fun startAlarmService(){
        try {
            val intent = Intent(AppContextHolder.getContext(), AlarmService::class.java)
            intent.putExtra("alarm", AlarmModel().also {
                it.type = 100
            });
            AppContextHolder.getContext()?.startService(intent);
        }catch (e:Exception){
            ErrorLogger.log()
        }
    }

    /**
     * RECYCLE_BIN_KEY has its own getter and delete helper, but no count row in
     * getUnsyncedTableKeys.
     */
    fun getRecycleBins(): List<RecycleBinModel>? {
        return getHandler(RECYCLE_BIN_KEY)?.getItems() as MutableList<RecycleBinModel>?
    }

    fun deleteRecycleBin(uid: String) {
        getHandler(RECYCLE_BIN_KEY)?.delete(uid)
    }

    fun getMemos(): List<MemosModel>? {
        return getHandler(MEMOS_KEY)?.getItems() as MutableList<MemosModel>?
    }

    fun deleteMemos(uid: String) {
        getHandler(MEMOS_KEY)?.delete(uid)
    }

    fun getStickers(): List<StickerModel>? {
        return getHandler(STICKER_KEY)?.getItems() as MutableList<StickerModel>?
    }

    fun deleteSticker(uid: String) {
        getHandler(STICKER_KEY)?.delete(uid)
    }

    fun getUncomingSchedules(): List<UncomingScheduleModel>? {
        return getHandler(UNCOMING_SCHEDULE_KEY)?.getItems() as MutableList<UncomingScheduleModel>?
    }

    fun deleteUncomingSchedule(uid: String) {
        getHandler(UNCOMING_SCHEDULE_KEY)?.delete(uid)
    }

    fun getTerms(): List<TermTable>? {
        return getHandler(TERM_KEY)?.getItems() as MutableList<TermTable>?
    }

    fun deleteTerm(uid: String) {
        getHandler(TERM_KEY)?.delete(uid)
    }

    fun getCourses(): List<CourseTable>? {
        return getHandler(COURSE_KEY)?.getItems() as MutableList<CourseTable>?
    }

    fun deleteCourse(uid: String) {
        getHandler(COURSE_KEY)?.delete(uid)
    }

    fun getCourseSubs(): List<CourseSubTable>? {
        return getHandler(COURSE_SUB_KEY)?.getItems() as MutableList<CourseSubTable>?
    }

    fun deleteCourseSub(uid: String) {
        getHandler(COURSE_SUB_KEY)?.delete(uid)
    }

    fun getCourseSubDeletes(): List<CourseSubDeleteTable>? {
        return getHandler(COURSE_SUB_DEL_KEY)?.getItems() as MutableList<CourseSubDeleteTable>?
    }

    fun deleteCourseSubDelete(uid: String) {
        getHandler(COURSE_SUB_DEL_KEY)?.delete(uid)
    }

    fun getCourseSubRelated(): List<CourseSubRelatedTable>? {
        return getHandler(COURSE_SUB_RELATED_KEY)?.getItems() as MutableList<CourseSubRelatedTable>?
    }

    fun deleteCourseSubRelated(uid: String) {
        getHandler(COURSE_SUB_RELATED_KEY)?.delete(uid)
    }

    /**
     * The count query counts rows for this key by sortId rather than addTime.
     */
    fun getTargetSorts(): List<TargetSortModel>? {
        return getHandler(SORT_TARGET_KEY)?.getItems() as MutableList<TargetSortModel>?
    }

    fun deleteTargetSort(uid: String) {
        getHandler(SORT_TARGET_KEY)?.delete(uid)
    }

    /**
     * SORT_POMODORO_KEY is counted from tb_base_list_sort in getUnsyncedTableKeys.
     */
    fun getPomodoroSorts(): List<ListSortModel>? {
        return getHandler(SORT_POMODORO_KEY)?.getItems() as MutableList<ListSortModel>?
    }

    fun deleteSortPomodoro(uid: String) {
        getHandler(SORT_POMODORO_KEY)?.delete(uid)
    }

    /**
     * System config rows are counted by configKey in the query, and that row's alias differs from
     * the others. The alias has no effect because the count is read by position.
     */
    fun getSystemConfigs(): List<SystemConfigModel>? {
        return getHandler(SYSTEM_CONFIG_KEY)?.getItems() as MutableList<SystemConfigModel>?
    }

    fun deleteSystemConfig(uid: String) {
        getHandler(SYSTEM_CONFIG_KEY)?.delete(uid)
    }

    fun getWeekNotes(): List<WeekNoteModel>? {
        return getHandler(WEEK_NOTE_KEY)?.getItems() as MutableList<WeekNoteModel>?
    }

    fun deleteWeekNote(uid: String) {
        getHandler(WEEK_NOTE_KEY)?.delete(uid)
    }

    /**
     * The count query for this key counts only rows whose addTime casts above 1000. This getter
     * applies no such filter, so the fallback in getNonEmptyKeys can see items that the count
     * leaves out.
     */
    fun getPomodoros(): List<PomodoroModel>? {
        return getHandler(POMODORO_KEY)?.getItems() as MutableList<PomodoroModel>?
    }

    fun deletePomodoro(uid: String) {
        getHandler(POMODORO_KEY)?.delete(uid)
    }

    fun getPomodoroLogs(): List<PomodoroLogModel>? {
        return getHandler(POMODORO_RECORD_KEY)?.getItems() as MutableList<PomodoroLogModel>?
    }

    fun deletePomodoroLog(uid: String) {
        getHandler(POMODORO_RECORD_KEY)?.delete(uid)
    }

    fun getLastDays(): List<LastDayModel>? {
        return getHandler(LAST_DAY_KEY)?.getItems() as MutableList<LastDayModel>?
    }

    fun deleteLastDay(uid: String) {
        getHandler(LAST_DAY_KEY)?.delete(uid)
    }

    fun getScheduleMedias(): List<ScheduleMediaModel>? {
        return getHandler(SCHEDULE_MEDIA_KEY)?.getItems() as MutableList<ScheduleMediaModel>?
    }

    fun deleteScheduleMedia(uid: String) {
        getHandler(SCHEDULE_MEDIA_KEY)?.delete(uid)
    }

    fun getScheduleSubs(): List<ScheduleSubModel>? {
        return getHandler(SCHEDULE_SUB_KEY)?.getItems() as MutableList<ScheduleSubModel>?
    }

    fun deleteScheduleSub(uid: String) {
        getHandler(SCHEDULE_SUB_KEY)?.delete(uid)
    }

    fun getDiaryContents(): List<DiaryContentModel>? {
        return getHandler(DIARY_CONTENT_KEY)?.getItems() as MutableList<DiaryContentModel>?
    }

    fun deleteDiaryContent(uid: String) {
        getHandler(DIARY_CONTENT_KEY)?.delete(uid)
    }

    fun getSortSchedules(): List<SortScheduleModel>? {
        return getHandler(SORT_SCHEDULE_KEY)?.getItems() as MutableList<SortScheduleModel>?
    }

    fun deleteSortSchedule(uid: String) {
        getHandler(SORT_SCHEDULE_KEY)?.delete(uid)
    }

    fun getSortUncomings(): List<SortUncomingModel>? {
        return getHandler(SORT_UNCOMING_KEY)?.getItems() as MutableList<SortUncomingModel>?
    }

    fun deleteSortUncoming(uid: String) {
        getHandler(SORT_UNCOMING_KEY)?.delete(uid)
    }

    fun getScheduleOperateRecords(): List<ScheduleOperateRecordModel>? {
        return getHandler(SCHEDULE_OPERATE_RECORD_KEY)?.getItems() as MutableList<ScheduleOperateRecordModel>?
    }

    fun deleteScheduleOperateRecord(uid: String) {
        getHandler(SCHEDULE_OPERATE_RECORD_KEY)?.delete(uid)
    }

    fun getSchedulePersonFinishedStates(): List<SchedulePersonnelFinishedStateModel>? {
        return getHandler(SCHEDULE_PERSON_FINISH_KEY)?.getItems() as MutableList<SchedulePersonnelFinishedStateModel>?
    }

    fun deletePersonFinishedState(uid: String) {
        getHandler(SCHEDULE_PERSON_FINISH_KEY)?.delete(uid)
    }

    fun getTagAssociatedPersons(): List<TagAssociatedPersonnelModel>? {
        return getHandler(TAG_ASSOCIATED_PERSON_KEY)?.getItems() as MutableList<TagAssociatedPersonnelModel>?
    }

    fun deleteTagAssociatedPerson(uid: String) {
        getHandler(TAG_ASSOCIATED_PERSON_KEY)?.delete(uid)
    }

    fun getSchedulePersonnels(): List<SchedulePersonnelModel>? {
        return getHandler(SCHEDULE_PERSON_KEY)?.getItems() as MutableList<SchedulePersonnelModel>?
    }

    fun deleteSchedulePerson(uid: String) {
        getHandler(SCHEDULE_PERSON_KEY)?.delete(uid)
    }

    fun getFriends(): List<FriendModel>? {
        return getHandler(FRIEND_PERSON_KEY)?.getItems() as MutableList<FriendModel>?
    }

    fun deleteFriend(uid: String) {
        getHandler(FRIEND_PERSON_KEY)?.delete(uid)
    }

    fun getScheduleChildren(): List<ScheduleChildModel>? {
        return getHandler(SCHEDULE_CHILD_KEY)?.getItems() as MutableList<ScheduleChildModel>?
    }

    fun deleteScheduleChild(uid: String) {
        getHandler(SCHEDULE_CHILD_KEY)?.delete(uid)
    }

    fun getUncomingChildren(): List<UncomingChildModel>? {
        return getHandler(UNCOMING_CHILD_KEY)?.getItems() as MutableList<UncomingChildModel>?
    }

    fun deleteUncomingChild(uid: String) {
        getHandler(UNCOMING_CHILD_KEY)?.delete(uid)
    }

    /**
     * SCHEDULE_CHILD_SORT_KEY backs this list, and its count row reads tb_sort_schedule_child.
     */
    fun getSortScheduleChildren(): List<SortScheduleChildModel>? {
        return getHandler(SCHEDULE_CHILD_SORT_KEY)?.getItems() as MutableList<SortScheduleChildModel>?
    }

    fun deleteSortScheduleChild(uid: String) {
        getHandler(SCHEDULE_CHILD_SORT_KEY)?.delete(uid)
    }

    /**
     * UNCOMING_CHILD_SORT_KEY backs this list through SortUncomingSyncTask, and its count row
     * reads tb_sort_uncoming_child.
     */
    fun getSortUncomingChildren(): List<SortUncomingChildModel>? {
        return getHandler(UNCOMING_CHILD_SORT_KEY)?.getItems() as MutableList<SortUncomingChildModel>?
    }

    fun deleteSortUncomingChild(uid: String) {
        getHandler(UNCOMING_CHILD_SORT_KEY)?.delete(uid)
    }

}
