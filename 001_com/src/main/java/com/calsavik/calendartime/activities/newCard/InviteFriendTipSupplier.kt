/*
 * Builds the invite-a-friend card make-up tip text, showing the current day.
 */
package com.calsavik.calendartime.activities.newCard

private object InviteFriendTipSupplier : () -> String {
    override fun invoke(): String = "当前${NewCardManager.currentDay} 邀请好友补卡"
}
