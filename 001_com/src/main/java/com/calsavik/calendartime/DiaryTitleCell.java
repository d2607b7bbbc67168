/*
 * Renders a diary list title row: createView inflates the title layout and keeps the root and
 * title views, and bind later sets the model's title on the title view, shrinking the tail of
 * titles that contain the year character. bind depends on createView having run first, since the
 * title view is only assigned there.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class DiaryTitleCell extends NoteDiaryCell {
    public static final int $stable = 8;
    public View mRootView;
    public TextView mTitle;

    public DiaryTitleCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull DiaryItemActionListener operate) {
        super(inflater, parent, operate);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(operate, "operate");
    }

    @Override
    public void bind(@NotNull DiaryListItem model, int position, @NotNull List<DiaryListItem> data) {
        String string;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
        // A null title is shown as empty text.
        SpannableString spannableString = new SpannableString(
                (model.getTitle() == null?
                    "":model.getTitle()));

        // Shrink everything after the month character when the title carries a year
        if (model.getTitle() != null && StringsKt.contains(model.getTitle(), "年", false)) {
            String title = model.getTitle();
            Intrinsics.checkNotNull(title);
            // Searches backwards from the last character for the month character; if none is found
            // the result is -1, so the span below starts at 0 and the whole title shrinks.
            int monthIndex = StringsKt.lastIndexOf(title, "月", StringsKt.getLastIndex(title), false);
            string = model.getTitle();
            Intrinsics.checkNotNull(string);
            // Applies an 11 dip text size from just after the month character to the end, and flag
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE; for an 8-character title with the month character at
            // index 5, characters 6 and 7 are shrunk.
            spannableString.setSpan(
                new AbsoluteSizeSpan(
                        11
            ,
                    true)
            , monthIndex + 1
            ,
                    string
                    .length()
            , 17);
        }
        TextView textView = this.mTitle;
        // Throws if bind runs before createView has assigned the title view.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
            textView = null;
        }
        textView.setText(spannableString);
    }

    @Override
    @NotNull
    public View createView() {
        View rootView = this.inflater.inflate(R.layout.cell_diary_title_label, this.parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflate(...)");
        this.mRootView = rootView;

        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            rootView = null;
        }
        View titleView = rootView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.mTitle = (TextView) titleView;
        View view = this.mRootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        return null;
    }

    /**
     * Payload updates only check their arguments and leave the view as it is, so a partial rebind
     * does not refresh the title.
     */
    @Override
    public void bindPayloads(@NotNull DiaryListItem model, int position, @NotNull List<DiaryListItem> data, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
