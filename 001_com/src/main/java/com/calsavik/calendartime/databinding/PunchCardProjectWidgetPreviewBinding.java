/*
 * Binds the views of the punch_card_project_widget_preview layout to typed final fields, following
 * the same path as the non-preview widget binding. inflate builds the tree from
 * R.layout.punch_card_project_widget_preview, optionally adds it to a parent, and hands the root
 * to bind. bind resolves each required child by id in a fixed order and constructs the object only
 * when all are present; the object keeps just those references. Compared with the other binding,
 * it has no addIcon, targetList, notUseLayout, openVip, rootImage, llViewLs or tip views. It adds
 * item1Progress, item2Progress, item3Progress, line1Linear and rView.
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

/**
 * Implements ViewBinding, so getRoot is its common entry point. All fields are final and assigned
 * exactly once in the constructor.
 */
public final class PunchCardProjectWidgetPreviewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout rather than looked up by id. It is the only
     * field that bind does not search for.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView dateTv;

    /**
     * Comes from the id finishProLayout1; noProLayout is likewise filled from noProLayout1, so the
     * field names do not match the ids.
     */
    @NonNull
    public final LinearLayout finishProLayout;

    @NonNull
    public final LinearLayout hasProLayout;

    /**
     * item1, item2 and item3 are all FrameLayouts in this layout, each paired with its own
     * Progress ImageView. The other binding types item1 as a LinearLayout, so a view type changed
     * in either layout must be changed in the matching class only.
     */
    @NonNull
    public final FrameLayout item1;

    @NonNull
    public final ImageView item1Progress;

    @NonNull
    public final FrameLayout item2;

    @NonNull
    public final ImageView item2Progress;

    @NonNull
    public final FrameLayout item3;

    @NonNull
    public final ImageView item3Progress;

    @NonNull
    public final ImageView line1Img;

    @NonNull
    public final LinearLayout line1Linear;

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

    @NonNull
    public final LinearLayout noProLayout;

    @NonNull
    public final ImageView punchCardProjectSet;

    @NonNull
    public final ImageView rView;

    /**
     * targetAdd and targetRefrash are filled from the ids targetAdd22 and targetRefrash22. Any
     * rename of those ids must be made in the lookups in bind.
     */
    @NonNull
    public final ImageView targetAdd;

    @NonNull
    public final ImageView targetRefrash;

    @NonNull
    public final LinearLayout top;

    /**
     * Assigns each argument to the field of the same name with no null checks. Only bind
     * guarantees that every argument is non-null, because it returns before reaching here if a
     * view is missing.
     */
    public PunchCardProjectWidgetPreviewBinding(@NonNull FrameLayout rootLayout,
        @NonNull TextView dateTv, @NonNull LinearLayout finishProLayout,
        @NonNull LinearLayout hasProLayout, @NonNull FrameLayout item1,
        @NonNull ImageView item1Progress, @NonNull FrameLayout item2,
        @NonNull ImageView item2Progress, @NonNull FrameLayout item3,
        @NonNull ImageView item3Progress, @NonNull ImageView line1Img,
        @NonNull LinearLayout line1Linear, @NonNull TextView line1Title,
        @NonNull ImageView line2Img, @NonNull LinearLayout line2Linear,
        @NonNull TextView line2Text, @NonNull TextView line2Title, @NonNull ImageView line3Img,
        @NonNull LinearLayout line3Linear, @NonNull TextView line3Text,
        @NonNull TextView line3Title, @NonNull LinearLayout noProLayout,
        @NonNull ImageView punchCardProjectSet, @NonNull ImageView rView,
        @NonNull ImageView targetAdd, @NonNull ImageView targetRefrash,
        @NonNull LinearLayout top) {
        this.rootLayout = rootLayout;
        this.dateTv = dateTv;
        this.finishProLayout = finishProLayout;
        this.hasProLayout = hasProLayout;
        this.item1 = item1;
        this.item1Progress = item1Progress;
        this.item2 = item2;
        this.item2Progress = item2Progress;
        this.item3 = item3;
        this.item3Progress = item3Progress;
        this.line1Img = line1Img;
        this.line1Linear = line1Linear;
        this.line1Title = line1Title;
        this.line2Img = line2Img;
        this.line2Linear = line2Linear;
        this.line2Text = line2Text;
        this.line2Title = line2Title;
        this.line3Img = line3Img;
        this.line3Linear = line3Linear;
        this.line3Text = line3Text;
        this.line3Title = line3Title;
        this.noProLayout = noProLayout;
        this.punchCardProjectSet = punchCardProjectSet;
        this.rView = rView;
        this.targetAdd = targetAdd;
        this.targetRefrash = targetRefrash;
        this.top = top;
    }

    /**
     * Hands back the FrameLayout given to bind, so it is the node to attach or display.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and attach false. The root then has no parent to resolve its
     * layout params against.
     */
    @NonNull
    public static PunchCardProjectWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static PunchCardProjectWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always with attach false, so the root gets layout params suited to
        // parent while inflate returns the root itself. Adding it to parent is left to the branch
        // below.
        View root = inflater.inflate(R.layout.punch_card_project_widget_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs every lookup before any object is built, so a caller gets either a complete binding
     * or an exception, never a binding with null fields.
     */
    @NonNull
    public static PunchCardProjectWidgetPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        // Each step stores the id first and then looks it up, so a break leaves id pointing at the
        // missing view. Example: with item1Progress present but item2Progress absent, id is
        // R.id.item2Progress at the break, and item3 and all later ids are never searched.
        missingId: {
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
            FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item1Progress;
            ImageView item1Progress = ViewBindings.findChildViewById(rootView, id);
            if (item1Progress == null) {
                break missingId;
            }

            id = R.id.item2;
            FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item2Progress;
            ImageView item2Progress = ViewBindings.findChildViewById(rootView, id);
            if (item2Progress == null) {
                break missingId;
            }

            id = R.id.item3;
            FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.item3Progress;
            ImageView item3Progress = ViewBindings.findChildViewById(rootView, id);
            if (item3Progress == null) {
                break missingId;
            }

            id = R.id.line1Img;
            ImageView line1Img = ViewBindings.findChildViewById(rootView, id);
            if (line1Img == null) {
                break missingId;
            }

            id = R.id.line1Linear;
            LinearLayout line1Linear = ViewBindings.findChildViewById(rootView, id);
            if (line1Linear == null) {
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

            id = R.id.noProLayout1;
            LinearLayout noProLayout = ViewBindings.findChildViewById(rootView, id);
            if (noProLayout == null) {
                break missingId;
            }

            id = R.id.punchCardProjectSet;
            ImageView punchCardProjectSet = ViewBindings.findChildViewById(rootView, id);
            if (punchCardProjectSet == null) {
                break missingId;
            }

            id = R.id.rView;
            ImageView rView = ViewBindings.findChildViewById(rootView, id);
            if (rView == null) {
                break missingId;
            }

            id = R.id.targetAdd22;
            ImageView targetAdd = ViewBindings.findChildViewById(rootView, id);
            if (targetAdd == null) {
                break missingId;
            }

            id = R.id.targetRefrash22;
            ImageView targetRefrash = ViewBindings.findChildViewById(rootView, id);
            if (targetRefrash == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // Runs only after all lookups succeeded. The FrameLayout cast throws
            // ClassCastException if the preview layout's root is another view type.
            return new PunchCardProjectWidgetPreviewBinding((FrameLayout) rootView, dateTv,
                finishProLayout, hasProLayout, item1, item1Progress, item2, item2Progress, item3,
                item3Progress, line1Img, line1Linear, line1Title, line2Img, line2Linear, line2Text,
                line2Title, line3Img, line3Linear, line3Text, line3Title, noProLayout,
                punchCardProjectSet, rView, targetAdd, targetRefrash, top);
        }
        // Converts the stored id to its full resource name, such as
        // com.calsavik.calendartime:id/rView, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order appears in the message, even when several
        // views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
