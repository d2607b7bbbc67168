/*
 * Fills in each AI chat card's schedule tag from the stored tag types: its display name, id, PNG
 * icon bytes and colour. Cards with no matching tag fall back to "无", a null id, the "ClassLogo_0"
 * icon and a fixed colour. resolveCards loads every tag once and matches each card, buildCard
 * copies the chosen tag's fields into the card, and renderTagIcon turns a logo key into PNG bytes
 * using the activity's resources and theme.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.calsavik.calendartime.flutter.api.AiChatCardDraft
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import java.io.ByteArrayOutputStream

internal class AiChatTagPresentationResolver(private val activity: Activity) {

    fun resolveCards(cards: List<AiChatCardDraft>): List<AiChatCardDraft> {
        // A missing DAO yields an empty list, so every card takes the fallback branch in
        // buildCard.
        val tagModels = DbHelper.getTagTypeDao()?.allTags().orEmpty()
        return cards.map { card ->
            val tagName = if (card.scheduleType == "默认") "无" else card.scheduleType
            val tagId = card.scheduleTypeId
            // A non-blank id is matched only against addTime, and the name is ignored, so a card
            // with an id that no tag has gets the fallback even if its name matches.
            val tagModel = tagModels.firstOrNull {
                if (!tagId.isNullOrBlank()) it.addTime == tagId else it.className == tagName
            }
            buildCard(card, tagModel)
        }
    }

    fun buildCard(
        card: AiChatCardDraft,
        model: ScheduleTagTypeModel?,
    ): AiChatCardDraft {
        return if (model == null) {
            card.copy(
                scheduleType = "无",
                scheduleTypeId = null,
                scheduleTypeIcon = renderTagIcon("ClassLogo_0"),
                scheduleTypeColor = 0xFFCCCCCC,
            )
        } else {
            // A stored tag with a null or blank className still shows "无", but it keeps its own
            // id, icon and colour.
            val tagName = model.className.orEmpty().ifBlank { "无" }
            card.copy(
                scheduleType = tagName,
                scheduleTypeId = model.addTime,
                scheduleTypeIcon = renderTagIcon(model.classLogo),
                scheduleTypeColor = model.bgColor?.toUInt()?.toLong() ?: 0xFFCCCCCC,
            )
        }
    }

    fun renderTagIcon(iconKey: String?): ByteArray? {
        // A null or blank key, or one that getValue cannot find in classLogoIcons, gives null
        // instead of an exception.
        val resId = iconKey?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                TagLogoRepository.classLogoIcons.getValue(it)
            }.getOrNull()
        } ?: return null
        val drawable = runCatching {
            activity.resources.getDrawable(resId, activity.theme)
        }.getOrNull() ?: return null
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so both sides are raised to at least 1.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            // The bytes are copied out before the finally block recycles the bitmap.
            return ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.toByteArray()
            }
        } finally {
            bitmap.recycle()
        }
    }
}
