/*
 * Wraps the fragment_pwdoracount_check layout as a binding of a RelativeLayout root and eleven
 * required children, among them a PatternLockerView from the ihsg patternlocker library and a
 * CircleRectImageView. Callers create it through inflate, which inflates the layout and forwards
 * its root to bind, or call bind directly on a view inflated elsewhere. bind checks the children
 * in declaration order and builds the binding only after the last one is found. The first absent
 * id aborts with a NullPointerException naming that id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class FragmentPwdoracountCheckBinding implements ViewBinding {
  /**
   * The view passed to bind; the layout's top element must be a RelativeLayout because bind casts
   * it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acountUnlockLayout;

  /**
   * Looked up under R.id.checkPattern, not an id matching this field's name, so a missing view is
   * reported as checkPattern in the exception message.
   */
  @NonNull
  public final LinearLayout checkPatternLayout;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final ImageView curUnlockTypeImg;

  @NonNull
  public final TextView errText;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final CircleRectImageView myIcon;

  @NonNull
  public final TextView myNick;

  /**
   * Pattern-drawing view from the imported patternlocker library; bind requires an element with id
   * patternView whose class is PatternLockerView.
   */
  @NonNull
  public final PatternLockerView patternView;

  /**
   * A second RelativeLayout besides the root, found by its own id pwdCheckLayout rather than being
   * the root itself.
   */
  @NonNull
  public final RelativeLayout pwdCheckLayout;

  @NonNull
  public final TextView toUnlock;

  /**
   * Assigns each argument to its field unchanged and accepts any values, so only bind enforces
   * that the views come from this layout.
   */
  public FragmentPwdoracountCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acountUnlockLayout, @NonNull LinearLayout checkPatternLayout,
      @NonNull FrameLayout closeLayout, @NonNull ImageView curUnlockTypeImg,
      @NonNull TextView errText, @NonNull TextView forgetPwd, @NonNull CircleRectImageView myIcon,
      @NonNull TextView myNick, @NonNull PatternLockerView patternView,
      @NonNull RelativeLayout pwdCheckLayout, @NonNull TextView toUnlock) {
    this.rootView = rootView;
    this.acountUnlockLayout = acountUnlockLayout;
    this.checkPatternLayout = checkPatternLayout;
    this.closeLayout = closeLayout;
    this.curUnlockTypeImg = curUnlockTypeImg;
    this.errText = errText;
    this.forgetPwd = forgetPwd;
    this.myIcon = myIcon;
    this.myNick = myNick;
    this.patternView = patternView;
    this.pwdCheckLayout = pwdCheckLayout;
    this.toUnlock = toUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdoracountCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching; the caller must add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdoracountCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attachToRoot stays false
    // so that attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_pwdoracount_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdoracountCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.acountUnlockLayout;
      LinearLayout acountUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (acountUnlockLayout == null) {
        break missingId;
      }

      // Field name and id name differ here; keep both in mind when renaming either one.
      id = R.id.checkPattern;
      LinearLayout checkPatternLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkPatternLayout == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.curUnlockTypeImg;
      ImageView curUnlockTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (curUnlockTypeImg == null) {
        break missingId;
      }

      id = R.id.errText;
      TextView errText = ViewBindings.findChildViewById(rootView, id);
      if (errText == null) {
        break missingId;
      }

      id = R.id.forgetPwd;
      TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.myIcon;
      CircleRectImageView myIcon = ViewBindings.findChildViewById(rootView, id);
      if (myIcon == null) {
        break missingId;
      }

      id = R.id.myNick;
      TextView myNick = ViewBindings.findChildViewById(rootView, id);
      if (myNick == null) {
        break missingId;
      }

      id = R.id.patternView;
      PatternLockerView patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.pwdCheckLayout;
      RelativeLayout pwdCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdCheckLayout == null) {
        break missingId;
      }

      id = R.id.toUnlock;
      TextView toUnlock = ViewBindings.findChildViewById(rootView, id);
      if (toUnlock == null) {
        break missingId;
      }

      // Casting here, after the lookups, means a root of the wrong type is only detected once
      // every child has been found.
      return new FragmentPwdoracountCheckBinding((RelativeLayout) rootView, acountUnlockLayout,
          checkPatternLayout, closeLayout, curUnlockTypeImg, errText, forgetPwd, myIcon, myNick,
          patternView, pwdCheckLayout, toUnlock);
    }
    // Because each step sets id before its lookup, the labelled break leaves id equal to the
    // missing view's id; getResourceName turns it into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
