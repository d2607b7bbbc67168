/*
 * Exposes the mEmptyLayout FrameLayout of one BaseQuickAdapter as a mutable property reference
 * bound to that adapter. get passes the stored receiver to BaseQuickAdapter.c0, and set passes it
 * to g0 along with the value. getName, getOwner and getSignature give the metadata for the
 * property.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MEmptyLayoutProperty extends MutablePropertyReference0 {
    public MEmptyLayoutProperty(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    @Nullable
    public Object get() {
        return BaseQuickAdapter.c0((BaseQuickAdapter) this.receiver);
    }

    @Override
    public String getName() {
        return "mEmptyLayout";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.d(BaseQuickAdapter.class);
    }

    @Override
    public String getSignature() {
        return "getMEmptyLayout()Landroid/widget/FrameLayout;";
    }

    @Override
    public void set(@Nullable Object obj) {
        // Null passes the cast. A non-null value that is not a FrameLayout throws
        // ClassCastException before g0 runs.
        BaseQuickAdapter.g0((BaseQuickAdapter) this.receiver, (FrameLayout) obj);
    }
}
