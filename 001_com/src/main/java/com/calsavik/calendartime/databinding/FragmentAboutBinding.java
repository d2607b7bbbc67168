/*
 * Gives typed, final references to the views of the fragment_about layout, including a nested
 * binding for the title bar found under mTitleLayout. The inflate overloads create the view tree
 * and pass it to bind. bind resolves each required child by id in a fixed order, binds the title
 * view through ItemCommonTitleBinding, and hands everything to the constructor. The root view is
 * exposed twice, as rootView and as rootLayout. A missing child stops binding at the first absent
 * id and throws, so an instance is returned only when every lookup succeeded.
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

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. bind casts the given view to this type, so the layout's
   * root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final CircleRectImageView appIcon;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow10;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow5;

  @NonNull
  public final ImageView arrow6;

  @NonNull
  public final ImageView arrow7;

  @NonNull
  public final ImageView arrow8;

  @NonNull
  public final ImageView arrow9;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final LinearLayout contactUsOverseas;

  @NonNull
  public final TextView debugData;

  @NonNull
  public final LinearLayout legalAgreement;

  @NonNull
  public final LinearLayout mNew;

  @NonNull
  public final LinearLayout mPrivacy;

  @NonNull
  public final LinearLayout mProtocol;

  @NonNull
  public final LinearLayout mQQContract;

  @NonNull
  public final LinearLayout mRedBook;

  @NonNull
  public final LinearLayout mShareFriend;

  /**
   * Not a view but a second binding over the title view found under mTitleLayout. It gives access
   * to that view's own children.
   */
  @NonNull
  public final ItemCommonTitleBinding titleBinding;

  @NonNull
  public final TextView mVersion;

  @NonNull
  public final LinearLayout mWXContract;

  @NonNull
  public final LinearLayout mWxgzh;

  @NonNull
  public final LinearLayout personInfo;

  /**
   * Same object as rootView. bind fills this field by casting the root rather than searching for a
   * child, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout thirdShareInfo;

  /**
   * Assigns each argument to its field without checks. The parameter order must match the argument
   * order in bind's return. Most parameters are LinearLayout or ImageView, so a swap would compile
   * but wire the wrong view.
   */
  public FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUs,
      @NonNull CircleRectImageView appIcon, @NonNull ImageView arrow1, @NonNull ImageView arrow10,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull ImageView arrow5, @NonNull ImageView arrow6, @NonNull ImageView arrow7,
      @NonNull ImageView arrow8, @NonNull ImageView arrow9, @NonNull LinearLayout contactUs,
      @NonNull LinearLayout contactUsOverseas, @NonNull TextView debugData,
      @NonNull LinearLayout legalAgreement, @NonNull LinearLayout mNew,
      @NonNull LinearLayout mPrivacy, @NonNull LinearLayout mProtocol,
      @NonNull LinearLayout mQQContract, @NonNull LinearLayout mRedBook,
      @NonNull LinearLayout mShareFriend, @NonNull ItemCommonTitleBinding titleBinding,
      @NonNull TextView mVersion, @NonNull LinearLayout mWXContract, @NonNull LinearLayout mWxgzh,
      @NonNull LinearLayout personInfo, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout thirdShareInfo) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appIcon = appIcon;
    this.arrow1 = arrow1;
    this.arrow10 = arrow10;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.arrow6 = arrow6;
    this.arrow7 = arrow7;
    this.arrow8 = arrow8;
    this.arrow9 = arrow9;
    this.contactUs = contactUs;
    this.contactUsOverseas = contactUsOverseas;
    this.debugData = debugData;
    this.legalAgreement = legalAgreement;
    this.mNew = mNew;
    this.mPrivacy = mPrivacy;
    this.mProtocol = mProtocol;
    this.mQQContract = mQQContract;
    this.mRedBook = mRedBook;
    this.mShareFriend = mShareFriend;
    this.titleBinding = titleBinding;
    this.mVersion = mVersion;
    this.mWXContract = mWXContract;
    this.mWxgzh = mWxgzh;
    this.personInfo = personInfo;
    this.rootLayout = rootLayout;
    this.thirdShareInfo = thirdShareInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned root is the layout's own LinearLayout, which
   * lets bind cast it. parent, when given, only supplies layout parameters. A true attachToParent
   * with a null parent throws at addView.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Keeps id equal to the id being searched, so the first absent view is the one reported. Several
   * ids are snake_case (about_us, contact_us, legal_agreement) while their fields are camelCase.
   * Renaming an id in the layout therefore means changing the matching R.id reference here, not
   * the field name.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.appIcon;
      CircleRectImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow10;
      ImageView arrow10 = ViewBindings.findChildViewById(rootView, id);
      if (arrow10 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow5;
      ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
      if (arrow5 == null) {
        break missingId;
      }

      id = R.id.arrow6;
      ImageView arrow6 = ViewBindings.findChildViewById(rootView, id);
      if (arrow6 == null) {
        break missingId;
      }

      id = R.id.arrow7;
      ImageView arrow7 = ViewBindings.findChildViewById(rootView, id);
      if (arrow7 == null) {
        break missingId;
      }

      id = R.id.arrow8;
      ImageView arrow8 = ViewBindings.findChildViewById(rootView, id);
      if (arrow8 == null) {
        break missingId;
      }

      id = R.id.arrow9;
      ImageView arrow9 = ViewBindings.findChildViewById(rootView, id);
      if (arrow9 == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.contact_us_overseas;
      LinearLayout contactUsOverseas = ViewBindings.findChildViewById(rootView, id);
      if (contactUsOverseas == null) {
        break missingId;
      }

      id = R.id.debugData;
      TextView debugData = ViewBindings.findChildViewById(rootView, id);
      if (debugData == null) {
        break missingId;
      }

      id = R.id.legal_agreement;
      LinearLayout legalAgreement = ViewBindings.findChildViewById(rootView, id);
      if (legalAgreement == null) {
        break missingId;
      }

      id = R.id.mNew;
      LinearLayout mNew = ViewBindings.findChildViewById(rootView, id);
      if (mNew == null) {
        break missingId;
      }

      id = R.id.mPrivacy;
      LinearLayout mPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mPrivacy == null) {
        break missingId;
      }

      id = R.id.mProtocol;
      LinearLayout mProtocol = ViewBindings.findChildViewById(rootView, id);
      if (mProtocol == null) {
        break missingId;
      }

      id = R.id.mQQContract;
      LinearLayout mQQContract = ViewBindings.findChildViewById(rootView, id);
      if (mQQContract == null) {
        break missingId;
      }

      id = R.id.mRedBook;
      LinearLayout mRedBook = ViewBindings.findChildViewById(rootView, id);
      if (mRedBook == null) {
        break missingId;
      }

      id = R.id.mShareFriend;
      LinearLayout mShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (mShareFriend == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      // Fetched as a plain View because only its root is needed to build the nested binding. A
      // null here reports mTitleLayout as the missing id.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view's children are resolved by ItemCommonTitleBinding.bind under titleLayout.
      // Any exception it throws leaves this method directly, without passing through the
      // missing-id path, so it is not reported through this method's id.
      ItemCommonTitleBinding titleBinding = ItemCommonTitleBinding.bind(titleLayout);

      id = R.id.mVersion;
      TextView mVersion = ViewBindings.findChildViewById(rootView, id);
      if (mVersion == null) {
        break missingId;
      }

      id = R.id.mWXContract;
      LinearLayout mWXContract = ViewBindings.findChildViewById(rootView, id);
      if (mWXContract == null) {
        break missingId;
      }

      id = R.id.mWxgzh;
      LinearLayout mWxgzh = ViewBindings.findChildViewById(rootView, id);
      if (mWxgzh == null) {
        break missingId;
      }

      id = R.id.personInfo;
      LinearLayout personInfo = ViewBindings.findChildViewById(rootView, id);
      if (personInfo == null) {
        break missingId;
      }

      // Casting instead of searching means a root of another type throws ClassCastException here.
      // That happens before thirdShareInfo is checked and before the missing-id path could report
      // anything.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.thirdShareInfo;
      LinearLayout thirdShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (thirdShareInfo == null) {
        break missingId;
      }

      // Reached only after all 28 lookups and the nested bind succeed. rootView and rootLayout are
      // passed as the same object.
      return new FragmentAboutBinding((LinearLayout) rootView, aboutUs, appIcon, arrow1, arrow10,
          arrow2, arrow3, arrow4, arrow5, arrow6, arrow7, arrow8, arrow9, contactUs,
          contactUsOverseas, debugData, legalAgreement, mNew, mPrivacy, mProtocol, mQQContract,
          mRedBook, mShareFriend, titleBinding, mVersion, mWXContract, mWxgzh, personInfo,
          rootLayout, thirdShareInfo);
    }
    // Converts the saved id to its full resource name for the message. For example, a layout
    // lacking contact_us_overseas, after about_us through contact_us were found, fails with a
    // message ending in id/contact_us_overseas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
