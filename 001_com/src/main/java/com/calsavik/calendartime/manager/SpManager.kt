/*
 * Keeps the app's settings and small flags in one MMKV store opened in multi-process mode, and
 * exposes them as typed getters and setters over fixed string keys. Every public accessor goes
 * through the private getXValue readers or the setValue overloads. The readers catch and print any
 * exception and return a fallback, and the overloads put values straight into MMKV. A few values
 * are cached in private fields after the first read, and their setters update the cache and the
 * store together, so writing one of those keys by another route, such as a generic setter with the
 * same string, leaves the cache behind. Many setters also mirror the value into the system config
 * table and send an update broadcast when isUpdate is true. migrationSp carries old
 * SharedPreferences data into the store once.
 */
package com.calsavik.calendartime.manager

import android.content.Context
import android.content.SharedPreferences
import com.app.modelintegral.data.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import com.calsavik.calendartime.AdConfig
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.PayChannelHelper
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragment
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.utils.PayChannelType
import java.util.Date
import java.util.UUID
import org.json.JSONObject

/**
 * There is one instance per process. Its initializer runs on first access, opens the MMKV store
 * and builds KEY_DEF_NEW_BOTTOM, so MMKV must be initialized and MainActivity.tabTitle must be
 * callable before any SpManager member is touched.
 */
object SpManager {
    const val DEF_TARGET_MUSIC = "def_target_music" // 默认提醒铃声 目标
    const val DEF_SCHEDULE_MUSIC = "def_schedule_music" // 默认提醒铃声 日程
    const val DEF_HELPER_MUSIC = "def_helper_music" // 默认提醒铃声 小助手
    const val DEF_MUTE_MUSIC = "def_mute_music" // 默认静音
    const val DEF_ALLDAY_NOTIFY_TIME = "def_allday_notify_time" // 默认全天日程通知时间
    const val DEF_NEXT_DAY_NOTIFY_SCHEDULE = "def_next_day_notify_schedule" // 默认是否通知第二天的日程
    const val DEF_DAYS_SCHEDULE_NOTIFY_TIME = "def_days_schedule_notify_time" // 默认隔天日程通知时间
    const val DEF_VIBRATE_STATE = "def_vibrate_state" // 默认振动状态
    const val DEF_NOTIFY_LOCK_KEEP_SHOW_ON = "def_notify_lock_show"
    const val DEF_NOTIFY_CREATE_SCHEDULE = "def_notify_create_schedule" // 新建日程提醒
    const val DEF_NOTIFY_FOREFORUND_SERVICE = "def_notify_foreforund_service" // 常驻通知栏
    const val DEF_PUSH_RING_NAME = "def_push_ring_name" // 消息推送提示音
    const val DEF_SCHEDULETRIAL = 3
    /**
     * Read through getStartFirst, which defaults to true, and flipped to false by setStartFirst.
     * Changing this string makes every install report a first start again, because a value stored
     * under the old text is no longer read.
     */
    const val KEY_START_FOR_THE_FIRST_TIME = "key_start_for_the_first_time_6.6" // 是否初始化
    const val KEY_FACED_MODE = "key_faced_mode" // 月视图的展示
    const val KEY_CUR_APP_VERSION = "key_cur_app_version_key" // 当前版本
    const val KEY_NO_VIP_INVITE_NUM = "key_no_vip_invite_num"
    const val KEY_VIP_INVITE_NUM = "key_vip_invite_num"
    /**
     * This is the default key argument of setDefaultMusic and getDefaultMusic. The _HELPER and
     * _TARGET keys below can be passed in instead, and each holds its own ringtone name.
     */
    private const val KEY_DEFAULT_MUSIC = "key_default_music"
    const val KEY_DEFAULT_MUSIC_HELPER = "key_default_music_helper"
    const val KEY_DEFAULT_MUSIC_TARGET = "key_default_music_target"
    const val KEY_DEFAULT_PUTOFF = "key_default_putoff"
    private const val KEY_GDT_DA_KA = "gdt_da_ka_adid" //广点通 大卡id
    private const val KEY_GDT_DA_KA_WEIGHT = "gdt_da_ka_weight" // 广点通 大卡权重
    private const val KEY_GDT_SPLASH_ID = "gdt_splash_id" //广点通 开屏id
    private const val KEY_GDT_WEIGHT_SERVICE = "gdt_weight_service" //广点通 服务端权重
    private const val KEY_GDT_JI_LI_VIDEO = "gdt_ji_li_video" // 广点通 激励视频id
    private const val KEY_GDT_RW_JI_LI_VIDEO = "gdt_rw_jili_video" // 广点通 任务激励视频id
    private const val KEY_GDT_NATIVE_ID = "gdt_native_id" // 广点通 feed流id
    private const val KEY_GDT_INTERSTITIAL_ID = "gdt_interstitial_id" // 广点通 插屏广告ID
    private const val KEY_GDT_JI_LI_WEIGHT = "gdt_ji_li_video_weight" // 广点通 激励视频权重
    private const val KEY_TT_DA_KA = "toutiao_da_ka" //头条 大卡id
    private const val KEY_TT__DA_KA_WEIGHT = "toutiao_da_ka_weight" // 头条 大卡权重
    private const val KEY_TT_SPLASH_ID = "tt_splash_id" //头条 开屏id
    private const val KEY_TT_BANNER_ID = "tt_banner_id" //头条 Banner id
    private const val KEY_TT_INTERSTITIAL_ID = "tt_interstitial_id" //头条 插屏ID
    private const val KEY_TT_WEIGHT_SERVICE = "tt_weight_service" //头条 服务端权重
    private const val KEY_TT_JI_LI_VIDEO = "toutiao_jili_video" // 头条 激励视频id
    private const val KEY_TT_NATIVE_ID = "tt_native_id" // 头条 native id
    private const val KEY_TT_JI_LI_WEIGHT = "toutiao_jili_weight" // 头条 激励视频权重
    private const val KEY_TT_RW_JI_LI_VIDEO = "toutiao_rw_jili_video" // 头条 任务激励视频id
    private const val KEY_GOOGLE_WEIGHT_SERVICE = "google_weight_service" // 谷歌 服务端权重
    private const val KEY_GOOGLE_SPLASH_ID = "google_splash_id" //谷歌 开屏id
    private const val KEY_GOOGLE_INTERSTITIAL_ID = "google_interstitial_id" //谷歌插屏
    private const val KEY_INTERSTITIAL_SWITCH = "interstitial_switch" //插屏广告开关
    private const val KEY_NATIVE_SWITCH = "native_switch" //feed流广告开关
    private const val KEY_VIDEO_SORT_HINT = "video_sort_hint" // 视图筛选的提示
    private const val KEY_CALENDAR_START_DATE = "calendar_start_date"
    private const val KEY_MAX_SCHEDULE_MEDIA = "key_max_schedule_media" // 默认日程媒体数
    private const val KEY_SCHEDULE_CALENDAR_MODE = "schedule_calendar_mode" // 日程日历展示模式
    private const val KEY_CHOOSE_SCHEDULE_NUM = "choose_schedule_num"
    private const val KEY_CHOOSE_REPEAT_NUM = "choose_repeat_num"
    private const val KEY_BOTTOM_MAIN_INDEX = "bottom_main_index"
    private const val KEY_FONT_STYLE_INDEX = "key_font_style_index"
    private const val KEY_FONT_SIZE = "key_font_size"
    private const val KEY_MONTH_VIEW_BG = "key_month_view_bg"
    const val KEY_POMODORO_LIGHT_MODEL = "key_pomodoro_light_model" // 番茄钟 专注时灯光 是否开启
    const val KEY_TEMP_DEF_POMODORO_TIME = "key_temp_def_pomodoro_time" // 番茄钟 临时默认时间
    private const val KEY_LAST_SELECT_MONTH_BG = "last_select_month_bg"
    private const val KEY_PROGRESS_VIEW_TYPE = "key_progress_view_type"
    private const val KEY_SCHEDULE_VIEW_TYPE = "key_schedule_view_type"
    const val KEY_POMO_FULL_SCREEN = "key_pomo_full_screen" // 番茄钟 是否全屏
    const val KEY_POMO_FULL_SCREEN_THEME_INDEX = "key_pomo_full_screen_theme_index" // 番茄钟 全屏模式主题
    const val KEY_PODO_XUEBA_MODEL = "key_podo_xueba_model" // 番茄钟 学霸模式 是否开启
    private const val KEY_SPLASH_JSON = "splash_json"
    private const val KEY_TARGET_CHOOSE_LOGO_GUIDE = "target_choose_logo_guide" // 目标 选择头标 的引导
    private const val KEY_PROGRESS_MAIN_INDEX = "progress_main_index" // 月视图，年视图的状态
    const val KEY_BACK_SOCKET_KEEP = "key_back_socket_keep" // 后台保持websocket连接
    const val KEY_SHOW_NOTIFICATION_DAY = "key_show_notification_day"
    const val KEY_SHOW_OPEN_NF = "key_show_open_nf" // 提示开启通知权限
    const val KEY_AB_VIP_PRICE_AB_88 = "key_vip_price_ab_88" // 会员ab test
    const val KEY_NEW_APP_VERSION_CODE = "key_new_app_version_code"
    const val KEY_AB_REMOVE_LOGIN = "key_ab_remove_login" // 去掉登录
    const val KEY_NEW_ABTEST_STATE_LOGIN_PUSH = "key_abtest_login_push_testtype"
    const val KEY_ABC_VIP_ACTION = "key_action_test_abc"
    const val KEY_AB_ACT_CUTDOWN = "key_ab_act_cutdown"
    const val KEY_AB_CARTOON_THEME = "key_ab_cartoon_theme"
    const val KEY_AB_PAY_NOLOGIN = "key_pay_nologin"

    const val KEY_PUSH_TEST_AB = "key_push_test_ab" //推送 abtest
    const val KEY_PUSH_TEST_RESULT = "key_push_test_result"

    const val VIP_TRIAL_DAY = "vip_trial_day" //体验会员时间
    const val KEY_AUTO_BUY_VIP_TYPE = "key_auto_buy_vip_type"
    private const val KEY_ALIPAY_AGREEMENT_LEFT = "alipay_agreement_left"

    const val KEY_FIRST_SHOW_GUIDE_NOTIFICATION = "key_first_show_guide_notification"
    const val KEY_FIRST_SHOW_ANIM_LAUNCH = "key_first_show_anim_launch"
    const val KEY_LANGUAGE = "key_language"
    const val KEY_EXECUTOR_INFO = "key_executor_info"
    /**
     * This is both the MMKV id and the name of the legacy SharedPreferences file that migrationSp
     * imports. Changing it would lose access to the existing store and to the migration source at
     * the same time.
     */
    private const val SP_NAME = "calendarTime"
    /**
     * MULTI_PROCESS_MODE lets other processes of the app open the same store. The handle is
     * created when the object is first loaded and is shared by every accessor here.
     */
    private val mmkv = MMKV.mmkvWithID(SP_NAME, MMKV.MULTI_PROCESS_MODE)

    private const val KEY_ALIPAY_AGREEMENT_START_TIME = "alipay_agreement_start_time"

    /**
     * Null means the value has not been read yet. getScheduleNum fills it from the store once and
     * setScheduleNum keeps it in step, so later reads skip MMKV.
     */
    private var mSchduleNum: Int? = null //选高效直记记事的时候判断是选了单日程还是多日程
    /**
     * Same lazy-cache rule as mSchduleNum, serving getScheduleRepeatNum and setScheduleRepeatNum.
     */
    private var mScheduleRepeateNum: Int? = null
    /**
     * Holds the parsed form of the '|'-separated KEY_AMOUNT_LEVEL_ID string. It stays null while
     * nothing non-blank has been stored.
     */
    private var mAmountLevel: List<String>? = null
    /**
     * 0 also means "not loaded", so while the stored install time is 0 the store is read again on
     * every call.
     */
    private var mFirstInstallTime = 0L
    /**
     * Same 0-as-unloaded rule as mFirstInstallTime, for the last pomodoro add time.
     */
    private var mLastPomodoroAddTime = 0L
    /**
     * Null until getUncomingScanGuide first reads the flag; after that it mirrors the stored
     * value.
     */
    private var uncomingScanGuide: Boolean? = null
    /**
     * Public cache behind getTargetToPomodoroMigrate. Assigning it directly changes what the
     * getter returns without touching the stored flag.
     */
    var pomodoroMigrate: Boolean? = null

    const val KEY_LAST_LOGIN_INFO = "key_last_login_info"

    private const val KEY_PROGRESS_MONTH_VIEW_FILTER = "progress_month_view_filter"
    const val KEY_LOCAL_PAY_ORDER = "key_local_pay_order"
    const val KEY_LOCAL_ALI_TRADEID = "key_local_ali_tradeid"
    const val KEY_WAIT_VERIFY_ORDER = "key_wait_verify_order"
    const val KEY_WAIT_VERIFY_ORDER_EXTRA = "key_wait_verify_order_extra"
    const val KEY_ADSPARK_UPLOAD_PRECENT = "key_adspark_upload_precent"
    /**
     * Built once during object initialization from MainActivity.tabTitle, so a title that tabTitle
     * would return differently later is not reflected here. getBottomTabSetInfo builds its own
     * copy on every call instead.
     */
    private val KEY_DEF_NEW_BOTTOM =
        "[{\"typeStr\":\"RC\",\"titleStr\":\"${MainActivity.tabTitle("RC")}\",\"open\":1},{\"typeStr\":\"ST\"," +
                "\"titleStr\":\"${MainActivity.tabTitle("ST")}\",\"open\":1},{\"typeStr\":\"DK\",\"titleStr\":" +
                "\"${MainActivity.tabTitle("DK")}\",\"open\":1},{\"typeStr\":\"YY\",\"titleStr\":\"${MainActivity.tabTitle("YY")}\",\"open\":1}]"

    const val KEY_ABTEST_SCHEDULETRIAL = "key_abtest_scheduletrial"

    private const val KEY_UUID = "phone_uuid" // 本机uuid
    const val SOCKET_SIZE = "socket_size"
    const val PUSH_TOKEN = "push_token"

    private const val KEY_AI_FLOAT_BALL_ENABLED = "ai_float_ball_enabled"

    //微信推送
    private const val KEY_WECHAT_REMIND_SUCCESS = "wechat_remind_success"

    //学霸模式白名单应用
    const val KEY_XUEBA_WHITE_APP_PNAME = "key_xueba_white_app_pname"

    private const val KEY_ADD_QQ_NAME = "add_qq_name"
    private const val KEY_ADD_WX_NAME = "add_wx_name"

    const val NOTIFY_SCHEDULE = "notify_schedule"
    const val NOTIFY_TARGET = "notify_target"
    const val NOTIFY_HELPER = "notify_helper"
    const val NOTIFY_SYSTEM_CALENDAR = "notify_system_calendar"

    //是否今天显示首页添加按钮
    const val PROGRESSMAIN_SHOW_ADD_TIP = "progressmain_show_add_tip"

    private const val KEY_CLEAR_REMOTE_PUSH = "clear_remote_push"

    private const val KEY_CLEAR_OLD_CALENDAR_DATA = "key_clear_old_calendar_data"
    private const val KEY_CARD_CHALLENGE_CLOSE_TIME = "card_charrlenge_close_time"
    const val KEY_AB_WIDGET = "key_ab_widgettest"
    const val KEY_B_TEST_NUM = "key_b_widgettest_num"
    private const val KEY_FIRST_RED_BAG_HINT = "first_red_bag_hint"

    //周期性提醒
    const val KEY_CONTINUE_REMIND = "key_continue_remind"

    const val KEY_YEAR_END_SUMMARY = "key_year_end_summary"
    const val Key_New_THEME_6_4_7 = "key_new_theme_6_4_8_stick_icon"
    const val Key_New_THEME_Mine_6_4_7 = "key_new_theme_mine_6_4_8_stick_icon"
    const val firstBasicFunctionsGuide = "firstBasicFunctionsGuide"
    const val KEY_DEF_POMODORO_1 = "key_def_pomodoro_1"
    const val KEY_PATTERNLOCK = "KEY_PATTERNLOCK"//屏幕解锁密码
    private const val KEY_NEW_GUIDE = "new_guide_1"

    private const val KEY_THE_WIDGET_FIRST = "key_the_widget_first"
    const val KEY_THE_WIDGET_ID_LIST = "theWidgetIdList"

    const val KEY_CHANGE_ACCOUNT = "key_change_account"

    private const val KEY_INIT_SWITCH_PARAMS = "init_swtch_params"
    private const val KEY_INIT_ADD_SYSTEM_PARAMS = "key_init_add_system_params"
    private const val KEY_INIT_ADD_SYSTEM_PARAMS_1 = "key_init_add_system_params_1"
    private const val KEY_INIT_CALENDAR_ALARM = "init_calendar_alarm"
    private const val KEY_INIT_MONTH_SHOW_WEEK = "key_init_month_show_week"

    private const val KEY_DAILY_ATTENDANCE_AGREEMENT = "daily_attendance_ageement"
    private const val KEY_DAILY_ATTENDANCE_CARD_HINT = "daily_attendance_card_hint"

    // 设置 日签记录
    private const val KEY_DAILY_ATTENDANCE_MISS_RECORD = "daily_attendance_miss_record"

    private const val KEY_INIT_MEMONS_DATA = "init_memons_data"

    private const val KEY_UPDATE_TARGET_REPEATE_CONTENT = "update_target_repeate_content"

    private const val KEY_FIRST_INSTALL_TIME = "first_install_time"
    private const val KEY_INSTALL_USE_DAY = "install_use_day"

    // 首次请求权限
    private const val KEY_FIRST_REQUEST_PERMISSION = "first_request_permission"

    private const val KEY_INSERT_DEFAULT_LASTDAY = "insert_default_lastday"

    // 初始化默认的Tag
    private const val KEY_INSERT_DEFAULT_SCHEDULE_TAG = "insert_default_schedule_tag"

    private const val KEY_LAUNCH_NUM = "key_launch_num"

    // 更新内容
    private const val KEY_UPDATE_CONTENT = "update_content"

    // 更新链接
    private const val KEY_UPDATE_URL = "update_url"

    // 更新操作
    private const val KEY_UPDATE_ORDINARY = "update_ordinary"

    //是否强制更新
    private const val KEY_UPDATE_FORCE = "update_force"
    const val KEY_UPDATE_INFO = "key_update_info"

    private const val KEY_TARGET_SUCCESS = "target_success"

    // 时间格式
    private const val KEY_TIME_FORMAT = "time_format"

    private const val KEY_LAST_POMODORO_ADD_TIME = "last_pomodoro_add_time"
    private const val KEY_AWAIT_ADD_LASTDAY_2_WIDGET = "key_await_add_lastday_2_widget"
    private const val KEY_AMOUNT_LEVEL_ID = "amount_level_id"

    private const val KEY_NOTIFICATION_ALARM_MODEL = "key_notification_alarm_model"

    const val KEY_UPDATEAPP_CONTENT = "key_updateapp_content"

    const val KEY_TXC_REPLYTS = "key_txc_replyts"
    private const val KEY_HOME_SCHEDULE_SETTING = "home_schedule_setting"
    private const val KEY_HOME_SELECTOR_GUIDE = "home_selector_guide"

    //是否请求后台弹出框
    private const val KEY_BACKGROUND_ALARM_PROMPT = "background_alarm_prompt"
    private const val KEY_BATTERY_OPTIMIZATION = "battery_optimization"

    private const val KEY_CALENDAR_STATISTICS_RED_DOT = "key_calendar_statistics_red_dot"

    private const val KEY_ANALYSIS_USE_TIME = "analysis_use_time"

    private const val KEY_GUIDE_CREATE_GET_UP_EARLY = "guide_create_get_up_early"
    private const val KEY_GUIDE_CREATE_SCHEDULE = "guide_create_schedule"
    private const val KEY_GUIDE_CREATE_TARGET = "guide_create_target"
    private const val KEY_GUIDE_ENTER_SCHEDULE = "guide_enter_schedule"
    private const val KEY_GUIDE_ENTER_SCHEDULE_LIST = "guide_enter_schedule_list"
    private const val KEY_GUIDE_ENTER_STATISTICS = "guide_enter_statistics"
    private const val KEY_GUIDE_PUNCH = "guide_punch"

    const val KEY_STARTGUIDE_ADD = "key_startguide_add"

    private const val KEY_INTEGRAL_RATE_HINT = "integral_rate_hint"
    private const val KEY_INTERACTION_SOUND = "interaction_sound"
    private const val KEY_INTERACTION_VIB = "interaction_vib"

    private const val KEY_CLEAR_CALENDAR_ALARM = "clear_calendar_alarm"
    private const val KEY_COULD_SHOW_SPLASH = "could_show_splash"
    private const val KEY_FOREGROUND_SERVICE_SWITCH_INIT = "key_foreground_service_switch_init"
    const val KEY_NET_PUSH_DEFAULT_MUSIC = "key_net_push_default_music"
    private const val KEY_NOTIFY_ID = "notify_id"
    private const val KEY_POMODORO_MIGRATE_HINT = "pomodoro_migrate_hint"
    const val KEY_RECORD_FIRST_ADD_EVENT = "key_record_first_add_event"
    const val KEY_SCHEDULE_OVERDUE_DIALOG = "key_schedule_overdue_dialog"
    private const val KEY_SELECT_WEEK = "select_week"
    private const val KEY_SYNC_DATA_VERSION = "key_sync_data_version"
    const val KEY_TARGET_FINISH_DIALOG_OPEN = "key_target_finish_dialog_open"
    private const val KEY_TARGET_TO_POMODORO_MIGRAGE = "target_to_pomodoro_migrate"
    const val KEY_TARGET_WEEK_MONTH_FINISH_DIALOG_OPEN = "key_target_week_month_finish_dialog_open"
    private const val KEY_UNCOMING_SCAN_GUIDE = "uncoming_scan_guide"
    private const val KEY_USER_TOKEN = "key_user_token"

    // 日程界面是否显示备注
    const val KEY_SHOW_SCHEDULE_MEMO = "key_show_schedule_memo"

    // 月视图界面是否 显示 日程备注
    const val KEY_SHOW_VIEW_SCHEDULE_MEMO = "key_show_view_schedule_memo"

    // 周期性任务
    const val KEY_DAY_PUSH_WEEK_STR = "key_day_push_week_str"

    // abtest状态
    const val KEY_SETABTEST_STATE = "key_setabtest_state"

    // tab显示配置
    const val KEY_SETABTEST_TAB = "key_setabtest_tab"

    const val KEY_VIP_ADMIN_PERMISSION = "key_vip_admin_permission"

    /**
     * In-memory counter for getNotifyId. -1 means no id has been handed out in this process yet.
     * It is not persisted, so each process start begins again at 888.
     */
    private var cacheId = -1
    /**
     * Public cache of the device id; getUUID treats an empty value as not yet loaded.
     */
    var uuid: String = ""
    /**
     * -1 is the only "not loaded" marker, so unlike the install-time cache, a stored 0 is cached
     * and not read again.
     */
    private var installUseDay = -1L

    /**
     * Increments by reading the current count and writing it back plus one, so the first call on a
     * fresh store goes from 0 to 1. The sum is a Long, which picks the Long overload of setValue
     * and matches the getLongValue read.
     */
    fun setLaunchNum() = setValue(SP_NAME, KEY_LAUNCH_NUM, getLaunchNum() + 1L)
    fun getLaunchNum(): Long = getLongValue(SP_NAME, KEY_LAUNCH_NUM, 0L)

    /**
     * Works as a once-per-value gate. With the key holding "a", calling with "b" returns true and
     * stores "b", and calling again with "b" then returns false.
     */
    fun getCurVersonFirst(key: String, v: String): Boolean {
        // Returns true and stores v whenever the stored value differs from v. It returns false
        // only when the key already holds exactly v.
        if (getStringValue(SP_NAME, key, "") == v) return false
        setValue(SP_NAME, key, v)
        return true
    }

    /**
     * 底部tab配置，tab测试值为2时应用tab使用另一个标题
     */
    fun getBottomTabSetInfo(): String {
        // getCommonInt reads with a default of 0, so the alternate title appears only after 2 has
        // been stored under KEY_SETABTEST_TAB.
        val tab = SpManager.getCommonInt(KEY_SETABTEST_TAB)
        val appName = if (tab == 2) MainActivity.getAbTestAppTabTitle() else MainActivity.tabTitle("YY")
        // The JSON literal is only the fallback. Once setBottomTabSetInfo has stored anything
        // under "bottomtabset", that text is returned as it is and the test value has no effect on
        // it.
        return getStringValue(
            SP_NAME,
            "bottomtabset",
            "[{\"typeStr\":\"RC\",\"titleStr\":\"${MainActivity.tabTitle("RC")}\",\"open\":1},{\"typeStr\":\"ST\"," +
                    "\"titleStr\":\"${MainActivity.tabTitle("ST")}\",\"open\":1},{\"typeStr\":\"DK\",\"titleStr\":" +
                    "\"${MainActivity.tabTitle("DK")}\",\"open\":1},{\"typeStr\":\"YY\",\"titleStr\":\"${appName}\",\"open\":1}]"
        )
    }

    fun setBottomTabSetInfo(info: String) {
        setValue(SP_NAME, "bottomtabset", info)
    }

    fun setClearCalendarAlarm(clear: Boolean) {
        setValue(SP_NAME, KEY_CLEAR_CALENDAR_ALARM, clear)
    }

    fun getClearCalendarAlarm(): Boolean {
        return getBooleanValue(SP_NAME, KEY_CLEAR_CALENDAR_ALARM, false)
    }

    fun getClearRemotePush(): Boolean {
        return getBooleanValue(SP_NAME, KEY_CLEAR_REMOTE_PUSH, false)
    }

    fun setClearRemotePush(clear: Boolean) {
        setValue(SP_NAME, KEY_CLEAR_REMOTE_PUSH, clear)
    }

    /**
     * Stored under the literal key "aaconfig". An absent value reads as an empty string through
     * getStringValue's default parameter.
     */
    fun getConfig(): String {
        return getStringValue(SP_NAME, "aaconfig")
    }

    fun setconfig(str: String) {
        setValue(SP_NAME, "aaconfig", str)
    }

    fun getFirstBasicFunctionsGuide(): String {
        return firstBasicFunctionsGuide
    }

    fun getKEY_DEF_NEW_BOTTOM(): String {
        return KEY_DEF_NEW_BOTTOM
    }

    fun getKEY_DEF_POMODORO_1(): String {
        return KEY_DEF_POMODORO_1
    }

    /**
     * Every typed reader has this shape: one MMKV lookup wrapped in a catch that prints the
     * exception. Here the !! turns a null result into a NullPointerException, which the catch also
     * takes, so callers always get a non-null string and defaultValue on failure.
     */
    private fun getStringValue(spName: String, key: String, defaultValue: String = ""): String {
        try {
            return mmkv.getString(key, defaultValue)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    /**
     * getFontScale and getCommonFloat pass 1f, while getCommontFloat passes 0f. The same absent
     * key therefore reads differently depending on which accessor is used.
     */
    private fun getFloatValue(spName: String, key: String, defaultValue: Float): Float {
        try {
            return mmkv.getFloat(key, defaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    private fun getBooleanValue(
        spName: String,
        key: String,
        defaultValue: Boolean = false
    ): Boolean {
        try {
            return mmkv.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * This overload has a fixed default of 0. getTimeFormat and getCommonInt use it, so an absent
     * key reads as 0 through them.
     */
    private fun getIntValue(spName: String, key: String): Int {
        try {
            return mmkv.getInt(key, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun getLongValue(
        spName: String,
        key: String,
        defaultValue: Long
    ): Long {
        try {
            return mmkv.getLong(key, defaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun getIntValue(spName: String, key: String, defaultValue: Int): Int {
        try {
            return mmkv.getInt(key, defaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Each overload puts directly into MMKV through edit(). MMKV persists the value within the put
     * call, so no apply or commit follows.
     */
    private fun setValue(spName: String, key: String, msg: Long) {
        mmkv.edit().putLong(key, msg)
    }

    /**
     * The overload is chosen by the static type of msg, so an Int argument stores an int. Each key
     * should then be read with the reader of the same type it was written with.
     */
    private fun setValue(spName: String, key: String, msg: Int) {
        mmkv.edit().putInt(key, msg)
    }

    private fun setValue(spName: String, key: String, msg: String) {
        mmkv.edit().putString(key, msg)
    }

    private fun setValue(spName: String, key: String, msg: Boolean) {
        mmkv.edit().putBoolean(key, msg)
    }

    private fun setValue(spName: String, key: String, msg: Float) {
        mmkv.edit().putFloat(key, msg)
    }

    /**
     * Only sets the flag. isDelWidgetTable reads it with false as the default, so it reports true
     * from the first call on.
     */
    fun delWidgetTable() {
        setValue(SP_NAME, "delWidgetTable", true)
    }

    fun isDelWidgetTable(): Boolean {
        return getBooleanValue(SP_NAME, "delWidgetTable", false)
    }

    /**
     * Once the cached value is non-zero it is returned without a lookup. While the store has no
     * install time, the lookup repeats on every call and 0 is returned.
     */
    fun getFirstInstallTime(): Long {
        if (mFirstInstallTime == 0L) {
            mFirstInstallTime = getLongValue(SP_NAME, KEY_FIRST_INSTALL_TIME, 0L)
        }
        return mFirstInstallTime
    }

    fun getConstantRemindState() = getBooleanValue(SP_NAME, KEY_CONTINUE_REMIND, false)

    /**
     * With isUpdate, the flag is mirrored into the system config table as "1" or "0" under
     * "constant_reminder". Both schedule DAOs then update their long-remind state and
     * refreshAlarms(null) runs last. Each DbHelper getter is null-checked, so a missing DAO skips
     * only its own step while the MMKV value is still written. With isUpdate false, only MMKV
     * changes.
     */
    fun setConstantRemindState(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, KEY_CONTINUE_REMIND, checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "constant_reminder",
                    configContent = (if (checked) "1" else "0")
                )
            )
            DbHelper.getScheduleDao()?.updateLongRemind(checked)
            DbHelper.getScheduleSubDao()?.updateLongRemind(checked)
            DbHelper.getScheduleDao()?.refreshAlarms(null)
        }
    }

    /**
     * An absent key reads as mode 1.
     */
    fun getFaceMode() = getIntValue(SP_NAME, KEY_FACED_MODE, 1)

    fun setFacedMode(type: Int) {
        setValue(SP_NAME, KEY_FACED_MODE, type)
    }

    fun getVideoSortHint(): String {
        return getStringValue(SP_NAME, KEY_VIDEO_SORT_HINT, "1")
    }

    fun setVideoSortHint(sort: String) = setValue(SP_NAME, KEY_VIDEO_SORT_HINT, sort)

    fun getTheWidgetFirst() = getBooleanValue(SP_NAME, KEY_THE_WIDGET_FIRST, false)

    fun setTheWidgetFirst(isUpdate: Boolean) = setValue(SP_NAME, KEY_THE_WIDGET_FIRST, isUpdate)

    /**
     * Parses lazily. The first call that finds a non-blank stored string splits it on '|' and
     * caches the list, so "6|12|30" gives the strings 6, 12 and 30. A blank or absent value leaves
     * the cache null, so the store is read again next time and null is returned.
     */
    fun getAmountLevel(): List<String>? {
        if (mAmountLevel == null) {
            val tt = getStringValue(SP_NAME, KEY_AMOUNT_LEVEL_ID, "")
            if (!tt.isNullOrBlank()) {
                mAmountLevel = tt.split("|").toMutableList()
            }
        }
        return mAmountLevel
    }

    /**
     * Null or blank input is ignored, which keeps the previous list and stored string. Otherwise
     * the cache and the store are updated together, so getAmountLevel does not need to read again.
     */
    fun setAmountLevel(amount: String?) {
        if (amount.isNullOrBlank()) {
            return
        }
        mAmountLevel = amount.split("|").toMutableList()
        setValue(SP_NAME, KEY_AMOUNT_LEVEL_ID, amount)
    }

    fun saveCurScheduleView(view: Int) {
        setValue(SP_NAME, KEY_SCHEDULE_VIEW_TYPE, view)
    }

    fun getLastScheduleView(): Int {
        return getIntValue(SP_NAME, KEY_SCHEDULE_VIEW_TYPE, 0)
    }

    fun saveCurProgressView(view: Int) {
        setValue(SP_NAME, KEY_PROGRESS_VIEW_TYPE, view)
    }

    fun getLastProgressView(): Int {
        return getIntValue(SP_NAME, KEY_PROGRESS_VIEW_TYPE, 0)
    }

    /**
     * The comma-separated string is returned unparsed. The fixed default list applies until
     * setMonthViewFilter stores one.
     */
    fun getMonthViewFilter(): String {
        return getStringValue(SP_NAME, KEY_PROGRESS_MONTH_VIEW_FILTER, "0,2,3,4,5,6,9")
    }

    fun setMonthViewFilter(filter: String) {
        setValue(SP_NAME, KEY_PROGRESS_MONTH_VIEW_FILTER, filter)
    }

    /**
     * Absent keys read as true, so this switch and the two pomodoro switches below start enabled.
     */
    fun restEndBellModelOpen(): Boolean {
        return getBooleanValue(SP_NAME, "tomato_rest_finished_open", true)
    }

    /**
     * With isUpdate, the same literal key is mirrored to the system config table as "1" for
     * checked and "0" otherwise. Without it, only MMKV is written.
     */
    fun setRestEndBellModelOpen(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, "tomato_rest_finished_open", checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "tomato_rest_finished_open",
                    configContent = (if (checked) "1" else "0")
                )
            )
        }
    }

    fun endBellModelOpen(): Boolean {
        return getBooleanValue(SP_NAME, "tomato_focus_finished_open", true)
    }

    /**
     * Same mirror pattern as setRestEndBellModelOpen, under "tomato_focus_finished_open".
     */
    fun setEndBellModelOpen(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, "tomato_focus_finished_open", checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "tomato_focus_finished_open",
                    configContent = (if (checked) "1" else "0")
                )
            )
        }
    }

    fun chenjinModelOpen(): Boolean {
        return getBooleanValue(SP_NAME, "tomato_fullscreen_open", true)
    }

    /**
     * Same mirror pattern, under "tomato_fullscreen_open".
     */
    fun setChenjinModelOpen(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, "tomato_fullscreen_open", checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "tomato_fullscreen_open",
                    configContent = (if (checked) "1" else "0")
                )
            )
        }
    }

    fun pomodoroRestTime(): Int {
        return getIntValue(SP_NAME, "tomato_rest_timelength", 300)
    }

    /**
     * The config table receives the number as its decimal text, so 300 is stored as "300" under
     * "tomato_rest_timelength".
     */
    fun setPomodoroRestTime(time: Int, isUpdate: Boolean = true) {
        setValue(SP_NAME, "tomato_rest_timelength", time)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(configKey = "tomato_rest_timelength", configContent = time.toString())
            )
        }
    }

    fun getClassRemindTime(): Int {
        return getIntValue(SP_NAME, "class_remind_time", 5)
    }

    /**
     * Same numeric mirror as setPomodoroRestTime. The default read is 5 while nothing is stored.
     */
    fun setClassRemindTime(time: Int, isUpdate: Boolean = true) {
        setValue(SP_NAME, "class_remind_time", time)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(configKey = "class_remind_time", configContent = time.toString())
            )
        }
    }

    fun xuebaModelOpen(): Boolean {
        return getBooleanValue(SP_NAME, KEY_PODO_XUEBA_MODEL, false)
    }

    fun setXuebaModeOpen(open: Boolean) {
        setValue(SP_NAME, KEY_PODO_XUEBA_MODEL, open)
    }

    fun setAlipayAgreementStartTime(time: Long) {
        setValue(SP_NAME, KEY_ALIPAY_AGREEMENT_START_TIME, time)
    }

    fun getAlipayAgreementStartTime() = getLongValue(SP_NAME, KEY_ALIPAY_AGREEMENT_START_TIME, 0L)

    fun setAlipayAgreementLeft(left: Boolean) {
        setValue(SP_NAME, KEY_ALIPAY_AGREEMENT_LEFT, left)
    }

    fun getAlipayAgreementLeft() = getBooleanValue(SP_NAME, KEY_ALIPAY_AGREEMENT_LEFT, false)

    /**
     * 当前支付方式
     */
    fun getCurPayWay() = getIntValue(SP_NAME, "choosePayWay", 0)

    fun getFontScale() = getFloatValue(SP_NAME, "fontScale", 1f)

    fun setFontScale(type: Float) {
        setValue(SP_NAME, "fontScale", type)
    }

    fun getSplashJson(): String {
        return getStringValue(SP_NAME, KEY_SPLASH_JSON, "")
    }

    fun setSplashJson(splashJson: String) {
        setValue(SP_NAME, KEY_SPLASH_JSON, splashJson)
    }

    fun getTargetChooseLogoGuide() = getBooleanValue(SP_NAME, KEY_TARGET_CHOOSE_LOGO_GUIDE, false)

    fun setTargetChooseLogoGuide(flage: Boolean) {
        setValue(SP_NAME, KEY_TARGET_CHOOSE_LOGO_GUIDE, flage)
    }

    fun setNewGuide(value: Boolean) {
        return setValue(SP_NAME, KEY_NEW_GUIDE, value)
    }

    fun getNewGuide(): Boolean {
        return getBooleanValue(SP_NAME, KEY_NEW_GUIDE, true)
    }

    fun setNoVipInviteNum(num: Int) {
        setValue(SP_NAME, KEY_NO_VIP_INVITE_NUM, num)
    }

    fun setVipInviteNum(num: Int) {
        setValue(SP_NAME, KEY_VIP_INVITE_NUM, num)
    }

    /**
     * VIP users and other users read separate keys with separate defaults: 50 for VIP and 10
     * otherwise. A change of VIP status switches which stored number is returned, and nothing is
     * copied between the two keys.
     */
    fun getInviteNum() =
        if (VipManager.getUserLevel() == UserLevel.VIP) getIntValue(SP_NAME, KEY_VIP_INVITE_NUM, 50)
        else getIntValue(SP_NAME, KEY_NO_VIP_INVITE_NUM, 10)

    /**
     * Same 0-as-unloaded cache rule as getFirstInstallTime.
     */
    fun getLastPomodoroAddTime(): Long {
        if (mLastPomodoroAddTime == 0L) {
            mLastPomodoroAddTime = getLongValue(SP_NAME, KEY_LAST_POMODORO_ADD_TIME, 0L)
        }
        return mLastPomodoroAddTime
    }

    /**
     * The cache is updated before the store. Storing 0 also sets KEY_TEMP_DEF_POMODORO_TIME to -1
     * through setCommontLong, and any other value leaves that key alone.
     */
    fun setLastPomodoroAddTime(value: Long) {
        mLastPomodoroAddTime = value
        setValue(SP_NAME, KEY_LAST_POMODORO_ADD_TIME, value)
        if (value == 0L) {
            SpManager.setCommontLong(KEY_TEMP_DEF_POMODORO_TIME, -1L)
        }
    }

    fun setAnalysisUseTime(value: Long) {
        setValue(SP_NAME, KEY_ANALYSIS_USE_TIME, value)
    }

    fun getAnalysisUseTime() = getLongValue(SP_NAME, KEY_ANALYSIS_USE_TIME, 0L)

    /**
     * Resolves the id lazily. An empty cache reads the store, and an empty store generates a
     * random UUID and persists it through setUUID, so the same id survives restarts. Once uuid is
     * non-empty, the store is not read again.
     */
    fun getUUID(): String {
        if (uuid.isNullOrEmpty()) {
            val stored = getStringValue(SP_NAME, KEY_UUID)
            uuid = stored
            if (stored.isNullOrEmpty()) {
                val newUuid = UUID.randomUUID().toString()
                uuid = newUuid
                setUUID(newUuid)
            }
        }
        return uuid
    }

    /**
     * Sets the cache property as well as the store. this.uuid names the property because the
     * parameter has the same name.
     */
    private fun setUUID(uuid: String) {
        this.uuid = uuid
        setValue(SP_NAME, KEY_UUID, uuid)
    }

    /**
     * Matches against primitive classes, so Int::class.java (int) gives 0 but the boxed
     * java.lang.Integer class falls through and throws. The result is typed Any, so callers must
     * cast it.
     */
    fun <T> generateDefaultValue(type: Class<T>): Any {
        return if (type == String::class.java) {
            ""
        } else if (type == Int::class.javaPrimitiveType) {
            0
        } else if (type == Boolean::class.javaPrimitiveType) {
            false
        } else if (type == Float::class.javaPrimitiveType) {
            0f
        } else if (type == Long::class.javaPrimitiveType) {
            0L
        } else {
            // Any other class, Double for example, ends here with a plain Exception.
            throw Exception("Data type exception")
        }
    }

    fun setCommontFloat(flag: String, f: Float) {
        setValue(SP_NAME, flag, f)
    }

    fun getCommontFloat(flag: String): Float {
        return getFloatValue(SP_NAME, flag, 0f)
    }

    fun setCommontLong(flag: String, time: Long) {
        setValue(SP_NAME, flag, time)
    }

    /**
     * When the key is absent, the default is evaluated at call time, so each read returns the
     * current time until something is stored.
     */
    fun getCommontLong(flag: String, defaultValue: Long = System.currentTimeMillis()): Long {
        return getLongValue(SP_NAME, flag, defaultValue)
    }

    /**
     * Pairs with setKeyNotFirst. An untouched key reports true, and after setKeyNotFirst(key) it
     * reports false.
     */
    fun commonCheckFirst(key: String): Boolean {
        return getBooleanValue(SP_NAME, key, true)
    }

    fun commonSetBool(key: String, z: Boolean) {
        setValue(SP_NAME, key, z)
    }

    fun commonSetFloat(key: String, f: Float) {
        setValue(SP_NAME, key, f)
    }

    /**
     * Reports a stored value of any type. After removeKey, every reader falls back to its own
     * default for that key.
     */
    fun containeKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    fun removeKey(key: String) {
        mmkv.removeValueForKey(key)
    }

    fun getCommonFloat(key: String): Float {
        return getFloatValue(SP_NAME, key, 1f)
    }

    fun getCommonBool(key: String): Boolean {
        return getBooleanValue(SP_NAME, key, false)
    }

    fun getCommonBoolTrue(key: String): Boolean {
        return getBooleanValue(SP_NAME, key, true)
    }

    fun setCommonInt(key: String, i: Int) {
        setValue(SP_NAME, key, i)
    }

    /**
     * Goes through the two-argument reader, so absent keys read as 0.
     */
    fun getCommonInt(key: String): Int {
        return getIntValue(SP_NAME, key)
    }

    fun setCommString(key: String, value: String) {
        setValue(SP_NAME, key, value)
    }

    fun getCommStringValue(key: String, default: String) =
        getStringValue(SP_NAME, key, default)

    /**
     * A null from MMKV becomes an empty set, not the given default.
     */
    fun getStringSet(key: String, default: Set<String>): Set<String> {
        return mmkv.getStringSet(key, default) ?: emptySet()
    }

    fun setStringSet(key: String, value: Set<String>) {
        mmkv.putStringSet(key, value)
    }

    fun setDefaultMusic(nameString: String, key: String = KEY_DEFAULT_MUSIC) {
        setValue(SP_NAME, key, nameString)
    }

    fun getNetWorkPushMusic(): String {
        return getStringValue(SP_NAME, KEY_NET_PUSH_DEFAULT_MUSIC, "LovelyDays-16s")
    }

    fun setNetWorkPushMusic(str: String) {
        setValue(SP_NAME, KEY_NET_PUSH_DEFAULT_MUSIC, str)
    }

    /**
     * An empty stored name returns a fixed built-in default. One specific legacy value with a
     * space after the bar is mapped on read to the form without it. The stored text is never
     * rewritten, so that mapping runs on every read.
     */
    fun getDefaultMusic(key: String = KEY_DEFAULT_MUSIC): String {
        val name = getStringValue(SP_NAME, key)
        return if (name.isEmpty()) "叮咚声|叮咚声-4s" else if (name == "Lovely Days|Lovely Days-16s") "Lovely Days|LovelyDays-16s" else name
    }

    /**
     * For a reified T, T::class.java is the boxed class, so the javaObjectType branches handle
     * Int, Boolean, Float and Long, with the primitive Int branch kept beside them. Any other
     * type, Double included, throws. It must stay public because the public inline getValue calls
     * it at each call site, and the log line runs once per generated default.
     */
    inline fun <reified T : Any> generateDefaultValue(): T {
        LogUtils.log("generateDefaultValue", "2T:${T::class.java.simpleName}")
        return when (T::class.java) {
            String::class.java -> "" as T
            Int::class.javaObjectType -> 0 as T
            Boolean::class.javaObjectType -> false as T
            Float::class.javaObjectType -> 0f as T
            Long::class.javaObjectType -> 0L as T
            Int::class.javaPrimitiveType -> 0 as T
            else -> throw Exception("Data type exception")
        }
    }

    @Synchronized
    fun putValue(key: String, value: Any) {
        try {
            when (value) {
                is Int -> {
                    setValue(SP_NAME, key, value.toString().toInt())
                }
                is Boolean -> {
                    setValue(SP_NAME, key, value.toString().toBoolean())
                }
                is String -> {
                    setValue(SP_NAME, key, value.toString())
                }
                is Float -> {
                    setValue(SP_NAME, key, value.toString().toFloat())
                }
                is Long -> {
                    setValue(SP_NAME, key, value.toString().toLong())
                }
            }
        } catch (error: Error) {
            error.printStackTrace()
        }
    }

    /**
     * The default comes from T unless one is passed. For example, getValue<Boolean>("k") uses
     * false and ends in getBooleanValue. The final cast throws ClassCastException when the
     * default's type disagrees with T: getValue<Int>("k", "x") reads a String that cannot be cast
     * to Int.
     */
    inline fun <reified T : Any> getValue(key: String, defaultValue: Any = generateDefaultValue<T>()): T {
        LogUtils.log("generateDefaultValue", "1T:${T::class.java.simpleName}")
        return get(key, defaultValue) as T
    }

    /**
     * The type of defaultValue, not the stored data, selects the reader, so the caller must pass a
     * default of the type the key was written with. Unsupported default types return the default
     * itself without any read. This function must stay public because the inline getValue calls
     * it.
     */
    @Synchronized
    fun get(key: String, defaultValue: Any): Any {
        return try {
            when (defaultValue) {
                is Int -> {
                    getIntValue(SP_NAME, key, defaultValue.toString().toInt())
                }
                is Boolean -> {
                    getBooleanValue(SP_NAME, key, defaultValue.toString().toBoolean())
                }
                is String -> {
                    getStringValue(SP_NAME, key, defaultValue.toString())
                }
                is Float -> {
                    getFloatValue(SP_NAME, key, defaultValue.toString().toFloat())
                }
                is Long -> {
                    getLongValue(SP_NAME, key, defaultValue.toString().toLong())
                }
                else -> {
                    defaultValue
                }
            }
        } catch (error: Error) {
            error.printStackTrace()
            defaultValue
        }
    }

    fun setKeyNotFirst(key: String) {
        setValue(SP_NAME, key, false)
    }

    /**
     * Forwards to CalendarPrefs; nothing is written to this store.
     */
    @Deprecated("已废弃，token实时取了")
    fun setUserToken(token: String) {
        CalendarPrefs.setUserToken(token)
    }

    fun setAlarmModelOpenState(open: Boolean) {
        setValue(SP_NAME, KEY_NOTIFICATION_ALARM_MODEL, open)
    }

    fun getAlarmModelOpenState() =
        getBooleanValue(SP_NAME, KEY_NOTIFICATION_ALARM_MODEL, false)

    fun getBottomMainIndex() = getStringValue(SP_NAME, KEY_BOTTOM_MAIN_INDEX, "")

    fun setBottomMainIndex(name: String) {
        setValue(SP_NAME, KEY_BOTTOM_MAIN_INDEX, name)
    }

    fun setFontStyleName(type: String) {
        setValue(SP_NAME, KEY_FONT_STYLE_INDEX, type)
    }

    fun setFontStyleSkinName(type: String) {
        setValue(SP_NAME, "key_font_style_index_skin", type)
    }

    fun setFontSizeMode(type: Int) {
        setValue(SP_NAME, KEY_FONT_SIZE, type)
    }

    fun getFontStyleName() =
        getStringValue(SP_NAME, KEY_FONT_STYLE_INDEX, "def")

    fun getFontSizeMode() =
        getIntValue(SP_NAME, KEY_FONT_SIZE, 1)

    fun getSettingMonthViewBg() =
        getStringValue(SP_NAME, KEY_MONTH_VIEW_BG, "")

    fun setMonthViewBgInSetting(bg: String) {
        setValue(SP_NAME, KEY_MONTH_VIEW_BG, bg)
    }

    fun getPushRingName() = getStringValue(SP_NAME, DEF_PUSH_RING_NAME, "bell13")

    fun setPushRingName(name: String) {
        setValue(SP_NAME, DEF_PUSH_RING_NAME, name)
    }

    /**
     * 上一次进入进度界面的页面，不在路由列表中时取第一个
     */
    fun getProgressMainIndex(): String {
        // Whenever the stored name is not in MonthViewFragment.routePath, the first route is
        // returned instead. The stored value itself is left unchanged.
        val key = getStringValue(SP_NAME, KEY_PROGRESS_MAIN_INDEX, "month")
        return if (MonthViewFragment.routePath.indexOf(key) == -1) MonthViewFragment.routePath[0] else key
    }

    fun setProgressMainIndex(name: String) {
        setValue(SP_NAME, KEY_PROGRESS_MAIN_INDEX, name)
    }

    /**
     * 当天第一次调用返回true并记录时间
     */
    fun getProgressMainShowAddTip(time: Long): Boolean {
        // The day check compares the stored time with the current clock, but the value stored is
        // the time argument. Callers therefore pass the current time. With a stored time from
        // yesterday, the call stores time and returns true, and a second call the same day returns
        // false.
        val key = getLongValue(SP_NAME, PROGRESSMAIN_SHOW_ADD_TIP, 0L)
        return if (DateUtils.isSameDay(Date(), Date(key))) {
            false
        } else {
            setValue(SP_NAME, PROGRESSMAIN_SHOW_ADD_TIP, time)
            true
        }
    }

    fun getPatternPwd() = getStringValue(SP_NAME, KEY_PATTERNLOCK)

    fun savePatternPwd(str: String) {
        setValue(SP_NAME, KEY_PATTERNLOCK, str)
    }

    fun getVipQuarterPriceAuto(): String {
        return getStringValue(SP_NAME, "vipQuarterPriceAuto", "88")
    }

    fun getScheduleCalendarMode(): String {
        return getStringValue(SP_NAME, KEY_SCHEDULE_CALENDAR_MODE, "week")
    }

    fun setScheduleCalendarMode(mode: String) {
        setValue(SP_NAME, KEY_SCHEDULE_CALENDAR_MODE, mode)
    }

    fun getScheduleNum(): Int {
        // The elvis with also reads the store once, with a default of 1, and caches the result.
        // Later calls return the cache.
        return mSchduleNum ?: getIntValue(SP_NAME, KEY_CHOOSE_SCHEDULE_NUM, 1).also { mSchduleNum = it }
    }

    fun setScheduleNum(state: Int) {
        mSchduleNum = state
        setValue(SP_NAME, KEY_CHOOSE_SCHEDULE_NUM, state)
    }

    fun getScheduleRepeatNum(): Int {
        // Same read-once cache as getScheduleNum, backed by mScheduleRepeateNum.
        return mScheduleRepeateNum ?: getIntValue(SP_NAME, KEY_CHOOSE_REPEAT_NUM, 1).also { mScheduleRepeateNum = it }
    }

    fun setScheduleRepeatNum(state: Int) {
        mScheduleRepeateNum = state
        setValue(SP_NAME, KEY_CHOOSE_REPEAT_NUM, state)
    }

    fun setSystemCalendarCloseIds(ids: String) {
        setValue(SP_NAME, "SystemCalendarOpenIds", ids)
    }

    fun getSystemCalendarCloseIds(): String {
        return getStringValue(SP_NAME, "SystemCalendarOpenIds", "")
    }

    fun setSystemCalendarOpen(open: Boolean) {
        setValue(SP_NAME, "SystemCalendarOpen", open)
    }

    fun getSystemCalendarOpen(): Boolean {
        return getBooleanValue(SP_NAME, "SystemCalendarOpen", false)
    }

    fun setSystemCalendarCanFinish(open: Boolean) {
        setValue(SP_NAME, "SystemCalendarFinish", open)
    }

    fun getSystemCalendarCanFinish(): Boolean {
        return getBooleanValue(SP_NAME, "SystemCalendarFinish", false)
    }

    fun setIninMemonsData(value: Boolean) {
        setValue(SP_NAME, KEY_INIT_MEMONS_DATA, value)
    }

    fun isInitMemonsData(): Boolean {
        return getBooleanValue(SP_NAME, KEY_INIT_MEMONS_DATA, false)
    }

    fun setInitSwitchParams(value: Boolean) {
        setValue(SP_NAME, KEY_INIT_SWITCH_PARAMS, value)
    }

    fun isInitSwitchParams() = getBooleanValue(SP_NAME, KEY_INIT_SWITCH_PARAMS, false)

    fun isInitAddSystemConfig() = getBooleanValue(SP_NAME, KEY_INIT_ADD_SYSTEM_PARAMS, false)

    fun setInitAddSystemConfig(value: Boolean) {
        setValue(SP_NAME, KEY_INIT_ADD_SYSTEM_PARAMS, value)
    }

    fun isInitAddFontSizeConfig(): Boolean {
        return getBooleanValue(SP_NAME, KEY_INIT_ADD_SYSTEM_PARAMS_1, false)
    }

    fun setInitAddFontSizeConfig(value: Boolean) {
        setValue(SP_NAME, KEY_INIT_ADD_SYSTEM_PARAMS_1, value)
    }

    fun isInitMonthShowWeekConfig(): Boolean {
        return getBooleanValue(SP_NAME, KEY_INIT_MONTH_SHOW_WEEK, false)
    }

    fun setInitMonthShowWeekConfig(z: Boolean) {
        setValue(SP_NAME, KEY_INIT_MONTH_SHOW_WEEK, z)
    }

    fun getInitCalendarAlarm() = getBooleanValue(SP_NAME, KEY_INIT_CALENDAR_ALARM, false)

    fun setInitCalendarAlarm(init: Boolean) {
        setValue(SP_NAME, KEY_INIT_CALENDAR_ALARM, init)
    }

    fun getShowPriceStatus() = getBooleanValue(SP_NAME, "class_show_price", true)

    fun setShowPriceStatus(z: Boolean) {
        setValue(SP_NAME, "class_show_price", z)
    }

    fun getCalendarStartDate(): Int {
        return getIntValue(SP_NAME, KEY_CALENDAR_START_DATE, 0)
    }

    fun setCalendarStartDate(value: Int) {
        setValue(SP_NAME, KEY_CALENDAR_START_DATE, value)
    }

    fun getInsertDefaultLastDay() = getBooleanValue(SP_NAME, KEY_INSERT_DEFAULT_LASTDAY, false)
    /**
     * Stored as text and parsed on each read. "15" gives 15, while empty or non-numeric text such
     * as "abc" gives 10.
     */
    fun getPushReport() = getStringValue(SP_NAME, "push_report").toIntOrNull() ?: 10
    fun setPushReport(time: String) {
        setValue(SP_NAME, "push_report", time)
    }

    fun setInsertDefaultLastDay(isInsert: Boolean) {
        setValue(SP_NAME, KEY_INSERT_DEFAULT_LASTDAY, isInsert)
    }

    fun getInsertDefaultScheduleTag() = getBooleanValue(SP_NAME, KEY_INSERT_DEFAULT_SCHEDULE_TAG, false)

    fun setInsertDefaultScheduleTag(isInsert: Boolean) {
        setValue(SP_NAME, KEY_INSERT_DEFAULT_SCHEDULE_TAG, isInsert)
    }

    fun setMonthViewFontSizeConfig(size: String) {
        setValue(SP_NAME, "monthviewTextFontSize", size)
    }

    fun getMonthViewFontSizeConfig() = getStringValue(SP_NAME, "monthviewTextFontSize", "0")

    fun setMonthShowWeek(s: String) {
        setValue(SP_NAME, "monthview_show_week", s)
    }

    /**
     * Stored as a string but returned as an Int. Absent or unparsable text gives 1.
     */
    fun getMonthShowWeek(): Int {
        val value = getStringValue(SP_NAME, "monthview_show_week", "1")
        return try {
            value.toInt()
        } catch (e: Exception) {
            1
        }
    }

    fun setMonthShowDelLine(s: String) {
        setValue(SP_NAME, "monthview_show_delLine", s)
    }

    /**
     * Same string-to-Int parse as getMonthShowWeek, with 1 as the fallback.
     */
    fun getMonthShowDelLine(): Int {
        val value = getStringValue(SP_NAME, "monthview_show_delLine", "1")
        return try {
            value.toInt()
        } catch (e: Exception) {
            1
        }
    }

    fun isShowSplash() = getBooleanValue(SP_NAME, KEY_COULD_SHOW_SPLASH, false)

    fun setShowSplash(couldShowSplash: Boolean) {
        setValue(SP_NAME, KEY_COULD_SHOW_SPLASH, couldShowSplash)
    }

    fun setUpdateForce(isUpdate: Boolean) {
        setValue(SP_NAME, KEY_UPDATE_FORCE, isUpdate)
    }

    fun setUpdateOrdinary(isUpdate: Boolean) {
        setValue(SP_NAME, KEY_UPDATE_ORDINARY, isUpdate)
    }

    fun setUpdateUrl(url: String) {
        setValue(SP_NAME, KEY_UPDATE_URL, url)
    }

    fun getUpdateUrl() = getStringValue(SP_NAME, KEY_UPDATE_URL, "")

    fun setUpdateContent(content: String) {
        setValue(SP_NAME, KEY_UPDATE_CONTENT, content)
    }

    fun getUpdateContent() = getStringValue(SP_NAME, KEY_UPDATE_CONTENT, "")

    fun getUpdateOrdinary() = getBooleanValue(SP_NAME, KEY_UPDATE_ORDINARY, false)

    fun getUpdateForce() = getBooleanValue(SP_NAME, KEY_UPDATE_FORCE, false)

    fun setUpdateTargetRepeatContent(value: Boolean) {
        setValue(SP_NAME, KEY_UPDATE_TARGET_REPEATE_CONTENT, value)
    }

    fun getUpdateTargetRepeatContent(): Boolean {
        return getBooleanValue(SP_NAME, KEY_UPDATE_TARGET_REPEATE_CONTENT, false)
    }

    fun setClockSuccess(isOpen: Boolean) {
        setValue(SP_NAME, KEY_TARGET_SUCCESS, isOpen)
    }

    /**
     * An absent key reads as true.
     */
    fun isTargetSuccess() = getBooleanValue(SP_NAME, KEY_TARGET_SUCCESS, true)

    fun setScheduleOverdueState(z: Boolean) {
        setValue(SP_NAME, KEY_SCHEDULE_OVERDUE_DIALOG, z)
    }

    fun getScheduleOverdueState(): Boolean {
        return getBooleanValue(SP_NAME, KEY_SCHEDULE_OVERDUE_DIALOG, true)
    }

    /**
     * Stores the enum's type code rather than its name. getTimeFormat returns that raw code, or 0
     * when nothing has been stored.
     */
    fun setTimeFormat(timeFormatType: TimeFormatType) {
        setValue(SP_NAME, KEY_TIME_FORMAT, timeFormatType.type)
    }

    fun getTimeFormat(): Int {
        return getIntValue(SP_NAME, KEY_TIME_FORMAT)
    }

    //目标相关----------------------------------------------------

    fun isTargetWeekMonthDialogOpen(): Boolean {
        return getBooleanValue(SP_NAME, KEY_TARGET_WEEK_MONTH_FINISH_DIALOG_OPEN, true)
    }

    fun setTargetWeekMonthDialogOpen(isOpen: Boolean) {
        setValue(SP_NAME, KEY_TARGET_WEEK_MONTH_FINISH_DIALOG_OPEN, isOpen)
    }

    fun isTargetFinishDialogOpen(): Boolean {
        return getBooleanValue(SP_NAME, KEY_TARGET_FINISH_DIALOG_OPEN, true)
    }

    fun setTargetFinishDialogOpen(isOpen: Boolean) {
        setValue(SP_NAME, KEY_TARGET_FINISH_DIALOG_OPEN, isOpen)
    }

    /**
     * Loads the flag into the public pomodoroMigrate cache on first use. The elvis matters only if
     * that field is set back to null from outside.
     */
    fun getTargetToPomodoroMigrate(): Boolean {
        if (pomodoroMigrate == null) {
            pomodoroMigrate = getBooleanValue(SP_NAME, KEY_TARGET_TO_POMODORO_MIGRAGE, false)
        }
        return pomodoroMigrate ?: false
    }

    fun setTargetToPomodoroMigrate(value: Boolean) {
        pomodoroMigrate = value
        setValue(SP_NAME, KEY_TARGET_TO_POMODORO_MIGRAGE, value)
    }

    fun getPomodoroMigrateHint() = getBooleanValue(SP_NAME, KEY_POMODORO_MIGRATE_HINT, false)

    fun setPomodoroMigrateHint(value: Boolean) {
        setValue(SP_NAME, KEY_POMODORO_MIGRATE_HINT, value)
    }

    fun getUncomingScanGuide(): Boolean {
        if (uncomingScanGuide == null) {
            uncomingScanGuide = getBooleanValue(SP_NAME, KEY_UNCOMING_SCAN_GUIDE, false)
        }
        // The !! holds because the branch above assigns a non-null Boolean whenever the cache is
        // null.
        return uncomingScanGuide!!
    }

    fun setUncomingScanGuide(value: Boolean) {
        uncomingScanGuide = value
        setValue(SP_NAME, KEY_UNCOMING_SCAN_GUIDE, value)
    }

    fun setBatteryOptimization(isShow: Boolean) {
        setValue(SP_NAME, KEY_BATTERY_OPTIMIZATION, isShow)
    }

    fun getBatteryOptimization() = getBooleanValue(SP_NAME, KEY_BATTERY_OPTIMIZATION, false)

    fun setBackgroundAlarmPromptState(index: Int) {
        setValue(SP_NAME, KEY_BACKGROUND_ALARM_PROMPT, index)
    }

    fun getBackgroundAlarmPromptState() = getIntValue(SP_NAME, KEY_BACKGROUND_ALARM_PROMPT, 0)

    fun setIntegralRateHint(rate: String) {
        setValue(SP_NAME, KEY_INTEGRAL_RATE_HINT, rate)
    }

    fun getIntegralRateHint() = getStringValue(SP_NAME, KEY_INTEGRAL_RATE_HINT, "10000")

    fun getGuideCreateTargetState(): Int {
        return getIntValue(SP_NAME, KEY_GUIDE_CREATE_TARGET, 0)
    }

    fun getGuideCreateGetUpEarlyState(): Int {
        return getIntValue(SP_NAME, KEY_GUIDE_CREATE_GET_UP_EARLY, 0)
    }

    fun getGuideEnterScheduleListState(): Int {
        return getIntValue(SP_NAME, KEY_GUIDE_ENTER_SCHEDULE_LIST, 0)
    }

    fun getGuideEnterStatisticsState(): Int {
        return getIntValue(SP_NAME, KEY_GUIDE_ENTER_STATISTICS, 0)
    }

    fun getGuideEnterSchedule(): Int {
        return getIntValue(SP_NAME, KEY_GUIDE_ENTER_SCHEDULE, 0)
    }

    fun getGuidePunchState(): Int {
        return getIntValue(SP_NAME, KEY_GUIDE_PUNCH, 0)
    }

    fun getGuideCreateSchdeduleState(): Int {

        return getIntValue(SP_NAME, KEY_GUIDE_CREATE_SCHEDULE, 0)
    }

    fun setGuideCreateTargetState(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_CREATE_TARGET, index)
    }

    fun setGuideCreateGetUpEarlyState(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_CREATE_GET_UP_EARLY, index)
    }

    fun setGuideEnterScheduleListState(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_ENTER_SCHEDULE_LIST, index)
    }

    fun setGuideEnterStatisticsState(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_ENTER_STATISTICS, index)
    }

    fun setGuideEnterSchedule(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_ENTER_SCHEDULE, index)
    }

    fun setGuidePunchState(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_PUNCH, index)
    }

    fun setGuideCreateSchdeduleState(index: Int) {
        setValue(SP_NAME, KEY_GUIDE_CREATE_SCHEDULE, index)
    }

    fun getGuideCurriculunm() = getBooleanValue(SP_NAME, "guided_class_schedule_for_the_first_time", true)

    fun setGuideCurriculunm() {
        setValue(SP_NAME, "guided_class_schedule_for_the_first_time", false)
    }

    fun isOpenOtherCalendarPush() = getBooleanValue(SP_NAME, "other_calendar_push", true)

    /**
     * Same "1"/"0" mirror under "other_calendar_push"; an absent key reads as true.
     */
    fun setOtherCalendarPush(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, "other_calendar_push", checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "other_calendar_push",
                    configContent = (if (checked) "1" else "0")
                )
            )
        }
    }

    fun getShowStickGuideState(): Boolean {
        return getBooleanValue(SP_NAME, "stickerShow", true)
    }

    /**
     * The config table gets the inverse value: checked stores "0" and unchecked stores "1" under
     * "sticker_guide". The other mirrored flags here store the direct value. An update broadcast
     * follows the save.
     */
    fun setShowStickGuideState(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, "stickerShow", checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "sticker_guide",
                    configContent = (if (checked) "0" else "1")
                )
            )
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

    fun getDailyAttendanceAgreement() =
        getBooleanValue(SP_NAME, KEY_DAILY_ATTENDANCE_AGREEMENT, false)

    fun setDailyAttendanceAgreement(isFirst: Boolean) {
        setValue(SP_NAME, KEY_DAILY_ATTENDANCE_AGREEMENT, isFirst)
    }

    fun getDailyAttendanceCardFirstHint() =
        getBooleanValue(SP_NAME, KEY_DAILY_ATTENDANCE_CARD_HINT, false)

    fun setDailyAttendanceCardFirtHint(isFirst: Boolean) {
        return setValue(SP_NAME, KEY_DAILY_ATTENDANCE_CARD_HINT, isFirst)
    }

    fun getDailyAttendanceMissRecord() =
        getStringValue(SP_NAME, KEY_DAILY_ATTENDANCE_MISS_RECORD, "")

    fun setDailyAttendanceMissRecord(number: String) {
        setValue(SP_NAME, KEY_DAILY_ATTENDANCE_MISS_RECORD, number)
    }

    fun getClearOldCalendarDataState(): Boolean {
        return getBooleanValue(SP_NAME, KEY_CLEAR_OLD_CALENDAR_DATA, false)
    }

    fun setClearOldCalendarDataState(state: Boolean) {
        setValue(SP_NAME, KEY_CLEAR_OLD_CALENDAR_DATA, state)
    }

    /**
     * 显示备注
     */
    fun getShowScheduleMemoState(): Boolean {
        return getBooleanValue(SP_NAME, KEY_SHOW_SCHEDULE_MEMO, true)
    }

    fun setShowScheduleMemoState(
        checked: Boolean,
        isUpdate: Boolean = true
    ) {
        // MMKV is written first. With isUpdate, the value is then mirrored under
        // "listing_display_memo" and an update broadcast is sent.
        setValue(SP_NAME, KEY_SHOW_SCHEDULE_MEMO, checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "listing_display_memo",
                    configContent = (if (checked) "1" else "0")
                )
            )
            UpdateDataReceiver.sendUpdateBroadcast()
        }

    }

    fun getShowViewMemoState(): Boolean {
        return getBooleanValue(SP_NAME, KEY_SHOW_VIEW_SCHEDULE_MEMO, true)
    }

    fun setShowViewMemoState(checked: Boolean, isUpdate: Boolean = true) {
        // Same pattern as setShowScheduleMemoState, under "month_display_memo".
        setValue(SP_NAME, KEY_SHOW_VIEW_SCHEDULE_MEMO, checked)
        if (isUpdate) {
            DbHelper.getSystemConfigDao()?.saveOrUpdate(
                SystemConfigModel(
                    configKey = "month_display_memo",
                    configContent = (if (checked) "1" else "0")
                )
            )
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

    /**
     * 保存 "日期:状态"，当天已标记为-1时不再修改
     */
    fun setAgendaScheduleDot(isOpen: Int) {
        // The guard compares against today's date plus ":-1". A -1 marker from an earlier day no
        // longer matches, so the first write on a new day replaces it. Stored "<today>:-1" blocks
        // setAgendaScheduleDot(1), while "<yesterday>:-1" is overwritten with "<today>:1".
        val valueString = getAgendaScheduleDot()
        if (valueString == (TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") + ":-1")) {
            return
        }
        setValue(
            SP_NAME,
            "agenda_schedule_dot",
            ("${TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")}:$isOpen")
        )
    }

    fun getAgendaScheduleDot(): String {
        return getStringValue(SP_NAME, "agenda_schedule_dot", "")
    }

    fun setHomeSchedulePointTime(isOpen: Boolean) {
        setValue(SP_NAME, "home_schedule_point_time", isOpen)
    }

    fun getHomeSchedulePointTime(): Boolean {
        return getBooleanValue(SP_NAME, "home_schedule_point_time", true)
    }

    fun setAiFloatBallEnabled(enabled: Boolean) {
        setValue(SP_NAME, KEY_AI_FLOAT_BALL_ENABLED, enabled)
    }

    /**
     * 保存 "日期:状态"，当天已标记为-1时不再修改
     */
    fun setHomeScheduleDot(isOpen: Int) {
        // Same today-plus-":-1" guard as setAgendaScheduleDot, applied to the "home_schedule_dot"
        // key.
        val valueString = getHomeScheduleDot()
        if (valueString == (TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") + ":-1")) {
            return
        }
        setValue(
            SP_NAME,
            "home_schedule_dot",
            ("${TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")}:$isOpen")
        )
    }

    fun getHomeScheduleDot(): String {
        return getStringValue(SP_NAME, "home_schedule_dot", "")
    }

    fun getAiFloatBallEnabled(): Boolean {
        return getBooleanValue(SP_NAME, KEY_AI_FLOAT_BALL_ENABLED, false)
    }

    fun setHomeSelectorGuide(value: Boolean) {
        setValue(SP_NAME, KEY_HOME_SELECTOR_GUIDE, value)
    }

    fun getHomeSelectorGuide() = getBooleanValue(SP_NAME, KEY_HOME_SELECTOR_GUIDE, false)

    fun setHomeScheduleSetting(filter: String) {
        setValue(SP_NAME, KEY_HOME_SCHEDULE_SETTING, filter)
    }

    fun getHomeScheduleSetting() =
        getStringValue(SP_NAME, KEY_HOME_SCHEDULE_SETTING, "1,12,")

    /**
     * getCommonBoolTrue defaults to true, so an install that never called setStartFirst reports a
     * first start.
     */
    fun getStartFirst() = getCommonBoolTrue(KEY_START_FOR_THE_FIRST_TIME)

    fun setStartFirst() {
        commonSetBool(KEY_START_FOR_THE_FIRST_TIME, false)
    }

    fun setGoogleWeightService(googleWeight: Int) {
        setValue(SP_NAME, KEY_GOOGLE_WEIGHT_SERVICE, googleWeight)
    }

    fun getGoogleWeightService() = getIntValue(SP_NAME, KEY_GOOGLE_WEIGHT_SERVICE, 0)

    fun setGoogleSplashAd(id: String) {
        setValue(SP_NAME, KEY_GOOGLE_SPLASH_ID, id)
    }

    /**
     * Ad unit ids fall back to AdConfig constants while no id has been stored. Weights read 0, and
     * the interstitial and native switches read 2, when absent.
     */
    fun getGoogleSplashAd() = getStringValue(SP_NAME, KEY_GOOGLE_SPLASH_ID, AdConfig.admobSplashId)
    fun setGoogleInterstitialAd(id: String) {
        setValue(SP_NAME, KEY_GOOGLE_INTERSTITIAL_ID, id)

    }

    fun getGoogleInterstitialAd() = getStringValue(SP_NAME, KEY_GOOGLE_INTERSTITIAL_ID, "")
    fun setTTWeightService(ttWeight: Int) {
        setValue(SP_NAME, KEY_TT_WEIGHT_SERVICE, ttWeight)
    }

    fun getTTWeightService() = getIntValue(SP_NAME, KEY_TT_WEIGHT_SERVICE, 0)

    fun setTTSplashAd(id: String) {
        setValue(SP_NAME, KEY_TT_SPLASH_ID, id)
    }

    fun getTTSplashAd() = getStringValue(SP_NAME, KEY_TT_SPLASH_ID, AdConfig.ttSplashId)
    fun setTTInterstitialAd(id: String) {
        setValue(SP_NAME, KEY_TT_INTERSTITIAL_ID, id)
    }

    fun setTTBannerAd(id: String) {
        setValue(SP_NAME, KEY_TT_BANNER_ID, id)
    }

    fun getTTBannerAd() = getStringValue(SP_NAME, KEY_TT_BANNER_ID, "")
    fun getTTInterstitialAd() = getStringValue(SP_NAME, KEY_TT_INTERSTITIAL_ID, "")
    fun setTTNativeAd(id: String) {
        setValue(SP_NAME, KEY_TT_NATIVE_ID, id)
    }

    fun getTTNativeAd() = getStringValue(SP_NAME, KEY_TT_NATIVE_ID, "")

    fun setTTRwJiLiVideo(id: String) {
        setValue(SP_NAME, KEY_TT_RW_JI_LI_VIDEO, id)
    }

    fun getTTRwJiLiVideo() = getStringValue(
        SP_NAME,
        KEY_TT_RW_JI_LI_VIDEO,
        AdConfig.ttRwJiliId
    )

    fun setTTJiLiWeight(weight: Int) {
        setValue(SP_NAME, KEY_TT_JI_LI_WEIGHT, weight)
    }

    fun getTTJiLiWeight() = getIntValue(SP_NAME, KEY_TT_JI_LI_WEIGHT, 0)

    fun setTTJiLiVideo(id: String) {
        setValue(SP_NAME, KEY_TT_JI_LI_VIDEO, id)
    }

    fun getTTJiLiVideo() =
        getStringValue(SP_NAME, KEY_TT_JI_LI_VIDEO, AdConfig.ttJiliId)

    fun setTTDaKaWeight(weight: Int) {
        setValue(SP_NAME, KEY_TT__DA_KA_WEIGHT, weight)
    }

    fun getTTDaKaWeight() = getIntValue(SP_NAME, KEY_TT__DA_KA_WEIGHT, 0)

    fun setTTDaKa(id: String) {
        setValue(SP_NAME, KEY_TT_DA_KA, id)
    }

    fun getTTDaKa() = getStringValue(SP_NAME, KEY_TT_DA_KA, AdConfig.ttDakaId)

    fun setGDTInterstitialAd(id: String) {
        setValue(SP_NAME, KEY_GDT_INTERSTITIAL_ID, id)
    }

    fun getGDTInterstitialAd() = getStringValue(SP_NAME, KEY_GDT_INTERSTITIAL_ID, "")

    fun setInterstitialSwitch(interstitialSwitch: Int) = setValue(SP_NAME, KEY_INTERSTITIAL_SWITCH, interstitialSwitch)
    fun getInterstitialSwitch() = getIntValue(SP_NAME, KEY_INTERSTITIAL_SWITCH, 2)

    fun setNativeSwitch(nativeSwitch: Int) = setValue(SP_NAME, KEY_NATIVE_SWITCH, nativeSwitch)
    fun getNativeSwitch() = getIntValue(SP_NAME, KEY_NATIVE_SWITCH, 2)

    fun setGDTSplashAd(id: String) {
        setValue(SP_NAME, KEY_GDT_SPLASH_ID, id)

    }

    fun setGDTNativeAd(id: String) {
        setValue(SP_NAME, KEY_GDT_NATIVE_ID, id)
    }

    fun getGDTNativeAd() = getStringValue(SP_NAME, KEY_GDT_NATIVE_ID, "")
    fun getGDTSplashAd() = getStringValue(SP_NAME, KEY_GDT_SPLASH_ID, AdConfig.gdtSplashId)
    fun setGDTWeightService(gdtWeight: Int) {
        setValue(SP_NAME, KEY_GDT_WEIGHT_SERVICE, gdtWeight)
    }

    fun getGDTWeightService() = getIntValue(SP_NAME, KEY_GDT_WEIGHT_SERVICE, 0)
    fun setGdtJiLiVideoWeight(weight: Int) = setValue(SP_NAME, KEY_GDT_JI_LI_WEIGHT, weight)
    fun getGdtJiLiVideoWeight() = getIntValue(SP_NAME, KEY_GDT_JI_LI_WEIGHT, 0)
    fun setGdtRwJiLiVideo(id: String) {
        setValue(SP_NAME, KEY_GDT_RW_JI_LI_VIDEO, id)
    }

    fun getGdtRwJiLiVideo() = getStringValue(SP_NAME, KEY_GDT_RW_JI_LI_VIDEO, AdConfig.gdtRwJiliId)
    fun setGdtJiLiVideo(id: String) {
        setValue(SP_NAME, KEY_GDT_JI_LI_VIDEO, id)
    }

    fun getGdtJiLiVideo() = getStringValue(SP_NAME, KEY_GDT_JI_LI_VIDEO, AdConfig.gdtJiliId)
    fun setGdtDaKaWeight(weight: Int) = setValue(SP_NAME, KEY_GDT_DA_KA_WEIGHT, weight)
    fun getGdtDaKaWeight() = getIntValue(SP_NAME, KEY_GDT_DA_KA_WEIGHT, 0)
    fun getGdtDaKa() = getStringValue(SP_NAME, KEY_GDT_DA_KA, AdConfig.gdtDakaId)
    fun setGdtDaKa(id: String) {
        setValue(SP_NAME, KEY_GDT_DA_KA, id)
    }

    /**
     * The permission string is appended to a fixed prefix, which gives one flag per permission. A
     * permission never recorded reads as true.
     */
    fun isRequestRequestPermission(permission: String): Boolean {
        return getBooleanValue(SP_NAME, "$KEY_FIRST_REQUEST_PERMISSION${permission}", true)
    }

    fun setRequestPermission(permission: String, isFirst: Boolean) {
        setValue(SP_NAME, "$KEY_FIRST_REQUEST_PERMISSION${permission}", isFirst)
    }

    /**
     * Store and cache are updated together. Setting 0 makes getFirstInstallTime read the store
     * again on every later call.
     */
    fun setFirstInstallTime(value: Long) {
        setValue(SP_NAME, KEY_FIRST_INSTALL_TIME, value)
        mFirstInstallTime = value
    }

    /**
     * Loads once. -1 is the only "not loaded" marker, so a stored 0 is cached like any other
     * value.
     */
    fun getInstallUseDay(): Long {
        if (installUseDay == -1L) {
            installUseDay = getLongValue(SP_NAME, KEY_INSTALL_USE_DAY, 0L)
        }
        return installUseDay
    }

    fun setInstallUseDay(value: Long) {
        setValue(SP_NAME, KEY_INSTALL_USE_DAY, value)
        installUseDay = value
    }

    fun setCurrentPayWay(way: Int) = setValue(SP_NAME, "choosePayWay", way)

    fun setLastSelectMonthBg(colorKey: String) = setValue(SP_NAME, KEY_LAST_SELECT_MONTH_BG, colorKey)

    fun getLastSelectMonthBg(): String = getStringValue(SP_NAME, KEY_LAST_SELECT_MONTH_BG, "")

    /**
     * 旧版本存在本地的同步版本号迁移到新存储后清空
     */
    fun getSyncDataVersion(): String {
        // CalendarPrefs wins when it holds anything. Otherwise a non-empty legacy value is copied
        // there, the old key is blanked, and that value is returned; with both empty, an empty
        // string comes back. Legacy "v5" with CalendarPrefs empty returns "v5", and later calls
        // read "v5" from CalendarPrefs.
        val old = CalendarPrefs.getSyncVersion()
        if (old.isEmpty()) {
            val version = getStringValue(SP_NAME, KEY_SYNC_DATA_VERSION)
            if (version.isNotEmpty()) {
                CalendarPrefs.setSyncVersion(version)
                setValue(SP_NAME, KEY_SYNC_DATA_VERSION, "")
            }
            return version
        }
        return old
    }

    /**
     * Writes only to CalendarPrefs. Here, the legacy key is written only when getSyncDataVersion
     * blanks it.
     */
    fun saveSyncDataVersion(version: String) {
        CalendarPrefs.setSyncVersion(version)
    }

    fun setWecartRemindSuccess(isSuccess: Boolean) {
        return setValue(SP_NAME, KEY_WECHAT_REMIND_SUCCESS, isSuccess)
    }

    fun isWecartRemindSuccess(): Boolean {
        return getBooleanValue(SP_NAME, KEY_WECHAT_REMIND_SUCCESS, false)
    }

    /**
     * Requires wxUid and gzhOpenId to be non-blank, the success flag to be false, and
     * "checkWxPush" to equal 1. The counter moves to 2 before the VIP-source check, so this block
     * runs at most once for that state, even when WX_PUSH is absent and nothing else is recorded.
     */
    fun updateWechatRemindSuccess(userInfo: UserInfoBean) {
        if (!userInfo.wxUid.isBlank() && !userInfo.gzhOpenId.isBlank()) {
            val manager = SpManager
            if (!manager.isWecartRemindSuccess() && manager.getCommonInt("checkWxPush") == 1) {
                manager.setCommonInt("checkWxPush", 2)
                if (VipManager.getVipSources().contains(VipPopupSource.WX_PUSH)) {
                    // When WX_PUSH is among the VIP sources, these steps run in order: the prompt
                    // config is saved, an update broadcast is sent, the success flag is set, and
                    // an analytics event is logged. The set flag stops later calls at the first
                    // check.
                    val dao = DatabaseManager.getInstance()
                        .getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
                    val model = SystemConfigModel()
                    model.configKey = "wechat_remind_prompt"
                    model.configContent = "1"
                    dao.saveOrUpdate(model)
                    UpdateDataReceiver.sendUpdateBroadcast()
                    manager.setWecartRemindSuccess(true)
                    Analytics.onEvent("WeChatremind", "已开启")
                }
            }
        }
    }

    fun setMaxScheduleMediaNum(num: Int) {
        setValue(SP_NAME, KEY_MAX_SCHEDULE_MEDIA, num)
    }

    fun getMaxScheduleMediaNum() = getIntValue(SP_NAME, KEY_MAX_SCHEDULE_MEDIA, 1)

    /**
     * An absent key reads as -1, which tells "never set" apart from a stored 0.
     */
    fun getAawitAdd2WidgetLastDayAddTime() = getLongValue(SP_NAME, KEY_AWAIT_ADD_LASTDAY_2_WIDGET, -1L)

    fun setAawitAdd2WidgetLastDayAddTime(addtime: Long) {
        setValue(SP_NAME, KEY_AWAIT_ADD_LASTDAY_2_WIDGET, addtime)
    }

    fun getAddQQName() = getStringValue(SP_NAME, KEY_ADD_QQ_NAME)

    fun setAddQQName(name: String) {
        setValue(SP_NAME, KEY_ADD_QQ_NAME, name)
    }

    fun getAddWXName() = getStringValue(SP_NAME, KEY_ADD_WX_NAME)

    fun setAddWXName(name: String) {
        setValue(SP_NAME, KEY_ADD_WX_NAME, name)
    }

    fun getCalendarStatisticsDotState() = getStringValue(SP_NAME, KEY_CALENDAR_STATISTICS_RED_DOT)

    fun setCalendarStatisticsDotState(state: String) {
        setValue(SP_NAME, KEY_CALENDAR_STATISTICS_RED_DOT, state)
    }

    fun getCardChallengeCloseTime() = getLongValue(SP_NAME, KEY_CARD_CHALLENGE_CLOSE_TIME, 0L)

    fun setCardChallengeCloseTime(time: Long) {
        setValue(SP_NAME, KEY_CARD_CHALLENGE_CLOSE_TIME, time)
    }

    fun getFirstRedBagHint() = getBooleanValue(SP_NAME, KEY_FIRST_RED_BAG_HINT, false)

    fun setFirstRedBagHint(isFirst: Boolean) {
        setValue(SP_NAME, KEY_FIRST_RED_BAG_HINT, isFirst)
    }

    fun isInterActionSoundOpen() = getBooleanValue(SP_NAME, KEY_INTERACTION_SOUND, true)

    fun setInterActionSoundOpen(isOpen: Boolean) {
        setValue(SP_NAME, KEY_INTERACTION_SOUND, isOpen)
    }

    fun isInterActionVibOpen() = getBooleanValue(SP_NAME, KEY_INTERACTION_VIB, true)

    fun setInterActionVibOpen(isOpen: Boolean) {
        setValue(SP_NAME, KEY_INTERACTION_VIB, isOpen)
    }

    fun isPomoFullScreen() = getBooleanValue(SP_NAME, KEY_POMO_FULL_SCREEN, false)

    fun setPomoFullScreen(fullscreen: Boolean) {
        setValue(SP_NAME, KEY_POMO_FULL_SCREEN, fullscreen)
    }

    fun getPomoFullScreenThemeIndex() = getIntValue(SP_NAME, KEY_POMO_FULL_SCREEN_THEME_INDEX, 0)

    fun setPomoFullScreenThemeIndex(index: Int) {
        setValue(SP_NAME, KEY_POMO_FULL_SCREEN_THEME_INDEX, index)
    }

    fun getVibrateState() = getIntValue(SP_NAME, DEF_VIBRATE_STATE, 1)

    fun setVibrateState(state: Int) {
        setValue(SP_NAME, DEF_VIBRATE_STATE, state)
    }

    fun getXueBaWhiteAppPackageName() = getStringValue(SP_NAME, KEY_XUEBA_WHITE_APP_PNAME, "")

    fun setXueBaWhiteAppPackageName(name: String) {
        setValue(SP_NAME, KEY_XUEBA_WHITE_APP_PNAME, name)
    }

    fun notifyPlayState(z: Boolean) {
        setValue(SP_NAME, "notifiyplaystate", z)
    }

    fun notifyPlayState(): Boolean {
        return getBooleanValue(SP_NAME, "notifiyplaystate", false)
    }

    /**
     * 通知id从888开始递增，超过2000时返回888
     */
    fun getNotifyId(): Int {
        // The value handed out is read before the counter moves. On the first call cacheId is -1,
        // so 888 is returned and 889 is kept for the next call.
        var id = cacheId
        if (id == -1) {
            // The first call hands out 888 and stores 889 for the next call.
            cacheId = 889
            id = 888
        } else {
            // The value returned is the one read before this increment. Calls give 888, 889, 890
            // and so on.
            cacheId = if (id >= 2000) 888 else id + 1
        }
        if (id < 888) {
            id = 888
        }
        // After 2000 the counter starts again at 888. Ids are confined to 888..2000.
        return if (id <= 2000) id else 888
    }

    /**
     * The body runs once, guarded by its own flag. It fills DEF_NOTIFY_FOREFORUND_SERVICE only
     * when that key is absent, choosing false for a first install and true otherwise, so an
     * existing stored choice is kept.
     */
    fun initForegroundServiceSwitchDefault(isFirstInstall: Boolean) {
        if (getBooleanValue(SP_NAME, KEY_FOREGROUND_SERVICE_SWITCH_INIT, false)) {
            return
        }
        if (!mmkv.containsKey(DEF_NOTIFY_FOREFORUND_SERVICE)) {
            commonSetBool(DEF_NOTIFY_FOREFORUND_SERVICE, !isFirstInstall)
        }
        // The guard flag is set even when the key already existed, so later calls return at once.
        setValue(SP_NAME, KEY_FOREGROUND_SERVICE_SWITCH_INIT, true)
    }

    /**
     * 未设置过时，已有安装时间的老用户默认开启
     */
    fun isForegroundServicePersistentEnabled(): Boolean {
        // With no stored choice, any install time other than 0 counts as enabled. An explicit
        // stored value always takes precedence.
        if (!mmkv.containsKey(DEF_NOTIFY_FOREFORUND_SERVICE)) {
            return getFirstInstallTime() != 0L
        }
        return getBooleanValue(SP_NAME, DEF_NOTIFY_FOREFORUND_SERVICE, false)
    }

    /**
     * 将旧的SharedPreferences数据导入mmkv，只执行一次
     */
    fun migrationSp() {
        // The import runs before the old file is cleared, and the migrated flag is set last. If
        // the process stops between these steps, the next call imports again from whatever is left
        // in the file.
        if (!CalendarPrefs.isSpMigrated()) {
            System.currentTimeMillis()
            val sharedPreferences: SharedPreferences =
                ZjzyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            mmkv.importFromSharedPreferences(sharedPreferences)
            // commit() clears synchronously, so the old file is already empty when the flag is
            // recorded.
            sharedPreferences.edit().clear().commit()
            CalendarPrefs.setSpMigrated()
        }
    }

    //---------------周期性任务------------

    fun getDayPushHolidaySkip() = getBooleanValue(SP_NAME, "dayPushHolidaySkip", false)

    /**
     * Remind times are text with defaults such as "08:00". The third slot has no default and reads
     * as empty.
     */
    fun getDayPushRemind1() = getStringValue(SP_NAME, "dayPushRemind1", "08:00")

    fun getDayPushRemind2() = getStringValue(SP_NAME, "dayPushRemind2", "20:00")

    fun getDayPushRemind3() = getStringValue(SP_NAME, "dayPushRemind3")

    /**
     * Shares the public NOTIFY_HELPER key. An absent key reads as switched on.
     */
    fun getDayPushState() = getBooleanValue(SP_NAME, NOTIFY_HELPER, true)

    /**
     * Task values are comma-separated text returned unparsed, with fixed defaults per slot.
     */
    fun getDayPushTask1() = getStringValue(SP_NAME, "dayPushTask1", "0,-1")

    fun getDayPushTask2() = getStringValue(SP_NAME, "dayPushTask2", "0,1,-1")

    fun getDayPushTask3() = getStringValue(SP_NAME, "dayPushTask3", "0,1,-1")

    fun getDayPushWeekDayState() = getStringValue(SP_NAME, KEY_DAY_PUSH_WEEK_STR, "1,2,3,4,5,6,7")

    /**
     * Every day-push setter stores its own value first. When isUpdate is true it then calls
     * updateDayPushDao, which reads all nine values again, so the rebuilt JSON already contains
     * the new one.
     */
    fun setDayPushHolidaySkip(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushHolidaySkip", checked)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushRemind1(remind: String, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushRemind1", remind)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushRemind2(remind: String, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushRemind2", remind)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushRemind3(remind: String, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushRemind3", remind)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushState(checked: Boolean, isUpdate: Boolean = true) {
        setValue(SP_NAME, NOTIFY_HELPER, checked)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushTask1(remind: String, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushTask1", remind)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushTask2(remind: String, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushTask2", remind)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    fun setDayPushTask3(remind: String, isUpdate: Boolean = true) {
        setValue(SP_NAME, "dayPushTask3", remind)
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    /**
     * MutableList.remove drops only the first empty entry and changes the caller's list. ["1", "",
     * "3"] is stored as "1,3", while ["", "", "2"] keeps one blank and becomes ",2".
     */
    fun setDayPushWeekDayState(days: MutableList<String>, isUpdate: Boolean = true) {
        days.remove("")
        setValue(SP_NAME, KEY_DAY_PUSH_WEEK_STR, days.joinToString(","))
        if (isUpdate) {
            updateDayPushDao()
        }
    }

    /**
     * 把每日提醒的配置整体写入系统配置表
     */
    private fun updateDayPushDao() {
        // Reads every value through the public getters, so a slot that was never set contributes
        // its default.
        val dayPushRemind1 = getDayPushRemind1()
        val dayPushTask1 = getDayPushTask1()
        val dayPushRemind2 = getDayPushRemind2()
        val dayPushTask2 = getDayPushTask2()
        val dayPushRemind3 = getDayPushRemind3()
        val dayPushTask3 = getDayPushTask3()
        val dayPushState = if (getDayPushState()) 1 else 0
        val dayPushHolidaySkip = if (getDayPushHolidaySkip()) 1 else 0
        val dayPushWeekDayState = getDayPushWeekDayState()
        // The two switches become integers 1 or 0. Times, tasks and weekdays go in as their raw
        // strings under fixed field names.
        val json = JSONObject()
        json.put("remindSwitch", dayPushState)
        json.put("remindTask1", dayPushTask1)
        json.put("skipRemind", dayPushHolidaySkip)
        json.put("remindTask2", dayPushTask2)
        json.put("repeatDay", dayPushWeekDayState)
        json.put("remindTask3", dayPushTask3)
        json.put("remindTime1", dayPushRemind1)
        json.put("remindTime2", dayPushRemind2)
        json.put("remindTime3", dayPushRemind3)
        val content = json.toString()
        DbHelper.getSystemConfigDao()?.saveOrUpdate(
            SystemConfigModel(configKey = "daily_remind", configContent = content)
        )
        // The broadcast is sent after the save has been issued.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * 体验会员领取记录，保存为 "日期,次数"；B渠道不记录日期
     */
    fun getDayTrailNumTime(): Pair<String, Int> {
        // A new PayChannelHelper is created and prepared on every call to decide the channel. For
        // channel B the value has an empty date, as in ",n": ",3" gives ("", 3), and any value
        // whose first field is not empty gives ("", 0).
        if (PayChannelHelper().apply { prepare() }.getChannelType() == PayChannelType.UserType.B) {
            val value = getStringValue(SP_NAME, VIP_TRIAL_DAY)
            if (value.isEmpty()) {
                return Pair("", 0)
            }
            return try {
                val list = value.split(",")
                if (list[0] != "") Pair("", 0) else Pair("", list[1].toInt())
            } catch (e: Exception) {
                Pair("", 0)
            }
        }
        // Other channels store "yyyyMMdd,n", and a count from another day is discarded. Stored
        // "<yesterday>,2" gives (today, 0) and "<today>,2" gives (today, 2). A missing or
        // non-numeric count also gives (today, 0).
        val value = getStringValue(SP_NAME, VIP_TRIAL_DAY)
        val today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") ?: ""
        if (value.isEmpty()) {
            return Pair(today, 0)
        }
        return try {
            val list = value.split(",")
            val day = list[0]
            if (day == today) Pair(day, list[1].toInt()) else Pair(today, 0)
        } catch (e: Exception) {
            Pair(today, 0)
        }
    }

    /**
     * For channels other than B, getDayTrailNumTime always reports today's date, so the count is
     * added to only when day falls on today. Stored "<today>,2" with day set to today and num 1
     * becomes "<today>,3". For any other day the record is reset to today with a count of 1,
     * whatever num is.
     */
    fun setDayTrailNumAdd(day: Long, num: Int = 1) {
        val dayStr = TimeUtils.formatTime(day, "yyyyMMdd") ?: ""
        val dayTrailNumTime = getDayTrailNumTime()
        if (PayChannelHelper().apply { prepare() }.getChannelType() == PayChannelType.UserType.B) {
            // Channel B ignores day and keeps the empty date prefix: ",2" plus num 1 becomes ",3".
            setValue(SP_NAME, VIP_TRIAL_DAY, "," + (dayTrailNumTime.second + num))
            return
        }
        if (dayTrailNumTime.first == dayStr) {
            setValue(SP_NAME, VIP_TRIAL_DAY, dayStr + "," + (dayTrailNumTime.second + num))
        } else {
            val today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
            setValue(SP_NAME, VIP_TRIAL_DAY, (today ?: "") + ",1")
        }
    }

    // ===== 属性形式的读写（Kotlin 调用方按属性访问），JVM 名避开同名 get/set 函数 =====
    @get:JvmName("alipayAgreementLeftP") @set:JvmName("alipayAgreementLeftS") var alipayAgreementLeft: Boolean get() = getAlipayAgreementLeft()
        set(v) = setAlipayAgreementLeft(v)
    /**
     * Each property wraps the function of the same name, so reads and writes behave exactly like
     * those calls, including their caches and side effects.
     */
    @get:JvmName("alipayAgreementStartTimeP") @set:JvmName("alipayAgreementStartTimeS") var alipayAgreementStartTime: Long get() = getAlipayAgreementStartTime()
        set(v) = setAlipayAgreementStartTime(v)
    @get:JvmName("bottomMainIndexP") val bottomMainIndex: String get() = getBottomMainIndex()
    @get:JvmName("calendarStartDateP") @set:JvmName("calendarStartDateS") var calendarStartDate: Int get() = getCalendarStartDate()
        set(v) = setCalendarStartDate(v)
    @get:JvmName("dayPushHolidaySkipP") val dayPushHolidaySkip: Boolean get() = getDayPushHolidaySkip()
    @get:JvmName("dayPushRemind1P") val dayPushRemind1: String get() = getDayPushRemind1()
    @get:JvmName("dayPushRemind2P") val dayPushRemind2: String get() = getDayPushRemind2()
    @get:JvmName("dayPushRemind3P") val dayPushRemind3: String get() = getDayPushRemind3()
    @get:JvmName("dayPushStateP") val dayPushState: Boolean get() = getDayPushState()
    @get:JvmName("dayPushTask1P") val dayPushTask1: String get() = getDayPushTask1()
    @get:JvmName("dayPushTask2P") val dayPushTask2: String get() = getDayPushTask2()
    @get:JvmName("dayPushTask3P") val dayPushTask3: String get() = getDayPushTask3()
    @get:JvmName("dayPushWeekDayStateP") val dayPushWeekDayState: String get() = getDayPushWeekDayState()
    /**
     * Goes through getFirstInstallTime, so it shares that function's cache.
     */
    @get:JvmName("firstInstallTimeP") val firstInstallTime: Long get() = getFirstInstallTime()
    @get:JvmName("fontScaleP") @set:JvmName("fontScaleS") var fontScale: Float get() = getFontScale()
        set(v) = setFontScale(v)
    @get:JvmName("fontSizeModeP") @set:JvmName("fontSizeModeS") var fontSizeMode: Int get() = getFontSizeMode()
        set(v) = setFontSizeMode(v)
    @get:JvmName("fontStyleNameP") @set:JvmName("fontStyleNameS") var fontStyleName: String get() = getFontStyleName()
        set(v) = setFontStyleName(v)
    /**
     * No getter function exists for this key, so the property reads it directly with "" as the
     * default.
     */
    @get:JvmName("fontStyleSkinNameP") @set:JvmName("fontStyleSkinNameS") var fontStyleSkinName: String get() = getStringValue(SP_NAME, "key_font_style_index_skin", "")
        set(v) = setFontStyleSkinName(v)
    @get:JvmName("guideCreateGetUpEarlyStateP") @set:JvmName("guideCreateGetUpEarlyStateS") var guideCreateGetUpEarlyState: Int get() = getGuideCreateGetUpEarlyState()
        set(v) = setGuideCreateGetUpEarlyState(v)
    /**
     * The call with parentheses resolves to the function isWecartRemindSuccess() and does not call
     * this property again.
     */
    @get:JvmName("isWecartRemindSuccessP") val isWecartRemindSuccess: Boolean get() = isWecartRemindSuccess()
    /**
     * Setting 0 through the property also resets KEY_TEMP_DEF_POMODORO_TIME, because the setter
     * goes through setLastPomodoroAddTime.
     */
    @get:JvmName("lastPomodoroAddTimeP") @set:JvmName("lastPomodoroAddTimeS") var lastPomodoroAddTime: Long get() = getLastPomodoroAddTime()
        set(v) = setLastPomodoroAddTime(v)
    @get:JvmName("lastProgressViewP") val lastProgressView: Int get() = getLastProgressView()
    @get:JvmName("monthViewFilterP") @set:JvmName("monthViewFilterS") var monthViewFilter: String get() = getMonthViewFilter()
        set(v) = setMonthViewFilter(v)
    /**
     * Each read advances the getNotifyId counter, so two reads in a row give two different ids,
     * such as 888 and then 889.
     */
    @get:JvmName("notifyIdP") val notifyId: Int get() = getNotifyId()
    @get:JvmName("pomodoroMigrateHintP") @set:JvmName("pomodoroMigrateHintS") var pomodoroMigrateHint: Boolean get() = getPomodoroMigrateHint()
        set(v) = setPomodoroMigrateHint(v)
    @get:JvmName("settingMonthViewBgP") val settingMonthViewBg: String get() = getSettingMonthViewBg()
    @get:JvmName("showScheduleMemoStateP") val showScheduleMemoState: Boolean get() = getShowScheduleMemoState()
    @get:JvmName("systemCalendarCanFinishP") @set:JvmName("systemCalendarCanFinishS") var systemCalendarCanFinish: Boolean get() = getSystemCalendarCanFinish()
        set(v) = setSystemCalendarCanFinish(v)
    @get:JvmName("systemCalendarCloseIdsP") @set:JvmName("systemCalendarCloseIdsS") var systemCalendarCloseIds: String get() = getSystemCalendarCloseIds()
        set(v) = setSystemCalendarCloseIds(v)
    @get:JvmName("systemCalendarOpenP") @set:JvmName("systemCalendarOpenS") var systemCalendarOpen: Boolean get() = getSystemCalendarOpen()
        set(v) = setSystemCalendarOpen(v)
    @get:JvmName("targetChooseLogoGuideP") @set:JvmName("targetChooseLogoGuideS") var targetChooseLogoGuide: Boolean get() = getTargetChooseLogoGuide()
        set(v) = setTargetChooseLogoGuide(v)
    /**
     * Shares the pomodoroMigrate cache with the functions it wraps.
     */
    @get:JvmName("targetToPomodoroMigrateP") @set:JvmName("targetToPomodoroMigrateS") var targetToPomodoroMigrate: Boolean get() = getTargetToPomodoroMigrate()
        set(v) = setTargetToPomodoroMigrate(v)

    fun setNoteMainIndex(name: String) = setValue(SP_NAME, "key_note_main_index", name)
    // Default page of the home (HomeIndexSettingFragment): "" = default, else a NoteMainFragment.mTabName entry
    fun getNoteMainDefaultIndex(): String = getStringValue(SP_NAME, "key_note_main_default_index", "")
    fun setNoteMainDefaultIndex(name: String) = setValue(SP_NAME, "key_note_main_default_index", name)

    // 会员价格（服务端下发后存入，键与商品 id 同名）
    fun getMonthPrice(): String = getStringValue(SP_NAME, "vipMonthlyPrice", "")
    /**
     * Absent prices read as empty, except the permanent price, which falls back to "128".
     */
    fun getYearPrice(): String = getStringValue(SP_NAME, "vipYearPrice", "")
    fun getPermanentPrice(): String = getStringValue(SP_NAME, "vipPermanentPrice", "128")
    fun getMonthPriceAuto(): String = getStringValue(SP_NAME, "vipMonthlyPriceAuto", "")
    fun getYearPriceAuto(): String = getStringValue(SP_NAME, "vipYearPriceAuto", "")

    /**
     * Behaves like commonSetBool: both store a Boolean under the given key.
     */
    fun setCommonBool(key: String, value: Boolean) = setValue(SP_NAME, key, value)

    /**
     * Shares the mSchduleNum cache with getScheduleNum and setScheduleNum.
     */
    @get:JvmName("scheduleNumP") @set:JvmName("scheduleNumS") var scheduleNum: Int get() = getScheduleNum()
        set(v) = setScheduleNum(v)

    // 顺延日程在列表中划线显示
    fun getPutoffScheduleStrike(): Boolean = getBooleanValue(SP_NAME, "key_putoff_schedule_strike", false)
}
