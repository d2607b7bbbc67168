/*
 * Ties the diary-editing screen's layout to typed references, giving code one object through which
 * it reaches that screen's 27 named views plus the root. Either `inflate` overload builds the view
 * tree from `fragment_create_diary` and passes its root to `bind`. `bind` looks up every required
 * view by id, in a fixed order, and checks its type. It then returns a binding whose final fields
 * point into that tree, or throws on the first id it cannot find. Nothing is shared between
 * instances, and the fields never change after construction.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperTextEditor;
import com.calsavik.calendartime.ui.diary.component.view.RichToolContainer;
import com.calsavik.calendartime.ui.diary.widget.NumTipSeekBar;

/**
 * Each instance belongs to one inflated tree. A new binding is needed for every new inflation,
 * because the fields keep pointing at the views of the tree they were bound from.
 */
public final class FragmentCreateDiaryBinding implements ViewBinding {

  /**
   * Unlike the other fields, this is the layout's top view itself, not a descendant. `bind` gets
   * it by casting `rootView`, so the layout's root element must be a `LinearLayout`.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final AppCompatCheckBox defaultFontCheckBox;

  @NonNull
  public final AppCompatCheckBox kuaileCheckBox;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final AppBarLayout diaryAppBarLayout;

  @NonNull
  public final ImageView diaryCover;

  /**
   * Field names do not follow the layout ids. This one comes from `iv_year_change`, `backButton`
   * from `mBack` and `toolLayout` from `rl_tool`, so trace a field to the layout by the id used in
   * `bind`.
   */
  @NonNull
  public final ImageView yearChangeImage;

  @NonNull
  public final LinearLayout dateTimeLayout;

  @NonNull
  public final LinearLayout fontsLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout fontContentLayout;

  /**
   * A custom seek bar found under id `mFontSeek`. If the layout declares a different class for
   * that id, `bind` fails with a cast error rather than a missing-view error.
   */
  @NonNull
  public final NumTipSeekBar fontSeekBar;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final RecyclerView richBackgroundList;

  @NonNull
  public final HyperTextEditor richContentEditor;

  @NonNull
  public final FrameLayout richFrameLayout;

  @NonNull
  public final EditText richTitleEditText;

  @NonNull
  public final RichToolContainer richToolContainer;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final Toolbar noteToolbar;

  @NonNull
  public final FrameLayout toolLayout;

  @NonNull
  public final FrameLayout topToolbar;

  @NonNull
  public final TextView defaultFontText;

  @NonNull
  public final TextView kuaileText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView yearTimeText;

  public FragmentCreateDiaryBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView buttonMore, @NonNull AppCompatCheckBox defaultFontCheckBox,
      @NonNull AppCompatCheckBox kuaileCheckBox,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull NestedScrollView containerScrollView, @NonNull AppBarLayout diaryAppBarLayout,
      @NonNull ImageView diaryCover, @NonNull ImageView yearChangeImage,
      @NonNull LinearLayout dateTimeLayout, @NonNull LinearLayout fontsLayout,
      @NonNull ImageView backButton, @NonNull LinearLayout fontContentLayout,
      @NonNull NumTipSeekBar fontSeekBar, @NonNull ImageView imageBackground,
      @NonNull RecyclerView richBackgroundList, @NonNull HyperTextEditor richContentEditor,
      @NonNull FrameLayout richFrameLayout, @NonNull EditText richTitleEditText,
      @NonNull RichToolContainer richToolContainer, @NonNull LinearLayout noteContainer,
      @NonNull Toolbar noteToolbar, @NonNull FrameLayout toolLayout,
      @NonNull FrameLayout topToolbar, @NonNull TextView defaultFontText,
      @NonNull TextView kuaileText, @NonNull TextView saveText, @NonNull TextView yearTimeText) {
    this.rootLayout = rootLayout;
    this.buttonMore = buttonMore;
    this.defaultFontCheckBox = defaultFontCheckBox;
    this.kuaileCheckBox = kuaileCheckBox;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.containerScrollView = containerScrollView;
    this.diaryAppBarLayout = diaryAppBarLayout;
    this.diaryCover = diaryCover;
    this.yearChangeImage = yearChangeImage;
    this.dateTimeLayout = dateTimeLayout;
    this.fontsLayout = fontsLayout;
    this.backButton = backButton;
    this.fontContentLayout = fontContentLayout;
    this.fontSeekBar = fontSeekBar;
    this.imageBackground = imageBackground;
    this.richBackgroundList = richBackgroundList;
    this.richContentEditor = richContentEditor;
    this.richFrameLayout = richFrameLayout;
    this.richTitleEditText = richTitleEditText;
    this.richToolContainer = richToolContainer;
    this.noteContainer = noteContainer;
    this.noteToolbar = noteToolbar;
    this.toolLayout = toolLayout;
    this.topToolbar = topToolbar;
    this.defaultFontText = defaultFontText;
    this.kuaileText = kuaileText;
    this.saveText = saveText;
    this.yearTimeText = yearTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same `LinearLayout` held since construction. This is the view to attach to a
    // container or hand back as the screen's content.
    return rootLayout;
  }

  @NonNull
  public static FragmentCreateDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes in the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when `attachToParent` is true. Inflating with
    // attach true would return the parent instead of the layout's root, and `bind` would then cast
    // and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_create_diary, parent, false);
    // If `attachToParent` is true, `parent` must be non-null, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDiaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets `id` before searching, so after a break `id` names the first absent view in
    // this order. For example, if both `button_more` and `tv_save` are absent, only `button_more`
    // is reported.
    missingId: {
      id = R.id.button_more;
      // `findChildViewById` searches the descendants of `rootView`. Its generic result is cast to
      // the local's declared type on assignment, so a view with the right id but the wrong class
      // throws `ClassCastException` here.
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.cb_default_font;
      AppCompatCheckBox defaultFontCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (defaultFontCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_kuaile;
      AppCompatCheckBox kuaileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (kuaileCheckBox == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.container_scrollview;
      NestedScrollView containerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollview == null) {
        break missingId;
      }

      id = R.id.diaryAppBarLayout;
      AppBarLayout diaryAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaryAppBarLayout == null) {
        break missingId;
      }

      id = R.id.diaryCover;
      ImageView diaryCover = ViewBindings.findChildViewById(rootView, id);
      if (diaryCover == null) {
        break missingId;
      }

      id = R.id.iv_year_change;
      ImageView ivYearChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYearChange == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.ll_fonts;
      LinearLayout llFonts = ViewBindings.findChildViewById(rootView, id);
      if (llFonts == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mFontContent;
      LinearLayout mFontContent = ViewBindings.findChildViewById(rootView, id);
      if (mFontContent == null) {
        break missingId;
      }

      id = R.id.mFontSeek;
      NumTipSeekBar mFontSeek = ViewBindings.findChildViewById(rootView, id);
      if (mFontSeek == null) {
        break missingId;
      }

      id = R.id.mImgBg;
      ImageView mImgBg = ViewBindings.findChildViewById(rootView, id);
      if (mImgBg == null) {
        break missingId;
      }

      id = R.id.mRichBg;
      RecyclerView mRichBg = ViewBindings.findChildViewById(rootView, id);
      if (mRichBg == null) {
        break missingId;
      }

      id = R.id.mRichContent;
      HyperTextEditor mRichContent = ViewBindings.findChildViewById(rootView, id);
      if (mRichContent == null) {
        break missingId;
      }

      id = R.id.mRichFl;
      FrameLayout mRichFl = ViewBindings.findChildViewById(rootView, id);
      if (mRichFl == null) {
        break missingId;
      }

      id = R.id.mRichTitle;
      EditText mRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (mRichTitle == null) {
        break missingId;
      }

      id = R.id.mRichToolContainer;
      RichToolContainer mRichToolContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRichToolContainer == null) {
        break missingId;
      }

      id = R.id.note_container;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_toolbar;
      Toolbar noteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteToolbar == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      FrameLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      FrameLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_default_font;
      TextView tvDefaultFont = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultFont == null) {
        break missingId;
      }

      id = R.id.tv_kuaile;
      TextView tvKuaile = ViewBindings.findChildViewById(rootView, id);
      if (tvKuaile == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The arguments follow the constructor's
      // parameter order, so swapping two of the same type, such as the two checkboxes, would still
      // compile but fill the wrong fields.
      return new FragmentCreateDiaryBinding((LinearLayout) rootView, buttonMore, defaultFontCheckBox,
          kuaileCheckBox, collapsingToolbarLayout, containerScrollview, diaryAppBarLayout,
          diaryCover, ivYearChange, llDateTime, llFonts, mBack, mFontContent, mFontSeek, mImgBg,
          mRichBg, mRichContent, mRichFl, mRichTitle, mRichToolContainer, noteContainer, noteToolbar,
          rlTool, topToolbar, tvDefaultFont, tvKuaile, tvSave, tvYearTime);
    }
    // `getResourceName` returns the full "package:type/entry" form, so the message reads, for
    // example, "Missing required view with ID: com.calsavik.calendartime:id/tv_save".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the method's `@NonNull` result true for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
