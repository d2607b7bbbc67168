/*
 * Holds typed references to the nine required children of the fragment_mail_box_add layout, whose
 * root is a LinearLayout, including a VerifyEditText from the app's widget package. Inflate builds
 * the tree from that layout and passes it to bind. Bind checks the children one at a time and
 * constructs the binding only after every lookup succeeds. A missing child ends binding with a
 * NullPointerException naming its resource id, so no partly filled binding is returned.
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

public final class FragmentMailBoxAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final ImageView clearEmail;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final LinearLayout inputPhoneType;

  @NonNull
  public final LinearLayout inputSmsType;

  @NonNull
  public final ImageView mExportBack;

  @NonNull
  public final VerifyEditText smsCode;

  @NonNull
  public final TextView topEmail;

  @NonNull
  public final TextView tvSmsCode;

  /**
   * Assigns the views without checks; bind is the path that guarantees each one was found.
   */
  public FragmentMailBoxAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnExport,
      @NonNull ImageView clearEmail, @NonNull EditText edEmail,
      @NonNull LinearLayout inputPhoneType, @NonNull LinearLayout inputSmsType,
      @NonNull ImageView mExportBack, @NonNull VerifyEditText smsCode, @NonNull TextView topEmail,
      @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.clearEmail = clearEmail;
    this.edEmail = edEmail;
    this.inputPhoneType = inputPhoneType;
    this.inputSmsType = inputSmsType;
    this.mExportBack = mExportBack;
    this.smsCode = smsCode;
    this.topEmail = topEmail;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailBoxAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailBoxAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because inflate is always told not to
    // attach. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_mail_box_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBoxAddBinding bind(@NonNull View rootView) {
    // Id tracks the view currently being looked up. For example, if ed_email is missing,
    // btn_export and clearEmail are found first, the break exits with id set to ed_email, and the
    // message names ed_email.
    int id;
    missingId: {
      id = R.id.btn_export;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.clearEmail;
      ImageView clearEmail = ViewBindings.findChildViewById(rootView, id);
      if (clearEmail == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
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

      id = R.id.mExportBack;
      ImageView mExportBack = ViewBindings.findChildViewById(rootView, id);
      if (mExportBack == null) {
        break missingId;
      }

      id = R.id.smsCode;
      // The found view is assigned to VerifyEditText at this point, so a view of another class
      // under id smsCode fails here with ClassCastException rather than returning null.
      VerifyEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.topEmail;
      TextView topEmail = ViewBindings.findChildViewById(rootView, id);
      if (topEmail == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all nine children have been found.
      return new FragmentMailBoxAddBinding((LinearLayout) rootView, btnExport, clearEmail, edEmail,
          inputPhoneType, inputSmsType, mExportBack, smsCode, topEmail, tvSmsCode);
    }
    // The resource name of the first missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
