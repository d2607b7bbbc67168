/*
 * Drives the invite flows: it checks and accepts invite codes against the server, copies a shared
 * class schedule into the local database, and shows the matching dialogs and toasts. Background
 * methods do network and database work through ThreadUtils.runInBackground and post every UI step
 * back with runOnUiThread, so callbacks passed in run on the UI thread. A pending invite code
 * lives in the static inviteCode field and is cleared once an outcome is handled, here or by the
 * dialog listeners. joinInvite rekeys the received term, course and sub-course rows before saving
 * them, then hands off to openClassSchedule to pin the term and open the schedule page.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.app.modelintegral.data.bean.UserToken;
import com.core.baselibrary.modle.UserInfoModel;
import com.google.gson.Gson;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDelDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubRelateDao;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassScheduleMainFragment;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.friend.model.InvitePersonBean;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.mine.bean.InviteinfoBean;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.utils.PayChannelType;
import com.calsavik.calendartime.widget.InviteCommonDialog;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 工具类
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nInviteUtil.kt\nKotlin\n*S Kotlin\n*F\n+ 1 InviteUtil.kt\ncom/zhijianss/manager/InviteUtil\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,520:1\n1864#2,2:521\n1864#2,2:523\n1864#2,2:525\n1864#2,3:527\n1864#2,3:530\n1866#2:533\n1866#2:534\n1866#2:535\n*S KotlinDebug\n*F\n+ 1 InviteUtil.kt\ncom/zhijianss/manager/InviteUtil\n*L\n347#1:521,2\n368#1:523,2\n374#1:525,2\n377#1:527,3\n397#1:530,3\n374#1:533\n368#1:534\n347#1:535\n*E\n"})
public final class InviteUtil {

    // Single shared instance; all state sits in static fields, so every caller sees the same
    // pending code and dialog.
    @NotNull
    public static final InviteUtil INSTANCE = new InviteUtil();

    @NotNull
    public static final String TAG = "InviteUtil";

    // Pending invite code shared app-wide; the empty string means none. It is set through
    // setInviteCode and reset by clearInviteCode after an accept, a join success or a dialog
    // button.
    @NotNull
    public static String inviteCode = "";

    public static volatile boolean isProcessing;

    // Key in SpManager's common string store for a code kept from registration; restoreInviteCode
    // also reuses it as the analytics event name.
    @NotNull
    public static final String REGISTER_KEY = "invitRegister";

    public static final int $stable = 8;
    // Holds a NewCommonDialog handed in by callers; this class only stores and returns it.
    @Nullable
    public static NewCommonDialog currentDialog;

    private InviteUtil() {}

    public final void setCurrentDialog(@Nullable NewCommonDialog dialog) {
        currentDialog = dialog;
    }

    @Nullable
    public final NewCommonDialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * isAutoScanCode 缺省时按 true 调用 acceptInvite
     */
    public static void acceptInvite$default(InviteUtil inviteUtil, Context mCtx, String inviteCode, boolean isAutoScanCode, Function1 cbk, int mask, Object marker) {
        // Bit 4 of mask marks the third argument as omitted: mask 4 forces isAutoScanCode to true
        // whatever was passed, mask 0 keeps the passed value. marker is ignored.
        inviteUtil.acceptInvite(mCtx, inviteCode, (mask & 4) != 0 ? true : isAutoScanCode, cbk);
    }

    // Sends the code to the join endpoint with channel, package, build flavor and device ID, then
    // reports to cbk on the UI thread. A success carries the parsed inviter bean; a failed join or
    // an empty code carries a placeholder bean whose inviteType is "-1", so callers branch on that
    // value.
    public final void acceptInvite(@NotNull Context mCtx, @NotNull String inviteCode, boolean isAutoScanCode, @NotNull Function1<? super InvitePersonBean, Unit> cbk) {
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");
        Intrinsics.checkNotNullParameter(cbk, "cbk");

        // The empty-code check also runs on the worker thread, so even an empty code is answered
        // asynchronously.
        ThreadUtils.INSTANCE.runInBackground(() -> {
            if (inviteCode.length() > 0) {
                // A null device ID is sent as an empty string.
                String deviceId = CommonExtKt.getDeviceId(mCtx);
                Pair<Boolean, String> regRet = UserManager.INSTANCE.getApiService().joinInvite(AppConstants.Companion.getChannelName(), AppConstants.Companion.getPackageName(), AppConstants.Companion.getBuildFlavor(), deviceId == null ? "" : deviceId, inviteCode);
                Pair<? extends Boolean, String> data = regRet;

                CommonExtKt.logContent(mCtx, "加入邀请：" + data.getFirst() + "," + data.getSecond());

                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                    // Success needs both the server flag and a non-empty body; a true flag with an
                    // empty body takes the failure branch. The pending code is cleared on either
                    // branch before cbk runs.
                    if (data.getFirst() && data.getSecond().length() > 0) {
                        InviteUtil.INSTANCE.clearInviteCode();
                        InvitePersonBean bean = InvitePersonBean.Companion.parseJson(data.getSecond());
                        // When the body does not parse into a bean, cbk is not called at all.
                        if (bean != null) {
                            cbk.invoke(bean);
                        }
                    } else {
                        InviteUtil.INSTANCE.clearInviteCode();

                        // The loading indicator is hidden before cbk runs, and the server's
                        // message text goes into errMsg for the caller to show.
                        LoadingHelper.dismissLoading();
                        InvitePersonBean invitePersonBean = new InvitePersonBean(null, null, null, null, null, null, null, null, false, null);
                        invitePersonBean.setInviteType("-1");
                        invitePersonBean.setErrMsg(data.getSecond());
                        cbk.invoke(invitePersonBean);
                    }
                    return;
                });
            } else {
                // An empty code makes no network call; the placeholder bean has no errMsg and the
                // pending code is not cleared.
                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                    LoadingHelper.dismissLoading();
                    InvitePersonBean invitePersonBean = new InvitePersonBean(null, null, null, null, null, null, null, null, false, null);
                    invitePersonBean.setInviteType("-1");
                    cbk.invoke(invitePersonBean);
                    return;
                });
            }
        });

    }

    // Consumes a code stored under REGISTER_KEY: a non-empty value is sent as an analytics event
    // only when SplashActivity reports ads enabled, and is overwritten with an empty string either
    // way, so it is handled once. An empty stored value does nothing.
    public final void restoreInviteCode() {
        String codeStr = SpManager.INSTANCE.getCommStringValue(REGISTER_KEY, "");
        if (codeStr.length() > 0) {
            if (SplashActivity.Companion.isAdEnabled()) {
                Analytics.INSTANCE.onEvent(REGISTER_KEY, codeStr);
            }

            SpManager.INSTANCE.setCommString(REGISTER_KEY, "");
        }
    }

    // Looks up who is behind inviteCode without joining. cbk runs on the UI thread only when the
    // server reports success with a non-empty body that parses to a bean; on failure only a log
    // line is written, cbk is never called and the pending code is left as it is.
    public final void checkInvite(@NotNull Context mCtx, @NotNull String inviteCode, @NotNull final Function1<? super InvitePersonBean, Unit> cbk) {
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        ThreadUtils.INSTANCE.runInBackground(() -> {
            String deviceId = CommonExtKt.getDeviceId(mCtx);
            Pair<Boolean, String> regRet = UserManager.INSTANCE.getApiService().getInvitePersonInfo(AppConstants.Companion.getChannelName(), AppConstants.Companion.getPackageName(), AppConstants.Companion.getBuildFlavor(), deviceId == null ? "" : deviceId, inviteCode);

            Pair<? extends Boolean, String> data = regRet;
            CommonExtKt.logContent(mCtx, "检测邀请码：" + data.getFirst() + "," + data.getSecond());

            if (data.getFirst() && data.getSecond().length() > 0) {
                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                    InvitePersonBean bean = InvitePersonBean.Companion.parseJson(data.getSecond());
                    if (bean != null) {
                        cbk.invoke(bean);
                    }
                    return;
                });
            } else {
                CommonExtKt.logContent(mCtx, "检测邀请码：解析失败");
            }
        });
    }

    public final void setInviteCode(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        inviteCode = str;
    }

    // The empty string is the no-pending-code value that each handled outcome resets to.
    public final void clearInviteCode() {
        inviteCode = "";
    }

    @NotNull
    public final String getInviteCode() {
        return inviteCode;
    }

    /**
     * 打开课程表页面
     *
     * @param nikeName 显示的昵称
     */
    public final void openClassSchedule(@NotNull Activity mCtx, @NotNull String nikeName, @Nullable TermDao termDao, @Nullable TermTable term) {
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(nikeName, "nikeName");

        // All database steps run on a worker thread. When termDao is null, termList is null and
        // nothing further happens: no pin, no refresh and no page launch. The queried list is only
        // tested for null.
        ThreadUtils.INSTANCE.runInBackground(() -> {
            List<TermTable> termList = termDao != null ? termDao.queryAll() : null;

            if (termList != null) {
                // The term is pinned, keeping its sync and delete state, so the schedule page opens
                // on it. When term or its addTime is null, an empty string is passed.
                termDao.setTopTermKeepState(term != null && term.getAddTime() != null ? term.getAddTime() : "");

                // Runs on the worker thread before the UI hand-off, so rows that joinInvite just
                // saved are already in the database at this point.
                DatabaseManager.getInstance().getDao(CourseSubDao.class, CourseSubTable.class).updateAlarm();
                //月视图筛选条件包含 "9" 时刷新
                List<String> filterList = StringsKt.split(SpManager.INSTANCE.getMonthViewFilter(), new String[]{","}, false, 0);
                // Split yields whole items, so "1,9,12" gives ["1", "9", "12"] and matches, while
                // "19" on its own does not. On a match an update event is posted here from the
                // worker thread and again from the UI thread below.
                if (filterList.contains("9")) {
                    ScheduleChangedEvent refreshEvent8 = new ScheduleChangedEvent();
                    refreshEvent8.setAction("update");
                    EventBus.getDefault().post(refreshEvent8);
                }
                // UI steps in order: hide loading, post an ImportEvent with a null payload, post
                // the filter-based update event, send the data-update broadcast, then launch the
                // schedule page.
                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                    LoadingHelper.dismissLoading();
                    EventBus.getDefault().post(new ImportEvent(null));

                    //月视图筛选条件包含 "9" 时刷新
                    List<String> filterListMain = StringsKt.split(SpManager.INSTANCE.getMonthViewFilter(), new String[]{","}, false, 0);
                    if (filterListMain.contains("9")) {
                        ScheduleChangedEvent refreshEvent82 = new ScheduleChangedEvent();
                        refreshEvent82.setAction("update");
                        EventBus.getDefault().post(refreshEvent82);
                    }
                    //发送数据更新广播
                    UpdateDataReceiver.Companion.sendUpdateBroadcast();

                    // Display name rule: an empty name becomes a fixed default name, a name longer
                    // than five characters keeps its first five ("abcdefg" becomes "abcde"), and
                    // any other name is used as is. The cut counts UTF-16 units.
                    String showName = nikeName;
                    if (Intrinsics.areEqual(showName, "")) {
                        showName = "时光用户";
                    } else if (showName.length() > 5) {
                        String substring = showName.substring(0, 5);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        showName = substring;
                    }
                    ClassScheduleMainFragment.Companion.launch(mCtx, showName);
                });
            }
        });
    }

    // Fetches the schedule shared under inviteCode using the user's access token, or an empty
    // string when there is none. A server failure or inviteType "-1" ends in a toast. A schedule
    // owned by the current user is not copied; it opens on its first term, or shows the server
    // message when it has no terms. Another user's schedule is rekeyed row by row, saved, and then
    // opened through openClassSchedule.
    public final void joinInvite(@NotNull Activity mCtx, @NotNull String inviteCode) {
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");

        ThreadUtils.INSTANCE.runInBackground(() -> {
            UserToken token = UserManager.INSTANCE.getApiService().getUserToken();
            String tokenString = token != null ? token.getAccess_token() : null;
            if (tokenString == null) {
                tokenString = "";
            }

            // The current user's ID decides below whether the schedule belongs to someone else,
            // and it also feeds the new term key.
            UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();

            Pair<Boolean, String> classSchedule = ZhttpIntegral.INSTANCE.getClassSchedule(AppConstants.Companion.getChannelName(), AppConstants.Companion.getPackageName(), AppConstants.Companion.getBuildFlavor(), tokenString, inviteCode);
            Pair<Boolean, String> classScheduleRet = classSchedule;
            if (classScheduleRet.getFirst()) {
                String json = classScheduleRet.getSecond();
                // Gson maps the body in one step; inviteType, userId, nickName and the term,
                // course and sub-course lists all come from this bean.
                InviteinfoBean inviteinfoBean = new Gson().fromJson(json, InviteinfoBean.class);
                // DAOs are fetched up front; any of them may be null, and each save below is
                // skipped when its DAO is null.
                DaoProvider daoProvider = DaoProvider.INSTANCE;
                TermDao termDao = daoProvider.getTermDao();
                TermTable term = null;
                CourseDao courseDao = daoProvider.getCourseDao();
                CourseSubDao courseSubDao = daoProvider.getCourseSubDao();
                CourseSubRelateDao courseSubRelateDao = daoProvider.getCourseSubRelateDao();
                CourseSubDelDao courseSubDelDao = daoProvider.getCourseSubDelDao();

                // "-1" marks an invalid code: a toast from resources is shown and the method stops
                // before anything is saved.
                if (Intrinsics.areEqual(inviteinfoBean.getInviteType(), "-1")) {
                    ThreadUtils.INSTANCE.runOnUiThread(() -> {
                        LoadingHelper.dismissLoading();

                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        String string = ZjzyApplication.Companion.getAppContext().getResources().getString(R.string.text_bind_invitecode_invalid);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        View decorView = mCtx.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                        ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 0);
                    });
                    return;
                }

                String userId = inviteinfoBean.getUserId();
                // The copy path runs only when the schedule owner differs from the current user; a
                // null userInfo compares as null.
                if (!Intrinsics.areEqual(userId, userInfo != null ? userInfo.getID() : null)) {
                    // With no term list the loading indicator is hidden here, and
                    // openClassSchedule below still runs with a null term.
                    if (inviteinfoBean.getTermList() == null) {
                        ThreadUtils.INSTANCE.runOnUiThread(() -> LoadingHelper.dismissLoading());
                    }

                    if (inviteinfoBean.getTermList() != null) {
                        Iterator<TermTable> it = inviteinfoBean.getTermList().iterator();
                        while (it.hasNext()) {
                            term = it.next();

                            // New local key for the term, built from the sender's term key and the
                            // current user's ID; it replaces the term's key and is written into
                            // every copied child row.
                            String termAddTimeNew = Codec.encode(term.getAddTime() + (userInfo != null ? userInfo.getID() : null), false);

                            TermTable termTemp = termDao != null ? termDao.findTerm(termAddTimeNew) : null;
                            // A local term already stored under the new key with delete state
                            // DEFAULT or ACCEPT means this schedule was copied before. A toast is
                            // shown and the whole import stops, keeping terms saved in earlier
                            // iterations and skipping openClassSchedule.
                            if (termTemp != null && termTemp.getDelState() != null && (termTemp.getDelState() == DeleteState.DEFAULT.getValue() || termTemp.getDelState() == DeleteState.ACCEPT.getValue())) {
                                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                                    LoadingHelper.dismissLoading();
                                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                                    View decorView = mCtx.getWindow().getDecorView();
                                    Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                                    ToastUtils.INSTANCE.showAnchoredToast("该课程表已复制，请勿重复添加", decorView, 0);
                                });
                                return;
                            }
                            if (inviteinfoBean.getCourse() != null) {
                                for (CourseTable course : inviteinfoBean.getCourse()) {
                                    // Only courses of this term are copied, matched on the term's
                                    // original key, and rows whose state is NO_SYNC are skipped.
                                    // Every copied row is itself set to NO_SYNC, so a row rekeyed
                                    // once is not picked up again.
                                    if (Intrinsics.areEqual(course.getTermTableAddTime(), term.getAddTime()) && (course.getState() == null || course.getState() != SyncState.NO_SYNC.getValue())) {
                                        // Fresh key for the copied course. The course keeps its
                                        // old key until the inner loops finish, because related
                                        // and delete rows are matched against the old course and
                                        // sub-course keys.
                                        String courseAddTime = LoadingHelper.newAddTime();
                                        if (inviteinfoBean.getCourseSub() != null) {
                                            for (CourseSubTable courseSub : inviteinfoBean.getCourseSub()) {
                                                // A fresh sub-course key is drawn for every
                                                // sub-course in the invite, whether or not it
                                                // belongs to this course; it is applied only when a
                                                // match below uses it.
                                                String courseSubAddTime = LoadingHelper.newAddTime();
                                                if (inviteinfoBean.getCourseSubRelated() != null) {
                                                    for (CourseSubRelatedTable courseSubRelated : inviteinfoBean.getCourseSubRelated()) {
                                                        // A related row is copied when it points at this
                                                        // course and this sub-course by their old keys and
                                                        // is not NO_SYNC.
                                                        if (Intrinsics.areEqual(courseSubRelated.getCourseTableAddTime(), course.getAddTime()) && Intrinsics.areEqual(courseSubRelated.getCourseSubTableAddTime(), courseSub.getAddTime()) && (courseSubRelated.getState() == null || courseSubRelated.getState() != SyncState.NO_SYNC.getValue())) {
                                                            String relatedTag = courseSubRelated.getRelatedTag();
                                                            // The old term, course and sub-course keys are
                                                            // replaced in the tag, in that order, by the new
                                                            // ones as plain text, so a tag holding T, C and S
                                                            // ends up holding T', C' and S'. A null tag stays
                                                            // null.
                                                            courseSubRelated.setRelatedTag(relatedTag != null ? StringsKt.replace(StringsKt.replace(StringsKt.replace(relatedTag, String.valueOf(term.getAddTime()), termAddTimeNew, false), String.valueOf(course.getAddTime()), courseAddTime, false), String.valueOf(courseSub.getAddTime()), courseSubAddTime, false) : null);
                                                            // The row gets its own fresh key, is marked unsynced
                                                            // and not deleted, and is relinked to the new course
                                                            // and sub-course keys before it is saved.
                                                            courseSubRelated.setAddTime(LoadingHelper.newAddTime());
                                                            courseSubRelated.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                                                            courseSubRelated.setState(Integer.valueOf(SyncState.NO_SYNC.getValue()));
                                                            courseSubRelated.setDelState(Integer.valueOf(DeleteState.DEFAULT.getValue()));
                                                            courseSubRelated.setCourseTableAddTime(courseAddTime);
                                                            courseSubRelated.setCourseSubTableAddTime(courseSubAddTime);
                                                            if (courseSubRelateDao != null) {
                                                                courseSubRelateDao.saveOrUpdate(courseSubRelated);
                                                            }
                                                        }
                                                    }
                                                }
                                                if (inviteinfoBean.getCourseSubDel() != null) {
                                                    for (CourseSubDeleteTable courseSubDel : inviteinfoBean.getCourseSubDel()) {
                                                        // Delete rows use the same match and tag rewrite as
                                                        // related rows and also take the new term key.
                                                        if (Intrinsics.areEqual(courseSubDel.getCourseTableAddTime(), course.getAddTime()) && Intrinsics.areEqual(courseSubDel.getCourseSubTableAddTime(), courseSub.getAddTime()) && (courseSubDel.getState() == null || courseSubDel.getState() != SyncState.NO_SYNC.getValue())) {
                                                            String delTag = courseSubDel.getDelTag();
                                                            courseSubDel.setDelTag(delTag != null ? StringsKt.replace(StringsKt.replace(StringsKt.replace(delTag, String.valueOf(term.getAddTime()), termAddTimeNew, false), String.valueOf(course.getAddTime()), courseAddTime, false), String.valueOf(courseSub.getAddTime()), courseSubAddTime, false) : null);
                                                            courseSubDel.setAddTime(LoadingHelper.newAddTime());
                                                            courseSubDel.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                                                            courseSubDel.setState(Integer.valueOf(SyncState.NO_SYNC.getValue()));
                                                            courseSubDel.setDelState(Integer.valueOf(DeleteState.DEFAULT.getValue()));
                                                            courseSubDel.setCourseTableAddTime(courseAddTime);
                                                            courseSubDel.setCourseSubTableAddTime(courseSubAddTime);
                                                            courseSubDel.setTermTableAddTime(termAddTimeNew);
                                                            if (courseSubDelDao != null) {
                                                                courseSubDelDao.saveSubDelete(courseSubDel);
                                                            }
                                                        }
                                                    }
                                                }

                                                // The sub-course itself is rekeyed only after its
                                                // related and delete rows were matched on its old
                                                // key. A missing createTime is set to now; an
                                                // existing one is kept.
                                                if (Intrinsics.areEqual(course.getAddTime(), courseSub.getCourseTableAddTime()) && (courseSub.getState() == null || courseSub.getState() != SyncState.NO_SYNC.getValue())) {
                                                    courseSub.setCourseTableAddTime(courseAddTime);
                                                    courseSub.setTermTableAddTime(termAddTimeNew);
                                                    courseSub.setAddTime(courseSubAddTime);
                                                    courseSub.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                                                    courseSub.setCreateTime(courseSub.getCreateTime() == null ? Long.valueOf(TimeUtils.INSTANCE.getNowMillis()) : courseSub.getCreateTime());
                                                    courseSub.setState(Integer.valueOf(SyncState.NO_SYNC.getValue()));
                                                    courseSub.setDelState(Integer.valueOf(DeleteState.DEFAULT.getValue()));
                                                    if (courseSubDao != null) {
                                                        courseSubDao.saveCourseSub(courseSub);
                                                    }
                                                }
                                            }
                                        }
                                        // The course is rekeyed last, after all of its children
                                        // were matched on its old key.
                                        course.setTermTableAddTime(termAddTimeNew);
                                        course.setAddTime(courseAddTime);
                                        course.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                                        course.setState(Integer.valueOf(SyncState.NO_SYNC.getValue()));
                                        course.setDelState(Integer.valueOf(DeleteState.DEFAULT.getValue()));

                                        if (courseDao != null) {
                                            courseDao.saveCourse(course);
                                        }
                                    }
                                }
                            }
                            // The term is rekeyed after its courses, since course matching and tag
                            // rewriting read its old key. It is stored with delete state ACCEPT,
                            // one of the two states the duplicate check above looks for.
                            term.setAddTime(termAddTimeNew);
                            term.setCreateTime(TimeUtils.INSTANCE.getNowMillis());
                            term.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                            term.setState(Integer.valueOf(SyncState.NO_SYNC.getValue()));
                            term.setDelState(Integer.valueOf(DeleteState.ACCEPT.getValue()));

                            if (termDao != null) {
                                termDao.saveTerm(term);
                            }
                        }
                    }
                } else if (inviteinfoBean.getTermList() == null || inviteinfoBean.getTermList().size() <= 0) {
                    ThreadUtils.INSTANCE.runOnUiThread(() -> {
                        LoadingHelper.dismissLoading();

                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        String second = classScheduleRet.getSecond();
                        View decorView = mCtx.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                        ToastUtils.INSTANCE.showAnchoredToast(second, decorView, 0);
                    });
                    return;
                } else {
                    // Own schedule with terms: nothing is copied, and the first term is the one
                    // pinned.
                    term = inviteinfoBean.getTermList().get(0);
                }
                // A null nickname becomes empty, which openClassSchedule turns into its default
                // name.
                String nickName = inviteinfoBean.getNickName();
                if (nickName == null) {
                    nickName = "";
                }
                // term is the last term processed, or null when there was none. openClassSchedule
                // pins it before opening the page.
                InviteUtil.INSTANCE.openClassSchedule(mCtx, nickName, termDao, term);
            } else {
                // Server failure: the returned message text is shown as a toast.
                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                    LoadingHelper.dismissLoading();

                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    String second = classScheduleRet.getSecond();
                    View decorView = mCtx.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                    ToastUtils.INSTANCE.showAnchoredToast(second, decorView, 0);
                });
            }
        });

    }

    // Shows the outcome of an accepted invite in one of three ways. A full group (exceed) gets a
    // notice whose title depends on whether inviteType is 3, 4, 5 or another value. Types 3, 4 and
    // 5 otherwise re-pull the user's schedules in the background and then show the success toast.
    // Any other type opens the shared-calendar dialog with InviteConfirmListener.
    public final void showInviteResult(@NotNull Activity mCtx, @NotNull InvitePersonBean it) {
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(it, "it");

        if (it.getExceed()) {
            String text;
            if (Intrinsics.areEqual(it.getInviteType(), "3")) {
                text = mCtx.getString(R.string.text_inviteutil_join_label_failed, it.getCategoryName());
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            } else if (Intrinsics.areEqual(it.getInviteType(), "4")) {
                text = mCtx.getString(R.string.text_inviteutil_join_schedule_failed, it.getCategoryName());
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            } else if (Intrinsics.areEqual(it.getInviteType(), "5")) {
                text = mCtx.getString(R.string.text_inviteutil_join_todo_failed, it.getCategoryName());
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            } else {
                text = mCtx.getString(R.string.text_inviteutil_join_failed, it.getCategoryName());
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            }

            // NewDialogListener clears the pending code whichever button is pressed.
            NewCommonDialog commonDialog = new NewCommonDialog(mCtx, new NewDialogListener());
            commonDialog.show();
            // The cancel button is hidden after show() and before the texts are set.
            commonDialog.hideButtons();
            String string = mCtx.getString(R.string.text_inviteutil_exceed_tip);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            commonDialog.setMessageText(string, "");

            commonDialog.setTitleText(text, "");
            String string2 = mCtx.getString(R.string.text_iknow);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            commonDialog.setSecondaryButtonText(string2, "");

            Analytics.INSTANCE.onEvent("JoinLabelFailMemberfullPopup");
        } else if (Intrinsics.areEqual(it.getInviteType(), "3") || Intrinsics.areEqual(it.getInviteType(), "4") || Intrinsics.areEqual(it.getInviteType(), "5")) {

            // The re-pull finishes before the success toast, because showJoinSuccess is posted
            // from the same worker task after it.
            ThreadUtils.INSTANCE.runInBackground(() -> {
                UserInfoModel userModel = UserSessionHelper.INSTANCE.getUserInfo();
                if (userModel != null && userModel.getUid() != null && !StringsKt.isBlank(userModel.getUid())) {
                    UserCache.INSTANCE.resetAndPullSchedules(userModel.getUid());
                }

                ThreadUtils.INSTANCE.runOnUiThread(() -> InviteUtil.INSTANCE.showJoinSuccess(mCtx, it));
            });

        } else {
            InviteCommonDialog inviteCommonDialog = new InviteCommonDialog(mCtx, new InviteConfirmListener());
            inviteCommonDialog.setImageUrl(it.getClassLogoNew());
            String string3 = mCtx.getString(R.string.text_inviteutil_joined_share_calendar);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            String categoryName = it.getCategoryName();
            String string4 = mCtx.getString(R.string.text_inviteutil_joined_share_msg);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            String string5 = mCtx.getString(R.string.text_inviteutil_start);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            inviteCommonDialog.setDialogTexts(string3, categoryName, string4, string5);
            inviteCommonDialog.showForType(InviteCommonDialog.Companion.getTypeFriendJoin(), false, true, true);
        }
    }

    // Maps inviteType through toIntOrNull: 0 gives the plain invite title, 1, 3, 4 or 5 give the
    // title built from the inviter nickname and the category, and any other number or a
    // non-numeric string such as "2" or "abc" gives an empty string.
    @NotNull
    public final String getInviteTitle(@NotNull InvitePersonBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        Integer parseIntOrNull = StringsKt.toIntOrNull(bean.getInviteType());
        String text = "";
        if (parseIntOrNull == null || parseIntOrNull.intValue() != 0) {
            if ((parseIntOrNull == null || parseIntOrNull.intValue() != 1) && ((parseIntOrNull == null || parseIntOrNull.intValue() != 3) && ((parseIntOrNull == null || parseIntOrNull.intValue() != 4) && (parseIntOrNull == null || parseIntOrNull.intValue() != 5)))) {
                text = "";
            } else {
                text = ZjzyApplication.Companion.getAppContext().getString(R.string.text_inviteutil_title2, bean.getInviteNick(), bean.getCategoryName());
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            }
        } else {
            text = ZjzyApplication.Companion.getAppContext().getString(R.string.text_inviteutil_title1);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        }
        return text;
    }

    // Uses the same type mapping as getInviteTitle: 0 gives the accept label, 1, 3, 4 or 5 give
    // the join label, and anything else gives an empty string.
    @NotNull
    public final String getJoinButtonText(@NotNull InvitePersonBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        Integer parseIntOrNull = StringsKt.toIntOrNull(bean.getInviteType());
        String text = "";
        if (parseIntOrNull == null || parseIntOrNull.intValue() != 0) {
            if ((parseIntOrNull == null || parseIntOrNull.intValue() != 1) && ((parseIntOrNull == null || parseIntOrNull.intValue() != 3) && ((parseIntOrNull == null || parseIntOrNull.intValue() != 4) && (parseIntOrNull == null || parseIntOrNull.intValue() != 5)))) {
                text = "";
            } else {
                text = ZjzyApplication.Companion.getAppContext().getString(R.string.text_inviteutil_join_share);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            }
        } else {
            text = ZjzyApplication.Companion.getAppContext().getString(R.string.text_inviteutil_accept_invit);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        }
        return text;
    }


    // Builds the friend-invite dialog with the inviter's photo beside minePhotoUrl and returns it
    // already showing. Its confirm button goes to InviteDismissListener, which re-pulls schedules
    // but keeps the pending code.
    @NotNull
    public final InviteCommonDialog createInviteDialog(@NotNull Activity mCtx, @NotNull InvitePersonBean it, @NotNull String minePhotoUrl) {
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(it, "it");
        Intrinsics.checkNotNullParameter(minePhotoUrl, "minePhotoUrl");

        InviteCommonDialog inviteDialog = new InviteCommonDialog(mCtx, new InviteDismissListener());
        // A bean without a photo, such as a friend added by push, shows the default head.
        inviteDialog.setImageUrl(it.getInvitePhoto() != null ? it.getInvitePhoto() : "");
        inviteDialog.setSecondImageUrl(minePhotoUrl);

        String inviteNici = it.getInviteNick();
        // A null or empty nickname falls back to a localized default user name before it is put
        // into the title.
        if (inviteNici == null || inviteNici.length() == 0) {
            inviteNici = mCtx.getString(R.string.text_time_user);
            Intrinsics.checkNotNullExpressionValue(inviteNici, "getString(...)");
        }
        String string = mCtx.getString(R.string.text_become_friend, inviteNici);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = mCtx.getString(R.string.text_inviteutil_become_friend_msg);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = mCtx.getString(R.string.I_know);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");

        inviteDialog.setDialogTexts(string, "", string2, string3);
        inviteDialog.showForType(InviteCommonDialog.Companion.getTypeFriendInvite(), true, false, true);
        return inviteDialog;
    }

    // Success feedback for invite types 3, 4 and 5: it clears the pending code, shows a toast
    // naming the category, and logs analytics. Types 4 and 5 also log a usage event whose name is
    // chosen by AbTestVipPopup's user type.
    private final void showJoinSuccess(Activity mCtx, InvitePersonBean it) {
        InviteUtil.INSTANCE.clearInviteCode();

        ToastUtils toastUtils = ToastUtils.INSTANCE;
        String string = mCtx.getString(R.string.text_inviteutil_join_suc, it.getCategoryName());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        View decorView = mCtx.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 1000);

        if (Intrinsics.areEqual(it.getInviteType(), "3")) {
            Analytics.INSTANCE.onEvent("JoinLabelSuccessPopup");
        }

        // The InvSucceed tag is a localized label for types 3, 4 and 5 and the raw type string for
        // anything else, so "7" stays "7".
        String tag =
                Intrinsics.areEqual(it.getInviteType(), "3") ? mCtx.getString(R.string.text_inviteutil_label_invite) :
                        Intrinsics.areEqual(it.getInviteType(), "4") ? mCtx.getString(R.string.text_inviteutil_schedule_invite) :
                                Intrinsics.areEqual(it.getInviteType(), "5") ? mCtx.getString(R.string.text_inviteutil_todo_invite) :
                                        String.valueOf(it.getInviteType());

        if (Intrinsics.areEqual(it.getInviteType(), "4") || Intrinsics.areEqual(it.getInviteType(), "5")) {
            if (new AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
                Analytics.INSTANCE.onEvent("UsageeditingpageB", "成功邀请协作");
            } else {
                Analytics.INSTANCE.onEvent("UsageeditingpageA", "成功邀请协作");
            }
        }

        Analytics.INSTANCE.onEvent("InvSucceed", tag);
    }

}
