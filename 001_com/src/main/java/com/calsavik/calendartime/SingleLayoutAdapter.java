/*
 * Base list adapter for lists that use one item layout. Every view holder is inflated from
 * getLayoutId, whatever the viewType.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class SingleLayoutAdapter<T> extends BaseListAdapter<T, BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent throws here, before anything is inflated.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new BaseViewHolder(ViewInflater.inflate(parent, getLayoutId()));
    }

    @LayoutRes
    public abstract int getLayoutId();
}
