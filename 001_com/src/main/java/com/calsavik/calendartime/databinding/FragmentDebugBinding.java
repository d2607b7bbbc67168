/*
 * Binds the fragment_debug layout to typed fields. The fields cover two check boxes, four radio
 * buttons, a RadioGroup from the app's own widget package, two text inputs, a button, a text view
 * and an included title bar wrapped in ItemCommonTitleBinding. inflate creates the tree
 * unattached, optionally adds it to the parent, then calls bind. bind looks each child up by ID
 * and throws a NullPointerException naming the first ID it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.RadioGroup;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field keeps the capital letter of its resource ID R.id.TimeMatchJs.
   */
  @NonNull
  public final CheckBox TimeMatchJs;

  @NonNull
  public final RadioButton abA;

  @NonNull
  public final RadioButton abB;

  @NonNull
  public final RadioButton abC;

  /**
   * Typed as com.calsavik.calendartime.widget.RadioGroup rather than the platform class, so the
   * layout must use that class at abLock.
   */
  @NonNull
  public final RadioGroup abLock;

  @NonNull
  public final RadioButton abNull;

  @NonNull
  public final TextView configInfo;

  @NonNull
  public final CheckBox miniPreview;

  /**
   * The included title bar is held as its own binding, not as a raw view.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  @NonNull
  public final EditText tv1;

  @NonNull
  public final EditText tv2;

  @NonNull
  public final Button vibrateStart;

  /**
   * Assigns the thirteen references as given, with no null or type checks of its own.
   */
  public FragmentDebugBinding(@NonNull LinearLayout rootView, @NonNull CheckBox TimeMatchJs,
      @NonNull RadioButton abA, @NonNull RadioButton abB, @NonNull RadioButton abC,
      @NonNull RadioGroup abLock, @NonNull RadioButton abNull, @NonNull TextView configInfo,
      @NonNull CheckBox miniPreview, @NonNull ItemCommonTitleBinding topBar, @NonNull EditText tv1,
      @NonNull EditText tv2, @NonNull Button vibrateStart) {
    this.rootView = rootView;
    this.TimeMatchJs = TimeMatchJs;
    this.abA = abA;
    this.abB = abB;
    this.abC = abC;
    this.abLock = abLock;
    this.abNull = abNull;
    this.configInfo = configInfo;
    this.miniPreview = miniPreview;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vibrateStart = vibrateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, because attaching is left to
    // the branch below.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    // Calling this with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the message after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.TimeMatchJs;
      CheckBox TimeMatchJs = ViewBindings.findChildViewById(rootView, id);
      if (TimeMatchJs == null) {
        break missingId;
      }

      // Field names drop the underscores of their IDs (ab_A becomes abA), but the lookups use the
      // IDs as written in the layout.
      id = R.id.ab_A;
      RadioButton abA = ViewBindings.findChildViewById(rootView, id);
      if (abA == null) {
        break missingId;
      }

      id = R.id.ab_B;
      RadioButton abB = ViewBindings.findChildViewById(rootView, id);
      if (abB == null) {
        break missingId;
      }

      id = R.id.ab_C;
      RadioButton abC = ViewBindings.findChildViewById(rootView, id);
      if (abC == null) {
        break missingId;
      }

      id = R.id.abLock;
      RadioGroup abLock = ViewBindings.findChildViewById(rootView, id);
      if (abLock == null) {
        break missingId;
      }

      id = R.id.ab_null;
      RadioButton abNull = ViewBindings.findChildViewById(rootView, id);
      if (abNull == null) {
        break missingId;
      }

      id = R.id.configInfo;
      TextView configInfo = ViewBindings.findChildViewById(rootView, id);
      if (configInfo == null) {
        break missingId;
      }

      id = R.id.miniPreview;
      CheckBox miniPreview = ViewBindings.findChildViewById(rootView, id);
      if (miniPreview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The title bar is fetched as a plain View and wrapped only after the null check passes.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      id = R.id.tv1;
      EditText tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      EditText tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vibrateStart;
      Button vibrateStart = ViewBindings.findChildViewById(rootView, id);
      if (vibrateStart == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only once every lookup has succeeded.
      return new FragmentDebugBinding((LinearLayout) rootView, TimeMatchJs, abA, abB, abC, abLock,
          abNull, configInfo, miniPreview, binding_topBar, tv1, tv2, vibrateStart);
    }
    // Builds the message from the full resource name of the first ID, in lookup order, that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
