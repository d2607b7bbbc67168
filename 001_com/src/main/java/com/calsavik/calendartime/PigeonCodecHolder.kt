/*
 * Two StandardMessageCodec subclasses carry app types over Pigeon channels. Each one writes a
 * custom type byte and then the object's fields as a list, and reading reverses this; any other
 * byte falls back to the standard codec. Tag 129 means a different type in each codec, so each
 * codec must stay paired with its own API.
 */
package com.calsavik.calendartime

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Codec of VipPayHostApi: PlanItem (129) and PayParams (130, as [popupSource name, vipLevel name]). */
class PigeonCodecHolder : StandardMessageCodec() {
    /**
     * The "and 0xFF" turns the signed byte back into 0..255. Without it, tag 129, which is stored
     * as -127, would never match.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt() and 0xFF) {
        129 -> (readValue(buffer) as? List<Any?>)?.let { PlanItem.fromList(it) }
        // A null popupSource stays null, but vipLevel must be present: a null or unknown name
        // throws instead of decoding.
        130 -> (readValue(buffer) as? List<Any?>)?.let { l ->
            PayParams((l[0] as String?)?.let { VipPopupSource.valueOf(it) }, VipLevel.valueOf(l[1] as String))
        }
        else -> super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is PlanItem -> { stream.write(129); writeValue(stream, value.toList()) }
            is PayParams -> { stream.write(130); writeValue(stream, listOf(value.popupSource?.name, value.vipLevel.name)) }
            else -> super.writeValue(stream, value)
        }
    }
}

/** Codec of PunchCardApi: PunchCardPriceInfo (129). */
class PunchCardMessageCodec2 : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt() and 0xFF) {
        129 -> (readValue(buffer) as? List<Any?>)?.let { l ->
            PunchCardPriceInfo(l[0] as String?, l[1] as String?, l[2] as String?, l[3] as String?, l[4] as String?, l[5] as String?,
                l[6] as String?, l[7] as Boolean?, l[8] as Long?, l[9] as String?, l[10] as String?, l[11] as String?, l[12] as String?)
        }
        else -> super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value is PunchCardPriceInfo) {
            stream.write(129)
            writeValue(stream, value.toList())
        } else {
            super.writeValue(stream, value)
        }
    }
}
