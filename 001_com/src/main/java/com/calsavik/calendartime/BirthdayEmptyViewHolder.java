/*
 * Supplies a list cell with a fixed layout for the empty birthday case: the base ViewCell keeps
 * the inflater, parent and listener, and createView inflates the layout from them.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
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
     * The Intrinsics checks run after the base constructor and throw at once if a Java caller
     * passes null to a non-null parameter.
     */
    public BirthdayEmptyViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull ItemRemoveListener operate) {
        super(inflater, parent, operate);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(operate, "operate");
    }

    @Override
    public void bindItem(@NonNull NoteItem model, int position, @NonNull List<NoteItem> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    @NonNull
    public View createView() {
        // attachToRoot is false, so the parent only supplies layout parameters and adding the view
        // to it is left to the caller.
        View viewInflate = getInflater().inflate(R.layout.cell_view_note_birthday_empty, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return viewInflate;
    }
}
