package com.calsavik.calendartime

/** One price plan of the Flutter pay page (VipPayHostApi.getPlanList / buyVip), sent over Pigeon as a flat list. */
data class PlanItem(
    val id: String? = null,
    val priceKey: String? = null,
    val name: String? = null,
    val price: String? = null
) {
    fun toList(): List<Any?> = listOf(id, priceKey, name, price)

    companion object {
        fun fromList(list: List<Any?>) = PlanItem(list[0] as String?, list[1] as String?, list[2] as String?, list[3] as String?)
    }
}
