/*
 * Holds direct references to the root and the thirteen id-bearing child views of one guide page,
 * so callers reach them without repeated lookups. The two inflate methods build the view tree from
 * the layout and pass it to bind, and bind can also be called on a tree that already exists. bind
 * resolves every required id in a fixed order and only then calls the private constructor. A
 * binding therefore only exists with every field set, and a missing id stops construction with an
 * exception that names it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/** Binding for R.layout.item_guide_page_1, page 1 of the onboarding guide (GuideViewPagerAdapter). */
public final class ItemGuidePage1Binding implements ViewBinding {
  /**
   * Root of the page tree and the value getRoot returns; bind casts it to LinearLayout, so a tree
   * whose root is another view class fails with ClassCastException after all child lookups have
   * passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final LinearLayout step1Line1;

  @NonNull
  public final LinearLayout step1Line2;

  /**
   * maleCheck and femaleCheck are typed ImageView; the generic lookup result is cast to the
   * declared type on assignment, so a view of another class under that id throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final ImageView maleCheck;

  @NonNull
  public final ImageView femaleCheck;

  @NonNull
  public final FrameLayout flMaleContent;

  @NonNull
  public final FrameLayout flFelmaleContent;

  /**
   * The six stage views are checked by bind in the same order they are declared here.
   */
  @NonNull
  public final TextView stageHighSchool;

  @NonNull
  public final TextView stageUniversity;

  @NonNull
  public final TextView stageGraduate;

  @NonNull
  public final TextView stageNewWorker;

  @NonNull
  public final TextView stageSeniorWorker;

  @NonNull
  public final TextView stageOthers;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ItemGuidePage1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvStep1, @NonNull LinearLayout step1Line1, @NonNull LinearLayout step1Line2, @NonNull ImageView maleCheck, @NonNull ImageView femaleCheck, @NonNull FrameLayout flMaleContent, @NonNull FrameLayout flFelmaleContent, @NonNull TextView stageHighSchool, @NonNull TextView stageUniversity, @NonNull TextView stageGraduate, @NonNull TextView stageNewWorker, @NonNull TextView stageSeniorWorker, @NonNull TextView stageOthers) {
    this.rootView = rootView;
    this.tvStep1 = tvStep1;
    this.step1Line1 = step1Line1;
    this.step1Line2 = step1Line2;
    this.maleCheck = maleCheck;
    this.femaleCheck = femaleCheck;
    this.flMaleContent = flMaleContent;
    this.flFelmaleContent = flFelmaleContent;
    this.stageHighSchool = stageHighSchool;
    this.stageUniversity = stageUniversity;
    this.stageGraduate = stageGraduate;
    this.stageNewWorker = stageNewWorker;
    this.stageSeniorWorker = stageSeniorWorker;
    this.stageOthers = stageOthers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Without a parent the inflater creates no LayoutParams
   * for the root, so the root's layout_ attributes take effect only once a container that adds it
   * supplies params.
   */
  @NonNull
  public static ItemGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies LayoutParams; with true, inflate
    // would return the parent, and bind would search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.item_guide_page_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePage1Binding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception. Lookups stop at the first missing id, so only that one is reported, even
    // when several are missing.
    missingId: {
      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.step1_line1;
      LinearLayout step1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (step1Line1 == null) {
        break missingId;
      }

      id = R.id.step1_line2;
      LinearLayout step1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (step1Line2 == null) {
        break missingId;
      }

      id = R.id.male_check;
      ImageView maleCheck = ViewBindings.findChildViewById(rootView, id);
      if (maleCheck == null) {
        break missingId;
      }

      id = R.id.female_check;
      ImageView femaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheck == null) {
        break missingId;
      }

      id = R.id.fl_male_content;
      FrameLayout flMaleContent = ViewBindings.findChildViewById(rootView, id);
      if (flMaleContent == null) {
        break missingId;
      }

      id = R.id.fl_felmale_content;
      FrameLayout flFelmaleContent = ViewBindings.findChildViewById(rootView, id);
      if (flFelmaleContent == null) {
        break missingId;
      }

      id = R.id.stage_high_school;
      TextView stageHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (stageHighSchool == null) {
        break missingId;
      }

      id = R.id.stage_university;
      TextView stageUniversity = ViewBindings.findChildViewById(rootView, id);
      if (stageUniversity == null) {
        break missingId;
      }

      id = R.id.stage_graduate;
      TextView stageGraduate = ViewBindings.findChildViewById(rootView, id);
      if (stageGraduate == null) {
        break missingId;
      }

      id = R.id.stage_new_worker;
      TextView stageNewWorker = ViewBindings.findChildViewById(rootView, id);
      if (stageNewWorker == null) {
        break missingId;
      }

      id = R.id.stage_senior_worker;
      TextView stageSeniorWorker = ViewBindings.findChildViewById(rootView, id);
      if (stageSeniorWorker == null) {
        break missingId;
      }

      id = R.id.stage_others;
      TextView stageOthers = ViewBindings.findChildViewById(rootView, id);
      if (stageOthers == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned non-null.
      return new ItemGuidePage1Binding((LinearLayout) rootView, tvStep1, step1Line1, step1Line2, maleCheck, femaleCheck, flMaleContent, flFelmaleContent, stageHighSchool, stageUniversity, stageGraduate, stageNewWorker, stageSeniorWorker, stageOthers);
    }
    // getResourceName gives the id as package:type/entry, so a missing first view yields a name
    // ending in id/tv_step1.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException carrying that resource
    // name, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
