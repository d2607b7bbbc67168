/*
 * Inflates the birthday-note title layout as a list cell and shows a NoteItem's title in it.
 * createView must run before bind: it fills rootView and titleView, and bind reads titleView. If
 * bind ran first, titleView would be null and bind would throw the uninitialized-property
 * exception naming mTitle.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class BirthdayTitleCell extends ViewCell {
   public static final int $stable = 8;
   /**
    * Holds the inflated layout root, set by createView; null until then.
    */
   public View rootView;
   /**
    * The tv_title TextView found inside rootView by createView; bind writes into it.
    */
   public TextView titleView;

   /**
    * The super call runs before the null checks, so ViewCell's constructor receives the arguments
    * before they are checked here.
    */
   public BirthdayTitleCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull ItemRemoveListener operate) {
      super(inflater, parent, operate);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(operate, "operate");
   }

   @NotNull
   @Override
   public View createView() {
      // Passing false keeps the inflated view detached from the parent; the parent is used only
      // for layout parameters, and attaching is left to whoever displays the cell.
      View inflated = this.getInflater().inflate(R.layout.cell_view_note_birthday_title, this.getParent(), false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.rootView = inflated;
      View root;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      } else {
         root = inflated;
      }

      // checkNotNullExpressionValue below throws if the layout has no view with id tv_title.
      View view = root.findViewById(R.id.tv_title);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.titleView = (TextView)view;
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         view = null;
      }

      return view;
   }

   @Override
   public void bind(@NotNull NoteItem model, int position, @NotNull List<NoteItem> data) {
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(data, "data");
      TextView title = this.titleView;
      if (title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mTitle");
         title = null;
      }

      title.setText((CharSequence)model.getTitle());
   }
}
