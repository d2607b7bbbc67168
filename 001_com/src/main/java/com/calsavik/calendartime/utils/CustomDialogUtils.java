/*
 * Builds the app's dialogs and runs the invite and share flows for schedules, to-dos and tags, all
 * through static members and the INSTANCE singleton. Each flow switches threads:
 * ThreadUtils.runInBackground does the database and network reads, runOnUiThread hands the results
 * to a UI step, and Ref.ObjectRef holders carry values that a later step may change. The DAOs come
 * from the static initializer. loadScheduleTag replaces scheduleModel and uncomingScheduleModel,
 * and the to-do share branch of loadShareSchedule reads the latter. bindPersonsNumber reorders the
 * shared sharePersons list, and dismissCallback is read when dialogs from showBottomDialog or
 * showFullWidthDialog close. Invite flows show a loading indicator before going to the background,
 * and their UI result steps dismiss it.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function3;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.core.baselibrary.db.BaseDao;
import com.calsavik.calendartime.AlertToast;
import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.AppContextHolder;
import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DeleteState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.Internationalization;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.NetworkUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Pair;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ShareInviteHelper;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.DateFormatter;
import com.calsavik.calendartime.TermType;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.DayStudyTypeEnum;
import com.calsavik.calendartime.app.AppConfig;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.main.adapter.SettingPrincipalAdapter;
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter;
import com.calsavik.calendartime.ui.schedule.adapter.CreateScheduleMemberAdapter;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAssistMemberAdapter;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Utility class for creating and showing various custom dialogs used throughout the app.
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Internationalization.kt\ncom/zjzy/calendartime/ui/base/Internationalization\n*L\n1#1,2580:1\n288#2,2:2581\n288#2,2:2583\n1549#2:2585\n1620#2,3:2586\n766#2:2589\n857#2,2:2590\n1549#2:2592\n1620#2,3:2593\n1549#2:2596\n1620#2,3:2597\n288#2,2:2600\n288#2,2:2602\n288#2,2:2604\n1549#2:2606\n1620#2,3:2607\n1549#2:2610\n1620#2,3:2611\n288#2,2:2614\n1549#2:2618\n1620#2,3:2619\n1549#2:2622\n1620#2,3:2623\n288#2,2:2626\n1549#2:2630\n1620#2,3:2631\n1549#2:2634\n1620#2,3:2635\n288#2,2:2638\n1549#2:2642\n1620#2,3:2643\n1549#2:2646\n1620#2,3:2647\n27#3,2:2616\n27#3,2:2628\n27#3,2:2640\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils\n*L\n385#1:2581,2\n405#1:2583,2\n409#1:2585\n409#1:2586,3\n410#1:2589\n410#1:2590,2\n365#1:2592\n365#1:2593,3\n368#1:2596\n368#1:2597,3\n555#1:2600,2\n817#1:2602,2\n832#1:2604,2\n800#1:2606\n800#1:2607,3\n803#1:2610\n803#1:2611,3\n1201#1:2614,2\n1188#1:2618\n1188#1:2619,3\n1190#1:2622\n1190#1:2623,3\n1578#1:2626,2\n1444#1:2630\n1444#1:2631,3\n1447#1:2634\n1447#1:2635,3\n1758#1:2638,2\n1704#1:2642\n1704#1:2643,3\n1706#1:2646\n1706#1:2647,3\n1223#1:2616,2\n1604#1:2628,2\n1782#1:2640,2\n*E\n"})
public final class CustomDialogUtils {
    // A single global slot that each setDismissCallback call replaces. onBottomDialogDismiss and
    // onCenterDialogDismiss read it when a dialog closes, so the callback notified is the one set
    // at that moment, not the one set when the dialog opened.
    @Nullable
    public static DismissCallback dismissCallback;
    // Static handlers reach instance methods such as showJoinFailed and showScheduleInviteDialog
    // through this object. Every field of the class is static, so the instance carries no state of
    // its own.
    @NonNull
    public static final CustomDialogUtils INSTANCE = new CustomDialogUtils();

    // Handed to the class-hour dialog binder by showClassHourDialog, which reports the chosen
    // start and end as strings.
    public interface ClassHourListener {
        void onClassHourSelected(@NonNull String staStr, @NonNull String endStr);
    }

    // Receives the periods picked in the dialog that showCoursePeriodDialog opens.
    public interface CoursePeriodListener {
        void onPeriodsSelected(@NonNull List<CoursePeriodBean> strList);
    }

    public interface DialogViewInitializer {
        void initView(@Nullable View view, @Nullable Dialog dialog);
    }

    // Implemented by each binder passed to the show*Dialog helpers. Each helper calls bindView
    // with the freshly inflated layout and the dialog, before setContentView and before show.
    public interface DialogViewListener {
        void bindView(@NonNull View view, @NonNull Dialog dialog);
    }

    // Stored in dismissCallback and called by the dismiss handlers of showBottomDialog and
    // showFullWidthDialog. showCenterDialog and showDialogWithCallback do not call it.
    public interface DismissCallback {
        void onDismiss(@Nullable DialogInterface dialog);
    }

    // The result steps call onSuccess when the member insert returned a count above zero and
    // onFailure otherwise. Each call is null-checked, so callers may pass no listener.
    public interface InviteResultListener {
        void onFailure();

        void onSuccess();
    }

    // Passed unchanged to the friend-invite binders of showInviteFriendDialog2 and
    // showEditFriendDialog.
    public interface RefreshListener {
        void onRefresh();
    }

    // Handed to the period dialog built by bindSelectPeriod.
    public interface SelectPeriodListener {
        void onPeriodSelected(@NonNull String periodName);

        void onPeriodIndexSelected(int periodId);

        void onTermSelected(@NonNull String termAddTime);
    }

    // Reports the key of the term chosen in the dialog that showNextTermDialog opens.
    public interface SelectTermIdListener {
        void onTermIdSelected(@NonNull String termAddTime);
    }

    // Reports the term type chosen in the dialog that showSelectTermDialog opens.
    public interface SelectTermListener {
        void onTermSelected(@NonNull TermType termType);
    }

    // Shared, mutable member list for the schedule-creation screen. bindPersonsNumber reorders and
    // extends it in place on the UI thread, and clearSharePersons empties it. getSharePersons
    // returns this same instance, so callers see every change.
    @NonNull
    public static List<SharePersonInfo> sharePersons = new ArrayList<>();
    // Looked up once in the static initializer and reused for tag lookups and saves in
    // loadShareSchedule, loadScheduleInvite, copyDefaultTagAndInvite and loadScheduleTag.
    @NonNull
    public static ScheduleTagTypeDao scheduleTagTypeDao;
    // Used by loadScheduleTag to find a schedule by its addTime when the type is 0.
    public static ScheduleDao scheduleDao;
    // Used by loadScheduleTag to find a to-do by its addTime when the type is 1.
    public static UncomingScheduleDao uncomingScheduleDao;
    // Starts as an empty ScheduleModel. loadScheduleTag replaces it with the schedule it found,
    // only after a null check, so the field never holds null.
    @NonNull
    public static ScheduleModel scheduleModel;
    // Works like scheduleModel but for to-dos. loadShareSchedule with share type 5 reads this
    // field instead of a parameter, so it uses whichever to-do loadScheduleTag loaded last, or the
    // empty default if none has been loaded.
    @NonNull
    public static UncomingScheduleModel uncomingScheduleModel;
    // Used by loadSelectPeriod to read the chosen term and the full term list.
    public static TermDao termDao;
    public static final int MAX_PERSON_COUNT;

    static {
        // Runs once, when the class is first used. Only the tag DAO lookup is null-checked: a null
        // there makes checkNotNullExpressionValue throw, which fails class initialization. The
        // other DAOs are stored exactly as returned.
        BaseDao dao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
        Intrinsics.checkNotNullExpressionValue(dao, "getDataHelper(...)");
        scheduleTagTypeDao = (ScheduleTagTypeDao) dao;
        scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        uncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
        // Placeholders, so the getters return objects before loadScheduleTag has run.
        scheduleModel = new ScheduleModel();
        uncomingScheduleModel = new UncomingScheduleModel();
        termDao = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class);
        MAX_PERSON_COUNT = 8;
    }

    public final void ignoreFlag(boolean flag) {
    }

    // Pads or shortens a name for toasts. Empty text becomes a single space. Text longer than
    // maxLength keeps its first maxLength characters followed by "...", and any other text gets a
    // trailing space. With maxLength 5, "" gives " ", "Bob" gives "Bob " and "Alexander" gives
    // "Alexa...". A negative maxLength makes substring throw.
    @NonNull
    public final String truncateText(@NonNull String text, int maxLength) {
        Intrinsics.checkNotNullParameter(text, "content");
        return text.length() == 0 ? " " : text.length() > maxLength ? text.substring(0, maxLength) + "..." : text + " ";
    }

    // Default-argument bridge: bit 2 of the mask replaces maxLength with 5. Every caller in this
    // class passes mask 2, so toast names are cut at five characters and the maxLength they pass
    // has no effect.
    public static String truncateTextDefault(CustomDialogUtils customDialogUtils, String str, int maxLength, int mask, Object marker) {
        return customDialogUtils.truncateText(str, (mask & 2) != 0 ? 5 : maxLength);
    }

    // Replaces the global callback. Passing null stops notifications from any dialog closed after
    // this call.
    public final void setDismissCallback(@Nullable DismissCallback callback) {
        dismissCallback = callback;
    }

    // Fills the principal list inside a dialog that already exists. The empty adapter holder made
    // here is filled by bindPrincipalList and shared with the item click listener, so that
    // listener reaches the adapter showing the reordered list. The database read runs in the
    // background and the binding runs on the UI thread.
    public final void showPrincipalDialog(@Nullable Activity activity, @Nullable ScheduleModel schedule, int personType, @Nullable String tagAddTime, @NonNull RecyclerView mPrincipalRecView, @NonNull final Dialog dialog, @Nullable ScheduleSubModel mSubModel) {
        Intrinsics.checkNotNullParameter(mPrincipalRecView, "mPrincipalRecView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        final Ref.ObjectRef adapterRef = new Ref.ObjectRef<>();
        ThreadUtils.INSTANCE.runInBackground(() -> showPrincipalList(tagAddTime, schedule, personType, adapterRef, activity, mPrincipalRecView, dialog));
    }

    // Runs on a background thread. A non-empty tagAddTime that differs from the text_label string
    // resource selects the tag's member table. Otherwise the schedule's personnel are read by the
    // schedule's addTime as text, which is the string "null" when schedule is null.
    public static final void showPrincipalList(String tagAddTime, ScheduleModel schedule, int personType, Ref.ObjectRef mAdapter, Activity activity, RecyclerView mPrincipalRecView, Dialog dialog) {
        Intrinsics.checkNotNullParameter(mAdapter, "$mAdapter");
        Intrinsics.checkNotNullParameter(mPrincipalRecView, "$mPrincipalRecView");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        List joinPersons;
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, ZjzyApplication.INSTANCE.getApp().getString(R.string.text_label))) {
            Iterable<TagAssociatedPersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).getByTag(tagAddTime);
            // collectionSizeOrDefault presizes the list to the DAO result's size when that result
            // is a Collection, and to 10 otherwise. The mapped list is then copied to a mutable
            // list because bindPrincipalList inserts into it and removes from it.
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (TagAssociatedPersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        } else {
            Iterable<SchedulePersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class)
                    .getPersonsByScheduleAddTime(String.valueOf(schedule != null ? schedule.getAddTime() : null));
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (SchedulePersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        }
        // May be null when no user is loaded. bindPrincipalList then adds no entry for the current
        // user.
        UserInfoBean user = UserManager.INSTANCE.getApiService().loadUserInfo();
        // The list and the user are handed to the UI thread, where the RecyclerView is touched.
        ThreadUtils.INSTANCE.runOnUiThread(() -> bindPrincipalList(joinPersons, user, tagAddTime, schedule, personType, mAdapter, activity, mPrincipalRecView, dialog));
    }

    // Orders the member list and binds it, on the UI thread. The first entry whose role is CREATE
    // or ROOT_CREATE counts as creator and moves to the front. With no creator, the signed-in user
    // is inserted at the front. For person types 1 and 2, the executor is then rebuilt and placed
    // ahead of everyone. Example: [A, B(creator), C(executor)] becomes [B, A, C] and then [C', B,
    // A].
    public static final void bindPrincipalList(List mJoinPerson, UserInfoBean user, String tagAddTime, ScheduleModel schedule, int personType, Ref.ObjectRef mAdapter, Activity activity, RecyclerView mPrincipalRecView, Dialog dialog) {
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(mAdapter, "$mAdapter");
        Intrinsics.checkNotNullParameter(mPrincipalRecView, "$mPrincipalRecView");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        boolean empty = mJoinPerson.isEmpty();
        Object executor = null;
        if (!empty) {
            // A find-first loop: it stops at the first creator-role entry, or leaves candidate
            // null once the iterator is exhausted.
            Iterator iterator = ((Iterable) mJoinPerson).iterator();
            Object candidate;
            SharePersonInfo info;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                info = (SharePersonInfo) candidate;
            } while (!Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue())
                    && !Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
            SharePersonInfo creator = (SharePersonInfo) candidate;
            if (creator == null && user != null) {
                // The role uses the same tag test as showPrincipalList: ROOT_CREATE when the list
                // came from a tag, CREATE otherwise. The inserted entry therefore matches the
                // table the list was read from.
                String role = (tagAddTime != null && tagAddTime.length() != 0
                        && !Intrinsics.areEqual(tagAddTime, ZjzyApplication.INSTANCE.getApp().getString(R.string.text_label))
                        ? ScheduleTagTypeDao.TagRole.ROOT_CREATE : ScheduleTagTypeDao.TagRole.CREATE).getValue();
                String id = user.getID();
                String nickName = user.getNickName();
                String photo = user.getPhoto();
                // Inserted at index 0 with no schedule or tag keys. It shows first even though no
                // stored row backs it.
                mJoinPerson.add(0, new SharePersonInfo(id, nickName, photo, role, null, null, null, 0));
            }
            // Removing and reinserting moves the creator to index 0 and leaves the others in their
            // order.
            if (creator != null) {
                mJoinPerson.remove(creator);
                mJoinPerson.add(0, creator);
            }
        } else if (user != null) {
            String role = (tagAddTime != null && tagAddTime.length() != 0
                    && !Intrinsics.areEqual(tagAddTime, ZjzyApplication.INSTANCE.getApp().getString(R.string.text_label))
                    ? ScheduleTagTypeDao.TagRole.ROOT_CREATE : ScheduleTagTypeDao.TagRole.CREATE).getValue();
            String id = user.getID();
            String nickName = user.getNickName();
            String photo = user.getPhoto();
            String listingAddTime = String.valueOf(schedule != null ? schedule.getAddTime() : null);
            mJoinPerson.add(new SharePersonInfo(id, nickName, photo, role, listingAddTime, tagAddTime, null, 0));
        }
        // Only person types 1 and 2 pull the executor to the top. Other values leave the creator
        // first.
        if (personType == 1 || personType == 2) {
            for (Object item : mJoinPerson) {
                SharePersonInfo info = (SharePersonInfo) item;
                CharSequence executorId;
                if (schedule != null) {
                    executorId = schedule.getExecutorId();
                } else {
                    executorId = null;
                }
                // A null or empty executorId matches nobody, so no entry is moved.
                if (executorId != null && executorId.length() != 0
                        && Intrinsics.areEqual(schedule != null ? schedule.getExecutorId() : null, info.getUserID())) {
                    executor = item;
                    break;
                }
            }
            SharePersonInfo info = (SharePersonInfo) executor;
            if (info != null) {
                mJoinPerson.remove(info);
                String userID = info.getUserID();
                String nickName = info.getNickName();
                String photoUrl = info.getPhotoUrl();
                String role = info.getRole();
                // The executor becomes a copy with empty schedule, tag and sub keys and a last
                // argument of 1 instead of 0, placed at index 0. The original entry is removed
                // first, so an executor who is also the creator appears once, as this copy.
                mJoinPerson.add(0, new SharePersonInfo(userID, nickName, photoUrl, role, "", "", "", 1));
            }
        }
        // Throws NullPointerException when activity is null. The adapter and the layout manager
        // below both need it as their context.
        Intrinsics.checkNotNull(activity);
        // The new adapter goes into the shared holder before the listener is created, so
        // ExecutorSelectListener receives this instance.
        mPrincipalRecView.setAdapter((RecyclerView.Adapter) (mAdapter.element = new SettingPrincipalAdapter(activity,
                mJoinPerson)));
        mPrincipalRecView.setLayoutManager(new LinearLayoutManager(activity));
        MyBaseAdapter adapter = (SettingPrincipalAdapter) mAdapter.element;
        if (adapter != null) {
            adapter.setOnItemClickListener(new ExecutorSelectListener(mJoinPerson, personType, schedule, mAdapter, dialog));
        }
    }

    // synchronized locks the receiving object only for the network check and the dispatch. The
    // background work runs after the lock is released, so the lock does not serialize the invites
    // themselves.
    public final synchronized void openInviteDialog(@NonNull Activity activity, @NonNull ScheduleTagTypeModel mTagModel, int personType, @Nullable FriendModel mFriendModel, @Nullable InviteResultListener inviteResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(mTagModel, "mTagModel");
        // When offline, it shows a toast and returns before showLoading, so there is no indicator
        // to dismiss.
        if (!NetworkUtils.isNetworkAvailable()) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = activity.getString(R.string.text_network_error_try_again);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(string, decorView, 1, "", false);
            return;
        }
        // Every path after this must call dismissLoading. A null user in inviteTagMembers returns
        // early after dismissing it.
        LoadingHelper.showLoading(activity);
        // The invite continues in inviteTagMembers with the same arguments. From here on, the
        // result steps dismiss the loading indicator.
        ThreadUtils.INSTANCE.runInBackground(() -> inviteTagMembers(activity, mTagModel, personType, mFriendModel, inviteResult));
    }

    // Background step of openInviteDialog. It requests the invite link from the account API with
    // the app's product, platform and version, the device id (empty when unavailable), the tag's
    // addTime (empty when null), 0L and 3. The request runs before the user check, so it is sent
    // even when no user is loaded.
    public static final void inviteTagMembers(Activity activity, ScheduleTagTypeModel mTagModel, int personType, FriendModel friendModel, InviteResultListener inviteResultListener) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mTagModel, "$mTagModel");
        UserManager userManager = UserManager.INSTANCE;
        ApiService accountApi = userManager.getApiService();
        AppConfig appConfig = AppConfig.INSTANCE;
        String productId = appConfig.getProductId();
        String platform = appConfig.getPlatform();
        String versionName = appConfig.getVersionName();
        String deviceId = CommonExtKt.getDeviceId(activity);
        String safeDeviceId = deviceId == null ? "" : deviceId;
        String addTime = mTagModel.getAddTime();
        Pair inviteLink = accountApi.getInviteLink(productId, platform, versionName, safeDeviceId, addTime == null ? "" : addTime, 0L, 3);
        UserInfoBean user = userManager.getApiService().loadUserInfo();
        if (user == null) {
            ThreadUtils.INSTANCE.runOnUiThread(() -> LoadingHelper.dismissLoading());
            return;
        }
        // Reads the tag's current members while still off the UI thread. An empty result later
        // tells the add steps to save the tag and write a creator row before adding anyone.
        List tagPerson = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class)
                .getByTag(String.valueOf(mTagModel.getAddTime()));
        ThreadUtils.INSTANCE.runOnUiThread(() -> handleInviteLinkResult(inviteLink, mTagModel, personType, activity, tagPerson, friendModel, user, inviteResultListener));
    }

    // Decides the invite on the UI thread from the link response. The pair's first value is the
    // success flag and the second is the response body; a false flag or an empty body only
    // dismisses the loading indicator. If the parsed JSON has Exceed set to true, the join-failed
    // dialog is shown. Otherwise person type 0 adds the friend directly, type 1 prepares the share
    // dialog with LinkUrl, and any other value starts neither.
    public static final void handleInviteLinkResult(Pair result, ScheduleTagTypeModel mTagModel, int personType, Activity activity,
            List tagPerson, FriendModel friendModel, UserInfoBean user, InviteResultListener inviteResultListener) {
        try {
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(mTagModel, "$mTagModel");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(tagPerson, "$tagPerson");
            Intrinsics.checkNotNullParameter(user, "$user");
            if ((Boolean) result.getFirst() && ((CharSequence) result.getSecond()).length() > 0) {
                // new JSONObject throws the checked JSONException on a malformed body. The catch
                // below passes it on unchanged through rethrow.
                JSONObject jsonObject = new JSONObject((String) result.getSecond());
                // optString returns an empty string when LinkUrl is absent, so linkUrl is never
                // null.
                String linkUrl = jsonObject.optString("LinkUrl");
                // optBoolean gives false when Exceed is missing, so a missing key counts as within
                // the limit.
                if (!jsonObject.optBoolean("Exceed")) {
                    Analytics.INSTANCE.onEvent("CreatLabelGuideInvite", "\u53d1\u9001\u9080\u8bf7");
                    // A mutable holder for the tag key. When the tag is saved for the first time,
                    // the background step replaces it with the key that saveTag returns, so the
                    // new member row points at the saved tag.
                    Ref.ObjectRef tagAddTime = new Ref.ObjectRef<>();
                    tagAddTime.element = mTagModel.getAddTime();
                    if (personType != 0) {
                        if (personType == 1) {
                            ThreadUtils.INSTANCE.runInBackground(() -> prepareTagWechatInvite(tagPerson, mTagModel, activity, tagAddTime, user, linkUrl));
                        }
                    } else {
                        ThreadUtils.INSTANCE.runInBackground(() -> addFriendToTag(tagPerson, mTagModel, tagAddTime, friendModel, user, activity, inviteResultListener));
                    }
                } else {
                    LoadingHelper.dismissLoading();
                    INSTANCE.showJoinFailed(activity, mTagModel);
                }
            } else {
                LoadingHelper.dismissLoading();
            }
        } catch (Throwable thrown) {
            // Any throwable, including the JSONException above, propagates unchanged. rethrow lets
            // a checked exception leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Background step that adds a friend to a tag. When the tag has no members, it marks the tag
    // shared, saves it and writes a ROOT_CREATE row for the current user. The friend's row is then
    // inserted in every case, keyed by the tag key in the holder, and insertPerson's count decides
    // the outcome in showTagInviteResult.
    public static final void addFriendToTag(List tagPerson, ScheduleTagTypeModel mTagModel, Ref.ObjectRef tagAddTime, FriendModel friendModel,
            UserInfoBean user, Activity activity, InviteResultListener inviteResultListener) {
        Intrinsics.checkNotNullParameter(tagPerson, "$tagPerson");
        Intrinsics.checkNotNullParameter(mTagModel, "$mTagModel");
        Intrinsics.checkNotNullParameter(tagAddTime, "$tagAddTime");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        boolean empty = tagPerson.isEmpty();
        if (empty) {
            // Set on the model before saving, so the stored tag carries the shared flag.
            mTagModel.setShared("1");
            ScheduleTagTypeDao tagTypeDao = DaoProvider.INSTANCE.getScheduleTagTypeDao();
            Pair<Integer, String> inserted;
            if (tagTypeDao != null) {
                inserted = tagTypeDao.saveTag(mTagModel);
            } else {
                inserted = null;
            }
            // saveTag returns a count and the stored key. Only a positive count switches the
            // holder to that key and writes the creator row. A null DAO or a zero count skips
            // both, and the friend is then keyed by the original addTime.
            if (inserted != null && ((Number) inserted.getFirst()).intValue() > 0) {
                tagAddTime.element = inserted.getSecond();
                TagAssociatedPersonnelModel creator = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
                creator.setAddTime((String) tagAddTime.element);
                creator.setClassAddTime((String) tagAddTime.element);
                creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                creator.setUserID(user.getID());
                creator.setNickName(user.getCurNickName());
                creator.setPhotoUrl(user.getPhoto());
                // The creator of a tag gets ROOT_CREATE, while schedule creators in this class get
                // CREATE.
                creator.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
                DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insert(creator);
            }
        }
        // The friend row gets no addTime and no role. With a null friendModel its user fields stay
        // null, and the row is still inserted.
        TagAssociatedPersonnelModel member = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
        member.setClassAddTime((String) tagAddTime.element);
        member.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
        member.setUserID(friendModel != null ? friendModel.getUserID() : null);
        member.setNickName(friendModel != null ? friendModel.getNickName() : null);
        member.setPhotoUrl(friendModel != null ? friendModel.getPhotoUrl() : null);
        int inserted = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insertPerson(member);
        // The insert count goes to the UI thread, where it picks the toast and the listener call.
        ThreadUtils.INSTANCE.runOnUiThread(() -> showTagInviteResult(inserted, friendModel, activity, inviteResultListener));
    }

    // Shows the outcome of a tag invite. It dismisses the loading indicator and sends the update
    // broadcast on both outcomes. It then toasts the friend's name, cut to five characters by
    // truncateText, followed by the joined or failed text, and reports to the listener. Example:
    // "Christina" gives "Chris..." followed by the joined message, and a missing name gives a
    // single space.
    public static final void showTagInviteResult(int inserted, FriendModel friendModel, Activity activity, InviteResultListener inviteResultListener) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        LoadingHelper.dismissLoading();
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        String nickName = "";
        // Any positive count counts as success; zero or a negative count takes the failure branch.
        if (inserted > 0) {
            AlertToast alertToast = AlertToast.INSTANCE;
            CustomDialogUtils customDialogUtils = INSTANCE;
            if (friendModel != null) {
                String friendName = friendModel.getNickName();
                if (friendName != null) {
                    nickName = friendName;
                }
            }
            String message = truncateTextDefault(customDialogUtils, nickName, 0, 2, null) + activity.getString(R.string.text_joined_share);
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(message, decorView, 1000, "", false);
            if (inviteResultListener != null) {
                inviteResultListener.onSuccess();
            }
        } else {
            AlertToast alertToast = AlertToast.INSTANCE;
            CustomDialogUtils customDialogUtils = INSTANCE;
            if (friendModel != null) {
                String friendName = friendModel.getNickName();
                if (friendName != null) {
                    nickName = friendName;
                }
            }
            // The failure text inserts one more space after the name, which already ends with a
            // space or "...".
            String message = truncateTextDefault(customDialogUtils, nickName, 0, 2, null) + " " + activity.getString(R.string.text_joined_share_failed);
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(message, decorView, 1000, "", false);
            if (inviteResultListener != null) {
                inviteResultListener.onFailure();
            }
        }
    }

    // Background step for the share-dialog invite of a tag. It repeats the first-share save from
    // addFriendToTag and then reloads the members, so a creator row written just now is included.
    // It also counts the schedules filed under the tag and passes everything to shareTagInvite on
    // the UI thread. The reload and the count use mTagModel.getAddTime(), not the holder that
    // saveTag may have updated.
    public static final void prepareTagWechatInvite(List tagPerson, ScheduleTagTypeModel mTagModel, Activity activity, Ref.ObjectRef tagAddTime,
            UserInfoBean user, String linkUrl) {
        Intrinsics.checkNotNullParameter(tagPerson, "$tagPerson");
        Intrinsics.checkNotNullParameter(mTagModel, "$mTagModel");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(tagAddTime, "$tagAddTime");
        Intrinsics.checkNotNullParameter(user, "$user");
        if (tagPerson.isEmpty()) {
            mTagModel.setShared("1");
            ScheduleTagTypeDao tagTypeDao = DaoProvider.INSTANCE.getScheduleTagTypeDao();
            Pair<Integer, String> inserted;
            if (tagTypeDao != null) {
                inserted = tagTypeDao.saveTag(mTagModel);
            } else {
                inserted = null;
            }
            if (inserted != null && ((Number) inserted.getFirst()).intValue() > 0) {
                tagAddTime.element = inserted.getSecond();
                TagAssociatedPersonnelModel creator = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
                creator.setAddTime((String) tagAddTime.element);
                creator.setClassAddTime((String) tagAddTime.element);
                creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                creator.setUserID(user.getID());
                creator.setNickName(user.getCurNickName());
                creator.setPhotoUrl(user.getPhoto());
                creator.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
                DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insert(creator);
            }
        }
        CharSequence addTime = mTagModel.getAddTime();
        List joinPersons;
        // A missing tag key, or one equal to the text_label resource, falls back to the schedule
        // personnel table, looked up with the tag key as text.
        if (addTime != null && addTime.length() != 0
                && !Intrinsics.areEqual(mTagModel.getAddTime(), activity.getString(R.string.text_label))) {
            Iterable<TagAssociatedPersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class)
                    .getByTag(String.valueOf(mTagModel.getAddTime()));
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (TagAssociatedPersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        } else {
            Iterable<SchedulePersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class)
                    .getPersonsByScheduleAddTime(String.valueOf(mTagModel.getAddTime()));
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (SchedulePersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        }
        // countByClassName receives the tag key. loadScheduleTag also reads a schedule's class
        // name as a tag key.
        long countByClassName = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).countByClassName(mTagModel.getAddTime());
        ThreadUtils.INSTANCE.runOnUiThread(() -> shareTagInvite(joinPersons, user, activity, mTagModel, countByClassName, linkUrl));
    }

    // Opens the share dialog for a tag, on the UI thread. It dismisses loading, sends the update
    // broadcast and logs an analytics event, then picks the inviter name. That name is the
    // creator's nickname, or the signed-in user's nickname when no creator is listed. An empty
    // nickname falls back to the text_time_user resource, and to the built-in literal when there
    // is no app context. The share helper is loaded through Internationalization and shown with
    // share type 3.
    public static final void shareTagInvite(List mJoinPerson, UserInfoBean user, Activity activity,
            ScheduleTagTypeModel mTagModel, long scheduleCount, String linkUrl) {
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mTagModel, "$mTagModel");
        LoadingHelper.dismissLoading();
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        Analytics.INSTANCE.onEvent("StartInvWechat", "\u9879\u76ee\u7ba1\u7406\u9875");
        Iterator iterator = ((Iterable) mJoinPerson).iterator();
        Object candidate;
        SharePersonInfo info;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            info = (SharePersonInfo) candidate;
        } while (!Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue())
                && !Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
        SharePersonInfo creator = (SharePersonInfo) candidate;
        // Fallback used when neither a nickname nor an app context is available.
        String inviterName = "\u65f6\u5149\u7528\u6237";
        String nickName;
        if (creator == null) {
            CharSequence userNickName = user.getNickName();
            // An empty nickname is treated like a missing one.
            if (userNickName != null && userNickName.length() != 0) {
                nickName = user.getNickName();
                inviterName = nickName;
            } else {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (context != null) {
                    nickName = context.getString(R.string.text_time_user);
                    if (nickName != null) {
                        inviterName = nickName;
                    }
                }
            }
        } else {
            CharSequence creatorNickName = creator.getNickName();
            if (creatorNickName != null && creatorNickName.length() != 0) {
                nickName = creator.getNickName();
                if (nickName != null) {
                    inviterName = nickName;
                }
            } else {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (context != null) {
                    nickName = context.getString(R.string.text_time_user);
                    if (nickName != null) {
                        inviterName = nickName;
                    }
                }
            }
        }
        Intrinsics.checkNotNull(inviterName);
        activity.getString(R.string.text_invite_join, inviterName, mTagModel.getClassName());
        activity.getString(R.string.text_project);
        Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_invite_msg1, mTagModel.getClassName()), "getString(...)");
        Object[] formatArgs = new Object[3];
        String className = mTagModel.getClassName();
        formatArgs[0] = className == null ? "" : className;
        formatArgs[1] = String.valueOf(scheduleCount);
        formatArgs[2] = linkUrl;
        Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_label_longcontent, formatArgs), "getString(...)");
        try {
            ShareInviteHelper shareInviteHelper = Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, false);
            String addTime = mTagModel.getAddTime();
            String safeAddTime = addTime == null ? "" : addTime;
            String tagClassName = mTagModel.getClassName();
            // Default-argument call: mask 224 sets bits 5, 6 and 7, so the three parameters after
            // the tag name take their declared defaults. The ninth parameter receives the null
            // passed here.
            ShareInviteHelper.showShareInviteDialog$default(shareInviteHelper, activity, safeAddTime, 3, inviterName, tagClassName == null ? "" : tagClassName, null, null, null, null, 224, null);
        } catch (Exception e) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = activity.getString(R.string.text_toast_has_problem_retry_later);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(string, decorView, 1, "", false);
        }
    }

    // Runs on the UI thread with the data gathered by loadScheduleInvite. After an analytics
    // event, type 0 adds the friend directly through addFriendToSchedule, and type 1 prepares the
    // share dialog through prepareScheduleWechatInvite, both in the background. Any other type
    // only logs the event.
    public static final void inviteOrJoin(int type, @Nullable String str, Activity activity, List mJoinPerson, ScheduleModel schedule, UserInfoBean user, ScheduleSubModel mSubModel, FriendModel mFriendModel, ScheduleTagTypeDao tagTypeDao, InviteResultListener inviteResult, int shareType, Ref.ObjectRef inviteMsg, Ref.ObjectRef descMsg, Ref.ObjectRef inviteAddTime, Ref.ObjectRef projectName) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(inviteMsg, "$inviteMsg");
        Intrinsics.checkNotNullParameter(descMsg, "$descMsg");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        Analytics.INSTANCE.onEvent("CreatLabelGuideInvite", "\u53d1\u9001\u9080\u8bf7");
        if (type != 0) {
            if (type == 1) {
                ThreadUtils.INSTANCE.runInBackground(() -> prepareScheduleWechatInvite(str, activity, mJoinPerson, schedule, user, tagTypeDao, shareType, inviteMsg, descMsg,
                        inviteAddTime, projectName));
            }
        } else {
            ThreadUtils.INSTANCE.runInBackground(() -> addFriendToSchedule(str, activity, mJoinPerson, schedule, user, mSubModel, mFriendModel, tagTypeDao, inviteResult));
        }
    }

    // A plain static forwarder to inviteOrJoin with the same arguments.
    public static void startInviteOrJoin(int type, String str, Activity activity, List mJoinPerson, ScheduleModel schedule, UserInfoBean user,
            ScheduleSubModel mSubModel, FriendModel mFriendModel, ScheduleTagTypeDao tagTypeDao, InviteResultListener inviteResult, int shareType, Ref.ObjectRef inviteMsg, Ref.ObjectRef descMsg,
            Ref.ObjectRef inviteAddTime, Ref.ObjectRef projectName) {
        inviteOrJoin(type, str, activity, mJoinPerson, schedule, user, mSubModel, mFriendModel, tagTypeDao, inviteResult, shareType, inviteMsg, descMsg, inviteAddTime, projectName);
    }

    // Background step that adds a friend to a tag or a schedule. The tag branch needs a non-empty
    // key that matches neither the fixed literal nor the text_label resource. When there are no
    // members yet, the current user is written first as creator: ROOT_CREATE for a tag, CREATE for
    // a schedule. The friend's row follows, and its insert count picks the success or failure
    // message.
    public static final void addFriendToSchedule(String tagAddTime, Activity activity, List mJoinPerson, ScheduleModel schedule,
            UserInfoBean user, ScheduleSubModel mSubModel, FriendModel friendModel, ScheduleTagTypeDao tagTypeDao, InviteResultListener inviteResult) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, "\u6807\u7b7e")
                && !Intrinsics.areEqual(tagAddTime, activity.getString(R.string.text_label))) {
            if (mJoinPerson.size() == 0) {
                // The tag is read before the creator insert. If the tag row is missing and
                // DaoProvider supplies a DAO, checkNotNull below throws NullPointerException on
                // this background thread.
                ScheduleTagTypeModel tagModel = tagTypeDao.findByAddTime(tagAddTime.toString());
                TagAssociatedPersonnelModel creator = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
                creator.setAddTime(tagAddTime);
                creator.setClassAddTime(tagAddTime);
                creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                creator.setUserID(user.getID());
                creator.setNickName(user.getCurNickName());
                creator.setPhotoUrl(user.getPhoto());
                creator.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
                DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insert(creator);
                // The looked-up tag is saved through DaoProvider's DAO after the creator row. A
                // null provider DAO skips the save, and the creator row stays written.
                ScheduleTagTypeDao providedDao = DaoProvider.INSTANCE.getScheduleTagTypeDao();
                if (providedDao != null) {
                    Intrinsics.checkNotNull(tagModel);
                    providedDao.saveTag(tagModel);
                }
            }
            TagAssociatedPersonnelModel member = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
            member.setClassAddTime(tagAddTime);
            member.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            member.setUserID(friendModel != null ? friendModel.getUserID() : null);
            member.setNickName(friendModel != null ? friendModel.getNickName() : null);
            member.setPhotoUrl(friendModel != null ? friendModel.getPhotoUrl() : null);
            int inserted = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insertPerson(member);
            ThreadUtils.INSTANCE.runOnUiThread(() -> showTagJoinResult(inserted, inviteResult, friendModel, activity));
        } else {
            int size = mJoinPerson.size();
            String subId = "";
            // Only a schedule with no personnel gets a creator row. Its addTime and listingAddTime
            // both take the schedule's addTime, or null when the schedule or its addTime is null.
            if (size == 0) {
                SchedulePersonnelModel creator = new SchedulePersonnelModel(null, null, null, null, null, null, null, null, null, null);
                Long addTime;
                String creatorAddTime;
                if (schedule != null && (addTime = schedule.getAddTime()) != null) {
                    creatorAddTime = addTime.toString();
                } else {
                    creatorAddTime = null;
                }
                creator.setAddTime(creatorAddTime);
                Long listingAddTime;
                String creatorListingAddTime;
                if (schedule != null && (listingAddTime = schedule.getAddTime()) != null) {
                    creatorListingAddTime = listingAddTime.toString();
                } else {
                    creatorListingAddTime = null;
                }
                creator.setListingAddTime(creatorListingAddTime);
                creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                creator.setUserID(user.getID());
                creator.setNickName(user.getCurNickName());
                creator.setPhotoUrl(user.getPhoto());
                creator.setRole(ScheduleTagTypeDao.TagRole.CREATE.getValue());
                String subAddTime;
                // A missing sub-model or sub addTime stores an empty sub ID rather than null.
                if (mSubModel == null || (subAddTime = mSubModel.getAddTime()) == null) {
                    subAddTime = "";
                }
                creator.setSchedulerSubID(subAddTime);
                DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).insert(creator);
            }
            SchedulePersonnelModel member = new SchedulePersonnelModel(null, null, null, null, null, null, null, null, null, null);
            // String.valueOf on a null Long yields the text "null". Without a schedule, the friend
            // row's listing key is therefore that string, while the creator row above stores null.
            member.setListingAddTime(String.valueOf(schedule != null ? schedule.getAddTime() : null));
            member.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            member.setUserID(friendModel != null ? friendModel.getUserID() : null);
            member.setNickName(friendModel != null ? friendModel.getNickName() : null);
            member.setPhotoUrl(friendModel != null ? friendModel.getPhotoUrl() : null);
            if (mSubModel != null) {
                String addTime = mSubModel.getAddTime();
                if (addTime != null) {
                    subId = addTime;
                }
            }
            member.setSchedulerSubID(subId);
            // savePerson's return value is the count passed to the UI step; the creator insert
            // above is not part of it.
            int inserted = DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).savePerson(member);
            ThreadUtils.INSTANCE.runOnUiThread(() -> showScheduleJoinResult(inserted, inviteResult, friendModel, activity));
        }
    }

    // Outcome step for schedule joins, on the UI thread. Unlike showTagInviteResult, it sends the
    // update broadcast only on success and tells the listener before the toast. The toast text is
    // built the same way, with the name cut to five characters.
    public static final void showScheduleJoinResult(int inserted, InviteResultListener inviteResult, FriendModel friendModel, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        LoadingHelper.dismissLoading();
        String nickName = "";
        if (inserted > 0) {
            UpdateDataReceiver.Companion.sendUpdateBroadcast();
            if (inviteResult != null) {
                inviteResult.onSuccess();
            }
            AlertToast alertToast = AlertToast.INSTANCE;
            CustomDialogUtils customDialogUtils = INSTANCE;
            if (friendModel != null) {
                String friendName = friendModel.getNickName();
                if (friendName != null) {
                    nickName = friendName;
                }
            }
            String message = truncateTextDefault(customDialogUtils, nickName, 0, 2, null) + activity.getString(R.string.text_joined_share);
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(message, decorView, 1000, "", false);
        } else {
            if (inviteResult != null) {
                inviteResult.onFailure();
            }
            AlertToast alertToast = AlertToast.INSTANCE;
            CustomDialogUtils customDialogUtils = INSTANCE;
            if (friendModel != null) {
                String friendName = friendModel.getNickName();
                if (friendName != null) {
                    nickName = friendName;
                }
            }
            String message = truncateTextDefault(customDialogUtils, nickName, 0, 2, null) + " " + activity.getString(R.string.text_joined_share_failed);
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(message, decorView, 1000, "", false);
        }
    }

    // Same steps as showScheduleJoinResult, used after the tag branch of addFriendToSchedule.
    public static final void showTagJoinResult(int inserted, InviteResultListener inviteResult, FriendModel friendModel, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        LoadingHelper.dismissLoading();
        String nickName = "";
        if (inserted > 0) {
            UpdateDataReceiver.Companion.sendUpdateBroadcast();
            if (inviteResult != null) {
                inviteResult.onSuccess();
            }
            AlertToast alertToast = AlertToast.INSTANCE;
            CustomDialogUtils customDialogUtils = INSTANCE;
            if (friendModel != null) {
                String friendName = friendModel.getNickName();
                if (friendName != null) {
                    nickName = friendName;
                }
            }
            String message = truncateTextDefault(customDialogUtils, nickName, 0, 2, null) + activity.getString(R.string.text_joined_share);
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(message, decorView, 1000, "", false);
        } else {
            if (inviteResult != null) {
                inviteResult.onFailure();
            }
            AlertToast alertToast = AlertToast.INSTANCE;
            CustomDialogUtils customDialogUtils = INSTANCE;
            if (friendModel != null) {
                String friendName = friendModel.getNickName();
                if (friendName != null) {
                    nickName = friendName;
                }
            }
            String message = truncateTextDefault(customDialogUtils, nickName, 0, 2, null) + " " + activity.getString(R.string.text_joined_share_failed);
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(message, decorView, 1000, "", false);
        }
    }

    // Background step before the schedule share dialog. Unlike addFriendToSchedule, it adds no
    // friend; it only writes the creator row when the tag or schedule has no members. mJoinPerson
    // was read before that insert, so sendDetailInvite still sees an empty list and names the
    // signed-in user as inviter.
    public static final void prepareScheduleWechatInvite(String tagAddTime, Activity activity, List mJoinPerson, ScheduleModel schedule,
            UserInfoBean user, ScheduleTagTypeDao tagTypeDao, int shareType, Ref.ObjectRef inviteMsg, Ref.ObjectRef descMsg, Ref.ObjectRef inviteAddTime,
            Ref.ObjectRef projectName) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(inviteMsg, "$inviteMsg");
        Intrinsics.checkNotNullParameter(descMsg, "$descMsg");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        // Same tag test as addFriendToSchedule, including the fixed literal.
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, "\u6807\u7b7e")
                && !Intrinsics.areEqual(tagAddTime, activity.getString(R.string.text_label))) {
            if (mJoinPerson.size() == 0) {
                ScheduleTagTypeModel tagModel = tagTypeDao.findByAddTime(tagAddTime.toString());
                TagAssociatedPersonnelModel creator = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
                creator.setAddTime(tagAddTime);
                creator.setClassAddTime(tagAddTime);
                creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                creator.setUserID(user.getID());
                creator.setNickName(user.getCurNickName());
                creator.setPhotoUrl(user.getPhoto());
                creator.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
                DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insert(creator);
                ScheduleTagTypeDao providedDao = DaoProvider.INSTANCE.getScheduleTagTypeDao();
                if (providedDao != null) {
                    Intrinsics.checkNotNull(tagModel);
                    providedDao.saveTag(tagModel);
                }
            }
        } else if (mJoinPerson.size() == 0) {
            SchedulePersonnelModel creator = new SchedulePersonnelModel(null, null, null, null, null, null, null, null, null, null);
            // listingAddTime starts as null and stays null without a schedule addTime. Both keys
            // come from the same getAddTime value.
            String listingAddTime = null;
            Long addTime;
            String creatorAddTime;
            if (schedule != null && (addTime = schedule.getAddTime()) != null) {
                creatorAddTime = addTime.toString();
            } else {
                creatorAddTime = null;
            }
            creator.setAddTime(creatorAddTime);
            if (schedule != null) {
                Long scheduleAddTime = schedule.getAddTime();
                if (scheduleAddTime != null) {
                    listingAddTime = scheduleAddTime.toString();
                }
            }
            creator.setListingAddTime(listingAddTime);
            creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            creator.setUserID(user.getID());
            creator.setNickName(user.getCurNickName());
            creator.setPhotoUrl(user.getPhoto());
            creator.setRole(ScheduleTagTypeDao.TagRole.CREATE.getValue());
            DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).insert(creator);
        }
        ThreadUtils.INSTANCE.runOnUiThread(() -> sendDetailInvite(mJoinPerson, user, shareType, activity, inviteMsg, descMsg, inviteAddTime, projectName,
                schedule));
    }

    // UI step that opens the share dialog for a schedule or tag. After the loading, broadcast and
    // analytics steps, it picks the inviter name as shareTagInvite does. It fills descMsg in place
    // when it is still empty, then passes the invite key, project name, begin and end dates and
    // all-day flag to the share helper.
    public static final void sendDetailInvite(List mJoinPerson, UserInfoBean user, int shareType, Activity activity, Ref.ObjectRef inviteMsg,
            Ref.ObjectRef descMsg, Ref.ObjectRef inviteAddTime, Ref.ObjectRef projectName, ScheduleModel schedule) {
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(inviteMsg, "$inviteMsg");
        Intrinsics.checkNotNullParameter(descMsg, "$descMsg");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        LoadingHelper.dismissLoading();
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        Analytics.INSTANCE.onEvent("StartInvWechat", "\u65e5\u7a0b\u8be6\u60c5\u9875");
        Iterator iterator = ((Iterable) mJoinPerson).iterator();
        Object candidate;
        SharePersonInfo info;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            info = (SharePersonInfo) candidate;
        } while (!Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue())
                && !Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
        SharePersonInfo creator = (SharePersonInfo) candidate;
        String inviterName = "\u65f6\u5149\u7528\u6237";
        String nickName;
        if (creator == null) {
            CharSequence userNickName = user.getNickName();
            if (userNickName != null && userNickName.length() != 0) {
                nickName = user.getNickName();
                inviterName = nickName;
            } else {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (context != null) {
                    nickName = context.getString(R.string.text_time_user);
                    if (nickName != null) {
                        inviterName = nickName;
                    }
                }
            }
        } else {
            CharSequence creatorNickName = creator.getNickName();
            if (creatorNickName != null && creatorNickName.length() != 0) {
                nickName = creator.getNickName();
                if (nickName != null) {
                    inviterName = nickName;
                }
            } else {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (context != null) {
                    nickName = context.getString(R.string.text_time_user);
                    if (nickName != null) {
                        inviterName = nickName;
                    }
                }
            }
        }
        Intrinsics.checkNotNull(inviterName);
        // Share type 3 formats the invite-join resource with the inviter name and invite message.
        // Other types format the joined-add resource with the invite message.
        Intrinsics.checkNotNull(shareType == 3 ? activity.getString(R.string.text_invite_join, inviterName, inviteMsg.element)
                : activity.getString(R.string.text_joined_add, inviteMsg.element));
        CharSequence desc = (CharSequence) descMsg.element;
        // A null or empty description is replaced by the second invite message, formatted with the
        // invite message.
        if (desc == null || desc.length() == 0) {
            descMsg.element = activity.getString(R.string.text_invite_msg2, inviteMsg.element);
        }
        try {
            Internationalization internationalization = Internationalization.INSTANCE;
            boolean isAllDay = false;
            ShareInviteHelper shareInviteHelper = internationalization.getImplementation(ShareInviteHelper.class, false);
            // String.valueOf turns a null invite key into "null".
            String addTime = String.valueOf(inviteAddTime.element);
            String name = (String) projectName.element;
            String safeName = name == null ? "" : name;
            // Dates default to 0 when the schedule or its show dates are null. Example: a schedule
            // with showBeginDate 1000 and no showEndDate passes begin 1000 and end 0.
            long endDate = 0L;
            Long showBeginDate;
            long beginDate;
            if (schedule != null && (showBeginDate = schedule.getShowBeginDate()) != null) {
                beginDate = showBeginDate;
            } else {
                beginDate = 0L;
            }
            Long begin = beginDate;
            if (schedule != null) {
                Long showEndDate = schedule.getShowEndDate();
                if (showEndDate != null) {
                    endDate = showEndDate;
                }
            }
            Long end = endDate;
            if (schedule != null) {
                Integer allDay = schedule.getAllDay();
                // Only allDay equal to 1 counts as all day; null or any other value gives false.
                if (allDay != null && allDay.intValue() == 1) {
                    isAllDay = true;
                }
            }
            // Mask 256 sets bit 8 only, so the last parameter takes its default, while begin, end
            // and the all-day flag are passed as given.
            ShareInviteHelper.showShareInviteDialog$default(shareInviteHelper, activity, addTime, shareType, inviterName, safeName, begin, end, isAllDay, null, 256, null);
        } catch (Exception e) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = activity.getString(R.string.text_toast_has_problem_retry_later);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(string, decorView, 1, "", false);
        }
    }

    @Nullable
    public final Dialog getCurrentDialog() {
        return null;
    }

    public final boolean isEditable() {
        return false;
    }

    public final void resetState() {
    }

    // Empties the shared list in place, so anyone holding the same instance sees it empty.
    public final void clearSharePersons() {
        if (sharePersons.size() != 0) {
            sharePersons.clear();
        }
    }

    // The WeakReference is read right after creation, while activity is still held as a parameter,
    // so the check amounts to activity being non-null. The dialog goes through
    // showDialogWithCallback, which calls the wrapper built from cbk with 2 whenever the dialog
    // closes.
    public final void showInviteNumberDialog(@Nullable Activity activity, @Nullable String addTime, @NonNull Function3<? super Integer, ? super List<SharePersonInfo>, ? super Dialog, Unit> cbk) {
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showDialogWithCallback((Context) obj, R.layout.dialog_create_schedule_invite_number, R.style.Theme_Dialog_From_Bottom,
                    new ScheduleInviteDialogBinder(activity, addTime, cbk), true, new ScheduleInviteSkipCallback(cbk));
        }
    }

    // Entry point of the share flow. personType is used as the share type, and no loading
    // indicator is shown here.
    public final void shareSchedule(@NonNull Activity activity, @Nullable ScheduleModel schedule, @Nullable String tagAddTime, int personType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // All reads happen in loadShareSchedule on a background thread.
        ThreadUtils.INSTANCE.runInBackground(() -> loadShareSchedule(personType, tagAddTime, activity, schedule));
    }

    // Background step that gathers the share texts and the member list. Share type 3 reads the tag
    // and counts its schedules; 4 builds a date-range description from the schedule; 5 uses the
    // static to-do model; any other value uses the schedule's content with the second invite
    // message. Members are then read with the same tag test as showPrincipalList. Without a
    // signed-in user it stops; otherwise the flow continues in startShareSchedule on the UI
    // thread.
    public static final void loadShareSchedule(int shareType, String tagAddTime, Activity activity, ScheduleModel schedule) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Ref.ObjectRef inviteAddTime = new Ref.ObjectRef<>();
        Ref.ObjectRef inviteMsg = new Ref.ObjectRef<>();
        Ref.ObjectRef projectName = new Ref.ObjectRef<>();
        Ref.ObjectRef descMsg = new Ref.ObjectRef<>();
        if (shareType != 3) {
            long defaultTime = 0L;
            if (shareType != 4) {
                if (shareType != 5) {
                    inviteAddTime.element = String.valueOf(schedule != null ? schedule.getAddTime() : null);
                    inviteMsg.element = schedule != null ? schedule.getListingContent() : null;
                    projectName.element = schedule != null ? schedule.getListingContent() : null;
                    descMsg.element = activity.getString(R.string.text_invite_msg2, inviteMsg.element);
                } else {
                    // Type 5 ignores the schedule parameter. It reads the static to-do field each
                    // time, which holds the value left by loadScheduleTag with type 1, or the
                    // empty default.
                    UncomingScheduleModel uncoming = uncomingScheduleModel;
                    inviteAddTime.element = String.valueOf(uncoming != null ? uncoming.getAddTime() : null);
                    uncoming = uncomingScheduleModel;
                    inviteMsg.element = uncoming != null ? uncoming.getListingContent() : null;
                    uncoming = uncomingScheduleModel;
                    projectName.element = uncoming != null ? uncoming.getListingContent() : null;
                    descMsg.element = activity.getString(R.string.mine_todo_str);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    uncoming = uncomingScheduleModel;
                    if (uncoming != null) {
                        Long beginTime = uncoming.getBeginTime();
                        if (beginTime != null) {
                            defaultTime = beginTime;
                        }
                    }
                    // A to-do without a begin time is formatted from 0. A null result becomes an
                    // empty string.
                    String beginText = timeUtils.formatTime(defaultTime, "MM/dd HH:mm");
                    if (beginText == null) {
                        beginText = "";
                    }
                    Object[] formatArgs = new Object[3];
                    uncoming = uncomingScheduleModel;
                    String listingContent;
                    if (uncoming == null || (listingContent = uncoming.getListingContent()) == null) {
                        listingContent = "";
                    }
                    formatArgs[0] = listingContent;
                    formatArgs[1] = beginText;
                    formatArgs[2] = "";
                    Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_schedule_longcontent, formatArgs), "getString(...)");
                }
            } else {
                inviteAddTime.element = String.valueOf(schedule != null ? schedule.getAddTime() : null);
                inviteMsg.element = schedule != null ? schedule.getListingContent() : null;
                projectName.element = schedule != null ? schedule.getListingContent() : null;
                // A type-4 schedule needs both show dates. checkNotNull throws
                // NullPointerException on this background thread when either one is null.
                if (schedule != null) {
                    Integer allDay = schedule.getAllDay();
                    boolean isAllDay = allDay != null && allDay.intValue() == 1;
                    DateFormatter calendarUtils = DateFormatter.INSTANCE;
                    Long showBeginDate = schedule.getShowBeginDate();
                    Intrinsics.checkNotNull(showBeginDate);
                    long beginDate = showBeginDate;
                    Long showEndDate = schedule.getShowEndDate();
                    Intrinsics.checkNotNull(showEndDate);
                    // The description comes from the two show dates and the all-day flag.
                    descMsg.element = calendarUtils.formatTimeRangeMillis(beginDate, showEndDate, isAllDay);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    Long beginTime = schedule.getBeginTime();
                    String beginText = timeUtils.formatTime(beginTime != null ? beginTime.longValue() : defaultTime, "MM/dd HH:mm");
                    Object[] formatArgs = new Object[3];
                    String listingContent = schedule.getListingContent();
                    formatArgs[0] = listingContent == null ? "" : listingContent;
                    formatArgs[1] = beginText;
                    formatArgs[2] = "";
                    Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_schedule_longcontent, formatArgs), "getString(...)");
                }
            }
        } else {
            // A null tag key is looked up as an empty string. A tag that is not found leaves
            // projectName null.
            ScheduleTagTypeModel tagModel = scheduleTagTypeDao.findByAddTime(tagAddTime == null ? "" : tagAddTime);
            inviteAddTime.element = tagAddTime;
            projectName.element = tagModel != null ? tagModel.getClassName() : null;
            // The invite message is assigned inside the argument list, so it is set before the
            // description is formatted with it. When the tag is missing, the message starts with
            // the text "null".
            descMsg.element = activity.getString(R.string.text_invite_msg1,
                    inviteMsg.element = (tagModel != null ? tagModel.getClassName() : null) + activity.getString(R.string.text_project));
            long scheduleCount = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).countByClassName(tagAddTime);
            Object[] formatArgs = new Object[3];
            String className;
            if (tagModel == null || (className = tagModel.getClassName()) == null) {
                className = "";
            }
            formatArgs[0] = className;
            formatArgs[1] = String.valueOf(scheduleCount);
            formatArgs[2] = "";
            Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_label_longcontent, formatArgs), "getString(...)");
        }
        List joinPersons;
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, activity.getString(R.string.text_label))) {
            Iterable<TagAssociatedPersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).getByTag(tagAddTime.toString());
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (TagAssociatedPersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        } else {
            Iterable<SchedulePersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class)
                    .getPersonsByScheduleAddTime(String.valueOf(schedule != null ? schedule.getAddTime() : null));
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (SchedulePersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        }
        UserInfoBean user = UserManager.INSTANCE.getApiService().loadUserInfo();
        // Without a user, the flow ends here and never reaches the UI steps.
        if (user == null) {
            return;
        }
        // A DAO fetched from DatabaseManager is passed on for the creator seeding in
        // prepareShareSchedule.
        ScheduleTagTypeDao tagTypeDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
        // Everything gathered here goes to startShareSchedule on the UI thread.
        ThreadUtils.INSTANCE.runOnUiThread(() -> startShareSchedule(tagAddTime, activity, joinPersons, schedule, user, tagTypeDao, shareType, inviteMsg, descMsg, inviteAddTime, projectName));
    }

    // A UI-thread relay that immediately posts prepareShareSchedule back to a background thread.
    // The share flow therefore runs background, UI, background and UI again.
    public static final void startShareSchedule(String tagAddTime, Activity activity, List mJoinPerson, ScheduleModel schedule,
            UserInfoBean user, ScheduleTagTypeDao tagTypeDao, int shareType, Ref.ObjectRef inviteMsg, Ref.ObjectRef descMsg, Ref.ObjectRef inviteAddTime,
            Ref.ObjectRef projectName) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(inviteMsg, "$inviteMsg");
        Intrinsics.checkNotNullParameter(descMsg, "$descMsg");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        ThreadUtils.INSTANCE.runInBackground(() -> prepareShareSchedule(tagAddTime, activity, mJoinPerson, schedule, user, tagTypeDao, shareType, inviteMsg, descMsg, inviteAddTime,
                projectName));
    }

    // Seeds a creator row the same way prepareScheduleWechatInvite does, except the tag test here
    // does not check the fixed literal. A key equal to that literal therefore counts as a tag in
    // this step. sendAddScheduleInvite then runs on the UI thread.
    public static final void prepareShareSchedule(String tagAddTime, Activity activity, List mJoinPerson, ScheduleModel schedule,
            UserInfoBean user, ScheduleTagTypeDao tagTypeDao, int shareType, Ref.ObjectRef inviteMsg, Ref.ObjectRef descMsg, Ref.ObjectRef inviteAddTime,
            Ref.ObjectRef projectName) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(inviteMsg, "$inviteMsg");
        Intrinsics.checkNotNullParameter(descMsg, "$descMsg");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        // Same tag test as loadShareSchedule, so the seeding targets the table the member list was
        // read from.
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, activity.getString(R.string.text_label))) {
            if (mJoinPerson.size() == 0) {
                ScheduleTagTypeModel tagModel = tagTypeDao.findByAddTime(tagAddTime.toString());
                TagAssociatedPersonnelModel creator = new TagAssociatedPersonnelModel(null, null, null, null, null, null, null, null, null);
                creator.setAddTime(tagAddTime);
                creator.setClassAddTime(tagAddTime);
                creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
                creator.setUserID(user.getID());
                creator.setNickName(user.getCurNickName());
                creator.setPhotoUrl(user.getPhoto());
                creator.setRole(ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue());
                DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).insert(creator);
                ScheduleTagTypeDao providedDao = DaoProvider.INSTANCE.getScheduleTagTypeDao();
                if (providedDao != null) {
                    Intrinsics.checkNotNull(tagModel);
                    providedDao.saveTag(tagModel);
                }
            }
        } else if (mJoinPerson.size() == 0) {
            SchedulePersonnelModel creator = new SchedulePersonnelModel(null, null, null, null, null, null, null, null, null, null);
            String listingAddTime = null;
            Long addTime;
            String creatorAddTime;
            if (schedule != null && (addTime = schedule.getAddTime()) != null) {
                creatorAddTime = addTime.toString();
            } else {
                creatorAddTime = null;
            }
            creator.setAddTime(creatorAddTime);
            if (schedule != null) {
                Long scheduleAddTime = schedule.getAddTime();
                if (scheduleAddTime != null) {
                    listingAddTime = scheduleAddTime.toString();
                }
            }
            creator.setListingAddTime(listingAddTime);
            creator.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            creator.setUserID(user.getID());
            creator.setNickName(user.getCurNickName());
            creator.setPhotoUrl(user.getPhoto());
            creator.setRole(ScheduleTagTypeDao.TagRole.CREATE.getValue());
            DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).insert(creator);
        }
        ThreadUtils.INSTANCE.runOnUiThread(() -> sendAddScheduleInvite(mJoinPerson, user, shareType, activity, inviteMsg, descMsg, inviteAddTime, projectName,
                schedule));
    }

    // Same as sendDetailInvite except for the analytics label and, for share types other than 3,
    // the join-share string resource.
    public static final void sendAddScheduleInvite(List mJoinPerson, UserInfoBean user, int shareType, Activity activity, Ref.ObjectRef inviteMsg,
            Ref.ObjectRef descMsg, Ref.ObjectRef inviteAddTime, Ref.ObjectRef projectName, ScheduleModel schedule) {
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(inviteMsg, "$inviteMsg");
        Intrinsics.checkNotNullParameter(descMsg, "$descMsg");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        LoadingHelper.dismissLoading();
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        Analytics.INSTANCE.onEvent("StartInvWechat", "\u6dfb\u52a0\u65e5\u7a0b");
        Iterator iterator = ((Iterable) mJoinPerson).iterator();
        Object candidate;
        SharePersonInfo info;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            info = (SharePersonInfo) candidate;
        } while (!Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue())
                && !Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
        SharePersonInfo creator = (SharePersonInfo) candidate;
        String inviterName = "\u65f6\u5149\u7528\u6237";
        String nickName;
        if (creator == null) {
            CharSequence userNickName = user.getNickName();
            if (userNickName != null && userNickName.length() != 0) {
                nickName = user.getNickName();
                inviterName = nickName;
            } else {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (context != null) {
                    nickName = context.getString(R.string.text_time_user);
                    if (nickName != null) {
                        inviterName = nickName;
                    }
                }
            }
        } else {
            CharSequence creatorNickName = creator.getNickName();
            if (creatorNickName != null && creatorNickName.length() != 0) {
                nickName = creator.getNickName();
                if (nickName != null) {
                    inviterName = nickName;
                }
            } else {
                Context context = AppContextHolder.INSTANCE.getContext();
                if (context != null) {
                    nickName = context.getString(R.string.text_time_user);
                    if (nickName != null) {
                        inviterName = nickName;
                    }
                }
            }
        }
        Intrinsics.checkNotNull(inviterName);
        Intrinsics.checkNotNull(shareType == 3 ? activity.getString(R.string.text_invite_join, inviterName, inviteMsg.element)
                : activity.getString(R.string.text_join_share, inviteMsg.element));
        CharSequence desc = (CharSequence) descMsg.element;
        if (desc == null || desc.length() == 0) {
            descMsg.element = activity.getString(R.string.text_invite_msg2, inviteMsg.element);
        }
        try {
            Internationalization internationalization = Internationalization.INSTANCE;
            boolean isAllDay = false;
            ShareInviteHelper shareInviteHelper = internationalization.getImplementation(ShareInviteHelper.class, false);
            String addTime = String.valueOf(inviteAddTime.element);
            String name = (String) projectName.element;
            String safeName = name == null ? "" : name;
            long endDate = 0L;
            Long showBeginDate;
            long beginDate;
            if (schedule != null && (showBeginDate = schedule.getShowBeginDate()) != null) {
                beginDate = showBeginDate;
            } else {
                beginDate = 0L;
            }
            Long begin = beginDate;
            if (schedule != null) {
                Long showEndDate = schedule.getShowEndDate();
                if (showEndDate != null) {
                    endDate = showEndDate;
                }
            }
            Long end = endDate;
            if (schedule != null) {
                Integer allDay = schedule.getAllDay();
                if (allDay != null && allDay.intValue() == 1) {
                    isAllDay = true;
                }
            }
            ShareInviteHelper.showShareInviteDialog$default(shareInviteHelper, activity, addTime, shareType, inviterName, safeName, begin, end, isAllDay, null, 256, null);
        } catch (Exception e) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = activity.getString(R.string.text_toast_has_problem_retry_later);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(string, decorView, 1, "", false);
        }
    }

    // Builds the message from the tag's class name (empty when null) on the caller's thread. It
    // then posts through a background task back to the UI thread, so the dialog opens in a later
    // UI-thread turn rather than during this call.
    public final void showJoinFailed(@NonNull Activity activity, @NonNull ScheduleTagTypeModel mTagModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(mTagModel, "mTagModel");
        Object[] formatArgs = new Object[1];
        String className = mTagModel.getClassName();
        formatArgs[0] = className == null ? "" : className;
        String string = activity.getString(R.string.text_inviteutil_join_label_failed1, formatArgs);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ThreadUtils.INSTANCE.runInBackground(() -> postTagJoinFailedDialog(activity, string));
    }

    // Does nothing but post the display step to the UI thread.
    public static final void postTagJoinFailedDialog(Activity activity, String msgStr) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(msgStr, "$msgStr");
        ThreadUtils.INSTANCE.runOnUiThread(() -> displayTagJoinFailedDialog(activity, msgStr));
    }

    // The dialog is shown first and its texts are set afterwards. The buttons are hidden, then the
    // secondary button text is set to the confirm string. The DialogDismissListener instance goes
    // to NewCommonDialog's constructor.
    public static final void displayTagJoinFailedDialog(Activity activity, String msgStr) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(msgStr, "$msgStr");
        NewCommonDialog newCommonDialog = new NewCommonDialog(activity, new DialogDismissListener());
        newCommonDialog.show();
        String string = activity.getString(R.string.text_injoin_share_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        newCommonDialog.setTitleText(string, "");
        newCommonDialog.setMessageText(msgStr, "");
        newCommonDialog.hideButtons();
        String string2 = activity.getString(R.string.Confirm);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        newCommonDialog.setSecondaryButtonText(string2, "");
    }

    // Loads the signed-in user in the background. bindPersonsNumber then rebuilds sharePersons and
    // the count on the UI thread.
    public final void updatePersonsNumber(@NonNull TextView mPersonsNumber, @NonNull CreateScheduleMemberAdapter mCreateScheduleMemberAdapter) {
        Intrinsics.checkNotNullParameter(mPersonsNumber, "mPersonsNumber");
        Intrinsics.checkNotNullParameter(mCreateScheduleMemberAdapter, "mCreateScheduleMemberAdapter");
        ThreadUtils.INSTANCE.runInBackground(() -> loadPersonsNumber(mPersonsNumber, mCreateScheduleMemberAdapter));
    }

    public static final void loadPersonsNumber(TextView textView, CreateScheduleMemberAdapter createScheduleMemberAdapter) {
        Intrinsics.checkNotNullParameter(textView, "$mPersonsNumber");
        Intrinsics.checkNotNullParameter(createScheduleMemberAdapter, "$mCreateScheduleMemberAdapter");
        UserInfoBean user = UserManager.INSTANCE.getApiService().loadUserInfo();
        ThreadUtils.INSTANCE.runOnUiThread(() -> bindPersonsNumber(user, textView, createScheduleMemberAdapter));
    }

    // Orders sharePersons the way bindPrincipalList orders its list, but always adds the current
    // user with CREATE, with no tag test. The count text shows the list size, or 1 when the list
    // stayed empty because no user was loaded. Example: [A, B(creator)] becomes [B, A] with count
    // 2, and an empty list with a user becomes [user] with count 1.
    public static final void bindPersonsNumber(UserInfoBean user, TextView textView, CreateScheduleMemberAdapter createScheduleMemberAdapter) {
        Intrinsics.checkNotNullParameter(textView, "$mPersonsNumber");
        Intrinsics.checkNotNullParameter(createScheduleMemberAdapter, "$mCreateScheduleMemberAdapter");
        if (!sharePersons.isEmpty()) {
            Iterator iterator = ((Iterable) sharePersons).iterator();
            Object candidate;
            SharePersonInfo info;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                info = (SharePersonInfo) candidate;
            } while (!Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue())
                    && !Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
            SharePersonInfo creator = (SharePersonInfo) candidate;
            if (creator == null && user != null) {
                String role = ScheduleTagTypeDao.TagRole.CREATE.getValue();
                String curNickName = user.getCurNickName();
                sharePersons.add(0,
                        new SharePersonInfo(user.getID(), curNickName, user.getPhoto(), role, null, null, null, 0));
            }
            if (creator != null) {
                sharePersons.remove(creator);
                sharePersons.add(0, creator);
            }
        } else if (user != null) {
            String role = ScheduleTagTypeDao.TagRole.CREATE.getValue();
            String curNickName = user.getCurNickName();
            // With an empty list, the added entry gets empty schedule and tag keys rather than
            // null.
            sharePersons.add(new SharePersonInfo(user.getID(), curNickName, user.getPhoto(), role, "", "", null, 0));
        }
        if (sharePersons.isEmpty()) {
            textView.setText(ZjzyApplication.INSTANCE.getApp().getString(R.string.text_cur_share_person, Integer.valueOf(1)));
        } else {
            textView.setText(ZjzyApplication.INSTANCE.getApp()
                    .getString(R.string.text_cur_share_person, Integer.valueOf(sharePersons.size())));
        }
        createScheduleMemberAdapter.replaceData(sharePersons);
    }

    // Counterpart of showJoinFailed for a schedule. The message uses the listing content, which is
    // empty when the schedule or its content is null.
    public final void showScheduleJoinFailedDialog(@NonNull Activity activity, @Nullable ScheduleModel schedule) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Object[] formatArgs = new Object[1];
        String listingContent;
        if (schedule == null || (listingContent = schedule.getListingContent()) == null) {
            listingContent = "";
        }
        formatArgs[0] = listingContent;
        String string = activity.getString(R.string.text_inviteutil_join_schedule_failed1, formatArgs);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Same hop through a background task to the UI thread as showJoinFailed.
        ThreadUtils.INSTANCE.runInBackground(() -> postScheduleJoinFailedDialog(activity, string));
    }

    public static final void postScheduleJoinFailedDialog(Activity activity, String msgStr) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(msgStr, "$msgStr");
        ThreadUtils.INSTANCE.runOnUiThread(() -> displayScheduleJoinFailedDialog(activity, msgStr));
    }

    public static final void displayScheduleJoinFailedDialog(Activity activity, String msgStr) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(msgStr, "$msgStr");
        NewCommonDialog newCommonDialog = new NewCommonDialog(activity, new DialogDismissAdapter());
        newCommonDialog.show();
        String string = activity.getString(R.string.text_injoin_share_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        newCommonDialog.setTitleText(string, "");
        newCommonDialog.setMessageText(msgStr, "");
        newCommonDialog.hideButtons();
        String string2 = activity.getString(R.string.Confirm);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        newCommonDialog.setSecondaryButtonText(string2, "");
    }

    // Loads the members and all friends in the background. bindAssistPersons then fills the
    // adapter and the member count, and writes into tvAgainInvite, when present, the number of
    // friends not yet in the list.
    public final void updateAssistPersons(@Nullable ScheduleModel scheduleForManager, @Nullable String tagAddTime, @NonNull TextView mPersonsNumber, @Nullable TextView tvAgainInvite, @NonNull ScheduleAssistMemberAdapter scheduleAssistMemberAdapter) {
        Intrinsics.checkNotNullParameter(mPersonsNumber, "mPersonsNumber");
        Intrinsics.checkNotNullParameter(scheduleAssistMemberAdapter, "scheduleAssistMemberAdapter");
        ThreadUtils.INSTANCE.runInBackground(() -> loadAssistPersons(tagAddTime, scheduleForManager, mPersonsNumber, scheduleAssistMemberAdapter, tvAgainInvite));
    }

    public static final void loadAssistPersons(String tagAddTime, ScheduleModel schedule, TextView textView, ScheduleAssistMemberAdapter scheduleAssistMemberAdapter, TextView textView2) {
        Intrinsics.checkNotNullParameter(textView, "$mPersonsNumber");
        Intrinsics.checkNotNullParameter(scheduleAssistMemberAdapter, "$scheduleAssistMemberAdapter");
        // All friends are read here so the UI step can count those missing from the member list.
        List friendList = DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class).queryAll();
        List joinPersons;
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, "\u6807\u7b7e")
                && !Intrinsics.areEqual(tagAddTime, ZjzyApplication.INSTANCE.getApp().getString(R.string.text_label))) {
            Iterable<TagAssociatedPersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).getByTag(tagAddTime);
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (TagAssociatedPersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        } else {
            Iterable<SchedulePersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class)
                    .getPersonsByScheduleAddTime(String.valueOf(schedule != null ? schedule.getAddTime() : null));
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (SchedulePersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        }
        UserInfoBean user = UserManager.INSTANCE.getApiService().loadUserInfo();
        ThreadUtils.INSTANCE.runOnUiThread(() -> bindAssistPersons(joinPersons, user, tagAddTime, schedule, textView, scheduleAssistMemberAdapter, friendList, textView2));
    }

    // UI step that orders the members as bindPrincipalList does, with the fixed literal also
    // excluded from the tag test. It shows the count and refreshes the current user's own entry
    // with the latest nickname and photo. It then binds the adapter and counts the friends whose
    // user ID is not among the members. Example: friends u1, u2 and u3 with members me and u1 give
    // "2".
    public static final void bindAssistPersons(List mJoinPerson, UserInfoBean user, String tagAddTime, ScheduleModel schedule,
            TextView textView, ScheduleAssistMemberAdapter scheduleAssistMemberAdapter, List friendList,
            TextView textView2) {
        Intrinsics.checkNotNullParameter(mJoinPerson, "$mJoinPerson");
        Intrinsics.checkNotNullParameter(textView, "$mPersonsNumber");
        Intrinsics.checkNotNullParameter(scheduleAssistMemberAdapter, "$scheduleAssistMemberAdapter");
        Intrinsics.checkNotNullParameter(friendList, "$friendList");
        boolean empty = mJoinPerson.isEmpty();
        Object self = null;
        if (!empty) {
            Iterator iterator = ((Iterable) mJoinPerson).iterator();
            Object candidate;
            SharePersonInfo info;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                info = (SharePersonInfo) candidate;
            } while (!Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue())
                    && !Intrinsics.areEqual(info.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue()));
            SharePersonInfo creator = (SharePersonInfo) candidate;
            if (creator == null && user != null) {
                String role = (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, "\u6807\u7b7e")
                        && !Intrinsics.areEqual(tagAddTime, ZjzyApplication.INSTANCE.getApp().getString(R.string.text_label))
                        ? ScheduleTagTypeDao.TagRole.ROOT_CREATE : ScheduleTagTypeDao.TagRole.CREATE).getValue();
                String curNickName = user.getCurNickName();
                mJoinPerson.add(0,
                        new SharePersonInfo(user.getID(), curNickName, user.getPhoto(), role, null, null, null, 0));
            }
            if (creator != null) {
                mJoinPerson.remove(creator);
                mJoinPerson.add(0, creator);
            }
        } else if (user != null) {
            String role = (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, "\u6807\u7b7e")
                    && !Intrinsics.areEqual(tagAddTime, ZjzyApplication.INSTANCE.getApp().getString(R.string.text_label))
                    ? ScheduleTagTypeDao.TagRole.ROOT_CREATE : ScheduleTagTypeDao.TagRole.CREATE).getValue();
            String curNickName = user.getCurNickName();
            mJoinPerson.add(new SharePersonInfo(user.getID(), curNickName, user.getPhoto(), role, String.valueOf(schedule != null ? schedule.getAddTime() : null), tagAddTime, null, 0));
        }
        // The count falls back to 1 when there is neither a member nor a user, as in
        // bindPersonsNumber.
        if (mJoinPerson.isEmpty()) {
            textView.setText(ZjzyApplication.INSTANCE.getApp().getString(R.string.text_num_person, Integer.valueOf(1)));
        } else {
            textView.setText(ZjzyApplication.INSTANCE.getApp()
                    .getString(R.string.text_num_person, Integer.valueOf(mJoinPerson.size())));
        }
        Iterable persons = (Iterable) mJoinPerson;
        for (Object item : persons) {
            // With a null user the comparison is against null, so the first member with a null
            // user ID is taken as the current user's entry.
            if (Intrinsics.areEqual(((SharePersonInfo) item).getUserID(), user != null ? user.getID() : null)) {
                self = item;
                break;
            }
        }
        SharePersonInfo selfInfo = (SharePersonInfo) self;
        String photoUrl = "";
        // The entry's nickname and photo are overwritten with the profile's current values, or
        // empty strings when missing, so the stored names are not shown for the current user.
        if (selfInfo != null) {
            String curNickName;
            if (user == null || (curNickName = user.getCurNickName()) == null) {
                curNickName = "";
            }
            selfInfo.setNickName(curNickName);
        }
        if (selfInfo != null) {
            if (user != null) {
                String photo = user.getPhoto();
                if (photo != null) {
                    photoUrl = photo;
                }
            }
            selfInfo.setPhotoUrl(photoUrl);
        }
        scheduleAssistMemberAdapter.replacePersons(mJoinPerson);
        Collection userIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(persons, 10));
        for (SharePersonInfo info : (Iterable<SharePersonInfo>) persons) {
            userIds.add(info.getUserID());
        }
        // A set of member IDs turns each friend check into a hash lookup. A friend with a null ID
        // counts as joined if any member has a null ID.
        Set joinedIds = CollectionsKt.toSet(userIds);
        ArrayList notJoinedFriends = new ArrayList<>();
        for (Object item : (Iterable) friendList) {
            if (!joinedIds.contains(((FriendModel) item).getUserID())) {
                notJoinedFriends.add(item);
            }
        }
        if (notJoinedFriends.isEmpty()) {
            if (textView2 != null) {
                textView2.setText("0");
            }
        } else if (textView2 != null) {
            textView2.setText(String.valueOf(notJoinedFriends.size()));
        }
    }

    // Opens the member manager dialog through showCenterDialog, whose close handler does not
    // notify dismissCallback. The tag key goes into a mutable holder shared with the binder, along
    // with the role, the index and onTagChange.
    public final void showMemberManagerDialog(@Nullable final Activity activity, @Nullable ScheduleModel schedule, @Nullable String tagAddTime, int index, int role, @NonNull Function1<? super String, Unit> onTagChange) {
        Intrinsics.checkNotNullParameter(onTagChange, "onTagChange");
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        objectRef.element = tagAddTime;
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showCenterDialog((Context) obj, R.layout.dialog_cooperation_member_manager, R.style.Theme_Dialog_From_Bottom,
                    new CooperationManagerDialogView(activity, schedule, objectRef, role, index, onTagChange), true);
        }
    }

    // The parameter check above has already rejected a null activity, so the weak-reference check
    // passes whenever execution reaches it.
    public final void showCourseDelDialog(@NonNull Activity activity, @NonNull Function1<? super Boolean, Unit> cbk) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        if (new WeakReference<>(activity).get() != null) {
            showCenterDialog(activity, R.layout.dialog_course_del, R.style.dialog_lhp, new DeleteCourseDialogView(cbk), true);
        }
    }

    // The adapter holder starts empty and goes to the binder with the friends and the tag model.
    // The non-dimming bottom theme is used.
    public final void showInviteFriendDialog(@Nullable Activity activity, @NonNull List<FriendModel> friendList, @Nullable ScheduleTagTypeModel tagModel) {
        Intrinsics.checkNotNullParameter(friendList, "friendList");
        Reference reference = new WeakReference<>(activity);
        Ref.ObjectRef<InviteFriendListAdapter> adapterRef = new Ref.ObjectRef<>();
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_cooperation_invite_friend, R.style.Theme_Dialog_Not_Dim_Bottom,
                    new CooperationInviteDialogListener(adapterRef, activity, friendList, tagModel), true);
        }
    }

    // Uses the same layout as showInviteFriendDialog, but results go through refreshDataListener
    // and cbk instead of a tag model.
    public final void showInviteFriendDialog2(@Nullable Activity activity, @NonNull List<FriendModel> friendList, @NonNull RefreshListener refreshDataListener, @NonNull Function1<? super Integer, Unit> cbk) {
        Intrinsics.checkNotNullParameter(friendList, "friendList");
        Intrinsics.checkNotNullParameter(refreshDataListener, "refreshDataListener");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        Reference reference = new WeakReference<>(activity);
        Ref.ObjectRef<InviteFriendListAdapter> adapterRef = new Ref.ObjectRef<>();
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_cooperation_invite_friend, R.style.Theme_Dialog_Not_Dim_Bottom,
                    new InviteFriendDialogBinder(adapterRef, activity, friendList, refreshDataListener, cbk), true);
        }
    }

    // Bottom dialog for picking periods. The section count, week type and current selection string
    // go to the binder.
    public final void showCoursePeriodDialog(@NonNull Activity activity, int sectionCount, int weekType, @NonNull String selectPeriodStr, @NonNull CoursePeriodListener coursePeriodListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(selectPeriodStr, "mSelectPeriodStr");
        Intrinsics.checkNotNullParameter(coursePeriodListener, "mCoursePeriodListener");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_course_period_select, R.style.Theme_Dialog_From_Bottom,
                    new CoursePeriodSelectDialogView(activity, sectionCount, weekType, selectPeriodStr, coursePeriodListener), true);
        }
    }

    // Default-argument bridge. Bit 2 sets sectionCount to 22, bit 4 sets weekType to DayStudyTypeEnum.ALL,
    // and bit 8 sets the selection to an empty string.
    public static void showCoursePeriodDialogDefault(CustomDialogUtils customDialogUtils, Activity activity, int sectionCount, int weekType, String selectPeriodStr, CoursePeriodListener coursePeriodListener, int mask, Object marker) {
        customDialogUtils.showCoursePeriodDialog(activity, (mask & 2) != 0 ? 22 : sectionCount, (mask & 4) != 0 ? DayStudyTypeEnum.ALL.getValue() : weekType, (mask & 8) != 0 ? "" : selectPeriodStr, coursePeriodListener);
    }

    // Bottom invite dialog for an existing schedule, to-do or tag. The tag key sits in a mutable
    // holder shared with the binder, and onTagChange and refreshDataListener are passed through
    // unchanged.
    public final void showEditFriendDialog(@Nullable Activity activity, @NonNull List<FriendModel> friendList, @Nullable ScheduleModel schedule, @Nullable UncomingScheduleModel uncomingSchedule, @Nullable String tagModel, int personnel, @NonNull RefreshListener refreshDataListener, @Nullable ScheduleSubModel mSubModel, @NonNull Function1<? super String, Unit> onTagChange) {
        Intrinsics.checkNotNullParameter(friendList, "friendList");
        Intrinsics.checkNotNullParameter(refreshDataListener, "refreshDataListener");
        Intrinsics.checkNotNullParameter(onTagChange, "onTagChange");
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        objectRef.element = tagModel;
        Reference reference = new WeakReference<>(activity);
        Ref.ObjectRef<InviteFriendListAdapter> adapterRef = new Ref.ObjectRef<>();
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_cooperation_invite_friend, R.style.Theme_Dialog_Not_Dim_Bottom,
                    new ScheduleCooperationInviteBinder(activity, adapterRef, friendList, schedule, uncomingSchedule, objectRef, personnel, mSubModel, refreshDataListener, onTagChange),
                    true);
        }
    }

    // Default-argument bridge: only bit 0x80, the mSubModel position, is handled and turns it into
    // null. Other bits have no effect.
    public static void showEditFriendDialogDefault(CustomDialogUtils customDialogUtils, Activity activity, List list, ScheduleModel schedule, UncomingScheduleModel uncomingSchedule,
            String tagModel, int personnel, RefreshListener refreshDataListener, ScheduleSubModel mSubModel, Function1 onTagChange, int mask, Object marker) {
        customDialogUtils.showEditFriendDialog(activity, list, schedule, uncomingSchedule, tagModel, personnel, refreshDataListener, (mask & 0x80) != 0 ? null : mSubModel, onTagChange);
    }

    // Default-argument bridge: bit 0x100, the sub-model position, turns scheduleSubModel into
    // null. Other bits have no effect.
    public static void showScheduleInviteDialogDefault(CustomDialogUtils customDialogUtils, Activity activity, ScheduleModel schedule, UncomingScheduleModel uncomingSchedule, FriendModel friendModel, int personType, String tagAddTime, int source, InviteResultListener inviteResultListener, ScheduleSubModel scheduleSubModel, Function1 function1, int mask, Object marker) {
        customDialogUtils.showScheduleInviteDialog(activity, schedule, uncomingSchedule, friendModel, personType, tagAddTime, source, inviteResultListener, (mask & 0x100) != 0 ? null : scheduleSubModel, function1);
    }

    // Entry point of the invite flow for schedules, to-dos and tags. After the network check, it
    // shows the loading indicator and continues in loadScheduleInvite on a background thread. The
    // parameters are renamed on the way: source becomes the share type, and personType becomes the
    // invite mode that inviteOrJoin switches on.
    public final void showScheduleInviteDialog(@NonNull Activity activity, @Nullable ScheduleModel schedule, @Nullable UncomingScheduleModel uncomingSchedule, @Nullable FriendModel friendModel, int personType, @Nullable String tagAddTime, int source, @Nullable InviteResultListener inviteResult, @Nullable ScheduleSubModel mSubModel, @NonNull final Function1<? super String, Unit> onTagChange) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onTagChange, "onTagChange");
        // When offline, it shows a toast and returns before showLoading, so there is no indicator
        // to clean up.
        if (!NetworkUtils.isNetworkAvailable()) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = activity.getString(R.string.text_network_error_try_again);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(string, decorView, 1, "", false);
            return;
        }
        LoadingHelper.showLoading(activity);
        ThreadUtils.INSTANCE.runInBackground(() -> loadScheduleInvite(source, tagAddTime, activity, schedule, uncomingSchedule, onTagChange, friendModel, personType, inviteResult, mSubModel));
    }

    // Background step that prepares texts and members for inviteOrJoin. Share types 3, 4 and 5
    // read a tag, a dated schedule and a to-do, and other types use the schedule's content. A
    // default tag is first copied through copyDefaultTagAndInvite, and the flow restarts with the
    // copy. A missing user dismisses loading and stops; otherwise the member list is read and
    // everything goes to the UI thread.
    public static final void loadScheduleInvite(int shareType, String tagAddTime, Activity activity, ScheduleModel schedule, UncomingScheduleModel uncomingSchedule,
            Function1 onTagChange, FriendModel friendModel, int inviteMode, InviteResultListener inviteResultListener, ScheduleSubModel scheduleSubModel) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(onTagChange, "$onTagChange");
        Ref.ObjectRef inviteAddTime = new Ref.ObjectRef<>();
        Ref.ObjectRef inviteMsg = new Ref.ObjectRef<>();
        Ref.ObjectRef projectName = new Ref.ObjectRef<>();
        Ref.ObjectRef descMsg = new Ref.ObjectRef<>();
        if (shareType != 3) {
            long defaultTime = 0L;
            if (shareType != 4) {
                if (shareType != 5) {
                    inviteAddTime.element = String.valueOf(schedule != null ? schedule.getAddTime() : null);
                    inviteMsg.element = schedule != null ? schedule.getListingContent() : null;
                    projectName.element = schedule != null ? schedule.getListingContent() : null;
                    descMsg.element = activity.getString(R.string.text_invite_msg2, inviteMsg.element);
                } else {
                    inviteAddTime.element = String.valueOf(uncomingSchedule != null ? uncomingSchedule.getAddTime() : null);
                    inviteMsg.element = uncomingSchedule != null ? uncomingSchedule.getListingContent() : null;
                    projectName.element = uncomingSchedule != null ? uncomingSchedule.getListingContent() : null;
                    // Unlike loadShareSchedule, the to-do comes from the parameter. With a null
                    // to-do, only the key ("null") and the names (null) are set, and descMsg stays
                    // null.
                    if (uncomingSchedule != null) {
                        descMsg.element = activity.getString(R.string.mine_todo_str);
                        TimeUtils timeUtils = TimeUtils.INSTANCE;
                        Long beginTime = uncomingSchedule.getBeginTime();
                        String beginText = timeUtils.formatTime(beginTime != null ? beginTime.longValue() : defaultTime, "MM/dd HH:mm");
                        Object[] formatArgs = new Object[3];
                        String listingContent = uncomingSchedule.getListingContent();
                        formatArgs[0] = listingContent == null ? "" : listingContent;
                        formatArgs[1] = beginText == null ? "" : beginText;
                        formatArgs[2] = "";
                        Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_schedule_longcontent, formatArgs), "getString(...)");
                    }
                }
            } else {
                inviteAddTime.element = String.valueOf(schedule != null ? schedule.getAddTime() : null);
                projectName.element = schedule != null ? schedule.getListingContent() : null;
                inviteMsg.element = schedule != null ? schedule.getListingContent() : null;
                if (schedule != null) {
                    Integer allDay = schedule.getAllDay();
                    boolean isAllDay = allDay != null && allDay.intValue() == 1;
                    DateFormatter calendarUtils = DateFormatter.INSTANCE;
                    Long showBeginDate = schedule.getShowBeginDate();
                    // A type-4 schedule needs both show dates. checkNotNull throws
                    // NullPointerException on this background thread when either one is missing.
                    Intrinsics.checkNotNull(showBeginDate);
                    long beginDate = showBeginDate;
                    Long showEndDate = schedule.getShowEndDate();
                    Intrinsics.checkNotNull(showEndDate);
                    descMsg.element = calendarUtils.formatTimeRangeMillis(beginDate, showEndDate, isAllDay);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    Long beginTime = schedule.getBeginTime();
                    String beginText = timeUtils.formatTime(beginTime != null ? beginTime.longValue() : defaultTime, "MM/dd HH:mm");
                    Object[] formatArgs = new Object[3];
                    String listingContent = schedule.getListingContent();
                    formatArgs[0] = listingContent == null ? "" : listingContent;
                    formatArgs[1] = beginText == null ? "" : beginText;
                    formatArgs[2] = "";
                    Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_schedule_longcontent, formatArgs), "getString(...)");
                }
            }
        } else {
            // A key found in the default tag list is not invited directly. The work moves to
            // copyDefaultTagAndInvite and this call returns, leaving that path to dismiss the
            // loading indicator.
            if (CollectionsKt.contains((Iterable) ScheduleDefaultTagTypeDao.Companion.getDefaultTags(), tagAddTime)) {
                ThreadUtils.INSTANCE.runInBackground(() -> copyDefaultTagAndInvite(tagAddTime, onTagChange, activity, schedule, uncomingSchedule, friendModel, inviteMode, shareType, inviteResultListener, scheduleSubModel));
                return;
            }
            ScheduleTagTypeModel tagModel = scheduleTagTypeDao.findByAddTime(tagAddTime == null ? "" : tagAddTime);
            inviteAddTime.element = tagAddTime;
            projectName.element = tagModel != null ? tagModel.getClassName() : null;
            // The invite message joins the tag's class name, a fixed closing character and the
            // project resource. When no tag is found, it starts with the text "null".
            descMsg.element = activity.getString(R.string.text_invite_msg1,
                    inviteMsg.element = (tagModel != null ? tagModel.getClassName() : null) + "\u201d"
                    + activity.getString(R.string.schedule_main_project));
            ScheduleModel tagSchedule = new ScheduleModel();
            tagSchedule.setClassName(tagAddTime);
            tagSchedule.setDeleteState(DeleteState.DEFAULT.getValue());
            long scheduleCount = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).countByClassName(tagAddTime);
            Object[] formatArgs = new Object[3];
            String className;
            if (tagModel == null || (className = tagModel.getClassName()) == null) {
                className = "";
            }
            formatArgs[0] = className;
            formatArgs[1] = String.valueOf(scheduleCount);
            formatArgs[2] = "";
            Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.text_share_lint_label_longcontent, formatArgs), "getString(...)");
        }
        UserInfoBean user = UserManager.INSTANCE.getApiService().loadUserInfo();
        // A null user ends the flow here. dismissLoading is posted to the UI thread so the
        // indicator shown by showScheduleInviteDialog goes away.
        if (user == null) {
            ThreadUtils.INSTANCE.runOnUiThread(() -> LoadingHelper.dismissLoading());
            return;
        }
        List joinPersons;
        // Same tag test as addFriendToSchedule, so the members read here come from the table that
        // flow writes to.
        if (tagAddTime != null && tagAddTime.length() != 0 && !Intrinsics.areEqual(tagAddTime, "\u6807\u7b7e")
                && !Intrinsics.areEqual(tagAddTime, activity.getString(R.string.text_label))) {
            Iterable<TagAssociatedPersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).getByTag(tagAddTime.toString());
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (TagAssociatedPersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        } else {
            Iterable<SchedulePersonnelModel> personnel = (Iterable) DatabaseManager.getInstance()
                    .getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class)
                    .getPersonsByScheduleAddTime(String.valueOf(schedule != null ? schedule.getAddTime() : null));
            Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personnel, 10));
            for (SchedulePersonnelModel person : personnel) {
                infos.add(person.toSharePersonInfo());
            }
            joinPersons = CollectionsKt.toMutableList(infos);
        }
        // A DAO fetched from DatabaseManager is passed on for the creator seeding in the invite
        // steps.
        ScheduleTagTypeDao tagTypeDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
        // The invite (or join) runs on the main thread with everything gathered here.
        ThreadUtils.INSTANCE.runOnUiThread(() -> inviteOrJoin(inviteMode, tagAddTime, activity, joinPersons, schedule, user, scheduleSubModel, friendModel, tagTypeDao, inviteResultListener, shareType, inviteMsg, descMsg, inviteAddTime, projectName));
    }

    // Background step for default tags. It looks the tag up, using an empty string for a null key,
    // and stores it through saveTag. When the count is positive, it reads back the row stored
    // under the returned key and restarts the invite with it on the UI thread. A missing tag or a
    // zero count only dismisses the loading indicator.
    public static final void copyDefaultTagAndInvite(String tagAddTime, Function1 onTagChange, Activity activity, ScheduleModel schedule,
            UncomingScheduleModel uncomingSchedule, FriendModel friendModel, int inviteMode, int shareType, InviteResultListener inviteResultListener, ScheduleSubModel scheduleSubModel) {
        Intrinsics.checkNotNullParameter(onTagChange, "$onTagChange");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        ScheduleTagTypeModel tagModel = scheduleTagTypeDao.findByAddTime(tagAddTime == null ? "" : tagAddTime);
        if (tagModel == null) {
            ThreadUtils.INSTANCE.runOnUiThread(() -> onDefaultTagMissing());
            return;
        }
        Pair<Integer, String> inserted = scheduleTagTypeDao.saveTag(tagModel);
        if (((Number) inserted.getFirst()).intValue() > 0) {
            ScheduleTagTypeModel copiedTag = scheduleTagTypeDao.findByAddTime(inserted.getSecond());
            ThreadUtils.INSTANCE.runOnUiThread(() -> retryInviteWithTag(copiedTag, onTagChange, activity, schedule, uncomingSchedule, friendModel, inviteMode, shareType, inviteResultListener, scheduleSubModel));
            return;
        }
        ThreadUtils.INSTANCE.runOnUiThread(() -> onDefaultTagCopyFailed());
    }

    // UI-thread end of copyDefaultTagAndInvite when the tag is not found; it only removes the
    // indicator.
    public static final void onDefaultTagMissing() {
        LoadingHelper.dismissLoading();
    }

    // UI-thread end of copyDefaultTagAndInvite when saveTag returns a count of zero or less; it
    // only removes the indicator.
    public static final void onDefaultTagCopyFailed() {
        LoadingHelper.dismissLoading();
    }

    // Dismisses the loading indicator, gives the caller the new tag key through onTagChange, and
    // reruns showScheduleInviteDialog with that key. The rerun repeats the network check and shows
    // the indicator again. If the copy could not be read back, the flow ends after the dismissal.
    public static final void retryInviteWithTag(ScheduleTagTypeModel tagModel, Function1 onTagChange, Activity activity, ScheduleModel schedule,
            UncomingScheduleModel uncomingSchedule, FriendModel friendModel, int inviteMode, int shareType, InviteResultListener inviteResultListener, ScheduleSubModel scheduleSubModel) {
        Intrinsics.checkNotNullParameter(onTagChange, "$onTagChange");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        LoadingHelper.dismissLoading();
        if (tagModel != null) {
            String addTime = tagModel.getAddTime();
            onTagChange.invoke(addTime);
            INSTANCE.showScheduleInviteDialog(activity, schedule, uncomingSchedule, friendModel, inviteMode, addTime, shareType, inviteResultListener, scheduleSubModel, onTagChange);
        }
    }

    // Dialog offering the teacher-or-room choice. Both callbacks go to the binder, and dismissal
    // only closes the window.
    public final void showTeacherRoomDialog(@NonNull Activity activity, @NonNull Function1<? super Boolean, Unit> cbk, @NonNull Function0<Unit> cancelCbk) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        Intrinsics.checkNotNullParameter(cancelCbk, "cancelCbk");
        if (new WeakReference<>(activity).get() != null) {
            showCenterDialog(activity, R.layout.dialog_edit_teacher_or_room, R.style.dialog_lhp, new ScheduleEditChoiceBinder(cbk, cancelCbk), true);
        }
    }

    // Bottom dialog for class hours. The hour id, start and end hours and the listener go to the
    // binder.
    public final void showClassHourDialog(@NonNull Activity activity, int hourId, int startHour, int endHour, @NonNull ClassHourListener classHourListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(classHourListener, "classHourListener");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_class_hour_select, R.style.Theme_Dialog_From_Bottom,
                    new ClassHourDialogBinder(hourId, startHour, endHour, activity, classHourListener), true);
        }
    }

    // Default-argument bridge: bit 2 gives hourId 12, bit 4 gives start hour 0 and bit 8 gives end
    // hour 0. The listener has no default.
    public static void showClassHourDialogDefault(CustomDialogUtils customDialogUtils, Activity activity, int hourId, int startHour, int endHour, ClassHourListener classHourListener, int mask, Object marker) {
        customDialogUtils.showClassHourDialog(activity, (mask & 2) != 0 ? 12 : hourId, (mask & 4) != 0 ? 0 : startHour, (mask & 8) != 0 ? 0 : endHour, classHourListener);
    }

    // Default-argument bridge: bit 2 replaces the title with the text_next_term resource, read
    // from the application.
    public static void showTermSelectDialogDefault(CustomDialogUtils customDialogUtils, Activity activity, String str, Function1 function1, int mask, Object marker) {
        if ((mask & 2) != 0) {
            str = ZjzyApplication.INSTANCE.getApp().getString(R.string.text_next_term);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
        customDialogUtils.showTermSelectDialog(activity, str, function1);
    }

    // Bottom dialog for the current term. The listener goes to the binder, which reports the
    // chosen TermType.
    public final void showSelectTermDialog(@NonNull Activity activity, @NonNull SelectTermListener selectTermListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(selectTermListener, "mSelectTermListener");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_select_current_term, R.style.Theme_Dialog_From_Bottom,
                    new CurrentTermDialogBinder(activity, selectTermListener), true);
        }
    }

    // Bottom dialog listing the given terms. The current term's key marks the starting point for
    // the binder.
    public final void showNextTermDialog(@NonNull Activity activity, @NonNull String curTermAddTime, @NonNull List<TermTable> termList,
            @NonNull SelectTermIdListener selectTermIdListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(curTermAddTime, "curTermAddTime");
        Intrinsics.checkNotNullParameter(termList, "termList");
        Intrinsics.checkNotNullParameter(selectTermIdListener, "mSelectTermIDListener");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_select_next_term, R.style.Theme_Dialog_From_Bottom,
                    new NextTermDialogBinder(termList, curTermAddTime, activity, selectTermIdListener), true);
        }
    }

    // Reads the chosen term and all terms in the background, then bindSelectPeriod opens the
    // dialog on the UI thread. A term that is not found reaches the binder as null.
    public final void showSelectPeriodDialog(@NonNull Activity activity, @NonNull String termTableAddTime, int selectedIndex, @NonNull SelectPeriodListener selectPeriodListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(termTableAddTime, "termTableAddTime");
        Intrinsics.checkNotNullParameter(selectPeriodListener, "mSelectPeriodListener");
        ThreadUtils.INSTANCE.runInBackground(() -> loadSelectPeriod(termTableAddTime, activity, selectedIndex, selectPeriodListener));
    }

    public static final void loadSelectPeriod(String termTableAddTime, Activity activity, int selectedIndex, SelectPeriodListener selectPeriodListener) {
        Intrinsics.checkNotNullParameter(termTableAddTime, "$termTableAddTime");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(selectPeriodListener, "$mSelectPeriodListener");
        // findTerm and queryAll run on the background thread, away from the UI.
        TermTable termTable = termDao.findTerm(termTableAddTime);
        List allTermList = termDao.queryAll();
        ThreadUtils.INSTANCE.runOnUiThread(() -> bindSelectPeriod(activity, termTable, selectedIndex, allTermList, selectPeriodListener, termTableAddTime));
    }

    public static final void bindSelectPeriod(Activity activity, TermTable termTable, int selectedIndex, List allTermList,
            SelectPeriodListener selectPeriodListener, String termTableAddTime) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(allTermList, "$allTermList");
        Intrinsics.checkNotNullParameter(selectPeriodListener, "$mSelectPeriodListener");
        Intrinsics.checkNotNullParameter(termTableAddTime, "$termTableAddTime");
        // The activity has been held strongly since the call, so this check only filters a null
        // activity.
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            CustomDialogUtils customDialogUtils = INSTANCE;
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            customDialogUtils.showBottomDialog((Context) obj, R.layout.dialog_select_period_show_view, R.style.Theme_Dialog_From_Bottom,
                    new TermSelectDialogBinder(termTable, selectedIndex, activity, allTermList, selectPeriodListener, termTableAddTime), true);
        }
    }

    // Bottom dialog listing members for choosing a principal. The schedule, person type, tag key
    // and sub-model go to the binder.
    public final void showSettingPrincipalDialog(@Nullable Activity activity, @Nullable ScheduleModel schedule, int personType, @Nullable String tagAddTime,
            @Nullable ScheduleSubModel mSubModel) {
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showBottomDialog((Context) obj, R.layout.dialog_setting_principal, R.style.Theme_Dialog_From_Bottom,
                    new PrincipalListBinder(activity, schedule, personType, tagAddTime, mSubModel), true);
        }
    }

    // Centered, partial-width dialog on the shared layout with the given title. Passing false
    // keeps a touch outside from closing it.
    public final void showTermSelectDialog(@NonNull Activity activity, @NonNull String termTitle, @NonNull final Function1<? super Boolean, Unit> cbk) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(termTitle, "termTitle");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showFullWidthDialog((Context) obj, R.layout.dialog_21_style, R.style.dialog_lhp, new ResetTermDialogBinder(termTitle, cbk), false);
        }
    }

    // Same layout and window as showTermSelectDialog, with a binder that takes only cbk.
    public final void showConfirmDialog(@NonNull Activity activity, @NonNull Function1<? super Boolean, Unit> cbk) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        Reference reference = new WeakReference<>(activity);
        if (reference.get() != null) {
            Object obj = reference.get();
            Intrinsics.checkNotNull(obj);
            showFullWidthDialog((Context) obj, R.layout.dialog_21_style, R.style.dialog_lhp, new NewSemesterDialogBinder(cbk), false);
        }
    }

    // Loads the schedule (type 0) or to-do (type 1) in the background. It then opens a tag dialog
    // when the item is filed under a tag, or a create-tag dialog when it is not. Any other type
    // does nothing.
    public final void openScheduleDialog(@NonNull Context context, final long addTime, final int type, @NonNull final Function1<? super Integer, Unit> cbk) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        ThreadUtils.INSTANCE.runInBackground(() -> loadScheduleTag(type, addTime, context, cbk));
    }

    public static final void loadScheduleTag(int type, long addTime, Context context, Function1 cbk) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(cbk, "$cbk");
        if (type != 0) {
            if (type == 1) {
                // The to-do must exist: checkNotNull throws NullPointerException in the background
                // when findByAddTime returns null. The found to-do replaces the static field,
                // which the share flow with type 5 reads later.
                UncomingScheduleModel uncoming = uncomingScheduleDao.findByAddTime(addTime);
                Intrinsics.checkNotNull(uncoming);
                uncomingScheduleModel = uncoming;
                String className = uncoming.getClassName();
                // A blank class name, for example "  ", counts as no tag; a non-blank one is used
                // as the tag's key.
                if (className != null && !StringsKt.isBlank(className)) {
                    ScheduleTagTypeDao tagTypeDao = scheduleTagTypeDao;
                    String tagAddTime = uncomingScheduleModel.getClassName();
                    Intrinsics.checkNotNull(tagAddTime);
                    ScheduleTagTypeModel tagModel = tagTypeDao.findByAddTime(tagAddTime);
                    ThreadUtils.INSTANCE.runOnUiThread(() -> showUncomingTagDialog(context, tagModel, cbk));
                } else {
                    ThreadUtils.INSTANCE.runOnUiThread(() -> showUncomingNoTagDialog(context, addTime, cbk));
                }
            }
        } else {
            // The schedule must exist: checkNotNull throws in the background when the lookup
            // fails. The found schedule replaces the static scheduleModel.
            ScheduleModel schedule = scheduleDao.findByAddTime(addTime);
            Intrinsics.checkNotNull(schedule);
            scheduleModel = schedule;
            String className = schedule.getClassName();
            // Same blank test as the to-do branch: whitespace alone counts as no tag.
            if (className != null && !StringsKt.isBlank(className)) {
                ScheduleTagTypeDao tagTypeDao = scheduleTagTypeDao;
                String tagAddTime = scheduleModel.getClassName();
                Intrinsics.checkNotNull(tagAddTime);
                ScheduleTagTypeModel tagModel = tagTypeDao.findByAddTime(tagAddTime);
                ThreadUtils.INSTANCE.runOnUiThread(() -> showScheduleTagDialog(context, tagModel, cbk));
            } else {
                ThreadUtils.INSTANCE.runOnUiThread(() -> showScheduleNoTagDialog(context, addTime, cbk));
            }
        }
    }

    // The tag name falls back to an empty string when the tag is missing. The dialog result goes
    // to TermResetListener with the tag and cbk.
    public static final void showScheduleTagDialog(Context context, ScheduleTagTypeModel tagModel, Function1 cbk) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(cbk, "$cbk");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        String className;
        if (tagModel == null || (className = tagModel.getClassName()) == null) {
            className = "";
        }
        dialogUtils.showTagDialog(context, className, new TermResetListener(tagModel, cbk));
    }

    public static final void showScheduleNoTagDialog(Context context, long addTime, Function1 cbk) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(cbk, "$cbk");
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here on the UI thread.
        DialogUtils.INSTANCE.showCreateTagDialog((Activity) context, new DeleteScheduleCallback(addTime, cbk));
    }

    // Same as showScheduleTagDialog, but the result goes to DeleteTagTypeCallback.
    public static final void showUncomingTagDialog(Context context, ScheduleTagTypeModel tagModel, Function1 cbk) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(cbk, "$cbk");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        String className;
        if (tagModel == null || (className = tagModel.getClassName()) == null) {
            className = "";
        }
        dialogUtils.showTagDialog(context, className, new DeleteTagTypeCallback(tagModel, cbk));
    }

    // Same cast requirement as showScheduleNoTagDialog; the result goes to
    // DeleteUncomingScheduleCallback with the to-do's addTime.
    public static final void showUncomingNoTagDialog(Context context, long addTime, Function1 cbk) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(cbk, "$cbk");
        DialogUtils.INSTANCE.showCreateTagDialog((Activity) context, new DeleteUncomingScheduleCallback(addTime, cbk));
    }

    // Returns the live list rather than a copy, so a caller's changes alter the shared state.
    public static final List<SharePersonInfo> getSharePersons() {
        return sharePersons;
    }

    public static final ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    // Returns whatever loadScheduleTag stored last, or the empty placeholder.
    public static final ScheduleModel getScheduleModel() {
        return scheduleModel;
    }

    public static final UncomingScheduleModel getUncomingScheduleModel() {
        return uncomingScheduleModel;
    }

    public static final UncomingScheduleDao getUncomingScheduleDao() {
        return uncomingScheduleDao;
    }

    public static final ScheduleTagTypeDao getScheduleTagTypeDao() {
        return scheduleTagTypeDao;
    }

    public static final TermDao getTermDao() {
        return termDao;
    }

    // Close handler of showBottomDialog. It reads the global callback at the moment of closing.
    public static final void onBottomDialogDismiss(DialogInterface dialogInterface) {
        DismissCallback callback = dismissCallback;
        if (callback != null) {
            Intrinsics.checkNotNull(callback);
            callback.onDismiss(dialogInterface);
        }
    }

    // Close handler of showCenterDialog. It calls dismiss on the dialog that is already closing
    // and notifies no callback.
    public static final void dismissDialog(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    // Close handler of showDialogWithCallback. Closing by button, back key or outside touch always
    // ends with the passed function called with 2.
    public static final void onCallbackDialogDismiss(Function1 cbk, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(cbk, "$cbk");
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        cbk.invoke(2);
    }

    // Close handler of showFullWidthDialog. Like onBottomDialogDismiss, it forwards to
    // dismissCallback when one is set.
    public static final void onCenterDialogDismiss(DialogInterface dialogInterface) {
        DismissCallback callback = dismissCallback;
        if (callback != null) {
            Intrinsics.checkNotNull(callback);
            callback.onDismiss(dialogInterface);
        }
    }

    // Bottom-docked dialog. The view is bound before setContentView, so listeners see the
    // dialog.
    public final void showBottomDialog(@NonNull Context context, int layoutId, int themeResId, @NonNull DialogViewListener listener, boolean cancelable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The weak reference is read at once while the context is still held, so it yields the
        // same object and does not change which context is used.
        if (context instanceof Activity) {
            context = new WeakReference<>(context).get();
        }
        Intrinsics.checkNotNull(context);
        Dialog dialog = new Dialog(context, themeResId);
        // cancelable controls only outside touches; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        View view = View.inflate(context, layoutId, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        // Binding comes before setContentView, so the binder can find its views and keep the
        // dialog before the dialog is shown.
        listener.bindView(view, dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // The window's attribute object is edited in place before show(), which adds the
            // window with these attributes. Width and gravity therefore take effect without
            // setAttributes.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
        }
        // Closing notifies dismissCallback as it is at that moment.
        dialog.setOnDismissListener(dialogInterface -> onBottomDialogDismiss(dialogInterface));
        dialog.show();
    }

    // Builds the same full-width, bottom-docked window as showBottomDialog. The only difference is
    // the close handler, which just dismisses and does not call dismissCallback.
    public final void showCenterDialog(@NonNull Context context, int layoutId, int themeResId, @NonNull DialogViewListener listener, boolean cancelable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (context instanceof Activity) {
            context = new WeakReference<>(context).get();
        }
        Intrinsics.checkNotNull(context);
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setCanceledOnTouchOutside(cancelable);
        View view = View.inflate(context, layoutId, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        listener.bindView(view, dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
        }
        dialog.setOnDismissListener(dialogInterface -> dismissDialog(dialogInterface));
        dialog.show();
    }

    // Like showBottomDialog, but the width is the screen width in pixels of the passed context,
    // and closing always calls cbk with 2 through onCallbackDialogDismiss. Example: on a
    // 1080-pixel-wide screen the window is 1080 pixels wide.
    public final void showDialogWithCallback(@NonNull Context context, int layoutId, int themeResId, @NonNull DialogViewListener listener, boolean cancelable,
            @NonNull Function1<? super Integer, Unit> cbk) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        Context dialogContext;
        if (context instanceof Activity) {
            dialogContext = new WeakReference<>(context).get();
        } else {
            dialogContext = context;
        }
        Intrinsics.checkNotNull(dialogContext);
        Dialog dialog = new Dialog(dialogContext, themeResId);
        dialog.setCanceledOnTouchOutside(cancelable);
        View view = View.inflate(dialogContext, layoutId, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        listener.bindView(view, dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
            attributes.gravity = Gravity.BOTTOM;
        }
        dialog.setOnDismissListener(dialogInterface -> onCallbackDialogDismiss(cbk, dialogInterface));
        dialog.show();
    }

    // A centered dialog whose width is the screen divided by 1.2, for example 1080 px gives
    // 900 px.
    public final void showFullWidthDialog(Context context, int layoutId, int themeResId, DialogViewListener listener, boolean cancelable) {
        // Same immediate weak-reference read as the other helpers; the context used stays the one
        // passed in.
        if (context instanceof Activity) {
            context = new WeakReference<>(context).get();
        }
        Intrinsics.checkNotNull(context);
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setCanceledOnTouchOutside(cancelable);
        View view = View.inflate(context, layoutId, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        listener.bindView(view, dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels / 1.2);
            attributes.gravity = Gravity.CENTER;
        }
        // Closing forwards to dismissCallback through onCenterDialogDismiss.
        dialog.setOnDismissListener(dialogInterface -> onCenterDialogDismiss(dialogInterface));
        dialog.show();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Asks before a shared schedule (mode 0) or shared to-do (mode 1) is removed from this user's list; the callback
     * gets 0 when the user leaves the share and 1 when the item stays.
     */
    public static void openScheduleByTime(Context context, long addTime, int mode, Function1<? super Integer, kotlin.Unit> callback) {
        // Builds and shows a plain AlertDialog on the caller's thread, with no database work and
        // no shared state. OK gives 0, Cancel gives 1, and a back-key cancel also gives 1. Button
        // clicks dismiss rather than cancel, so each way of closing calls the callback once.
        new android.app.AlertDialog.Builder(context)
                .setMessage(mode == 1 ? R.string.start_quit_shared_todo : R.string.start_quit_shared_schedule)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(0))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(1))
                .setOnCancelListener(dialog -> callback.invoke(1))
                .show();
    }
}
