/*
 * Holds the in-memory state of an image-to-timetable import and drives its steps. Static fields
 * keep the target term, the draft courses and sessions, the server result id and the screens
 * opened during the flow. startScan or the cover dialog picks the term, then opens either the
 * image import or the term creation screen. recognize posts an image URL to the recognition
 * endpoint and turns each returned row into a course plus a session, linked by addTime strings,
 * then hands them to a callback. The add, update and remove methods edit the shared draft lists,
 * and sendFeedback reports whether a result was viewed or adopted.
 */
package com.calsavik.calendartime;

import com.calsavik.calendartime.utils.LoadingHelper;
import android.app.Activity;
import android.content.Context;

import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.app.modelintegral.data.bean.UserToken;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.class_schedule.bean.AiResultBean;
import com.calsavik.calendartime.ui.class_schedule.bean.AiSectionTimeItem;
import com.calsavik.calendartime.ui.class_schedule.bean.AiTermBean;
import com.calsavik.calendartime.ui.class_schedule.bean.TimetableStdItem;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.fragment.AiClassCreateFragment;
import com.calsavik.calendartime.ui.class_schedule.fragment.AiCourseAddFragment;
import com.calsavik.calendartime.ui.class_schedule.fragment.AiImageImportFragment;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.utils.DialogUtils;
import com.calsavik.calendartime.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * AI课表管理器（单例）
 */
public final class AiTimetableManager {
    /**
     * True when the flow must create a new term instead of filling the current one; startScan and
     * both dialog choices set it before the next screen opens.
     */
    public static boolean needNewTable;
    /**
     * Term that recognized courses attach to; recognize needs it non-null, otherwise its callback
     * gets the failure result.
     */
    @Nullable
    public static TermTable termTable;
    /**
     * Server id of the last recognition result. Feedback calls do nothing while it is null, and a
     * failed recognition (id -1) leaves it unchanged.
     */
    @Nullable
    public static Long aiResultId;
    /**
     * Set by addCourse and updateCourse and cleared only through setCourseChanged; reset leaves it
     * as it is.
     */
    public static boolean courseChanged;
    /**
     * Instance reference through which the static members are also reached, as in the dialog
     * listener.
     */
    @NotNull
    public static final AiTimetableManager INSTANCE = new AiTimetableManager();
    /**
     * Draft courses, each identified by its addTime, which sessions point to through
     * courseTableAddTime. setCourseTables replaces this reference, while reset clears the current
     * list in place.
     */
    @NotNull
    public static List<CourseTable> courseTables = new ArrayList<>();
    /**
     * Draft sessions, each with its own addTime plus the addTimes of its course and term.
     */
    @NotNull
    public static List<CourseSubTable> courseSubTables = new ArrayList<>();
    /**
     * Screens opened during the flow, oldest first and without duplicates.
     */
    @NotNull
    public static final List<Activity> activityStack = new ArrayList<>();

    /**
     * Builds one session from a recognized row. A missing location or teacher becomes an empty
     * string. The begin and end nodes are the smallest and largest section, so [3, 4] gives 3 to
     * 4, and an empty list gives 1 to 1. Weeks are joined with commas and no length limit, so [1,
     * 2, 3] becomes "1,2,3".
     */
    public static final CourseSubTable buildCourseSubTable(TermTable term, String courseAddTime, TimetableStdItem item,
            List<Integer> sections) {
        CourseSubTable courseSub = new CourseSubTable();
        courseSub.setAddTime(LoadingHelper.newAddTime());
        courseSub.setTermTableAddTime(term.getAddTime());
        courseSub.setCourseTableAddTime(courseAddTime);
        String location = item.getLocation();
        courseSub.setClassroom(location == null ? "" : location);
        String teacher = item.getTeacher();
        courseSub.setTeacher(teacher != null ? teacher : "");
        courseSub.setCreateTime(System.currentTimeMillis());
        Integer beginNode = CollectionsKt.minOrNull(sections);
        courseSub.setDayBeginNode(beginNode == null ? Integer.valueOf(1) : beginNode);
        Integer endNode = CollectionsKt.maxOrNull(sections);
        courseSub.setDayEndNode(endNode == null ? courseSub.getDayBeginNode() : endNode);
        courseSub.setTheWeek(String.valueOf(item.getWeekday()));
        // 识别结果的周类型加上 1000 作为上课类型
        courseSub.setDayStudyType(item.getWeektype() + 1000);
        courseSub.setCustomStudyStr(CollectionsKt.joinToString(item.getWeeks(), ",", "", "", -1, "...", null));
        return courseSub;
    }

    /**
     * Reuses the top term from the database if there is one and opens the image import; otherwise
     * it sets needNewTable and opens term creation. A missing DAO counts as no term. The screen
     * openers cast the context to Activity, so it must be one.
     */
    public static final void startScan(@NotNull Context context) {
        TermDao termDao = DaoProvider.INSTANCE.getTermDao();
        TermTable term;
        if (termDao != null) {
            term = termDao.getTopTerm();
        } else {
            term = null;
        }
        termTable = term;
        // Cleared before branching, so a flag left by an earlier run does not carry into the
        // import path.
        needNewTable = false;
        if (term != null) {
            openImageImport(context);
        } else {
            needNewTable = true;
            goToCreateTerm(context);
        }
    }

    public static final void removeActivity(@NotNull Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Adding the same screen twice is ignored, so finishAllActivities finishes each screen once.
     */
    public static final void addActivity(@NotNull Activity activity) {
        List<Activity> stack = activityStack;
        if (!stack.contains(activity)) {
            stack.add(activity);
        }
    }

    public static final void setTermTable(@NotNull TermTable term) {
        termTable = term;
    }

    /**
     * Sends nothing without a result id. The id is copied to a local before the background task
     * runs, so a later reset does not change which result gets the feedback; isViewed is always 1.
     */
    public static final void postAdoptStatus(int adoptStatus) {
        Long resultId = aiResultId;
        if (resultId != null) {
            long id = resultId.longValue();
            ThreadUtils.runInBackground(() -> INSTANCE.sendFeedback(id, 1, adoptStatus));
        }
    }

    public static final void setAiResultId(@Nullable Long resultId) {
        aiResultId = resultId;
    }

    /**
     * Same as postAdoptStatus, with adoptStatus fixed at 0.
     */
    public static final void postViewed() {
        Long resultId = aiResultId;
        if (resultId != null) {
            long id = resultId.longValue();
            ThreadUtils.runInBackground(() -> INSTANCE.sendFeedback(id, 1, 0));
        }
    }

    public static final void setCourseChanged(boolean changed) {
        courseChanged = changed;
    }

    /**
     * Replaces the shared list object itself, so later add, remove and reset calls change the list
     * passed in.
     */
    public static final void setCourseSubTables(@NotNull List<CourseSubTable> subTables) {
        courseSubTables = subTables;
    }

    /**
     * Replaces the shared list object, so later add, remove and reset calls change the caller's
     * list.
     */
    public static final void setCourseTables(@NotNull List<CourseTable> tables) {
        courseTables = tables;
    }

    public static final void setNeedNewTable(boolean needNew) {
        needNewTable = needNew;
    }

    /**
     * Asks whether to overwrite the current timetable. Confirm goes through the same current-term
     * check as startScan. Cancel always creates a new term.
     */
    public static final void showCoverTableDialog(@NotNull Context context) {
        EventTracker.INSTANCE.onEvent("Show_Coveringtimetable",
                "\u5c55\u793a\u8986\u76d6\u5f53\u524d\u8bfe\u8868\u5f39\u6846\u9009\u9879");
        DialogUtils.INSTANCE.showCoverTimetableDialog((Activity) context, new DialogUtils.CoverDialogListener() {
            @Override
            public void onConfirm() {
                EventTracker.INSTANCE.onEvent("Click_Coveringtimetable",
                        "\u70b9\u51fb\u8986\u76d6\u5f53\u524d\u8bfe\u8868\u5f39\u6846\u9009\u9879", "\u8986\u76d6");
                AiTimetableManager manager = AiTimetableManager.INSTANCE;
                TermDao termDao = DaoProvider.INSTANCE.getTermDao();
                // Writes the static field directly, then takes the same branch as startScan.
                termTable = termDao != null ? termDao.getTopTerm() : null;
                manager.setNeedNewTable(false);
                if (termTable != null) {
                    manager.openImageImport(context);
                } else {
                    manager.setNeedNewTable(true);
                    manager.goToCreateTerm(context);
                }
            }

            @Override
            public void onCancel() {
                EventTracker.INSTANCE.onEvent("Click_Coveringtimetable",
                        "\u70b9\u51fb\u8986\u76d6\u5f53\u524d\u8bfe\u8868\u5f39\u6846\u9009\u9879", "\u65b0\u5efa");
                AiTimetableManager manager = AiTimetableManager.INSTANCE;
                manager.setNeedNewTable(true);
                manager.goToCreateTerm(context);
            }
        });
    }

    public static final void openAiCourseAdd(@NotNull Context context) {
        AiCourseAddFragment.Companion.start((Activity) context);
    }

    /**
     * Passes the course addTime so the screen edits that course instead of adding a new one.
     */
    public static final void openAiCourseAddWithTime(@NotNull Context context, @NotNull String courseAddTime) {
        AiCourseAddFragment.Companion.startEdit((Activity) context, courseAddTime);
    }

    public static final void openImageImport(@NotNull Context context) {
        AiImageImportFragment.Companion.launch((Activity) context);
    }

    /**
     * Searches linearly by addTime. A match is replaced at the same position, keeping the order;
     * otherwise the course is appended. For example, [A, B] updated with B' carrying B's addTime
     * becomes [A, B']. courseChanged is set either way.
     */
    public static final void updateCourse(@NotNull CourseTable course) {
        courseChanged = true;
        Iterator<CourseTable> iterator = courseTables.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Objects.equals(iterator.next().getAddTime(), course.getAddTime())) {
                break;
            }
            // index counts the elements already compared, so on a match it is that element's
            // position; running out of elements sets it to -1 instead.
            index++;
        }
        if (index >= 0) {
            courseTables.set(index, course);
        } else {
            courseTables.add(course);
        }
    }

    /**
     * Matches by addTime like updateCourse. A new session gets a fresh createTime, while a
     * replaced one keeps the createTime of the object passed in. courseChanged is not set here.
     */
    public static final void updateCourseSub(@NotNull CourseSubTable courseSub) {
        Iterator<CourseSubTable> iterator = courseSubTables.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Objects.equals(iterator.next().getAddTime(), courseSub.getAddTime())) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            courseSubTables.set(index, courseSub);
        } else {
            courseSub.setCreateTime(System.currentTimeMillis());
            courseSubTables.add(courseSub);
        }
    }

    /**
     * No duplicate check: a second course with the same addTime becomes another entry, and
     * findCourse and updateCourse then reach only the first.
     */
    public static final void addCourse(@NotNull CourseTable course) {
        courseChanged = true;
        courseTables.add(course);
    }

    /**
     * The fresh createTime makes getCourseSubsOf list this session after the ones added earlier.
     */
    public static final void addCourseSub(@NotNull CourseSubTable courseSub) {
        courseSub.setCreateTime(System.currentTimeMillis());
        courseSubTables.add(courseSub);
    }

    /**
     * Blocks the calling thread on the HTTP call, then gives mCallBack either the converted term
     * data or an error message with a null term and empty lists. The courses built here are not
     * stored in courseTables; only the callback receives them.
     */
    public static final void recognize(@NotNull String url, @NotNull Function1<? super AiTermBean, Unit> mCallBack) {
        // Server time, not device time; the same value is both signed and sent as ts.
        long time = ServerTime.currentDate().getTime();
        UserToken token = UserManager.getApiService().getUserToken();
        String accessToken;
        // With no token or no access token the request still goes out, signed with an empty token
        // and a bare "Bearer " header.
        if (token == null || (accessToken = token.getAccess_token()) == null) {
            accessToken = "";
        }
        UserInfoBean userInfo = UserManager.getApiService().loadUserInfo();
        String userId;
        if (userInfo != null) {
            userId = userInfo.getID();
        } else {
            userId = null;
        }
        String nonce = UUID.randomUUID().toString();
        // LinkedHashMap keeps insertion order, and userId is added only when user info is
        // available.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("imageUrl", url);
        if (userId != null) {
            params.put("userId", userId);
        }
        // The exact string that is signed is also the request body.
        String body = ZhttpUtils.signParams(params);
        String sign = ZhttpUtils.sign(String.valueOf(time), nonce,
                "https://gateway.calendar-app.example/api-center/ai/timetable/recognize", body, accessToken);
        String requestUrl = "https://gateway.calendar-app.example/api-center/ai/timetable/recognize?v="
                + AppConstants.channelName + "&package=" + AppConstants.packageName + "&qid=" + AppConstants.buildFlavor
                + "&ts=" + time + "&sign=" + sign;
        HttpRequest request = new HttpRequest.Builder().setUrl(requestUrl)
                .addHeader("Authorization", "Bearer " + accessToken).setBody(body).build();
        String response = request.executeSync(request.execPost(null));
        try {
            JSONObject json = new JSONObject(response);
            AiResultBean result;
            // Only code "10000" is parsed as success. Any other code becomes a result with id -1,
            // no timetable and the server message as errMsg.
            if (Objects.equals(json.optString("code"), "10000")) {
                JSONObject data = json.optJSONObject("data");
                Logger3.INSTANCE.logWithTag("AI\u89e3\u6790\u8bfe\u7a0b\u8868:", () -> data.toString());
                AiResultBean parsed = GsonUtils.fromJson(data.toString(), AiResultBean.class);
                result = Objects.requireNonNull(parsed);
            } else {
                String msg = json.optString("msg");
                result = new AiResultBean(-1L, CollectionsKt.emptyList(), null, msg);
            }
            long resultId = result.getId();
            // -1 marks the failure result built above, so a failed call keeps the previous
            // aiResultId.
            if (resultId != -1L) {
                aiResultId = resultId;
            }
            // Throws when no term is set, and the catch below then reports a failure instead of
            // returning courses.
            TermTable term = Objects.requireNonNull(AiTimetableManager.INSTANCE.getTermTable());
            List<CourseTable> courses = new ArrayList<>();
            ArrayList<CourseSubTable> courseSubs = new ArrayList<>();
            int size = result.getTimetable() == null ? 0 : result.getTimetable().size();
            HashMap<String, CourseTable> coursesByTitle = new HashMap<>(size);
            Random random = new Random();
            List<TimetableStdItem> timetable = result.getTimetable();
            if (timetable != null) {
                for (TimetableStdItem item : timetable) {
                    List<Integer> parsedSections = new ArrayList<>();
                    // Non-numeric section strings are dropped: ["3", "4", "x", "30"] gives [3, 4,
                    // 30], and the range filter below keeps [3, 4].
                    for (String section : item.getSections()) {
                        Integer node = StringsKt.toIntOrNull(section);
                        if (node != null) {
                            parsedSections.add(node);
                        }
                    }
                    // 只保留 1~24 节
                    List<Integer> sections = new ArrayList<>();
                    for (Integer node : parsedSections) {
                        int value = node.intValue();
                        if (1 <= value && value < 25) {
                            sections.add(node);
                        }
                    }
                    // A row with no valid section produces neither a course nor a session.
                    if (!sections.isEmpty()) {
                        String title = item.getCourse();
                        if (title == null) {
                            title = "";
                        }
                        // 同名课程合并为一个 CourseTable
                        CourseTable course = coursesByTitle.get(title);
                        if (course == null) {
                            String addTime = LoadingHelper.newAddTime();
                            course = new CourseTable();
                            course.setTitle(title);
                            course.setAddTime(addTime);
                            // nextInt(27) returns 0 to 26, so names run from monthbg_color_0 to
                            // monthbg_color_26.
                            course.setMonthBackground("monthbg_color_" + random.nextInt(27));
                            course.setTermTableAddTime(term.getAddTime());
                            coursesByTitle.put(title, course);
                            courses.add(course);
                        }
                        String courseAddTime = Objects.requireNonNull(course.getAddTime());
                        courseSubs.add(buildCourseSubTable(term, courseAddTime, item, sections));
                    }
                }
            }
            // Section times are saved only when at least one session was produced.
            if (!courseSubs.isEmpty()) {
                // 取所有课程中最大的结束节次
                Iterator<CourseSubTable> iterator = courseSubs.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                Integer dayEndNode = iterator.next().getDayEndNode();
                int maxEndNode;
                // A null end node counts as 1, so end nodes 4, null and 8 give 8.
                if (dayEndNode != null) {
                    maxEndNode = dayEndNode;
                } else {
                    maxEndNode = 1;
                }
                while (iterator.hasNext()) {
                    Integer nextEndNode = iterator.next().getDayEndNode();
                    int endNode;
                    if (nextEndNode != null) {
                        endNode = nextEndNode;
                    } else {
                        endNode = 1;
                    }
                    if (maxEndNode < endNode) {
                        maxEndNode = endNode;
                    }
                }
                List<AiSectionTimeItem> sectionTimes = result.getSectionTimes();
                // Passes the term, the largest end node and the returned section times, or an
                // empty list if none came back.
                SectionTimeSaver.INSTANCE.save(term, maxEndNode,
                        sectionTimes == null ? CollectionsKt.<AiSectionTimeItem>emptyList() : sectionTimes);
            }
            // The message is passed on success as well; it is "" when the result has none.
            String errMsg = result.getErrMsg();
            String message = errMsg == null ? "" : errMsg;
            mCallBack.invoke(new AiTermBean(message, term, courses, courseSubs));
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                // A null response makes requireNonNull throw, and the nested catch then reports
                // that exception's message instead.
                EventTracker.INSTANCE.reportError("AI\u89e3\u6790\u8bfe\u7a0b\u8868\u5931\u8d25", Objects.requireNonNull(response));
            } catch (Exception e2) {
                EventTracker.INSTANCE.reportError("AI\u89e3\u6790\u8bfe\u7a0b\u8868\u5931\u8d25",
                        "\u6570\u636e\u65e0\u6cd5\u89e3\u6790\uff1a" + e2.getLocalizedMessage());
            }
            // A localized retry message, a null term and empty lists tell the callback the import
            // failed.
            String message = ZjzyApplication.Companion.getContext().getResources()
                    .getString(R.string.text_toast_has_problem_retry_later);
            ArrayList<CourseTable> courses = new ArrayList<>();
            ArrayList<CourseSubTable> courseSubs = new ArrayList<>();
            mCallBack.invoke(new AiTermBean(message, null, courses, courseSubs));
        }
    }

    /**
     * Synchronous. It signs and posts id, isViewed and adoptStatus the same way recognize does.
     * The response is parsed only so that errors surface; any failure, including a null response,
     * is printed and otherwise ignored.
     */
    public static final void sendFeedback(long id, int isViewed, int adoptStatus) {
        long time = ServerTime.currentDate().getTime();
        UserToken token = UserManager.getApiService().getUserToken();
        String accessToken;
        if (token == null || (accessToken = token.getAccess_token()) == null) {
            accessToken = "";
        }
        String nonce = UUID.randomUUID().toString();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("isViewed", isViewed);
        params.put("adoptStatus", adoptStatus);
        String body = ZhttpUtils.signParams(params);
        String sign = ZhttpUtils.sign(String.valueOf(time), nonce,
                "https://gateway.calendar-app.example/api-center/ai/timetable/feedback", body, accessToken);
        String requestUrl = "https://gateway.calendar-app.example/api-center/ai/timetable/feedback?v="
                + AppConstants.channelName + "&package=" + AppConstants.packageName + "&qid=" + AppConstants.buildFlavor
                + "&ts=" + time + "&sign=" + sign;
        HttpRequest request = new HttpRequest.Builder().setUrl(requestUrl)
                .addHeader("Authorization", "Bearer " + accessToken).setBody(body).build();
        String response = request.executeSync(request.execPost(null));
        try {
            ZhttpIntegral.INSTANCE.parseWrapper(Objects.requireNonNull(response));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Clears the result id, the term and both draft lists, the lists in place. needNewTable,
     * courseChanged and activityStack keep their values.
     */
    public static final void reset() {
        aiResultId = null;
        termTable = null;
        courseTables.clear();
        courseSubTables.clear();
    }

    /**
     * Goes from the last added screen to the first, finishing those not already finishing, then
     * empties the stack.
     */
    public static final void finishAllActivities() {
        for (int i = activityStack.size() - 1; -1 < i; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static final void goToCreateTerm(@NotNull Context context) {
        AiClassCreateFragment.Companion.start((Activity) context);
    }

    /**
     * Removes the course and, through courseTableAddTime, every session that belongs to it.
     */
    public static final void removeCourse(@NotNull String courseAddTime) {
        CollectionsKt.removeAll(courseTables, it -> Objects.equals(it.getAddTime(), courseAddTime));
        CollectionsKt.removeAll(courseSubTables, it -> Objects.equals(it.getCourseTableAddTime(), courseAddTime));
    }

    /**
     * Removes only the matching session; its course stays even if no sessions are left.
     */
    public static final void removeCourseSub(@NotNull String courseSubAddTime) {
        CollectionsKt.removeAll(courseSubTables, it -> Objects.equals(it.getAddTime(), courseSubAddTime));
    }

    public static final int getActivityCount() {
        return activityStack.size();
    }

    @Nullable
    public static final Long getAiResultId() {
        return aiResultId;
    }

    /**
     * A new list holding the same objects: adding to or removing from it leaves the shared list
     * alone, but changes to an element show in both.
     */
    @NotNull
    public static final List<CourseSubTable> copyCourseSubTables() {
        return CollectionsKt.toMutableList(courseSubTables);
    }

    @NotNull
    public static final List<CourseTable> copyCourseTables() {
        return CollectionsKt.toMutableList(courseTables);
    }

    /**
     * Returns the first course whose addTime matches, or null.
     */
    @Nullable
    public static final CourseTable findCourse(@NotNull String courseAddTime) {
        for (CourseTable course : courseTables) {
            if (Objects.equals(course.getAddTime(), courseAddTime)) {
                return course;
            }
        }
        return null;
    }

    /**
     * Returns a new list of the course's sessions in ascending createTime order, with null read as
     * 0. sortedWith is stable, so equal times keep their order in the draft list.
     */
    @NotNull
    public static final List<CourseSubTable> getCourseSubsOf(@NotNull String courseAddTime) {
        List<CourseSubTable> matched = new ArrayList<>();
        for (CourseSubTable courseSub : courseSubTables) {
            if (Objects.equals(courseSub.getCourseTableAddTime(), courseAddTime)) {
                matched.add(courseSub);
            }
        }
        // 按创建时间升序
        return CollectionsKt.sortedWith(matched, (first, second) -> {
            Long firstTime = first.getCreateTime();
            Long secondTime = second.getCreateTime();
            return Long.compare(firstTime != null ? firstTime.longValue() : 0L,
                    secondTime != null ? secondTime.longValue() : 0L);
        });
    }

    /**
     * Counts the courses stored in the database for the top term, not the draft list. It returns 0
     * when a DAO or the term is missing.
     */
    public static final int getCourseCount() {
        DaoProvider daoManager = DaoProvider.INSTANCE;
        TermDao termDao = daoManager.getTermDao();
        int count = 0;
        if (termDao == null) {
            return 0;
        }
        TermTable term = termDao.getTopTerm();
        if (term != null) {
            CourseDao courseDao = daoManager.getCourseDao();
            List<CourseTable> courses;
            if (courseDao != null) {
                // Throws if the stored term has no addTime.
                String addTime = Objects.requireNonNull(term.getAddTime());
                courses = courseDao.queryByTerm(addTime);
            } else {
                courses = null;
            }
            if (courses != null) {
                count = courses.size();
            }
        }
        return count;
    }

    /**
     * Returns the live shared list, so a caller's changes are seen by every other method here.
     */
    @NotNull
    public static final List<CourseSubTable> getCourseSubTables() {
        return courseSubTables;
    }

    /**
     * Returns the live shared list rather than a copy; copyCourseTables gives a detached one.
     */
    @NotNull
    public static final List<CourseTable> getCourseTables() {
        return courseTables;
    }

    @Nullable
    public static final TermTable getTermTable() {
        return termTable;
    }

    public static final boolean isCourseChanged() {
        return courseChanged;
    }

    public static final boolean isNeedNewTable() {
        return needNewTable;
    }
}
