/*
 * Binds the views of the punch_card_project_widget layout to typed final fields, so callers reach
 * them without repeated id lookups. inflate builds the view tree from
 * R.layout.punch_card_project_widget, optionally adds it to a parent, and passes the root to bind.
 * bind finds each required child by id in a fixed order and calls the constructor only after every
 * lookup has succeeded; the constructor just stores the references. The object keeps no other
 * state, and getRoot returns the FrameLayout that was given to bind. If a layout lacks any listed
 * id, or its root is not a FrameLayout, bind throws instead of returning a partly filled binding.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Implements ViewBinding so code that handles any binding can ask it for its root. Every field is
 * public and final, set once by the constructor and never reassigned.
 */
public final class PunchCardProjectWidgetBinding implements ViewBinding {
    /**
     * The layout root itself, taken as the view handed to bind rather than found by id. It is
     * therefore the one view that can never be reported missing; bind casts it to FrameLayout
     * instead.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final TextView dateTv;

    /**
     * Filled from the id finishProLayout1, not finishProLayout; noProLayout below likewise comes
     * from noProLayout1.
     */
    @NonNull
    public final LinearLayout finishProLayout;

    @NonNull
    public final LinearLayout hasProLayout;

    /**
     * Typed as LinearLayout here, while the preview binding reads the same id item1 as a
     * FrameLayout. Each class must match the view type in its own layout, or the assignment in
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout item1;

    @NonNull
    public final FrameLayout item2;

    @NonNull
    public final FrameLayout item3;

    @NonNull
    public final ImageView line1Img;

    @NonNull
    public final TextView line1Title;

    @NonNull
    public final ImageView line2Img;

    @NonNull
    public final LinearLayout line2Linear;

    @NonNull
    public final TextView line2Text;

    @NonNull
    public final TextView line2Title;

    @NonNull
    public final ImageView line3Img;

    @NonNull
    public final LinearLayout line3Linear;

    @NonNull
    public final TextView line3Text;

    @NonNull
    public final TextView line3Title;

    /**
     * Filled from the id ll_view_ls, whose spelling differs from the field name.
     */
    @NonNull
    public final LinearLayout llViewLs;

    @NonNull
    public final LinearLayout noProLayout;

    @NonNull
    public final RelativeLayout notUseLayout;

    @NonNull
    public final TextView openVip;

    @NonNull
    public final ImageView punchCardProjectSet;

    @NonNull
    public final ImageView rootImage;

    /**
     * targetAdd, targetList and targetRefrash are filled from the ids targetAdd22, targetList22
     * and targetRefrash22. Renaming those ids in the layout means changing the lookups in bind,
     * not these fields.
     */
    @NonNull
    public final ImageView targetAdd;

    @NonNull
    public final ListView targetList;

    @NonNull
    public final ImageView targetRefrash;

    @NonNull
    public final ImageView tipFinishImg;

    @NonNull
    public final TextView tipFinishText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout top;

    public PunchCardProjectWidgetBinding(@NonNull FrameLayout rootLayout,
        @NonNull ImageView addIcon, @NonNull TextView dateTv,
        @NonNull LinearLayout finishProLayout, @NonNull LinearLayout hasProLayout,
        @NonNull LinearLayout item1, @NonNull FrameLayout item2, @NonNull FrameLayout item3,
        @NonNull ImageView line1Img, @NonNull TextView line1Title, @NonNull ImageView line2Img,
        @NonNull LinearLayout line2Linear, @NonNull TextView line2Text,
        @NonNull TextView line2Title, @NonNull ImageView line3Img,
        @NonNull LinearLayout line3Linear, @NonNull TextView line3Text,
        @NonNull TextView line3Title, @NonNull LinearLayout llViewLs,
        @NonNull LinearLayout noProLayout, @NonNull RelativeLayout notUseLayout,
        @NonNull TextView openVip, @NonNull ImageView punchCardProjectSet,
        @NonNull ImageView rootImage, @NonNull ImageView targetAdd, @NonNull ListView targetList,
        @NonNull ImageView targetRefrash, @NonNull ImageView tipFinishImg,
        @NonNull TextView tipFinishText, @NonNull TextView tipText, @NonNull LinearLayout top) {
        this.rootLayout = rootLayout;
        this.addIcon = addIcon;
        this.dateTv = dateTv;
        this.finishProLayout = finishProLayout;
        this.hasProLayout = hasProLayout;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.line1Img = line1Img;
        this.line1Title = line1Title;
        this.line2Img = line2Img;
        this.line2Linear = line2Linear;
        this.line2Text = line2Text;
        this.line2Title = line2Title;
        this.line3Img = line3Img;
        this.line3Linear = line3Linear;
        this.line3Text = line3Text;
        this.line3Title = line3Title;
        this.llViewLs = llViewLs;
        this.noProLayout = noProLayout;
        this.notUseLayout = notUseLayout;
        this.openVip = openVip;
        this.punchCardProjectSet = punchCardProjectSet;
        this.rootImage = rootImage;
        this.targetAdd = targetAdd;
        this.targetList = targetList;
        this.targetRefrash = targetRefrash;
        this.tipFinishImg = tipFinishImg;
        this.tipFinishText = tipFinishText;
        this.tipText = tipText;
        this.top = top;
    }

    /**
     * Returns the same FrameLayout that was passed to bind, so a caller that adds the root to a
     * parent or window adds the inflated tree itself.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shorthand for inflating with no parent and no attach, so the root's layout_* attributes get
     * no parent to be resolved against.
     */
    @NonNull
    public static PunchCardProjectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. A true value with a null parent
     * reaches parent.addView and throws NullPointerException.
     */
    @NonNull
    public static PunchCardProjectWidgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. parent is still passed so the root's layout
        // params are built for that parent. The explicit addView below does any attaching, which
        // keeps the inflated root, not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.punch_card_project_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child under rootView and builds the binding only if all are found. A
     * null from any lookup leaves the labeled block early and skips the constructor.
     */
    @NonNull
    public static PunchCardProjectWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        // id is reassigned before each lookup, so when the block is left it still holds the id
        // that was not found. Example: if neither dateTv nor top exists, the search stops at
        // dateTv, which is checked second, and top is never searched.
        missingId: {
            id = R.id.addIcon;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.finishProLayout1;
            LinearLayout finishProLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishProLayout == null) {
                break missingId;
            }

            id = R.id.hasProLayout;
            LinearLayout hasProLayout = ViewBindings.findChildViewById(rootView, id);
            if (hasProLayout == null) {
                break missingId;
            }

            id = R.id.item1;
            LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item2;
            FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item3;
            FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.line1Img;
            ImageView line1Img = ViewBindings.findChildViewById(rootView, id);
            if (line1Img == null) {
                break missingId;
            }

            id = R.id.line1Title;
            TextView line1Title = ViewBindings.findChildViewById(rootView, id);
            if (line1Title == null) {
                break missingId;
            }

            id = R.id.line2Img;
            ImageView line2Img = ViewBindings.findChildViewById(rootView, id);
            if (line2Img == null) {
                break missingId;
            }

            id = R.id.line2Linear;
            LinearLayout line2Linear = ViewBindings.findChildViewById(rootView, id);
            if (line2Linear == null) {
                break missingId;
            }

            id = R.id.line2Text;
            TextView line2Text = ViewBindings.findChildViewById(rootView, id);
            if (line2Text == null) {
                break missingId;
            }

            id = R.id.line2Title;
            TextView line2Title = ViewBindings.findChildViewById(rootView, id);
            if (line2Title == null) {
                break missingId;
            }

            id = R.id.line3Img;
            ImageView line3Img = ViewBindings.findChildViewById(rootView, id);
            if (line3Img == null) {
                break missingId;
            }

            id = R.id.line3Linear;
            LinearLayout line3Linear = ViewBindings.findChildViewById(rootView, id);
            if (line3Linear == null) {
                break missingId;
            }

            id = R.id.line3Text;
            TextView line3Text = ViewBindings.findChildViewById(rootView, id);
            if (line3Text == null) {
                break missingId;
            }

            id = R.id.line3Title;
            TextView line3Title = ViewBindings.findChildViewById(rootView, id);
            if (line3Title == null) {
                break missingId;
            }

            id = R.id.ll_view_ls;
            LinearLayout llViewLs = ViewBindings.findChildViewById(rootView, id);
            if (llViewLs == null) {
                break missingId;
            }

            id = R.id.noProLayout1;
            LinearLayout noProLayout = ViewBindings.findChildViewById(rootView, id);
            if (noProLayout == null) {
                break missingId;
            }

            id = R.id.notUseLayout;
            RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
            if (notUseLayout == null) {
                break missingId;
            }

            id = R.id.openVip;
            TextView openVip = ViewBindings.findChildViewById(rootView, id);
            if (openVip == null) {
                break missingId;
            }

            id = R.id.punchCardProjectSet;
            ImageView punchCardProjectSet = ViewBindings.findChildViewById(rootView, id);
            if (punchCardProjectSet == null) {
                break missingId;
            }

            id = R.id.rootImage;
            ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
            if (rootImage == null) {
                break missingId;
            }

            id = R.id.targetAdd22;
            ImageView targetAdd = ViewBindings.findChildViewById(rootView, id);
            if (targetAdd == null) {
                break missingId;
            }

            id = R.id.targetList22;
            ListView targetList = ViewBindings.findChildViewById(rootView, id);
            if (targetList == null) {
                break missingId;
            }

            id = R.id.targetRefrash22;
            ImageView targetRefrash = ViewBindings.findChildViewById(rootView, id);
            if (targetRefrash == null) {
                break missingId;
            }

            id = R.id.tipFinishImg;
            ImageView tipFinishImg = ViewBindings.findChildViewById(rootView, id);
            if (tipFinishImg == null) {
                break missingId;
            }

            id = R.id.tipFinishText;
            TextView tipFinishText = ViewBindings.findChildViewById(rootView, id);
            if (tipFinishText == null) {
                break missingId;
            }

            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // Reached only when no lookup returned null. The cast throws ClassCastException if the
            // layout's root is not a FrameLayout.
            return new PunchCardProjectWidgetBinding((FrameLayout) rootView, addIcon, dateTv,
                finishProLayout, hasProLayout, item1, item2, item3, line1Img, line1Title, line2Img,
                line2Linear, line2Text, line2Title, line3Img, line3Linear, line3Text, line3Title,
                llViewLs, noProLayout, notUseLayout, openVip, punchCardProjectSet, rootImage,
                targetAdd, targetList, targetRefrash, tipFinishImg, tipFinishText, tipText, top);
        }
        // getResourceName turns the numeric id into its package:type/name form, such as
        // com.calsavik.calendartime:id/dateTv, so the message names the view rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException that names only the first missing id in lookup order.
        // Any later missing ids show up only after this one is added to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
