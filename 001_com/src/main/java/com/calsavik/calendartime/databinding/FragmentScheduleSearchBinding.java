/*
 * Binds the fragment_schedule_search layout: an EditText, an ImageView, a RecyclerView and a
 * TextView under a LinearLayout root. inflate creates the tree and passes it to bind. bind finds
 * the four views by id and returns a holder of final fields, or throws naming the first id that is
 * absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentScheduleSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText autoSearch;

  @NonNull
  public final ImageView ivSearchImg;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final TextView tvSearchCancel;

  public FragmentScheduleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText autoSearch, @NonNull ImageView ivSearchImg,
      @NonNull RecyclerView searchRecycler, @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.autoSearch = autoSearch;
    this.ivSearchImg = ivSearchImg;
    this.searchRecycler = searchRecycler;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the binding is built
    // the same way either way, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids use the layout's snake_case names, such as auto_search, while fields use camelCase; a
      // missing auto_search is reported before any other lookup runs.
      id = R.id.auto_search;
      EditText autoSearch = ViewBindings.findChildViewById(rootView, id);
      if (autoSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_img;
      ImageView ivSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchImg == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // All four views exist at this point; the LinearLayout cast requires that root type.
      return new FragmentScheduleSearchBinding((LinearLayout) rootView, autoSearch, ivSearchImg,
          searchRecycler, tvSearchCancel);
    }
    // Only the labeled break reaches here, with id set to the lookup that returned null; for
    // example, tv_search_cancel is named if it is missing after three successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
