/*
 * Binds the fragment_bind_phone layout into typed final fields so callers avoid repeated
 * findViewById calls. inflate creates the tree and passes it to bind. bind checks eleven child ids
 * in order, reuses the root itself as rootContainer, and builds the object only if each lookup
 * succeeds. The first id that resolves to nothing ends the search and is reported in a
 * NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.verifyEdittext.VerifyEditText;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ImageView clearPhone;

  @NonNull
  public final LinearLayout inputPhoneType;

  @NonNull
  public final LinearLayout inputSmsType;

  @NonNull
  public final ImageView mBack;

  /**
   * rootContainer and rootView are the same object: bind passes the one cast root for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView sendHint;

  /**
   * The lookup assigns straight to VerifyEditText, so the view under R.id.smsCode must be that
   * class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final VerifyEditText smsCode;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvSmsCode;

  /**
   * The arguments are stored as given; validation happens only in bind, so direct callers must
   * supply matching non-null views.
   */
  public FragmentBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull ImageView clearPhone, @NonNull LinearLayout inputPhoneType,
      @NonNull LinearLayout inputSmsType, @NonNull ImageView mBack,
      @NonNull LinearLayout rootContainer, @NonNull ImageView phoneIcon, @NonNull TextView sendHint,
      @NonNull VerifyEditText smsCode, @NonNull TextView topTip, @NonNull EditText tvPhone,
      @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.clearPhone = clearPhone;
    this.inputPhoneType = inputPhoneType;
    this.inputSmsType = inputSmsType;
    this.mBack = mBack;
    this.rootContainer = rootContainer;
    this.phoneIcon = phoneIcon;
    this.sendHint = sendHint;
    this.smsCode = smsCode;
    this.topTip = topTip;
    this.tvPhone = tvPhone;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, leaving the caller to place the returned
    // root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done below only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    // A break carries the last assigned id out of the block. For example, if R.id.sendHint is
    // missing, the views already found (btn_bind through phone_icon) are dropped and the error
    // names sendHint; tv_phone and later ids are never searched.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.clearPhone;
      ImageView clearPhone = ViewBindings.findChildViewById(rootView, id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.inputPhoneType;
      LinearLayout inputPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneType == null) {
        break missingId;
      }

      id = R.id.inputSmsType;
      LinearLayout inputSmsType = ViewBindings.findChildViewById(rootView, id);
      if (inputSmsType == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if a later id such as tv_phone is also missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.sendHint;
      TextView sendHint = ViewBindings.findChildViewById(rootView, id);
      if (sendHint == null) {
        break missingId;
      }

      id = R.id.smsCode;
      VerifyEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.topTip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // The already-cast rootContainer fills both the rootView and rootContainer parameters, so
      // the root is cast only once.
      return new FragmentBindPhoneBinding(rootContainer, btnBind, clearPhone,
          inputPhoneType, inputSmsType, mBack, rootContainer, phoneIcon, sendHint, smsCode,
          topTip, tvPhone, tvSmsCode);
    }
    // The id left by the break is turned into its full resource name, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
