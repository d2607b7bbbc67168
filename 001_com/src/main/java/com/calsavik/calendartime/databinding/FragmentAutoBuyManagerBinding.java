/*
 * Gathers the views of the fragment_auto_buy_manager layout into one object with a typed final
 * field per view. inflate builds the tree without attaching it through the inflater and then
 * delegates to bind. bind looks up the eleven named children in the same order as the fields are
 * declared and wraps the titleLayout child in an ItemCommonTransTitleBinding. A missing child
 * stops the lookups at once and raises a NullPointerException that names its id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class FragmentAutoBuyManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout autoBuyLayout;

  @NonNull
  public final TextView autoBuyStatus;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchButton switchRight;

  /**
   * This stores the child's binding rather than its View, so callers reach the title bar's inner
   * views through this object's fields.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final TextView userVipStr;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RelativeLayout vipInfoLayout;

  /**
   * The constructor only stores references and checks nothing, so any caller other than bind must
   * pass the right non-null views itself.
   */
  public FragmentAutoBuyManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout autoBuyLayout, @NonNull TextView autoBuyStatus,
      @NonNull RoundLinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull SwitchButton switchRight, @NonNull ItemCommonTransTitleBinding titleLayout,
      @NonNull RoundImageView userHead, @NonNull TextView userNick, @NonNull TextView userVipStr,
      @NonNull ImageView vipIcon, @NonNull RelativeLayout vipInfoLayout) {
    this.rootView = rootView;
    this.autoBuyLayout = autoBuyLayout;
    this.autoBuyStatus = autoBuyStatus;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.switchRight = switchRight;
    this.titleLayout = titleLayout;
    this.userHead = userHead;
    this.userNick = userNick;
    this.userVipStr = userVipStr;
    this.vipIcon = vipIcon;
    this.vipInfoLayout = vipInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the outermost view, already cast to LinearLayout in bind, so callers need no
    // cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentAutoBuyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoBuyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view; parent only shapes the root's
    // layout parameters. Attaching is done explicitly when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_auto_buy_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoBuyManagerBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    // The id variable always holds the id being searched. For example, if R.id.scrollView is
    // absent, the break fires with id equal to that value: autoBuyLayout, autoBuyStatus and
    // contentLayout were found, while switch_right and every later id is never looked up.
    missingId: {
      id = R.id.autoBuyLayout;
      // findChildViewById searches beneath rootView and returns a generic type. Assigning it to
      // RoundLinearLayout means a view with this id but of another class fails with
      // ClassCastException rather than taking the null path.
      RoundLinearLayout autoBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyLayout == null) {
        break missingId;
      }

      id = R.id.autoBuyStatus;
      TextView autoBuyStatus = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyStatus == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_right;
      SwitchButton switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is created from the verified child before the profile views are looked
      // up, so any failure inside it surfaces before those lookups.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.userHead;
      RoundImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userNick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.userVipStr;
      TextView userVipStr = ViewBindings.findChildViewById(rootView, id);
      if (userVipStr == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipInfoLayout;
      RelativeLayout vipInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded. A root of
      // another class therefore fails with ClassCastException instead of the missing-view error.
      return new FragmentAutoBuyManagerBinding((LinearLayout) rootView, autoBuyLayout, autoBuyStatus,
          contentLayout, scrollView, switchRight, binding_titleLayout, userHead, userNick,
          userVipStr, vipIcon, vipInfoLayout);
    }
    // This resolves the id that caused the break into its resource name, so the exception text
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
