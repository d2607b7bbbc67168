/*
 * Runs a wish-list campaign that is limited by time. A dialog is shown only before a fixed
 * deadline and while the preference key still passes commonCheckFirst. When the user confirms,
 * WishDialogCallback calls addWishList, insertWishData writes a new tag and one all-day schedule
 * per wish on a background thread, and openShareWishPage then finishes on the UI thread. A
 * Ref.ObjectRef carries the new tag model from the background step to the UI step.
 * updateNewYearAct separately sends a signed server request, depending on the same preference key
 * and the user's newYearAct value.
 */
package com.calsavik.calendartime.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.core.baselibrary.db.BaseDao;
import com.calsavik.calendartime.AlarmRefresher;
import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.AppContextHolder;
import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.DatabaseManager;
import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.HttpRequest;
import com.calsavik.calendartime.NetworkUtils;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.SyncState;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.TagRefreshEvent;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.ShareWishFragment;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.widget.WishList2023Dialog;

import java.util.List;
import java.util.UUID;

@SourceDebugExtension({"SMAP\nNewYear2023Util.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NewYear2023Util.kt\ncom/zjzy/calendartime/utils/NewYear2023Util\n+ 2 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,189:1\n37#2,2:190\n1855#3,2:192\n1855#3,2:194\n*S KotlinDebug\n*F\n+ 1 NewYear2023Util.kt\ncom/zjzy/calendartime/utils/NewYear2023Util\n*L\n158#1:190,2\n98#1:192,2\n116#1:194,2\n*E\n"})
@StabilityInferred(parameters = 0)
public final class NewYear2023Util {

    // checkAndMarkNewYearAct, isWishChecked, shouldShowWishDialog and updateNewYearAct all read or
    // mark this one preference key, so changing it changes all four.
    @NonNull
    public static final String WISH_DIALOG_KEY = "wishdialog_show";
    public static final int $stable = 0;

    @NonNull
    public static final NewYear2023Util INSTANCE = new NewYear2023Util();

    // WishDialogCallback reaches addWishList through this static bridge.
    public static final void access$addWishList(NewYear2023Util util, List list, WishList2023Dialog dialog, AppCompatActivity activity) {
        util.addWishList(list, dialog, activity);
    }

    // Returns true only when newYearAct equals 1, and in that case also marks the key with
    // setKeyNotFirst. Any other value leaves the preference untouched.
    public final boolean checkAndMarkNewYearAct(@NonNull UserInfoBean userInfo) {
        if (userInfo.getNewYearAct() != 1) {
            return false;
        }
        SpManager.INSTANCE.setKeyNotFirst(WISH_DIALOG_KEY);
        return true;
    }

    // End of the wish-list campaign, in epoch milliseconds
    public final long getDeadline() {
        return 1675612799000L;
    }

    public final boolean isBeforeDeadline() {
        // The check uses the device clock, not the server date that updateNewYearAct uses. Because
        // the comparison is strict, the campaign is already over at the exact deadline
        // millisecond.
        return System.currentTimeMillis() < getDeadline();
    }

    public final void addWishList(List<String> todoName, WishList2023Dialog dialog, AppCompatActivity activity) {
        // This holder starts empty and is filled on the background thread, so the UI step can read
        // the tag that was created.
        Ref.ObjectRef mTypeModel = new Ref.ObjectRef();
        final String tagName = "2023\u613f\u671b\u6e05\u5355";
        // The method returns at once and the database work runs off the calling thread. The
        // loading indicator shown by the caller stays up until openShareWishPage.
        ThreadUtils.INSTANCE.runInBackground(() -> insertWishData(mTypeModel, tagName, todoName, dialog, activity));
    }

    public final void dismissWishDialog() {
        WishList2023Dialog.Companion.dismissIfShowing();
    }

    /** The wish list was done (its dialog key is marked), which keeps the new-year skin. */
    public static boolean isWishChecked() {
        return !SpManager.INSTANCE.commonCheckFirst(WISH_DIALOG_KEY);
    }

    public final boolean shouldShowWishDialog() {
        // The deadline check comes first, so the preference is not read once the campaign has
        // ended.
        return isBeforeDeadline() && SpManager.INSTANCE.commonCheckFirst(WISH_DIALOG_KEY);
    }

    public final void showWishDialog(@NonNull AppCompatActivity activity) {
        Dialog currentDialog = WishList2023Dialog.Companion.getInstance();
        // A new dialog is built only when none exists or the current one is hidden, so a second
        // dialog is never stacked over a visible one.
        if (currentDialog == null || !currentDialog.isShowing()) {
            WishList2023Dialog wishList2023Dialog = new WishList2023Dialog(activity, new WishDialogCallback(activity));
            // An exception thrown by show() is caught here and does not reach the caller.
            try {
                wishList2023Dialog.show();
            } catch (Exception unused) {
            }
        }
    }

    public final void updateNewYearAct(@NonNull UserInfoBean userInfo, @NonNull String token) {
        // Alarms are refreshed on every call, even when the early return below skips the request.
        AlarmRefresher.INSTANCE.refresh();
        // The request is sent only when newYearAct is not 1 and commonCheckFirst returns false for
        // the key.
        if (userInfo.getNewYearAct() == 1 || SpManager.INSTANCE.commonCheckFirst(WISH_DIALOG_KEY)) {
            return;
        }
        // One server timestamp is used in the body, the signature and the ts query value, so all
        // three must match.
        long time = NetworkUtils.getServerDate().getTime();
        // Each request gets a fresh random GUID, which appears in both the body and the signature.
        String uuid = UUID.randomUUID().toString();
        String requestJson = "{\"Timestamp\": \"" + time + "\",\"Guid\": \"" + uuid + "\",\"UserToken\": \"" + token + "\",\"DeviceId\": \"" + UserManager.INSTANCE.getIntegralRepository().getDeviceId() + "\"}";
        // The signature covers the timestamp, the GUID, the endpoint path without its query, the
        // exact JSON body and the token. Any change to the body after this line would no longer
        // match it.
        String sign = AppContextHolder.createSign(String.valueOf(time), uuid, "https://api.example/User/UpdateNewYearAct", requestJson, token);
        AppConstants.Companion companion = AppConstants.Companion;
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl("https://api.example/User/UpdateNewYearAct?v=" + companion.getChannelName() + "&package=" + companion.getPackageName() + "&qid=" + companion.getBuildFlavor() + "&ts=" + time + "&sign=" + sign).addHeader("Authorization", "Bearer " + token).setBody(requestJson).build();
        String response = httpRequest.executeSync(httpRequest.execPost(null));
        // Parse failures are printed and dropped, so this method never throws from here.
        try {
            ZhttpIntegral zhttpIntegral = ZhttpIntegral.INSTANCE;
            zhttpIntegral.parseSyncWrapper(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shifts the existing tags down, creates the wish-list tag and adds one schedule per wish
    public static final void insertWishData(Ref.ObjectRef mTypeModel, String tagName, List todoName, WishList2023Dialog dialog, AppCompatActivity activity) {
        // This one id becomes the tag's addTime and every schedule's className, which is what
        // links the schedules to the new tag.
        String id = LoadingHelper.newAddTime();
        ScheduleTagTypeDao dao = DaoProvider.getScheduleTagTypeDao();
        Long insertedId = null;
        List<ScheduleTagTypeModel> list;
        if (dao != null) {
            list = dao.queryAll();
        } else {
            list = null;
        }
        if (list != null) {
            // Every existing tag moves down by one to free position 0. For example, sortNum values
            // 0, 3 and null become 1, 4 and 1.
            for (ScheduleTagTypeModel model : list) {
                Integer sortNum = model.getSortNum();
                model.setSortNum((sortNum != null ? sortNum.intValue() : 0) + 1);
                // The DAO is fetched again for each tag and skipped if it is null, so a missing
                // DAO only skips the save.
                ScheduleTagTypeDao updateDao = DaoProvider.getScheduleTagTypeDao();
                if (updateDao != null) {
                    updateDao.saveOrUpdate(model, false);
                }
            }
        }
        ScheduleTagTypeModel model = new ScheduleTagTypeModel();
        // The model is stored in the holder before insertion, so openShareWishPage can post it
        // even when the insert fails.
        mTypeModel.element = model;
        model.setAddTime(id);
        ((ScheduleTagTypeModel) mTypeModel.element).setClassName(tagName);
        ((ScheduleTagTypeModel) mTypeModel.element).setClassLogo("ClassLogo_0");
        ((ScheduleTagTypeModel) mTypeModel.element).setClassLogoNew("ClassLogo_0_New");
        ((ScheduleTagTypeModel) mTypeModel.element).setClassLogoBackground("classify_color_3");
        ((ScheduleTagTypeModel) mTypeModel.element).setSortNum(0);
        ((ScheduleTagTypeModel) mTypeModel.element).setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
        ((ScheduleTagTypeModel) mTypeModel.element).setState(SyncState.NO_SYNC.getValue());
        ((ScheduleTagTypeModel) mTypeModel.element).setShared("0");
        BaseDao tagDao = DaoProvider.getScheduleTagTypeDao();
        if (tagDao != null) {
            insertedId = tagDao.insert(mTypeModel.element);
        }
        // The refresh flag is set whether or not the insert succeeded.
        ScheduleTagTypeDao.Companion.setNeedRefresh(true);
        // Schedules are created only when the insert returned a positive row id. A null DAO or a
        // failed insert creates none.
        if (insertedId != null && insertedId > 0L) {
            // The loop runs over a copy of the wish list, so the original list is left as it was
            // for openShareWishPage.
            for (String content : (List<String>) CollectionsKt.toList((Iterable) todoName)) {
                UncomingScheduleModel schedule = new UncomingScheduleModel();
                schedule.setClassName(id);
                schedule.setListingContent(content);
                                // Each wish becomes an all-day item spanning from the start to the
                                // end of the current day.
                                schedule.setBeginTime(TimeUtils.getStartOfDay(System.currentTimeMillis()));
                schedule.setEndTime(TimeUtils.getEndOfDay(System.currentTimeMillis()));
                schedule.setAllDay(1);
                schedule.setCreateTime(System.currentTimeMillis());
                schedule.setRole(ScheduleTagTypeDao.TagRole.CREATE.getValue());
                schedule.setRepeatText("\u65e0");
                schedule.setAllDayRemindTime("09:00");
                schedule.setRemind(0);
                schedule.setRemindTypeString("\u5f53\u5929");
                // Analytics receives an empty string whenever the saved content is null.
                String eventValue = "";
                schedule.setAllDeleteListingDateString("");
                schedule.setBellString("");
                schedule.setCustomRepeatString("");
                schedule.setFinished(0);
                schedule.setEndRepeatDate(0L);
                schedule.setMonthBackground("monthbg_color_16");
                // This later call replaces the empty bell string set a few lines above.
                schedule.setBellString("LovelyDays-16s");
                schedule.setBellType("mp3");
                schedule.setNotEnd(1);
                schedule.setSystemFlag(1);
                schedule.setPriorityType(4000);
                schedule.setShared("0");
                schedule.setFixedTime(1);
                schedule.setTimeZoneName("Asia/Shanghai");
                BaseDao scheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
                // The analytics event fires only for schedules whose save returned a positive id.
                if (((UncomingScheduleDao) scheduleDao).saveSchedule(schedule, null, null, "2023\u65b0\u5e74\u613f\u671b\u6e05\u5355", true) > 0L) {
                    Analytics analytics = Analytics.INSTANCE;
                    String listingContent = schedule.getListingContent();
                    if (listingContent != null) {
                        eventValue = listingContent;
                    }
                    analytics.onEvent("addNewYearHopelist", eventValue);
                }
            }
        }
        // The UI step is posted whatever the outcome above, so the loading indicator and the
        // dialog are always closed.
        ThreadUtils.INSTANCE.runOnUiThread(() -> openShareWishPage(dialog, todoName, activity, mTypeModel));
    }

    public static final void openShareWishPage(WishList2023Dialog dialog, List todoName, AppCompatActivity activity, Ref.ObjectRef mTypeModel) {
        // This closes the indicator that WishDialogCallback.onConfirm showed before the background
        // work started.
        LoadingHelper.dismissLoading();
        dialog.dismiss();
        Bundle bundle = new Bundle();
        // At most five wishes go to the share page. For example, seven wishes pass only the first
        // five, as a subList view of the original list.
        if (todoName.size() > 5) {
            todoName = todoName.subList(0, 5);
        }
        Object[] array = todoName.toArray(new String[0]);
        bundle.putStringArray("data", (String[]) array);
        ContainerActivity.Companion.startFragment(activity, ShareWishFragment.class, bundle, 2);
        // Listeners receive the tag created in insertWishData, read from the shared holder.
        EventBus.getDefault().post(new TagRefreshEvent((ScheduleTagTypeModel) mTypeModel.element));
    }
}
