/*
 * Caches the device id and the task description state, reading them from stored user config on
 * first use. It also wraps ZhttpIntegral calls for withdrawals, data pull and push, push reminders
 * and schedule image upload. When async is false, the withdraw, pull, push and reminder calls
 * react to an unauthorized 401 response by asking ZhttpIntegral to refresh the user token; if that
 * succeeds, they call themselves again with async true, so the second response is returned with no
 * further retry. Those calls return empty or false pairs without a request when no token is
 * available. The static $default helpers fill in default arguments from a bit mask before
 * delegating.
 */
package com.calsavik.calendartime;

import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.TaskDescStateBean;
import com.app.modelintegral.data.bean.TaskInfoBean;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.app.modelintegral.data.bean.UserRemindBean;
import com.app.modelintegral.data.bean.UserToken;
import com.core.baselibrary.modle.UserConfigModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.List;
import kotlin.Pair;

public final class IntegralRepository {
   @NonNull
   public static final Companion Companion = new Companion(null);
   /**
    * Null until getTaskDescState loads a stored value or setTaskDescState assigns one. A failed
    * load stores nothing, so the lookup repeats on the next call.
    */
   @Nullable
   public TaskDescStateBean cachedTaskDescState;
   /**
    * Blank means not loaded. getDeviceId fills it from the device_id config entry on the first
    * non-blank read.
    */
   @NonNull
   public String cachedDeviceId = "";
   /**
    * The methods below use string literals with the same values as these constants rather than the
    * constants themselves, so editing a constant here does not change their behavior.
    */
   @NonNull
   public static final String FIRST_TARGET_CARD_KEY = "first_target_card";
   @NonNull
   public static final String TASK_STATUS_KEY = "task_status";
   @NonNull
   public static final String ACTIVE_STATE_KEY = "active_state";
   @NonNull
   public static final String DEVICE_ID_KEY = "device_id";
   @NonNull
   public static final String DAY_SHARE_TASK = "DayShare";
   @NonNull
   public static final String NOOB_INTEGRAL_TASK = "NoobIntegral";
   @NonNull
   public static final String CLOCK_IN_TASK = "ClockIn";
   @NonNull
   public static final String JOIN_ACTIVITY_TASK = "JoinActivity";
   @NonNull
   public static final String CHECKIN_TASK = "Checkin";
   @NonNull
   public static final String DOUBLE_CHECKIN_TASK = "DoubleCheckin";
   @NonNull
   public static final String WATCH_VIDEO_TASK = "WatchVideo";
   @NonNull
   public static final String FIRST_CASH_TASK = "FirstCash";
   @NonNull
   public static final String FIRST_LOGIN_TASK = "FirstLogin";
   @NonNull
   public static final String CODE_FORBIDDEN = "403";
   @NonNull
   public static final String CODE_UNAUTHORIZED = "401";
   @NonNull
   public static final String CODE_PAYMENT_REQUIRED = "402";
   @NonNull
   public static final String CODE_TOO_MANY_REQUESTS = "429";
   /**
    * Same value as CODE_UNAUTHORIZED.
    */
   @NonNull
   public static final String CODE_UNAUTHORIZED_ALT = "401";

   @NonNull
   public final String getDeviceId() {
      // AlarmRefresher.refresh runs on every call, whether or not the cache is hit.
      AlarmRefresher.INSTANCE.refresh();
      String deviceId = this.cachedDeviceId;
      // On a blank cache, the device_id user config entry is read. A missing or blank entry
      // returns an empty string and leaves the cache blank, so the next call reads the config
      // again.
      if (deviceId == null || StringsKt.isBlank(deviceId)) {
         UserConfigModel model = AppContextHolder.INSTANCE.getUserConfig("device_id");
         String content = model != null ? model.getContent() : null;
         if (content == null || StringsKt.isBlank(content)) {
            return "";
         }

         this.cachedDeviceId = content;
      }

      return this.cachedDeviceId;
   }

   /**
    * Overwrites only the in-memory cache, not user config. A blank value makes the next
    * getDeviceId fall back to the config entry.
    */
   public final void setDeviceId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.cachedDeviceId = value;
   }

   @Nullable
   public final TaskDescStateBean getTaskDescState() {
      AlarmRefresher.INSTANCE.refresh();
      // On a null cache, loads the current user and reads the config entry keyed by task_status
      // plus the user id, for example task_status42 for id 42. That entry's JSON is parsed into
      // the cache. A missing user, missing id or blank entry returns null without caching.
      if (this.cachedTaskDescState == null) {
         UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
         if (userInfo == null) {
            return null;
         }

         String userId = userInfo.getID();
         if (userId == null) {
            return null;
         }

         UserConfigModel model = AppContextHolder.INSTANCE.getUserConfig("task_status" + userId);
         String content = model != null ? model.getContent() : null;
         if (content == null || StringsKt.isBlank(content)) {
            return null;
         }

         this.cachedTaskDescState = TaskDescStateBean.Companion.parseJson(content);
      }

      return this.cachedTaskDescState;
   }

   public final void setTaskDescState(@Nullable TaskDescStateBean value) {
      this.cachedTaskDescState = value;
   }

   /**
    * True only for the union names NoobIntegral and DoubleCheckin. The comparison is exact and
    * case-sensitive, and a null union name gives false.
    */
   public final boolean isNoobOrDoubleCheckin(@NonNull TaskInfoBean task) {
      Intrinsics.checkNotNullParameter(task, "task");
      String unionName = task.getUnionName();
      return Intrinsics.areEqual(unionName, "NoobIntegral") || Intrinsics.areEqual(unionName, "DoubleCheckin");
   }

   public final boolean shouldShowFirstTarget(@NonNull String v, @NonNull String packageName, @NonNull String qid) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      // No first_target_card entry means the card is shown.
      UserConfigModel model = AppContextHolder.INSTANCE.getUserConfig("first_target_card");
      boolean show = true;
      if (model == null) {
         return true;
      }

      String content = model.getContent();
      // Stored content must be non-null, or checkNotNull throws. Boolean.parseBoolean accepts only
      // true in any letter case, so any other content leaves show as true.
      Intrinsics.checkNotNull(content);
      if (Boolean.parseBoolean(content)) {
         Long time = model.getTime();
         // An entry whose content is true must carry a time; a null time throws here.
         Intrinsics.checkNotNull(time);
         // Not shown again on the same day it was saved
         if (DateUtils.isSameDay(new Date(time), NetworkUtils.getServerDate())) {
            show = false;
         }
      }

      return show;
   }

   public final void saveFirstTargetCard(boolean isSave) {
      // Always stores content true stamped with the current server time, so a later
      // shouldShowFirstTarget reading this entry returns false on the same server day. isSave only
      // sets the fourth field: 1 for true, 0 for false.
      UserConfigModel model = new UserConfigModel("first_target_card", "true", Long.valueOf(NetworkUtils.getServerDate().getTime()), Integer.valueOf(isSave ? 1 : 0));
      AppContextHolder.INSTANCE.saveUserConfig(model);
   }

   /** this interface unavailable */
   @Deprecated
   @NonNull
   public final Pair<String, TaskDescStateBean> unavailableTaskDesc(@NonNull String v, @NonNull String packageName, @NonNull String qid, boolean async) {
      // Makes no request; after the null checks it always returns an empty string paired with
      // null.
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      return new Pair("", (TaskDescStateBean)null);
   }

   // Applies the default argument values selected by the bit mask
   public static Pair unavailableTaskDesc$default(IntegralRepository repository, String v, String packageName, String qid, boolean async, int mask, Object marker) {
      // Bit 8 is the fourth parameter, async (1 << 3); when set, async defaults to false.
      if ((mask & 8) != 0) {
         async = false;
      }

      return repository.unavailableTaskDesc(v, packageName, qid, async);
   }

   @NonNull
   public final Pair<String, String> withdraw(@NonNull String v, @NonNull String packageName, @NonNull String qid, @NonNull String money, @NonNull String cinstId, boolean async) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      Intrinsics.checkNotNullParameter(money, "money");
      Intrinsics.checkNotNullParameter(cinstId, "cinstId");
      // The access token is read from the API service's stored user token. Without one, the result
      // is a pair of empty strings and no request is made.
      UserToken userToken = UserManager.INSTANCE.getApiService().getUserToken();
      if (userToken != null) {
         String accessToken = userToken.getAccess_token();
         if (accessToken != null) {
            Pair result = ZhttpIntegral.INSTANCE.applyWithdraw(v, packageName, qid, accessToken, money, cinstId);
            // With async true the first response is returned as is, which is also what stops the
            // retry below from retrying again.
            if (async) {
               return result;
            }

            // Inside this branch the second element is null, so the refresh path runs exactly when
            // the first element is 401, for example ("401", null). Any other code comes back
            // unchanged.
            if (result.getSecond() == null) {
               // On an unauthorized response the token is refreshed and the call retried once
               if (result.getSecond() != null || Intrinsics.areEqual(result.getFirst(), "401")) {
                  Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, accessToken);
                  // On refresh success the withdrawal repeats with async true and reads the stored
                  // user token again. On failure the result pairs the refresh's second element
                  // with the original second, which is null here.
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
      // Bit 32 is the sixth parameter, async (1 << 5).
      if ((mask & 32) != 0) {
         async = false;
      }

      return repository.withdraw(v, packageName, qid, money, cinstId, async);
   }

   @NonNull
   public final Pair<String, String> pullDataBatch(@NonNull String v, @NonNull String packageName, @NonNull String qid, @NonNull String key, @NonNull String cursor, @NonNull String token, boolean async) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      Intrinsics.checkNotNullParameter(token, "token");
      // An empty token returns ("", "") without calling the server; unlike withdraw, the token
      // comes from the caller.
      if (token.length() == 0) {
         return new Pair("", "");
      } else {
         // ZhttpIntegral receives the token before key and cursor, an order different from this
         // method's parameters.
         Pair result = ZhttpIntegral.INSTANCE.pullDataBatchSync(v, packageName, qid, token, key, cursor);
         if (async) {
            return result;
         } else if (result.getSecond() == null) {
            // As in withdraw, a null second element with first element 401 triggers one token
            // refresh and a retry with async true. The retry reuses the token argument passed in.
            if (result.getSecond() != null || Intrinsics.areEqual(result.getFirst(), "401")) {
               Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, token);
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
      // Bit 64 is the seventh parameter, async (1 << 6).
      if ((mask & 64) != 0) {
         async = false;
      }

      return repository.pullDataBatch(v, packageName, qid, key, cursor, token, async);
   }

   @NonNull
   public final Pair<String, String> pullData(@NonNull String v, @NonNull String packageName, @NonNull String qid, @NonNull String currentVersion, @NonNull List<String> excludeKeys, @NonNull String token, boolean async) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
      Intrinsics.checkNotNullParameter(excludeKeys, "excludeKeys");
      Intrinsics.checkNotNullParameter(token, "token");
      // Same empty-token guard and 401 refresh-and-retry rule as pullDataBatch.
      if (token.length() == 0) {
         return new Pair("", "");
      } else {
         // ZhttpIntegral receives token, excludeKeys, then currentVersion.
         Pair result = ZhttpIntegral.INSTANCE.pullDataSync(v, packageName, qid, token, excludeKeys, currentVersion);
         if (async) {
            return result;
         } else if (result.getSecond() == null) {
            if (result.getSecond() != null || Intrinsics.areEqual(result.getFirst(), "401")) {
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
      // Bit 64 again marks async, the seventh parameter here.
      if ((mask & 64) != 0) {
         async = false;
      }

      return repository.pullData(v, packageName, qid, currentVersion, excludeKeys, token, async);
   }

   @NonNull
   public final Pair<String, String> pushData(@NonNull String v, @NonNull String packageName, @NonNull String qid, @NonNull String pushContent, @NonNull String currentVersion, @NonNull String token, boolean async) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      Intrinsics.checkNotNullParameter(pushContent, "pushContent");
      Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
      Intrinsics.checkNotNullParameter(token, "token");
      if (token.length() == 0) {
         return new Pair("", "");
      } else {
         // pushContent and currentVersion are forwarded after the token; failure and retry
         // handling match pullData.
         Pair result = ZhttpIntegral.INSTANCE.pushDataSync(v, packageName, qid, token, pushContent, currentVersion);
         if (async) {
            return result;
         } else if (result.getSecond() == null) {
            if (result.getSecond() != null || Intrinsics.areEqual(result.getFirst(), "401")) {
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
      // Bit 64 marks async, the seventh parameter.
      if ((mask & 64) != 0) {
         async = false;
      }

      return repository.pushData(v, packageName, qid, pushContent, currentVersion, token, async);
   }

   @NonNull
   public final Pair<Boolean, String> updatePushRemind(@NonNull String v, @NonNull String packageName, @NonNull String qid, @NonNull String addTime, int remindType, @NonNull String action, @Nullable List<UserRemindBean> remindList, boolean async) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      Intrinsics.checkNotNullParameter(addTime, "addTime");
      Intrinsics.checkNotNullParameter(action, "action");
      // Without a stored access token the result is (false, "") and no request is made.
      UserToken userToken = UserManager.INSTANCE.getApiService().getUserToken();
      if (userToken != null) {
         String accessToken = userToken.getAccess_token();
         if (accessToken != null) {
            Pair result = ZhttpIntegral.INSTANCE.updatePushRemind(v, packageName, qid, addTime, remindType, accessToken, action, remindList);
            if (async) {
               return result;
            }

            // Here the first element is a success flag, and true returns at once.
            if ((Boolean)result.getFirst()) {
               return result;
            }

            // The flag is false at this point, so only a second element of 401 triggers the
            // refresh and one retry with async true. A failed refresh yields (false, original
            // second).
            if ((Boolean)result.getFirst() || Intrinsics.areEqual(result.getSecond(), "401")) {
               Pair refreshResult = ZhttpIntegral.INSTANCE.refreshUserToken(v, packageName, qid, accessToken);
               return (Boolean)refreshResult.getFirst() ? this.updatePushRemind(v, packageName, qid, addTime, remindType, action, remindList, true) : new Pair(false, result.getSecond());
            }

            return result;
         }
      }

      return new Pair(false, "");
   }

   // Applies the default argument values selected by the bit mask
   public static Pair updatePushRemind$default(IntegralRepository repository, String v, String packageName, String qid, String addTime, int remindType, String action, List remindList, boolean async, int mask, Object marker) {
      // Bit 16 is the fifth parameter, remindType (1 << 4), defaulting to 0; bit 128 is the
      // eighth, async (1 << 7). A mask of 144 applies both defaults.
      if ((mask & 16) != 0) {
         remindType = 0;
      }

      if ((mask & 128) != 0) {
         async = false;
      }

      return repository.updatePushRemind(v, packageName, qid, addTime, remindType, action, remindList, async);
   }

   @NonNull
   public final Pair<Boolean, String> uploadScheduleImages(@NonNull String v, @NonNull String packageName, @NonNull String qid, @NonNull List<String> picPaths) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(qid, "qid");
      Intrinsics.checkNotNullParameter(picPaths, "picPaths");
      AlarmRefresher.INSTANCE.refresh();
      UserToken userToken = UserManager.INSTANCE.getApiService().getUserToken();
      String accessToken;
      // A missing user token or access token becomes an empty string, and the upload is still
      // attempted; this call has no 401 retry.
      if (userToken == null || (accessToken = userToken.getAccess_token()) == null) {
         accessToken = "";
      }

      Pair<String, String> result = ZhttpIntegral.INSTANCE.uploadScheduleImg(v, packageName, qid, accessToken, picPaths);
      // Success is judged only by a non-null second element, returned as (true, second). Otherwise
      // the result is (false, "") and the first element is dropped.
      if (result.getSecond() != null) {
         Intrinsics.checkNotNull(result.getSecond());
         return new Pair<>(true, result.getSecond());
      }

      return new Pair<>(false, "");
   }

   /**
    * Holds no members. The constructor taking DefaultConstructorMarker delegates to the
    * no-argument one, which is how the static Companion field is built with a null marker.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
