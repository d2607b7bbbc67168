/*
 * Builds the VIP purchase tiers for the payment screens, formats their discount and renewal text,
 * extends the locally cached user VIP state for a price key, and runs a looping three-view scale
 * animation. The two buildVipBeans variants choose Google Play prices through addPriceBeans
 * outside the CN region when any product details are loaded, and server prices otherwise. Both
 * variants mark the bean at index as selected and fill the discount and renew views. Animation
 * state lives in static fields. startAnimationSequence posts three delayed tasks and starts a
 * ScaleCountdownTimer whose finish calls it again, and cancelPendingAnimations clears all of that
 * state to end the loop.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.android.billingclient.api.ProductDetails;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.core.baselibrary.modle.UserConfigModel;
import com.google.gson.Gson;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.syncbean.Price;
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean;
import com.calsavik.calendartime.pay.GoogleBillingManager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

@StabilityInferred(parameters = 0)
@kotlin.jvm.internal.SourceDebugExtension(value = "SMAP\nVipActionManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VipActionManager.kt\ncom/zjzy/calendartime/manager/VipActionManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,517:1\n1855#2,2:518\n1855#2,2:520\n1855#2:522\n1855#2,2:523\n1856#2:525\n1855#2,2:526\n1855#2,2:528\n1#3:530\n*S KotlinDebug\n*F\n+ 1 VipActionManager.kt\ncom/zjzy/calendartime/manager/VipActionManager\n*L\n70#1:518,2\n155#1:520,2\n225#1:522\n226#1:523,2\n225#1:525\n230#1:526,2\n238#1:528,2\n*E\n")
public final class VipActionManager {
    /**
     * Filled from the vip_action_titles array in the static initializer; only setActionTitles
     * replaces it afterwards.
     */
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String[] actionTitles;
    /**
     * Held so cancelPendingAnimations can remove the second step from the main handler before it
     * runs.
     */
    @org.jetbrains.annotations.Nullable()
    public static java.lang.Runnable secondAnimTask;
    /**
     * Set by startCountdown and cancelled then nulled by cancelPendingAnimations.
     */
    @org.jetbrains.annotations.Nullable()
    public static android.os.CountDownTimer countdownTimer;
    /**
     * Non-null while an animation loop is live. startAnimationSequence sets it,
     * cancelPendingAnimations clears it, and ScaleCountdownTimer.onFinish restarts the loop only
     * when it is set.
     */
    @org.jetbrains.annotations.Nullable()
    public static java.lang.Runnable firstAnimTask;
    /**
     * Held so cancelPendingAnimations can remove the third step from the main handler before it
     * runs.
     */
    @org.jetbrains.annotations.Nullable()
    public static java.lang.Runnable thirdAnimTask;
    /**
     * Filled from the vip_titles array in the static initializer; only setVipTitles replaces it
     * afterwards.
     */
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String[] vipTitles;
    @org.jetbrains.annotations.NotNull()
    public static final com.calsavik.calendartime.VipActionManager INSTANCE = new VipActionManager();

    static {
        // This runs when the class is first loaded, so ZjzyApplication.Companion.getContext() must
        // already return a context holding these arrays before any member here is touched.
        vipTitles = ZjzyApplication.Companion.getContext().getResources().getStringArray(R.array.vip_titles);
        actionTitles = ZjzyApplication.Companion.getContext().getResources().getStringArray(R.array.vip_action_titles);
    }
    
    private VipActionManager() {
        super();
    }
    
    /**
     * ScaleCountdownTimer reads this to decide whether to start another cycle.
     */
    public static final java.lang.Runnable getFirstAnimTask() {
        return firstAnimTask;
    }

    /**
     * First step of the sequence. A fresh animation is loaded on every call, and nothing starts
     * when the view is null.
     */
    public static final void playNewUserScale(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.new_user_scale_animation);
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * The loaded animation is stored in the shared holder before it starts, so the holder created
     * by startAnimationSequence points at the latest second-step animation even when the view is
     * null.
     */
    public static final void playScaleTarget(Ref.ObjectRef<Animation> scaleAnimation1, Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.new_user_scale_target);
        scaleAnimation1.element = animation;
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * Same pattern as playScaleTarget for the third step: the holder is updated even when the view
     * is null.
     */
    public static final void playScaleWidget(Ref.ObjectRef<Animation> scaleAnimation2, Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.new_user_scale_widget);
        scaleAnimation2.element = animation;
        if (view != null) {
            view.startAnimation(animation);
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String[] getVipTitles() {
        return vipTitles;
    }
    
    public static void setVipTitles(@org.jetbrains.annotations.NotNull()
    java.lang.String[] vipTitles) {
        VipActionManager.vipTitles = vipTitles;
    }
    
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String[] getActionTitles() {
        return actionTitles;
    }
    
    public static void setActionTitles(@org.jetbrains.annotations.NotNull()
    java.lang.String[] actionTitles) {
        VipActionManager.actionTitles = actionTitles;
    }
    
    /**
     * 取消所有挂起的动画任务与倒计时
     */
    public static void cancelPendingAnimations() {
        Runnable firstTask = firstAnimTask;
        if (firstTask != null) {
            // removeCallbacks only drops steps still waiting in the queue; a step that has already
            // run keeps its animation on the view.
            ThreadUtils.getMainHandler().removeCallbacks(firstTask);
        }
        Runnable secondTask = secondAnimTask;
        if (secondTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(secondTask);
        }
        Runnable thirdTask = thirdAnimTask;
        if (thirdTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(thirdTask);
        }
        // Once the fields are null, a ScaleCountdownTimer that still reaches onFinish sees no
        // first task and does not restart the sequence.
        firstAnimTask = null;
        secondAnimTask = null;
        thirdAnimTask = null;
        CountDownTimer timer = countdownTimer;
        if (timer != null) {
            // Cancelling stops onFinish from firing for this cycle. The field is then nulled so
            // the next startCountdown stores a fresh timer.
            timer.cancel();
        }
        countdownTimer = null;
    }
    
    /**
     * 计算价格差；解析失败时返回空字符串
     */
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String subtractPrices(@org.jetbrains.annotations.NotNull()
    java.lang.String ori, @org.jetbrains.annotations.NotNull()
    java.lang.String cur) {
        // BigDecimal keeps the subtraction exact. For example, "12.90" minus "9.90" gives 3.00,
        // which is stripped to 3 and printed as "3". "100" minus "50" strips to 5E+1, and
        // toPlainString still prints "50". A non-numeric input such as an unmatched empty price
        // makes BigDecimal throw, which ends in the catch below.
        try {
            return new BigDecimal(ori).subtract(new BigDecimal(cur)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * 使用 Google Play 商品详情中的价格构建 VIP 档位列表
     */
    public static void addPriceBeans(java.util.List<com.calsavik.calendartime.data.syncbean.VipActivitiesBean> beans, android.widget.TextView discountsPrice, android.widget.TextView renewExplain, java.util.List<com.calsavik.calendartime.data.syncbean.Price> priceGroup, int index) {
        GoogleBillingManager billingManager = GoogleBillingManager.INSTANCE;
        List<ProductDetails> inAppDetails = billingManager.getInAppDetails();
        List<ProductDetails> subsDetails = billingManager.getSubscriptionDetails();
        // Keyed by subscription base plan ID or one-time product ID. Each pair has one non-null
        // side, which tells the loop below which kind of offer it holds. In-app entries are put
        // after subscriptions, so an ID used by both ends up holding the one-time offer.
        Map<String, kotlin.Pair<ProductDetails.SubscriptionOfferDetails, ProductDetails.OneTimePurchaseOfferDetails>> offers = new LinkedHashMap<>();
        for (ProductDetails details : subsDetails) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = details.getSubscriptionOfferDetails();
            if (offerDetailsList != null) {
                for (ProductDetails.SubscriptionOfferDetails offerDetails : offerDetailsList) {
                    // Every offer of a subscription is keyed by its base plan ID, so several
                    // offers on the same base plan collapse to the last one listed.
                    offers.put(offerDetails.getBasePlanId(), new kotlin.Pair<>(offerDetails, null));
                }
            }
        }
        for (ProductDetails details : inAppDetails) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimeDetails = details.getOneTimePurchaseOfferDetails();
            if (oneTimeDetails != null) {
                offers.put(details.getProductId(), new kotlin.Pair<>(null, oneTimeDetails));
            }
        }
        // Starting symbol only. Each matched offer overwrites it with its parsed symbol, and that
        // value carries over to later unmatched prices and to the final discount text.
        Object symbol = GoogleBillingManager.INSTANCE.getCurrencySymbol();
        for (Price price : priceGroup) {
            String priceKey = price.getPriceKey();
            VipActivitiesBean bean = new VipActivitiesBean();
            VipPriceHelper priceHelper = VipPriceHelper.INSTANCE;
            // A tier counts as a trial only when it has a trial and that trial has not been used
            // yet.
            boolean inTrial = priceHelper.hasTrial(priceKey);
            if (inTrial) {
                inTrial = !priceHelper.isTrialUsed(priceKey);
            }
            // The server price key must equal a base plan ID or product ID. With no match, both
            // the current and old price become empty strings.
            kotlin.Pair<ProductDetails.SubscriptionOfferDetails, ProductDetails.OneTimePurchaseOfferDetails> offer = offers.get(price.getPriceKey());
            String vipPrice;
            String oldPrice;
            if (offer != null) {
                kotlin.Triple<String, String, String> parsed;
                if (offer.getFirst() != null) {
                    List<ProductDetails.PricingPhase> phases = offer.getFirst().getPricingPhases().getPricingPhaseList();
                    // Only the first pricing phase of the subscription offer is read;
                    // CollectionsKt.first throws when the phase list is empty.
                    ProductDetails.PricingPhase phase = kotlin.collections.CollectionsKt.first(phases);
                    parsed = GoogleBillingManager.INSTANCE.parsePrice(phase.getFormattedPrice(), phase.getPriceCurrencyCode());
                } else {
                    parsed = GoogleBillingManager.INSTANCE.parsePrice(offer.getSecond().getFormattedPrice(),
                            offer.getSecond().getPriceCurrencyCode());
                }
                // The parsed triple is read as current price, old price and currency symbol, in
                // that order.
                vipPrice = parsed.getFirst();
                oldPrice = parsed.getSecond();
                symbol = parsed.getThird();
            } else {
                vipPrice = "";
                oldPrice = "";
            }
            if (inTrial) {
                kotlin.Triple<Integer, String, Integer> trialInfo = priceHelper.getTrialInfo(priceKey);
                // Trial kind 0 records the trial unit from the third value and the count from the
                // second. Any other kind records the second value as the trial price instead.
                if (trialInfo.getFirst().intValue() == 0) {
                    bean.setTryType(0);
                    bean.setTryUnit(String.valueOf(trialInfo.getThird().intValue()));
                    bean.setTryNum(trialInfo.getSecond());
                } else {
                    bean.setTryType(1);
                    bean.setTryPrice(trialInfo.getSecond());
                }
                bean.setVipTitle(priceHelper.getTrialTitle(price.getPriceKey()));
                bean.setVipPrice(vipPrice);
                bean.setVipOldPrice(oldPrice);
                bean.setSelected(0);
                bean.setPermanentCount(ZjzyApplication.Companion.getContext().getString(R.string.text_limited_time_offer));
                // The renew text is formatted from the Google current price and whatever symbol is
                // current at this point in the loop.
                bean.setContinueRenewContent(INSTANCE.buildRenewContent(price.getPriceKey(), vipPrice, (String) symbol));
                bean.setPriceId(price.getPriceKey());
                beans.add(bean);
                continue;
            }
            // Non-trial tiers get the regular title and no trial fields; the rest is filled the
            // same way as the trial branch.
            bean.setVipTitle(priceHelper.getTitle(price.getPriceKey(), null));
            bean.setVipPrice(vipPrice);
            bean.setVipOldPrice(oldPrice);
            bean.setContinueRenewContent(INSTANCE.buildRenewContent(price.getPriceKey(), vipPrice, (String) symbol));
            bean.setPermanentCount(ZjzyApplication.Companion.getContext().getString(R.string.text_limited_time_offer));
            bean.setSelected(0);
            bean.setPriceId(price.getPriceKey());
            beans.add(bean);
        }
        // Selection happens only when index is below the bean count. Otherwise no bean is selected
        // and both text views are left untouched.
        if (beans.size() > index) {
            VipActivitiesBean selected = beans.get(index);
            beans.get(index).setSelected(1);
            Context context = ZjzyApplication.Companion.getContext();
            // The discount is old price minus current price. For a tier with no Google match both
            // prices are empty, so the text shows the symbol followed by an empty amount.
            String discount = subtractPrices(selected.getVipOldPrice(), selected.getVipPrice());
            discountsPrice.setText(context.getString(R.string.text_vip_time_limit_num_discount1, symbol + discount));
            renewExplain.setVisibility(View.VISIBLE);
            renewExplain.setText(selected.getContinueRenewContent());
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String buildPriceTitle(@org.jetbrains.annotations.NotNull()
    com.calsavik.calendartime.data.syncbean.Price price, @org.jetbrains.annotations.Nullable()
    com.calsavik.calendartime.VipLevel level) {
        String priceName = price.getPriceName();
        // A null level or any level other than these three returns an empty string, not the bare
        // price name.
        if (level == VipLevel.NEW || level == VipLevel.FIRST) {
            return "\u65b0\u4eba-" + priceName;
        }
        if (level == VipLevel.ACTIVITY) {
            return "\u8fd0\u8425\u6d3b\u52a8-" + priceName;
        }
        return "";
    }
    
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String buildRenewContent(@org.jetbrains.annotations.NotNull()
    java.lang.String basePlanId, @org.jetbrains.annotations.NotNull()
    java.lang.String payPrice, @org.jetbrains.annotations.NotNull()
    java.lang.String symbol) {
        // Trial and regular variants of a period share one message, filled with symbol plus price;
        // for example, "$" and "4.99" become "$4.99". Permanent gets a fixed message with no
        // price.
        TryPeriod vipType = VipPriceHelper.INSTANCE.getVipType(basePlanId);
        String content;
        switch (vipType) {
            case Permanent:
                content = ZjzyApplication.Companion.getContext().getString(R.string.text_vip_permanent_member_msg);
                break;
            case Monthly:
            case monthtry:
                content = ZjzyApplication.Companion.getContext()
                        .getString(R.string.text_vip_continuous_packet_month_msg, symbol + payPrice);
                break;
            case annually:
            case yeartry:
                content = ZjzyApplication.Companion.getContext()
                        .getString(R.string.text_vip_continuous_packet_year_msg, symbol + payPrice);
                break;
            case weekly:
            case weektry:
                content = ZjzyApplication.Companion.getContext()
                        .getString(R.string.text_vip_continuous_packet_week_msg, symbol + payPrice);
                break;
            case quarterly:
            case quartertry:
                content = ZjzyApplication.Companion.getContext()
                        .getString(R.string.text_vip_continuous_packet_quarter_msg, symbol + payPrice);
                break;
            // Types not listed above, including onenian, onezhou and onejidu, produce an empty
            // renew text.
            default:
                content = "";
                break;
        }
        return content;
    }
    
    /**
     * 构建购买 VIP 档位列表：非国内区域且已获取到 Google 商品时使用 Google 价格，否则使用服务器价格
     */
    @org.jetbrains.annotations.NotNull()
    public static java.util.List<com.calsavik.calendartime.data.syncbean.VipActivitiesBean> buildVipBeans(boolean flag, @org.jetbrains.annotations.NotNull()
    android.widget.TextView discountsPrice, @org.jetbrains.annotations.NotNull()
    android.widget.LinearLayout discountPriceLayout, @org.jetbrains.annotations.NotNull()
    android.widget.RadioButton rb_wechat, @org.jetbrains.annotations.NotNull()
    android.widget.TextView mTvRenewExplain, @org.jetbrains.annotations.NotNull()
    android.widget.RadioButton rb_alipay, @org.jetbrains.annotations.NotNull()
    java.util.List<com.calsavik.calendartime.data.syncbean.Price> mPriceGroup, int index) {
        List<VipActivitiesBean> beans = new ArrayList<>();
        // Google prices are used only outside CN, and only when at least one subscription or
        // in-app detail is loaded. Otherwise even a non-CN user gets the server prices below.
        if (Internationalization.INSTANCE.getRegion(false) != Region.CN) {
            GoogleBillingManager billingManager = GoogleBillingManager.INSTANCE;
            if (!billingManager.getSubscriptionDetails().isEmpty() || !billingManager.getInAppDetails().isEmpty()) {
                // Both domestic payment buttons are hidden on the Google path; the server path
                // below never sets rb_alipay.
                rb_alipay.setVisibility(View.GONE);
                rb_wechat.setVisibility(View.GONE);
                addPriceBeans(beans, discountsPrice, mTvRenewExplain, mPriceGroup, index);
                return beans;
            }
        }
        for (Price price : mPriceGroup) {
            String priceKey = price.getPriceKey();
            VipActivitiesBean bean = new VipActivitiesBean();
            VipPriceHelper priceHelper = VipPriceHelper.INSTANCE;
            boolean inTrial = priceHelper.hasTrial(priceKey);
            if (inTrial) {
                inTrial = !priceHelper.isTrialUsed(priceKey);
            }
            // Stays 0.0 when the server price string is not numeric, so getOriginalPrice receives
            // 0.0 in that case.
            double priceValue = 0.0;
            if (inTrial) {
                kotlin.Triple<Integer, String, Integer> trialInfo = priceHelper.getTrialInfo(priceKey);
                if (trialInfo.getFirst().intValue() == 0) {
                    bean.setTryType(0);
                    bean.setTryUnit(String.valueOf(trialInfo.getThird().intValue()));
                    bean.setTryNum(trialInfo.getSecond());
                } else {
                    bean.setTryType(1);
                    bean.setTryPrice(trialInfo.getSecond());
                }
                bean.setVipTitle(priceHelper.getTrialTitle(price.getPriceKey()));
                bean.setVipPrice(price.getPrice());
                Double parsedPrice = kotlin.text.StringsKt.toDoubleOrNull(price.getPrice());
                if (parsedPrice != null) {
                    priceValue = parsedPrice;
                }
                bean.setVipOldPrice(String.valueOf(priceHelper.getOriginalPrice(priceValue)));
                bean.setSelected(0);
                bean.setPermanentCount(ZjzyApplication.Companion.getContext().getString(R.string.text_limited_time_offer));
                // Server prices always use the fixed currency literal, whatever the region.
                bean.setContinueRenewContent(INSTANCE.buildRenewContent(price.getPriceKey(), price.getPrice(), "\u00a5"));
                bean.setPriceId(price.getPriceKey());
                beans.add(bean);
                continue;
            }
            bean.setVipTitle(priceHelper.getTitle(price.getPriceKey(), null));
            bean.setVipPrice(price.getPrice());
            Double parsedPrice = kotlin.text.StringsKt.toDoubleOrNull(price.getPrice());
            if (parsedPrice != null) {
                priceValue = parsedPrice;
            }
            bean.setVipOldPrice(String.valueOf(priceHelper.getOriginalPrice(priceValue)));
            bean.setSelected(0);
            bean.setPermanentCount(ZjzyApplication.Companion.getContext().getString(R.string.text_limited_time_offer));
            bean.setContinueRenewContent(INSTANCE.buildRenewContent(price.getPriceKey(), price.getPrice(), "\u00a5"));
            bean.setPriceId(price.getPriceKey());
            beans.add(bean);
        }
        // The renew text, discount layout and rb_wechat become visible only when a bean exists at
        // index; with an empty list they keep their previous visibility.
        if (beans.size() > index) {
            VipActivitiesBean selected = beans.get(index);
            beans.get(index).setSelected(1);
            mTvRenewExplain.setVisibility(View.VISIBLE);
            discountPriceLayout.setVisibility(View.VISIBLE);
            rb_wechat.setVisibility(View.VISIBLE);
            // Any exception while formatting the discount is swallowed, so the renew text below is
            // still set.
            try {
                discountsPrice.setText(ZjzyApplication.Companion.getContext()
                        .getString(R.string.text_vip_time_limit_num_discount1,
                        "\u00a5" + subtractPrices(selected.getVipOldPrice(), selected.getVipPrice())));
            } catch (Exception e) {}
            mTvRenewExplain.setText(selected.getContinueRenewContent());
        }
        return beans;
    }
    
    /**
     * 使用布局对象更新 VIP 支付卡片（市场价/服务器价双源）
     */
    @org.jetbrains.annotations.NotNull()
    public static java.util.List<com.calsavik.calendartime.data.syncbean.VipActivitiesBean> buildVipBeansWithLayout(@org.jetbrains.annotations.NotNull()
    android.widget.TextView discountsPrice, @org.jetbrains.annotations.NotNull()
    android.widget.TextView mRenewExplain, @org.jetbrains.annotations.NotNull()
    android.widget.LinearLayout buyAwayVip, @org.jetbrains.annotations.NotNull()
    android.widget.LinearLayout discountPriceLayout, @org.jetbrains.annotations.NotNull()
    android.widget.LinearLayout paywayLayout, @org.jetbrains.annotations.NotNull()
    java.util.List<com.calsavik.calendartime.data.syncbean.Price> mPriceGroup, int index) {
        List<VipActivitiesBean> beans = new ArrayList<>();
        if (Internationalization.INSTANCE.getRegion(false) != Region.CN) {
            GoogleBillingManager billingManager = GoogleBillingManager.INSTANCE;
            if (!billingManager.getSubscriptionDetails().isEmpty() || !billingManager.getInAppDetails().isEmpty()) {
                // On the Google path only the pay-way layout is hidden; buyAwayVip and
                // discountPriceLayout keep their current visibility.
                paywayLayout.setVisibility(View.GONE);
                addPriceBeans(beans, discountsPrice, mRenewExplain, mPriceGroup, index);
                return beans;
            }
        }
        // Unlike buildVipBeans, these views are shown before the loop, so they appear even when
        // mPriceGroup is empty or index is out of range.
        buyAwayVip.setVisibility(View.VISIBLE);
        discountPriceLayout.setVisibility(View.VISIBLE);
        mRenewExplain.setVisibility(View.VISIBLE);
        for (Price price : mPriceGroup) {
            String priceKey = price.getPriceKey();
            VipActivitiesBean bean = new VipActivitiesBean();
            VipPriceHelper priceHelper = VipPriceHelper.INSTANCE;
            boolean inTrial = priceHelper.hasTrial(priceKey);
            if (inTrial) {
                inTrial = !priceHelper.isTrialUsed(priceKey);
            }
            double priceValue = 0.0;
            if (inTrial) {
                kotlin.Triple<Integer, String, Integer> trialInfo = priceHelper.getTrialInfo(priceKey);
                if (trialInfo.getFirst().intValue() == 0) {
                    bean.setTryType(0);
                    bean.setTryUnit(String.valueOf(trialInfo.getThird().intValue()));
                    bean.setTryNum(trialInfo.getSecond());
                } else {
                    bean.setTryType(1);
                    bean.setTryPrice(trialInfo.getSecond());
                }
                bean.setVipTitle(priceHelper.getTrialTitle(price.getPriceKey()));
                bean.setVipPrice(price.getPrice());
                Double parsedPrice = kotlin.text.StringsKt.toDoubleOrNull(price.getPrice());
                if (parsedPrice != null) {
                    priceValue = parsedPrice;
                }
                bean.setVipOldPrice(String.valueOf(priceHelper.getOriginalPrice(priceValue)));
                bean.setSelected(0);
                bean.setPermanentCount(ZjzyApplication.Companion.getContext().getString(R.string.text_limited_time_offer));
                bean.setContinueRenewContent(INSTANCE.buildRenewContent(price.getPriceKey(), price.getPrice(), "\u00a5"));
                bean.setPriceId(price.getPriceKey());
                beans.add(bean);
                continue;
            }
            bean.setVipTitle(priceHelper.getTitle(price.getPriceKey(), null));
            bean.setVipPrice(price.getPrice());
            Double parsedPrice = kotlin.text.StringsKt.toDoubleOrNull(price.getPrice());
            if (parsedPrice != null) {
                priceValue = parsedPrice;
            }
            bean.setVipOldPrice(String.valueOf(priceHelper.getOriginalPrice(priceValue)));
            bean.setSelected(0);
            bean.setPermanentCount(ZjzyApplication.Companion.getContext().getString(R.string.text_limited_time_offer));
            bean.setContinueRenewContent(INSTANCE.buildRenewContent(price.getPriceKey(), price.getPrice(), "\u00a5"));
            bean.setPriceId(price.getPriceKey());
            beans.add(bean);
        }
        if (beans.size() > index) {
            VipActivitiesBean selected = beans.get(index);
            beans.get(index).setSelected(1);
            Context context = ZjzyApplication.Companion.getContext();
            // Only server prices reach this point, so the fixed currency literal is used rather
            // than a Google symbol.
            String discount = "\u00a5" + subtractPrices(selected.getVipOldPrice(), selected.getVipPrice());
            discountsPrice.setText(context.getString(R.string.text_vip_time_limit_num_discount1, discount));
            mRenewExplain.setText(selected.getContinueRenewContent());
        }
        return beans;
    }
    
    /**
     * 返回会员周期单位文案
     */
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String getPeriodUnitLabel(@org.jetbrains.annotations.NotNull()
    java.lang.String autoType) {
        // The month label is the starting value, which Monthly and any unlisted type keep. Trial
        // variants get their own labels, while onenian, onezhou and onejidu share the regular
        // year, week and quarter labels.
        TryPeriod vipType = VipPriceHelper.INSTANCE.getVipType(autoType);
        String label = "\u6708";
        switch (vipType) {
            case Permanent:
                label = "\u6c38\u4e45";
                break;
            case monthtry:
                label = "\u8bd5\u7528\u6708";
                break;
            case annually:
            case onenian:
                label = "\u5e74";
                break;
            case yeartry:
                label = "\u8bd5\u7528\u5e74";
                break;
            case weekly:
            case onezhou:
                label = "\u5468";
                break;
            case weektry:
                label = "\u8bd5\u7528\u5468";
                break;
            case quarterly:
            case onejidu:
                label = "\u5b63";
                break;
            case quartertry:
                label = "\u8bd5\u7528\u5b63";
                break;
            default:
                break;
        }
        return label;
    }
    
    /**
     * 更新本地缓存的用户 VIP 信息：永久会员清空到期时间，其余在原到期时间（或当前时间）上累加天数
     */
    public static void updateLocalUserVip(@org.jetbrains.annotations.NotNull()
    java.lang.String priceKey) {
        // This first event goes out even when no cached user info exists and nothing below
        // changes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new VipChangeEvent());
        VipPriceHelper priceHelper = VipPriceHelper.INSTANCE;
        TryPeriod vipType = priceHelper.getVipType(priceKey);
        UserConfigModel model = AppContextHolder.getUserConfig("user_info");
        String content;
        if (model != null) {
            content = model.getContent();
        } else {
            content = null;
        }
        // Server time, not device time, is both the fallback base for the new end date and the
        // timestamp saved with the config.
        long now = NetworkUtils.getServerDate().getTime();
        if (content != null && !kotlin.text.StringsKt.isBlank(content)) {
            // The starting unit applies only when the trial unit is 4, since that case leaves it
            // unchanged.
            int unitDays = 366;
            int days;
            // -1 marks Permanent. Each period type maps to a fixed day count, and Monthly,
            // monthtry and any unlisted type get 31.
            switch (vipType) {
                case Permanent:
                    days = -1;
                    break;
                case annually:
                case yeartry:
                case onenian:
                    days = 366;
                    break;
                case weekly:
                case weektry:
                case onezhou:
                    days = 7;
                    break;
                case quarterly:
                case quartertry:
                case onejidu:
                    days = 93;
                    break;
                default:
                    days = 31;
                    break;
            }
            kotlin.Triple<Integer, String, Integer> trialInfo = priceHelper.getTrialInfo(priceKey);
            // A trial of kind 0 that is still unused replaces the period length with count times
            // unit days. For example, count "3" with unit 2 gives 3 × 7 = 21 days.
            if (trialInfo.getFirst().intValue() == 0 && !priceHelper.isTrialUsed(priceKey)) {
                Integer trialCount = kotlin.text.StringsKt.toIntOrNull(trialInfo.getSecond());
                // 试用单位：1 天、2 周、3 月、4 年
                switch (trialInfo.getThird().intValue()) {
                    case 1:
                        unitDays = 1;
                        break;
                    case 2:
                        unitDays = 7;
                        break;
                    case 3:
                        unitDays = 31;
                        break;
                    case 4:
                        break;
                    default:
                        unitDays = -1;
                        break;
                }
                // A non-numeric count or an unknown unit keeps the period length chosen by the
                // switch above.
                if (trialCount != null && unitDays != -1) {
                    days = trialCount.intValue() * unitDays;
                }
            }
            UserInfoBean bean = UserInfoBean.parseJson(content);
            if (bean != null) {
                // Permanent sets VIP to 1 and blanks the end date; every other type sets VIP to 2
                // and computes a new end date.
                if (days == -1) {
                    bean.setVIP(1);
                    bean.setMembersEndDateMs("");
                } else {
                    bean.setVIP(2);
                    long baseMs;
                    try {
                        // The stored end time is the base when it parses as a long. If it is
                        // missing or not numeric, the base is the server time taken earlier, and
                        // DateUtils.addDays applies the computed day count to that base.
                        Long endMs = kotlin.text.StringsKt.toLongOrNull(bean.getMembersEndDateMs());
                        if (endMs != null) {
                            baseMs = endMs;
                        } else {
                            baseMs = now;
                        }
                    } catch (Exception e) {
                        baseMs = now;
                    }
                    bean.setMembersEndDateMs(String.valueOf(DateUtils.addDays(new Date(baseMs), days).getTime()));
                }
                // The bean is stored in the API service, its cache is cleared, and its JSON is
                // saved under user_info with the server timestamp. All of this happens before the
                // second event is posted.
                UserManager.getApiService().setStoredUserInfo(bean);
                UserManager.getApiService().clearCachedUserInfo();
                String json = new Gson().toJson(bean);
                UserConfigModel newModel = new UserConfigModel("user_info", json, Long.valueOf(now), null);
                AppContextHolder.saveUserConfig(newModel);
                org.greenrobot.eventbus.EventBus.getDefault().post(new VipChangeEvent());
            }
        }
    }
    
    public static void startAnimationSequence(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.view.View mIvView1, @org.jetbrains.annotations.NotNull()
    android.view.View mIvView2, @org.jetbrains.annotations.NotNull()
    android.view.View mIvView3) {
        // ScaleCountdownTimer.onFinish calls this method again, so each 4500 ms cycle replaces the
        // three task fields and the timer with new ones.
        View firstView = new WeakReference<>(mIvView1).get();
        View secondView = new WeakReference<>(mIvView2).get();
        View thirdView = new WeakReference<>(mIvView3).get();
        Ref.ObjectRef<Animation> targetAnimation = new Ref.ObjectRef<>();
        Ref.ObjectRef<Animation> widgetAnimation = new Ref.ObjectRef<>();
        // Steps run at 200, 1650 and 3000 ms after the call. Each runnable is put in its static
        // field before posting, so cancelPendingAnimations can remove it.
        Runnable firstTask = firstAnimTask = () -> playNewUserScale(context, firstView);
        ThreadUtils.postDelayed(firstTask, 200L);
        Runnable secondTask = secondAnimTask = () -> playScaleTarget(targetAnimation, context, secondView);
        ThreadUtils.postDelayed(secondTask, 1650L);
        Runnable thirdTask = thirdAnimTask = () -> playScaleWidget(widgetAnimation, context, thirdView);
        ThreadUtils.postDelayed(thirdTask, 3000L);
        // The countdown that repeats the cycle starts only when all three views are non-null;
        // otherwise the three steps run once and stop.
        if (firstView != null && secondView != null && thirdView != null) {
            startCountdown(context, firstView, secondView, thirdView);
        }
    }
    
    /**
     * The timer is stored in countdownTimer before it starts, so cancelPendingAnimations can
     * cancel it at any point in the cycle.
     */
    public static void startCountdown(android.content.Context context, android.view.View firstView, android.view.View secondView, android.view.View thirdView) {
        (countdownTimer = new ScaleCountdownTimer(context, firstView, secondView, thirdView)).start();
    }
}
