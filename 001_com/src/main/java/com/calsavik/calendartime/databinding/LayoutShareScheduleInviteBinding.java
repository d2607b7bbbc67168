/*
 * Wraps the inflated share-invite layout and gives typed, non-null references to its header,
 * images, time rows and text views. The two inflate overloads create the view tree and both hand
 * it to bind. bind looks each required child up by ID in a fixed order and builds the binding only
 * if every lookup succeeds. If one is absent, bind throws with that view's resource name, so a
 * mismatch between this class and the layout XML shows up as soon as the layout is bound, not
 * later as a null field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class LayoutShareScheduleInviteBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns; bind stores the same object in
   * rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final RoundImageView imgLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout layoutBottomTime;

  @NonNull
  public final LinearLayout layoutTopTime;

  @NonNull
  public final LinearLayout postersLayout;

  /**
   * Not looked up by ID: bind fills it by casting rootView, so this field and rootView always
   * refer to one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndYear;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvSameDay;

  @NonNull
  public final TextView tvScanCode;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartYear;

  /**
   * Declared as a LinearLayout, not a TextView, so callers must treat it as a container of child
   * views.
   */
  @NonNull
  public final LinearLayout tvTimePeriod;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, so code
   * that calls this constructor directly must supply real views itself.
   */
  public LayoutShareScheduleInviteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headLayout, @NonNull ImageView imageView2,
      @NonNull ImageView imgLine, @NonNull RoundImageView imgLogo, @NonNull ImageView imgQrCode,
      @NonNull LinearLayout layoutBottomTime, @NonNull LinearLayout layoutTopTime,
      @NonNull LinearLayout postersLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAllTime, @NonNull TextView tvAppName, @NonNull TextView tvCreate,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndYear, @NonNull TextView tvExpirationTime,
      @NonNull TextView tvSameDay, @NonNull TextView tvScanCode, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartYear, @NonNull LinearLayout tvTimePeriod,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.imageView2 = imageView2;
    this.imgLine = imgLine;
    this.imgLogo = imgLogo;
    this.imgQrCode = imgQrCode;
    this.layoutBottomTime = layoutBottomTime;
    this.layoutTopTime = layoutTopTime;
    this.postersLayout = postersLayout;
    this.rootLayout = rootLayout;
    this.tvAllTime = tvAllTime;
    this.tvAppName = tvAppName;
    this.tvCreate = tvCreate;
    this.tvEndTime = tvEndTime;
    this.tvEndYear = tvEndYear;
    this.tvExpirationTime = tvExpirationTime;
    this.tvSameDay = tvSameDay;
    this.tvScanCode = tvScanCode;
    this.tvStartTime = tvStartTime;
    this.tvStartYear = tvStartYear;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareScheduleInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // result is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand when attachToParent is true; parent must be non-null in that case, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutShareScheduleInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_schedule_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required child is missing, the root has
    // already been added to parent when bind throws.
    return bind(root);
  }

  /**
   * Looks up each child in turn and stops at the first missing one. Before each lookup, id is set
   * to the ID being searched, so at a break it still names the culprit. For example, if headLayout
   * is found but imageView2 is not, id equals R.id.imageView2 when the code leaves the block. No
   * lookups after that one run.
   */
  @NonNull
  public static LayoutShareScheduleInviteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The only way out of this block other than the return is a break, which falls through to the
    // throw below.
    missingId: {
      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgLine;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      RoundImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.layoutBottomTime;
      LinearLayout layoutBottomTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTime == null) {
        break missingId;
      }

      id = R.id.layoutTopTime;
      LinearLayout layoutTopTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTime == null) {
        break missingId;
      }

      id = R.id.postersLayout;
      LinearLayout postersLayout = ViewBindings.findChildViewById(rootView, id);
      if (postersLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the layout's root is not a
      // LinearLayout, and that happens before the remaining children are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndYear;
      TextView tvEndYear = ViewBindings.findChildViewById(rootView, id);
      if (tvEndYear == null) {
        break missingId;
      }

      id = R.id.tvExpirationTime;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tvSameDay;
      TextView tvSameDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSameDay == null) {
        break missingId;
      }

      id = R.id.tvScanCode;
      TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCode == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartYear;
      TextView tvStartYear = ViewBindings.findChildViewById(rootView, id);
      if (tvStartYear == null) {
        break missingId;
      }

      id = R.id.tvTimePeriod;
      LinearLayout tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as rootLayout.
      return new LayoutShareScheduleInviteBinding((LinearLayout) rootView, headLayout, imageView2,
          imgLine, imgLogo, imgQrCode, layoutBottomTime, layoutTopTime, postersLayout, rootLayout,
          tvAllTime, tvAppName, tvCreate, tvEndTime, tvEndYear, tvExpirationTime, tvSameDay,
          tvScanCode, tvStartTime, tvStartYear, tvTimePeriod, tvTitle);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though nothing was dereferenced, so a caller that
    // wants to handle a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
