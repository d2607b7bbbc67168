package com.calsavik.calendartime;

import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;
import com.calsavik.calendartime.data.syncbean.RemoteScPersonFinishModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleMediaModule;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleSubModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleTagTypeModule;
import com.calsavik.calendartime.data.syncbean.RemoteSortScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteSortScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteSortUncomingModule;
import com.calsavik.calendartime.data.syncbean.RemoteSticker;
import com.calsavik.calendartime.data.syncbean.RemoteSystemConfigModule;
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel;
import com.calsavik.calendartime.ui.schedule.model.StickerModel;
import com.calsavik.calendartime.ui.target.model.SystemConfigModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.text.StringsKt;

/*
 * Converts between local schedule models and remote sync models.
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDataTransform.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3020:1\n1855#2,2:3021\n1855#2,2:3023\n1855#2,2:3025\n1855#2,2:3027\n1855#2,2:3029\n1855#2,2:3031\n1855#2,2:3033\n1855#2,2:3035\n1855#2,2:3037\n288#2,2:3039\n1855#2,2:3041\n1855#2,2:3043\n1855#2,2:3045\n1855#2,2:3047\n1855#2,2:3049\n1855#2,2:3051\n1855#2,2:3053\n1855#2,2:3055\n1855#2,2:3057\n1855#2,2:3059\n1855#2,2:3061\n1855#2,2:3063\n1855#2,2:3065\n1855#2,2:3067\n1855#2,2:3069\n1855#2,2:3071\n1855#2,2:3073\n1855#2,2:3075\n1855#2,2:3077\n1855#2,2:3079\n1855#2,2:3081\n1855#2,2:3083\n1855#2,2:3085\n1855#2,2:3087\n1855#2,2:3089\n1855#2,2:3091\n1855#2,2:3093\n1855#2,2:3095\n1855#2,2:3097\n1855#2,2:3099\n1855#2,2:3101\n1855#2,2:3103\n1855#2,2:3105\n1855#2,2:3107\n1855#2,2:3109\n1855#2,2:3111\n1855#2,2:3113\n1855#2,2:3115\n1855#2,2:3117\n1855#2,2:3119\n1855#2,2:3121\n1855#2,2:3123\n1855#2,2:3125\n1855#2,2:3127\n1855#2,2:3129\n1855#2,2:3131\n1855#2,2:3133\n1855#2,2:3135\n1855#2,2:3137\n1855#2,2:3139\n1855#2,2:3141\n1855#2,2:3143\n*S KotlinDebug\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n*L\n366#1:3021,2\n727#1:3023,2\n792#1:3025,2\n806#1:3027,2\n861#1:3029,2\n875#1:3031,2\n887#1:3033,2\n901#1:3035,2\n975#1:3037,2\n1025#1:3039,2\n1232#1:3041,2\n1246#1:3043,2\n1339#1:3045,2\n1372#1:3047,2\n1408#1:3049,2\n1448#1:3051,2\n1505#1:3053,2\n1528#1:3055,2\n1556#1:3057,2\n1597#1:3059,2\n1635#1:3061,2\n1670#1:3063,2\n1702#1:3065,2\n1724#1:3067,2\n1748#1:3069,2\n1771#1:3071,2\n1796#1:3073,2\n1820#1:3075,2\n1851#1:3077,2\n1877#1:3079,2\n1908#1:3081,2\n1986#1:3083,2\n2000#1:3085,2\n2012#1:3087,2\n2026#1:3089,2\n2039#1:3091,2\n2091#1:3093,2\n2132#1:3095,2\n2147#1:3097,2\n2195#1:3099,2\n2209#1:3101,2\n2221#1:3103,2\n2261#1:3105,2\n2296#1:3107,2\n2329#1:3109,2\n2374#1:3111,2\n2419#1:3113,2\n2484#1:3115,2\n2535#1:3117,2\n2609#1:3119,2\n2725#1:3121,2\n2755#1:3123,2\n2789#1:3125,2\n2805#1:3127,2\n2823#1:3129,2\n2846#1:3131,2\n2878#1:3133,2\n2894#1:3135,2\n2911#1:3137,2\n2929#1:3139,2\n2955#1:3141,2\n2990#1:3143,2\n*E\n"})
public final class DataTransform {

    @NonNull2
    public static final DataTransform INSTANCE = new DataTransform();

    // These look like placeholder timestamps in the 18-character remote form: a formatted date
    // plus one trailing digit.
    @NonNull2
    public static final List<String> defaultTimeStrings = jf1.S(new String[]{"197001010000010000", "197001010000020000", "197001010000030000", "197001010000040000"});
    @NonNull2
    public static final String timePattern;

    public final RemoteScheduleTagTypeModule toRemoteTagType(ScheduleTagTypeModel localTagType) {
        // The trailing constants are Kotlin default-argument masks. 2047 has eleven bits set, so
        // all eleven fields start with their defaults. The other constructors follow the same
        // pattern: 16383 is 14 bits, 63 is 6, 31 is 5, 15 is 4, 127 is 7 and 255 is 8.
        RemoteScheduleTagTypeModule remoteTagType = new RemoteScheduleTagTypeModule(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
        String addTime = localTagType.getAddTime();
        remoteTagType.setAddTime(addTime != null ? StringsKt.trim(addTime).toString() : null);
        remoteTagType.setClassName(localTagType.getClassName());
        String classLogo = localTagType.getClassLogo();
        // The "_New" suffix is removed from the logo name on the way out. toLocalTagType does not
        // add it back.
        remoteTagType.setClassLogo(classLogo != null ? StringsKt.g4(classLogo, "_New") : null);
        remoteTagType.setClassLogoNew(localTagType.getClassLogoNew());
        remoteTagType.setClassLogoBackground(localTagType.getClassLogoBackground());
        remoteTagType.setSortNum(localTagType.getSortNum());
        Long updateTime = localTagType.getUpdateTime();
        remoteTagType.setRole(localTagType.getRole());
        remoteTagType.setShared(localTagType.getShared());
        // A null or zero local time is replaced by the current time before formatting. In both
        // branches a "0" is appended to the timeFormat4 text; the incoming parsers strip that
        // extra character again.
        if (updateTime == null || updateTime.longValue() == 0) {
            TimeUtils dateUtils = TimeUtils.INSTANCE;
            remoteTagType.setUpdateTime(dateUtils.formatTimeInZone(dateUtils.getNowMillis(), TimeUtils.timeFormat4, timePattern) + "0");
        } else {
            remoteTagType.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(updateTime, TimeUtils.timeFormat4, timePattern) + "0");
        }
        // Every outgoing tag type is sent with allowDelete 0, whatever the local model holds.
        remoteTagType.setAllowDelete(0);
        Integer state = localTagType.getState();
        int value = SyncState.DELETE.getValue();
        // Only a state equal to SyncState.DELETE is sent as "del". Every other state, including
        // null, is sent as "edit".
        remoteTagType.setAction((state != null && state.intValue() == value) ? "del" : "edit");
        return remoteTagType;
    }

    @NonNull2
    public final List<SchedulePersonnelFinishedStateModel> toPersonnelFinishedStates(@NonNull2 List<RemoteScPersonFinishModel> remotes) {
        Intrinsics.checkNotNullParameter(remotes, "remotes");
        List<SchedulePersonnelFinishedStateModel> states = new ArrayList<>();
        for (RemoteScPersonFinishModel model : remotes) {
            // There is no per-item catch here, so a failure while converting one entry stops the
            // whole list.
            states.add(INSTANCE.toLocalPersonFinish(model));
        }
        return states;
    }

    @NonNull2
    public final List<RemoteScheduleMediaModule> toRemoteMediaList(@NonNull2 List<ScheduleMediaModel> locals) {
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteScheduleMediaModule> modules = new ArrayList<>();
        for (ScheduleMediaModel model : locals) {
            RemoteScheduleMediaModule remote = INSTANCE.toRemoteMedia(model);
            // Media entries that fail to convert come back as null and are skipped.
            if (remote != null) {
                modules.add(remote);
            }
        }
        return modules;
    }

    @Nullable2
    public final ScheduleSubModel toLocalSubModel(@NonNull2 RemoteScheduleSubModel remote) {
        Intrinsics.checkNotNullParameter(remote, "r");
        try {
            ScheduleSubModel model = new ScheduleSubModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            model.setAddTime(remote.getAddTime());
            String updateTime = remote.getUpdateTime();
            // A missing or non-numeric remote update time becomes the current time, not 0.
            Long updateTimeValue = updateTime != null ? StringsKt.toLongOrNull(updateTime) : null;
            if (updateTimeValue == null) {
                updateTimeValue = TimeUtils.INSTANCE.getNowMillis();
            }
            model.setUpdateTime(updateTimeValue);
            model.setScheduleId(remote.getScheduleId());
            model.setBellString(remote.getBellString());
            model.setAllDayRemindTime(remote.getAllDayRemindTime());
            model.setExecutorId(remote.getExecutorId());
            model.setModifyDate(remote.getModifyDate());
            model.setListingNote(remote.getListingNote());
            String remind = remote.getRemind();
            // A missing or non-numeric remind value becomes 0.
            Integer remind2 = remind != null ? StringsKt.toIntOrNull(remind) : null;
            if (remind2 == null) {
                remind2 = 0;
            }
            model.setRemind(remind2);
            // Records that come from the server are marked as synced, so they are not treated as
            // local edits waiting to upload.
            model.setState(SyncState.SYNC.getValue());
            model.setSelectedCustomRemindTypeString(remote.getSelectedCustomRemindTypeString());
            Integer longRemind = remote.getLongRemind();
            model.setLongRemind(longRemind == null ? Integer.valueOf(0) : longRemind);
            String remindType = remote.getRemindTypeString();
            // Entries look like "type(extra),type(extra)"; keep only the type part of each
            if (remindType != null && StringsKt.contains(remindType, "(", false)) {
                Set<String> localRemindType = new LinkedHashSet<>();
                // Cuts each comma-separated entry off the front until no comma remains; the last
                // entry is added after the loop. A LinkedHashSet drops repeated entries but keeps
                // first-seen order, so "a(1),b(2),a(1)" yields the types a then b.
                while (remindType != null && StringsKt.contains((CharSequence) remindType, (CharSequence) ",", false)) {
                    localRemindType.add(remindType.substring(0, StringsKt.indexOf((CharSequence) remindType, ",", 0, false)));
                    remindType = remindType.substring(StringsKt.indexOf((CharSequence) remindType, ",", 0, false) + 1, remindType.length());
                }
                localRemindType.add(remindType);
                String typeString = "";
                for (String e1 : localRemindType) {
                    StringBuilder sb = new StringBuilder();
                    // Each entry is assumed to contain '('. An entry without one makes indexOf
                    // return -1, substring throws, and the outer catch turns the whole conversion
                    // into null.
                    String e2 = e1.substring(0, StringsKt.indexOf(e1, '(', 0, false));
                    Intrinsics.checkNotNullExpressionValue(e2, "substring(...)");
                    typeString = sb.append(typeString).append(',').append(e2).toString();
                }
                // Every type is appended as ",type", so the built string always starts with a
                // comma. This step strips that one leading comma: ",a,b" becomes "a,b".
                String trim = StringsKt.trim(typeString).toString();
                if (StringsKt.s2(trim, ",", false, 2, null)) {
                    typeString = StringsKt.trim(typeString).toString();
                    String e22 = typeString.substring(1);
                    Intrinsics.checkNotNullExpressionValue(e22, "substring(...)");
                    typeString = StringsKt.trim(e22).toString();
                }
                model.setRemindTypeString(typeString);
            } else {
                model.setRemindTypeString(remote.getRemindTypeString());
            }
            String action = remote.getAction();
            // Only the exact action "del" marks the record deleted. Any other value, including
            // null, keeps the default state.
            model.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteSortScheduleModule> toRemoteSortScheduleList(@NonNull2 List<SortScheduleModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        List<RemoteSortScheduleModule> modules = new ArrayList<>();
        for (SortScheduleModel model : localList) {
            try {
                RemoteSortScheduleModule remote = new RemoteSortScheduleModule(null, null, null, null, null, 31, null);
                // String.valueOf turns a null Long into the text "null", not null. The same
                // applies to the other String.valueOf calls in the outgoing sort and sticker
                // conversions.
                remote.setAddTime(String.valueOf(model.getAddTime()));
                remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
                String dateString = model.getDateString();
                if (dateString == null) {
                    dateString = "";
                }
                remote.setDateString(dateString);
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                remote.setSortString(sortString);
                Integer deleteState = model.getDeleteState();
                // A delete state of exactly 1 is sent as "del". Null or any other value is sent as
                // "edit".
                remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                modules.add(remote);
            } catch (Exception e) {
            }
        }
        return modules;
    }

    @NonNull2
    public final List<ScheduleTagTypeModel> toLocalTagTypeList(@NonNull2 List<RemoteScheduleTagTypeModule> remoteScheduleTagTypeList) {
        Intrinsics.checkNotNullParameter(remoteScheduleTagTypeList, "remoteScheduleTagTypeList");
        List<ScheduleTagTypeModel> list = new ArrayList<>();
        for (RemoteScheduleTagTypeModule remoteScheduleTagTypeModule : remoteScheduleTagTypeList) {
            ScheduleTagTypeModel local = INSTANCE.toLocalTagType(remoteScheduleTagTypeModule);
            if (local != null) {
                list.add(local);
            }
        }
        return list;
    }

    @NonNull2
    public final List<RemoteSortScheduleChildModel> toRemoteSortScheduleChildList(@NonNull2 List<SortScheduleChildModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        List<RemoteSortScheduleChildModel> list = new ArrayList<>();
        for (SortScheduleChildModel model : localList) {
            try {
                RemoteSortScheduleChildModel remote = new RemoteSortScheduleChildModel(null, null, null, null, null, null, 63, null);
                remote.setAddTime(model.getAddTime());
                TimeUtils dateUtils = TimeUtils.INSTANCE;
                Long updateTime = model.getUpdateTime();
                // A null update time is formatted as epoch 0 rather than the current time. Unlike
                // toRemoteTagType, this uses formatTime without the zone argument.
                remote.setUpdateTime(dateUtils.formatTime(updateTime != null ? updateTime.longValue() : 0L, TimeUtils.timeFormat4) + "0");
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                remote.setSortString(sortString);
                remote.setListingAddTime(model.getListingAddTime());
                Integer deleteState = model.getDeleteState();
                remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                remote.setSecondChildID(model.getSecondChildID());
                list.add(remote);
            } catch (Exception e) {
            }
        }
        return list;
    }

    @Nullable2
    public final ScheduleTagTypeModel toLocalTagType(@NonNull2 RemoteScheduleTagTypeModule remoteScheduleTagTypeModel) {
        Intrinsics.checkNotNullParameter(remoteScheduleTagTypeModel, "remoteScheduleTagTypeModel");
        try {
            ScheduleTagTypeModel model = new ScheduleTagTypeModel();
            model.setAddTime(String.valueOf(remoteScheduleTagTypeModel.getAddTime()));
            String updateTime = remoteScheduleTagTypeModel.getUpdateTime();
            // A missing or empty remote time falls back to the current time, so the record looks
            // freshly updated.
            if (updateTime == null || updateTime.length() == 0) {
                model.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            } else if (updateTime.length() == 13) {
                model.setUpdateTime(Long.parseLong(updateTime));
            } else {
                // A value of length 1 leaves an empty string to parse. Any parse failure here is
                // caught and the tag type is dropped as null.
                String substring = updateTime.substring(0, updateTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                model.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(substring, TimeUtils.timeFormat4, timePattern));
            }
            model.setSortNum(remoteScheduleTagTypeModel.getSortNum());
            model.setClassName(remoteScheduleTagTypeModel.getClassName());
            model.setClassLogo(remoteScheduleTagTypeModel.getClassLogo());
            model.setClassLogoNew(remoteScheduleTagTypeModel.getClassLogoNew());
            model.setClassLogoBackground(remoteScheduleTagTypeModel.getClassLogoBackground());
            model.setRole(remoteScheduleTagTypeModel.getRole());
            model.setShared(remoteScheduleTagTypeModel.getShared());
            String action = remoteScheduleTagTypeModel.getAction();
            model.setState((Intrinsics.areEqual(action, "del") ? SyncState.DELETE : SyncState.SYNC).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteSortUncomingModule> toRemoteSortUncomingList(@NonNull2 List<SortUncomingModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        List<RemoteSortUncomingModule> modules = new ArrayList<>();
        for (SortUncomingModel model : localList) {
            try {
                RemoteSortUncomingModule remote = new RemoteSortUncomingModule(null, null, null, null, 15, null);
                remote.setAddTime(String.valueOf(model.getAddTime()));
                remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                remote.setSortString(sortString);
                Integer deleteState = model.getDeleteState();
                remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                modules.add(remote);
            } catch (Exception e) {
            }
        }
        return modules;
    }

    @Nullable2
    public final SortScheduleModel toLocalSortSchedule(@NonNull2 RemoteSortScheduleModule remoteSort) {
        Intrinsics.checkNotNullParameter(remoteSort, "it");
        try {
            SortScheduleModel model = new SortScheduleModel(null, null, null, null, null, null);
            // A non-numeric add or update time becomes null instead of failing the whole record.
            model.setAddTime(StringsKt.toLongOrNull(remoteSort.getAddTime()));
            model.setUpdateTime(StringsKt.toLongOrNull(remoteSort.getUpdateTime()));
            String dateString = remoteSort.getDateString();
            if (dateString == null) {
                dateString = "";
            }
            model.setDateString(dateString);
            String sortString = remoteSort.getSortString();
            if (sortString == null) {
                sortString = "";
            }
            model.setSortString(sortString);
            model.setState(SyncState.SYNC.getValue());
            String action = remoteSort.getAction();
            model.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteSortScheduleChildModel> toRemoteSortUncomingChildList(@NonNull2 List<SortUncomingChildModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        List<RemoteSortScheduleChildModel> remoteList = new ArrayList<>();
        for (SortUncomingChildModel model : localList) {
            try {
                RemoteSortScheduleChildModel item = new RemoteSortScheduleChildModel(null, null, null, null, null, null, 63, null);
                item.setAddTime(model.getAddTime());
                TimeUtils dateUtils = TimeUtils.INSTANCE;
                Long updateTime = model.getUpdateTime();
                // A null update time is sent as epoch 0, the same as in
                // toRemoteSortScheduleChildList.
                item.setUpdateTime(dateUtils.formatTime(updateTime != null ? updateTime.longValue() : 0L, TimeUtils.timeFormat4) + "0");
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                item.setSortString(sortString);
                item.setListingAddTime(model.getListingAddTime());
                item.setSecondChildID(model.getSecondChildID());
                Integer deleteState = model.getDeleteState();
                item.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                remoteList.add(item);
            } catch (Exception e) {
            }
        }
        return remoteList;
    }

    @Nullable2
    public final SortScheduleChildModel toLocalSortScheduleChild(@NonNull2 RemoteSortScheduleChildModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            SortScheduleChildModel item = new SortScheduleChildModel(null, null, null, null, null, null, null);
            item.setAddTime(it.getAddTime());
            String updateTime = it.getUpdateTime();
            // An 18-character value is a formatted date with a trailing digit; otherwise it is epoch millis
            if (updateTime == null || updateTime.length() != 18) {
                String updateTime2 = it.getUpdateTime();
                Intrinsics.checkNotNull(updateTime2);
                Long parsed = StringsKt.toLongOrNull(updateTime2);
                // Anything that is not a whole number, such as a date string of another length,
                // becomes 0 here, not the current time.
                item.setUpdateTime(parsed != null ? parsed.longValue() : 0L);
            } else {
                String updateTime3 = it.getUpdateTime();
                Intrinsics.checkNotNull(updateTime3);
                // Drops the final character of the 18-character value before parsing it with
                // timeFormat4. This mirrors the single "0" appended when sending.
                String substring = updateTime3.substring(0, updateTime3.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                Long parsed = TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4);
                item.setUpdateTime(parsed != null ? parsed.longValue() : 0L);
            }
            String sortString = it.getSortString();
            if (sortString == null) {
                sortString = "";
            }
            item.setSortString(sortString);
            item.setListingAddTime(it.getListingAddTime());
            item.setSecondChildID(it.getSecondChildID());
            item.setState(SyncState.SYNC.getValue());
            String action = it.getAction();
            item.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteSticker> toRemoteStickerList(@NonNull2 List<StickerModel> locals) {
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteSticker> remotes = new ArrayList<>();
        for (StickerModel model : locals) {
            // This loop has no try/catch, so an exception while converting one sticker stops the
            // whole list.
            RemoteSticker remote = new RemoteSticker(null, null, null, null, null, null, null, null, 255, null);
            remote.setAddTime(model.getAddTime());
            // A null location or date is sent as the text "null".
            remote.setStickerLocation(String.valueOf(model.getStickerLocation()));
            remote.setStickerDateStr(String.valueOf(model.getStickerDateStr()));
            remote.setStickerType(model.getStickerType());
            remote.setStickerName(model.getStickerName());
            remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
            remote.setStickerDayString(model.getStickerDate());
            Integer deleteState = model.getDeleteState();
            remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
            remotes.add(remote);
        }
        return remotes;
    }

    @Nullable2
    public final SortUncomingModel toLocalSortUncoming(@NonNull2 RemoteSortUncomingModule it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            SortUncomingModel model = new SortUncomingModel(null, null, null, null, null, null);
            // Non-numeric times become null here, not the current time.
            model.setAddTime(StringsKt.toLongOrNull(it.getAddTime()));
            model.setUpdateTime(StringsKt.toLongOrNull(it.getUpdateTime()));
            String sortString = it.getSortString();
            if (sortString == null) {
                sortString = "";
            }
            model.setSortString(sortString);
            model.setState(SyncState.SYNC.getValue());
            String action = it.getAction();
            model.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteSystemConfigModule> toRemoteSystemConfigList(@NonNull2 List<SystemConfigModel> locals) {
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteSystemConfigModule> modules = new ArrayList<>();
        for (SystemConfigModel model : locals) {
            // Every result is added without a null check, unlike toRemoteMediaList.
            modules.add(INSTANCE.toRemoteSystemConfig(model));
        }
        return modules;
    }

}
