/*
 * Answers Flutter's user queries from UserManager.apiService, VipProxy and SpManager. The id and
 * token come back through callbacks, with an empty string when they are missing. The token is read
 * on a background thread and then delivered on the UI thread, while the other getters return
 * directly on the caller's thread.
 */
package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.flutter.api.UserApi
import com.calsavik.calendartime.manager.SpManager

/**
 * 用户 API (Pigeon) 的原生实现
 * 提供用户信息和状态的获取能力
 */
class NativeUserApiImpl : UserApi {

    /**
     * 获取用户 id
     */
    override fun getUserId(callback: (Result<String?>) -> Unit) {
        val userId = UserManager.apiService.loadUserInfo()?.ID ?: ""
        callback(Result.success(userId))
    }

    /**
     * 获取用户 token
     */
    override fun getUserToken(callback: (Result<String?>) -> Unit) {
        // 在后台线程读取 token，再切回主线程回调
        ThreadUtils.runInBackground{
            val token = UserManager.apiService.getUserToken()?.access_token ?: ""
             ThreadUtils.runOnUiThread{
                 callback(Result.success(token))
             }
        }
    }

    /**
     * 获取是否为会员
     */
    override fun isVip(): Boolean {
        return VipProxy.isMember()
    }

    /**
     * 获取用户注册时间戳
     */
    override fun getRegisterTime(): Long {
        // A missing registerTs, or one that is not a number such as "abc", falls through to the
        // first-install time.
        val regTsStr = UserManager.apiService.loadUserInfo()?.registerTs
        if (regTsStr != null) {
            val tsLong = regTsStr.toLongOrNull()
            if (tsLong != null) {
                return tsLong
            }
        }
        // Fallback to install time if register time not available
        return SpManager.getFirstInstallTime()
    }
}
