package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.calsavik.calendartime.data.syncbean.RemoteListSortModel;
import com.calsavik.calendartime.data.syncbean.RemoteRecycleBinModel;
import com.calsavik.calendartime.data.syncbean.RemoteScOperateRecordModel;
import com.calsavik.calendartime.data.syncbean.RemoteScPersonFinishModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleMediaModule;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleModule;
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDataTransform.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3020:1\n1855#2,2:3021\n1855#2,2:3023\n1855#2,2:3025\n1855#2,2:3027\n1855#2,2:3029\n1855#2,2:3031\n1855#2,2:3033\n1855#2,2:3035\n1855#2,2:3037\n288#2,2:3039\n1855#2,2:3041\n1855#2,2:3043\n1855#2,2:3045\n1855#2,2:3047\n1855#2,2:3049\n1855#2,2:3051\n1855#2,2:3053\n1855#2,2:3055\n1855#2,2:3057\n1855#2,2:3059\n1855#2,2:3061\n1855#2,2:3063\n1855#2,2:3065\n1855#2,2:3067\n1855#2,2:3069\n1855#2,2:3071\n1855#2,2:3073\n1855#2,2:3075\n1855#2,2:3077\n1855#2,2:3079\n1855#2,2:3081\n1855#2,2:3083\n1855#2,2:3085\n1855#2,2:3087\n1855#2,2:3089\n1855#2,2:3091\n1855#2,2:3093\n1855#2,2:3095\n1855#2,2:3097\n1855#2,2:3099\n1855#2,2:3101\n1855#2,2:3103\n1855#2,2:3105\n1855#2,2:3107\n1855#2,2:3109\n1855#2,2:3111\n1855#2,2:3113\n1855#2,2:3115\n1855#2,2:3117\n1855#2,2:3119\n1855#2,2:3121\n1855#2,2:3123\n1855#2,2:3125\n1855#2,2:3127\n1855#2,2:3129\n1855#2,2:3131\n1855#2,2:3133\n1855#2,2:3135\n1855#2,2:3137\n1855#2,2:3139\n1855#2,2:3141\n1855#2,2:3143\n*S KotlinDebug\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n*L\n366#1:3021,2\n727#1:3023,2\n792#1:3025,2\n806#1:3027,2\n861#1:3029,2\n875#1:3031,2\n887#1:3033,2\n901#1:3035,2\n975#1:3037,2\n1025#1:3039,2\n1232#1:3041,2\n1246#1:3043,2\n1339#1:3045,2\n1372#1:3047,2\n1408#1:3049,2\n1448#1:3051,2\n1505#1:3053,2\n1528#1:3055,2\n1556#1:3057,2\n1597#1:3059,2\n1635#1:3061,2\n1670#1:3063,2\n1702#1:3065,2\n1724#1:3067,2\n1748#1:3069,2\n1771#1:3071,2\n1796#1:3073,2\n1820#1:3075,2\n1851#1:3077,2\n1877#1:3079,2\n1908#1:3081,2\n1986#1:3083,2\n2000#1:3085,2\n2012#1:3087,2\n2026#1:3089,2\n2039#1:3091,2\n2091#1:3093,2\n2132#1:3095,2\n2147#1:3097,2\n2195#1:3099,2\n2209#1:3101,2\n2221#1:3103,2\n2261#1:3105,2\n2296#1:3107,2\n2329#1:3109,2\n2374#1:3111,2\n2419#1:3113,2\n2484#1:3115,2\n2535#1:3117,2\n2609#1:3119,2\n2725#1:3121,2\n2755#1:3123,2\n2789#1:3125,2\n2805#1:3127,2\n2823#1:3129,2\n2846#1:3131,2\n2878#1:3133,2\n2894#1:3135,2\n2911#1:3137,2\n2929#1:3139,2\n2955#1:3141,2\n2990#1:3143,2\n*E\n"})
/**
 * 本地和远端的 数据转换 类
 */

public final class DataTransform {
    @NonNull2
    public static final DataTransform INSTANCE = new DataTransform();
    @NonNull2
    public static final String timePattern;

    @NonNull2
    public final List<RemoteListSortModel> toRemoteSortList2(@NonNull2 List<ListSortModel> localList) {
        List<RemoteListSortModel> remoteScheduleList = new ArrayList<>();
        for (ListSortModel item : localList) {
            // Any exception skips only this entry; the returned list then has fewer items than
            // localList.
            try {

                RemoteListSortModel temHolder = new RemoteListSortModel(null, null, null, null, null, 31, null);
                // 赋值添加时间
                Long addTime = item.getAddTime();
                // Null addTime is sent as an empty string, whereas updateTime below goes through
                // String.valueOf and would be sent as the text "null".
                String addTimeText = addTime != null ? addTime.toString() : "";
                temHolder.setAddTime(addTimeText);
                // 赋值更新时间
                temHolder.setUpdateTime(String.valueOf(item.getUpdateTime()));
                // 赋值排序字符串
                String sortString = item.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                temHolder.setSortString(sortString);

                Integer deleteState = item.getDeleteState();
                String action;
                // Only deleteState 1 maps to "del"; null or any other value is sent as "edit". The
                // other to-remote methods follow the same rule.
                if (deleteState != null && deleteState == 1) {
                    action = "del";
                } else {
                    action = "edit";
                }

                temHolder.setAction(action);

                //分类
                String sortType = item.getSortType();
                if (sortType == null) {
                    sortType = "";
                }

                temHolder.setSortType(sortType);

                remoteScheduleList.add(temHolder);
            } catch (Exception e) {
                // 字段为null或者字段值不对时会有异常，跳过该条
            }
        }

        return remoteScheduleList;
    }

    public final RemoteRecycleBinModel toRemoteRecycleBin(RecycleBinModel local) {
        // 将本地的回收站实体类转化为远程的实体类
        RemoteRecycleBinModel temHolder = new RemoteRecycleBinModel(null, null, null, null, null, null, null, null, null, 511, null);
        // 赋值添加时间
        temHolder.setAddTime(local.getAddTime());
        // 赋值更新时间
        String updateTimeText;
        Long updateTime;

        // A null or zero updateTime is sent as "0"; the inner null check is redundant given the
        // outer one.
        if(local.getUpdateTime()!=null){
            updateTime = local.getUpdateTime();
            if (updateTime != null && updateTime == 0L) {
                updateTimeText = "0";
            } else {
                updateTimeText = String.valueOf(local.getUpdateTime());
            }
        }else{
            updateTimeText = "0";
        }

        temHolder.setUpdateTime(updateTimeText);
        // 赋值删除时间
        temHolder.setDelTime(String.valueOf(local.getDelTime()));
        // 赋值关联点的添加时间
        temHolder.setRelationAddTime(local.getRelationAddTime());
        // 赋值分类的添加时间
        temHolder.setClassAddTime(local.getClassAddTime());
        // 赋值标题
        temHolder.setTitle(local.getTitle());

        // 赋值用户id
        temHolder.setUserId(local.getUserID());

        //赋值关联类型
        temHolder.setRelationType(local.getRelationType());

        Integer deleteState = local.getDeleteState();
        String action;
        if (deleteState != null && deleteState == 1) {
            action = "del";
        } else {
            action = "edit";
        }

        temHolder.setAction(action);
        return temHolder;
    }


    /**
     * 将ScheduleOperateRecordModel本地操作实体转化为远端实体类
     */
    public final RemoteScOperateRecordModel toRemoteOperateRecord(ScheduleOperateRecordModel local) {
        // 将本地的操作记录实体类转化为远程的实体类
        RemoteScOperateRecordModel temHolder = new RemoteScOperateRecordModel(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
        // 赋值添加时间
        temHolder.setAddTime(local.getAddTime());
        // 赋值更新时间
        temHolder.setUpdateTime(String.valueOf(local.getUpdateTime()));
        // 赋值清单添加时间
        String listingAddTimeText;
        // A 13-character value is taken as epoch milliseconds and sent as formatted timeFormat4
        // text with a trailing "0"; any other length is sent as the raw number.
        // toLocalOperateRecord reverses this by dropping the last character of an 18-character
        // string, so the suffix and the length checks on both sides must stay in step.
        if (String.valueOf(local.getListingAddTime()).length() == 13) {
            listingAddTimeText = TimeUtils.INSTANCE.formatTime(local.getListingAddTime(), TimeUtils.timeFormat4) + "0";
        } else {
            // longValue() throws if listingAddTime is null, because String.valueOf(null) gives
            // "null", whose length is 4, so it lands in this branch. No catch exists here, so the
            // exception reaches the caller.
            listingAddTimeText = String.valueOf(local.getListingAddTime().longValue());
        }
        temHolder.setListingAddTime(listingAddTimeText);
        // 赋值操作者昵称
        temHolder.setNickName(local.getNickName());

        // 赋值操作记录
        temHolder.setOperateRecord(local.getOperateRecord());
        // 赋值操作时间
        temHolder.setOperateTime(String.valueOf(local.getOperateTime()));
        // 赋值操作头像
        temHolder.setPhotoUrl(local.getPhotoUrl());
        // 赋值操作者id
        temHolder.setUserID(local.getUserID());

        // 赋值创建日期字符串
        temHolder.setDateString(local.getDateString());
        // 赋值子清单标题
        temHolder.setChildTitle(local.getChildTitle());
        // 赋值子清单添加时间

        temHolder.setChildAddTime(local.getChildID());

        // 赋值执行者id
        temHolder.setExecutorID(local.getExecutorID());

        Integer deleteState = local.getDeleteState();
        String action;
        if (deleteState != null && deleteState == 1) {
            action = "del";
        } else {
            action = "edit";
        }

        temHolder.setAction(action);
        String temloaclOperateRecord = temHolder.getOperateRecord();
        // 操作记录为空时上报本地记录信息
        if(temloaclOperateRecord==null||temloaclOperateRecord.isEmpty()){
            String  jsonStr = new Gson().toJson(local);
            Analytics.INSTANCE.onEvent("日程操作记录缺少operateRecord","用户本地记录信息=》" + jsonStr);
        }

        return temHolder;

    }


    @NonNull2
    public final List<RemoteRecycleBinModel> toRemoteRecycleBinList(@NonNull2 List<RecycleBinModel> locals) {
        List<RemoteRecycleBinModel> remoteRecycleBinList = new ArrayList<>();
        Iterator iterator = locals.iterator();

        // No try/catch here: an exception from one item aborts the whole list conversion.
        while(iterator.hasNext()) {
            RecycleBinModel item = (RecycleBinModel)iterator.next();
            remoteRecycleBinList.add(INSTANCE.toRemoteRecycleBin(item));
        }

        return remoteRecycleBinList;
    }

    /**
     * 将SchedulePersonnelFinishedStateModel转化为远端实体类
     */
    public final RemoteScPersonFinishModel toRemotePersonFinish(SchedulePersonnelFinishedStateModel local) {
        String listingAddTimeText;
        // 将本地的实体类转化为远程的实体类
        RemoteScPersonFinishModel temHolder = new RemoteScPersonFinishModel(null, null, null, null, null, null, null, null, null, null, 1023, null);
        // 赋值添加时间
        temHolder.setAddTime(local.getAddTime());
        // 赋值更新时间
        temHolder.setUpdateTime(String.valueOf(local.getUpdateTime()));
        // 赋值清单添加时间
        if (String.valueOf(local.getListingAddTime()).length() == 13) {
            listingAddTimeText = TimeUtils.INSTANCE.formatTime(local.getListingAddTime(), TimeUtils.timeFormat4) + "0";
        } else {
            // A null listingAddTime reaches this branch ("null" is 4 characters) and throws on
            // longValue(), which propagates to the caller.
            listingAddTimeText = String.valueOf(local.getListingAddTime().longValue());
        }
        temHolder.setListingAddTime(listingAddTimeText);
        // 赋值操作者昵称
        temHolder.setNickName(local.getNickName());
        // 赋值角色
        temHolder.setRole(local.getRole());
        // 赋值用户是否完成日程 字符串
        temHolder.setFinishedStr(local.getFinishedStr());
        // 赋值用户是否删除该日程 字符串
        temHolder.setDeleteStr(local.getDeleteStr());

        temHolder.setPhotoUrl(local.getPhotoUrl());
        // 赋值参与人的id
        temHolder.setUserID(local.getUserID());
        Integer deleteState = local.getDeleteState();
        String action;
        if (deleteState != null && deleteState == 1) {
            action = "del";
        } else {
            action = "edit";
        }

        temHolder.setAction(action);
        return temHolder;
    }



    @NonNull2
    public final RecycleBinModel toLocalRecycleBin(@NonNull2 RemoteRecycleBinModel it) {
        RecycleBinModel temHolder = new RecycleBinModel(null, null, null, null, null, null, null, null, null, null);
        temHolder.setAddTime(it.getAddTime());
        // Records coming from the server are marked as already synced.
        temHolder.setState(SyncState.SYNC.getValue());

        String updateTimeText = it.getUpdateTime();
        Long updateTime = 0L;
        // Missing or unparsable update time becomes 0 instead of null; delTime below follows the
        // same rule.
        Long parsed = updateTimeText != null ? StringsKt.toLongOrNull(updateTimeText) : null;
        if(parsed!=null){
            updateTime = parsed;
        }

        temHolder.setUpdateTime(updateTime);
        temHolder.setRelationAddTime(it.getRelationAddTime());
        temHolder.setClassAddTime(it.getClassAddTime());
        temHolder.setTitle(it.getTitle());
        temHolder.setUserID(it.getUserId());
        temHolder.setRelationType(it.getRelationType());
        String delTimeText = it.getDelTime();

        Long delTime = 0L;
        if(delTimeText!=null ){
            Long parsedDelTime = StringsKt.toLongOrNull(delTimeText);
            if(parsedDelTime!=null){
                delTime = parsedDelTime;
            }
        }

        temHolder.setDelTime(delTime);
        // Only action "del" marks the record deleted; null or any other action restores the
        // default state.
        temHolder.setDeleteState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return temHolder;
    }


    @NonNull2
    public final List<RemoteScheduleChildModel> toRemoteChildList(@NonNull2 List<ScheduleChildModel> localList) {
        List<RemoteScheduleChildModel> remoteChildList = new ArrayList<>();
        Iterator iterator = localList.iterator();

        while(iterator.hasNext()) {
            ScheduleChildModel it = (ScheduleChildModel)iterator.next();
            // Any exception while converting one child drops only that child; the rest of the list
            // is still converted, so the result can be shorter than the input.
            try {

                RemoteScheduleChildModel temHolder = new RemoteScheduleChildModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, null);
                temHolder.setAddTime(it.getAddTime());
                // 赋值完成日字符串
                String finishedDateString =it.getFinishedListingDateString();
                if(finishedDateString==null){
                    finishedDateString="";
                }
                temHolder.setFinishedListingDateString(finishedDateString);


                temHolder.setPID(it.getPID());
                temHolder.setListingContent(it.getListingContent());

                Long time;
                String text;
                text= "";
                time= it.getUpdateTime();
                // A null or zero updateTime is replaced by the current time, so the remote copy
                // always carries a formatted timestamp in timePattern's zone with the trailing
                // "0".
                if(time!=null && time!=0L )
                {
                    text +=  TimeUtils.INSTANCE.formatTimeInZone(time, TimeUtils.timeFormat4, timePattern ) + "0";
                }else {
                    text +=    TimeUtils.INSTANCE.formatTimeInZone( TimeUtils.INSTANCE.getNowMillis() ,TimeUtils.timeFormat4, timePattern) + "0";
                }

                temHolder.setUpdateTime(text);

                text= "";
                time= it.getSortTime();
                if(time!=null && time!=0L )
                {
                    text +=  TimeUtils.INSTANCE.formatTimeInZone(time, TimeUtils.timeFormat4, timePattern ) + "0";
                }else {
                    // Same fallback as updateTime, but read from System.currentTimeMillis()
                    // instead of TimeUtils.getNowMillis(), so the two fallbacks may differ if
                    // getNowMillis is not the plain system clock.
                    text +=    TimeUtils.INSTANCE.formatTimeInZone( System.currentTimeMillis() ,TimeUtils.timeFormat4, timePattern) + "0";
                }

                temHolder.setSortTime(text);

                Integer deleteState = it.getDeleteState();
                String action;
                if (deleteState != null && deleteState == 1) {
                    action = "del";
                } else {
                    action = "edit";
                }

                temHolder.setAction(action);

                time = it.getBeginTime();
                text = String.valueOf(time != null ? time : 0L);
                temHolder.setBeginTime(text);
                time = it.getEndTime();
                text = String.valueOf(time != null ? time : 0L);

                temHolder.setEndTime(text);

                // A missing allDay is sent as 1, while a missing remind below is sent as 0.
                Integer flag = it.getAllDay();
                if(flag == null){
                    flag = 1;
                }
                text = String.valueOf(flag);
                temHolder.setAllDay(text);
                flag = it.getRemind();

                if(flag == null){
                    flag = 0;
                }
                text = String.valueOf(flag);
                temHolder.setRemind(text);
                text = it.getRemindTypeString();
                temHolder.setRemindTypeString(text);

                text = it.getAllDayRemindTime();
                temHolder.setAllDayRemindTime(text);

                text = it.getListingNote();
                temHolder.setListingNote(text);


                text = it.getParentId();
                temHolder.setUpperID(text);


                text = it.getExecutorId();
                temHolder.setExecutorID(text);

                // 赋值日程子id
                text = it.getSchedulerSubID();
                if(text==null){
                    text="";
                }
                temHolder.setSchedulerSubID(text);

                remoteChildList.add(temHolder);
            } catch (Exception e) {
                // 转换失败的子清单跳过
            }
        }

        return remoteChildList;
    }




    /**
     * 将ScheduleOperateRecordModel远端实体转化为本地实体类
     */
    @NonNull2
    public final ScheduleOperateRecordModel toLocalOperateRecord(@NonNull2 RemoteScOperateRecordModel remote) {
        // Every remote time string that is null or not a number is stored locally as 0.
        ScheduleOperateRecordModel temHolder = new ScheduleOperateRecordModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        // 赋值添加时间

        temHolder.setAddTime(remote.getAddTime());
        String timeText;
        Long time;
        Long parsed;
        timeText = remote.getUpdateTime();
        time =0L;

        parsed =timeText!=null?StringsKt.toLongOrNull(timeText):null;
        if(parsed!=null){
            time =parsed;
        }
        temHolder.setUpdateTime(time);

        temHolder.setOperateRecord(remote.getOperateRecord());

        timeText = remote.getOperateTime();

        time =0L;
        parsed =timeText!=null?StringsKt.toLongOrNull(timeText):null;
        if(parsed!=null){
            time =parsed;
        }

        temHolder.setOperateTime(time);

        // 赋值ListingAddTime
        String listingAddTime = remote.getListingAddTime();
        // Only an 18-character string is treated as the formatted form written by the to-remote
        // side: its last character (the appended "0") is removed before parsing with timeFormat4.
        // Any other length is read as a plain number, and unparsable text leaves listingAddTime
        // null rather than 0.
        if (listingAddTime != null && listingAddTime.length() == 18) {
            String trimmed = null;
            if (listingAddTime != null) {
                trimmed = listingAddTime.substring(0, listingAddTime.length() - 1);
            }

            temHolder.setListingAddTime(TimeUtils.INSTANCE.parseTimeMillis(trimmed, TimeUtils.timeFormat4));
        } else {
            Long listingAddTimeValue;
            if (listingAddTime != null) {
                listingAddTimeValue = StringsKt.toLongOrNull(listingAddTime);
            } else {
                listingAddTimeValue = null;
            }

            temHolder.setListingAddTime(listingAddTimeValue);
        }
        // 赋值昵称
        temHolder.setNickName(remote.getNickName());
        // 赋值头像URL
        temHolder.setPhotoUrl(remote.getPhotoUrl());
        // 赋值用户id
        temHolder.setUserID(remote.getUserID());
        // 赋值同步状态
        temHolder.setState(SyncState.SYNC.getValue());
        // 赋值子清单标题
        temHolder.setChildTitle(remote.getChildTitle());
        // 赋值创建日期字符串
        temHolder.setDateString(remote.getDateString());

        temHolder.setExecutorID(remote.getExecutorID());


        // 赋值子清单的id
        temHolder.setChildID(remote.getChildAddTime());
        DeleteState deleteState;

        if (Intrinsics.areEqual(remote.getAction(), "del")) {
            deleteState = DeleteState.DELETE;
        } else {
            deleteState  = DeleteState.DEFAULT;
        }

        temHolder.setDeleteState(deleteState.getValue());
        return temHolder;
    }

    @NonNull2
    public final List<RemoteScheduleModule> toRemoteScheduleList(@NonNull2 List<ScheduleModel> localScheduleList) {
        List<RemoteScheduleModule> remoteScheduleList = new ArrayList<>();
        Iterator localIterator = localScheduleList.iterator();

        while(localIterator.hasNext()) {
            ScheduleModel schedule = (ScheduleModel)localIterator.next();

            // A schedule that fails to convert is logged and left out, so the returned list may be
            // shorter than the input.
            try {
                remoteScheduleList.add(INSTANCE.toRemoteSchedule(schedule));

            } catch (Exception e) {
                e.printStackTrace();
                Logger.Companion.log("DataTransform", new ScheduleErrorLog( schedule ));
            }
        }

        return remoteScheduleList;
    }

    @NonNull2
    public final SchedulePersonnelFinishedStateModel toLocalPersonFinish(@NonNull2 RemoteScPersonFinishModel remote) {

        SchedulePersonnelFinishedStateModel temHolder = new SchedulePersonnelFinishedStateModel(null, null, null, null, null, null, null, null, null, null, null);
        // 赋值添加时间
        temHolder.setAddTime(remote.getAddTime());
        // 赋值更新时间
        String updateTimeText = remote.getUpdateTime();
        Long updateTime = null;
        if (updateTimeText != null) {
            updateTime = StringsKt.toLongOrNull(updateTimeText);
        }
        if (updateTime == null) {
            updateTime = 0L;
        }
        temHolder.setUpdateTime(updateTime);
        // 赋值角色
        temHolder.setRole(remote.getRole());
        // 赋值日程是否完成
        temHolder.setFinishedStr(remote.getFinishedStr());

        String listingAddTime = remote.getListingAddTime();

        Long listingAddTimeValue;
        // Same 18-character rule as toLocalOperateRecord: strip the appended "0" and parse with
        // timeFormat4, otherwise read a plain number; null or unparsable text stores null.
        if (listingAddTime != null && listingAddTime.length() == 18) {
            String trimmed = null;
            if (listingAddTime != null) {
                trimmed = listingAddTime.substring(0, listingAddTime.length() - 1);
            }

            listingAddTimeValue = TimeUtils.INSTANCE.parseTimeMillis(trimmed, TimeUtils.timeFormat4);
            temHolder.setListingAddTime(listingAddTimeValue);
        } else {
            if (listingAddTime != null) {
                listingAddTimeValue  = StringsKt.toLongOrNull(listingAddTime);
            } else {
                listingAddTimeValue  = null;
            }
            temHolder.setListingAddTime(listingAddTimeValue);
        }

        temHolder.setNickName(remote.getNickName());

        temHolder.setPhotoUrl(remote.getPhotoUrl());

        temHolder.setUserID(remote.getUserID());
        // 赋值是否删除该日程 字符串
        temHolder.setDeleteStr(remote.getDeleteStr());
        // 赋值同步状态

        temHolder.setState(SyncState.SYNC.getValue());
        // 赋值删除状态

        if (Intrinsics.areEqual(remote.getAction(), "del")) {
            temHolder.setDeleteState(DeleteState.DELETE.getValue());
        } else {
            temHolder.setDeleteState(DeleteState.DEFAULT.getValue());
        }

        return temHolder;
    }



    public final  RemoteScheduleMediaModule toRemoteMedia(ScheduleMediaModel local) {
        // 将本地的实体类转化为远程的实体类
        RemoteScheduleMediaModule temHolder = new RemoteScheduleMediaModule(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
        String listingAddTimeText;
        // 赋值添加时间
        temHolder.setAddTime(String.valueOf(local.getAddTime()));
        // 赋值更新时间
        temHolder.setUpdateTime(String.valueOf(local.getUpdateTime()));
        // 赋值清单添加时间
        if (!Intrinsics.areEqual(local.getUseType(), "log") && String.valueOf(local.getListingAddTime()).length() == 13) {
            listingAddTimeText = TimeUtils.INSTANCE.formatTime(local.getListingAddTime(), TimeUtils.timeFormat4) + "0";
        } else {
            listingAddTimeText = String.valueOf(local.getListingAddTime().longValue());
        }

        temHolder.setListingAddTime(listingAddTimeText);
        // 赋值服务端URL
        temHolder.setServerUrl(local.getServerUrl());
        // 赋值类型
        temHolder.setType(local.getType());
        // 赋值是否共享
        temHolder.setShared(local.getShared());
        // 赋值添加者的ID
        temHolder.setUserId(local.getUserId());
        // 赋值排序
        temHolder.setSortNum(local.getSortNum());
        // 赋值归属表类型
        temHolder.setForeignTableInt(local.getForeignTableInt());
        // 赋值使用类型
        temHolder.setUseType(local.getUseType());
        // 赋值日程子id
        String schedulerSubID = local.getSchedulerSubID();
        if (schedulerSubID == null) {
            schedulerSubID = "";
        }

        temHolder.setSchedulerSubID(schedulerSubID);
        // Media uses delState rather than deleteState, but the mapping is the same: only 1 is sent
        // as "del".
        Integer delState = local.getDelState();

        String action;
        if (delState != null && delState == 1) {
            action = "del";
        } else {
            action = "edit";
        }


        temHolder.setAction(action);
        return temHolder;
    }
}
