/*
 * Gives typed access to the views of the fragment_birth_phone_address layout, including two
 * RecyclerViews and a custom IndexBar. inflate inflates the layout and delegates to bind. bind
 * resolves each child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find. All references are final and set once, and the root must be a
 * FrameLayout for the final cast to succeed.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.indexbar.IndexBar;

/**
 * None of the ten child references is optional, so a layout lacking any of these ids cannot be
 * bound at all.
 */
public final class FragmentBirthPhoneAddressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etContactAddress;

  @NonNull
  public final EditText etPhoneSearch;

  @NonNull
  public final FrameLayout flPhoneAddressLayout;

  @NonNull
  public final FrameLayout flPhoneSearchLayout;

  /**
   * Custom IndexBar from the app's widget package, resolved by id like every other child.
   */
  @NonNull
  public final IndexBar indexPhoneAddress;

  @NonNull
  public final ImageView ivClosePhoneAddress;

  @NonNull
  public final RecyclerView rvPhoneAddress;

  @NonNull
  public final RecyclerView rvPhoneSearch;

  @NonNull
  public final TextView tvCenterPhoneAddress;

  @NonNull
  public final TextView tvPhoneSearchCancel;

  /**
   * Assigns fields without validation; bind passes only views it actually found.
   */
  public FragmentBirthPhoneAddressBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etContactAddress, @NonNull EditText etPhoneSearch,
      @NonNull FrameLayout flPhoneAddressLayout, @NonNull FrameLayout flPhoneSearchLayout,
      @NonNull IndexBar indexPhoneAddress, @NonNull ImageView ivClosePhoneAddress,
      @NonNull RecyclerView rvPhoneAddress, @NonNull RecyclerView rvPhoneSearch,
      @NonNull TextView tvCenterPhoneAddress, @NonNull TextView tvPhoneSearchCancel) {
    this.rootView = rootView;
    this.etContactAddress = etContactAddress;
    this.etPhoneSearch = etPhoneSearch;
    this.flPhoneAddressLayout = flPhoneAddressLayout;
    this.flPhoneSearchLayout = flPhoneSearchLayout;
    this.indexPhoneAddress = indexPhoneAddress;
    this.ivClosePhoneAddress = ivClosePhoneAddress;
    this.rvPhoneAddress = rvPhoneAddress;
    this.rvPhoneSearch = rvPhoneSearch;
    this.tvCenterPhoneAddress = tvCenterPhoneAddress;
    this.tvPhoneSearchCancel = tvPhoneSearchCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and carries no container layout params.
   */
  @NonNull
  public static FragmentBirthPhoneAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentBirthPhoneAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_birth_phone_address, parent, false);
    // Adding the root after a detached inflate keeps the return value as the layout root, which
    // bind needs, rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthPhoneAddressBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still holds the id that came back null.
    int id;
    // A break jumps past the return to the exception below; the order of the lookups decides which
    // missing id gets reported first.
    missingId: {
      id = R.id.et_contact_address;
      // Returns null when no descendant of the root has this id.
      EditText etContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (etContactAddress == null) {
        break missingId;
      }

      id = R.id.et_phone_search;
      EditText etPhoneSearch = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneSearch == null) {
        break missingId;
      }

      id = R.id.fl_phone_address_layout;
      FrameLayout flPhoneAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneAddressLayout == null) {
        break missingId;
      }

      id = R.id.fl_phone_search_layout;
      FrameLayout flPhoneSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneSearchLayout == null) {
        break missingId;
      }

      id = R.id.index_phone_address;
      IndexBar indexPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (indexPhoneAddress == null) {
        break missingId;
      }

      id = R.id.iv_close_phone_address;
      ImageView ivClosePhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePhoneAddress == null) {
        break missingId;
      }

      id = R.id.rv_phone_address;
      RecyclerView rvPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneAddress == null) {
        break missingId;
      }

      id = R.id.rv_phone_search;
      RecyclerView rvPhoneSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneSearch == null) {
        break missingId;
      }

      id = R.id.tv_center_phone_address;
      TextView tvCenterPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPhoneAddress == null) {
        break missingId;
      }

      id = R.id.tv_phone_search_cancel;
      TextView tvPhoneSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSearchCancel == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is another
      // type, even when all children were found.
      return new FragmentBirthPhoneAddressBinding((FrameLayout) rootView, etContactAddress,
          etPhoneSearch, flPhoneAddressLayout, flPhoneSearchLayout, indexPhoneAddress,
          ivClosePhoneAddress, rvPhoneAddress, rvPhoneSearch, tvCenterPhoneAddress,
          tvPhoneSearchCancel);
    }
    // Converts the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
