/*
 * Base for one view type in a multi-type list adapter: a subclass supplies getItemViewType,
 * getLayoutId and convert, and the default onCreateViewHolder wraps the view that
 * ViewInflater.inflate returns for the parent and that layout in a BaseViewHolder. The other hooks
 * (bind, payload binding, clicks, long clicks, attach, detach) only check their non-null
 * arguments, so subclasses override the ones they need. Each instance holds a Context that
 * setContext must fill before getContext is used, a weak reference to its owning adapter, and two
 * id lists, created on first use, that addClickIds and addLongClickIds fill.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseProviderItem<T> {
    @NonNull
    public Context context;
    /**
     * Held weakly so this item does not keep the adapter alive; it stays null until setAdapter is
     * called.
     */
    public WeakReference<BaseProviderMultiAdapter<T>> adapterRef;
    /**
     * LazyThreadSafetyMode.NONE gives no locking, so the first access must not race across
     * threads; each instance gets its own new list from ClickIdsFactory.INSTANCE.
     */
    public final Lazy clickIds = LazyKt.lazy(LazyThreadSafetyMode.NONE, ClickIdsFactory.INSTANCE);
    public final Lazy longClickIds = LazyKt.lazy(LazyThreadSafetyMode.NONE, LongClickIdsFactory.INSTANCE);

    public abstract void convert(@NonNull BaseViewHolder baseViewHolder, T t);

    @LayoutRes
    public abstract int getLayoutId();

    public abstract int getItemViewType();

    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    public void convertPayloads(@NonNull BaseViewHolder helper, T item, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BaseViewHolder(ViewInflater.inflate(parent, getLayoutId()));
    }

    public void onItemClick(@NonNull BaseViewHolder helper, @NonNull View view, T item, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Returns false unless overridden, as onItemChildLongClick does.
     */
    public boolean onItemLongClick(@NonNull BaseViewHolder helper, @NonNull View view, T item, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        return false;
    }

    public void onItemChildClick(@NonNull BaseViewHolder helper, @NonNull View view, T item, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public boolean onItemChildLongClick(@NonNull BaseViewHolder helper, @NonNull View view, T item, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        return false;
    }

    public void onViewAttached(@NonNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public void onViewDetached(@NonNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public final ArrayList<Integer> getClickIds() {
        Lazy lazy = this.clickIds;
        return (ArrayList) lazy.getValue();
    }

    public final ArrayList<Integer> getLongClickIds() {
        Lazy lazy = this.longClickIds;
        return (ArrayList) lazy.getValue();
    }

    @NonNull
    public final ArrayList<Integer> getClickIdList() {
        return getClickIds();
    }

    @NonNull
    public final ArrayList<Integer> getLongClickIdList() {
        return getLongClickIds();
    }

    @NonNull
    public final Context getContext() {
        // The field starts null despite @NonNull, so reading it before setContext throws the
        // Kotlin uninitialized-property exception instead of returning null.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    public final void setContext(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Nullable
    public BaseProviderMultiAdapter<T> getAdapter() {
        // Returns null both when setAdapter was never called and when the adapter has since been
        // garbage-collected, so callers must check the result.
        WeakReference weakReference = this.adapterRef;
        if (weakReference != null) {
            return (BaseProviderMultiAdapter<T>) ((BaseProviderMultiAdapter) weakReference.get());
        }
        return null;
    }

    public final void setAdapter(@NonNull BaseProviderMultiAdapter<T> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapterRef = new WeakReference<>(adapter);
    }

    public final void addClickIds(@IdRes @NonNull int... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Ids are appended in order with no duplicate check: addClickIds(a, b) then addClickIds(a)
        // leaves [a, b, a]; an empty call adds nothing.
        for (int it : ids) {
            getClickIds().add(Integer.valueOf(it));
        }
    }

    public final void addLongClickIds(@IdRes @NonNull int... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        for (int it : ids) {
            getLongClickIds().add(Integer.valueOf(it));
        }
    }
}
