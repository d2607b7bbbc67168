package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class BirthdayEmptyViewHolder extends ViewCell{
    public static final int $stable = 0;
    /**
     * The superclass constructor runs before these parameter checks.
     */
    public BirthdayEmptyViewHolder(@NonNull2 LayoutInflater inflater, @NonNull2 ViewGroup parent, @NonNull2 ItemRemoveListener operate) {
        super(inflater, parent, operate);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(operate, "operate");
    }

    @Override
    public void bindItem(@NonNull2 NoteItem model, int position, @NonNull2 List<NoteItem> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    @NonNull2
    public View createView() {
        // The parent supplies layout params, but attachToRoot is false, so the caller must add the
        // returned view itself.
        View viewInflate = getInflater().inflate(R.layout.cell_view_note_birthday_empty, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return viewInflate;
    }
}
