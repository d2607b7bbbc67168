/*
 * Holds advertising identifiers, in groups prefixed admob, gdt and tt, as process-wide static
 * state reached through the INSTANCE getters and setters. When the class is first loaded, its
 * static initializer reads the splash, Daka, Jili and RwJili ids from Android string resources
 * through ZjzyApplication.Companion.getContext(), so that context must be available before any
 * member is touched. Those resource-backed ids are final. The gdt and tt app ids and the admob
 * app, Daka, Jili and RwJili ids start empty and change only through setters, while splashMode and
 * adCounter are plain ints shared by every caller.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;

@StabilityInferred(
   parameters = 0
)
public final class AdConfig {
   /**
    * The six *_EMPTY_ID fields are compile-time constants, so the compiler copies their values
    * into calling classes; changing them means recompiling those callers.
    */
   @NonNull
   public static final String ADMOB_EMPTY_ID = "";
   @NonNull
   public static final String GDT_EMPTY_ID = "";
   @NonNull
   public static final String GDT_EMPTY_ID_2 = "";
   @NonNull
   public static final String TT_EMPTY_ID = "";
   @NonNull
   public static final String TT_EMPTY_ID_2 = "";
   @NonNull
   public static final String TT_EMPTY_ID_3 = "";
   @NonNull
   public static final AdConfig INSTANCE = new AdConfig();
   @NonNull
   public static final String admobSplashId;
   @NonNull
   public static final String gdtSplashId;
   @NonNull
   public static String gdtAppId;
   @NonNull
   public static String ttAppId;
   @NonNull
   public static final String gdtDakaId;
   @NonNull
   public static final String gdtJiliId;
   @NonNull
   public static final String gdtRwJiliId;
   /**
    * Starts at 1; setSplashMode stores any int with no range check.
    */
   public static int splashMode = 1;
   /**
    * Has no initializer, so it starts at 0 by Java's default for static ints.
    */
   public static int adCounter;
   @NonNull
   public static final String ttSplashId;
   @NonNull
   public static String admobAppId;
   @NonNull
   public static String admobDakaId;
   @NonNull
   public static String admobJiliId;
   @NonNull
   public static String admobRwJiliId;
   @NonNull
   public static final String ttDakaId;
   @NonNull
   public static final String ttJiliId;
   @NonNull
   public static final String ttRwJiliId;
   public static final int adSlotCount = 8;

   static {
      // Runs once, at first use of the class. Each id goes through checkNotNullExpressionValue,
      // which throws NullPointerException if getString returned null; a throw here aborts class
      // initialization, and later uses of AdConfig then fail with NoClassDefFoundError.
      ZjzyApplication.Companion companion = ZjzyApplication.Companion;
      String value = companion.getContext().getString(R.string.admob_splash);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      admobSplashId = value;
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.gdt_splash);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      gdtSplashId = value;
      // The gdt and tt app ids are not read from resources; they stay empty until setGdtAppId or
      // setTtAppId is called.
      gdtAppId = "";
      ttAppId = "";
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.gdt_daka);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      gdtDakaId = value;
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.gdt_jili);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      gdtJiliId = value;
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.gdt_rwjili);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      gdtRwJiliId = value;
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.tt_splash);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      ttSplashId = value;
      // These admob ids likewise start empty and change only through their setters, unlike the
      // final admob splash id above.
      admobAppId = "";
      admobDakaId = "";
      admobJiliId = "";
      admobRwJiliId = "";
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.tt_daka);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      ttDakaId = value;
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.tt_jili);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      ttJiliId = value;
      companion = ZjzyApplication.Companion;
      value = companion.getContext().getString(R.string.tt_rwjili);
      Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
      ttRwJiliId = value;
   }

   /**
    * Getters are instance methods that only read the static fields, so a value set anywhere is
    * seen by all callers.
    */
   public final int getSplashMode() {
      return splashMode;
   }

   @NonNull
   public final String getTtAppId() {
      return ttAppId;
   }

   @NonNull
   public final String getGdtAppId() {
      return gdtAppId;
   }

   @NonNull
   public final String getGdtSplashId() {
      return gdtSplashId;
   }

   @NonNull
   public final String getAdmobSplashId() {
      return admobSplashId;
   }

   @NonNull
   public final String getGdtDakaId() {
      return gdtDakaId;
   }

   @NonNull
   public final String getGdtJiliId() {
      return gdtJiliId;
   }

   @NonNull
   public final String getGdtRwJiliId() {
      return gdtRwJiliId;
   }

   public final int getAdCounter() {
      return adCounter;
   }

   @NonNull
   public final String getAdmobRwJiliId() {
      return admobRwJiliId;
   }

   @NonNull
   public final String getAdmobDakaId() {
      return admobDakaId;
   }

   @NonNull
   public final String getAdmobJiliId() {
      return admobJiliId;
   }

   @NonNull
   public final String getAdmobAppId() {
      return admobAppId;
   }

   @NonNull
   public final String getTtSplashId() {
      return ttSplashId;
   }

   @NonNull
   public final String getTtDakaId() {
      return ttDakaId;
   }

   @NonNull
   public final String getTtJiliId() {
      return ttJiliId;
   }

   @NonNull
   public final String getTtRwJiliId() {
      return ttRwJiliId;
   }

   public final void setSplashMode(int value) {
      splashMode = value;
   }

   /**
    * checkNotNullParameter throws before the assignment when given null, so the field keeps a
    * non-null value; the same check guards every String setter here.
    */
   public final void setTtAppId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      ttAppId = value;
   }

   public final void setGdtAppId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      gdtAppId = value;
   }

   /**
    * Overwrites the shared counter with any value, negatives included; there is no increment
    * method, so counting means reading with getAdCounter and storing the new value.
    */
   public final void setAdCounter(int value) {
      adCounter = value;
   }

   public final void setAdmobRwJiliId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      admobRwJiliId = value;
   }

   public final void setAdmobDakaId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      admobDakaId = value;
   }

   public final void setAdmobJiliId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      admobJiliId = value;
   }

   public final void setAdmobAppId(@NonNull String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      admobAppId = value;
   }
}
