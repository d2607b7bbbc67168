package com.app.modelintegral.data;

import kotlin.Deprecated;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.RomUtils;

import java.util.Locale;

public final class HTTP_CONSTANTS {
   @NonNull
   public static final String URL_LOGIN_SEND_SMS = "https://auth.vendor.example/api/Token/SmsCode";
   @NonNull
   public static final String URL_TOKEN_LOGIN = "https://auth.vendor.example/api/token/Login";
   @NonNull
   public static final String URL_BIND_THIRD = "https://auth.vendor.example/api/WnlToken/BindThirdUser";
   @NonNull
   public static final String URL_GET_USER_ACTION_RECORD = "https://gateway.vendor.example/time-data-sync/sync/pullOperation";
   @NonNull
   public static final String URL_REFRESH_TOKEN = "https://auth.vendor.example/api/Token";
   @NonNull
   public static final String URL_USER_LOGIN = "https://integral2.vendor.example/v2/UserLogin";
   @NonNull
   public static final String KICKOUT_ORTHER = "https://integral2.vendor.example/v2/User/compelLogout";
   @NonNull
   public static final String URL_SEND_SMS = "https://integral2.vendor.example/User/smscode";
   @NonNull
   public static final String LOGOUT_URL = "https://integral2.vendor.example/v2/User/logout";
   @NonNull
   public static final String URL_UPLOAD_APPVERSION_INFO = "https://integral2.vendor.example/v2/User/UpdateUserDevice";
   @NonNull
   public static final String URL_Email_Login = "https://integral2.vendor.example/v2/EmailLogin";
   @NonNull
   public static final String URL_INTERNATION_LOGIN = "https://integral2.vendor.example/v2/GFRegisterAndLogin";
   @NonNull
   public static final String URL_EXTENSIONINFO = "https://integral2.vendor.example/User/ExtensionInfo";
   @NonNull
   public static final String URL_JOIN_NEWYEAR_ACT = "https://integral2.vendor.example/User/UpdateNewYearAct";
   @NonNull
   public static final String URL_USER_INFO = "https://integral2.vendor.example/v2/User";
   @NonNull
   public static final String URL_ACCOUNT_BIND = "https://integral2.vendor.example/v2/AccountBinding";
   @NonNull
   public static final String URL_CLOSE_ACOUNT = "https://integral2.vendor.example/v2/User/CloseUser";
   @NonNull
   public static final String URL_UPDATE_USER_INFO = "https://integral2.vendor.example/v2/User/updateUserGuidance";
   @NonNull
   public static final String URL_UPDATE_USER_DATA = "https://integral2.vendor.example/v2/User/UpdateUserData";
   @NonNull
   public static final String URL_Verify_Email = "https://integral2.vendor.example/v2/VerifyEmail";
   @NonNull
   public static final String URL_EmailVerificationCode = "https://integral2.vendor.example/v2/EmailVerificationCode";
   @NonNull
   public static final String URL_Verify_Email_Code = "https://integral2.vendor.example/v2/VerifyEmailVerificationCode";
   @NonNull
   public static final String URL_ADTRACKPUSH = "https://analysis.vendor.example/api/adTrackPush/pushTrackData";
   @NonNull
   public static final String URL_GET_AGREEMENT_INFO_VISITOR = "https://integral2.vendor.example/ThirdPay/GetVisitorAgreementInfo";
   @NonNull
   public static final String URL_GET_AB_PROGRESS85 = "https://gateway.vendor.example/analysis-view/activityData/userQueryParticipateProgress85";
   @NonNull
   public static final String URL_DATA_REPORT = "https://gateway.vendor.example/analysis-view/dataReport/price";
   @NonNull
   public static final String URL_AB_TAG = "https://gateway.vendor.example/analysis-view/dataReport/tags";
   @NonNull
   public static final String URL_HONOR_GET_TRACK = "https://integral2.vendor.example/vpush/adTrack/honorTrack";
   @NonNull
   public static final String URL_GET_AGREEMENT_INF = "https://integral2.vendor.example/ThirdPay/GetAgreementInfo";
   @NonNull
   public static final String URL_PUSH_RECEIPT = "https://integral2.vendor.example/ThirdPay/PushVisitorReceipt";
   @NonNull
   public static final String URL_PUSH_USERRECEIPT = "https://integral2.vendor.example/ThirdPay/PushUserReceipt";
   @NonNull
   public static final String URL_GET_ORDER_STATUS = "https://integral2.vendor.example/ThirdPay/GetOrderStatus";
   @NonNull
   public static final String URL_CREATE_ORDER = "https://integral2.vendor.example/ThirdPay/ThirdPayOrder";
   @NonNull
   public static final String URL_CANCLE_AGREEMENT = "https://integral2.vendor.example/ThirdPay/CancelAgreement";
   @NonNull
   public static final String URL_BIND_WX = "https://integral2.vendor.example/User/BindPayInfo";
   @NonNull
   public static final String URL_BIND_MOBILE = "https://integral2.vendor.example/User/BindMobile";
   @NonNull
   public static final String URL_TASK_STATUS = "https://integral2.vendor.example/Integral/GetTaskStatus";
   @NonNull
   public static final String URL_APPLY_WITHDRAW = "https://integral2.vendor.example/CashFlow/ApplyForWechat";
   @NonNull
   public static final String URL_GET_PRICE = "https://campaign.vendor.example/feedback/getPrice";
   @NonNull
   public static final String URL_REPORT_GOOGLE_PAY_INFO = "https://integral2.vendor.example/googlepay/checkOrder";
   @NonNull
   public static final String URL_USER_REPORT_LIFE_START = "https://integral2.vendor.example/User/UpdateDiscountDate";
   @NonNull
   public static final String URL_UPDATE_USER_GUIDANCE = "https://integral2.vendor.example/v2/User/AppGuidanceConfig";
   @NonNull
   public static final String URL_POMODORO_MUSIC = "http://f.vendor.example/sgmusic/";
   @NonNull
   public static final String URL_USER_UPDATE_PHOTO = "https://integral2.vendor.example/User/UpdatePhoto";
   @NonNull
   public static final String URL_USER_UPDATE_NICK = "https://integral2.vendor.example/User/UpdateNickName";
   @NonNull
   public static final String URL_GET_STS_TOKEN = "https://mix2.vendor.example/DataSync/GetStsToken";
   @NonNull
   public static final String URL_SEND_EMAIL = "https://mix2.vendor.example/DataSync/SendEmail";
   @NonNull
   public static final String URL_GET_SG_RESOURCES_AND_USE = "https://gateway.vendor.example/vpush/Resource/getSgResourcesAndUse";
   @NonNull
   public static final String URL_SUBMIT_DEVICE_EVENT = "https://integral2.vendor.example/v2/Ads/deviceEvent";
   @NonNull
   public static final String URL_INVITE_USER_INFO = "https://mix2.vendor.example/UserRelation/GetInviteInfo";
   @NonNull
   public static final String URL_INVITE_JOIN = "https://mix2.vendor.example/UserRelation/JoinInvite";
   @NonNull
   public static final String URL_INVITE_LINK = "https://mix2.vendor.example/UserRelation/GetInviteLink";
   @NonNull
   public static final String URL_INVITEINFO = "https://integral2.vendor.example/vpush/inviteInfo";
   @NonNull
   public static final String URL_DEVICE_TOKEN = "https://mix2.vendor.example/PushToken/ReportPushToken";
   @NonNull
   public static final String URL_REPORT_MESSAGE = "https://integral2.vendor.example/v3/report";
   @NonNull
   public static final String URL_FEEDBACK_TERM = "https://gateway.vendor.example/api-center/ai/timetable/feedback";
   @NonNull
   public static final String URL_PARSE_TERM = "https://gateway.vendor.example/api-center/ai/timetable/recognize";
   @NonNull
   public static final String URL_AI_SCHEDULE_FEEDBACK = "https://gateway.vendor.example/api-center/ai/schedule/feedback";
   @NonNull
   public static final String URL_AI_SCHEDULE_RECOGNIZE = "https://gateway.vendor.example/api-center/ai/schedule/recognize";
   @NonNull
   public static final String UPLOAD_SCHEDULE_IMG = "https://mix2.vendor.example/DataSync/UploadMeidaFile";
   @NonNull
   public static final String URL_PUSH_MESSAGE = "https://integral2.vendor.example/v3/TpMessage";
   @NonNull
   public static final String URL_PUSH_MESSAGE_SWITCH = "https://integral2.vendor.example/v3/tpSwitch";
   @NonNull
   public static final String URL_PUSH_REMIND = "https://mix2.vendor.example/Remind/report";
   @NonNull
   public static final String URL_PUSH_EXCEPTION = "https://integral2.vendor.example/vpush/ExceptionMsg";
   @NonNull
   public static final String UPLOAD_VIP_PRICE_ASCRIBE = "https://integral2.vendor.example/v2/advertMsgReport";
   @NonNull
   public static final String Url_Theme = "https://integral2.vendor.example/vpush/apiCache/themeList";
   @NonNull
   public static final String Url_stickerList = "https://integral2.vendor.example/vpush/apiCache/stickerList";
   @NonNull
   public static final String Url_Buy_appClickPath = "https://integral2.vendor.example/vpush/apiCache/appClickPath";
   @NonNull
   public static final String Url_apiDataDesc = "https://integral2.vendor.example/vpush/apiCache/apiDataDesc";
   @NonNull
   public static final String SYNC_NEW_PULL = "https://gateway.vendor.example/time-data-sync/sync/pullData";
   @NonNull
   public static final String SYNC_NEW_PULL_BATCH = "https://gateway.vendor.example/time-data-sync/sync/batchFetch";
   @NonNull
   public static final String SYNC_URL_PUSH = "https://gateway.vendor.example/time-data-sync/sync/pushData";
   @NonNull
   public static final String SYNC_PULL_URL = "https://mix2.vendor.example/DataSync/list";
   @NonNull
   public static final String SYNC_URL_PULL = "https://mix2.vendor.example/DataSync/pulldata";
   @NonNull
   public static final String SYNC_PUSH_URL = "https://mix2.vendor.example/DataSync/async";
   @NonNull
   public static final String SYNC_URL_NEW = "https://mix2.vendor.example/DataSync/increasync";
   @NonNull
   public static final String SYNC_URL_PUSH_Old = "https://mix2.vendor.example/DataSync/pushdata";
   @NonNull
   public static final String EVENT_REPORT = "https://gateway.vendor.example/analysis-view/distinct/eventReport";
   @NonNull
   public static final HTTP_CONSTANTS INSTANCE = new HTTP_CONSTANTS();

   private HTTP_CONSTANTS() {
   }

   @NonNull
   public final String getProtocolUrl() {
      String result = Locale.getDefault().getLanguage();
      result = Intrinsics.areEqual(result, Locale.ENGLISH.getLanguage()) ? "http://privacy.vendor.example/zjsg/protocolEn.html" : (Intrinsics.areEqual(result, Locale.JAPAN.getLanguage()) ? "http://privacy.vendor.example/zjsg/protocolJp.html" : "http://privacy.vendor.example/zjsg/protocol.html");
      return result + "?channel=" + RomUtils.INSTANCE.getBrand();
   }

   @NonNull
   public final String getVipAgreement() {
      String result = Locale.getDefault().getLanguage();
      result = Intrinsics.areEqual(result, Locale.ENGLISH.getLanguage()) ? "http://sg.vendor.example/apptime/huiyuanen" : (Intrinsics.areEqual(result, Locale.JAPAN.getLanguage()) ? "http://sg.vendor.example/apptime/huiyuanjp" : "http://privacy.vendor.example/zjsg/memberprotocol.html");
      return result + "?channel=" + RomUtils.INSTANCE.getBrand();
   }

   @NonNull
   public final String getRENEWPROTOCOL() {
      String result = Locale.getDefault().getLanguage();
      result = Intrinsics.areEqual(result, Locale.ENGLISH.getLanguage()) ? "http://sg.vendor.example/apptime/zidongen" : (Intrinsics.areEqual(result, Locale.JAPAN.getLanguage()) ? "http://sg.vendor.example/apptime/zidongjp" : "http://privacy.vendor.example/zjsg/renewprotocol.html");
      return result + "?channel=" + RomUtils.INSTANCE.getBrand();
   }

   @NonNull
   public final String getAiPointsAgreement() {
      return "http://privacy.vendor.example/zjsg/ai-points-service-agreement.html";
   }

   @NonNull
   public final String getPrivacyUrl() {
      String result = Locale.getDefault().getLanguage();
      result = Intrinsics.areEqual(result, Locale.ENGLISH.getLanguage()) ? "http://privacy.vendor.example/zjsg/privacyEn.html" : (Intrinsics.areEqual(result, Locale.JAPAN.getLanguage()) ? "http://privacy.vendor.example/zjsg/privacyJp.html" : "http://privacy.vendor.example/zjsg/Privacy.html");
      return result + "?channel=" + RomUtils.INSTANCE.getBrand();
   }

   @NonNull
   public final String getDataCollection() {
      String result = Locale.getDefault().getLanguage();
      result = Intrinsics.areEqual(result, Locale.ENGLISH.getLanguage()) ? "http://privacy.vendor.example/zjsg/personal-information-collection-en.html" : (Intrinsics.areEqual(result, Locale.JAPAN.getLanguage()) ? "http://privacy.vendor.example/zjsg/personal-information-collection-jp.html" : "http://privacy.vendor.example/zjsg/personal-information-collection.html");
      return result;
   }

   @NonNull
   public final String getThirdPartySharing() {
      String result = Locale.getDefault().getLanguage();
      result = Intrinsics.areEqual(result, Locale.ENGLISH.getLanguage()) ? "http://privacy.vendor.example/zjsg/third_party_sharing_en.html" : (Intrinsics.areEqual(result, Locale.JAPAN.getLanguage()) ? "http://privacy.vendor.example/zjsg/third_party_sharing_jp.html" : "http://privacy.vendor.example/zjsg/third_party_sharing.html");
      return result;
   }

   @Deprecated(
      message = "上传下拉归一接口"
   )
   public static void getSYNC_URL_NEW$annotations() {
   }

   @Deprecated(
      message = "上传接口"
   )
   public static void getSYNC_PULL_URL$annotations() {
   }

   @Deprecated(
      message = "下拉接口"
   )
   public static void getSYNC_PUSH_URL$annotations() {
   }
}
