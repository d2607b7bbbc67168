/*
 * Carries out the punch card page's requests on the native side, mostly against whichever activity
 * is in front when the call comes. It opens pages, shows dialogs, records steps on the card
 * through NewCardManager and answers price queries from VipProxy. inviteFriends and showAppReview
 * answer false when no activity is in front and true once they have acted.
 */
package com.calsavik.calendartime.flutter.module.NewUserCard

import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.PunchCardPriceInfo
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.FlutterEngineActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.ContactUsFragment
import com.calsavik.calendartime.ui.mine.ShareInviteLinkDialog
import com.calsavik.calendartime.ui.vip.impl.VipCenterFragment

/** Native side of the new-user punch card page (PunchCardApi): acts on the page in front and the challenge card. */
class NativePunchCardApiImpl : PunchCardApi {
    /**
     * Read anew on each use, so each method sees the activity in front at that moment, which may
     * be null.
     */
    private val top get() = ZjzyApplication.getTopActivity()

    /** Quitting the challenge takes the card away. */
    override fun exitPunchCard() = NewCardManager.dismissAndReset()

    override fun closePunchCard() {
        top?.finish()
    }

    override fun redeemVip() {
        ContainerActivity.start(top, VipCenterFragment::class.java, null)
    }

    /**
     * Does nothing unless the activity in front is a FlutterEngineActivity.
     */
    override fun restorePay() {
        (top as? FlutterEngineActivity)?.let { FlutterEngineActivity.checkPaymentCallback(it) }
    }

    override fun contactCustomerService() {
        ContainerActivity.start(top, ContactUsFragment::class.java, null)
    }

    /** No page type is named on this side; the home is opened. */
    override fun openPage(type: Long) {
        // The type value is ignored, and with no activity in front nothing opens.
        top?.let { Router.parse(ActionResponder.URI_MAIN)?.mergeAndDispatch(it, mutableMapOf()) }
    }

    /** 0: the VIP agreement, otherwise the auto-renewal agreement. */
    override fun openAgreement(type: Long) = if (type == 0L) NewCardManager.showVipAgreement() else NewCardManager.showRenewAgreement()

    override fun inviteFriends(callback: (Result<Boolean>) -> Unit) {
        val activity = top ?: return callback(Result.success(false))
        ShareInviteLinkDialog(activity).show()
        // The card step is recorded once the dialog is shown, not when a friend is invited;
        // likewise, true means only that the dialog opened.
        NewCardManager.setCardValue("invite_friend", "1")
        callback(Result.success(true))
    }

    override fun showAppReview(callback: (Result<Boolean>) -> Unit) {
        val activity = top ?: return callback(Result.success(false))
        Router.parse(ActionResponder.URI_GO_APP_STORE)?.mergeAndDispatch(activity, mutableMapOf())
        NewCardManager.setCardValue("request_good_feedback", "1")
        callback(Result.success(true))
    }

    /** The new-user price of the VIP price group. */
    override fun getPunchCardPriceInfo(callback: (Result<PunchCardPriceInfo>) -> Unit) {
        // Only the first price of the NEW level is used, and an empty list fails the call, which
        // Dart receives as an IllegalStateException error list.
        val price = VipProxy.getPrices(VipLevel.NEW).firstOrNull()
            ?: return callback(Result.failure(IllegalStateException("no new-user price")))
        // The auto-renew flag is true when this price's key is among the auto-renew products.
        callback(Result.success(PunchCardPriceInfo(price.id, price.uniqueId, price.priceKey, price.price, null, null, price.priceName,
            PriceTextHelper.getAutoRenewProducts().contains(price.priceKey), null, null, null, null, null)))
    }
}
