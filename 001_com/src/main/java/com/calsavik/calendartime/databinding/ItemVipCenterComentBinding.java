/*
 * Binds a comment row whose LinearLayout root holds two texts, content and nick, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up content first
 * and nick second, and throws when either is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemVipCenterComentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nick;

  /**
   * Performs no lookup or null check; bind is the path that ensures both texts exist.
   */
  public ItemVipCenterComentBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.content = content;
    this.nick = nick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCenterComentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterComentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params; a true attachToParent with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_center_coment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterComentBinding bind(@NonNull View rootView) {
    int id;
    // If content is missing, id still holds R.id.content and nick is never searched, so the
    // message always names the first absent view in this order.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new ItemVipCenterComentBinding((LinearLayout) rootView, content, nick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
