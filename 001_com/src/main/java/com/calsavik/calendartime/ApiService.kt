/*
 * Wraps the ZhttpIntegral user endpoints (social login, push token report, profile, account
 * binding, SMS codes and invites) and also builds two signed payment-agreement POSTs by hand. Most
 * calls first get an access token from getUserToken. getUserToken loads the token lazily from
 * stored user config, keyed by the user ID that loadUserInfo reads, and keeps it in memory. When
 * no token exists, a call either returns (false, "") without any request or sends an empty token.
 * Each method derives its success flag from which side of the underlying Pair is null. The bind
 * and SMS calls retry once after a "401" result.
 */
package com.calsavik.calendartime

import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.app.modelintegral.data.bean.UserToken
import org.json.JSONObject
import java.util.UUID

/**
 * 用户服务 API 入口类。
 * 职责：
 * 1. 网络请求封装（登录、绑定、用户信息、邀请、支付协议）
 * 2. 用户信息 / Token 的内存缓存与本地读取
 */
class ApiService {

    /**
     * Always logs in with loginMethod "weixinqq" and forwards only the profile fields the backend
     * call takes. A null first element from loginNew becomes "", and the Boolean passes through
     * unchanged.
     */
    fun loginWeixinQq(
        v: String,
        packageName: String,
        qid: String,
        uid: String,
        openId: String,
        platform: String,
        name: String,
        sex: Int,
        icon: String,
        deviceId: String,
        cinstId: String,
        extraInfo: String?,
        deviceChannel: String,
        testType: String,
        deviceModel: String,
        lastPushToken: String,
        orderInfo: String
    ): Pair<String, Boolean> {
        val targetProvider = "weixinqq"

        return run {
            // loginNew runs synchronously here, so the caller must already be off the main thread
            // if the backend call does network I/O.
            ZhttpIntegral.loginNew(
                loginMethod = targetProvider,
                photo = icon,
                sex = sex.toString(),
                nickName = name,
                unionId = uid,
                openId = openId,
                snsPlatform = platform,
                testType = testType
            ).let { Pair(it.first ?: "", it.second) }
        }
    }

    /**
     * The loginMethod is chosen from platform, but platform itself still goes out unchanged as
     * snsPlatform. For example, platform "apple" sends loginMethod "facebook" with snsPlatform
     * "apple". googleId, fbId and email are sent whichever provider is picked.
     */
    fun loginSocial(
        v: String,
        packageName: String,
        qid: String,
        googleId: String,
        fbId: String,
        unionId: String,
        deviceId: String,
        openId: String,
        platform: String,
        nick: String,
        sex: Int,
        photo: String,
        extraInfo: String?,
        deviceChannel: String,
        testType: String,
        deviceModel: String,
        lastPushToken: String,
        email: String
    ): Pair<String, Boolean> {
        // 非 google 平台一律按 facebook 登录
        val targetProvider = when (platform) {
            "google" -> "google"
            else -> "facebook"
        }

        return run {
            // A null first element is mapped to "", so callers can tell failure only from the
            // Boolean.
            ZhttpIntegral.loginNew(
                loginMethod = targetProvider,
                googleId = googleId,
                facebookId = fbId,
                photo = photo,
                sex = sex.toString(),
                nickName = nick,
                unionId = unionId,
                openId = openId,
                snsPlatform = platform,
                testType = testType,
                googleEmail = email
            ).let { Pair(it.first ?: "", it.second) }
        }
    }

    /**
     * 上报设备推送 token。
     */
    fun reportDeviceToken(
        v: String,
        packageName: String,
        qid: String,
        deviceToken: String,
        deviceChannel: String,
        deviceSpec: String,
        userAction: String = ""
    ): Pair<Boolean, String> {
        // With no stored token the method returns (false, "") without making a request. Otherwise
        // the backend flag is kept and a null message becomes "".
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        if (accessToken != null) {
            return ZhttpIntegral.reportDeviceToken(
                v,
                packageName,
                qid,
                accessToken,
                deviceToken,
                deviceChannel,
                deviceSpec,
                userAction
            ).let { Pair(it.first, it.second ?: "") }
        }
        return Pair(false, "")
    }

    // ------------------------------- 用户基本信息 --------------------------------
fun getCachedUserInfo(forceRefresh: Boolean = true): UserInfoBean? {
    cachedUserInfo?.let {
        return it
    }
    if (forceRefresh) {
        // AlarmRefresher.refresh() runs only on a cache miss with forceRefresh true. A cache hit
        // skips it even when forceRefresh is true.
        AlarmRefresher.refresh()
    }
    val userInfoStored = AppContextHolder.getUserConfig(USER_INFO_KEY)
    val userJson = userInfoStored?.content
    // Missing or blank content returns null and leaves the cache empty, so the next call reads
    // config again.
    if (userJson.isNullOrBlank()) {
        return null
    }
    cachedUserInfo = UserInfoBean.parseJson(userJson)
    return cachedUserInfo
}

    /**
     * 通过网络刷新用户信息。
     */
    fun fetchUserInfo(
        v: String,
        packageName: String,
        qid: String,
        isForce: Boolean = true,
        source: String = ""
    ): Pair<Boolean, String> {
        // The user ID sent is UserManager.uid, not the ID inside the stored user info.
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        return if (accessToken != null) {
            val q = ZhttpIntegral.getUserInfo(
                v,
                packageName,
                qid,
                accessToken,
                UserManager.uid,
                isForce,
                source
            )
            // Success is decided by whether the second element is non-null, but the string
            // returned is always the first element. For example, ("ok", obj) gives (true, "ok")
            // and (null, null) gives (false, "").
            if (q.second != null) {
                Pair(true, q.first ?: "")
            } else {
                Pair(false, q.first ?: "")
            }
        } else {
            Pair(false, "")
        }
    }

    /**
     * OSS STS Token
     */
    fun getStsToken(
        v: String,
        packageName: String,
        qid: String
    ): Pair<Boolean, JSONObject?> {
        val token = UserManager.apiService.getUserToken()
        // Unlike most methods here, the request still goes out when there is no token, with "" as
        // the access token. The JSONObject from the second element is returned only on success.
        return ZhttpIntegral.getStsToken(v, packageName, qid, token?.access_token ?: "").let {
            if (it.second != null) {
                Pair(true, it.second)
            } else {
                Pair(false, null)
            }
        }
    }

    /**
     * AlarmRefresher.refresh() runs on every call, even when the token is already in memory. On a
     * miss the user ID comes from loadUserInfo, not from getCachedUserInfo. A blank ID or blank
     * config content returns null and leaves storedUserToken unset.
     */
    fun getUserToken(): UserToken? {
        AlarmRefresher.refresh()
        var info = storedUserToken
        if (info == null) {
            val currentUserInfo = loadUserInfo()
            val userId = currentUserInfo?.ID
            if (userId.isNullOrBlank()) {
                return null
            }
            // The config key is USER_TOKEN_KEY with the user ID appended. For example, ID "42"
            // gives the key "user_token42".
            val tokenConfig = AppContextHolder.getUserConfig("${USER_TOKEN_KEY}$userId")
            val userJson = tokenConfig?.content
            if (userJson.isNullOrBlank()) {
                return null
            }
            // JSONObject(userJson) throws on malformed content, and nothing in this method catches
            // it.
            info = UserToken.parseJson(JSONObject(userJson))
            storedUserToken = info
        }
        return storedUserToken
    }

    /**
     * 上传用户头像。
     */
    fun uploadUserPhoto(
        v: String,
        packageName: String,
        qid: String,
        photoUrl: String
    ): Pair<Boolean, String> {
        // No access token is passed here. The map carries only the "Photo" entry, and success
        // means the backend returned a non-null second element.
        return ZhttpIntegral.uploadUserData(
            v,
            packageName,
            qid,
            mutableMapOf<String, Any>().apply {
                put("Photo", photoUrl)
            }
        ).let {
            if (it.second != null) {
                Pair(true, it.second!!)
            } else {
                Pair(false, "")
            }
        }
    }

    /**
     * 上报错误信息。
     */
    fun uploadError(code: String, content: String) {
        ZhttpIntegral.uploadError2DD(code, content)
    }

    /**
     * 更新用户昵称。
     */
    fun updateUserNick(
        v: String,
        packageName: String,
        qid: String,
        nick: String
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        return if (accessToken != null) {
            val response = ZhttpIntegral.updateUserNick(
                v,
                packageName,
                qid,
                accessToken,
                nick
            )
            if (response.second != null) {
                Pair(true, response.second!!)
            } else {
                Pair(false, response.second ?: "")
            }
        } else {
            Pair(false, "")
        }
    }

    /**
     * 绑定微信提现账户。
     */
    fun bindThirdPartyAccount(
        v: String,
        packageName: String,
        qid: String,
        uid: String,
        openId: String,
        platform: String,
        name: String,
        icon: String,
        channel: String,
        isRecheck: Boolean = false
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        if (accessToken != null) {
            val response = ZhttpIntegral.bindWithdrawWx(
                v,
                packageName,
                qid,
                accessToken,
                uid,
                openId,
                platform,
                name,
                icon,
                channel
            )
            // A success, or any call that is already a retry, returns at once. A failure whose
            // message is not exactly "401" is also returned as it is, so only that message
            // triggers a token refresh.
            if (isRecheck || response.first) {
                return response
            }
            if (!response.first && response.second != "401") {
                return response
            }
            // 返回 401 时刷新 token 后重试一次
            val refresh = ZhttpIntegral.refreshUserToken(v, packageName, qid, accessToken)
            // The refresh is sent with the old access token. If the refresh fails, the original
            // failure message is returned.
            return if (refresh.first) {
                // The retry passes isRecheck = true, so it returns whatever it gets and the method
                // can recurse at most once. The retry reads its token again through getUserToken.
                bindThirdPartyAccount(
                    v,
                    packageName,
                    qid,
                    uid,
                    openId,
                    platform,
                    name,
                    icon,
                    channel,
                    true
                )
            } else {
                Pair(false, response.second)
            }
        }
        return Pair(false, "")
    }

    /**
     * 绑定手机号。
     */
    fun bindMobileAccount(
        v: String,
        packageName: String,
        qid: String,
        mobile: String,
        authCode: String,
        isRecheck: Boolean = false
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        if (accessToken != null) {
            val response = ZhttpIntegral.bindAccount(
                v,
                packageName,
                qid,
                mobile = mobile,
                code = authCode
            )
            // This uses the same single-retry-on-"401" rule as bindThirdPartyAccount. The token
            // here only gates the call and feeds the refresh, since bindAccount does not receive
            // it.
            if (isRecheck || response.first) {
                return response
            }
            if (!response.first && response.second != "401") {
                return response
            }
            // 返回 401 时刷新 token 后重试一次
            val refresh = ZhttpIntegral.refreshUserToken(v, packageName, qid, accessToken)
            return if (refresh.first) {
                bindMobileAccount(v, packageName, qid, mobile, authCode, true)
            } else {
                Pair(false, response.second)
            }
        }
        return Pair(false, "")
    }

    /**
     * 发送短信验证码。
     */
    fun sendSmsCode(
        baseUrl: String,
        mode: Int,
        v: String,
        packageName: String,
        qid: String,
        mobile: String,
        isRecheck: Boolean = false
    ): Pair<Boolean, String> {
        var accessToken = ""
        // Mode 0 sends the code with an empty access token and never looks up a token. Any other
        // mode needs a stored token and returns (false, "") without one.
        if (mode != 0) {
            val token = UserManager.apiService.getUserToken()
            if (token == null || token.access_token == null) {
                return Pair(false, "")
            }
            accessToken = token.access_token!!
        }
        val response = ZhttpIntegral.sendSmsCode(baseUrl, v, packageName, qid, accessToken, mobile)
        if (isRecheck || response.first) {
            return response
        }
        if (!response.first && response.second != "401") {
            return response
        }
        // 返回 401 时刷新 token 后重试一次
        val refresh = ZhttpIntegral.refreshUserToken(v, packageName, qid, accessToken)
        // In mode 0 the refresh after a "401" is also sent with the empty token.
        return if (refresh.first) {
            sendSmsCode(baseUrl, mode, v, packageName, qid, mobile, true)
        } else {
            Pair(false, response.second)
        }
    }

    /**
     * 拉取邀请链接。
     */
    @JvmOverloads
    fun getInviteLink(
        v: String,
        packageName: String,
        qid: String,
        deviceId: String,
        tagId: String,
        time: Long,
        type: Int,
        InviteForm: String = "0"
    ): Pair<Boolean, String> {
        // A tagId that matches one of these fixed values returns (false, "") before the token
        // lookup or any request.
        val excludedTypes = listOf(
            "197001010000010000",
            "197001010000020000",
            "197001010000030000",
            "197001010000040000",
            "197001010000050000",
            "197001010000060000"
        )
        if (excludedTypes.contains(tagId)) {
            return Pair(false, "")
        }
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        return if (accessToken != null) {
            val response = ZhttpIntegral.getInviteLink(
                v,
                packageName,
                qid,
                accessToken,
                UserManager.uid,
                deviceId,
                tagId,
                time,
                type,
                InviteForm
            )
            // A success returns the second element. A failure always returns "", even when the
            // backend supplied a message.
            if (response.second != null) {
                Pair(true, response.second!!)
            } else {
                Pair(false, "")
            }
        } else {
            Pair(false, "")
        }
    }

    /**
     * 提交邀请码加入。
     */
    fun joinInvite(
        v: String,
        packageName: String,
        qid: String,
        deviceId: String,
        code: String
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        return if (accessToken != null) {
            val response = ZhttpIntegral.joinInvite(
                v,
                packageName,
                qid,
                accessToken,
                UserManager.uid,
                deviceId,
                code
            )
            // On failure this returns the first element, so the caller gets the backend's message
            // rather than "".
            if (response.second != null) {
                Pair(true, response.second!!)
            } else {
                Pair(false, response.first ?: "")
            }
        } else {
            Pair(false, "")
        }
    }

    /**
     * 获取邀请人信息。
     */
    fun getInvitePersonInfo(
        v: String,
        packageName: String,
        qid: String,
        deviceId: String,
        code: String
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        // The request is sent even without a stored token, using "" as the access token.
        val accessToken = token?.access_token ?: ""
        val response = ZhttpIntegral.getInvitePersonInfo(
            v,
            packageName,
            qid,
            accessToken,
            UserManager.uid,
            deviceId,
            code
        )
        return if (response.second != null) {
            Pair(true, response.second!!)
        } else {
            Pair(false, response.first ?: "")
        }
    }

    /**
     * 查询或取消支付协议。
     */
    fun getAgreementInfo(
        v: String,
        packageName: String,
        qid: String,
        deviceId: String,
        action: String = "query",
        productId: String = ""
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        if (accessToken != null) {
            // The timestamp and a fresh random GUID go into both the JSON body and the signature.
            // The same timestamp is sent again as ts in the query string, so all three must use
            // one value.
            val timestamp = NetworkUtils.getServerDate().time
            val guid = UUID.randomUUID().toString()
            val params = mapOf(
                "Timestamp" to timestamp.toString(),
                "Guid" to guid,
                "UserToken" to accessToken,
                "Channel" to qid,
                "DeviceId" to deviceId
            )
            val postData = JSONObject(params).toString()
            // Only the exact string "cancle" picks the cancel endpoint. Every other action,
            // including the default "query", reads agreement info.
            val url = if (action == "cancle") {
                "https://integral2.example/ThirdPay/CancelAgreement"
            } else {
                "https://integral2.example/ThirdPay/GetAgreementInfo"
            }
            // The signature covers the bare endpoint URL without its query string, along with the
            // body and the token.
            val sign = AppContextHolder.createSign(
                timestamp.toString(),
                guid,
                url,
                postData,
                accessToken
            )
            var realUrl = url + "?v=$v&package=$packageName&qid=$qid&ts=$timestamp&sign=$sign"
            val isQuery = action == "query"
            // productId is appended only for action "query" with a non-blank productId. That case
            // also switches how the response is parsed below.
            val queryProduct = isQuery && !productId.isBlank()
            if (queryProduct) {
                realUrl += "&productId=$productId"
            }
            val httpRequest = HttpRequest.Builder()
                .setUrl(realUrl)
                .addHeader("Authorization", "Bearer $accessToken")
                .setBody(postData)
                .build()
            // rawBody!! inside the try means a null body raises an exception that the catch turns
            // into (false, message).
            val rawBody = httpRequest.executeSync(httpRequest.execPost(null))
            val response = try {
                if (queryProduct) {
                    val jsonObj = ZhttpIntegral.parseWrapper(rawBody!!)
                    if (jsonObj != null) {
                        // With a productId, success means a "count" field above zero. For example,
                        // count 0, or no count at all, gives (false, json) with the parsed JSON
                        // still returned.
                        if (jsonObj.optInt("count", 0) > 0) {
                            Pair(true, jsonObj.toString())
                        } else {
                            Pair(false, jsonObj.toString())
                        }
                    } else {
                        Pair(false, "null")
                    }
                } else {
                    val jsonBody = ZhttpIntegral.parseSyncWrapper(rawBody!!)
                    if (jsonBody != null) {
                        Pair(true, jsonBody)
                    } else {
                        Pair(false, "null")
                    }
                }
            } catch (ex: Exception) {
                // The exception message, or "" when it has none, becomes the failure text.
                Pair(false, ex.message ?: "")
            }
            return response
        } else {
            return Pair(false, "")
        }
    }

    /**
     * Works like getAgreementInfo without a token gate: the request is sent with an empty user
     * token when none is stored. The trade ID is added as outTradeId.
     */
    fun getVisitorAgreementInfo(
        v: String,
        packageName: String,
        qid: String,
        deviceId: String,
        tradeId: String
    ): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()
        val userToken = token?.access_token ?: ""
        val timestamp = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        // The body is built by string interpolation rather than JSONObject. Values are inserted
        // without escaping, and the exact same text is both signed and sent.
        val postData = """
            {"Timestamp": "$timestamp","Guid": "$guid","UserToken": "$userToken","Channel": "$qid","DeviceId": "$deviceId"}
        """.trimIndent()
        val url = "https://integral2.example/ThirdPay/GetVisitorAgreementInfo"
        val sign = AppContextHolder.createSign(
            timestamp.toString(),
            guid,
            url,
            postData,
            userToken
        )
        var realUrl = "$url?v=$v&package=$packageName&qid=$qid&ts=$timestamp&sign=$sign&outTradeId=$tradeId"
        val httpRequest = HttpRequest.Builder()
            .setUrl(realUrl)
            .addHeader("Authorization", "Bearer $userToken")
            .setBody(postData)
            .build()
        val rawBody = httpRequest.executeSync(httpRequest.execPost(null))
        val response = try {
            val jsonObj = ZhttpIntegral.parseWrapper(rawBody!!)
            if (jsonObj != null) {
                // ErrorLogger.log() is called only when the response parses to a non-null object.
                ErrorLogger.log()
                Pair(true, jsonObj.toString())
            } else {
                Pair(false, "null")
            }
        } catch (ex: Exception) {
            Pair(false, ex.message ?: "")
        }
        return response
    }

    /**
     * 手动清空内存中的用户信息缓存。
     */
    fun clearCachedUserInfo() {
        // Only cachedUserInfo is cleared. storedUserInfo and storedUserToken keep their values.
        cachedUserInfo = null
    }



    companion object {
        /**
         * Both user caches read their profile JSON from this key.
         */
        const val USER_INFO_KEY = "user_info"
        /**
         * This is used as a prefix: the user ID is appended to form the real token key.
         */
        const val USER_TOKEN_KEY = "user_token"
    }

    /**
     * This is filled lazily by loadUserInfo, and getUserToken relies on it to find the user ID.
     */
    private var storedUserInfo: UserInfoBean? = null
    /**
     * This is filled by getUserToken on first read or by setStoredUserToken. While it is non-null,
     * stored config is not read again.
     */
    private var storedUserToken: UserToken? = null

    /**
     * Only getCachedUserInfo and clearCachedUserInfo touch this field.
     */
    private var cachedUserInfo: UserInfoBean? = null

    /**
     * 缓存 & 返回用户信息。
     */
    fun loadUserInfo(): UserInfoBean? {
        // Blank or missing config returns null without caching, so every call tries the config
        // again until content appears.
        if (storedUserInfo == null) {
            val config = AppContextHolder.getUserConfig(
                ApiService.USER_INFO_KEY
            )
            val json = config?.content
            if (json.isNullOrBlank()) return null
            storedUserInfo = UserInfoBean.parseJson(json)
        }
        return storedUserInfo
    }

    /**
     * Passing null makes the next getUserToken reload the token from config.
     */
    fun setStoredUserToken(token: UserToken?) {
        storedUserToken = token
    }

    /**
     * This replaces only the value loadUserInfo returns. cachedUserInfo in getCachedUserInfo is
     * left unchanged.
     */
    fun setStoredUserInfo(info: UserInfoBean?) {
        storedUserInfo = info
    }


}
