package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class ItemInviteFriendBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Read from id itemTagLl.
     */
    @NonNull
    public final LinearLayout itemTagLayout;

    /**
     * Read from id iv_img and held as the custom CircleRectImageView type, so the view under that
     * id must be of that class.
     */
    @NonNull
    public final CircleRectImageView circleImage;

    /**
     * Read from id mLlInviteCooperation.
     */
    @NonNull
    public final LinearLayout inviteCooperationLayout;

    /**
     * Read from id tv_content.
     */
    @NonNull
    public final TextView contentText;

    public ItemInviteFriendBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout itemTagLayout, @NonNull CircleRectImageView circleImage,
            @NonNull LinearLayout inviteCooperationLayout, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.itemTagLayout = itemTagLayout;
        this.circleImage = circleImage;
        this.inviteCooperationLayout = inviteCooperationLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params during inflation. The view is added to
        // it afterwards only if attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_invite_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInviteFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.itemTagLl;
            LinearLayout itemTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemTagLayout == null) {
                break missingId;
            }

            id = R.id.iv_img;
            CircleRectImageView circleImage = ViewBindings.findChildViewById(rootView, id);
            if (circleImage == null) {
                break missingId;
            }

            id = R.id.mLlInviteCooperation;
            LinearLayout inviteCooperationLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteCooperationLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; getRoot returns the same
            // object with that type.
            return new ItemInviteFriendBinding((FrameLayout) rootView, itemTagLayout, circleImage,
                    inviteCooperationLayout, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
