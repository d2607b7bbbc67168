/*
 * Saves AI chat card drafts (schedules and to-dos with their subtasks) and memo drafts into the
 * local schedule tables, and builds report input from the stored schedules. saveCards calls
 * saveCard for each draft. saveCard maps the draft to a model, writes the main row, then writes
 * subtasks and their order row through saveScheduleSubtasks or saveTodoSubtasks. Only after all of
 * that does it mark the card saved in CardIdMapper. buildReportSource gathers each day's
 * schedules, removes repeats, and converts each through toReportSchedule, using tag names from
 * resolveClassName.
 */
package com.calsavik.calendartime;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.EventBus;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.flutter.api.AiChatCardDraft;
import com.calsavik.calendartime.flutter.api.AiChatMemoDraft;
import com.calsavik.calendartime.flutter.api.AiChatMemoSaveResult;
import com.calsavik.calendartime.flutter.api.AiChatReportSchedule;
import com.calsavik.calendartime.flutter.api.AiChatReportSource;
import com.calsavik.calendartime.flutter.api.AiChatReportType;
import com.calsavik.calendartime.flutter.api.AiChatSaveResult;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.schedule.dao.MemosDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleChildDao;
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;

/**
 * Persists AI chat drafts into the existing schedule tables and queries local schedules for reports.
 */
@StabilityInferred(parameters = 0)
public final class AiChatPersistenceService {
    public static final int $stable = 8;

    /**
     * Coordinator that saveCards asks for at most one refresh per batch.
     */
    public final RefreshCoordinator refreshCoordinator;

    public AiChatPersistenceService() {
        // Delegates with mask bit 1 set, so the shared RefreshCoordinator instance is used.
        this(null, 1, null);
    }

    public AiChatPersistenceService(RefreshCoordinator refreshCoordinator) {
        this.refreshCoordinator = refreshCoordinator;
    }

    public AiChatPersistenceService(RefreshCoordinator refreshCoordinator, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask means the caller left out the coordinator, so Companion.getInstance()
        // supplies it; otherwise the passed value is kept.
        this((mask & 1) != 0 ? RefreshCoordinator.Companion.getInstance() : refreshCoordinator);
    }

    /**
     * Returns one result per draft, in input order; a failing card does not stop the ones after
     * it.
     */
    public final List<AiChatSaveResult> saveCards(List<AiChatCardDraft> cards) {
        ArrayList<AiChatSaveResult> results = new ArrayList<>(cards.size());
        for (AiChatCardDraft card : cards) {
            results.add(saveCard(card));
        }
        // Refresh once if at least one card was saved
        for (AiChatSaveResult result : results) {
            if (result.getSuccess()) {
                refreshCoordinator.requestRefresh();
                DataChangeNotifier.INSTANCE.notifyChanged(ZjzyApplication.Companion.getContext());
                // The break limits the refresh and change notification to one run however many
                // cards succeed; with no successes neither runs.
                break;
            }
        }
        return results;
    }

    /**
     * The local id is derived from the card id, so a card already marked saved returns success
     * with the same id and no database write. Otherwise it writes the main row, then the subtasks,
     * and marks the card saved only when both succeed.
     */
    public final AiChatSaveResult saveCard(AiChatCardDraft card) {
        CardIdMapper mapper = CardIdMapper.INSTANCE;
        long localId = mapper.toLocalId(card.getCardId());
        if (mapper.isSaved(card.getCardId())) {
            return new AiChatSaveResult(card.getCardId(), true, String.valueOf(localId), null);
        }
        // Stays -1 when the DAO is unavailable, which the check after the switch treats as a
        // failed save.
        long rowId = -1L;
        switch (card.getKind()) {
            case SCHEDULE: {
                ScheduleModel model = AiChatDraftMapper.INSTANCE.toScheduleModel(card, localId);
                // A null model means the draft's time could not be mapped, so a failure result
                // with a user-facing message is returned before any write.
                if (model == null) {
                    return new AiChatSaveResult(card.getCardId(), false, null,
                            "\u65e5\u7a0b\u65f6\u95f4\u683c\u5f0f\u9519\u8bef\uff0c\u672a\u80fd\u4fdd\u5b58");
                }
                ScheduleDao dao = DaoProvider.INSTANCE.getScheduleDao();
                if (dao != null) {
                    rowId = dao.saveSchedule(model, null, null);
                }
                break;
            }
            case TODO: {
                UncomingScheduleModel model = AiChatDraftMapper.INSTANCE.toUncomingScheduleModel(card, localId);
                UncomingScheduleDao dao = DaoProvider.INSTANCE.getUncomingScheduleDao();
                if (dao != null) {
                    rowId = dao.saveSchedule(model, null, null, "", false);
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Covers both a missing DAO and an insert that returned no row id.
        if (rowId <= 0L) {
            return new AiChatSaveResult(card.getCardId(), false, null,
                    "\u65e5\u7a0b\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
        // Subtask ids come from the card id and the subtask count, so a repeated save of the same
        // card yields the same ids.
        List<String> subtaskIds = mapper.subtaskIds(card.getCardId(), card.getSubtasks().size());
        boolean subtasksSaved;
        switch (card.getKind()) {
            case SCHEDULE:
                subtasksSaved = saveScheduleSubtasks(localId, subtaskIds, card.getSubtasks());
                break;
            case TODO:
                subtasksSaved = saveTodoSubtasks(localId, subtaskIds, card.getSubtasks());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The main row stays written but the card is not marked saved, so a later saveCard call
        // runs the whole save again; the result still carries the local id.
        if (!subtasksSaved) {
            return new AiChatSaveResult(card.getCardId(), false, String.valueOf(localId),
                    "\u5b50\u4efb\u52a1\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
        // Marking happens last, so only a card whose main row and every subtask were written
        // short-circuits on the next call.
        mapper.markSaved(card.getCardId());
        return new AiChatSaveResult(card.getCardId(), true, String.valueOf(localId), null);
    }

    /**
     * Inserts one child row per subtask, using the matching entry of subtaskIds as its add time
     * and cardId as its parent. subtaskIds must have at least as many entries as subtasks, and
     * each entry must parse as a long. Each insert is confirmed by reading the row back, because
     * the insert's own result is not checked. At the end, one order row joins the ids with commas,
     * so ids "11" and "12" give "11,12".
     */
    public final boolean saveTodoSubtasks(long cardId, List<String> subtaskIds, List<String> subtasks) {
        UncomingChildDao dao = DaoProvider.INSTANCE.getUncomingChildDao();
        if (dao == null) {
            // Without a DAO nothing can be written, so the call succeeds only when there were no
            // subtasks.
            return subtasks.isEmpty();
        }
        int index = 0;
        for (String content : subtasks) {
            int next = index + 1;
            UncomingChildModel child = new UncomingChildModel();
            child.setAddTime(subtaskIds.get(index));
            // Adding the index keeps sort times rising within one batch: three subtasks get T, T+1
            // and T+2.
            child.setSortTime(System.currentTimeMillis() + index);
            child.setPID(String.valueOf(cardId));
            child.setListingContent(content);
            child.setFinishedListingDateString("");
            dao.insertModel(child);
            // A subtask that cannot be found by its add time right after the insert counts as a
            // failure and stops the loop.
            if (dao.queryByAddTime(Long.parseLong(subtaskIds.get(index))) == null) {
                return false;
            }
            index = next;
        }
        // No order row is written when there are no ids; a missing order DAO gives -1 and so
        // counts as a failure.
        if (!subtaskIds.isEmpty()) {
            SortUncomingChildDao sortDao = DaoProvider.INSTANCE.getSortUncomingChildDao();
            SortUncomingChildModel sort = new SortUncomingChildModel();
            sort.setListingAddTime(String.valueOf(cardId));
            sort.setSortString(String.join(",", subtaskIds));
            if ((sortDao != null ? sortDao.insertChild(sort) : -1L) <= 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same flow as saveTodoSubtasks, but each child save is checked through its returned row id.
     * The order row is written through the DatabaseManager DAO instead of DaoProvider.
     */
    public final boolean saveScheduleSubtasks(long cardId, List<String> subtaskIds, List<String> subtasks) {
        ScheduleChildDao dao = DaoProvider.INSTANCE.getScheduleChildDao();
        if (dao == null) {
            return subtasks.isEmpty();
        }
        int index = 0;
        for (String content : subtasks) {
            int next = index + 1;
            ScheduleChildModel child = new ScheduleChildModel();
            child.setAddTime(subtaskIds.get(index));
            child.setSortTime(System.currentTimeMillis() + index);
            child.setPID(String.valueOf(cardId));
            child.setListingContent(content);
            child.setFinishedListingDateString("");
            if (dao.save(child, false, true) <= 0L) {
                return false;
            }
            index = next;
        }
        SortScheduleChildModel sort = new SortScheduleChildModel();
        sort.setListingAddTime(String.valueOf(cardId));
        sort.setSortString(String.join(",", subtaskIds));
        // isEmpty is tested first, so with no ids the order row is never inserted and the call
        // returns true.
        return subtaskIds.isEmpty() || DatabaseManager.getInstance().getDao(SortScheduleChildDao.class, SortScheduleChildModel.class)
                .insertModel(sort) > 0L;
    }

    /**
     * The memo id is a hash of the title and content joined by a NUL character, so saving the same
     * pair again finds the existing row and returns success without a second insert. The separator
     * keeps "ab" plus "c" distinct from "a" plus "bc". Both success paths send the update
     * broadcast and post a DataChangedEvent.
     */
    public final AiChatMemoSaveResult saveMemo(AiChatMemoDraft memo) {
        String key = memo.getTitle() + "\0" + memo.getContent();
        long memoId = CardIdMapper.INSTANCE.hashToId(key);
        MemosDao dao = DaoProvider.INSTANCE.getMemosDao();
        if (dao == null) {
            return new AiChatMemoSaveResult(false,
                    "\u62a5\u544a\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
        // The same title and content were already saved
        if (dao.findByAddTime(memoId) != null) {
            // The broadcast and event are sent even for a duplicate, so listeners refresh the same
            // way as after a new save.
            UpdateDataReceiver.Companion.sendUpdateBroadcast();
            EventBus.getDefault().post(new DataChangedEvent());
            return new AiChatMemoSaveResult(true, null);
        }
        MemosModel model = new MemosModel();
        model.setAddTime(memoId);
        model.setTitle(memo.getTitle());
        model.setContent(memo.getContent());
        Long rowId = dao.saveMemo(model);
        // A null row id is treated as -1, which is a failure.
        if ((rowId != null ? rowId.longValue() : -1L) > 0L && model.getAddTime() != null) {
            UpdateDataReceiver.Companion.sendUpdateBroadcast();
            EventBus.getDefault().post(new DataChangedEvent());
            return new AiChatMemoSaveResult(true, null);
        }
        return new AiChatMemoSaveResult(false,
                "\u62a5\u544a\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    /**
     * For each resolved day, splits that day's schedules into unfinished and finished, and adds
     * the overdue schedules returned for that day. They are merged in the order current, overdue,
     * finished. A repeated key keeps its first position in the map but takes the later model. days
     * must not be empty, because first() throws on an empty list. The third report argument is
     * always an empty list.
     */
    public final AiChatReportSource buildReportSource(AiChatReportType type) {
        List days = ReportDayResolver.INSTANCE.resolveDays(type);
        // Schedules keyed by add time and start time, so each occurrence appears once
        LinkedHashMap<String, ScheduleModel> schedulesByKey = new LinkedHashMap<>();
        for (Number day : (List<Number>) days) {
            long dayTime = day.longValue();
            // A fresh helper is created for each day.
            ScheduleQueryHelper helper = new ScheduleQueryHelper();
            List<ScheduleModel> daySchedules = helper.loadDaySchedules(dayTime);
            ScheduleDao dao = DaoProvider.INSTANCE.getScheduleDao();
            // Without the schedule DAO the day adds nothing, including the schedules already
            // loaded for it.
            if (dao == null) {
                continue;
            }
            long queryTime = DayTimeHelper.INSTANCE.toQueryTime(dayTime);
            List current = new ArrayList<>();
            List finishedList = new ArrayList<>();
            for (ScheduleModel model : daySchedules) {
                Integer finished = model.getFinished();
                if (finished != null && finished.intValue() == 1) {
                    finishedList.add(model);
                } else {
                    current.add(model);
                }
            }
            // Overdue: schedules that ended before the day and are not finished.
            List overdue = dao.queryPastSchedules(queryTime, new ArrayList<>(), null, false);
            for (ScheduleModel model : (List<ScheduleModel>) CollectionsKt.plus(
                    (Collection) CollectionsKt.plus((Collection) current, (Iterable) overdue), (Iterable) finishedList)) {
                Long begin = model.getShowBeginDate();
                long beginTime;
                // Falls back from show begin date to begin time, then to 0 when both are null.
                if (begin == null && (begin = model.getBeginTime()) == null) {
                    beginTime = 0L;
                } else {
                    beginTime = begin;
                }
                // Add time "100" with begin time 1700 gives key "100:1700".
                schedulesByKey.put(model.getAddTime() + ":" + beginTime, model);
            }
        }
        ScheduleTagTypeDao tagDao = DaoProvider.INSTANCE.getScheduleTagTypeDao();
        // Maps each tag's add time to its class name, for the lookups in resolveClassName.
        Map<String, String> typeMap = new LinkedHashMap<>();
        if (tagDao != null) {
            for (ScheduleTagTypeModel tag : tagDao.allTags()) {
                typeMap.put(tag.getAddTime(), tag.getClassName());
            }
        }
        // The report's start day is the first resolved day.
        long startDay = ((Number) CollectionsKt.first(days)).longValue();
        ArrayList<AiChatReportSchedule> reportSchedules = new ArrayList<>();
        for (ScheduleModel model : schedulesByKey.values()) {
            AiChatReportSchedule schedule = toReportSchedule(model, typeMap);
            // Schedules with no begin time or no end time come back null and are left out.
            if (schedule != null) {
                reportSchedules.add(schedule);
            }
        }
        return new AiChatReportSource(startDay, reportSchedules, CollectionsKt.emptyList());
    }

    /**
     * Trims the type id before the lookup; a null id looks up the empty key, and an unknown id
     * gives "".
     */
    public final String resolveClassName(String typeId, Map<String, String> typeMap) {
        String key;
        if (typeId != null) {
            key = StringsKt.trim((CharSequence) typeId).toString();
        } else {
            key = null;
        }
        String name = typeMap.get(key == null ? "" : key);
        return name != null ? name : "";
    }

    /**
     * Returns null when the schedule has neither a show date nor a stored time for its begin or
     * for its end. It is done when finished equals 1; otherwise it is done when the begin day,
     * formatted yyyyMMdd, appears in the finished-date string.
     */
    public final AiChatReportSchedule toReportSchedule(ScheduleModel sourceModel, Map<String, String> typeMap) {
        Long begin = sourceModel.getShowBeginDate();
        if (begin == null) {
            begin = sourceModel.getBeginTime();
            if (begin == null) {
                return null;
            }
        }
        long beginTime = begin;
        Long end = sourceModel.getShowEndDate();
        if (end == null) {
            end = sourceModel.getEndTime();
            if (end == null) {
                return null;
            }
        }
        long endTime = end;
        CharSequence dayText = DateFormatUtils.formatDate(beginTime, "yyyyMMdd");
        if (dayText == null) {
            dayText = "";
        }
        Integer finished = sourceModel.getFinished();
        boolean done;
        if (finished == null || finished.intValue() != 1) {
            // An empty day text never counts as finished.
            if (dayText.length() > 0) {
                // Repeating schedules record finished days in a date list
                String finishedDates = sourceModel.getFinishedListingDateString();
                done = finishedDates != null && StringsKt.contains(finishedDates, dayText, false);
            } else {
                done = false;
            }
        } else {
            done = true;
        }
        String content = sourceModel.getListingContent();
        String finishedDates = sourceModel.getFinishedListingDateString();
        String note = sourceModel.getListingNote();
        Integer repeatType = sourceModel.getRepeatType();
        // Null text fields become "", and the sixth field is always "". The last flag is true for
        // any repeat type other than NONE, and a missing repeat type counts as NONE.
        return new AiChatReportSchedule(content == null ? "" : content,
                resolveClassName(sourceModel.getClassName(), typeMap), beginTime, endTime,
                finishedDates == null ? "" : finishedDates, "", note == null ? "" : note, done,
                (repeatType != null ? repeatType.intValue() : RepeatType.NONE.getValue()) != RepeatType.NONE.getValue());
    }
}
