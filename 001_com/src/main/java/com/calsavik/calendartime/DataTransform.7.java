package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;
import com.calsavik.calendartime.data.syncbean.RemoteCourseModel;
import com.calsavik.calendartime.data.syncbean.RemoteCourseSubDelModel;
import com.calsavik.calendartime.data.syncbean.RemoteCourseSubModel;
import com.calsavik.calendartime.data.syncbean.RemoteCourseSubRelatedModel;
import com.calsavik.calendartime.data.syncbean.RemoteDiaryContentModule;
import com.calsavik.calendartime.data.syncbean.RemoteFriendModel;
import com.calsavik.calendartime.data.syncbean.RemoteLastDayModule;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

/**
 * Stateless converter between local table models and the remote sync models. Every "to..." list
 * method builds a new list in input order, and an empty input list gives an empty result.
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDataTransform.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3020:1\n1855#2,2:3021\n1855#2,2:3023\n1855#2,2:3025\n1855#2,2:3027\n1855#2,2:3029\n1855#2,2:3031\n1855#2,2:3033\n1855#2,2:3035\n1855#2,2:3037\n288#2,2:3039\n1855#2,2:3041\n1855#2,2:3043\n1855#2,2:3045\n1855#2,2:3047\n1855#2,2:3049\n1855#2,2:3051\n1855#2,2:3053\n1855#2,2:3055\n1855#2,2:3057\n1855#2,2:3059\n1855#2,2:3061\n1855#2,2:3063\n1855#2,2:3065\n1855#2,2:3067\n1855#2,2:3069\n1855#2,2:3071\n1855#2,2:3073\n1855#2,2:3075\n1855#2,2:3077\n1855#2,2:3079\n1855#2,2:3081\n1855#2,2:3083\n1855#2,2:3085\n1855#2,2:3087\n1855#2,2:3089\n1855#2,2:3091\n1855#2,2:3093\n1855#2,2:3095\n1855#2,2:3097\n1855#2,2:3099\n1855#2,2:3101\n1855#2,2:3103\n1855#2,2:3105\n1855#2,2:3107\n1855#2,2:3109\n1855#2,2:3111\n1855#2,2:3113\n1855#2,2:3115\n1855#2,2:3117\n1855#2,2:3119\n1855#2,2:3121\n1855#2,2:3123\n1855#2,2:3125\n1855#2,2:3127\n1855#2,2:3129\n1855#2,2:3131\n1855#2,2:3133\n1855#2,2:3135\n1855#2,2:3137\n1855#2,2:3139\n1855#2,2:3141\n1855#2,2:3143\n*S KotlinDebug\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n*L\n366#1:3021,2\n727#1:3023,2\n792#1:3025,2\n806#1:3027,2\n861#1:3029,2\n875#1:3031,2\n887#1:3033,2\n901#1:3035,2\n975#1:3037,2\n1025#1:3039,2\n1232#1:3041,2\n1246#1:3043,2\n1339#1:3045,2\n1372#1:3047,2\n1408#1:3049,2\n1448#1:3051,2\n1505#1:3053,2\n1528#1:3055,2\n1556#1:3057,2\n1597#1:3059,2\n1635#1:3061,2\n1670#1:3063,2\n1702#1:3065,2\n1724#1:3067,2\n1748#1:3069,2\n1771#1:3071,2\n1796#1:3073,2\n1820#1:3075,2\n1851#1:3077,2\n1877#1:3079,2\n1908#1:3081,2\n1986#1:3083,2\n2000#1:3085,2\n2012#1:3087,2\n2026#1:3089,2\n2039#1:3091,2\n2091#1:3093,2\n2132#1:3095,2\n2147#1:3097,2\n2195#1:3099,2\n2209#1:3101,2\n2221#1:3103,2\n2261#1:3105,2\n2296#1:3107,2\n2329#1:3109,2\n2374#1:3111,2\n2419#1:3113,2\n2484#1:3115,2\n2535#1:3117,2\n2609#1:3119,2\n2725#1:3121,2\n2755#1:3123,2\n2789#1:3125,2\n2805#1:3127,2\n2823#1:3129,2\n2846#1:3131,2\n2878#1:3133,2\n2894#1:3135,2\n2911#1:3137,2\n2929#1:3139,2\n2955#1:3141,2\n2990#1:3143,2\n*E\n"})
public final class DataTransform {

    // Single shared instance. The list helpers call the single-item converters through it.
    public static final DataTransform INSTANCE = new DataTransform();

    // Converts course rows received from the server into local rows. Each row is marked SYNC
    // because it already matches the server's copy.
    public final List<CourseTable> toCourseTableList(List<RemoteCourseModel> list) {
        List<CourseTable> arrayList = new ArrayList<>();
        for (RemoteCourseModel remoteCourseModel : list) {
            CourseTable courseTable = new CourseTable();
            courseTable.setAddTime(remoteCourseModel.getAddTime());
            String updateTime = remoteCourseModel.getUpdateTime();
            // A null update time stays null, but a non-numeric one makes Long.parseLong throw
            // NumberFormatException and aborts the whole list. For example, "1700000000000" parses
            // and "abc" throws.
            courseTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseTable.setMonthBackground(remoteCourseModel.getMonthBackground());
            courseTable.setTermTableAddTime(remoteCourseModel.getTermTableAddTime());
            courseTable.setTitle(remoteCourseModel.getTitle());
            courseTable.setState(SyncState.SYNC.getValue());
            // Only the exact, case-sensitive action "del" marks a row deleted. A null action,
            // "edit" or any other text gives DEFAULT.
            courseTable.setDelState((remoteCourseModel.getAction() != null && remoteCourseModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseTable);
        }
        return arrayList;
    }

    // Strips every whitespace character, including tabs and line breaks, so "a b\t\nc" becomes
    // "ac" with "b" kept, that is "abc". The empty alternative "\s*" matches between characters
    // but replaces nothing visible.
    public final String removeWhitespace(String str) {
        String result = Pattern.compile("\\s*|\\t|\\r|\\n").matcher(str).replaceAll("");
        return result;
    }

    // Converts local course sub rows into the remote form for upload. Numeric fields are sent as
    // strings.
    public final List<RemoteCourseSubModel> toRemoteCourseSubList(List<CourseSubTable> list) {
        List<RemoteCourseSubModel> arrayList = new ArrayList<>();
        for (CourseSubTable courseSubTable : list) {
            // The mask 8191 has its 13 low bits set, so all 13 constructor parameters take their
            // defaults and only the setters below fill the model.
            RemoteCourseSubModel remoteCourseSubModel = new RemoteCourseSubModel(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
            remoteCourseSubModel.setAddTime(courseSubTable.getAddTime());
            remoteCourseSubModel.setUpdateTime(String.valueOf(courseSubTable.getUpdateTime()));
            remoteCourseSubModel.setCourseTableAddTime(courseSubTable.getCourseTableAddTime());
            remoteCourseSubModel.setTermTableAddTime(courseSubTable.getTermTableAddTime());
            remoteCourseSubModel.setClassroom(courseSubTable.getClassroom());
            remoteCourseSubModel.setTeacher(courseSubTable.getTeacher());
            remoteCourseSubModel.setCustomStudyStr(courseSubTable.getCustomStudyStr());
            Integer dayBeginNode = courseSubTable.getDayBeginNode();
            // Null node and type values stay null instead of becoming text. Other fields pass
            // through String.valueOf.
            remoteCourseSubModel.setDayBeginNode(dayBeginNode != null ? dayBeginNode.toString() : null);
            Integer dayEndNode = courseSubTable.getDayEndNode();
            remoteCourseSubModel.setDayEndNode(dayEndNode != null ? dayEndNode.toString() : null);
            Integer dayStudyType = courseSubTable.getDayStudyType();
            remoteCourseSubModel.setDayStudyType(dayStudyType != null ? dayStudyType.toString() : null);
            remoteCourseSubModel.setTheWeek(String.valueOf(courseSubTable.getTheWeek()));
            remoteCourseSubModel.setCreateTime(String.valueOf(courseSubTable.getCreateTime()));
            Integer delState = courseSubTable.getDelState();
            // Only delState equal to 1 is sent as "del". Null or any other value is sent as
            // "edit", so a local row without a delete state uploads as a live edit.
            remoteCourseSubModel.setAction((delState == null || delState.intValue() != 1) ? "edit" : "del");
            arrayList.add(remoteCourseSubModel);
        }
        return arrayList;
    }

    // Converts downloaded course sub models into local rows marked SYNC.
    public final List<CourseSubTable> toCourseSubTableList(List<RemoteCourseSubModel> list) {
        List<CourseSubTable> arrayList = new ArrayList<>();
        for (RemoteCourseSubModel remoteCourseSubModel : list) {
            CourseSubTable courseSubTable = new CourseSubTable();
            courseSubTable.setAddTime(remoteCourseSubModel.getAddTime());
            String updateTime = remoteCourseSubModel.getUpdateTime();
            courseSubTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseSubTable.setTermTableAddTime(remoteCourseSubModel.getTermTableAddTime());
            courseSubTable.setCourseTableAddTime(remoteCourseSubModel.getCourseTableAddTime());
            courseSubTable.setClassroom(remoteCourseSubModel.getClassroom());
            courseSubTable.setTeacher(remoteCourseSubModel.getTeacher());
            String dayEndNode = remoteCourseSubModel.getDayEndNode();
            // Node and type strings must be plain integers or null. "3" becomes 3, while "" or
            // "3.0" throws NumberFormatException and stops the conversion.
            courseSubTable.setDayEndNode(dayEndNode != null ? Integer.valueOf(Integer.parseInt(dayEndNode)) : null);
            String dayBeginNode = remoteCourseSubModel.getDayBeginNode();
            courseSubTable.setDayBeginNode(dayBeginNode != null ? Integer.valueOf(Integer.parseInt(dayBeginNode)) : null);
            String dayStudyType = remoteCourseSubModel.getDayStudyType();
            courseSubTable.setDayStudyType(dayStudyType != null ? Integer.valueOf(Integer.parseInt(dayStudyType)) : null);
            courseSubTable.setTheWeek(remoteCourseSubModel.getTheWeek());
            courseSubTable.setCustomStudyStr(remoteCourseSubModel.getCustomStudyStr());
            courseSubTable.setState(SyncState.SYNC.getValue());
            String createTime = remoteCourseSubModel.getCreateTime();
            Long valueOf;
            // A null or blank create time maps to 0 without attempting a parse.
            if (createTime != null && !StringsKt.isBlank(createTime)) {
                // an unparsable create time falls back to 0
                valueOf = 0L;
                try {
                    String createTime2 = remoteCourseSubModel.getCreateTime();
                    valueOf = Long.parseLong(createTime2);
                } catch (Exception unused) {
                }
            } else {
                valueOf = 0L;
            }
            // A create time is always stored, with 0 standing for absent or unreadable, unlike
            // update time, which may be null.
            courseSubTable.setCreateTime(valueOf);
            courseSubTable.setDelState((remoteCourseSubModel.getAction() != null && remoteCourseSubModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseSubTable);
        }
        return arrayList;
    }

    // Converts local course sub delete records for upload, using the same rule: delState 1 gives
    // "del" and anything else gives "edit".
    public final List<RemoteCourseSubDelModel> toRemoteCourseSubDelList(List<CourseSubDeleteTable> list) {
        List<RemoteCourseSubDelModel> arrayList = new ArrayList<>();
        for (CourseSubDeleteTable courseSubDeleteTable : list) {
            // The mask 63 sets 6 bits, defaulting all six constructor parameters before the
            // setters run.
            RemoteCourseSubDelModel remoteCourseSubDelModel = new RemoteCourseSubDelModel(null, null, null, null, null, null, 63, null);
            remoteCourseSubDelModel.setAddTime(courseSubDeleteTable.getAddTime());
            remoteCourseSubDelModel.setUpdateTime(String.valueOf(courseSubDeleteTable.getUpdateTime()));
            remoteCourseSubDelModel.setCourseSubTableAddTime(courseSubDeleteTable.getCourseSubTableAddTime());
            remoteCourseSubDelModel.setCourseTableAddTime(courseSubDeleteTable.getCourseTableAddTime());
            remoteCourseSubDelModel.setDelTag(courseSubDeleteTable.getDelTag());
            Integer delState = courseSubDeleteTable.getDelState();
            remoteCourseSubDelModel.setAction((delState == null || delState.intValue() != 1) ? "edit" : "del");
            arrayList.add(remoteCourseSubDelModel);
        }
        return arrayList;
    }

    // Converts downloaded delete records into local rows marked SYNC. A non-numeric update time
    // throws, as it does for course rows.
    public final List<CourseSubDeleteTable> toCourseSubDeleteTableList(List<RemoteCourseSubDelModel> list) {
        List<CourseSubDeleteTable> arrayList = new ArrayList<>();
        for (RemoteCourseSubDelModel remoteCourseSubDelModel : list) {
            CourseSubDeleteTable courseSubDeleteTable = new CourseSubDeleteTable();
            courseSubDeleteTable.setAddTime(remoteCourseSubDelModel.getAddTime());
            String updateTime = remoteCourseSubDelModel.getUpdateTime();
            courseSubDeleteTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseSubDeleteTable.setCourseTableAddTime(remoteCourseSubDelModel.getCourseTableAddTime());
            courseSubDeleteTable.setCourseSubTableAddTime(remoteCourseSubDelModel.getCourseSubTableAddTime());
            courseSubDeleteTable.setDelTag(remoteCourseSubDelModel.getDelTag());
            courseSubDeleteTable.setState(SyncState.SYNC.getValue());
            courseSubDeleteTable.setDelState((remoteCourseSubDelModel.getAction() != null && remoteCourseSubDelModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseSubDeleteTable);
        }
        return arrayList;
    }

    // Converts local related course sub records, including teacher and classroom, for upload.
    public final List<RemoteCourseSubRelatedModel> toRemoteCourseSubRelatedList(List<CourseSubRelatedTable> list) {
        List<RemoteCourseSubRelatedModel> arrayList = new ArrayList<>();
        for (CourseSubRelatedTable courseSubRelatedTable : list) {
            // The mask 255 sets 8 bits, covering all eight constructor parameters.
            RemoteCourseSubRelatedModel remoteCourseSubRelatedModel = new RemoteCourseSubRelatedModel(null, null, null, null, null, null, null, null, 255, null);
            remoteCourseSubRelatedModel.setAddTime(courseSubRelatedTable.getAddTime());
            remoteCourseSubRelatedModel.setUpdateTime(String.valueOf(courseSubRelatedTable.getUpdateTime()));
            remoteCourseSubRelatedModel.setCourseSubTableAddTime(courseSubRelatedTable.getCourseSubTableAddTime());
            remoteCourseSubRelatedModel.setCourseTableAddTime(courseSubRelatedTable.getCourseTableAddTime());
            remoteCourseSubRelatedModel.setRelatedTag(courseSubRelatedTable.getRelatedTag());
            remoteCourseSubRelatedModel.setTeacher(courseSubRelatedTable.getTeacher());
            remoteCourseSubRelatedModel.setClassroom(courseSubRelatedTable.getClassroom());
            Integer delState = courseSubRelatedTable.getDelState();
            remoteCourseSubRelatedModel.setAction((delState == null || delState.intValue() != 1) ? "edit" : "del");
            arrayList.add(remoteCourseSubRelatedModel);
        }
        return arrayList;
    }

    // Converts downloaded related records into local rows marked SYNC. Only the action "del" sets
    // DELETE.
    public final List<CourseSubRelatedTable> toCourseSubRelatedTableList(List<RemoteCourseSubRelatedModel> remoteList) {
        List<CourseSubRelatedTable> arrayList = new ArrayList<>();
        for (RemoteCourseSubRelatedModel remoteCourseSubRelatedModel : remoteList) {
            CourseSubRelatedTable courseSubRelatedTable = new CourseSubRelatedTable();
            courseSubRelatedTable.setAddTime(remoteCourseSubRelatedModel.getAddTime());
            String updateTime = remoteCourseSubRelatedModel.getUpdateTime();
            courseSubRelatedTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseSubRelatedTable.setCourseTableAddTime(remoteCourseSubRelatedModel.getCourseTableAddTime());
            courseSubRelatedTable.setCourseSubTableAddTime(remoteCourseSubRelatedModel.getCourseSubTableAddTime());
            courseSubRelatedTable.setRelatedTag(remoteCourseSubRelatedModel.getRelatedTag());
            courseSubRelatedTable.setTeacher(remoteCourseSubRelatedModel.getTeacher());
            courseSubRelatedTable.setClassroom(remoteCourseSubRelatedModel.getClassroom());
            courseSubRelatedTable.setState(SyncState.SYNC.getValue());
            courseSubRelatedTable.setDelState((remoteCourseSubRelatedModel.getAction() != null && remoteCourseSubRelatedModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseSubRelatedTable);
        }
        return arrayList;
    }

    // Converts one local diary entry for upload. Add and update times are sent as decimal strings.
    public final RemoteDiaryContentModule toRemoteDiaryContent(DiaryContentModel diaryContentModel) {
        RemoteDiaryContentModule remoteDiaryContentModule = new RemoteDiaryContentModule(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
        remoteDiaryContentModule.setAddTime(String.valueOf(diaryContentModel.getAddTime()));
        remoteDiaryContentModule.setUpdateTime(String.valueOf(diaryContentModel.getUpdateTime()));
        remoteDiaryContentModule.setDiaryContent(diaryContentModel.getDiaryContent());
        remoteDiaryContentModule.setDiaryBg(diaryContentModel.getDiaryBg());
        remoteDiaryContentModule.setDiaryCover(diaryContentModel.getDiaryCover());
        remoteDiaryContentModule.setDiaryEditState(diaryContentModel.getDiaryEditState());
        remoteDiaryContentModule.setDiaryTextColor(diaryContentModel.getDiaryTextColor());
        remoteDiaryContentModule.setDiaryTextSize(diaryContentModel.getDiaryTextSize());
        remoteDiaryContentModule.setDiaryTextType(diaryContentModel.getDiaryTextType());
        remoteDiaryContentModule.setDiaryTime(diaryContentModel.getDiaryTime());
        remoteDiaryContentModule.setDiaryTimeStr(diaryContentModel.getDiaryTimeStr());
        remoteDiaryContentModule.setDiaryTitle(diaryContentModel.getDiaryTitle());
        Integer deleteState = diaryContentModel.getDeleteState();
        // The diary uses deleteState rather than delState, with the same rule: 1 gives "del" and
        // anything else gives "edit".
        remoteDiaryContentModule.setAction((deleteState == null || deleteState.intValue() != 1) ? "edit" : "del");
        return remoteDiaryContentModule;
    }

    // Converts one downloaded diary entry. Unlike the course converters, bad time strings never
    // throw here.
    public final DiaryContentModel toDiaryContentModel(RemoteDiaryContentModule remoteDiaryContentModule) {
        Long l;
        // The mask 16383 has 14 bits set, defaulting all 14 constructor parameters.
        DiaryContentModel diaryContentModel = new DiaryContentModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        String addTime = remoteDiaryContentModule.getAddTime();
        // A null or non-numeric add time becomes 0. For example, "12x" gives 0 and "1700" gives
        // 1700.
        if (addTime == null || (l = StringsKt.toLongOrNull(addTime)) == null) {
            l = 0L;
        }
        diaryContentModel.setAddTime(l);
        String updateTime = remoteDiaryContentModule.getUpdateTime();
        Long updateTimeValue;
        // The update time follows the same fallback, so a malformed value is stored as 0 instead
        // of failing the batch.
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = 0L;
        }
        diaryContentModel.setUpdateTime(updateTimeValue);
        diaryContentModel.setDiaryContent(remoteDiaryContentModule.getDiaryContent());
        diaryContentModel.setDiaryBg(remoteDiaryContentModule.getDiaryBg());
        diaryContentModel.setDiaryCover(remoteDiaryContentModule.getDiaryCover());
        diaryContentModel.setDiaryEditState(remoteDiaryContentModule.getDiaryEditState());
        diaryContentModel.setDiaryTextColor(remoteDiaryContentModule.getDiaryTextColor());
        diaryContentModel.setDiaryTextSize(remoteDiaryContentModule.getDiaryTextSize());
        diaryContentModel.setDiaryTextType(remoteDiaryContentModule.getDiaryTextType());
        diaryContentModel.setDiaryTime(remoteDiaryContentModule.getDiaryTime());
        diaryContentModel.setDiaryTimeStr(remoteDiaryContentModule.getDiaryTimeStr());
        diaryContentModel.setDiaryTitle(remoteDiaryContentModule.getDiaryTitle());
        // The entry is stored as SYNC because its content came from the server.
        diaryContentModel.setState(SyncState.SYNC.getValue());
        diaryContentModel.setDeleteState((remoteDiaryContentModule.getAction() != null && remoteDiaryContentModule.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return diaryContentModel;
    }

    // The output holds one remote entry per input entry, in the same order.
    public final List<RemoteDiaryContentModule> toRemoteDiaryContentList(List<DiaryContentModel> list) {
        List<RemoteDiaryContentModule> arrayList = new ArrayList<>();
        for (DiaryContentModel diaryContentModel : list) {
            arrayList.add(INSTANCE.toRemoteDiaryContent(diaryContentModel));
        }
        return arrayList;
    }

    // Each entry goes through toDiaryContentModel, so malformed times become 0 and are not errors.
    public final List<DiaryContentModel> toDiaryContentList(List<RemoteDiaryContentModule> list) {
        List<DiaryContentModel> arrayList = new ArrayList<>();
        for (RemoteDiaryContentModule remoteDiaryContentModule : list) {
            arrayList.add(INSTANCE.toDiaryContentModel(remoteDiaryContentModule));
        }
        return arrayList;
    }

    // The output holds one remote friend per input friend, in the same order.
    public final List<RemoteFriendModel> toRemoteFriendList(List<FriendModel> list) {
        List<RemoteFriendModel> arrayList = new ArrayList<>();
        for (FriendModel friendModel : list) {
            arrayList.add(INSTANCE.toRemoteFriend(friendModel));
        }
        return arrayList;
    }

    // Converts one local friend for upload. The mask 127 defaults all seven constructor
    // parameters.
    public final RemoteFriendModel toRemoteFriend(FriendModel friendModel) {
        RemoteFriendModel remoteFriendModel = new RemoteFriendModel(null, null, null, null, null, null, null, 127, null);
        remoteFriendModel.setAddTime(friendModel.getAddTime());
        remoteFriendModel.setUpdateTime(String.valueOf(friendModel.getUpdateTime()));
        remoteFriendModel.setNickName(friendModel.getNickName());
        remoteFriendModel.setPhotoUrl(friendModel.getPhotoUrl());
        remoteFriendModel.setUserID(friendModel.getUserID());
        // calNumber is sent as text produced by String.valueOf.
        remoteFriendModel.setCalNumber(String.valueOf(friendModel.getCalNumber()));
        Integer deleteState = friendModel.getDeleteState();
        remoteFriendModel.setAction((deleteState == null || deleteState.intValue() != 1) ? "edit" : "del");
        return remoteFriendModel;
    }

    public final List<FriendModel> toFriendModelList(List<RemoteFriendModel> list) {
        List<FriendModel> arrayList = new ArrayList<>();
        for (RemoteFriendModel remoteFriendModel : list) {
            arrayList.add(INSTANCE.toFriendModel(remoteFriendModel));
        }
        return arrayList;
    }

    // Converts one downloaded friend into a local row marked SYNC. The mask 255 defaults all eight
    // parameters.
    public final FriendModel toFriendModel(RemoteFriendModel remoteFriendModel) {
        FriendModel friendModel = new FriendModel(null, null, null, null, null, null, null, null);
        friendModel.setAddTime(remoteFriendModel.getAddTime());
        String updateTime = remoteFriendModel.getUpdateTime();
        Long updateTimeValue;
        // A null or unparsable update time becomes 0.
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = 0L;
        }
        friendModel.setUpdateTime(updateTimeValue);
        String calNumber = remoteFriendModel.getCalNumber();
        Integer calNumberValue;
        // A null or non-integer calNumber becomes 0. A value beyond the Int range, such as
        // "3000000000", also yields null from toIntOrNull and so becomes 0.
        if (calNumber == null || (calNumberValue = StringsKt.toIntOrNull(calNumber)) == null) {
            calNumberValue = 0;
        }
        friendModel.setCalNumber(calNumberValue);
        friendModel.setNickName(remoteFriendModel.getNickName());
        friendModel.setPhotoUrl(remoteFriendModel.getPhotoUrl());
        friendModel.setUserID(remoteFriendModel.getUserID());
        friendModel.setState(SyncState.SYNC.getValue());
        friendModel.setDeleteState((remoteFriendModel.getAction() != null && remoteFriendModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return friendModel;
    }

    // Entries whose conversion returns null are left out, so the result can be shorter than the
    // input and positions need not line up.
    public final List<RemoteLastDayModule> toRemoteLastDayList(List<LastDayModel> list) {
        List<RemoteLastDayModule> arrayList = new ArrayList<>();
        for (LastDayModel lastDayModel : list) {
            RemoteLastDayModule remoteLastDay = INSTANCE.toRemoteLastDay(lastDayModel);
            if (remoteLastDay != null) {
                arrayList.add(remoteLastDay);
            }
        }
        return arrayList;
    }

}
