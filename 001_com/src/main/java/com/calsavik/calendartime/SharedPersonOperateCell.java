/*
 * Renders one row of a shared schedule's operation history: who acted, their photo, and a sentence
 * describing the operation. createView must run first, because it inflates the layout and caches
 * the child views that bindData writes to. bindData sets the row's bottom spacing from the type of
 * the next item, then resolves photo and name against the adapter's current user and person list.
 * It builds the message from the record's operation, the optional child title, and the executor
 * looked up in that list. The adapter can be swapped later through setAdapter, and it also
 * supplies the selected time.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.bumptech.glide.RequestBuilder;
import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.schedule.adapter.BScheduleSharedPersonOperateAdapter;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean;
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class SharedPersonOperateCell extends OperatePersonCell {

    /**
     * The view fields stay null until createView assigns them, and each read below throws an
     * exception naming the property if that has not happened.
     */
    public View rootView;
    public TextView contentView;
    public TextView nameView;
    public RoundImageView photoView;
    public LinearLayout layoutContainer;
    @NotNull
    public BScheduleSharedPersonOperateAdapter adapter;
    @NotNull
    public final ViewGroup parentView;

    public SharedPersonOperateCell(@NotNull LayoutInflater inflater,
              @NotNull ViewGroup parent,
              @NotNull BScheduleSharedPersonOperateAdapter mAdapter) {
        super(inflater, parent);
        this.parentView = parent;
        this.adapter = mAdapter;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void bindData(@NotNull ScheduleSharePersonOperateBean model,
                         @NotNull List<ScheduleSharePersonOperateBean> datas,
                         int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(datas, "datas");

        Context context = parentView.getContext();
        // The bottom padding depends on the next row. It is zero when the next item has type 1 and
        // 15dp otherwise. Example: position 2 in a list of 3 gives index 3, which is not below the
        // size, so the last row gets 15dp.
        int index = position + 1;
        if (index < datas.size()) {
            int nextType = datas.get(index).getType();
            if (nextType == 1) {
                View view = this.layoutContainer;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutView");
                    view = null;
                }
                view.setPadding(0, 0, 0, 0);
            } else {
                View view = this.layoutContainer;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutView");
                    view = null;
                }
                view.setPadding(0, 0, 0, DimenUtils.dpToPxInt(15.0f));
            }
        } else {
            View view2 = this.layoutContainer;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutView");
                view2 = null;
            }
            view2.setPadding(0, 0, 0, DimenUtils.dpToPxInt(15.0f));
        }

        ScheduleOperateRecordModel bean = model.getBean();
        // A record without a bean keeps the padding just set but leaves the photo, name and
        // content views as they were.
        if (bean == null) {
            return;
        }
        // Everything after this point runs inside a catch that swallows any exception. A failure
        // partway through leaves some views updated and others not, and it is not reported.
        try {
            SharePersonResolver resolver = SharePersonResolver.INSTANCE;
            UserInfoBean idUser = this.adapter.getCurrentUser();
            String currentUserId = idUser != null ? idUser.getID() : null;
            UserInfoBean photoUser = this.adapter.getCurrentUser();
            String photoUrl = resolver.resolvePhoto(
                    bean.getUserID() != null ? String.valueOf(bean.getUserID()) : null,
                    bean.getPhotoUrl(),
                    currentUserId,
                    photoUser != null ? photoUser.getPhoto() : null,
                    this.adapter.getPersons()
            );
            // An empty resolved URL loads the bundled head icon into the photo view; otherwise the
            // URL itself is loaded with Glide.
            if (photoUrl.length() == 0) {
                RequestBuilder<Drawable> requestBuilder =
                        com.bumptech.glide.Glide.with(parentView.getContext()).load(R.mipmap.icon_mine_head);
                RoundImageView photo = this.photoView;
                if (photo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPhoto");
                    photo = null;
                }
                requestBuilder.into(photo);
            } else {
                RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(parentView.getContext()).load(photoUrl);
                RoundImageView photo = this.photoView;
                if (photo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPhoto");
                    photo = null;
                }
                requestBuilder.into(photo);
            }

            UserInfoBean nameUser = this.adapter.getCurrentUser();
            String displayName = resolver.resolveName(
                    bean.getUserID() != null ? String.valueOf(bean.getUserID()) : null,
                    bean.getNickName(),
                    nameUser != null ? nameUser.getID() : null,
                    this.adapter.getPersons(),
                    ZjzyApplication.Companion.getAppContext().getString(R.string.i),
                    ZjzyApplication.Companion.getAppContext().getString(R.string.text_time_user)
            );
            // A null or empty name leaves the name view's existing text in place. Longer names are
            // cut to their first 10 UTF-16 chars, so a 12-char name loses its last 2.
            if (displayName != null && displayName.length() != 0) {
                TextView nameTextView = this.nameView;
                if (nameTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mName");
                    nameTextView = null;
                }
                String name = displayName;
                if (displayName.length() > 10) {
                    name = displayName.substring(0, 10);
                    Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                }
                nameTextView.setText(name);
            }

            // Collects every operation constant whose value equals the record's operation value,
            // but only the first match is used below. If nothing matches, first throws
            // NoSuchElementException and the surrounding catch ends the binding with the content
            // text unchanged.
            ScheduleOperateRecordModel.OPERATE[] operates = ScheduleOperateRecordModel.OPERATE.values();
            List<ScheduleOperateRecordModel.OPERATE> operations = new ArrayList<>();
            for (ScheduleOperateRecordModel.OPERATE operate : operates) {
                if (Intrinsics.areEqual(operate.getValue(), bean.getOperateRecord())) {
                    operations.add(operate);
                }
            }

            CharSequence childTitle = bean.getChildTitle();
            // With no child title the message describes the whole schedule. An executor operation
            // names the executor when one is found; otherwise, and for every other operation, only
            // the operation label is shown.
            if (childTitle == null || childTitle.length() == 0) {
                TextView contentTextView = this.contentView;
                if (contentTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContent");
                    contentTextView = null;
                }
                String text;
                if (kotlin.collections.CollectionsKt.first(operations) == ScheduleOperateRecordModel.OPERATE.EXECUTOR) {
                    List<SharePersonInfo> persons = this.adapter.getPersons();
                    SharePersonInfo executor = null;
                    // Linear search of the adapter's persons for the entry whose user ID equals
                    // the record's executor ID, stopping at the first match.
                    for (Object item : persons) {
                        if (Intrinsics.areEqual(((SharePersonInfo) item).getUserID(), bean.getExecutorID())) {
                            executor = (SharePersonInfo) item;
                            break;
                        }
                    }
                    text = executor != null
                            ? context.getString(R.string.text_assign_schedule, kotlin.collections.CollectionsKt.first(operations).getLabel(), executor.getNickName())
                            : context.getString(R.string.text_operation_schedule, kotlin.collections.CollectionsKt.first(operations).getLabel());
                } else {
                    text = context.getString(R.string.text_operation_schedule, kotlin.collections.CollectionsKt.first(operations).getLabel());
                }
                contentTextView.setText(text);
                return;
            }

            // A finished operation on a child item is shown only when the adapter's selected time,
            // formatted as yyyyMMdd, equals the record's date string; a null formatted time is
            // compared as an empty string. In every other case the method returns without touching
            // the content view.
            if (kotlin.collections.CollectionsKt.first(operations) == ScheduleOperateRecordModel.OPERATE.FINISHED) {
                String currentTime = TimeUtils.INSTANCE.formatTime(this.adapter.getSelectedTime(), "yyyyMMdd");
                if (Intrinsics.areEqual(currentTime != null ? currentTime : "", bean.getDateString())) {
                    TextView contentTextView = this.contentView;
                    if (contentTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContent");
                        contentTextView = null;
                    }
                    contentTextView.setText(context.getString(R.string.text_operation_task, kotlin.collections.CollectionsKt.first(operations).getLabel(), bean.getChildTitle()));
                }
                return;
            }

            TextView contentTextView = this.contentView;
            if (contentTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContent");
                contentTextView = null;
            }
            String text;
            // Task-level message for a record with a child title. For an executor operation, the
            // first format argument is the child title joined directly to the label, followed by
            // the executor's nickname. With no matching person, and for other operations, the
            // label and child title are passed as two separate arguments.
            if (kotlin.collections.CollectionsKt.first(operations) == ScheduleOperateRecordModel.OPERATE.EXECUTOR) {
                List<SharePersonInfo> persons = this.adapter.getPersons();
                SharePersonInfo executor = null;
                for (Object item : persons) {
                    if (Intrinsics.areEqual(((SharePersonInfo) item).getUserID(), bean.getExecutorID())) {
                        executor = (SharePersonInfo) item;
                        break;
                    }
                }
                text = executor != null
                        ? context.getString(R.string.text_assign_task, bean.getChildTitle() + kotlin.collections.CollectionsKt.first(operations).getLabel(), executor.getNickName())
                        : context.getString(R.string.text_operation_task, kotlin.collections.CollectionsKt.first(operations).getLabel(), bean.getChildTitle());
            } else {
                text = context.getString(R.string.text_operation_task, kotlin.collections.CollectionsKt.first(operations).getLabel(), bean.getChildTitle());
            }
            contentTextView.setText(text);
        } catch (Exception e) {
        }
    }

    @NotNull
    @Override
    public View createView() {
        // Inflated against the parent for its layout params, but not attached, because the caller
        // adds the returned view itself.
        View view = getInflater().inflate(R.layout.cell_schedule_shared_opt_b, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        this.rootView = view;

        // Stays null only if the root view is missing, which throws first. Otherwise it ends up
        // holding the root view, which is what the method returns.
        View contentView = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view = null;
        }
        // The four child lookups are cached in fields so bindData does not repeat findViewById on
        // each bind.
        this.contentView = (TextView) view.findViewById(R.id.userOpe);
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view2 = null;
        }
        this.layoutContainer = (LinearLayout) view2.findViewById(R.id.layoutView);
        View view3 = this.rootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view3 = null;
        }
        this.nameView = (TextView) view3.findViewById(R.id.userName);
        View view4 = this.rootView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view4 = null;
        }
        this.photoView = (RoundImageView) view4.findViewById(R.id.userPhoto);
        View view5 = this.rootView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        } else {
            contentView = view5;
        }
        return contentView;
    }

    @NotNull
    public final BScheduleSharedPersonOperateAdapter getAdapter() {
        return this.adapter;
    }

    @NotNull
    public final ViewGroup getParentView() {
        return this.parentView;
    }

    /**
     * Replaces the adapter that later bindData calls read for the current user, the persons and
     * the selected time. Rows already bound keep the text they were given.
     */
    public final void setAdapter(@NotNull BScheduleSharedPersonOperateAdapter bScheduleSharedPersonOperateAdapter) {
        Intrinsics.checkNotNullParameter(bScheduleSharedPersonOperateAdapter, "<set-?>");
        this.adapter = bScheduleSharedPersonOperateAdapter;
    }
}
