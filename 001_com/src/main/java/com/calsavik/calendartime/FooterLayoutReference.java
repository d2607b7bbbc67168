/*
 * Mutable property reference bound to one BaseQuickAdapter. It reads and writes the adapter's
 * mFooterLayout field through the adapter's static access methods, and reports the property name,
 * owning Kotlin class and getter signature for reflection.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FooterLayoutReference extends MutablePropertyReference0 {
    public FooterLayoutReference(BaseQuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }

    @Override
    @Nullable
    public Object get() {
        return BaseQuickAdapter.access$getMFooterLayout$p((BaseQuickAdapter) this.receiver);
    }

    @Override
    public void set(@Nullable Object value) {
        // The value is cast to LinearLayout, so passing any other non-null type throws
        // ClassCastException.
        BaseQuickAdapter.access$setMFooterLayout$p((BaseQuickAdapter) this.receiver, (LinearLayout) value);
    }

    @Override
    public String getName() {
        return "mFooterLayout";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BaseQuickAdapter.class);
    }

    @Override
    public String getSignature() {
        return "getMFooterLayout()Landroid/widget/LinearLayout;";
    }
}
