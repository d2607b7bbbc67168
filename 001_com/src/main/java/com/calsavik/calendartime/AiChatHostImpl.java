package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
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
    @NotNull
    public final Activity activity;
    @NotNull
    public final ImagePicker imagePicker;
    @NotNull
    public final AiChatCardEditor cardEditor;
    @NotNull
    public final TagPresentationResolver tagPresentationResolver;
    @NotNull
    public final AiChatPersistenceService persistence;

    /**
     * All collaborators are required; a null argument fails here rather than at the first Flutter
     * call.
     */
    public AiChatHostImpl(@NotNull Activity activity, @NotNull ImagePicker imagePicker, @NotNull AiChatCardEditor cardEditor, @NotNull TagPresentationResolver tagPresentationResolver, @NotNull AiChatPersistenceService persistence) {
        ParamChecks.notNull(activity, "activity");
        ParamChecks.notNull(imagePicker, "imagePicker");
        ParamChecks.notNull(cardEditor, "cardEditor");
        ParamChecks.notNull(tagPresentationResolver, "tagPresentationResolver");
        ParamChecks.notNull(persistence, "persistence");
        this.activity = activity;
        this.imagePicker = imagePicker;
        this.cardEditor = cardEditor;
        this.tagPresentationResolver = tagPresentationResolver;
        this.persistence = persistence;
    }

    @Override
    public void pickImage(@NotNull AiChatImageSource source, @NotNull OneArgFunction<? super Result<AiChatPickedImage>, Unit> callback) {
        ParamChecks.notNull(source, "source");
        ParamChecks.notNull(callback, "callback");
        // Picking and card editing delegate directly and keep the callback, so threading and
        // delivery of their results are decided by the picker and editor, not by runInBackground.
        imagePicker.pickImage(source, callback);
    }

    @Override
    public void editCard(@NotNull AiChatCardDraft card, @NotNull AiChatCardEditAction action, @NotNull OneArgFunction<? super Result<AiChatCardDraft>, Unit> callback) {
        ParamChecks.notNull(card, "card");
        ParamChecks.notNull(action, "action");
        ParamChecks.notNull(callback, "callback");
        cardEditor.submitCard(card, action, callback);
    }

    @Override
    public void resolveScheduleTags(@NotNull List<AiChatCardDraft> cards, @NotNull OneArgFunction<? super Result<? extends List<AiChatCardDraft>>, Unit> callback) {
        ParamChecks.notNull(cards, "cards");
        ParamChecks.notNull(callback, "callback");
        // Resolving tags is moved off the caller's thread; the result list comes from the resolver
        // as is and is delivered through runInBackground on the UI thread.
        final class ResolveScheduleTagsTask extends FunctionBase<List<? extends AiChatCardDraft>> implements Function0<List<? extends AiChatCardDraft>> {
            public ResolveScheduleTagsTask() {
                super(0);
            }

            @Override
            @NotNull
            public final List<AiChatCardDraft> invoke() {
                return AiChatHostImpl.access$getTagPresentationResolver(AiChatHostImpl.this).resolveTags(cards);
            }
        }
        runInBackground(callback, new ResolveScheduleTagsTask());
    }

    @Override
    public void saveCards(@NotNull List<AiChatCardDraft> cards, @NotNull OneArgFunction<? super Result<? extends List<AiChatSaveResult>>, Unit> callback) {
        ParamChecks.notNull(cards, "cards");
        ParamChecks.notNull(callback, "callback");
        // Saving is done in the background; a thrown exception reaches the callback as a failure
        // instead of a partial result list.
        final class SaveCardsTask extends FunctionBase<List<? extends AiChatSaveResult>> implements Function0<List<? extends AiChatSaveResult>> {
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
    public void loadReportSource(@NotNull AiChatReportType type, @NotNull OneArgFunction<? super Result<AiChatReportSource>, Unit> callback) {
        ParamChecks.notNull(type, "type");
        ParamChecks.notNull(callback, "callback");
        final class LoadReportSourceTask extends FunctionBase<AiChatReportSource> implements Function0<AiChatReportSource> {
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
    public void saveReportMemo(@NotNull AiChatMemoDraft memo, @NotNull OneArgFunction<? super Result<AiChatMemoSaveResult>, Unit> callback) {
        ParamChecks.notNull(memo, "memo");
        ParamChecks.notNull(callback, "callback");
        final class SaveReportMemoTask extends FunctionBase<AiChatMemoSaveResult> implements Function0<AiChatMemoSaveResult> {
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

    @Override
    public void getAvailablePoints(@NotNull final OneArgFunction<? super Result<Long>, Unit> callback) {
        ParamChecks.notNull(callback, "callback");
        PointsManager pointsManager = PointsManager.INSTANCE;
        // Loading is forced before reading so the returned point count reflects stored data; this
        // runs synchronously on the caller's thread and the callback is invoked before the method
        // returns.
        pointsManager.ensureLoaded();
        Result.Companion companion = Result.Companion;
        ((OneArgFunction) callback).invoke(Result.box_impl(Result.constructor_impl(pointsManager.getPoints())));
    }

    /**
     * 在新线程中执行 block，并在 UI 线程回调结果
     */
    public final <T> void runInBackground(final OneArgFunction<? super Result<? extends T>, Unit> callback, final Function0<? extends T> block) {
        // Each call starts its own thread with no pool or limit, so many calls arriving together
        // run concurrently and each holds a thread until the block returns.
        new Thread(() -> {
            runAndPost(block, AiChatHostImpl.this, callback);
        }).start();
    }

    /**
     * Runs the block on the calling worker thread and never lets an exception escape: any
     * Throwable, including errors, becomes a failed Result, so the callback is always invoked
     * exactly once.
     */
    public static final void runAndPost(Function0 $block, AiChatHostImpl this$0, final OneArgFunction $callback) {
        ParamChecks.notNull($block, "$block");
        ParamChecks.notNull(this$0, "this$0");
        ParamChecks.notNull($callback, "$callback");
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl($block.invoke());
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(kotlin.ResultKt.createFailure(th));
        }
        final Object finalResult = result;
        // The callback is posted to the activity's UI thread, so Flutter-facing callbacks never
        // run on the worker thread; if the activity is gone, delivery depends on runOnUiThread
        // still accepting the post.
        this$0.activity.runOnUiThread(() -> {
            deliverResult($callback, finalResult);
        });
    }

    /**
     * The value arrives unboxed from Result.constructor_impl and is boxed here; it must be a value
     * produced by constructor_impl, either the success value or a createFailure wrapper.
     */
    public static final void deliverResult(OneArgFunction $callback, Object r1) {
        ParamChecks.notNull($callback, "$callback");
        $callback.invoke(Result.box_impl(r1));
    }

    /**
     * Static accessors let the local task classes read private-style fields through an explicit
     * instance.
     */
    public static final AiChatPersistenceService access$getPersistence(AiChatHostImpl $this) {
        return $this.persistence;
    }

    public static final TagPresentationResolver access$getTagPresentationResolver(AiChatHostImpl $this) {
        return $this.tagPresentationResolver;
    }
}
