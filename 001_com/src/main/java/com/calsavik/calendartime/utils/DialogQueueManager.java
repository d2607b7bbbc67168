/*
 * Shows queued dialogs one at a time. enqueue appends to a shared static list and schedules
 * showNext on the UI thread. showNext shows the head only when no tracked dialog is still showing,
 * and each dialog it shows gets a dismiss listener that schedules the next attempt, so the queue
 * drains one dialog after another. A head whose context is no longer alive, or whose dialog has
 * been collected, is dropped and the next entry is tried at once.
 */
package com.calsavik.calendartime.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ContextDialogRef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗队列管理工具类
 * 控制弹窗展示顺序，实现弹窗排队显示功能
 * 通过{@link #enqueue(ContextDialogRef)}加入队列
 */
@StabilityInferred(parameters = 0)
public final class DialogQueueManager {
    /**
     * Weak reference to the dialog of the last head that showNext took. While that dialog is still
     * showing, later calls return without taking another entry.
     */
    @Nullable
    public static WeakReference<Dialog> currentDialog = null;
    @NonNull
    public static final DialogQueueManager instance = new DialogQueueManager();
    @NonNull
    public static final List<ContextDialogRef> queue = new ArrayList<>();
    public static final int QUEUE_LIMIT = 8;
    private DialogQueueManager() {
    }

    /**
     * 将弹窗添加到队列末尾
     * @param bean 弹窗信息
     */
    public static void enqueue(@NonNull ContextDialogRef bean) {
        queue.add(bean);
        instance.scheduleShow();
    }

    /**
     * 触发队列展示
     * 在enqueue的时候调用，在弹窗dismiss的时候调用（在主线程执行）
     */
    public void scheduleShow() {
        // Dialogs are shown and their listeners set on the main thread.
        ThreadUtils.runOnUiThread(DialogQueueManager::showNext);
    }

    // 显示队首的弹窗
    public static void showNext() {
        if (queue.isEmpty()) return;
        // A null reference, a collected dialog, or one no longer showing all let the head proceed.
        if (currentDialog != null) {
            Dialog dialog = currentDialog.get();
            if (dialog != null && dialog.isShowing()) return;
        }

        ContextDialogRef bean = queue.get(0);
        final Context context = bean.getContextRef().get();
        final Dialog dialog = bean.getDialogRef().get();
        currentDialog = bean.getDialogRef();

        // Dropped entries reschedule instead of looping, so each attempt runs as a separate
        // UI-thread task.
        if (!ActivityStateUtil.isContextAlive(context)) {
            queue.remove(0);
            instance.scheduleShow();
            return;
        }
        if (dialog == null) {
            queue.remove(0);
            instance.scheduleShow();
            return;
        }
        // The listener is set before show, so dismissing this dialog schedules the next entry. The
        // head is removed only after show has been called.
        dialog.setOnDismissListener(DialogQueueManager::onDialogDismissed);
        dialog.show();
        queue.remove(0);
    }

    public static void onDialogDismissed(DialogInterface dialog) {
        instance.scheduleShow();
    }
}
