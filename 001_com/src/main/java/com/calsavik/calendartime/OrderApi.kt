package com.calsavik.calendartime

import com.app.modelintegral.data.HTTP_CONSTANTS
import org.json.JSONObject

/**
 * Creates payment orders on the integral server (ThirdPay/ThirdPayOrder). Blocking: call off the
 * main thread. The result is ("", raw JSON) when the server accepted the order, otherwise (the
 * HTTP code or the response body, null).
 */
object OrderApi {
    @JvmStatic
    @JvmOverloads
    fun createOrder(productId: String, priceId: String, payway: String, source: String, isTrial: Boolean = false): Pair<String, String?> {
        val token = UserManager.apiService.getUserToken()?.access_token ?: ""
        val body = JSONObject().put("ProductId", productId).put("PriceId", priceId).put("PayWay", payway)
            .put("Source", source).put("IsTrial", isTrial).toString()
        val request = HttpRequest.Builder().setUrl(HTTP_CONSTANTS.URL_CREATE_ORDER).addHeader("Authorization", "Bearer $token")
            .setBody(body).build()
        val response = request.executeSync(request.execPost(null)) ?: ""
        return try {
            if (JSONObject(response).optString("code") == "10000") Pair("", response) else Pair(response, null)
        } catch (e: Exception) {
            // not JSON: an HTTP code such as "401" followed by the server header line
            Pair(response.substringBefore('\n'), null)
        }
    }

    /** Asks for the free VIP trial: an order of the trial kind, which the server grants or refuses. */
    @JvmStatic
    fun requestTrial(): Pair<String, String?> = createOrder("", "", "trial", "", true)
}
