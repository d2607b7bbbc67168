/*
 * Row cell for a list of birth-phone records. createView inflates the row layout and caches its
 * root, its name TextView and its content FrameLayout in fields. bind then fills in the name and
 * puts a click listener on the content area. A click goes through onRowClick to the adapter
 * listener's onPhoneBeanChanged with the bound bean. createView must run before bind, because bind
 * reads the cached views and throws an uninitialized-property exception while they are null.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean;
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneRecordBean;

@StabilityInferred(parameters = 0)
public final class BirthPhoneCell extends RecordCell {
    public static final int $stable = 8;
    /**
     * Set by createView and null until then; each read below throws if it is still null.
     */
    public View rootView;

    public FrameLayout contentView;

    public TextView nameView;

    public BirthPhoneCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull BirthPhoneAdapterListener adapter) {
        super(inflater, parent, adapter);
    }

    /**
     * Static target of the click lambda. The adapter is fetched before the null check, and a null
     * bean makes the click do nothing.
     */
    public static final void onRowClick(BirthPhoneCell this$0, BirthPhoneBean birthPhoneBean, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BirthPhoneAdapterListener adapter = this$0.getAdapter();
        if (birthPhoneBean == null) {
            return;
        }
        adapter.onPhoneBeanChanged(birthPhoneBean);
    }

    @Override
    public void bind(@NotNull final BirthPhoneRecordBean model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        final BirthPhoneBean bean = model.getBean();
        // With a null bean the name text is left as it is, so a reused row keeps whatever text it
        // showed before.
        if (bean != null) {
            TextView textView = nameView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mName");
                textView = null;
            }
            textView.setText(bean.getUserName());
        }
        FrameLayout frameLayout = contentView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            frameLayout = null;
        }
        // The listener captures the bean from this bind call. Rebinding the row replaces the
        // listener, so a click reports the most recently bound bean.
        frameLayout.setOnClickListener((v)->onRowClick(BirthPhoneCell.this, bean, v));
    }

    @Override
    @NotNull
    public View createView() {
        View inflated = getInflater().inflate(R.layout.item_birth_phone_address_layout, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        rootView = inflated;
        View view = null;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            inflated = null;
        }
        View nameFound = inflated.findViewById(R.id.tv_item_phone_address);
        Intrinsics.checkNotNullExpressionValue(nameFound, "findViewById(...)");
        nameView = (TextView) nameFound;
        View root = rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            root = null;
        }
        View contentFound = root.findViewById(R.id.fl_phone_address_content);
        Intrinsics.checkNotNullExpressionValue(contentFound, "findViewById(...)");
        contentView = (FrameLayout) contentFound;
        View currentRoot = rootView;
        if (currentRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        } else {
            view = currentRoot;
        }
        return view;
    }
}
