package com.calsavik.calendartime;

import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.TaskDescStateBean;
import com.app.modelintegral.data.bean.TaskInfoBean;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.app.modelintegral.data.bean.UserRemindBean;
import com.app.modelintegral.data.bean.UserToken;
import com.core.baselibrary.modle.UserConfigModel;

import java.util.Date;
import java.util.List;
import kotlin.Pair;

/**
 * Caches the device id and task state in memory. It wraps integral-service calls with a single
 * token refresh and retry on a "401" code.
 */
public final class IntegralRepository {
   @NonNull2
   public static final Companion Companion = new Companion(null);
   @Nullable2
   public TaskDescStateBean cachedTaskDescState;
   @NonNull2
   public String cachedDeviceId = "";
   /**
    * These values match the literal keys used below, so changing a constant alone changes nothing
    * in this class.
    */
   @NonNull2
   public static final String FIRST_TARGET_CARD_KEY = "first_target_card";
   @NonNull2
   public static final String TASK_STATUS_KEY = "task_status";
   @NonNull2
   public static final String ACTIVE_STATE_KEY = "active_state";
   @NonNull2
   public static final String DEVICE_ID_KEY = "device_id";
   /**
    * Task union names. isNoobOrDoubleCheckin compares against two of these values.
    */
   @NonNull2
   public static final String DAY_SHARE_TASK = "DayShare";
   @NonNull2
   public static final String NOOB_INTEGRAL_TASK = "NoobIntegral";
   @NonNull2
   public static final String CLOCK_IN_TASK = "ClockIn";
   @NonNull2
   public static final String JOIN_ACTIVITY_TASK = "JoinActivity";
   @NonNull2
   public static final String CHECKIN_TASK = "Checkin";
   @NonNull2
   public static final String DOUBLE_CHECKIN_TASK = "DoubleCheckin";
   @NonNull2
   public static final String WATCH_VIDEO_TASK = "WatchVideo";
   @NonNull2
   public static final String FIRST_CASH_TASK = "FirstCash";
   @NonNull2
   public static final String FIRST_LOGIN_TASK = "FirstLogin";
   /**
    * Status codes are held as strings. The methods below compare response codes with the literal
    * "401".
    */
   @NonNull2
   public static final String CODE_FORBIDDEN = "403";
   @NonNull2
   public static final String CODE_UNAUTHORIZED = "401";
   @NonNull2
   public static final String CODE_PAYMENT_REQUIRED = "402";
   @NonNull2
   public static final String CODE_TOO_MANY_REQUESTS = "429";
   /**
    * Same value as CODE_UNAUTHORIZED.
    */
   @NonNull2
   public static final String CODE_UNAUTHORIZED_ALT = "401";

   @NonNull2
   public final String getDeviceId() {
      // Both getters call AlarmRefresher.refresh() on every call, whether or not the value is
      // cached.
      AlarmRefresher.INSTANCE.refresh();
      String deviceId = this.cachedDeviceId;
      // A blank value counts as unset, so the persisted "device_id" config is used instead.
      if (deviceId == null || StringChecks.isBlank(deviceId)) {
         UserConfigModel model = AppContextHolder.INSTANCE.getUserConfig("device_id");
         String content = model != null ? model.getContent() : null;
         // Nothing is cached on this path, so a later call reads the stored config again.
         if (content == null || StringChecks.isBlank(content)) {
            return "";
         }

         this.cachedDeviceId = content;
      }

      return this.cachedDeviceId;
   }

   /**
    * Only the in-memory value changes. The stored "device_id" config is left as it was.
    */
   public final void setDeviceId(@NonNull2 String value) {
      RuntimeChecks.checkParameterNotNull(value, "<set-?>");
      this.cachedDeviceId = value;
   }

   @Nullable2
   public final TaskDescStateBean getTaskDescState() {
      AlarmRefresher.INSTANCE.refresh();
      // Loaded once, then served from memory until setTaskDescState replaces it.
      if (this.cachedTaskDescState == null) {
         UserInfoBean userInfo = UserManager.INSTANCE.getSession().getUserInfo();
         // A missing user, missing id or blank stored JSON each yield null without caching
         // anything.
         if (userInfo == null) {
            return null;
         }

         String userId = userInfo.getID();
         if (userId == null) {
            return null;
         }

         // The key is per user, e.g. user id "42" reads "task_status42".
         UserConfigModel model = AppContextHolder.INSTANCE.getUserConfig("task_status" + userId);
         String content = model != null ? model.getContent() : null;
         if (content == null || StringChecks.isBlank(content)) {
            return null;
         }

         this.cachedTaskDescState = TaskDescStateBean.Companion.parseJson(content);
      }

      return this.cachedTaskDescState;
   }

   public final void setTaskDescState(@Nullable2 TaskDescStateBean value) {
      // Passing null clears the cache, so the next get reloads from the stored config.
      this.cachedTaskDescState = value;
   }

   public final boolean isNoobOrDoubleCheckin(@NonNull2 TaskInfoBean task) {
      RuntimeChecks.checkParameterNotNull(task, "task");
      // Any union name other than "NoobIntegral" or "DoubleCheckin" gives false.
      String unionName = task.getUnionName();
      return RuntimeChecks.areEqual(unionName, "NoobIntegral") || RuntimeChecks.areEqual(unionName, "DoubleCheckin");
   }

   /**
    * v, packageName and qid are only null-checked. The decision rests solely on the stored
    * "first_target_card" config.
    */
   public final boolean shouldShowFirstTarget(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      UserConfigModel model = AppContextHolder.INSTANCE.getUserConfig("first_target_card");
      boolean show = true;
      // If the card was never saved, it is shown.
      if (model == null) {
         return true;
      }

      String content = model.getContent();
      // A saved config with null content or a null time throws here instead of returning.
      RuntimeChecks.checkNotNull(content);
      // Content other than "true" (case ignored) keeps the card shown, whatever the saved time.
      if (Boolean.parseBoolean(content)) {
         Long time = model.getTime();
         RuntimeChecks.checkNotNull(time);
         // Not shown again on the same day it was saved
         if (DateUtils.isSameDay(new Date(time), NetworkUtils.getServerDate())) {
            show = false;
         }
      }

      return show;
   }

   public final void saveFirstTargetCard(boolean isSave) {
      // Always stores "true" with the current time, so shouldShowFirstTarget hides the card for
      // the rest of that day. isSave only sets the last field to 1 or 0.
      UserConfigModel model = new UserConfigModel("first_target_card", "true", Long.valueOf(NetworkUtils.getServerDate().getTime()), Integer.valueOf(isSave ? 1 : 0));
      AppContextHolder.INSTANCE.saveUserConfig(model);
   }

   @UnavailableNotice(
      message = "this interface unavailable"
   )
   @NonNull2
   public final Pair<String, TaskDescStateBean> unavailableTaskDesc(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, boolean async) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      // Always returns an empty code and a null state. No request is made and async is ignored.
      return new Pair("", (TaskDescStateBean)null);
   }

   // Applies the default argument values selected by the bit mask
   public static Pair unavailableTaskDesc$default(IntegralRepository repository, String v, String packageName, String qid, boolean async, int mask, Object marker) {
      // async is the fourth parameter, so its default bit is 1 << 3 = 8.
      if ((mask & 8) != 0) {
         async = false;
      }

      return repository.unavailableTaskDesc(v, packageName, qid, async);
   }

   @NonNull2
   public final Pair<String, String> withdraw(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, @NonNull2 String money, @NonNull2 String cinstId, boolean async) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      RuntimeChecks.checkParameterNotNull(money, "money");
      RuntimeChecks.checkParameterNotNull(cinstId, "cinstId");
      // Without a stored access token nothing is sent and ("", "") is returned.
      UserToken userToken = UserManager.INSTANCE.getSession().getUserToken();
      if (userToken != null) {
         String accessToken = userToken.getAccess_token();
         if (accessToken != null) {
            Pair result = ZhttpIntegral.INSTANCE.applyWithdraw(v, packageName, qid, accessToken, money, cinstId);
            // With async true the first response is returned untouched. The retry below passes
            // true, so it happens at most once.
            if (async) {
               return result;
            }

            if (result.getSecond() == null) {
               // On an unauthorized response the token is refreshed and the call retried once
               if (result.getSecond() != null || RuntimeChecks.areEqual(result.getFirst(), "401")) {
                  // If the refresh reports failure, its second value takes the place of the code
                  // in the returned pair.
                  Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, accessToken);
                  return (Boolean)refreshResult.getFirst() ? this.withdraw(v, packageName, qid, money, cinstId, true) : new Pair(refreshResult.getSecond(), result.getSecond());
               }

               return result;
            }

            return result;
         }
      }

      return new Pair("", "");
   }

   // Applies the default argument values selected by the bit mask
   public static Pair withdraw$default(IntegralRepository repository, String v, String packageName, String qid, String money, String cinstId, boolean async, int mask, Object marker) {
      // async is the sixth parameter, so its default bit is 1 << 5 = 32.
      if ((mask & 32) != 0) {
         async = false;
      }

      return repository.withdraw(v, packageName, qid, money, cinstId, async);
   }

   @NonNull2
   public final Pair<String, String> pullDataBatch(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, @NonNull2 String key, @NonNull2 String cursor, @NonNull2 String token, boolean async) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      RuntimeChecks.checkParameterNotNull(key, "key");
      RuntimeChecks.checkParameterNotNull(cursor, "cursor");
      RuntimeChecks.checkParameterNotNull(token, "token");
      // An empty token skips the request and returns ("", ""). pullData and pushData do the same.
      if (token.length() == 0) {
         return new Pair("", "");
      } else {
         Pair result = ZhttpIntegral.INSTANCE.pullDataBatchSync(v, packageName, qid, token, key, cursor);
         // With async true the first response is returned untouched. The retry passes true, so
         // recursion stops after one extra attempt.
         if (async) {
            return result;
         } else if (result.getSecond() == null) {
            if (result.getSecond() != null || RuntimeChecks.areEqual(result.getFirst(), "401")) {
               Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, token);
               // The retry reuses the token argument, not a token read from the session.
               return (Boolean)refreshResult.getFirst() ? this.pullDataBatch(v, packageName, qid, key, cursor, token, true) : new Pair(refreshResult.getSecond(), result.getSecond());
            } else {
               return result;
            }
         } else {
            return result;
         }
      }
   }

   // Applies the default argument values selected by the bit mask
   public static Pair pullDataBatch$default(IntegralRepository repository, String v, String packageName, String qid, String key, String cursor, String token, boolean async, int mask, Object marker) {
      // async is the seventh parameter, so its default bit is 1 << 6 = 64.
      if ((mask & 64) != 0) {
         async = false;
      }

      return repository.pullDataBatch(v, packageName, qid, key, cursor, token, async);
   }

   @NonNull2
   public final Pair<String, String> pullData(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, @NonNull2 String currentVersion, @NonNull2 List<String> excludeKeys, @NonNull2 String token, boolean async) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      RuntimeChecks.checkParameterNotNull(currentVersion, "currentVersion");
      RuntimeChecks.checkParameterNotNull(excludeKeys, "excludeKeys");
      RuntimeChecks.checkParameterNotNull(token, "token");
      if (token.length() == 0) {
         return new Pair("", "");
      } else {
         Pair result = ZhttpIntegral.INSTANCE.pullDataSync(v, packageName, qid, token, excludeKeys, currentVersion);
         if (async) {
            return result;
         } else if (result.getSecond() == null) {
            if (result.getSecond() != null || RuntimeChecks.areEqual(result.getFirst(), "401")) {
               Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, token);
               return (Boolean)refreshResult.getFirst() ? this.pullData(v, packageName, qid, currentVersion, excludeKeys, token, true) : new Pair(refreshResult.getSecond(), result.getSecond());
            } else {
               return result;
            }
         } else {
            return result;
         }
      }
   }

   // Applies the default argument values selected by the bit mask
   public static Pair pullData$default(IntegralRepository repository, String v, String packageName, String qid, String currentVersion, List excludeKeys, String token, boolean async, int mask, Object marker) {
      // Same layout as pullDataBatch$default: bit 64 is async, the seventh parameter.
      if ((mask & 64) != 0) {
         async = false;
      }

      return repository.pullData(v, packageName, qid, currentVersion, excludeKeys, token, async);
   }

   @NonNull2
   public final Pair<String, String> pushData(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, @NonNull2 String pushContent, @NonNull2 String currentVersion, @NonNull2 String token, boolean async) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      RuntimeChecks.checkParameterNotNull(pushContent, "pushContent");
      RuntimeChecks.checkParameterNotNull(currentVersion, "currentVersion");
      RuntimeChecks.checkParameterNotNull(token, "token");
      if (token.length() == 0) {
         return new Pair("", "");
      } else {
         Pair result = ZhttpIntegral.INSTANCE.pushDataSync(v, packageName, qid, token, pushContent, currentVersion);
         if (async) {
            return result;
         } else if (result.getSecond() == null) {
            if (result.getSecond() != null || RuntimeChecks.areEqual(result.getFirst(), "401")) {
               Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, token);
               return (Boolean)refreshResult.getFirst() ? this.pushData(v, packageName, qid, pushContent, currentVersion, token, true) : new Pair(refreshResult.getSecond(), result.getSecond());
            } else {
               return result;
            }
         } else {
            return result;
         }
      }
   }

   // Applies the default argument values selected by the bit mask
   public static Pair pushData$default(IntegralRepository repository, String v, String packageName, String qid, String pushContent, String currentVersion, String token, boolean async, int mask, Object marker) {
      // Bit 64 again selects async, the seventh parameter.
      if ((mask & 64) != 0) {
         async = false;
      }

      return repository.pushData(v, packageName, qid, pushContent, currentVersion, token, async);
   }

   /**
    * Unlike the data calls, success is the Boolean first value and the error code is the second.
    */
   @NonNull2
   public final Pair<Boolean, String> updatePushRemind(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, @NonNull2 String addTime, int remindType, @NonNull2 String action, @Nullable2 List<UserRemindBean> remindList, boolean async) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      RuntimeChecks.checkParameterNotNull(addTime, "addTime");
      RuntimeChecks.checkParameterNotNull(action, "action");
      UserToken userToken = UserManager.INSTANCE.getSession().getUserToken();
      if (userToken != null) {
         String accessToken = userToken.getAccess_token();
         if (accessToken != null) {
            Pair result = ZhttpIntegral.INSTANCE.updatePushRemind(v, packageName, qid, addTime, remindType, accessToken, action, remindList);
            if (async) {
               return result;
            }

            // A true first value means success and returns at once, with no refresh.
            if ((Boolean)result.getFirst()) {
               return result;
            }

            if ((Boolean)result.getFirst() || RuntimeChecks.areEqual(result.getSecond(), "401")) {
               Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, accessToken);
               // A failed refresh returns false with the original error code.
               return (Boolean)refreshResult.getFirst() ? this.updatePushRemind(v, packageName, qid, addTime, remindType, action, remindList, true) : new Pair(false, result.getSecond());
            }

            return result;
         }
      }

      // A missing token or access token gives (false, "") without a request.
      return new Pair(false, "");
   }

   // Applies the default argument values selected by the bit mask
   public static Pair updatePushRemind$default(IntegralRepository repository, String v, String packageName, String qid, String addTime, int remindType, String action, List remindList, boolean async, int mask, Object marker) {
      // remindType is the fifth parameter (bit 16, default 0). async is the eighth (bit 128).
      if ((mask & 16) != 0) {
         remindType = 0;
      }

      if ((mask & 128) != 0) {
         async = false;
      }

      return repository.updatePushRemind(v, packageName, qid, addTime, remindType, action, remindList, async);
   }

   @NonNull2
   public final Pair<Boolean, String> uploadScheduleImages(@NonNull2 String v, @NonNull2 String packageName, @NonNull2 String qid, @NonNull2 List<String> picPaths) {
      RuntimeChecks.checkParameterNotNull(v, "v");
      RuntimeChecks.checkParameterNotNull(packageName, "packageName");
      RuntimeChecks.checkParameterNotNull(qid, "qid");
      RuntimeChecks.checkParameterNotNull(picPaths, "picPaths");
      AlarmRefresher.INSTANCE.refresh();
      UserToken userToken = UserManager.INSTANCE.getSession().getUserToken();
      String accessToken;
      // A missing token does not stop the upload. An empty token is sent instead.
      if (userToken == null || (accessToken = userToken.getAccess_token()) == null) {
         accessToken = "";
      }

      Pair<String, String> result = ZhttpIntegral.INSTANCE.uploadScheduleImg(v, packageName, qid, accessToken, picPaths);
      // A non-null second value is reported as success, together with that value.
      if (result.getSecond() != null) {
         RuntimeChecks.checkNotNull(result.getSecond());
         return new Pair<>(true, result.getSecond());
      }

      RuntimeChecks.checkNotNull(result.getSecond());
      return new Pair<>(false, result.getSecond());
   }

   public static final class Companion {
      /**
       * The marker is ignored, and both constructors build the same empty object.
       */
      public Companion(ConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
