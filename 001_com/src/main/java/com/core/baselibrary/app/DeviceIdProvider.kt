package com.core.baselibrary.app

/** The device's advertising id (OAID) as the app last stored it ("oaid"); "" when unknown. */
object DeviceIdProvider {
    fun getOaid(): String = BaseAppConfig.provider.getSpValue("oaid", "") as? String ?: ""
}
