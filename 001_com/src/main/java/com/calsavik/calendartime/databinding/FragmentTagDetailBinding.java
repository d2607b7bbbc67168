/*
 * Binds the fragment_tag_detail layout to typed references for its buttons, lists, scroll view,
 * icon and tag name. inflate inflates the layout, attaches it to the parent only on request, and
 * passes the root to bind. bind looks up eight required children in a fixed order and builds the
 * binding only when all are found. The first missing id stops the lookups and turns into a
 * NullPointerException that names it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTagDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView friendView;

  @NonNull
  public final LinearLayout inviteFriend;

  @NonNull
  public final NestedScrollView sView;

  @NonNull
  public final RecyclerView sharedPerson;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagName;

  public FragmentTagDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RecyclerView friendView,
      @NonNull LinearLayout inviteFriend, @NonNull NestedScrollView sView,
      @NonNull RecyclerView sharedPerson, @NonNull ImageView tagIcon, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.friendView = friendView;
    this.inviteFriend = inviteFriend;
    this.sView = sView;
    this.sharedPerson = sharedPerson;
    this.tagIcon = tagIcon;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than the parent, which bind
    // needs. Attachment is then done by hand, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each one sets id first, so only the first absent view
    // is reported. For example, if both btnConfirm and tagName are missing, the message names
    // btnConfirm, because the block is left before tagName is searched.
    missingId: {
      id = R.id.btnCancel;
      // The generic result is cast to the declared type when it is assigned, so a view of another
      // type that carries this id throws ClassCastException instead of going to the null check.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.friendView;
      RecyclerView friendView = ViewBindings.findChildViewById(rootView, id);
      if (friendView == null) {
        break missingId;
      }

      id = R.id.inviteFriend;
      LinearLayout inviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.sView;
      NestedScrollView sView = ViewBindings.findChildViewById(rootView, id);
      if (sView == null) {
        break missingId;
      }

      id = R.id.sharedPerson;
      RecyclerView sharedPerson = ViewBindings.findChildViewById(rootView, id);
      if (sharedPerson == null) {
        break missingId;
      }

      id = R.id.tagIcon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a missing child
      // is reported before a wrong root type.
      return new FragmentTagDetailBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          friendView, inviteFriend, sView, sharedPerson, tagIcon, tagName);
    }
    // This is reached only when a lookup returned null, and id then holds that lookup's id.
    // getResourceName gives its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
