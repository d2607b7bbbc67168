/*
 * Each function forwards to one other component and keeps no state: the context is the
 * BaseApplication instance, a config row is looked up by key through the DatabaseManager DAO, and
 * saving and signing are handed to ZhttpUtils.
 */
package com.calsavik.calendartime

import android.content.Context
import com.core.baselibrary.app.BaseApplication
import com.core.baselibrary.dao.UserConfigDao
import com.core.baselibrary.modle.UserConfigModel

/** The application context, and the saved values of the account layer (tb_user_config) with the request signature. */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = BaseApplication.getInstance()

    @JvmStatic
    fun getUserConfig(key: String): UserConfigModel? =
        DatabaseManager.getInstance().getDao(UserConfigDao::class.java, UserConfigModel::class.java).find(key)

    @JvmStatic
    fun saveUserConfig(model: UserConfigModel) = ZhttpUtils.saveConfig(model)

    /**
     * The five arguments go through in this order to ZhttpUtils.sign, so callers must keep
     * timestamp, guid, url, body, token in that order.
     */
    @JvmStatic
    fun createSign(timestamp: String, guid: String, url: String, body: String, token: String): String =
        ZhttpUtils.sign(timestamp, guid, url, body, token)
}
