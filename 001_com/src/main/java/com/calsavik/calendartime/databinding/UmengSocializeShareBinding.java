/*
 * Gives typed, final references to the root and eleven child views of the umeng_socialize_share
 * layout so callers skip repeated ID lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which finds each child by ID under that root and passes them all to the
 * constructor. bind can also be called directly on a view tree that is already inflated. An
 * instance built by bind has no null fields, because bind throws before constructing if any child
 * is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * 文件介绍：自动生成的viewbinding文件
 */
public final class UmengSocializeShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView: bind passes the one root view for both, so a change made through
   * either reference affects the same layout.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout imageEdgeLayout;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout bottomAreaLayout;

  @NonNull
  public final EditText shareEditText;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView wordCountView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView webTitleView;

  /**
   * Only stores the references; no lookups or checks happen here, so a caller other than bind must
   * pass views that really come from this layout.
   */
  public UmengSocializeShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootAlias, @NonNull RelativeLayout backLayout,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout imageEdgeLayout,
      @NonNull TextView shareButton, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout bottomAreaLayout, @NonNull EditText shareEditText,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView wordCountView,
      @NonNull TextView titleView, @NonNull TextView webTitleView) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.backLayout = backLayout;
    this.deleteIcon = deleteIcon;
    this.imageEdgeLayout = imageEdgeLayout;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.bottomAreaLayout = bottomAreaLayout;
    this.shareEditText = shareEditText;
    this.titleBarLayout = titleBarLayout;
    this.wordCountView = wordCountView;
    this.titleView = titleView;
    this.webTitleView = webTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached to anything.
   */
  @NonNull
  public static UmengSocializeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengSocializeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root without adding it; the
    // addView below does the attaching. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.umeng_socialize_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengSocializeShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Success returns from inside the block; every break lands after it with id holding the ID of
    // the first child not found, e.g. R.id.umeng_del when the back layout exists but the delete
    // icon does not.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child is searched for.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // id is set before each lookup here, so it already names the failing child when break runs.
      id = R.id.umeng_back;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.umeng_del;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.umeng_image_edge;
      RelativeLayout imageEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageEdgeLayout == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.umeng_share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_bottom_area;
      RelativeLayout bottomAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAreaLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_edittext;
      EditText shareEditText = ViewBindings.findChildViewById(rootView, id);
      if (shareEditText == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_titlebar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_word_num;
      TextView wordCountView = ViewBindings.findChildViewById(rootView, id);
      if (wordCountView == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.umeng_web_title;
      TextView webTitleView = ViewBindings.findChildViewById(rootView, id);
      if (webTitleView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new UmengSocializeShareBinding((RelativeLayout) rootView, rootAlias, backLayout,
          deleteIcon, imageEdgeLayout, shareButton, shareIcon, bottomAreaLayout, shareEditText,
          titleBarLayout, wordCountView, titleView, webTitleView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry,
    // such as one ending in id/umeng_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
