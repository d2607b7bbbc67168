/*
 * Holds typed references to the views of the dialog_sticker_icon_buy layout and creates them in
 * one of two ways. inflate builds the layout and passes its root to bind, while bind takes an
 * already inflated root and looks up eleven child views by id. All fields are final and set once
 * in the constructor, so a binding always refers to one view tree. bind throws a
 * NullPointerException naming the first id it cannot find, and the layout root must be a
 * FrameLayout for its cast to succeed.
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

public final class DialogStickerIconBuyBinding implements ViewBinding {
    /**
     * The root given to bind and returned by getRoot as the top of the bound tree.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout aliPayLayout;

    /**
     * Bound from id alipaySele; several fields here carry names that differ from their ids, so
     * match them to the layout by id.
     */
    @NonNull
    public final ImageView alipaySelector;

    /**
     * Bound from id iv_close.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Bound from id pricyRule.
     */
    @NonNull
    public final TextView pricyRuleText;

    @NonNull
    public final TextView buyText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout vipRuleLayout;

    @NonNull
    public final TextView vipServiceText;

    @NonNull
    public final LinearLayout wxPayLayout;

    /**
     * Bound from id wxSele.
     */
    @NonNull
    public final ImageView wxSelector;

    public DialogStickerIconBuyBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout aliPayLayout, @NonNull ImageView alipaySelector,
            @NonNull ImageView closeIcon, @NonNull TextView pricyRuleText,
            @NonNull TextView buyText, @NonNull TextView priceText, @NonNull TextView titleText,
            @NonNull LinearLayout vipRuleLayout, @NonNull TextView vipServiceText,
            @NonNull LinearLayout wxPayLayout, @NonNull ImageView wxSelector) {
        this.rootView = rootView;
        this.aliPayLayout = aliPayLayout;
        this.alipaySelector = alipaySelector;
        this.closeIcon = closeIcon;
        this.pricyRuleText = pricyRuleText;
        this.buyText = buyText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.vipRuleLayout = vipRuleLayout;
        this.vipServiceText = vipServiceText;
        this.wxPayLayout = wxPayLayout;
        this.wxSelector = wxSelector;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the root gets no layout params from a container.
     */
    @NonNull
    public static DialogStickerIconBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStickerIconBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens through addView below.
        // The parent therefore only supplies layout params here, and attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_sticker_icon_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the returned object refers to the same views now held
        // by parent.
        return bind(root);
    }

    @NonNull
    public static DialogStickerIconBuyBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the view that was missing.
        int id;
        // Each lookup breaks out of this labeled block on null, which skips the constructor and
        // falls through to the error below.
        missingId: {
            id = R.id.aliPayLayout;
            // Lookups run in this fixed order and stop at the first miss. If aliPayLayout and
            // alipaySele exist but iv_close does not, id still holds R.id.iv_close at the break
            // and the later ids are never checked.
            LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (aliPayLayout == null) {
                break missingId;
            }

            id = R.id.alipaySele;
            ImageView alipaySelector = ViewBindings.findChildViewById(rootView, id);
            if (alipaySelector == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.pricyRule;
            TextView pricyRuleText = ViewBindings.findChildViewById(rootView, id);
            if (pricyRuleText == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView buyText = ViewBindings.findChildViewById(rootView, id);
            if (buyText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vipRule;
            LinearLayout vipRuleLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipRuleLayout == null) {
                break missingId;
            }

            id = R.id.vipService;
            TextView vipServiceText = ViewBindings.findChildViewById(rootView, id);
            if (vipServiceText == null) {
                break missingId;
            }

            id = R.id.wxPayLayout;
            LinearLayout wxPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (wxPayLayout == null) {
                break missingId;
            }

            id = R.id.wxSele;
            ImageView wxSelector = ViewBindings.findChildViewById(rootView, id);
            if (wxSelector == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new DialogStickerIconBuyBinding((FrameLayout) rootView, aliPayLayout,
                    alipaySelector, closeIcon, pricyRuleText, buyText, priceText, titleText,
                    vipRuleLayout, vipServiceText, wxPayLayout, wxSelector);
        }
        // getResourceName turns the numeric id into a "package:id/name" string, so the message
        // ends in something like "id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
