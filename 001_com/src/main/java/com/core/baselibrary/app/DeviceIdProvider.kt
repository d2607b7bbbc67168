package com.core.baselibrary.app

/** The device ids: the advertising id (OAID) as the app last stored it ("oaid"), "" when unknown; the analytics device id. */
object DeviceIdProvider {
    fun getOaid(): String = BaseAppConfig.provider.getSpValue("oaid", "") as? String ?: ""
    fun getBdDid(): String = BaseAppConfig.provider.getBdDid()
}
