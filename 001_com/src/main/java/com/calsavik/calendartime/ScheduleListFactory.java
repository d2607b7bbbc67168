/*
 * Supplies the rows of a home-screen schedule widget list. As a
 * RemoteViewsService.RemoteViewsFactory, it loads ScheduleRecordBean items in onCreate and again
 * in onDataSetChanged, and the widget host then calls getCount and getViewAt to build one
 * RemoteViews row per record. Records come from the shared list held by
 * ScheduleListBindService.ListAccessor or, when that list is empty, from a JSON list stored under
 * a key picked from the widget's showType. When scheduleStatus is 0, both loaders drop finished
 * items first. Each row can get two fill-in intents, on the title and on the state icon, whose
 * extras tell the click handler which item to open or toggle.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.desktop_widget.ScheduleWidget;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;
import com.calsavik.calendartime.flutter.api.CalendarType;
import com.calsavik.calendartime.flutter.api.PgCalendarEvent;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.provider.AuthConfigDbUtil;
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the current records in scheduleRecords, which only the two loaders fill or replace and
 * which getCount and getViewAt read by position. The intent extras read in onCreate
 * (scheduleStatus, showType, widget22TextColor) fix the filtering, the stored-list key and the
 * title colour for the life of the factory.
 */
@SourceDebugExtension({"SMAP\nScheduleListFactory.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleListFactory.kt\ncom/zjzy/calendartime/desktop_widget/factory/ScheduleListFactory\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,346:1\n819#2:347\n847#2,2:348\n819#2:350\n847#2,2:351\n819#2:353\n847#2,2:354\n819#2:356\n847#2,2:357\n819#2:359\n847#2,2:360\n819#2:362\n847#2,2:363\n*S KotlinDebug\n*F\n+ 1 ScheduleListFactory.kt\ncom/zjzy/calendartime/desktop_widget/factory/ScheduleListFactory\n*L\n46#1:347\n46#1:348,2\n47#1:350\n47#1:351,2\n62#1:353\n62#1:354,2\n97#1:356\n97#1:357,2\n98#1:359\n98#1:360,2\n113#1:362\n113#1:363,2\n*E\n"})
@StabilityInferred(parameters = 0)
public final class ScheduleListFactory implements RemoteViewsService.RemoteViewsFactory {

    public static final int $stable = 8;

    @NonNull

    public final Context context;

    @Nullable

    public final Intent intent;

    // Rows in display order; getViewAt indexes into it by position and getCount reports its size.
    @NonNull

    public List<ScheduleRecordBean> scheduleRecords;

    // Filter mode from the "scheduleStatus" extra: 0 hides finished items and any other value
    // shows every record. It starts at 1, the same value getIntExtra falls back to when the extra
    // is absent.
    public int scheduleStatus;

    // Layout selector from the "showType" extra; it only decides which stored JSON key is read
    // when the shared event list is empty.
    public int showType;
    // Set by getViewAt to whether the last requested position was 0, and read by getLoadingView to
    // choose between the refreshing message and an empty text.
    public boolean isRefreshing;

    // Title colour for every row; rows shown as finished use a dimmed copy of it.
    public int textColor;
    // Last size seen by getCount, refreshed on each getCount call (getViewAt calls it too) and
    // exposed through the getter and setter.
    public int cachedCount;

    // Only stores its arguments and defaults; the extras are read later in onCreate, so
    // scheduleStatus, showType and textColor hold these defaults until then.
    public ScheduleListFactory(@NonNull Context context, @Nullable Intent intent) {
        this.context = context;
        this.intent = intent;
        this.scheduleRecords = new ArrayList<ScheduleRecordBean>();
        this.scheduleStatus = 1;
        // Starting colour, kept only until onCreate reads the intent's extras.
        this.textColor = ScheduleWidget.WidgetCompanion.getTextColor();
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final Intent getIntent() {
        return this.intent;
    }

    // Runs once when the host creates the factory and appends to the still-empty scheduleRecords
    // with addAll; later refreshes go through onDataSetChanged, which builds a new list instead.
    // Unlike onDataSetChanged, it reads the shared list directly rather than copying it under its
    // lock.
    @Override
    public void onCreate() {
        Intent currentIntent = this.intent;
        if (currentIntent != null) {
            Uri data = currentIntent.getData();
            if (data != null) {
                data.getSchemeSpecificPart();
            }
        }
        // getIntExtra gives 1 when the extra is missing, so only an explicit 0 turns on the
        // finished-item filter.
        Intent statusIntent = this.intent;
        Integer status;
        if (statusIntent != null) {
            status = statusIntent.getIntExtra("scheduleStatus", 1);
        } else {
            status = null;
        }
        this.scheduleStatus = status;
        BaseBundle extras = this.intent.getExtras();
        // Bundle.getInt returns 0 for a missing key, so a bundle without "showType" behaves like
        // showType 0 and later reads "data22List".
        this.showType = extras != null ? extras.getInt("showType") : 0;
        BaseBundle colorExtras = this.intent.getExtras();
        // When extras exist but lack "widget22TextColor", getInt yields 0 rather than the
        // companion's colour; the companion colour is used only when there are no extras at all.
        this.textColor = colorExtras != null ? colorExtras.getInt("widget22TextColor") : ScheduleWidget.WidgetCompanion.getTextColor();
        // cache key of the stored list: 0 -> 2x2, 1 -> 4x2, 2 -> 4x4, anything else -> 2x2
        String key = "data42List";
        // The shared list takes priority over the stored one: the stored key is only computed and
        // read when getWidgetEvents() is empty.
        if (this.scheduleStatus == 0) {
            ScheduleListBindService.ListAccessor accessor = ScheduleListBindService.ListAccessor;
            if (accessor.getWidgetEvents().size() != 0) {
                // leave out finished schedules (state 5)
                List<ScheduleRecordBean> unfinished = new ArrayList<>();
                for (Object element : (Iterable<?>) accessor.getWidgetEvents()) {
                    if (((ScheduleRecordBean) element).getState() == 5) {
                        continue;
                    }
                    unfinished.add((ScheduleRecordBean) element);
                }
                // Second pass over the records that survived the state filter. A type 18 record is
                // kept unless its uncoming model says finished == 1; a missing bean, model or flag
                // counts as not finished. Example: [state 5, type 18 finished 1, type 18 finished
                // null, state 16] leaves the last two.
                Collection<ScheduleRecordBean> visible = new ArrayList<>();
                for (ScheduleRecordBean record : unfinished) {
                    // leave out finished uncoming items (type 18)
                    if (record.getType() == 18) {
                        ScheduleAndBirthBean scheduleBean = record.getScheduleBean();
                        if (scheduleBean != null) {
                            UncomingScheduleModel uncomingModel = scheduleBean.getUncomingModel();
                            if (uncomingModel != null) {
                                Integer finished = uncomingModel.getFinished();
                                if (finished != null && finished.intValue() == 1) {
                                    continue;
                                }
                            }
                        }
                    }
                    visible.add(record);
                }
                this.scheduleRecords.addAll(visible);
            } else {
                // Example: showType 2 reads "data44List", showType 1 keeps the initial
                // "data42List", and showType 0 or 7 reads "data22List".
                int type = this.showType;
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            key = "data44List";
                        } else {
                            key = "data22List";
                        }
                    }
                } else {
                    key = "data22List";
                }
                // The stored value is parsed as a JSON array of ScheduleRecordBean; an empty
                // result leaves scheduleRecords empty, and the list then shows the loading view.
                List<?> stored = GsonUtils.fromJsonList(AuthConfigDbUtil.INSTANCE.getAuthentication(key), ScheduleRecordBean.class);
                // The stored list gets only the type 18 finished filter; the state 5 filter is
                // applied to the shared list alone.
                if (stored.size() != 0) {
                    Collection<ScheduleRecordBean> visible = new ArrayList<>();
                    for (Object element : stored) {
                        ScheduleRecordBean record = (ScheduleRecordBean) element;
                        if (record.getType() == 18) {
                            ScheduleAndBirthBean scheduleBean = record.getScheduleBean();
                            if (scheduleBean != null) {
                                UncomingScheduleModel uncomingModel = scheduleBean.getUncomingModel();
                                if (uncomingModel != null) {
                                    Integer finished = uncomingModel.getFinished();
                                    if (finished != null && finished.intValue() == 1) {
                                        continue;
                                    }
                                }
                            }
                        }
                        visible.add(record);
                    }
                    this.scheduleRecords.addAll(visible);
                }
            }
        } else {
            // With any scheduleStatus other than 0, records are added unfiltered, including
            // finished ones, which getViewAt then draws dimmed with the done icon.
            ScheduleListBindService.ListAccessor accessor = ScheduleListBindService.ListAccessor;
            if (accessor.getWidgetEvents().size() != 0) {
                this.scheduleRecords.addAll((Collection) accessor.getWidgetEvents());
            } else {
                int type = this.showType;
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            key = "data44List";
                        } else {
                            key = "data22List";
                        }
                    }
                } else {
                    key = "data22List";
                }
                List<?> stored = GsonUtils.fromJsonList(AuthConfigDbUtil.INSTANCE.getAuthentication(key), ScheduleRecordBean.class);
                if (stored.size() != 0) {
                    this.scheduleRecords.addAll((Collection) stored);
                }
            }
        }
    }

    // Besides returning the size, records it in cachedCount; getViewAt calls this for its bounds
    // check, so cachedCount also changes while rows are bound.
    @Override
    public int getCount() {
        this.cachedCount = this.scheduleRecords.size();
        return this.scheduleRecords.size();
    }

    // Returns the size recorded by the latest getCount without re-reading the list.
    public final int getCachedCount() {
        return this.cachedCount;
    }

    public final void setCachedCount(int cachedCount) {
        this.cachedCount = cachedCount;
    }

    // Ids are plain positions, matching hasStableIds() returning false: an id names a slot, not a
    // record, and shifts when the list changes.
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Builds the widget_list_empty layout, used by the host while rows load and by getViewAt for
    // an empty list or a position it cannot resolve. The message depends on isRefreshing as left
    // by the last getViewAt call.
    @Override
    @NonNull
    public RemoteViews getLoadingView() {
        RemoteViews loadingView = new RemoteViews(this.context.getPackageName(), R.layout.widget_list_empty);
        if (this.isRefreshing) {
            loadingView.setTextViewText(R.id.emptyText, this.context.getString(R.string.data_is_refreshing));
        } else {
            loadingView.setTextViewText(R.id.emptyText, "");
        }

        return loadingView;
    }

    // Builds one row in two steps. First it picks the icon, title and colour from the record's
    // type and state. Then it attaches a title fill-in intent with detail extras and, except for
    // state 16 birthday rows, a state-icon fill-in intent. The widget framework merges these
    // fill-in intents with the click template set on the list view.
    @Override
    @NonNull
    public RemoteViews getViewAt(int position) {
        // Set before the early returns, so a request for position 0 on an empty list yields the
        // loading view with the refreshing message.
        this.isRefreshing = position == 0;
        if (this.scheduleRecords.size() == 0) {
            return this.getLoadingView();
        }

        // getCount re-reads the size, so a position past the end after a reload gets the loading
        // view instead of an index error; getOrNull below also returns null for a negative
        // position.
        if (position >= this.getCount()) {
            return this.getLoadingView();
        }

        ScheduleRecordBean record = CollectionsKt.getOrNull(this.scheduleRecords, position);
        if (record == null) {
            return this.getLoadingView();
        }

        // Each call builds a fresh row; the title colour set here is overridden with the dimmed
        // colour by the branches that show an item as finished.
        RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_list_item_schedule);
        views.setTextColor(R.id.scheduleTitle, this.textColor);
        int type = record.getType();
        // 1 when the item is shown as finished, passed on with the state click
        int finishedState;
        ScheduleAndBirthBean scheduleBean;
        ScheduleModel scheduleModel;
        // Type 18 is tested before state, so a type 18 record is drawn this way whatever its
        // state; its priority icon and finished look come from its schedule model.
        if (type == 18) {
            AlphaUtils alphaUtils = AlphaUtils.INSTANCE;
            Integer priorityType;
            int priority;
            scheduleBean = record.getScheduleBean();
            if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                    && (priorityType = scheduleModel.getPriorityType()) != null) {
                priority = priorityType;
            } else {
                // With no bean, model or priority type, AlphaUtils.getPriorityIconRes receives
                // 4000.
                priority = 4000;
            }
            int priorityIcon = alphaUtils.getPriorityIconRes(priority);
            scheduleBean = record.getScheduleBean();
            Integer finished;
            // finished == 1 gives the dimmed title (ColorUtils.withAlpha with 40), the done icon
            // and finishedState 1; a missing or other value shows the priority icon and 0.
            if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                    && (finished = scheduleModel.getFinished()) != null && finished.intValue() == 1) {
                views.setTextColor(R.id.scheduleTitle, ColorUtils.withAlpha(this.textColor, 40));
                views.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget);
                finishedState = 1;
            } else {
                views.setImageViewResource(R.id.scheduleState, priorityIcon);
                finishedState = 0;
            }
            // setVisibility with 8 hides the date view (View.GONE), and every branch of this
            // method does the same, so each row built here hides it.
            views.setInt(R.id.scheduleDate, "setVisibility", 8);
            scheduleBean = record.getScheduleBean();
            String listingContent;
            if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null) {
                listingContent = scheduleModel.getListingContent();
            } else {
                listingContent = null;
            }
            views.setTextViewText(R.id.scheduleTitle, listingContent);
        } else {
            // For other types the state picks the row: 16 a birthday icon and title, 17 a diary
            // title, 49 a last-day title, 5 a finished schedule, and anything else a schedule with
            // a sync or priority icon.
            int state = record.getState();
            if (state == 16) {
                views.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_birthday);
                scheduleBean = record.getScheduleBean();
                BirthScheduleModel birthScheduleModel;
                String birthTitle;
                if (scheduleBean != null && (birthScheduleModel = scheduleBean.getBirthScheduleModel()) != null) {
                    birthTitle = birthScheduleModel.getBirthTitle();
                } else {
                    birthTitle = null;
                }
                // The shown title is the birth title with the of_birthdays string appended.
                views.setTextViewText(R.id.scheduleTitle, birthTitle + this.context.getString(R.string.of_birthdays));
                views.setInt(R.id.scheduleDate, "setVisibility", 8);
                finishedState = 0;
            } else {
                // Diary and last-day rows fall back to this empty title when the bean, model or
                // title is missing.
                String title = "";
                if (state == 17) {
                    views.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_diary);
                    scheduleBean = record.getScheduleBean();
                    if (scheduleBean != null) {
                        DiaryContentModel diaryContentModel = scheduleBean.getDiaryModel();
                        if (diaryContentModel != null) {
                            String diaryTitle = diaryContentModel.getDiaryTitle();
                            if (diaryTitle != null) {
                                title = diaryTitle;
                            }
                        }
                    }
                    views.setTextViewText(R.id.scheduleTitle, title);
                    views.setInt(R.id.scheduleDate, "setVisibility", 8);
                    finishedState = 0;
                } else if (state == 49) {
                    views.setImageViewResource(R.id.scheduleState, R.mipmap.view_icon_month_lastday);
                    scheduleBean = record.getScheduleBean();
                    if (scheduleBean != null) {
                        LastDayModel lastDayModel = scheduleBean.getLastDayModel();
                        if (lastDayModel != null) {
                            String lastDayTitle = lastDayModel.getLastDayTitle();
                            if (lastDayTitle != null) {
                                title = lastDayTitle;
                            }
                        }
                    }
                    views.setTextViewText(R.id.scheduleTitle, title);
                    views.setInt(R.id.scheduleDate, "setVisibility", 8);
                    finishedState = 0;
                } else if (state == 5) {
                    scheduleBean = record.getScheduleBean();
                    String listingContent;
                    if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null) {
                        listingContent = scheduleModel.getListingContent();
                    } else {
                        listingContent = null;
                    }
                    views.setTextViewText(R.id.scheduleTitle, listingContent);
                    views.setTextColor(R.id.scheduleTitle, ColorUtils.withAlpha(this.textColor, 40));
                    views.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget);
                    views.setInt(R.id.scheduleDate, "setVisibility", 8);
                    finishedState = 1;
                } else {
                    Integer systemFlag;
                    int stateIcon;
                    // The icon is chosen in this order. A systemFlag of 0, while SpManager says
                    // system calendar items cannot be finished, gives the system sync icon.
                    // Otherwise a systemFlag of -5 gives a sync icon from the other-calendar
                    // event's type. Otherwise the priority icon is used, with 4000 when no
                    // priority type is set.
                    if (!SpManager.INSTANCE.getSystemCalendarCanFinish()
                            && (scheduleBean = record.getScheduleBean()) != null
                            && (scheduleModel = scheduleBean.getScheduleModel()) != null
                            && (systemFlag = scheduleModel.getSystemFlag()) != null && systemFlag.intValue() == 0) {
                        stateIcon = R.mipmap.widget_icon_sync_system;
                    } else {
                        scheduleBean = record.getScheduleBean();
                        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                                && (systemFlag = scheduleModel.getSystemFlag()) != null
                                && systemFlag.intValue() == -5) {
                            scheduleBean = record.getScheduleBean();
                            PgCalendarEvent otherCalendarEvent;
                            CalendarType calendarType;
                            if (scheduleBean != null
                                    && (otherCalendarEvent = scheduleBean.getOtherCalendarEvent()) != null) {
                                calendarType = otherCalendarEvent.getType();
                            } else {
                                calendarType = null;
                            }
                            // Only CalendarType.GOOGLE gets its own icon; any other type, or a
                            // missing event, gets widget_icon_sync_outlook.
                            stateIcon = calendarType == CalendarType.GOOGLE ? R.mipmap.widget_icon_sync_google
                                    : R.mipmap.widget_icon_sync_outlook;
                        } else {
                            AlphaUtils alphaUtils = AlphaUtils.INSTANCE;
                            scheduleBean = record.getScheduleBean();
                            Integer priorityType;
                            int priority;
                            if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                                    && (priorityType = scheduleModel.getPriorityType()) != null) {
                                priority = priorityType;
                            } else {
                                priority = 4000;
                            }
                            stateIcon = alphaUtils.getPriorityIconRes(priority);
                        }
                    }
                    views.setImageViewResource(R.id.scheduleState, stateIcon);
                    scheduleBean = record.getScheduleBean();
                    String listingContent;
                    if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null) {
                        listingContent = scheduleModel.getListingContent();
                    } else {
                        listingContent = null;
                    }
                    views.setTextViewText(R.id.scheduleTitle, listingContent);
                    views.setInt(R.id.scheduleDate, "setVisibility", 8);
                    finishedState = 0;
                }
            }
        }

        // Extras for the title click: "type" names the item kind, "detailId" is that kind's
        // addTime, and the remaining keys are copied from the schedule model, with defaults when
        // it is absent.
        Intent fillInIntent = new Intent();
        Bundle bundle = new Bundle();
        int recordType = record.getType();
        // Stays 0 unless the state-icon branch below finds a showBeginDate.
        long beginDate = 0L;
        long detailId;
        Long addTime;
        // Uses the same precedence as the drawing code: type 18 first, then state 16 birth, 17
        // diary, 49 lastday, and everything else schedule. Example: a state 17 record gets "diary"
        // and the diary model's addTime, or 0 when any link in that chain is null.
        if (recordType == 18) {
            bundle.putString("type", "uncoming");
            scheduleBean = record.getScheduleBean();
            if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                    && (addTime = scheduleModel.getAddTime()) != null) {
                detailId = addTime;
            } else {
                detailId = 0L;
            }
        } else {
            int state = record.getState();
            if (state != 16) {
                if (state != 17) {
                    if (state != 49) {
                        bundle.putString("type", "schedule");
                        scheduleBean = record.getScheduleBean();
                        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                                && (addTime = scheduleModel.getAddTime()) != null) {
                            detailId = addTime;
                        } else {
                            detailId = 0L;
                        }
                    } else {
                        bundle.putString("type", "lastday");
                        scheduleBean = record.getScheduleBean();
                        LastDayModel lastDayModel;
                        if (scheduleBean != null && (lastDayModel = scheduleBean.getLastDayModel()) != null
                                && (addTime = lastDayModel.getAddTime()) != null) {
                            detailId = addTime;
                        } else {
                            detailId = 0L;
                        }
                    }
                } else {
                    bundle.putString("type", "diary");
                    scheduleBean = record.getScheduleBean();
                    DiaryContentModel diaryContentModel;
                    if (scheduleBean != null && (diaryContentModel = scheduleBean.getDiaryModel()) != null
                            && (addTime = diaryContentModel.getAddTime()) != null) {
                        detailId = addTime;
                    } else {
                        detailId = 0L;
                    }
                }
            } else {
                bundle.putString("type", "birth");
                scheduleBean = record.getScheduleBean();
                BirthScheduleModel birthScheduleModel;
                if (scheduleBean != null && (birthScheduleModel = scheduleBean.getBirthScheduleModel()) != null
                        && (addTime = birthScheduleModel.getAddTime()) != null) {
                    detailId = addTime;
                } else {
                    detailId = 0L;
                }
            }
        }

        // These keys are always read from the schedule model, so a row whose bean has no schedule
        // model sends systemflag 1 and zero for system_start, system_end and deleteTime.
        scheduleBean = record.getScheduleBean();
        Integer systemFlag;
        int flag;
        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                && (systemFlag = scheduleModel.getSystemFlag()) != null) {
            flag = systemFlag;
        } else {
            flag = 1;
        }
        bundle.putInt("systemflag", flag);
        scheduleBean = record.getScheduleBean();
        Long beginTime;
        long systemStart;
        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                && (beginTime = scheduleModel.getBeginTime()) != null) {
            systemStart = beginTime;
        } else {
            systemStart = 0L;
        }
        bundle.putLong("system_start", systemStart);
        scheduleBean = record.getScheduleBean();
        Long endTime;
        long systemEnd;
        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                && (endTime = scheduleModel.getEndTime()) != null) {
            systemEnd = endTime;
        } else {
            systemEnd = 0L;
        }
        bundle.putLong("system_end", systemEnd);
        // Put after the kind branch has resolved it, so each kind carries its own model's addTime
        // under this one key.
        bundle.putLong("detailId", detailId);
        scheduleBean = record.getScheduleBean();
        Long showBeginDate;
        long deleteTime;
        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                && (showBeginDate = scheduleModel.getShowBeginDate()) != null) {
            deleteTime = showBeginDate;
        } else {
            deleteTime = 0L;
        }
        bundle.putLong("deleteTime", deleteTime);

        // For a systemFlag of -5, the other-calendar event is also sent as JSON under
        // "otherCalendar"; any exception while reading or serialising it is swallowed, and the
        // bundle keeps the extras set so far.
        try {
            scheduleBean = record.getScheduleBean();
            if (scheduleBean != null) {
                scheduleModel = scheduleBean.getScheduleModel();
                if (scheduleModel != null) {
                    systemFlag = scheduleModel.getSystemFlag();
                    if (systemFlag != null && systemFlag.intValue() == -5) {
                        scheduleBean = record.getScheduleBean();
                        if ((scheduleBean != null ? scheduleBean.getOtherCalendarEvent() : null) != null) {
                            scheduleBean = record.getScheduleBean();
                            bundle.putString("otherCalendar",
                                    GsonUtils.toJson(scheduleBean != null ? scheduleBean.getOtherCalendarEvent() : null));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        scheduleBean = record.getScheduleBean();
        if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                && (showBeginDate = scheduleModel.getShowBeginDate()) != null) {
            deleteTime = showBeginDate;
        } else {
            deleteTime = 0L;
        }
        bundle.putLong("deleteTime", deleteTime);
        // The title click delivers the bundle through setOnClickFillInIntent, which only fires
        // when the list view has a pending intent template set by the provider.
        views.setOnClickFillInIntent(R.id.scheduleTitle, fillInIntent.putExtras(bundle));
        // Rows other than birthdays (state 16), diaries and last days included, get a state-icon
        // click typed "uncoming" for type 18 and "schedule" otherwise.
        if (record.getState() != 16) {
            Intent stateIntent = new Intent();
            Bundle bundleSt = new Bundle();
            long id;
            if (record.getType() == 18) {
                bundleSt.putString("type", "uncoming");
                scheduleBean = record.getScheduleBean();
                if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                        && (addTime = scheduleModel.getAddTime()) != null) {
                    id = addTime;
                } else {
                    id = 0L;
                }
                scheduleBean = record.getScheduleBean();
                if (scheduleBean != null) {
                    scheduleModel = scheduleBean.getScheduleModel();
                    if (scheduleModel != null) {
                        showBeginDate = scheduleModel.getShowBeginDate();
                        if (showBeginDate != null) {
                            beginDate = showBeginDate;
                        }
                    }
                }
            } else {
                bundleSt.putString("type", "schedule");
                scheduleBean = record.getScheduleBean();
                if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                        && (addTime = scheduleModel.getAddTime()) != null) {
                    id = addTime;
                } else {
                    id = 0L;
                }
                scheduleBean = record.getScheduleBean();
                if (scheduleBean != null) {
                    scheduleModel = scheduleBean.getScheduleModel();
                    if (scheduleModel != null) {
                        showBeginDate = scheduleModel.getShowBeginDate();
                        if (showBeginDate != null) {
                            beginDate = showBeginDate;
                        }
                    }
                }
            }

            // "stateId" is the schedule model's addTime and "beginDate" its showBeginDate, each 0
            // when missing.
            bundleSt.putLong("stateId", id);
            bundleSt.putLong("beginDate", beginDate);
            // finishedState comes from the drawing branch above, so the handler receives the state
            // the user saw: 1 for an item shown as finished, 0 otherwise.
            bundleSt.putInt("state", finishedState);
            scheduleBean = record.getScheduleBean();
            int stateFlag;
            if (scheduleBean != null && (scheduleModel = scheduleBean.getScheduleModel()) != null
                    && (systemFlag = scheduleModel.getSystemFlag()) != null) {
                stateFlag = systemFlag;
            } else {
                stateFlag = 1;
            }
            // Defaults to 1 without a schedule model, as for the title intent.
            bundleSt.putInt("systemflag", stateFlag);

            // Adds the same optional "otherCalendar" JSON as the title intent, with errors
            // likewise ignored.
            try {
                scheduleBean = record.getScheduleBean();
                if (scheduleBean != null) {
                    scheduleModel = scheduleBean.getScheduleModel();
                    if (scheduleModel != null) {
                        systemFlag = scheduleModel.getSystemFlag();
                        if (systemFlag != null && systemFlag.intValue() == -5) {
                            scheduleBean = record.getScheduleBean();
                            if ((scheduleBean != null ? scheduleBean.getOtherCalendarEvent() : null) != null) {
                                scheduleBean = record.getScheduleBean();
                                bundleSt.putString("otherCalendar",
                                        GsonUtils.toJson(scheduleBean != null ? scheduleBean.getOtherCalendarEvent() : null));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Bound to the icon view only, so a tap on the icon and a tap on the title deliver
            // different bundles.
            views.setOnClickFillInIntent(R.id.scheduleState, stateIntent.putExtras(bundleSt));
        }

        return views;
    }

    // Every resolved record uses the single widget_list_item_schedule layout.
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // Called by the host when the widget's data is marked as changed; it rebuilds the whole list
    // with the same source and filter rules as onCreate and then swaps it in.
    @Override
    public void onDataSetChanged() {
        List<ScheduleRecordBean> records = new ArrayList<>();
        // A copy of the shared widget events is taken first, under the list's lock, so the filters
        // below work on a fixed snapshot.
        ArrayList<ScheduleRecordBean> widgetEvents = new ArrayList<>();
        synchronized (ScheduleListBindService.ListAccessor.getWidgetEvents()) {
            widgetEvents.addAll((Collection) ScheduleListBindService.ListAccessor.getWidgetEvents());
        }
        String key = "data42List";
        // Same filters as onCreate: drop state 5, then drop type 18 items whose uncoming model has
        // finished == 1.
        if (this.scheduleStatus == 0) {
            if (!widgetEvents.isEmpty()) {
                List<ScheduleRecordBean> unfinished = new ArrayList<>();
                for (ScheduleRecordBean record : widgetEvents) {
                    if (record.getState() == 5) {
                        continue;
                    }
                    unfinished.add(record);
                }
                Collection<ScheduleRecordBean> visible = new ArrayList<>();
                for (ScheduleRecordBean record : unfinished) {
                    if (record.getType() == 18) {
                        ScheduleAndBirthBean scheduleBean = record.getScheduleBean();
                        if (scheduleBean != null) {
                            UncomingScheduleModel uncomingModel = scheduleBean.getUncomingModel();
                            if (uncomingModel != null) {
                                Integer finished = uncomingModel.getFinished();
                                if (finished != null && finished.intValue() == 1) {
                                    continue;
                                }
                            }
                        }
                    }
                    visible.add(record);
                }
                records.addAll(visible);
            } else {
                // Stored-list fallback, reached only when the snapshot is empty; the key choice
                // matches onCreate.
                int type = this.showType;
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            key = "data44List";
                        } else {
                            key = "data22List";
                        }
                    }
                } else {
                    key = "data22List";
                }
                List<?> stored = GsonUtils.fromJsonList(AuthConfigDbUtil.INSTANCE.getAuthentication(key), ScheduleRecordBean.class);
                if (!stored.isEmpty()) {
                    Collection<ScheduleRecordBean> visible = new ArrayList<>();
                    for (Object element : stored) {
                        ScheduleRecordBean record = (ScheduleRecordBean) element;
                        if (record.getType() == 18) {
                            ScheduleAndBirthBean scheduleBean = record.getScheduleBean();
                            if (scheduleBean != null) {
                                UncomingScheduleModel uncomingModel = scheduleBean.getUncomingModel();
                                if (uncomingModel != null) {
                                    Integer finished = uncomingModel.getFinished();
                                    if (finished != null && finished.intValue() == 1) {
                                        continue;
                                    }
                                }
                            }
                        }
                        visible.add(record);
                    }
                    records.addAll(visible);
                }
            }
        } else if (!widgetEvents.isEmpty()) {
            records.addAll(widgetEvents);
        } else {
            int type = this.showType;
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        key = "data44List";
                    } else {
                        key = "data22List";
                    }
                }
            } else {
                key = "data22List";
            }
            // An empty or missing stored list leaves records empty.
            List<?> stored = GsonUtils.fromJsonList(AuthConfigDbUtil.INSTANCE.getAuthentication(key), ScheduleRecordBean.class);
            Collection storedRecords = (Collection) stored;
            if (!storedRecords.isEmpty()) {
                records.addAll(storedRecords);
            }
        }

        // The field is replaced in one assignment with the finished list rather than cleared and
        // refilled; an empty source leaves an empty list, and getViewAt then returns the loading
        // view.
        this.scheduleRecords = records;
    }

    // Nothing is released here; the records stay referenced until the factory itself is dropped.
    @Override
    public void onDestroy() {
    }
}
