/*
 * Binds the share-wish layout, rooted in a RelativeLayout, to sixteen required child views kept in
 * final fields. inflate builds the tree from the layout resource, optionally adds it to a parent,
 * then calls bind; a caller holding an already inflated root can call bind directly. bind searches
 * for each id in a fixed order and builds the binding only when every search succeeds. Otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class FragmentShareWishBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView i1;

  @NonNull
  public final LinearLayout i3;

  @NonNull
  public final RelativeLayout llEnterScheduleBar;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final ImageView saveLocal;

  @NonNull
  public final ImageView share2Friend;

  @NonNull
  public final ImageView share2Wx;

  @NonNull
  public final ScrollView shareView;

  /**
   * Declared as RoundImageView from the roundcorners library, so the view with id userPhoto must
   * be of that class for bind to succeed.
   */
  @NonNull
  public final RoundImageView userPhoto;

  /**
   * Seventeen arguments: the root first, then the children in bind's lookup order. They are stored
   * without checks.
   */
  public FragmentShareWishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView createTime,
      @NonNull LinearLayout dataLayout, @NonNull ImageView i1, @NonNull LinearLayout i3,
      @NonNull RelativeLayout llEnterScheduleBar, @NonNull ImageView mBack,
      @NonNull TextView mTitle, @NonNull TextView nickName, @NonNull ImageView qrImg,
      @NonNull LinearLayout qrLayout, @NonNull ImageView saveLocal,
      @NonNull ImageView share2Friend, @NonNull ImageView share2Wx,
      @NonNull ScrollView shareView, @NonNull RoundImageView userPhoto) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.createTime = createTime;
    this.dataLayout = dataLayout;
    this.i1 = i1;
    this.i3 = i3;
    this.llEnterScheduleBar = llEnterScheduleBar;
    this.mBack = mBack;
    this.mTitle = mTitle;
    this.nickName = nickName;
    this.qrImg = qrImg;
    this.qrLayout = qrLayout;
    this.saveLocal = saveLocal;
    this.share2Friend = share2Friend;
    this.share2Wx = share2Wx;
    this.shareView = shareView;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareWishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value the inflated root itself; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_share_wish, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareWishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, which the
    // code after the block turns into the error.
    missingId: {
      // Search order decides which missing id is reported. If both mTitle and qrImg were absent,
      // the seven earlier lookups pass, mTitle fails and qrImg is never searched.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.createTime;
      // As with every lookup here, the result is cast to the declared type. An id bound to a view
      // of another class throws ClassCastException rather than reaching the error path.
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.i1;
      ImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.i3;
      LinearLayout i3 = ViewBindings.findChildViewById(rootView, id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.ll_enter_schedule_bar;
      RelativeLayout llEnterScheduleBar = ViewBindings.findChildViewById(rootView, id);
      if (llEnterScheduleBar == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.qrImg;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.qrLayout;
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.saveLocal;
      ImageView saveLocal = ViewBindings.findChildViewById(rootView, id);
      if (saveLocal == null) {
        break missingId;
      }

      id = R.id.share2Friend;
      ImageView share2Friend = ViewBindings.findChildViewById(rootView, id);
      if (share2Friend == null) {
        break missingId;
      }

      id = R.id.share2Wx;
      ImageView share2Wx = ViewBindings.findChildViewById(rootView, id);
      if (share2Wx == null) {
        break missingId;
      }

      id = R.id.shareView;
      ScrollView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      RoundImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; casting rootView to RelativeLayout fails
      // if the layout's top element has another type.
      return new FragmentShareWishBinding((RelativeLayout) rootView, bottomLayout, createTime,
          dataLayout, i1, i3, llEnterScheduleBar, mBack, mTitle, nickName, qrImg, qrLayout,
          saveLocal, share2Friend, share2Wx, shareView, userPhoto);
    }
    // getResourceName gives text of the form package:id/entry, so a missing share2Wx is reported
    // with a name ending in id/share2Wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
