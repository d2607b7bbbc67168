package com.calsavik.calendartime;

import kotlin.jvm.internal.SourceDebugExtension;
import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.calsavik.calendartime.data.syncbean.RemoteSortTargetModel;
import com.calsavik.calendartime.data.syncbean.RemoteTargetCountRecordModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetRecordModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean;
import com.calsavik.calendartime.data.syncbean.RemoteTermModel;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.ui.target.model.TargetRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetSortModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * 本地模型与远端同步模型之间的数据转换
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nDataTransform.kt\nKotlin\n*S Kotlin\n*F\n"
        + "+ 1 DataTransform.kt\n"
        + "com/calsavik/calendartime/sync/util/DataTransform\n"
        + "+ 2 _Collections.kt\n"
        + "kotlin/collections/CollectionsKt___CollectionsKt\n"
        + "*L\n"
        + "1#1,3020:1\n"
        + "1855#2,2:3021\n"
        + "1855#2,2:3023\n"
        + "1855#2,2:3025\n"
        + "1855#2,2:3027\n"
        + "1855#2,2:3029\n"
        + "1855#2,2:3031\n"
        + "1855#2,2:3033\n"
        + "1855#2,2:3035\n"
        + "1855#2,2:3037\n"
        + "288#2,2:3039\n"
        + "1855#2,2:3041\n"
        + "1855#2,2:3043\n"
        + "1855#2,2:3045\n"
        + "1855#2,2:3047\n"
        + "1855#2,2:3049\n"
        + "1855#2,2:3051\n"
        + "1855#2,2:3053\n"
        + "1855#2,2:3055\n"
        + "1855#2,2:3057\n"
        + "1855#2,2:3059\n"
        + "1855#2,2:3061\n"
        + "1855#2,2:3063\n"
        + "1855#2,2:3065\n"
        + "1855#2,2:3067\n"
        + "1855#2,2:3069\n"
        + "1855#2,2:3071\n"
        + "1855#2,2:3073\n"
        + "1855#2,2:3075\n"
        + "1855#2,2:3077\n"
        + "1855#2,2:3079\n"
        + "1855#2,2:3081\n"
        + "1855#2,2:3083\n"
        + "1855#2,2:3085\n"
        + "1855#2,2:3087\n"
        + "1855#2,2:3089\n"
        + "1855#2,2:3091\n"
        + "1855#2,2:3093\n"
        + "1855#2,2:3095\n"
        + "1855#2,2:3097\n"
        + "1855#2,2:3099\n"
        + "1855#2,2:3101\n"
        + "1855#2,2:3103\n"
        + "1855#2,2:3105\n"
        + "1855#2,2:3107\n"
        + "1855#2,2:3109\n"
        + "1855#2,2:3111\n"
        + "1855#2,2:3113\n"
        + "1855#2,2:3115\n"
        + "1855#2,2:3117\n"
        + "1855#2,2:3119\n"
        + "1855#2,2:3121\n"
        + "1855#2,2:3123\n"
        + "1855#2,2:3125\n"
        + "1855#2,2:3127\n"
        + "1855#2,2:3129\n"
        + "1855#2,2:3131\n"
        + "1855#2,2:3133\n"
        + "1855#2,2:3135\n"
        + "1855#2,2:3137\n"
        + "1855#2,2:3139\n"
        + "1855#2,2:3141\n"
        + "1855#2,2:3143\n"
        + "*S KotlinDebug\n"
        + "*F\n"
        + "+ 1 DataTransform.kt\n"
        + "com/calsavik/calendartime/sync/util/DataTransform\n"
        + "*L\n"
        + "366#1:3021,2\n"
        + "727#1:3023,2\n"
        + "792#1:3025,2\n"
        + "806#1:3027,2\n"
        + "861#1:3029,2\n"
        + "875#1:3031,2\n"
        + "887#1:3033,2\n"
        + "901#1:3035,2\n"
        + "975#1:3037,2\n"
        + "1025#1:3039,2\n"
        + "1232#1:3041,2\n"
        + "1246#1:3043,2\n"
        + "1339#1:3045,2\n"
        + "1372#1:3047,2\n"
        + "1408#1:3049,2\n"
        + "1448#1:3051,2\n"
        + "1505#1:3053,2\n"
        + "1528#1:3055,2\n"
        + "1556#1:3057,2\n"
        + "1597#1:3059,2\n"
        + "1635#1:3061,2\n"
        + "1670#1:3063,2\n"
        + "1702#1:3065,2\n"
        + "1724#1:3067,2\n"
        + "1748#1:3069,2\n"
        + "1771#1:3071,2\n"
        + "1796#1:3073,2\n"
        + "1820#1:3075,2\n"
        + "1851#1:3077,2\n"
        + "1877#1:3079,2\n"
        + "1908#1:3081,2\n"
        + "1986#1:3083,2\n"
        + "2000#1:3085,2\n"
        + "2012#1:3087,2\n"
        + "2026#1:3089,2\n"
        + "2039#1:3091,2\n"
        + "2091#1:3093,2\n"
        + "2132#1:3095,2\n"
        + "2147#1:3097,2\n"
        + "2195#1:3099,2\n"
        + "2209#1:3101,2\n"
        + "2221#1:3103,2\n"
        + "2261#1:3105,2\n"
        + "2296#1:3107,2\n"
        + "2329#1:3109,2\n"
        + "2374#1:3111,2\n"
        + "2419#1:3113,2\n"
        + "2484#1:3115,2\n"
        + "2535#1:3117,2\n"
        + "2609#1:3119,2\n"
        + "2725#1:3121,2\n"
        + "2755#1:3123,2\n"
        + "2789#1:3125,2\n"
        + "2805#1:3127,2\n"
        + "2823#1:3129,2\n"
        + "2846#1:3131,2\n"
        + "2878#1:3133,2\n"
        + "2894#1:3135,2\n"
        + "2911#1:3137,2\n"
        + "2929#1:3139,2\n"
        + "2955#1:3141,2\n"
        + "2990#1:3143,2\n"
        + "*E\n")
public final class DataTransform {
    @NonNull2
    public static final DataTransform INSTANCE = new DataTransform();

    @NonNull2
    public static final String timePattern;

    public static final int defaultCount;

    /**
     * 把远端记录对象转成本地应用层对象。
     */
    public final TargetCountRecordModel toLocalCountRecord(RemoteTargetCountRecordModule remote) {
        TargetCountRecordModel local;
        // Any parse failure, including a null addTime, updateTime or targetId, makes this return
        // null rather than a partly filled model.
        try {
            local = new TargetCountRecordModel(null, null, null, null, null, null, null, null, null, null, null);

            local.setAddTime(Long.parseLong(StringsKt.trim(remote.getAddTime()).toString()));
            local.setUpdateTime(Long.parseLong(StringsKt.trim(remote.getUpdateTime()).toString()));

            // A null or empty count rule is replaced with "4000" before storing.
            String countRule = remote.getCountRule();
            if (countRule == null || countRule.length() == 0) {
                countRule = "4000";
            }
            local.setCountRuleType(countRule);
            Long currentValue;
            String currentValue2 = remote.getCurrentValue();
            // A null or blank current value becomes 0. Non-numeric text throws, which makes the
            // method return null.
            if (currentValue2 == null || StringsKt.isBlank(currentValue2)) {
                currentValue = 0L;
            } else {
                String currentValue3 = remote.getCurrentValue();
                if (currentValue3 != null) {
                    currentValue = Long.parseLong(currentValue3);
                } else {
                    currentValue = 0L;
                }
            }
            local.setCurrentValue(currentValue);

            Long maxValue;
            String maxValue2 = remote.getMaxValue();
            // Same rule as currentValue: null or blank gives 0, and unparsable text aborts the
            // conversion.
            if (maxValue2 == null || StringsKt.isBlank(maxValue2)) {
                maxValue = 0L;
            } else {
                String maxValue3 = remote.getMaxValue();
                if (maxValue3 != null) {
                    maxValue = Long.parseLong(maxValue3);
                } else {
                    maxValue = 0L;
                }
            }
            local.setMaxValue(maxValue);

            local.setTimeRecord(remote.getTimeRecord());
            local.setRecordDate(remote.getRecordDate());
            local.setUnitValue(remote.getUnitValue());

            // The remote target id carries one trailing character after a timeFormat4 timestamp,
            // so the last character is dropped before parsing back to millis. This mirrors
            // toRemoteRecord, which appends "0" to the formatted id.
            String substring = remote.getTargetId().substring(0, remote.getTargetId().length() - 1);
            RuntimeChecks.checkExpressionNotNull(substring, "substring(...)");
            TargetCountRecordModel local1 = local;
            local.setTargetID(TimeUtils.INSTANCE.parseToMillis(substring, TimeUtils.timeFormat4));
            Long targetID = local1.getTargetID();
            RuntimeChecks.checkNotNull(targetID);
            TimeUtils.INSTANCE.formatMillis(targetID, TimeUtils.timeFormat4);
            local1.setState(SyncState.SYNC.getValue());
            // Only the action "del" gives DELETE. Everything else is DEFAULT.
            local1.setDeleteState((RuntimeChecks.areEqual(remote.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());

        } catch (Exception e) {
            return null;
        }
        return local;
    }

    @NonNull2
    public final List<RemoteTargetRecordModule> toRemoteRecordList(@NonNull2 List<TargetRecordModel> localTargetRecordList) {
        RuntimeChecks.checkParameterNotNull(localTargetRecordList, "localTargetRecordList");
        ArrayList remoteRecordList = new ArrayList();
        for (TargetRecordModel record : localTargetRecordList) {
            // No entry is filtered out, and a failing record throws out of this loop. The result
            // has the same size and order as the input.
            remoteRecordList.add(INSTANCE.toRemoteRecord(record));
        }
        return remoteRecordList;
    }

    @NonNull2
    public final List<TargetModel> toLocalTargetList(@NonNull2 List<RemoteTargetModule> remoteTargetList) {
        RuntimeChecks.checkParameterNotNull(remoteTargetList, "remoteTargetList");
        ArrayList localTargetList = new ArrayList();
        for (RemoteTargetModule targetModule : remoteTargetList) {
            TargetModel local = INSTANCE.toLocalTarget(targetModule);
            // Targets that fail conversion are dropped, so the output can be shorter than the
            // input.
            if (local != null) {
                localTargetList.add(local);
            }
        }
        return localTargetList;
    }

    /**
     * 同模型之间的转换
     * TargetRecordModel 在本地库和云端库之间的转换
     */
    public final RemoteTargetRecordModule toRemoteRecord(TargetRecordModel model) {
        RemoteTargetRecordModule remote = new RemoteTargetRecordModule(null, null, null, null, null, null, null, null, null, 511, null);
        remote.setAddTime(String.valueOf(model.getAddTime()));
        remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
        remote.setCardTime(String.valueOf(model.getCardTime()));

        String content = model.getContent();
        // Null text fields are sent as empty strings, so the remote model never carries null for
        // content, imageUrl, timeZoneName or type.
        if (content == null) content = "";
        remote.setContent(content);

        String imageUrl = model.getImageUrl();
        if (imageUrl == null) imageUrl = "";
        remote.setImageUrl(imageUrl);

        Long targetIdValue = model.getTargetId();
        // A local record without a targetId fails here, and the exception propagates to the
        // caller, since this method has no catch.
        RuntimeChecks.checkNotNull(targetIdValue);
        String targetId = TimeUtils.INSTANCE.formatMillis(targetIdValue, TimeUtils.timeFormat4);
        // One "0" is appended to the formatted target id. toLocalRecord and toLocalCountRecord
        // strip exactly one trailing character, so both sides must stay in step.
        remote.setTargetId(targetId + "0");

        String timeZoneName = model.getTimeZoneName();
        if (timeZoneName == null) timeZoneName = "";
        remote.setTimeZoneName(timeZoneName);

        String type = model.getType();
        if (type == null) type = "";
        remote.setType(type);

        // deleteState 1 maps to "del". Null or any other value is sent as "edit".
        remote.setAction(model.getDeleteState() != null && model.getDeleteState().intValue() == 1 ? "del" : "edit");
        return remote;
    }

    /**
     * TargetModule 远端对象实体转本地对象实体
     *
     * @return TargetModel or null
     */
    @Nullable2
    public final TargetModel toLocalTarget(@NonNull2 RemoteTargetModule remoteTargetModule) {
        RuntimeChecks.checkParameterNotNull(remoteTargetModule, "remoteTargetModule");
        // Any exception during conversion yields null instead of propagating. Callers in this
        // class filter out null results.
        try {
            String substring;
            TargetModel local = new TargetModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1, -1);
            String addTime = remoteTargetModule.getAddTime();
            if (addTime != null) {
                // addTime arrives with one trailing character that is removed before parsing with
                // timeFormat4. A null addTime fails the check below, and the whole conversion then
                // returns null.
                substring = addTime.substring(0, addTime.length() - 1);
                RuntimeChecks.checkExpressionNotNull(substring, "substring(...)");
            } else {
                substring = null;
            }
            RuntimeChecks.checkNotNull(substring);
            local.setAddTime(TimeUtils.INSTANCE.parseToMillis(substring, TimeUtils.timeFormat4));
            TargetModel local1 = local;
            local.setTitle(remoteTargetModule.getTitle());
            local1.setDescribe(remoteTargetModule.getDescribe());
            local1.setLogo(remoteTargetModule.getLogo());
            local1.setLogoNew(remoteTargetModule.getLogoNew());
            local1.setLogoBackground(remoteTargetModule.getLogoBackground());
            local1.setPriorityType(remoteTargetModule.getPriorityType());
            String beginTime = remoteTargetModule.getBeginTime();
            // A null or empty beginTime rejects the whole target, and toLocalTargetList then
            // silently skips it.
            if (beginTime == null || beginTime.length() == 0) {
                //target的beginTime不能为空
                return null;
            }
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            local1.setBeginTime(dateFormatter.parseSecondsToMillis(beginTime));
            String endTime = remoteTargetModule.getEndTime();
            if (endTime == null || endTime.length() == 0) {
                //target的endTime不能为空
                return null;
            }else if(RuntimeChecks.areEqual(endTime,"64092211200.000000")){
                local1.setEndTime(0L);
            }else{
                local1.setEndTime(dateFormatter.parseSecondsToMillis(endTime));
            }
            String forcedEndTime = remoteTargetModule.getForcedEndTime();
            // The forced end time has its own sentinel string, also mapped to 0. Unlike beginTime
            // and endTime, a missing forcedEndTime is not rejected here. It goes to the parser,
            // and any exception from that makes the whole method return null.
            if(RuntimeChecks.areEqual(forcedEndTime,"64092268799.000000")){
                local1.setForcedEndTime(0L);
            }else {
                local1.setForcedEndTime(dateFormatter.parseSecondsToMillis(forcedEndTime));
            }

            local1.setPunchCardBeginTimeStr(null);
            local1.setPunchCardEndTimeStr(null);
            local1.setPunchCardDateString(remoteTargetModule.getPunchCardDateString());
            local1.setRemind(remoteTargetModule.getRemind());
            local1.setRemindString(remoteTargetModule.getRemindString());
            String repeatJson = remoteTargetModule.getRepeatString();
            RuntimeChecks.checkNotNull(repeatJson);
            // Whitespace is removed first so an empty object written as "{ }" still matches the
            // "{}" check below.
            repeatJson = removeWhitespace(repeatJson);
            Gson gson = new Gson();
            RemoteTargetRepeateBean repeatBean = new RemoteTargetRepeateBean(null, null, null, null, null, null, 63, null);
            // An empty repeat object falls back to weekly-regular repeat on all seven weekdays and
            // all 31 month days, with "1" for the random counts. The catch branch below applies
            // the same defaults, so keep the two in sync.
            if (repeatJson.equals("{}")) {
                TargetRepeatType defaultType = TargetRepeatType.TargetRepeatTypeWeeklyRegular;
                repeatBean.setTargetRepeatType(String.valueOf(defaultType.getValue()));
                repeatBean.setWeeklyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7"});
                repeatBean.setWeeklyRandom("1");
                repeatBean.setMonthlyRandom("1");
                repeatBean.setMonthlyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"});
                local1.setRepeatType(defaultType.getValue());
            } else {
                try {
                    RemoteTargetRepeateBean remoteBean = gson.fromJson(repeatJson, RemoteTargetRepeateBean.class);
                    String targetRepeatType = remoteBean.getTargetRepeatType();
                    // The bean keeps the weekly-regular default as a string when the type is
                    // missing. repeatType is filled from the raw remote value, which must then be
                    // a parsable integer, or the catch branch resets everything to defaults.
                    if (targetRepeatType == null) {
                        targetRepeatType = String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue());
                    }
                    repeatBean.setTargetRepeatType(targetRepeatType);
                    repeatBean.setWeeklyRegular(remoteBean.getWeeklyRegular());
                    repeatBean.setWeeklyRandom(remoteBean.getWeeklyRandom());
                    repeatBean.setMonthlyRegular(remoteBean.getMonthlyRegular());
                    repeatBean.setMonthlyRandom(remoteBean.getMonthlyRandom());
                    String targetRepeatType2 = remoteBean.getTargetRepeatType();
                    local1.setRepeatType(targetRepeatType2 != null ? Integer.valueOf(Integer.parseInt(targetRepeatType2)) : TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    TargetRepeatType defaultType = TargetRepeatType.TargetRepeatTypeWeeklyRegular;
                    repeatBean.setTargetRepeatType(String.valueOf(defaultType.getValue()));
                    repeatBean.setWeeklyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7"});
                    repeatBean.setWeeklyRandom("1");
                    repeatBean.setMonthlyRandom("1");
                    repeatBean.setMonthlyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"});
                    local1.setRepeatType(defaultType.getValue());
                }
            }
            // The stored repeatString is always the re-serialized bean, not the remote text, so
            // local data has the normalized shape.
            local1.setRepeatString(gson.toJson(repeatBean));
            String updateTime = remoteTargetModule.getUpdateTime();
            if (updateTime == null || updateTime.length() == 0) {
                // A missing updateTime gets the current time, so the target still has a non-null
                // update time.
                local1.setUpdateTime(TimeUtils.INSTANCE.currentTimeMillis());
            } else {
                // A 13-character updateTime is taken as epoch millis as-is. Any other non-empty
                // value is treated as a formatted date with one trailing character, tried against
                // timeFormat4 and then timePattern.
                if (updateTime.length() == 13) {
                    local1.setUpdateTime(Long.parseLong(updateTime));
                } else {
                    String updateTimeNoSurfix = updateTime.substring(0, updateTime.length() - 1);
                    RuntimeChecks.checkExpressionNotNull(updateTimeNoSurfix, "substring(...)");
                    local1.setUpdateTime(TimeUtils.INSTANCE.parseWithPatterns(updateTimeNoSurfix, TimeUtils.timeFormat4, timePattern));
                }
            }
            local1.setFinished(remoteTargetModule.getFinished());

            Long totalTargetDays = remoteTargetModule.getTotalTargetDays();
            long totalDays = totalTargetDays != null ? totalTargetDays : 0L;
            local1.setTotalTargetDays((int) (totalDays > 2147483647L ? 1L : totalDays));
            local1.setCurrentTargetDays(remoteTargetModule.getCurrentTargetDays());
            local1.setState(SyncState.SYNC.getValue());

            String t = remoteTargetModule.getBellString();
            // The remote bell name "DefaultBell-4s" is mapped to the local display name. Any other
            // value passes through unchanged, including null.
            if (RuntimeChecks.areEqual(t, "DefaultBell-4s")) {
                t = "叮咚声-4s";
            }
            local1.setBellString(t);
            local1.setBellType(remoteTargetModule.getBellType());

            // A null focus flag from the remote side is stored as 0.
            local1.setFocusEnabled(remoteTargetModule.getFocusEnabled() != null? remoteTargetModule.getFocusEnabled() : 0);
            local1.setTimeZoneName(remoteTargetModule.getTimeZoneName());

            // Only the action "del" marks the target deleted. Any other action, including null,
            // gives 0.
            local1.setDeleteState(RuntimeChecks.areEqual(remoteTargetModule.getAction(), "del") ? 1 : 0);

            return local1;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteSortTargetModel> toRemoteSortList(@NonNull2 List<TargetSortModel> localList) {
        RuntimeChecks.checkParameterNotNull(localList, "localList");
        ArrayList remoteSortList = new ArrayList();
        for (TargetSortModel localSort : localList) {
            // A sort entry that fails to convert, for example one with no targetId, is skipped
            // silently. The returned list can therefore be shorter than the input.
            try {
                RemoteSortTargetModel remoteSort = new RemoteSortTargetModel(null, null, null, null, null, 31, null);
                remoteSort.setAddTime(localSort.getSortId());
                remoteSort.setUpdateTime(String.valueOf(localSort.getUpdateTime()));
                Integer sort = localSort.getSort();
                String sortString;
                // A null sort is sent as an empty string.
                if (sort == null || (sortString = sort.toString()) == null) {
                    sortString = "";
                }
                remoteSort.setSortString(sortString);
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                Long targetId = localSort.getTargetId();
                RuntimeChecks.checkNotNull(targetId);
                // The listing id follows the same scheme as record target ids: a timeFormat4
                // timestamp plus a trailing "0".
                remoteSort.setListingAddTime(timeUtils.formatMillis(targetId, TimeUtils.timeFormat4) + "0");
                remoteSort.setAction(localSort.getDeleteState() != null && localSort.getDeleteState().intValue() == 1 ? "del" : "edit");
                remoteSortList.add(remoteSort);
            } catch (Exception unused) {
            }
        }
        return remoteSortList;
    }

    @NonNull2
    public final List<TargetRecordModel> toLocalRecordList(@NonNull2 List<RemoteTargetRecordModule> remoteList) {
        RuntimeChecks.checkParameterNotNull(remoteList, "remoteList");
        ArrayList localRecordList = new ArrayList();
        for (RemoteTargetRecordModule remote : remoteList) {
            TargetRecordModel local = INSTANCE.toLocalRecord(remote);
            // Records that fail conversion are dropped, keeping the input order for the rest.
            if (local != null) {
                localRecordList.add(local);
            }
        }
        return localRecordList;
    }

    @NonNull2
    public final List<RemoteTermModel> toRemoteTermList(@NonNull2 List<TermTable> localList) {
        RuntimeChecks.checkParameterNotNull(localList, "localList");
        ArrayList remoteList = new ArrayList();
        for (TermTable localItem : localList) {
            RemoteTermModel remoteItem = new RemoteTermModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
            remoteItem.setAddTime(localItem.getAddTime());
            // String.valueOf sends null numeric fields as the text "null", not as an empty string.
            remoteItem.setUpdateTime(String.valueOf(localItem.getUpdateTime()));
            remoteItem.setBeginDate(String.valueOf(localItem.getBeginDate()));
            remoteItem.setClassNum(String.valueOf(localItem.getClassNum()));
            remoteItem.setTermTag(String.valueOf(localItem.getTermTag()));
            remoteItem.setWeeks(String.valueOf(localItem.getWeeks()));
            remoteItem.setCreateTime(String.valueOf(localItem.getCreateTime()));
            remoteItem.setTitle(localItem.getTitle());
            Integer skipHolidays = localItem.getSkipHolidays();
            // A null skipHolidays is sent as 1.
            remoteItem.setSkipHolidays(String.valueOf(skipHolidays != null ? skipHolidays.intValue() : 1));
            remoteItem.setTermTop(String.valueOf(localItem.getTermTop()));
            // delState 1 maps to "del", 3 maps to "accept", and anything else, including null,
            // maps to "edit".
            remoteItem.setAction((localItem.getDelState() == null || localItem.getDelState().intValue() != 1) ? (localItem.getDelState() != null && localItem.getDelState().intValue() == 3) ? "accept" : "edit" : "del");
            remoteItem.setTimes(localItem.getTimes());
            String timeZoneName = localItem.getTimeZoneName();
            if (timeZoneName == null) {
                timeZoneName = "";
            }
            remoteItem.setTimeZoneName(timeZoneName);
            remoteItem.setTimerule(localItem.getTimerule());
            remoteList.add(remoteItem);
        }
        return remoteList;
    }


    /**
     * 远端记录对象转成本地记录对象。
     */
    @Nullable2
    public final TargetRecordModel toLocalRecord(@NonNull2 RemoteTargetRecordModule remote) {
        RuntimeChecks.checkParameterNotNull(remote, "remote");
        try {
            TargetRecordModel local = new TargetRecordModel(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
            // addTime, updateTime and cardTime must be numeric strings, optionally padded with
            // whitespace. Anything else makes the method return null.
            local.setAddTime(Long.parseLong(StringsKt.trim(remote.getAddTime()).toString()));
            local.setUpdateTime(Long.parseLong(StringsKt.trim(remote.getUpdateTime()).toString()));
            local.setCardTime(Long.parseLong(StringsKt.trim(remote.getCardTime()).toString()));
            local.setContent(remote.getContent());
            local.setDeleteState(DeleteState.DEFAULT.getValue());
            TargetRecordModel targetRecordModel = local;
            String substring = remote.getTargetId().substring(0, remote.getTargetId().length() - 1);
            RuntimeChecks.checkExpressionNotNull(substring, "substring(...)");
            targetRecordModel.setTargetId(TimeUtils.INSTANCE.parseToMillis(substring, TimeUtils.timeFormat4));
            local.setTimeZoneName(remote.getTimeZoneName());
            local.setState(SyncState.SYNC.getValue());
            local.setImageUrl(remote.getImageUrl());
            local.setType(remote.getType());
            // This overwrites the DEFAULT set above. The action "del" alone marks the record
            // deleted.
            local.setDeleteState(RuntimeChecks.areEqual(remote.getAction(), "del") ? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
            return local;
        } catch (Exception e) {
            return null;
        }
    }

}
