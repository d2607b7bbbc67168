/*
 * Wraps one lazily built BillingClient for the whole app. Queries fill subscriptionDetails and
 * inAppDetails; price lookups and pay read only these lists, so pay launches nothing before a
 * query has succeeded. Each client call goes through whenReady, which connects on demand.
 * Purchases come back through the listener set on the client and are reported to the server on a
 * new thread.
 */
package com.calsavik.calendartime.pay

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.app.ZjzyApplication
import org.json.JSONObject

/**
 * Google Play Billing (outside mainland China). Product details stay empty and purchases cannot
 * start while Play's billing service is unavailable; a purchase Play reports is sent to the server
 * (googlepay/checkOrder) and makes the user VIP only when the server answers that it is paid.
 */
object GoogleBillingManager {
    /** Product id of the VIP subscription; its base plans are the price keys (time-calendar-...). */
    private const val SUBS_PRODUCT_ID = "time-calendar"

    /**
     * Told the fetched list after each successful query, of either product type.
     */
    interface ProductDetailsCallback {
        fun onProductDetailsResult(productDetails: List<ProductDetails>)
    }

    /**
     * Each successful query replaces these lists in place; the getters return the same live lists,
     * so callers see later queries.
     */
    private val subscriptionDetails: MutableList<ProductDetails> = mutableListOf()
    private val inAppDetails: MutableList<ProductDetails> = mutableListOf()

    @JvmStatic
    fun getSubscriptionDetails(): List<ProductDetails> = subscriptionDetails

    @JvmStatic
    fun getInAppDetails(): List<ProductDetails> = inAppDetails

    /**
     * Empty until setInAppProductIds is called, and queryInAppProducts does nothing while it stays
     * empty.
     */
    private var inAppProductIds: List<String> = emptyList()
    /**
     * Only one listener is held; setting another replaces it, and null stops the notices.
     */
    private var productDetailsCallback: ProductDetailsCallback? = null
    private var client: BillingClient? = null

    /**
     * Built once and cached; its listener sends every purchase update to onPurchasesUpdated.
     */
    @JvmStatic
    fun getBillingClient(): BillingClient = client ?: BillingClient.newBuilder(ZjzyApplication.getContext())
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
        .enablePendingPurchases().build().also { client = it }

    /** Runs [then] once the billing service is connected; never when Play is unavailable. */
    private fun whenReady(then: () -> Unit) {
        // If the client cannot be built, the action is dropped.
        val c = try { getBillingClient() } catch (e: Exception) { return }
        // Already connected: the action runs at once on this thread.
        if (c.isReady) return then()
        try {
            c.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Only an OK setup runs the action; any other code, a disconnect or a throwing
                    // startConnection drops it, with no retry.
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) then()
                }

                override fun onBillingServiceDisconnected() {}
            })
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun setProductDetailsCallback(callback: ProductDetailsCallback?) {
        productDetailsCallback = callback
    }

    @JvmStatic
    fun setInAppProductIds(ids: List<String>) {
        inAppProductIds = ids
    }

    @JvmStatic
    fun queryInAppProducts() = query(inAppProductIds, BillingClient.ProductType.INAPP, inAppDetails)

    @JvmStatic
    fun querySubscriptions() = query(listOf(SUBS_PRODUCT_ID), BillingClient.ProductType.SUBS, subscriptionDetails)

    private fun query(ids: List<String>, type: String, into: MutableList<ProductDetails>) {
        // With no ids no query runs, and the target list keeps what it held.
        if (ids.isEmpty()) return
        whenReady {
            val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
            getBillingClient().queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Clear then add, so the list holds exactly this answer; the callback gets
                    // only this query's list.
                    into.clear()
                    into.addAll(list)
                    productDetailsCallback?.onProductDetailsResult(list)
                }
            }
        }
    }

    /** Currency symbol of the loaded store prices, empty until any are loaded. */
    @JvmStatic
    fun getCurrencySymbol(): String {
        // Takes the first subscription's first offer's first pricing phase, otherwise the first
        // one-time price.
        val formatted = subscriptionDetails.firstNotNullOfOrNull { d -> d.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice }
            ?: inAppDetails.firstNotNullOfOrNull { it.oneTimePurchaseOfferDetails?.formattedPrice }
            ?: return ""
        // Strips digits, dots, commas and spaces: "HK$38.00" gives "HK$"; a price with no symbol
        // left gives "$".
        return formatted.replace(Regex("[\\d.,\\s]"), "").ifEmpty { "$" }
    }

    /** (price, price before the offer, currency symbol) of a formatted store price. */
    @JvmStatic
    fun parsePrice(formattedPrice: String, currencyCode: String): Triple<String, String, String> {
        // First number in the text: "HK$38.00" gives "38.00" and symbol "HK$"; both price slots
        // get the same number, since one price has no offer.
        val number = Regex("\\d+([.,]\\d+)?").find(formattedPrice)?.value ?: ""
        val symbol = formattedPrice.replace(Regex("[\\d.,\\s]"), "").ifEmpty { currencyCode }
        return Triple(number, number, symbol)
    }

    /** (sale price, original price, currency symbol) of a plan by its price key; empty strings when Play has not given it. */
    @JvmStatic
    fun getPriceInfoForPlan(priceKey: String): Triple<String, String, String> {
        // Every offer, across all subscription products, whose base plan id is this price key.
        val offer = subscriptionDetails.flatMap { it.subscriptionOfferDetails ?: emptyList() }.filter { it.basePlanId == priceKey }
        // The offer with the most phases wins, so an intro offer beats the plain base plan: phases
        // [1.99, 9.99] give sale 1.99 and original 9.99, and a single phase gives both the same.
        val phases = offer.maxByOrNull { it.pricingPhases.pricingPhaseList.size }?.pricingPhases?.pricingPhaseList
        if (!phases.isNullOrEmpty()) {
            val sale = parsePrice(phases.first().formattedPrice, phases.first().priceCurrencyCode)
            return Triple(sale.first, parsePrice(phases.last().formattedPrice, phases.last().priceCurrencyCode).first, sale.third)
        }
        // No subscription match: look among one-time products; none gives empty prices with the
        // loaded currency symbol.
        val oneTime = inAppDetails.firstOrNull { it.productId == priceKey }?.oneTimePurchaseOfferDetails ?: return Triple("", "", getCurrencySymbol())
        return parsePrice(oneTime.formattedPrice, oneTime.priceCurrencyCode)
    }

    /** Starts Play's purchase screen for a price key (base plan or one-time product). */
    @JvmStatic
    fun pay(activity: Activity, priceKey: String, priceId: String) {
        // One-time products are checked first and launch without an offer token.
        inAppDetails.firstOrNull { it.productId == priceKey }?.let { return launchSubscription(activity, it, priceId, "") }
        for (details in subscriptionDetails) {
            // The first offer of a product whose base plan id matches is used; if nothing matches,
            // the method returns without launching.
            val offer = details.subscriptionOfferDetails?.firstOrNull { it.basePlanId == priceKey } ?: continue
            return launchSubscription(activity, details, priceId, offer.offerToken)
        }
    }

    @JvmStatic
    fun launchSubscription(activity: Activity, details: ProductDetails, priceId: String, offerToken: String) {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Subscriptions need the offer token; one-time products pass "" and set none.
        if (offerToken.isNotEmpty()) product.setOfferToken(offerToken)
        whenReady {
            getBillingClient().launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(product.build())).setObfuscatedProfileId(priceId).build())
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Errors and cancellations are ignored, as is an OK result without purchases.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        // The server call below is synchronous, so it runs on a new thread.
        Thread {
            for (purchase in purchases) {
                val request = HttpRequest.Builder().setUrl(HTTP_CONSTANTS.URL_REPORT_GOOGLE_PAY_INFO)
                    .setBody(JSONObject().put("purchaseToken", purchase.purchaseToken).put("products", purchase.products.joinToString(",")).toString()).build()
                // Any exception (network, an empty or non-JSON body) gives null and so no VIP
                // change.
                val answer = try { JSONObject(request.executeSync(request.execPost(null)) ?: "").optJSONObject("data") } catch (e: Exception) { null }
                // The user becomes VIP only when the server's data.isPaid is true.
                if (answer?.optBoolean("isPaid") == true) VipManager.setUserLevel(UserLevel.VIP)
            }
        }.start()
    }
}
