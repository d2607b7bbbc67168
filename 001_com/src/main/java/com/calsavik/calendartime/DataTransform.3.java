package com.calsavik.calendartime;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.calsavik.calendartime.data.syncbean.RemoteSortScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteSticker;
import com.calsavik.calendartime.data.syncbean.RemoteSystemConfigModule;
import com.calsavik.calendartime.data.syncbean.RemoteTagAssPersonModel;
import com.calsavik.calendartime.data.syncbean.RemoteTargetCountRecordModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean;
import com.calsavik.calendartime.ui.schedule.dao.StickerDao;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.StickerModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean;
import com.calsavik.calendartime.ui.target.model.SystemConfigModel;
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDataTransform.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3020:1\n1855#2,2:3021\n1855#2,2:3023\n1855#2,2:3025\n1855#2,2:3027\n1855#2,2:3029\n1855#2,2:3031\n1855#2,2:3033\n1855#2,2:3035\n1855#2,2:3037\n288#2,2:3039\n1855#2,2:3041\n1855#2,2:3043\n1855#2,2:3045\n1855#2,2:3047\n1855#2,2:3049\n1855#2,2:3051\n1855#2,2:3053\n1855#2,2:3055\n1855#2,2:3057\n1855#2,2:3059\n1855#2,2:3061\n1855#2,2:3063\n1855#2,2:3065\n1855#2,2:3067\n1855#2,2:3069\n1855#2,2:3071\n1855#2,2:3073\n1855#2,2:3075\n1855#2,2:3077\n1855#2,2:3079\n1855#2,2:3081\n1855#2,2:3083\n1855#2,2:3085\n1855#2,2:3087\n1855#2,2:3089\n1855#2,2:3091\n1855#2,2:3093\n1855#2,2:3095\n1855#2,2:3097\n1855#2,2:3099\n1855#2,2:3101\n1855#2,2:3103\n1855#2,2:3105\n1855#2,2:3107\n1855#2,2:3109\n1855#2,2:3111\n1855#2,2:3113\n1855#2,2:3115\n1855#2,2:3117\n1855#2,2:3119\n1855#2,2:3121\n1855#2,2:3123\n1855#2,2:3125\n1855#2,2:3127\n1855#2,2:3129\n1855#2,2:3131\n1855#2,2:3133\n1855#2,2:3135\n1855#2,2:3137\n1855#2,2:3139\n1855#2,2:3141\n1855#2,2:3143\n*S KotlinDebug\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n*L\n366#1:3021,2\n727#1:3023,2\n792#1:3025,2\n806#1:3027,2\n861#1:3029,2\n875#1:3031,2\n887#1:3033,2\n901#1:3035,2\n975#1:3037,2\n1025#1:3039,2\n1232#1:3041,2\n1246#1:3043,2\n1339#1:3045,2\n1372#1:3047,2\n1408#1:3049,2\n1448#1:3051,2\n1505#1:3053,2\n1528#1:3055,2\n1556#1:3057,2\n1597#1:3059,2\n1635#1:3061,2\n1670#1:3063,2\n1702#1:3065,2\n1724#1:3067,2\n1748#1:3069,2\n1771#1:3071,2\n1796#1:3073,2\n1820#1:3075,2\n1851#1:3077,2\n1877#1:3079,2\n1908#1:3081,2\n1986#1:3083,2\n2000#1:3085,2\n2012#1:3087,2\n2026#1:3089,2\n2039#1:3091,2\n2091#1:3093,2\n2132#1:3095,2\n2147#1:3097,2\n2195#1:3099,2\n2209#1:3101,2\n2221#1:3103,2\n2261#1:3105,2\n2296#1:3107,2\n2329#1:3109,2\n2374#1:3111,2\n2419#1:3113,2\n2484#1:3115,2\n2535#1:3117,2\n2609#1:3119,2\n2725#1:3121,2\n2755#1:3123,2\n2789#1:3125,2\n2805#1:3127,2\n2823#1:3129,2\n2846#1:3131,2\n2878#1:3133,2\n2894#1:3135,2\n2911#1:3137,2\n2929#1:3139,2\n2955#1:3141,2\n2990#1:3143,2\n*E\n"})
public final class DataTransform {
   @NonNull2
   public static final DataTransform INSTANCE = new DataTransform();
   @NonNull2
   public static final String timePattern;

   @Nullable2
   public final SortUncomingChildModel toLocalSortChild(@NonNull2 RemoteSortScheduleChildModel it) {
      Intrinsics.checkNotNullParameter(it, "it");

      try {
    	  SortUncomingChildModel schedule = new SortUncomingChildModel(null, null, null, null, null, null, null);
    	  schedule.setAddTime(it.getAddTime());
    	  String updateTime = it.getUpdateTime();
    	  // An 18-character update time is treated as a formatted timestamp with one extra
    	  // trailing character. That character is dropped before parsing with timeFormat4. Any
    	  // other length is read as a plain millisecond number.
    	  if (updateTime != null && updateTime.length()==18) {
    		// 去掉最后一位
    		   String time = it.getUpdateTime();
    		  Intrinsics.checkNotNull(time);
    		   time =time.substring(0, time.length() - 1);
    		   // If the formatted time fails to parse, the update time becomes 0 rather than
    		   // failing the record.
    		   schedule.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillis(time, TimeUtils.timeFormat4)==null?0L: TimeUtils.INSTANCE.parseTimeMillis(time, TimeUtils.timeFormat4));
    	   }else{
    		  // A null update time throws here. The catch below then turns that into a null
    		  // result, so the whole child record is skipped.
    		  Intrinsics.checkNotNull( it.getUpdateTime());
    		  // A non-numeric update time also falls back to 0, not null.
    		  schedule.setUpdateTime(StringsKt.toLongOrNull( it.getUpdateTime())==null?0L: StringsKt.toLongOrNull( it.getUpdateTime())) ;
    		  
    	  }
    	 
    	  // A missing sort string is stored as empty so later comparisons never meet null.
    	  schedule.setSortString(it.getSortString()==null?"":it.getSortString());
    	  schedule.setListingAddTime(it.getListingAddTime());
    	  // The record came from the server, so it is stored as already synced and will not be
    	  // pushed back.
    	  schedule.setState(SyncState.SYNC.getValue());
    	  schedule.setSecondChildID(it.getSecondChildID());
    	  // Only the exact action "del" marks the row deleted. A null or any other action keeps it
    	  // as default.
    	  schedule.setDeleteState(Intrinsics.areEqual(it.getAction(), "del")? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
      	return schedule;
      } catch (Exception e) {
         return null;
      }
   }
   public final RemoteSystemConfigModule toRemoteSystemConfig(SystemConfigModel local) {
      RemoteSystemConfigModule remote = new RemoteSystemConfigModule(null, null, null, null, 15, null);
      remote.setConfigKey(local.getConfigKey());
      remote.setConfigContent(local.getConfigContent());
      remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
      Integer deleteState = local.getDeleteState();
      // Only a delete state of exactly 1 is sent as "del". Null or any other value is sent as
      // "edit".
      remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
      return remote;
   }
   @NonNull2
   public final StickerModel toLocalSticker(@NonNull2 RemoteSticker it) {
      Intrinsics.checkNotNullParameter(it, "it");
      StickerModel sticker = new StickerModel(null, null, null, null, null, null, null, null, null);
      sticker.setAddTime(it.getAddTime());
      String stickerLocation = it.getStickerLocation();
      // A missing or unparsable sticker location defaults to 1.
      Integer temp = stickerLocation== null? null: StringsKt.toIntOrNull(stickerLocation);
      if(temp==null){
    	  temp = 1;
      }
      sticker.setStickerLocation(temp);
      String dateString =  it.getStickerDateStr();
      // An unparsable date string leaves the sticker date null. The day-string fallback below then
      // cannot use it.
      sticker.setStickerDateStr(dateString ==null? null: StringsKt.toLongOrNull(dateString)) ;
      sticker.setStickerType(it.getStickerType());
      sticker.setStickerName(it.getStickerName());
      String updateTimeString = it.getUpdateTime();
      Long updateTime= updateTimeString ==null? null: StringsKt.toLongOrNull(updateTimeString);
      if(updateTime==null){
    	  // With no usable update time, the sticker takes the current time. It will therefore look
    	  // newer than anything stored earlier.
    	  updateTime = System.currentTimeMillis();
      }
      sticker.setUpdateTime(updateTime);
      StickerDao.Companion zoneIds = StickerDao.Companion;
      String time = it.getStickerDayString();
      // When the server sends no day string, it is rebuilt as yyyyMMdd from the sticker date. The
      // first zone in which that instant is midnight is used. A null sticker date throws here, and
      // this method has no catch.
      if(time == null||StringsKt.isBlank(time)){
    	  Long stickerDateStr = sticker.getStickerDateStr();
       Intrinsics.checkNotNull(stickerDateStr);
      List<String> zoneIdList = zoneIds.getZoneIdsForMidnight(stickerDateStr);
       Intrinsics.checkNotNull(sticker.getStickerDateStr());
       time =  TimeUtils.INSTANCE.formatTimeInZone(sticker.getStickerDateStr(), "yyyyMMdd", (String)CollectionsKt.first(zoneIdList));
      }
      sticker.setStickerDate(time);
      sticker.setState(SyncState.SYNC.getValue());
      sticker.setDeleteState(Intrinsics.areEqual(it.getAction(), "del")? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
      return sticker;
   }
  
   public final RemoteTagAssPersonModel toRemoteTagAssPerson(TagAssociatedPersonnelModel local) {
      RemoteTagAssPersonModel remote = new RemoteTagAssPersonModel(null, null, null, null, null, null, null, null, 255, null);
      remote.setAddTime(local.getAddTime());
      remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
      remote.setNickName(local.getNickName());
      remote.setClassAddTime(local.getClassAddTime());
      remote.setPhotoUrl(local.getPhotoUrl());
      remote.setUserID(local.getUserID());
      remote.setRole(local.getRole());
      Integer deleteState = local.getDeleteState();
      remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
      return remote;
   }

   @NonNull2
   public final List<SystemConfigModel> toLocalSystemConfigs(@NonNull2 List<RemoteSystemConfigModule> remotes) {
      Intrinsics.checkNotNullParameter(remotes, "remotes");
      // Configs that fail to convert come back null and are left out. The result can therefore be
      // shorter than the input.
      List result = new ArrayList();
      Iterator iterator = remotes.iterator();

      while(iterator.hasNext()) {
         RemoteSystemConfigModule module = (RemoteSystemConfigModule)iterator.next();
         DataTransform transform = INSTANCE;
         SystemConfigModel model = transform.toLocalSystemConfig(module);
         if (model != null) {
            result.add(model);
         }
      }

      return result;
   }

   @NonNull2
   public final List<RemoteTagAssPersonModel> toRemoteTagAssPersons(@NonNull2 List<TagAssociatedPersonnelModel> locals) {
      Intrinsics.checkNotNullParameter(locals, "locals");
      List result = new ArrayList();
      Iterator iterator = locals.iterator();

      while(iterator.hasNext()) {
         TagAssociatedPersonnelModel model = (TagAssociatedPersonnelModel)iterator.next();
         DataTransform transform = INSTANCE;
         // Every local row is converted. Nothing is filtered out.
         result.add(transform.toRemoteTagAssPerson(model));
      }

      return result;
   }

   public final SystemConfigModel toLocalSystemConfig(RemoteSystemConfigModule it) {
      try {
         SystemConfigModel model = new SystemConfigModel(null, null, null, null, null);
         model.setConfigKey(it.getConfigKey());
         model.setConfigContent(it.getConfigContent());
         // A null or non-numeric update time makes parseLong throw. The config then becomes null
         // and is dropped by toLocalSystemConfigs.
         model.setUpdateTime(Long.parseLong(it.getUpdateTime()));
         model.setState(SyncState.SYNC.getValue());
         model.setDeleteState(Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
         return model;
      } catch (Exception e) {
         return null;
      }
   }

   public final RemoteTargetCountRecordModule toRemoteTargetCountRecord(TargetCountRecordModel local) {
      RemoteTargetCountRecordModule remote = new RemoteTargetCountRecordModule(null, null, null, null, null, null, null, null, null, null, 1023, null);
      remote.setAddTime(String.valueOf(local.getAddTime()));
      remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
      String countRuleType = local.getCountRuleType();
      // A null or empty count rule is sent as "4000".
      remote.setCountRule(countRuleType == null || countRuleType.length() == 0 ? "4000" : countRuleType);
      remote.setCurrentValue(String.valueOf(local.getCurrentValue()));
      remote.setMaxValue(String.valueOf(local.getMaxValue()));
      remote.setTimeRecord(local.getTimeRecord());
      remote.setRecordDate(local.getRecordDate());
      remote.setUnitValue(local.getUnitValue());
      Long targetID = local.getTargetID();
      Intrinsics.checkNotNull(targetID);
      // A null target ID throws. The ID is sent as a timeFormat4 string with "0" appended. This is
      // the same trailing character that toLocalSortChild strips from 18-character times.
      remote.setTargetId(TimeUtils.INSTANCE.formatTime(targetID, TimeUtils.timeFormat4)+"0");
      Integer deleteState = local.getDeleteState();
      remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
      return remote;
   }

   @NonNull2
   public final TagAssociatedPersonnelModel toLocalTagAssPerson(@NonNull2 RemoteTagAssPersonModel remote) {
      Intrinsics.checkNotNullParameter(remote, "remote");
      TagAssociatedPersonnelModel local = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
      local.setAddTime(remote.getAddTime());
      String updateTimeString = remote.getUpdateTime();
      Long updateTime= updateTimeString ==null? null: StringsKt.toLongOrNull(updateTimeString);
      if(updateTime==null){
    	  // Unlike stickers, a missing or bad update time here falls back to 0, not the current
    	  // time.
    	  updateTime = 0L;
      }

      local.setUpdateTime(updateTime);
      local.setClassAddTime(remote.getClassAddTime());
      local.setNickName(remote.getNickName());
      local.setPhotoUrl(remote.getPhotoUrl());
      local.setUserID(remote.getUserID());
      local.setState(SyncState.SYNC.getValue());
      local.setRole(remote.getRole());
      local.setDeleteState(Intrinsics.areEqual(remote.getAction(), "del")? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
      return local;
   }

   @NonNull2
   public final List<RemoteTargetCountRecordModule> toRemoteTargetCountRecords(@NonNull2 List<TargetCountRecordModel> local) {
      Intrinsics.checkNotNullParameter(local, "local");
      List result = new ArrayList();
      Iterator iterator = local.iterator();

      while(iterator.hasNext()) {
         TargetCountRecordModel model = (TargetCountRecordModel)iterator.next();
         DataTransform transform = INSTANCE;
         RemoteTargetCountRecordModule module = transform.toRemoteTargetCountRecord(model);
         if (module != null) {
            result.add(module);
         }
      }

      return result;
   }

   @NonNull2
   public final List<TagAssociatedPersonnelModel> toLocalTagAssPersons(@NonNull2 List<RemoteTagAssPersonModel> remotes) {
      Intrinsics.checkNotNullParameter(remotes, "remotes");
      List result = new ArrayList();
      Iterator iterator = remotes.iterator();

      while(iterator.hasNext()) {
         RemoteTagAssPersonModel model = (RemoteTagAssPersonModel)iterator.next();
         // Every remote row is converted. Nothing is filtered out.
         result.add(INSTANCE.toLocalTagAssPerson(model));
      }

      return result;
   }

   @NonNull2
   public final List<RemoteTargetModule> toRemoteTargets(@NonNull2 List<TargetModel> localTargetList) {
      Intrinsics.checkNotNullParameter(localTargetList, "localTargetList");
      List result = new ArrayList();
      Iterator iterator = localTargetList.iterator();

      while(iterator.hasNext()) {
         TargetModel it = (TargetModel)iterator.next();
         DataTransform transform = INSTANCE;
         result.add(transform.toRemoteTarget(it));
      }

      return result;
   }

   @NonNull2
   public final List<TargetCountRecordModel> toLocalTargetCountRecords(@NonNull2 List<RemoteTargetCountRecordModule> remote) {
      Intrinsics.checkNotNullParameter(remote, "remote");
      List result = new ArrayList();
      Iterator iterator = remote.iterator();

      while(iterator.hasNext()) {
         RemoteTargetCountRecordModule module = (RemoteTargetCountRecordModule)iterator.next();
         DataTransform transform = INSTANCE;
         TargetCountRecordModel model = transform.toLocalCountRecord(module);
         if (model != null) {
            result.add(model);
         }
      }

      return result;
   }

   public final RemoteTargetModule toRemoteTarget(TargetModel local) {
      RemoteTargetModule remote = new RemoteTargetModule(null, null, null, null, null, null, null, null, null, null, null, null, null,
    		  null, null,  null, null, null, null, null,null, null, null, null, null, null, null,
    		  134217727, null);
      Long addTime = local.getAddTime();
      Intrinsics.checkNotNull(addTime);
      // A null add time throws. It is formatted as timeFormat4 plus a trailing "0", like target
      // IDs in count records.
      remote.setAddTime(TimeUtils.INSTANCE.formatTime(addTime, TimeUtils.timeFormat4)+"0");
      remote.setTitle(local.getTitle());
      remote.setDescribe(local.getDescribe());
      remote.setLogo(local.getLogo());
      
      // Times are sent in seconds, while the local model holds milliseconds.
      remote.setBeginTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(local.getBeginTime()));

      Long endTime = local.getEndTime();
      // A null or zero end time means the target has no end. It is sent with the fixed end string
      // and notEnd set to 1.
      if (   endTime != null&&endTime!=0L) {
    	  remote.setEndTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(endTime));
         remote.setNotEnd(0);
      } else {
    	  remote.setEndTime("64092211200.000000");
    	  remote.setNotEnd(1);
      }
      Long forcedEndTime = local.getForcedEndTime();
      
      // 将毫秒转为秒（如果有值的话）
      if (forcedEndTime != null&&forcedEndTime!=0L) {
    	  remote.setForcedEndTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(forcedEndTime));
      }else{
    	  remote.setForcedEndTime("64092268799.000000");
      }
      // Punch-card begin and end strings are always sent empty, whatever the local values are.
      remote.setPunchCardBeginTimeStr("");
      remote.setPunchCardEndTimeStr("");
      String punchCardDateString = local.getPunchCardDateString();
      remote.setPunchCardDateString(punchCardDateString == null ? "" : punchCardDateString);
      
      remote.setRemind(local.getRemind());
      remote.setRemindString(local.getRemindString());
      remote.setTimeZoneName(local.getTimeZoneName()==null?"":local.getTimeZoneName());
     
      Integer focusEnabled = local.getFocusEnabled();
      remote.setFocusEnabled(focusEnabled == null ? 0 : focusEnabled);
    String jsonString = local.getRepeatString();
    
    // The repeat JSON is read in three tiers. First it is tried as the local bean shape, then as
    // the remote bean shape, and finally it is replaced by pure defaults. A null or unparsable
    // string makes Gson return null or throw. The null case surfaces as a NullPointerException on
    // the field reads, so control falls through to the next tier.
    try {
     
    	  Gson gson=new Gson();
          RemoteTargetRepeateBean bean = new RemoteTargetRepeateBean(null, null, null, null, null, null, 63, null);
          TargetRepeateBean bbean=gson.fromJson(   jsonString,TargetRepeateBean.class);
        
          // Each missing field gets a default. Random counts default to "1", and the repeat type
          // defaults to weekly-regular.
          bean.setMonthlyRandom(bbean.getMonthlyRandom() == null?"1":bbean.getMonthlyRandom());
          // No monthly days means every day of the month, 1 to 31.
          bean.setMonthlyRegular(bbean.getMonthlyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"}:bbean.getMonthlyRegular());
          bean.setWeeklyRandom(bbean.getWeeklyRandom() == null?"1":bbean.getWeeklyRandom());
          // No weekly days means all seven days.
          bean.setWeeklyRegular(bbean.getWeeklyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7"}:bbean.getWeeklyRegular());
          bean.setTargetRepeatType(bbean.getTargetRepeatType() == null? String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue()): bbean.getTargetRepeatType());
          remote.setRepeatString(gson.toJson(bean));

		} catch (Exception e) {
			// The stack trace is printed, but conversion continues with the second shape.
			e.printStackTrace();
			Gson gson=new Gson();
			try{
				RemoteTargetRepeateBean bean = new RemoteTargetRepeateBean(null, null, null, null, null, null, 63, null);
				RemoteTargetRepeateBean bbean=gson.fromJson(   jsonString,RemoteTargetRepeateBean.class);

		          bean.setMonthlyRandom(bbean.getMonthlyRandom() == null?"1":bbean.getMonthlyRandom());
		          bean.setMonthlyRegular(bbean.getMonthlyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"}:bbean.getMonthlyRegular());
		          bean.setWeeklyRandom(bbean.getWeeklyRandom() == null?"1":bbean.getWeeklyRandom());
		          bean.setWeeklyRegular(bbean.getWeeklyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7"}:bbean.getWeeklyRegular());
		          bean.setTargetRepeatType(bbean.getTargetRepeatType() == null? String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue()): bbean.getTargetRepeatType());
		          remote.setRepeatString(gson.toJson(bean));
		     
			}catch(Exception x){
				// The last tier ignores the input entirely and always yields a weekly-regular
				// repeat on every day.
				RemoteTargetRepeateBean bean = new RemoteTargetRepeateBean(null, null, null, null, null, null, 63, null);
		         bean.setTargetRepeatType(String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue()));
		         bean.setWeeklyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7"});
		         bean.setWeeklyRandom("1");
		         bean.setMonthlyRandom("1");
		         bean.setMonthlyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"});
		        remote.setRepeatString(  gson.toJson(bean));
			}
				
		}
    String bellString = local.getBellString();
    // The built-in bell's localized name is replaced by its fixed identifier before sending. Any
    // other bell string passes through unchanged.
    remote.setBellString(Intrinsics.areEqual(bellString, "叮咚声-4s")? "DefaultBell-4s": bellString);
    remote.setBellType(local.getBellType());
    Long localUpdateTime = local.getUpdateTime();
    
    // A zero update time is treated as missing, just like null. The current time is used instead.
    localUpdateTime = localUpdateTime ==null||localUpdateTime==0?null: localUpdateTime;
    if(localUpdateTime==null){
    	localUpdateTime= TimeUtils.INSTANCE.getNowMillis();
    }
    // The update time is formatted in the zone named by timePattern, with a trailing "0" appended
    // like the other sent times.
    remote.setUpdateTime(  TimeUtils.INSTANCE.formatTimeInZone(localUpdateTime, TimeUtils.timeFormat4, timePattern)+"0");
    remote.setFinished(local.getFinished());
    Integer totalTargetDays = local.getTotalTargetDays();
    // The total days value is widened to long. A null stays null.
    remote.setTotalTargetDays( totalTargetDays != null ? (long) totalTargetDays : null);
    remote.setCurrentTargetDays(local.getCurrentTargetDays());
    // The sorting number is always sent as 0.
    remote.setSortingNum(0);
    remote.setLogoNew(local.getLogoNew());
    remote.setLogoBackground(local.getLogoBackground());
    remote.setPriorityType(local.getPriorityType());
    Integer deleteState = local.getDeleteState();
    // Deletion follows the same rule as the other converters: only a delete state of 1 is sent as
    // "del".
    remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
    return remote;
   }

}
