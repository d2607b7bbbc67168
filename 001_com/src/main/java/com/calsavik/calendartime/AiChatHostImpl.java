/*
 * Serves the Flutter-side AI chat calls on Android by handing each one to one of five
 * collaborators fixed at construction. Image picking and card editing pass the caller's callback
 * straight to their collaborator, and available points are read on the calling thread. Tag
 * resolution, card saving, report loading and memo saving each wrap their collaborator call in a
 * small task object that runInBackground starts on a new thread. runAndPost turns the returned
 * value or any thrown Throwable into a result and posts it to the activity's UI thread, where
 * deliverResult invokes the callback.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.flutter.api.AiChatCardDraft;
import com.calsavik.calendartime.flutter.api.AiChatCardEditAction;
import com.calsavik.calendartime.flutter.api.AiChatHostApi;
import com.calsavik.calendartime.flutter.api.AiChatImageSource;
import com.calsavik.calendartime.flutter.api.AiChatMemoDraft;
import com.calsavik.calendartime.flutter.api.AiChatMemoSaveResult;
import com.calsavik.calendartime.flutter.api.AiChatPickedImage;
import com.calsavik.calendartime.flutter.api.AiChatReportSource;
import com.calsavik.calendartime.flutter.api.AiChatReportType;
import com.calsavik.calendartime.flutter.api.AiChatSaveResult;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

/**
 * AI 聊天 Flutter 原生宿主实现
 *
 * <p>实现了来自 AiChatHostApi 接口的方法，用于处理来自 Flutter 层的调用
 */
@StabilityInferred(parameters = 0)
public final class AiChatHostImpl implements AiChatHostApi {
    /**
     * The activity is used only to post background results onto its UI thread.
     */
    @NotNull
    public final Activity activity;
    @NotNull
    public final ImagePicker imagePicker;
    @NotNull
    public final AiChatCardEditor cardEditor;
    @NotNull
    public final AiChatTagPresentationResolver tagPresentationResolver;
    @NotNull
    public final AiChatPersistenceService persistence;

    /**
     * Every field is final, so worker threads started later share these collaborators read-only.
     */
    public AiChatHostImpl(@NotNull Activity activity, @NotNull ImagePicker imagePicker, @NotNull AiChatCardEditor cardEditor, @NotNull AiChatTagPresentationResolver tagPresentationResolver, @NotNull AiChatPersistenceService persistence) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(imagePicker, "imagePicker");
        Intrinsics.checkNotNullParameter(cardEditor, "cardEditor");
        Intrinsics.checkNotNullParameter(tagPresentationResolver, "tagPresentationResolver");
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        this.activity = activity;
        this.imagePicker = imagePicker;
        this.cardEditor = cardEditor;
        this.tagPresentationResolver = tagPresentationResolver;
        this.persistence = persistence;
    }

    /**
     * No thread switch happens here: the picker gets the callback and decides when, and on which
     * thread, it is called.
     */
    @Override
    public void pickImage(@NotNull AiChatImageSource source, @NotNull Function1 callback) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(callback, "callback");
        imagePicker.pickImage(source, callback);
    }

    /**
     * Like pickImage, this runs on the caller's thread and leaves the callback to the editor's
     * submitCard.
     */
    @Override
    public void editCard(@NotNull AiChatCardDraft card, @NotNull AiChatCardEditAction action, @NotNull Function1 callback) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callback, "callback");
        cardEditor.submitCard(card, action, callback);
    }

    @Override
    public void resolveScheduleTags(@NotNull List<AiChatCardDraft> cards, @NotNull Function1<? super Result<? extends List<AiChatCardDraft>>, Unit> callback) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The task only defers the resolver call, so a throw from resolveCards reaches the
        // callback as a failure instead of escaping to the caller.
        final class ResolveScheduleTagsTask extends Lambda<List<? extends AiChatCardDraft>> implements Function0<List<? extends AiChatCardDraft>> {
            public ResolveScheduleTagsTask() {
                super(0);
            }

            @Override
            @NotNull
            public final List<AiChatCardDraft> invoke() {
                return AiChatHostImpl.access$getAiChatTagPresentationResolver(AiChatHostImpl.this).resolveCards(cards);
            }
        }
        // Returns at once; the callback fires later on the UI thread.
        runInBackground(callback, new ResolveScheduleTagsTask());
    }

    @Override
    public void saveCards(@NotNull List<AiChatCardDraft> cards, @NotNull Function1<? super Result<? extends List<AiChatSaveResult>>, Unit> callback) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback gets the list of save results, or a failure if saveCards throws.
        final class SaveCardsTask extends Lambda<List<? extends AiChatSaveResult>> implements Function0<List<? extends AiChatSaveResult>> {
            public SaveCardsTask() {
                super(0);
            }

            @Override
            @NotNull
            public final List<AiChatSaveResult> invoke() {
                return AiChatHostImpl.access$getPersistence(AiChatHostImpl.this).saveCards(cards);
            }
        }
        runInBackground(callback, new SaveCardsTask());
    }

    @Override
    public void loadReportSource(@NotNull AiChatReportType type, @NotNull Function1 callback) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The report source for the given type is built on the worker thread, not the caller's.
        final class LoadReportSourceTask extends Lambda<AiChatReportSource> implements Function0<AiChatReportSource> {
            public LoadReportSourceTask() {
                super(0);
            }

            @Override
            @NotNull
            public final AiChatReportSource invoke() {
                return AiChatHostImpl.access$getPersistence(AiChatHostImpl.this).buildReportSource(type);
            }
        }
        runInBackground(callback, new LoadReportSourceTask());
    }

    @Override
    public void saveReportMemo(@NotNull AiChatMemoDraft memo, @NotNull Function1 callback) {
        Intrinsics.checkNotNullParameter(memo, "memo");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final class SaveReportMemoTask extends Lambda<AiChatMemoSaveResult> implements Function0<AiChatMemoSaveResult> {
            public SaveReportMemoTask() {
                super(0);
            }

            @Override
            @NotNull
            public final AiChatMemoSaveResult invoke() {
                return AiChatHostImpl.access$getPersistence(AiChatHostImpl.this).saveMemo(memo);
            }
        }
        runInBackground(callback, new SaveReportMemoTask());
    }

    /**
     * Unlike the persistence calls, this runs synchronously: ensureLoaded is called before
     * getPoints on every request, and an exception from either propagates to the caller instead of
     * reaching the callback.
     */
    @Override
    public void getAvailablePoints(@NotNull final Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        PointsManager pointsManager = PointsManager.INSTANCE;
        pointsManager.ensureLoaded();
        callback.invoke(ResultBoxes.resultOf(pointsManager.getPoints()));
    }

    /**
     * 在新线程中执行 block，并在 UI 线程回调结果
     */
    public final <T> void runInBackground(final Function1 callback, final Function0<? extends T> block) {
        // A fresh thread is started per call, with no pool or queue, so concurrent requests run in
        // parallel and their callbacks can arrive in any order.
        new Thread(() -> {
            runAndPost(block, AiChatHostImpl.this, callback);
        }).start();
    }

    /**
     * Runs on the worker thread and turns every outcome into a value, so the callback runs once
     * per task: a block returning a list yields a success result holding it, while a
     * RuntimeException or even an Error yields a failure result holding that Throwable.
     */
    public static final void runAndPost(Function0 $block, AiChatHostImpl this$0, final Function1 $callback) {
        Intrinsics.checkNotNullParameter($block, "$block");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($callback, "$callback");
        Object result;
        try {
            result = ResultBoxes.resultOf($block.invoke());
        } catch (Throwable th) {
            result = ResultBoxes.resultFailure(th);
        }
        // The copy is needed because the UI-thread lambda can capture only effectively final
        // locals, and result is assigned in two branches.
        final Object finalResult = result;
        // Since the caller is always a worker thread, runOnUiThread queues the delivery on the
        // main thread rather than running it inline.
        this$0.activity.runOnUiThread(() -> {
            deliverResult($callback, finalResult);
        });
    }

    /**
     * The value arrives as a Result boxed by ResultBoxes, either the success value or the failure.
     */
    public static final void deliverResult(Function1 $callback, Object result) {
        Intrinsics.checkNotNullParameter($callback, "$callback");
        $callback.invoke(result);
    }

    /**
     * Lets the save and report task objects read the persistence field.
     */
    public static final AiChatPersistenceService access$getPersistence(AiChatHostImpl $this) {
        return $this.persistence;
    }

    /**
     * Lets the tag-resolution task read the resolver field.
     */
    public static final AiChatTagPresentationResolver access$getAiChatTagPresentationResolver(AiChatHostImpl $this) {
        return $this.tagPresentationResolver;
    }
}
