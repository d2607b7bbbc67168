/*
 * Holds the app's network endpoint strings as compile-time constants. The nested Companion offers
 * getters for only two of them, so code needing the rest reads the static fields directly.
 */
package com.calsavik.calendartime.data;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

/**
 *  配置一些链接
 */
@StabilityInferred(parameters = 0)
public final class HTTP_CONSTANT {
   /**
    * The single %s is a format slot, so callers must fill it with String.format or similar before
    * using the URL; if left unfilled, the literal %s stays in the path.
    */
   @NonNull
   public static final String CALLENDAR_HOLIDAY = "https://api.calendarapp.example/calendar/%s.html?clientid=YOUR_CLIENT_ID&v=1.5.1";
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
   public static final String URL_FEEDBACk = "http://m.feedbackhost.example/feedback";
   @NonNull
   public static final HTTP_CONSTANT.Companion Companion = new HTTP_CONSTANT.Companion((DefaultConstructorMarker)null);
   /**
    * Zero tells Compose's stability inference that the class is stable, matching the parameters =
    * 0 annotation above.
    */
   public static final int $stable = 0;

   /**
    * Only CALLENDAR_HOLIDAY and URL_FEEDBACk have getters here; every other endpoint must be read
    * from the outer static fields.
    */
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

      /**
       * The marker argument is ignored; it only gives this public constructor a signature distinct
       * from the private no-argument one.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
