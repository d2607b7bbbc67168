/*
 * Keeps VIP pricing state in static fields and answers questions about it: which prices each entry
 * point shows, whether the user is in the new-user window, and how a price is labelled.
 * setPriceGroup stores the server price group, gives the non-subscription price keys to
 * GoogleBillingManager, and starts both product queries. getPrices later picks prices from that
 * stored group using fixed uniqueId lists and keeps at most one price per period type. getVipType
 * sorts each id into a TryPeriod by substring, and that type drives the trial and subscription
 * checks and the "vip_" string-resource lookups. setChosenPrices posts a PriceChangedEvent on
 * EventBus only when the selection really changes.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;
import java.util.Locale;
import kotlin.Triple;

import com.android.billingclient.api.ProductDetails;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.syncbean.Banner;
import com.calsavik.calendartime.data.syncbean.Price;
import com.calsavik.calendartime.data.syncbean.PriceGroupBean;
import com.calsavik.calendartime.data.syncbean.VipAction;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.pay.GoogleBillingManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.Pair;

/**
 * Vip价格的代理类
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nVipProxy.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VipProxy.kt\ncom/zjzy/calendartime/ui/vip/VipProxy\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,622:1\n766#2:623\n857#2,2:624\n766#2:626\n857#2,2:627\n1549#2:629\n1620#2,3:630\n766#2:633\n857#2,2:634\n766#2:636\n857#2,2:637\n766#2:639\n857#2,2:640\n766#2:642\n857#2,2:643\n288#2,2:645\n288#2,2:647\n1855#2:650\n288#2,2:651\n1856#2:653\n288#2,2:654\n1#3:649\n*S KotlinDebug\n*F\n+ 1 VipProxy.kt\ncom/zjzy/calendartime/ui/vip/VipProxy\n*L\n55#1:623\n55#1:624,2\n60#1:626\n60#1:627,2\n65#1:629\n65#1:630,3\n82#1:633\n82#1:634,2\n86#1:636\n86#1:637,2\n90#1:639\n90#1:640,2\n94#1:642\n94#1:643,2\n105#1:645,2\n112#1:647,2\n370#1:650\n371#1:651,2\n370#1:653\n512#1:654,2\n*E\n"})
public final class VipProxy {

    // Last group passed to setPriceGroup, null until then. getPrices reads it on every call, so
    // before it is set every price query returns an empty list.
    @Nullable
    public static PriceGroupBean priceGroup;

    // All members are static; setPriceGroup calls getVipType through this instance.
    @NonNull
    public static final VipProxy INSTANCE = new VipProxy();

    // Order matters: selectPricesByIds walks these ids in order and skips a later price whose
    // period type is already taken, so earlier ids win. The lists are public and mutable, so
    // editing one changes what getPrices returns.
    @NonNull
    public static final List<String> activityPriceIds = CollectionsKt.mutableListOf(new String[]{"price2", "price4", "price5", "price6"});

    // Ids resolved for VipLevel.MINE, with the same first-id-wins rule per period type.
    @NonNull
    public static final List<String> minePriceIds = CollectionsKt.mutableListOf(new String[]{"price1", "price4", "price5", "price6"});

    // Ids resolved for VipLevel.FUNCTION; hasFunctionPrices is true when any of them exists in the
    // stored group.
    @NonNull
    public static final List<String> functionPriceIds = CollectionsKt.mutableListOf(new String[]{"price1", "price4", "price5", "price6"});

    // Used by getNewUserStatus: the new-user window only counts when price3 exists in the stored
    // group.
    @NonNull
    public static final List<String> firstPriceIds = CollectionsKt.mutableListOf(new String[]{"price3"});

    // Ids resolved for VipLevel.NEW, the level getVipSourceType picks while the new-user window is
    // open.
    @NonNull
    public static final List<String> newPriceIds = CollectionsKt.mutableListOf(new String[]{"price3", "price4", "price5", "price6"});

    // setVipActions replaces this list, keeping only entries whose cn starts with "Activity";
    // getVipActionsForLocale filters it further by language prefix.
    @NonNull
    public static List<VipAction> vipActions = CollectionsKt.emptyList();

    // 选中的价格ID列表
    @NonNull
    public static List<String> chosenPrices = new ArrayList<>();

    // Compose stability flag
    public static final int baseValue = 8;

    // Private, so INSTANCE is the only instance.
    private VipProxy() {
    }

    // Static wrapper
    public static List<VipAction> getVipActionsForLocale() {
        // Passes a null locale, so the language comes from Locale.getDefault().
        return getVipActionsForLocale(null);
    }

    // Static wrapper
    public static String getLocalizedPriceLabel(String priceId) {
        // With a null locale, non-trial ids are resolved against the app's current resources, with
        // no locale override.
        return getLocalizedPriceLabel(priceId, null);
    }

    // False when no group is set, because getPrices then returns an empty list.
    public static boolean hasFunctionPrices() {
        return !getPrices(VipLevel.FUNCTION).isEmpty();
    }

    // Returns (isVip, inNewUserWindow). The window starts at the earlier of the first install time
    // and registerTs read as a long. A missing or unparseable registerTs falls back to the install
    // time.
    @NonNull
    public static Pair<Boolean, Boolean> getNewUserStatus() {
        long firstInstallTime = SpManager.INSTANCE.getFirstInstallTime();

        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        boolean isVip = AccountCleaner.INSTANCE.isVip(userInfo);
        String registerTs;
        Long registerTime;
        if (userInfo != null && (registerTs = userInfo.getRegisterTs()) != null) {
            registerTime = StringsKt.toLongOrNull(registerTs);
        } else {
            registerTime = null;
        }
        // Example: install time 1,000,000 and registerTs "400000" give a start of 400,000. Both
        // are compared with System.currentTimeMillis below, so they are treated as milliseconds.
        long startTime = registerTime != null ? Math.min(firstInstallTime, registerTime.longValue()) : firstInstallTime;

        // With no group, or no price3 in it, the second value is false even for a fresh install.
        // 43,200,000 ms is 12 hours.
        List<Price> firstPrices = getPrices(VipLevel.FIRST);
        // new user window: 12 hours
        return new Pair<>(isVip, !firstPrices.isEmpty() && System.currentTimeMillis() - startTime <= 43200000L);
    }

    // True only for the four try types. getVipType tests plain periods first, so an id such as
    // "annually-yeartry" is classed as annually and returns false here.
    public static boolean isTrialPriceId(@NonNull String priceId) {
        TryPeriod type = getVipType(priceId);
        boolean isTrial = true;
        switch (type) {
            case yeartry:
            case quartertry:
            case monthtry:
            case weektry:
                break;
            default:
                isTrial = false;
                break;
        }
        return isTrial;
    }

    // For "time-calendar" ids, selected means findPhaseInfo found no usable offer phase (first
    // value -1), not membership in chosenPrices. Any other id counts as selected when chosenPrices
    // contains it.
    public static boolean isPriceSelected(@NonNull String id) {
        boolean selected = false;
        if (StringsKt.startsWith(id, "time-calendar", false)) {
            if (findPhaseInfo(id).getFirst().intValue() == -1) {
                selected = true;
            }
        } else {
            selected = chosenPrices.contains(id);
        }
        return selected;
    }

    // Loads the user info and passes it to AccountCleaner.isVip, which may receive null.
    public static boolean isMember() {
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        return AccountCleaner.INSTANCE.isVip(userInfo);
    }

    // Maps an ISO 8601 period to (unit, count): 1 day, 2 week, 3 month, 4 year; anything else
    // gives (-1, -1). Regex.matches needs the whole string to match, so "P1Y2M" gives (-1, -1).
    // Example: "P3D" gives (1, 3). A count too large for an int, as in "P99999999999D", makes
    // toIntOrNull return null, so the count becomes 0.
    public static Pair<Integer, Integer> parseBillingPeriod(String period) {
        boolean matchesDay = new Regex("P(\\d+)D").matches(period);
        String number = "0";

        Pair<Integer, Integer> pair;
        if (matchesDay) {
            // find runs the pattern again to read capture group 1; number stays "0" when nothing
            // can be read.
            MatchResult match = new Regex("P(\\d+)D").find(period, 0);
            if (match != null) {
                List<String> groups = match.getGroupValues();
                if (groups != null) {
                    String group = groups.get(1);
                    if (group != null) {
                        number = group;
                    }
                }
            }
            Integer count = StringsKt.toIntOrNull(number);
            pair = new Pair<>(1, count != null ? count.intValue() : 0);
        } else if (new Regex("P(\\d+)W").matches(period)) {
            MatchResult match = new Regex("P(\\d+)W").find(period, 0);
            if (match != null) {
                List<String> groups = match.getGroupValues();
                if (groups != null) {
                    String group = groups.get(1);
                    if (group != null) {
                        number = group;
                    }
                }
            }
            Integer count = StringsKt.toIntOrNull(number);
            pair = new Pair<>(2, count != null ? count.intValue() : 0);
        } else if (new Regex("P(\\d+)M").matches(period)) {
            MatchResult match = new Regex("P(\\d+)M").find(period, 0);
            if (match != null) {
                List<String> groups = match.getGroupValues();
                if (groups != null) {
                    String group = groups.get(1);
                    if (group != null) {
                        number = group;
                    }
                }
            }
            Integer count = StringsKt.toIntOrNull(number);
            pair = new Pair<>(3, count != null ? count.intValue() : 0);
        } else if (new Regex("P(\\d+)Y").matches(period)) {
            MatchResult match = new Regex("P(\\d+)Y").find(period, 0);
            if (match != null) {
                List<String> groups = match.getGroupValues();
                if (groups != null) {
                    String group = groups.get(1);
                    if (group != null) {
                        number = group;
                    }
                }
            }
            Integer count = StringsKt.toIntOrNull(number);
            pair = new Pair<>(4, count != null ? count.intValue() : 0);
        } else if (Intrinsics.areEqual(period, "P1W")) {
            pair = new Pair<>(2, 1);
        } else if (Intrinsics.areEqual(period, "P1M")) {
            pair = new Pair<>(3, 1);
        } else if (Intrinsics.areEqual(period, "P1Y")) {
            pair = new Pair<>(4, 1);
        } else {
            pair = new Pair<>(-1, -1);
        }

        return pair;
    }

    // Stores the group, then keeps only prices whose getVipType is not one of the eight
    // subscription types, and registers their priceKeys as in-app product ids. A null group or
    // price list registers an empty id list, but both queries still run.
    public static void setPriceGroup(@Nullable PriceGroupBean priceGroup) {
        VipProxy.priceGroup = priceGroup;

        List<Price> priceList;
        List<Price> filtered;
        if (priceGroup != null && (priceList = priceGroup.getPriceList()) != null) {
            filtered = new ArrayList<>();
            for (Price price : priceList) {
                TryPeriod vipType = VipProxy.INSTANCE.getVipType(price.getPriceKey());
                TryPeriod[] subscriptionTypes = new TryPeriod[]{
                        TryPeriod.annually, TryPeriod.quarterly, TryPeriod.Monthly,
                        TryPeriod.weekly, TryPeriod.yeartry, TryPeriod.quartertry,
                        TryPeriod.monthtry, TryPeriod.weektry
                };

                // Example: a key containing "permanent" maps to Permanent and is kept as an in-app
                // product; a key containing "monthly" maps to Monthly and is dropped here.
                if (!CollectionsKt.listOf(subscriptionTypes).contains(vipType)) {
                    filtered.add(price);
                }
            }
        } else {
            filtered = null;
        }

        List<String> productIds = null;
        if (filtered != null) {
            // Presizes the list to the filtered count, or 10 when that size is unknown.
            Collection<String> priceKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            for (Price price : filtered) {
                priceKeys.add(price.getPriceKey());
            }
            productIds = CollectionsKt.toMutableList(priceKeys);
        }
        if (productIds == null) {
            productIds = new ArrayList<>();
        }

        GoogleBillingManager.INSTANCE.setInAppProductIds(productIds);
        GoogleBillingManager.INSTANCE.queryInAppProducts();
        GoogleBillingManager.INSTANCE.querySubscriptions();
    }

    // Case-sensitive prefix test on cn. The new list replaces the old one, so actions from earlier
    // calls are dropped.
    public static void setVipActions(@NonNull List<VipAction> vipActions) {
        List<VipAction> filtered = new ArrayList<>();

        for (VipAction action : vipActions) {
            if (StringsKt.startsWith(action.getCn(), "Activity", false)) {
                filtered.add(action);
            }
        }

        VipProxy.vipActions = filtered;
    }

    // setter
    @SuppressLint("SuspiciousIndentation")
    public static void setChosenPrices(@NonNull List<String> prices) {
        // 只有内容真的改变了才触发
        if (prices.size() != chosenPrices.size() ||
                !prices.containsAll(chosenPrices) ||
                !chosenPrices.containsAll(prices)) {
            // Clearing and refilling keeps the same list object, so other holders of chosenPrices
            // see the new contents. Equality here is size plus mutual containment, so
            // ["a","a","b"] against ["a","b","b"] counts as unchanged and posts nothing.
            chosenPrices.clear();
            chosenPrices.addAll(prices);
            // Posted after the list is updated, so subscribers read the new selection.
            EventBus.getDefault().post(new PriceChangedEvent());
        }
    }

    // Returns (kind, value, unit). Kind 0 is a free first phase: the value is its period count and
    // the unit comes from parseBillingPeriod. Kind 1 is a cheaper first phase: the value is its
    // normalized price and the unit is -1. Anything else gives (-1, "", -1), including offers with
    // fewer than two phases.
    public static Triple<Integer, String, Integer> parseOfferPricing(ProductDetails.SubscriptionOfferDetails offer) {
        List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
        if (phases.size() < 2) {
            return new Triple<>(-1, "", -1);
        }
        ProductDetails.PricingPhase firstPhase = phases.get(0);
        ProductDetails.PricingPhase secondPhase = phases.get(1);
        // Example: a first phase of 0 micros with period "P7D" gives (0, "7", 1). An unparseable
        // period gives the empty triple.
        if (firstPhase.getPriceAmountMicros() == 0L) {
            String billingPeriod = firstPhase.getBillingPeriod();
            Pair<Integer, Integer> pair = parseBillingPeriod(billingPeriod);
            if (pair.getFirst().intValue() == -1) {
                return new Triple<>(-1, "", -1);
            }
            return new Triple<>(0, String.valueOf(pair.getSecond().intValue()), pair.getFirst());
        } else if (firstPhase.getPriceAmountMicros() > 0L && firstPhase.getPriceAmountMicros() < secondPhase.getPriceAmountMicros()) {
            String formattedPrice = firstPhase.getFormattedPrice();
            String normalized = normalizePrice(formattedPrice);
            return new Triple<>(1, normalized, -1);
        } else {
            return new Triple<>(-1, "", -1);
        }
    }

    // Keeps the first run of digits with an optional decimal part, then strips trailing zeros.
    // "US$12.50" becomes "12.50" and then "12.5"; "10.00" becomes "10"; "¥1,200" gives "1" because
    // the comma ends the match. With no digits the input is kept, and if it contains a dot
    // BigDecimal throws NumberFormatException.
    public static String normalizePrice(String price) {
        MatchResult match = new Regex("\\d+(\\.\\d+)?").find(price, 0);
        if (match != null) {
            String value = match.getValue();
            if (value != null) {
                price = value;
            }
        }

        if (StringsKt.contains(price, ".", false)) {
            price = new BigDecimal(price).stripTrailingZeros().toPlainString();
        }

        return price;
    }

    // For each id, in order, takes the first price with that uniqueId and adds it only if its
    // period type is not used yet. Ids with no match are skipped. Example: if price1 and price4
    // both resolve to Monthly, only price1 is returned. The result follows the order of ids.
    public static List<Price> selectPricesByIds(List<String> ids, List<Price> prices) {
        List<Price> result = new ArrayList<>();
        Set<TryPeriod> usedTypes = new LinkedHashSet<>();

        for (String id : ids) {
            Price match = null;
            for (Price price : prices) {
                if (Intrinsics.areEqual(price.getUniqueId(), id)) {
                    match = price;
                    break;
                }
            }

            if (match != null) {
                TryPeriod type = getVipType(match.getPriceKey());
                if (!usedTypes.contains(type)) {
                    result.add(match);
                    usedTypes.add(type);
                }
            }
        }

        return result;
    }

    @NonNull
    public static List<String> getActivityPriceIds() {
        return activityPriceIds;
    }

    // Returns the first wl entry whose n starts with "vip页banner", or null. Each element is cast
    // to Banner, so any other type throws ClassCastException.
    @Nullable
    public static Banner findVipBanner(@NonNull VipAction vipAction) {
        for (Object element : vipAction.getWl()) {
            Banner banner = (Banner) element;
            if (StringsKt.startsWith(banner.getN(), "vip页banner", false)) {
                return banner;
            }
        }

        return null;
    }

    // Priority: NEW while the new-user window is open, else ACTIVITY if price2 exists, else
    // FUNCTION if any function price exists, else UNKNOW. Each step reads the current priceGroup
    // and user info again.
    @NonNull
    public static VipLevel getVipSourceType() {
        return getNewUserStatus().getSecond().booleanValue() ? VipLevel.NEW : (hasActivityPrice() ? VipLevel.ACTIVITY : (hasFunctionPrices() ? VipLevel.FUNCTION : VipLevel.UNKNOW));
    }

    // zh maps to "ActivityCN", ja to "ActivityJP", and any other language to "ActivityUS". Returns
    // a new list of the vipActions whose cn starts with that prefix.
    @NonNull
    public static List<VipAction> getVipActionsForLocale(@Nullable Locale locale) {
        String language = (locale == null ? Locale.getDefault() : locale).getLanguage();

        String prefix;
        switch (language) {
            case "zh":
                prefix = "ActivityCN";
                break;
            case "ja":
                prefix = "ActivityJP";
                break;
            case "en":
            default:
                prefix = "ActivityUS";
                break;
        }

        List<VipAction> filtered = new ArrayList<>();
        for (VipAction action : vipActions) {
            if (StringsKt.startsWith(action.getCn(), prefix, false)) {
                filtered.add(action);
            }
        }

        return filtered;
    }

    @NonNull
    public static List<String> getFirstPriceIds() {
        return firstPriceIds;
    }

    @NonNull
    public static List<String> getFunctionPriceIds() {
        return functionPriceIds;
    }

    // Scans every subscription product and takes each one's first offer whose basePlanId equals
    // priceId. A later product's match overwrites an earlier one, so the last matching product
    // wins. No details or no match gives (-1, "", -1).
    public static Triple<Integer, String, Integer> findPhaseInfo(String priceId) {
        List<ProductDetails> productDetailsList = GoogleBillingManager.INSTANCE.getSubscriptionDetails();
        if (productDetailsList.isEmpty()) {
            return new Triple<>(-1, "", -1);
        }

        ProductDetails.SubscriptionOfferDetails targetOffer = null;
        for (ProductDetails productDetails : productDetailsList) {
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            ProductDetails.SubscriptionOfferDetails matchingOffer = null;
            if (offers != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    if (Intrinsics.areEqual(offer.getBasePlanId(), priceId)) {
                        matchingOffer = offer;
                        break;
                    }
                }
            }

            if (matchingOffer != null) {
                targetOffer = matchingOffer;
            }
        }

        return targetOffer != null ? parseOfferPricing(targetOffer) : new Triple<>(-1, "", -1);
    }

    // Returns (isVip, level, price). NEW uses price3 and ACTIVITY uses price2, both read directly
    // from priceGroup by uniqueId. There is no fallback from NEW to ACTIVITY.
    @NonNull
    public static Triple<Boolean, VipLevel, Price> getVipPriceState() {
        Pair<Boolean, Boolean> newUserStatus = getNewUserStatus();
        Boolean isVip = newUserStatus.getFirst();
        VipLevel vipType = VipLevel.UNKNOW;
        Price price = null;

        if (newUserStatus.getSecond().booleanValue()) {
            vipType = VipLevel.NEW;
            // 从 priceGroup 获取 price3
            PriceGroupBean group = priceGroup;
            if (group != null) {
                List<Price> priceList = group.getPriceList();
                if (priceList != null) {
                    for (Price item : priceList) {
                        if (Intrinsics.areEqual(item.getUniqueId(), "price3")) {
                            price = item;
                            break;
                        }
                    }
                }
            }
        } else if (hasActivityPrice()) {
            vipType = VipLevel.ACTIVITY;
            // 从 priceGroup 获取 price2
            PriceGroupBean group = priceGroup;
            if (group != null) {
                List<Price> priceList = group.getPriceList();
                if (priceList != null) {
                    for (Price item : priceList) {
                        if (Intrinsics.areEqual(item.getUniqueId(), "price2")) {
                            price = item;
                            break;
                        }
                    }
                }
            }
        }

        // 如果最终价格为 null，返回 UNKNOW 类型
        if (price == null) {
            // A level is never reported without its price: a missing price downgrades the level to
            // UNKNOW.
            vipType = VipLevel.UNKNOW;
        }

        return new Triple<>(isVip, vipType, price);
    }

    @NonNull
    public static List<String> getMinePriceIds() {
        return minePriceIds;
    }

    // Same scan as findVipBanner, but matches names starting with "我的页banner".
    @Nullable
    public static Banner findMyPageBanner(@NonNull VipAction vipAction) {
        for (Object element : vipAction.getWl()) {
            Banner banner = (Banner) element;
            if (StringsKt.startsWith(banner.getN(), "我的页banner", false)) {
                return banner;
            }
        }

        return null;
    }

    // Uses the same start time as getNewUserStatus plus 12 hours. Example: a start of 1,000,000
    // gives 44,200,000. It does not check price3 or VIP status.
    public static long getTrialEndTime() {
        long firstInstallTime = SpManager.INSTANCE.getFirstInstallTime();

        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        String registerTs;
        Long registerTime;
        if (userInfo != null && (registerTs = userInfo.getRegisterTs()) != null) {
            registerTime = StringsKt.toLongOrNull(registerTs);
        } else {
            registerTime = null;
        }

        // start time plus 12 hours
        return (registerTime != null ? Math.min(firstInstallTime, registerTime.longValue()) : firstInstallTime) + 43200000;
    }

    @NonNull
    public static List<String> getNewPriceIds() {
        return newPriceIds;
    }

    // The cast applies to yearlyPrice*3 before the integer division, so fractions are cut first.
    // The result is then rounded down to a multiple of 10 and 8 is added. Example: 39.99 gives
    // 119.97, then 119, then 110, then 118.
    public static int calculateStepPrice(double yearlyPrice) {
        int stepped = (int) (yearlyPrice * 3) / 10 * 10 + 8;
        return stepped;
    }

    /**
     * PriceGroupBean
     */
    @Nullable
    public static PriceGroupBean getPriceGroup() {
        return priceGroup;
    }

    // Picks the id list for the level (UNKNOW and SHOW pick none) and resolves it with
    // selectPricesByIds. Returns an empty list when no group or price list is stored. Any level
    // not listed throws NoWhenBranchMatchedException.
    @NonNull
    public static List<Price> getPrices(@NonNull VipLevel sourceType) {
        PriceGroupBean group = priceGroup;
        List<Price> retrievedPrices;
        if (group == null || (retrievedPrices = group.getPriceList()) == null) {
            retrievedPrices = CollectionsKt.emptyList();
        }

        if (retrievedPrices.isEmpty()) {
            return CollectionsKt.emptyList();
        }

        List<String> priceIds;
        switch (sourceType) {
            case ACTIVITY:
                priceIds = activityPriceIds;
                break;
            case MINE:
                priceIds = minePriceIds;
                break;
            case FUNCTION:
                priceIds = functionPriceIds;
                break;
            case FIRST:
                priceIds = firstPriceIds;
                break;
            case NEW:
                priceIds = newPriceIds;
                break;
            case UNKNOW:
                priceIds = CollectionsKt.emptyList();
                break;
            case SHOW:
                priceIds = CollectionsKt.emptyList();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return selectPricesByIds(priceIds, retrievedPrices);
    }

    // Same (kind, value, unit) shape as parseOfferPricing. Non-trial or selected ids give (-1, "",
    // -1), and "time-calendar" ids read the billing offer. Other ids are split on "-": two parts
    // give (1, last, -1) and three give (0, last, 1). Examples: "monthtry-3" gives (1, "3", -1);
    // "a-weektry-7" gives (0, "7", 1); "weektry-" has an empty last part and gives nothing.
    @NonNull
    public static Triple<Integer, String, Integer> getPriceDisplayInfo(@NonNull String priceId) {
        if (!isTrialPriceId(priceId)) {
            return new Triple<>(-1, "", -1);
        } else if (isPriceSelected(priceId)) {
            return new Triple<>(-1, "", -1);
        } else if (StringsKt.startsWith(priceId, "time-calendar", false)) {
            return findPhaseInfo(priceId);
        } else {
            List<String> parts = StringsKt.split(priceId, new String[]{"-"}, false, 0);
            String lastPart = CollectionsKt.lastOrNull(parts);
            if (lastPart != null && lastPart.length() != 0) {
                if (parts.size() == 2) {
                    return new Triple<>(1, lastPart, -1);
                } else if (parts.size() == 3) {
                    return new Triple<>(0, lastPart, 1);
                } else {
                    return new Triple<>(-1, "", -1);
                }
            } else {
                return new Triple<>(-1, "", -1);
            }
        }
    }

    // Looks up the string "vip_" plus a type name. Kind 0 (free) uses "vip_free"; otherwise a try
    // type is mapped to its plain period, so weektry resolves to "vip_weekly". A missing resource
    // or any exception returns "".
    @NonNull
    public static String getPriceLabel(@NonNull String id) {
        String label = "";
        Triple<Integer, String, Integer> priceInfo = getPriceDisplayInfo(id);
        Context context = ZjzyApplication.Companion.getContext();
        String typeName;
        if (priceInfo.getFirst().intValue() == 0) {
            typeName = "free";
        } else {
            TryPeriod vipType = getVipType(id);
            switch (vipType) {
                case yeartry:
                    vipType = TryPeriod.annually;
                    break;
                case quartertry:
                    vipType = TryPeriod.quarterly;
                    break;
                case monthtry:
                    vipType = TryPeriod.Monthly;
                    break;
                case weektry:
                    vipType = TryPeriod.weekly;
                    break;
                default:
                    break;
            }

            // Locale.ROOT keeps the resource name from depending on the device language's case
            // rules.
            typeName = vipType.toString().toLowerCase(java.util.Locale.ROOT);
        }

        try {
            // getIdentifier returns 0 when no such resource exists, which leaves the label empty.
            int identifier = context.getResources().getIdentifier("vip_" + typeName, "string", context.getPackageName());
            if (identifier != 0) {
                label = context.getString(identifier);
            }
        } catch (Exception ignored) {
        }

        return label;
    }

    // 获取本地化的价格显示标签
    @NonNull
    public static String getLocalizedPriceLabel(@NonNull String id, @Nullable Locale locale) {
        if (isTrialPriceId(id)) {
            // 对试用期价格，使用 getPriceLabel 方法处理
            return getPriceLabel(id);
        }

        // 对非试用期价格，直接使用 TryPeriod 枚举并获取对应的字符串资源
        TryPeriod vipType = getVipType(id);
        // 获取本地化上下文
        Context context = ZjzyApplication.Companion.getContext();
        Configuration baseConfiguration = context.getResources().getConfiguration();
        // Works on a copy, so the app's shared Configuration is not changed.
        Configuration configuration = new Configuration(baseConfiguration);

        if (locale != null) {
            // 设置指定的 Locale
            java.util.Locale targetLocale;
            // Only zh and ja get their own locale; every other language falls back to English.
            switch (locale.getLanguage()) {
                case "zh":
                    targetLocale = java.util.Locale.CHINESE;
                    break;
                case "ja":
                    targetLocale = java.util.Locale.JAPANESE;
                    break;
                case "en":
                default:
                    targetLocale = java.util.Locale.ENGLISH;
                    break;
            }

            configuration.setLocale(targetLocale);
            // Resources from this context resolve strings in targetLocale without changing the
            // app's own context.
            Context localizedContext = context.createConfigurationContext(configuration);
            Resources resources = localizedContext.getResources();
            String typeName = vipType.toString().toLowerCase(java.util.Locale.ROOT);
            // Uses the base context's package name to find the identifier, then reads the string
            // from the localized context.
            int identifier = resources.getIdentifier("vip_" + typeName, "string", context.getPackageName());
            if (identifier != 0) {
                return localizedContext.getString(identifier);
            }
        } else {
            // 使用默认的 Locale
            Resources resources = context.getResources();
            String typeName = vipType.toString().toLowerCase();
            int identifier = resources.getIdentifier("vip_" + typeName, "string", context.getPackageName());
            if (identifier != 0) {
                return context.getString(identifier);
            }
        }

        return "";
    }

    // Case-insensitive substring tests in a fixed order, and the first hit wins. "permanent" is
    // tested first, then the plain periods, the one* forms and the try forms; anything else is
    // unknow. Example: "vip_Monthly_01" gives Monthly, and "abc" gives unknow.
    @NonNull
    public static TryPeriod getVipType(@NonNull String id) {
        TryPeriod vipType;
        java.util.Locale rootLocale = java.util.Locale.ROOT;

        String lowered = id.toLowerCase(rootLocale);
        if (StringsKt.contains(lowered, "permanent", false)) {
            vipType = TryPeriod.Permanent;
        } else {
            lowered = id.toLowerCase(rootLocale);
            if (StringsKt.contains(lowered, "annually", false)) {
                vipType = TryPeriod.annually;
            } else {
                lowered = id.toLowerCase(rootLocale);
                if (StringsKt.contains(lowered, "quarterly", false)) {
                    vipType = TryPeriod.quarterly;
                } else {
                    lowered = id.toLowerCase(rootLocale);
                    if (StringsKt.contains(lowered, "monthly", false)) {
                        vipType = TryPeriod.Monthly;
                    } else {
                        lowered = id.toLowerCase(rootLocale);
                        if (StringsKt.contains(lowered, "weekly", false)) {
                            vipType = TryPeriod.weekly;
                        } else {
                            lowered = id.toLowerCase(rootLocale);
                            if (StringsKt.contains(lowered, "onenian", false)) {
                                vipType = TryPeriod.onenian;
                            } else {
                                lowered = id.toLowerCase(rootLocale);
                                if (StringsKt.contains(lowered, "oneyue", false)) {
                                    vipType = TryPeriod.oneyue;
                                } else {
                                    lowered = id.toLowerCase(rootLocale);
                                    if (StringsKt.contains(lowered, "onejidu", false)) {
                                        vipType = TryPeriod.onejidu;
                                    } else {
                                        lowered = id.toLowerCase(rootLocale);
                                        if (StringsKt.contains(lowered, "onezhou", false)) {
                                            vipType = TryPeriod.onezhou;
                                        } else {
                                            lowered = id.toLowerCase(rootLocale);
                                            if (StringsKt.contains(lowered, "weektry", false)) {
                                                vipType = TryPeriod.weektry;
                                            } else {
                                                lowered = id.toLowerCase(rootLocale);
                                                if (StringsKt.contains(lowered, "monthtry", false)) {
                                                    vipType = TryPeriod.monthtry;
                                                } else {
                                                    lowered = id.toLowerCase(rootLocale);
                                                    if (StringsKt.contains(lowered, "quartertry", false)) {
                                                        vipType = TryPeriod.quartertry;
                                                    } else {
                                                        lowered = id.toLowerCase(rootLocale);
                                                        vipType = StringsKt.contains(lowered, "yeartry", false)
                                                                ? TryPeriod.yeartry
                                                                : TryPeriod.unknow;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return vipType;
    }

    /**
     * 是否有活动价格，从可用的价格列表中查找ID为"price2"的价格对象，判断其是否存在，并返回布尔值
     */
    public static boolean hasActivityPrice() {
        // price2 is first in activityPriceIds, so the type check never drops it. The result is
        // true exactly when the stored group has a price with uniqueId price2.
        for (Price price : getPrices(VipLevel.ACTIVITY)) {
            if (Intrinsics.areEqual(price.getUniqueId(), "price2")) {
                return true;
            }
        }
        return false;
    }

    // True for the four plain periods and the four try types; false for every other TryPeriod.
    public static boolean isSubscriptionType(@NonNull TryPeriod vipType) {
        boolean isSubscription;
        switch (vipType) {
            case yeartry:
            case quartertry:
            case monthtry:
            case weektry:
            case annually:
            case quarterly:
            case Monthly:
            case weekly:
                isSubscription = true;
                break;
            default:
                isSubscription = false;
                break;
        }

        return isSubscription;
    }

    // ===== Names Kotlin callers use =====
    public static TryPeriod getVipTypeOf(@NonNull String id) { return getVipType(id); }
    // These aliases only delegate to the methods above and add no behaviour of their own.
    public static List<Price> getPricesForSource(@NonNull VipLevel sourceType) { return getPrices(sourceType); }
    public static boolean isAutoRenew(@NonNull TryPeriod vipType) { return isSubscriptionType(vipType); }
    public static VipLevel getDefaultVipLevel() { return getVipSourceType(); }
    public static VipLevel currentVipLevel() { return getVipSourceType(); }
    public static boolean isVip() { return isMember(); }
    public static boolean isTried(@NonNull String priceId) { return isTrialPriceId(priceId); }
    // Passes a null locale, so non-trial labels follow the app's current resources.
    public static String getVipTitle(@NonNull String priceId) { return getLocalizedPriceLabel(priceId, null); }
    public static List<VipAction> getVipActions() { return getVipActionsForLocale(null); }
    public static Triple<Boolean, VipLevel, Price> getVipState() { return getVipPriceState(); }
    /** A VIP page is shown again after login while the new-user window is open. */
    public static boolean isShowLoginVipDialog() { return getNewUserStatus().getSecond().booleanValue(); }
}
