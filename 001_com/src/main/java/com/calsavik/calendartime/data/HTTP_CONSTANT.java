package com.calsavik.calendartime.data;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;
import androidx.annotation.NonNull;

/**
 *  配置一些链接
 */
@Metadata(
   mv = {1, 9, 0},
   k = 1,
   xi = 48,
   d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u0007\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004",
   d2 = {"Lcom/calsavik/calendartime/data/HTTP_CONSTANT;", "", "()V", "Companion", "app_release"}
)
@StabilityInferred(parameters = 0)
public final class HTTP_CONSTANT {
   @NonNull
   private static final String CALLENDAR_HOLIDAY = "https://api.calendarapp.example/calendar/%s.html?clientid=YOUR_CLIENT_ID&v=1.5.1";
   @NonNull
   public static final String URL_CONFIG_PARAMS = "https://api.calendarapp.example/AndroidApp/ConfigParam.html";
   @NonNull
   public static final String URL_CUSTOMER_SERVICE = "http://feedback.calendarapp.example/feedback-app";
   @NonNull
   public static final String URL_FEEDBACK_UNREAD = "http://feedback.calendarapp.example/api/feedback/unread";
   @NonNull
   public static final String URL_FEEDBACK_UNREAD_READ = "http://feedback.calendarapp.example/api/feedback/unread/read";
   @NonNull
   public static final String URL_TX_FEEDBACK = "https://txc.qq.com/products/YOUR_PRODUCT_ID";
   @NonNull
   public static final String URL_FEDDBACK_URL = "http://sg.calendarapp.example/content/FeedbackH5/feedback.html";
   @NonNull
   public static final String URL_VIP_EVENT = "https://api.calendarapp.example/section/adlist/20180704.html?v=5.6.1";
   @NonNull
   public static final String URL_NEW_GUIDE = "https://api.calendarapp.example/section/adlist/2022113015.html?v=1.0";
   @NonNull
   public static final String URL_VIP_TEST_B_EVENT = "https://api.calendarapp.example/section/adlist/20221220.html?v=1.0";
   @NonNull
   public static final String URL_MONTH_TAGS = "https://stickers.calendarapp.example/stickerlist/detail.json";
   @NonNull
   private static final String URL_FEEDBACk = "http://m.feedbackhost.example/feedback";
   @NonNull
   public static final HTTP_CONSTANT.Companion Companion = new HTTP_CONSTANT.Companion((DefaultConstructorMarker)null);
   public static final int $stable = 0;

   @Metadata(
      mv = {1, 9, 0},
      k = 1,
      xi = 48,
      d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000f\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u0006R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013",
      d2 = {"Lcom/calsavik/calendartime/data/HTTP_CONSTANT$Companion;", "", "()V", "CALLENDAR_HOLIDAY", "", "getCALLENDAR_HOLIDAY", "()Ljava/lang/String;", "URL_CONFIG_PARAMS", "URL_CUSTOMER_SERVICE", "URL_FEDDBACK_URL", "URL_FEEDBACK_UNREAD", "URL_FEEDBACK_UNREAD_READ", "URL_FEEDBACk", "getURL_FEEDBACk", "URL_MONTH_TAGS", "URL_NEW_GUIDE", "URL_TX_FEEDBACK", "URL_VIP_EVENT", "URL_VIP_TEST_B_EVENT", "app_release"}
   )
   public static final class Companion {
      @NonNull
      public final String getCALLENDAR_HOLIDAY() {
         return HTTP_CONSTANT.CALLENDAR_HOLIDAY;
      }

      @NonNull
      public final String getURL_FEEDBACk() {
         return HTTP_CONSTANT.URL_FEEDBACk;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
