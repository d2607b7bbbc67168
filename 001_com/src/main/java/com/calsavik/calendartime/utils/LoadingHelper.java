/*
 * Holds two kinds of process-wide UI state behind static methods: a click-guard timestamp and the
 * single loading dialog being tracked. The static helpers forward to the shared ClickGuardState
 * instance, which reads and writes the outer static fields, so every caller shares one guard and
 * one dialog. Showing a dialog first dismisses the tracked one and records the new one weakly. The
 * timeout variant also arms a 20-second task that the dialog's dismissal cancels. The same class
 * supplies id generation, process-name lookup, package checks and view-to-bitmap rendering.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.wang.avi.AVLoadingIndicatorView;
import com.calsavik.calendartime.AlertToast;
import com.calsavik.calendartime.Codec;
import com.calsavik.calendartime.DataIdProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 连点保护 + Loading 弹窗工具。
 */
@StabilityInferred(parameters = 0)
public final class LoadingHelper {
    public static final int $stable = 0;

    public static final int REQUEST_CODE = 1003;

    /**
     * One timestamp for the whole process, so a fast click on one control also blocks a click on
     * any other control within the window; 0 means no click has been accepted yet.
     */
    public static long lastClickTime = 0L;
    /**
     * Read by the delayed timeout task as well as by the show and dismiss paths; set true just
     * before show and false by each dismissal path.
     */
    public static volatile boolean dialogShowing = false;
    /**
     * Weak, so a dialog nobody else holds can be collected; get() then returns null and dismissal
     * skips it.
     */
    @Nullable
    public static WeakReference<Dialog> dialogRef = null;

    @NonNull
    public static final ClickGuardState companion = new ClickGuardState(null);

    public static final long getLastClickTime() {
        return lastClickTime;
    }

    public static final boolean isDialogShowing() {
        return dialogShowing;
    }

    @Nullable
    public static final WeakReference<Dialog> getDialogRef() {
        return dialogRef;
    }

    public static final void setLastClickTime(long value) {
        lastClickTime = value;
    }

    public static final void setDialogShowing(boolean value) {
        dialogShowing = value;
    }

    public static final void setDialogRef(@Nullable WeakReference<Dialog> ref) {
        dialogRef = ref;
    }

    /** True when the last accepted click was within intervalMs (default 500 ms); the click is not accepted then. */
    public static boolean isFastClick() {
        return companion.isRecentClick(500);
    }

    public static boolean isFastClick(int intervalMs) {
        return companion.isRecentClick(intervalMs);
    }

    /** Clears the click guard, so the next click is accepted. */
    public static void reset() {
        // After reset the gap measured from 0 is huge, so the next isRecentClick returns false and
        // records the time.
        lastClickTime = 0L;
    }

    /** Shows the loading dialog, closed after 20 s at the latest. */
    public static void showLoading(@Nullable Context context) {
        // Passes empty tips and canceled=true, so a timeout on an Activity context also shows the
        // retry-later toast.
        companion.showTipDialogWithTimeout(context, "", true);
    }

    public static void dismissLoading() {
        companion.dismissCurrentDialog();
    }

    /** A new 19-digit id: millisecond timestamp + random digits. */
    public static long generateUniqueId() {
        return companion.generateUniqueId();
    }

    /** generateUniqueId as text, the addTime of a new local record. */
    @NonNull
    public static String newAddTime() {
        // A 19-digit decimal string, for example 13 timestamp digits followed by 6 random ones.
        return String.valueOf(companion.generateUniqueId());
    }

    public static void dismissDialog(@Nullable Dialog dialog) {
        companion.dismissDialog(dialog);
    }

    @Nullable
    public static String getProcessName(int pid) {
        return companion.readProcessName(pid);
    }

    /** A new hashed id (longer than 32 characters), the addTime of shared records. */
    @NonNull
    public static String generateAddTime() {
        return companion.generateHashedId();
    }

    /**
     * 伴生对象方法。
     */
    @SourceDebugExtension("SMAP\nCommonUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CommonUtils.kt\ncom/zjzy/calendartime/utils/CommonUtils$Companion\n+ 2 Strings.kt\nkotlin/text/StringsKt__StringsKt\n*L\n1#1,226:1\n107#2:227\n79#2,22:228\n*S KotlinDebug\n*F\n+ 1 CommonUtils.kt\ncom/zjzy/calendartime/utils/CommonUtils$Companion\n*L\n210#1:227\n210#1:228,22\n*E\n")
    public static final class ClickGuardState {

        public ClickGuardState() {
        }

        public ClickGuardState(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 连续点击检测。
         *
         * @param intervalMs 两次点击间隔阈值（毫秒）
         * @return 若在时间间隔内返回 true，可拦截
         */
        public boolean isRecentClick(int intervalMs) {
            // Worked example with intervalMs 500 and lastClickTime 1000: at 1300 the gap 300 lies
            // in 1..500, so the result is true and lastClickTime stays 1000; at 1600 the gap 600
            // is outside, so the result is false and lastClickTime becomes 1600.
            long timeInterval = System.currentTimeMillis() - lastClickTime;
            // A gap of 0 (same millisecond), a negative gap after the clock moves back, or any gap
            // above intervalMs counts as a new click.
            if (1L <= timeInterval && timeInterval <= intervalMs) {
                return true;
            }
            // Only accepted clicks move the timestamp, so rapid repeated taps stay blocked until
            // intervalMs has passed since the last accepted one.
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        public static boolean isRecentClick$default(ClickGuardState state, int intervalMs, int mask, Object marker) {
            // Bit 1 of mask picks the 500 ms default in place of intervalMs.
            return state.isRecentClick((mask & 1) != 0 ? 500 : intervalMs);
        }

        /**
         * 显示自定义 Loading Dialog（无超时保护）。
         *
         * @param context  Context
         * @param tips     提示文字
         * @param canceled 未使用
         */
        public void showTipDialog(@Nullable Context context, @NonNull String tips, boolean canceled) {
            try {
                if (!ActivityStateUtil.isContextAlive(context)) {
                    return;
                }

                // Any tracked dialog is closed first, so at most one loading dialog is tracked.
                dismissCurrentDialog();
                Dialog dialog = DialogUtils.INSTANCE.createTipDialog(context, tips);
                dialogRef = new WeakReference<>(dialog);
                dialogShowing = true;
                dialog.show();
            } catch (Exception e) {
                // ignore
            }
        }

        public static void showTipDialog$default(ClickGuardState state, Context context, String tips, boolean canceled, int mask, Object marker) {
            // Bit 2 of mask defaults tips to "", and bit 4 defaults canceled to true.
            state.showTipDialog(context, (mask & 2) != 0 ? "" : tips, (mask & 4) != 0 ? true : canceled);
        }

        /**
         * 显示自定义 Loading Dialog（带 20 秒超时保护）。
         *
         * @param context  Context
         * @param tips     提示文字
         * @param canceled 超时关闭时是否提示
         */
        public void showTipDialogWithTimeout(@Nullable Context context, @NonNull String tips, boolean canceled) {
            try {
                if (!ActivityStateUtil.isContextAlive(context)) {
                    return;
                }

                dismissCurrentDialog();
                Dialog dialog = DialogUtils.INSTANCE.createTipDialog(context, tips);
                dialogRef = new WeakReference<>(dialog);
                dialogShowing = true;

                // Armed before show() so the dismiss listener is in place before the dialog can
                // close; dialogRef.get() is the new dialog, still held by the local variable.
                startTimeoutWatch(context, dialogRef != null ? dialogRef.get() : null, canceled);
                dialog.show();
            } catch (Exception e) {
                // A dialog that failed to show is not left tracked as showing.
                dismissCurrentDialog();
            }
        }

        public static void showTipDialogWithTimeout$default(ClickGuardState state, Context context, String tips, boolean canceled, int mask, Object marker) {
            state.showTipDialogWithTimeout(context, (mask & 2) != 0 ? "" : tips, (mask & 4) != 0 ? true : canceled);
        }

        /**
         * 同步关闭当前正在显示的 Loading Dialog。
         */
        public void dismissCurrentDialog() {
            try {
                // dialogShowing drops to false before dismissing, so a timeout task running now
                // finds nothing to close; dismissing a dialog from showTipDialogWithTimeout also
                // fires the listener that cancels that task.
                Dialog dialog = dialogRef != null ? dialogRef.get() : null;
                dialogShowing = false;
                dismissDialog(dialog);
                dialogRef = null;
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * 控件转位图。
         *
         * @param view       需要转位图的 View
         * @param mDesWidth  期望显示期望的宽
         * @param mDesHeight 期望显示高度
         * @return Bitmap
         */
        @Nullable
        public Bitmap createViewBitmap(@NonNull View view, int mDesWidth, int mDesHeight) {
            /* 宽度精确测量，高度不超过给定值 */
            int widthSpec = View.MeasureSpec.makeMeasureSpec(mDesWidth, View.MeasureSpec.EXACTLY);
            // Width is forced to mDesWidth, while height may be anything up to mDesHeight, as the
            // view's own measuring decides.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(mDesHeight,
                    View.MeasureSpec.AT_MOST);
            // If either measured size comes out as 0, Bitmap.createBitmap below throws
            // IllegalArgumentException.
            view.measure(widthSpec, heightSpec);

            /* layout 调用 layout，这样我们的视图就被分配到尺寸 */
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            /* 获取视图的位图表示: 下面的代码行为我们提供了一个空白的画布 */
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_4444);
            /* 用透明色填充画布后再绘制视图 */
            Canvas canvas = new Canvas(bitmap);
            // Colour 0 is fully transparent, so areas the view does not paint stay see-through.
            int color = 0;
            canvas.drawColor(color);
            view.draw(canvas);
            return bitmap;
        }

        public void dismissDialog(@Nullable Dialog dialog) {
            // A null dialog, as from a collected reference, is skipped.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * 读取指定 pid 的进程名称。
         */
        public String readProcessName(int pid) {
            BufferedReader reader = null;
            try {
                // cmdline holds the process's arguments separated by NUL characters, usually with
                // no newline, so readLine returns the whole content.
                reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                String line = reader.readLine();
                // trim() strips every character up to space, trailing NULs included; an empty file
                // makes readLine return null, which is returned as is.
                if (!TextUtils.isEmpty(line)) {
                    line = line.trim();
                }
                return line;
            } catch (Throwable e) {
                e.printStackTrace();
                // Any failure, such as a pid with no /proc entry, yields "" rather than null.
                return "";
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 判断一个应用程序是否已经被安装。
         *
         * @param pkn 应用程序包名
         * @return 应用已安装则返回 true
         */
        public synchronized boolean isPackageInstalled(@NonNull Context context, @NonNull String pkn) {
            // An empty name is rejected before the lookup; getPackageInfo throws for an unknown
            // package, and that maps to false.
            if (pkn.length() == 0) return false;
            try {
                context.getPackageManager().getPackageInfo(pkn, 0);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * 生成 19 位数字 ID（时间戳 + 随机数字）。
         *
         * @return 数字 ID
         */
        public synchronized long generateUniqueId() {
            long timestamp = System.currentTimeMillis();
            int length = 19;

            String timestampStr = String.valueOf(timestamp);
            // A 13-digit timestamp leaves 6 random digits, giving 13+6=19; a longer timestamp gets
            // a negative count, no random digits, and is cut to 19 below.
            int randomLength = length - timestampStr.length();

            String id = timestamp + randomDigits(randomLength);

            if (id.length() > length) {
                id = id.substring(0, length);
            }

            long parsedId = Long.parseLong(id);

            // The fallback, "2" plus 18 random digits, is 19 digits starting with 2, below
            // Long.MAX_VALUE, which starts with 9.
            if (parsedId >= Long.MAX_VALUE || id.length() != length) {
                id = "2" + randomDigits(18);
                parsedId = Long.parseLong(id);
            }

            return parsedId;
        }

        /**
         * 生成指定位数的随机数字串，最后一位不为 0。
         */
        public static final String randomDigits(int length) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // Only the last digit excludes 0; earlier ones may be 0, and a length of 0 or less
                // gives "".
                if (i == length - 1) {
                    sb.append(RangesKt.random(new IntRange(1, 9), DataIdProvider.INSTANCE));
                } else {
                    sb.append(RangesKt.random(new IntRange(0, 9), DataIdProvider.INSTANCE));
                }
            }
            return sb.toString();
        }

        /**
         * 由 UUID、时间戳与随机数拼接后编码得到的 ID。
         */
        @NonNull
        public String generateHashedId() {
            String uuid = UUID.randomUUID().toString();
            // Before encoding the text reads uuid+millis+NNNN, with NNNN from 1000 to 9999.
            return Codec.encode(uuid + "+" + System.currentTimeMillis() + "+"
                    + RangesKt.random(new IntRange(1000, 9999), DataIdProvider.INSTANCE), false);
        }

        /**
         * 20 秒后若弹窗仍在显示则关闭它，弹窗关闭时取消该任务。
         */
        public void startTimeoutWatch(
                Context context,
                @Nullable Dialog dialog,
                boolean canceled
        ) {
            // The pending task holds the context only weakly, so if the context has been collected
            // by the time 20 s pass, no toast is shown.
            WeakReference<Context> ctxRef = new WeakReference<>(context);

            Runnable runnable = () -> {
                Context ctx = ctxRef.get();
                // A dialog dismissed through dismissCurrentDialog has dialogShowing false, and one
                // closed any other way is no longer showing; either is left alone.
                if (dialogShowing && dialog != null && dialog.isShowing()) {
                    try {
                        if (dialog.isShowing()) dialog.dismiss();
                    } catch (Exception e) {
                        // ignore
                    }
                    dialogShowing = false;
                    if (ctx instanceof Activity) {
                        Activity activity = (Activity) ctx;
                        if (activity != null && canceled) {
                            AlertToast.INSTANCE.showAnchoredToast(
                                    activity.getString(R.string.text_toast_req_timeout_retry_later) + "~",
                                    activity.getWindow().getDecorView(),
                                    1,
                                    "",
                                    false
                            );
                        }
                    }
                }
            };

            // The indicator is looked up once; if R.id.av is not in the dialog's layout, iv is
            // null and the dismiss listener only cancels the timeout.
            AVLoadingIndicatorView iv = dialog != null
                    ? (AVLoadingIndicatorView) dialog.findViewById(R.id.av)
                    : null;
            if (dialog != null) {
                dialog.setOnDismissListener(d -> {
                    if (iv != null) {
                        iv.hide();
                    }
                    // Cancels the pending timeout through ThreadUtils' main handler, whichever
                    // path closed the dialog.
                    ThreadUtils.INSTANCE.getMainHandler().removeCallbacks(runnable);
                });
            }

            ThreadUtils.INSTANCE.postDelayed(runnable, 20000L);
        }
    }
}
