/*
 * Holds typed references to the views of one music list row under a LinearLayout root: a circular
 * cover image, download button, download progress text, name text, a RoundProgressBar, a select
 * button and the vipTag image. The inflate overloads inflate adapter_pomodoro_music_item,
 * optionally attach it to a parent, and hand the root to bind. bind looks up the seven child ids
 * in a fixed order and either returns a binding holding all of them or throws on the first id it
 * cannot find, so a returned binding has no null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.pomodoro.RoundProgressBar;

public final class AdapterPomodoroMusicItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView coverImageView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final RoundProgressBar progressView;

  @NonNull
  public final ImageView selectButton;

  @NonNull
  public final ImageView vipTag;

  public AdapterPomodoroMusicItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView coverImageView, @NonNull ImageView downloadButton,
      @NonNull TextView downloadProgress, @NonNull TextView musicName,
      @NonNull RoundProgressBar progressView, @NonNull ImageView selectButton,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.downloadButton = downloadButton;
    this.downloadProgress = downloadProgress;
    this.musicName = musicName;
    this.progressView = progressView;
    this.selectButton = selectButton;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPomodoroMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPomodoroMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the row root rather than the parent; the parent
    // still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_pomodoro_music_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPomodoroMusicItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cover_imageView;
      // A null result leaves the labeled block at once, so the ids after the first missing one are
      // never looked up.
      CircleImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_progress;
      TextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RoundProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.select_button;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // row root is not a LinearLayout.
      return new AdapterPomodoroMusicItemBinding((LinearLayout) rootView, coverImageView,
          downloadButton, downloadProgress, musicName, progressView, selectButton, vipTag);
    }
    // The id still holding the failed lookup is turned into its resource name, for example a
    // missing download_progress yields a name of the form package:id/download_progress, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
