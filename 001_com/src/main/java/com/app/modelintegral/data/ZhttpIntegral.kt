/*
 * Wraps the app's calls to its account, points, invite, sync, push and reporting services in one
 * singleton. Each network method returns only after executeSync hands back the reply text. Most of
 * them follow one path: take the server time as ts, make a random Guid, build a JSON body, sign it
 * with ZhttpUtils.sign over ts, Guid, endpoint URL, body and token, put ts and the signature in
 * the query, post with a Bearer header, then treat the reply code "10000" as success. Successful
 * replies often update stored user state through UserManager and ZhttpUtils.saveConfig. Failures
 * can raise webhook alerts, and two counter maps throttle those alerts.
 */
package com.app.modelintegral.data

import android.util.Log
import com.app.modelintegral.data.bean.TaskDescStateBean
import com.app.modelintegral.data.bean.UserInfoBean
import com.app.modelintegral.data.bean.UserRemindBean
import com.app.modelintegral.data.bean.UserToken
import com.core.baselibrary.app.TargetShareDialog
import com.core.baselibrary.modle.UserConfigModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ZhttpUtils
import org.greenrobot.eventbus.EventBus
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

object ZhttpIntegral {
    const val TAG = "HttpUtils:TASK"
    /**
     * Counts failures per status-code class for uploadError2DD in non-debug builds. The key is the
     * hundreds digit as text ("5" for 502), and an entry goes back to 0 after the alert it
     * triggers.
     */
    private var errUploadMap: MutableMap<String, Int> = mutableMapOf()
    /**
     * Counts repeated alerts for uploadError2DDByUrlType, keyed by the MD5 of the type number. A
     * missing key means the next call sends, and the entry is removed on its third count so that
     * sending starts again.
     */
    private var pushError: MutableMap<String, Int> = mutableMapOf()
    /**
     * Network-failure phrases matched anywhere in a text, since String.contains with a Regex
     * searches rather than needing a full match. updateLogException drops reports that match, and
     * the webhook senders only track a reply that matches.
     */
    private  val InterceptErrorReportKeys = "ConnectTimeoutException|SocketTimeoutException|timeout|Software caused connection abort|Unable to resolve host|Failed to connect to".toRegex()

    /**
     * Adds DeviceId and DeviceName to a request map in place. The repository's device id wins, and
     * TargetShareDialog.getDeviceId() is used only when that id is null or blank. Callers run this
     * before toJson, so both fields end up in the posted JSON.
     */
    private fun addBaseParams(param: MutableMap<String, Any?>) {
        val deviceId = UserManager.integralRepository.deviceId
        param["DeviceId"]  = if (deviceId == null || deviceId.isBlank()){
            TargetShareDialog.getDeviceId()
        }else{
            deviceId
        }
        param["DeviceName"] = TargetShareDialog.getDeviceName()
    }

    /**
     * Rounds a millisecond span up to whole seconds: 1500 gives 1 + 1 = 2, 2000 gives exactly 2,
     * and 0 gives 0. For -1500 the remainder is -500, which is not above zero, so the result is
     * -1.
     */
    private fun convertMillisecondsToSeconds(milliseconds: Long): Long {
        val seconds = milliseconds / 1000
        val remainingMilliseconds = milliseconds % 1000
        return if (remainingMilliseconds > 0) seconds + 1 else seconds
    }

    /**
     * Splits a reply into (data object, msg). With code "10000" the pair holds the "data" object
     * (null if data is missing or not an object) together with msg, and any other code gives
     * (null, msg). Blank or non-JSON input returns null, so callers can tell an unreadable reply
     * from a refused one.
     */
    private fun parseResult(result: String?): Pair<JSONObject?, String?>? {
        if (result.isNullOrBlank()) {
            return null
        }
        return try {
            val json = JSONObject(result)
            val code = json.optString("code")
            val data = json.optJSONObject("data")
            val msg = json.optString("msg")
            if (code == "10000") {
                Pair(data, msg)
            } else {
                Pair(null, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Shared by getUserGuideState and updateUserGuideState. It posts the map as plain JSON with no
     * Guid or signature and only ts in the query. Without a stored access token it returns (false,
     * "token isEmpty") and sends nothing; otherwise the Boolean is the code check and the String
     * is the raw reply.
     */
    private fun requestUserConfigApi(v: String,packageName: String,qid: String,param: MutableMap<String, Any>): Pair<Boolean,String> {
        val ts = NetworkUtils.getServerDate().time
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
        if (userToken.isEmpty()) {
            return Pair(false,"token isEmpty")
        }
        val body = param.toJson()
        val encodedUrl = "https://integral2.service.example/v2/User/AppGuidanceConfig?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader(
                    "Authorization",
                    "Bearer $userToken"
                ).setBody(body).build()
        // execPost builds the call and executeSync waits for it, giving back the reply text. Both
        // outcomes return that text, so callers can read the server's msg themselves.
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true,body2)
            } else {
                Pair(false,body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false,body2)
        }
    }

    /**
     * 将数据转成 Json
     * @return String
     */
    private fun Any?.toJson(): String{
        return Gson().toJson(this)
    }

    private fun sendUploadError2DD(content: String){
        ErrorLogger.log();

        val mObject2 = JSONObject()
        mObject2.put("content", "Android接口报警:$content")
        mObject2.put("mentioned_list", "@all")

        val mObject = JSONObject()
        mObject.put("text", mObject2)
        mObject.put("msgtype", "text")
        var encodedUrl = mObject.toString()
        // URLDecoder turns '+' into a space and %XX escapes into characters, so the text posted is
        // the decoded form of the JSON string built above.
        encodedUrl = URLDecoder.decode(encodedUrl, "UTF-8")
        // Debug builds post to one webhook and release builds to another; AlarmRefresher.isDebug()
        // is checked on every call.
        val url = if (AlarmRefresher.isDebug())"https://oapi.dingtalk.com/robot/send?access_token=YOUR_DINGTALK_ACCESS_TOKEN" else "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_ALERT_WEBHOOK_KEY"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Content-Type","application/json; charset=utf-8").setBody(encodedUrl).build()
        val body = request.executeSync(request.execPost(null))

        // If the webhook's own reply matches the timeout phrases, the event is only recorded
        // through TargetShareDialog.track.
        if (body!!.contains(InterceptErrorReportKeys)) {
            TargetShareDialog.track("TimeOutFromDingding", "")
        }
    }

    /**
     * Builds the same message shape as sendUploadError2DD, but without mentioned_list and with one
     * fixed webhook for both build types. Its only caller is uploadError2DDByUrlType.
     */
    private fun sendUrlTypeError(content: String){
        ErrorLogger.log();
        val mObject = JSONObject()
        mObject.put("content", "Android接口报警:$content")
        val mObject2 = JSONObject()
        mObject2.put("text", mObject)
        mObject2.put("msgtype", "text")
        var encodedUrl = mObject2.toString()
        encodedUrl = URLDecoder.decode(encodedUrl, "UTF-8")
        val url = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_USER_INFO_WEBHOOK_KEY"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Content-Type","application/json; charset=utf-8").setBody(encodedUrl).build()
        val body = request.executeSync(request.execPost(null))

        if (body!!.contains(InterceptErrorReportKeys)) {

        }
    }

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    private fun sendEventReportError(content: String){
        val mObject2 = JSONObject()
        mObject2.put("content", "Android接口报警:$content")
        mObject2.put("mentioned_list", "@all")

        val mObject = JSONObject()
        mObject.put("text", mObject2)
        mObject.put("msgtype", "text")
        var encodedUrl = mObject.toString()
        encodedUrl = URLDecoder.decode(encodedUrl, "UTF-8")
        val url = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_EVENT_WEBHOOK_KEY"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Content-Type","application/json; charset=utf-8").setBody(encodedUrl).build()
        val body = request.executeSync(request.execPost(null))

        if (body!!.contains(InterceptErrorReportKeys)) {
            TargetShareDialog.track("TimeOutFromDingding", "")
        }
    }

    /**
     * 添加会员点击路径
     */
    fun addVipClickPath(v: String, packageName: String, qid: String, paramsJson: String): Pair<Boolean, String> {
        // Posts paramsJson unchanged, with no Guid or signature and only ts in the query. The
        // access token comes from the stored UserToken, and an empty Bearer value is sent when
        // none is stored. Success returns the "data" field as text; any failure returns (false,
        // "").
        val ts = NetworkUtils.getServerDate().time
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
        val encodedUrl ="https://integral2.service.example/vpush/apiCache/appClickPath?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Authorization", "Bearer $userToken").setBody(paramsJson).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * 提现申请
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param money String
     * @param cinstId String
     * @return Pair<String, String?>
     */
    fun applyWithdraw(v: String, packageName: String, qid: String, token: String, money: String, cinstId: String): Pair<String, String?> {
        // Sends a withdrawal request. On success it writes the returned Amount into the stored
        // user info and may mark the first step of the FirstCash task as done. The first element
        // is "" on success; on failure it holds the raw reply and the second element is null.
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        // The same string is signed and posted as the body, so the signature covers exactly what
        // the server receives. money goes only in the query.
        val uncryptParams2 = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","CinstId": "$cinstId"}"""
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/CashFlow/ApplyForWechat",
            uncryptParams2,
            token
        )
        val url = "https://integral2.service.example/CashFlow/ApplyForWechat?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign&money=$money"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(uncryptParams2).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            // parseWrapper gives the data object only for code "10000". Any other code, or an
            // unreadable reply, goes to the failure branch with the raw reply.
            val json = parseWrapper(body!!)
            if (json != null) {
                AlarmRefresher.refresh()
                val amount = ZhttpUtils.readString("Amount", json)
                val user = UserManager
                // With no stored user info the method returns (body, null) even though the server
                // accepted the request. By then AlarmRefresher.refresh has already run.
                val userInfoBean = user.apiService.loadUserInfo() ?: return Pair(body, null)
                userInfoBean.amount = amount
                val userInfoJson = userInfoBean.toJson()
                // The edited bean is saved under the "user_info" key, stamped with this request's
                // ts, and the cached copy is cleared afterwards.
                ZhttpUtils.saveConfig(UserConfigModel("user_info", userInfoJson, ts))
                user.apiService.clearCachedUserInfo()
                val userExtras = user.integralRepository.taskDescState
                val userId = userInfoBean.ID
                // FirstCash is looked up in the noob tasks first and only then in the day tasks,
                // so a match in noobTasks wins when both lists hold one.
                var task = userExtras?.noobTasks?.firstOrNull { it.unionName == "FirstCash" }
                if (task == null) {
                    task = userExtras?.dayTasks?.firstOrNull { it.unionName == "FirstCash" }
                }
                if (task != null) {
                    // The step is recorded once. For example, dayTurn 0, maxTime 1 and
                    // completedStep 0 pass the check, so completedStep becomes 1 and lastTime
                    // becomes ts; a later withdrawal then fails the completedStep == 0 test. A
                    // non-null task means userExtras was non-null. The whole task state is saved
                    // under task_status plus the user ID, and a RefreshEvent naming FirstCash is
                    // posted.
                    if (task.dayTurn < task.maxTime && task.completedStep == 0) {
                        task.completedStep = 1
                        task.lastTime = ts
                        ZhttpUtils.saveConfig(UserConfigModel("task_status${userId}", userExtras!!.toJson(), ts))
                        val mObject = RefreshEvent()
                        mObject.taskName = "FirstCash"
                        EventBus.getDefault().post(mObject)
                    }
                }
                Pair("", amount)
            } else {
                Pair(body, null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Pair(body, null)
        }
    }

    /**
     * Links another login (email, other account ids, phone or a third-party platform) to the
     * current account in an unsigned request. On code "10000" the local user info is updated from
     * the arguments and saved. The Boolean is the outcome and the String is the raw reply.
     */
    fun bindAccount(
        v: String,
        packageName: String,
        qid: String,
        email: String = "",
        emailPsd: String = "",
        googleId: String = "",
        facebookId: String = "",
        lang: String = "",
        googleEmail: String? = null,
        unionId: String? = null,
        openId: String? = null,
        nickName: String? = null,
        photo: String? = null,
        platform: String? = null,
        mobile: String? = null,
        code: String? = null
    ): Pair<Boolean, String> {
        ErrorLogger.log()
        val param = mutableMapOf<String,Any?>().apply {
            this["email"] = email
            // A blank password becomes null, so Gson leaves emailPsd out. Otherwise only its MD5
            // hex is sent, not the plain text.
            this["emailPsd"] = if(emailPsd.isBlank())null else getMD5Hash(emailPsd)
            this["googleId"] = googleId
            this["facebookId"] = facebookId
            this["unionId"] = unionId
            this["openId"] = openId
            this["nickName"] = nickName
            this["photo"] = photo
            this["snsPlatform"] = platform
            this["googleEmail"] = googleEmail
            this["mobile"] = mobile
            this["code"] = code
            // platform decides which id pair is filled. "WX" copies unionId and openId into wxUid
            // and wxOid, "QQ" copies them into qqUid and qqOid, and the unused pair gets "" so the
            // server still receives both keys.
            this["wxUid"] = if (platform == "WX") unionId else ""
            this["wxOid"] = if (platform == "WX") openId else ""
            this["qqUid"] = if (platform == "QQ") unionId else ""
            this["qqOid"] = if (platform == "QQ") openId else ""
        }
        // 构建 JSON 请求体
        val jsonBody = param.toJson()
        // 发送 POST 请求
        val encodedUrl = "https://integral2.service.example/v2/AccountBinding?v=$v&package=$packageName&qid=$qid"
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody(jsonBody).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val resultCode = json.optString("code")
            if (resultCode == "10000") {
                // On success the stored user info is required. If loadUserInfo returns null, the
                // result is (false, body) even though the binding went through.
                val userInfoBean = user.apiService.loadUserInfo() ?: return Pair(false,body)
                if(email.isNotEmpty())userInfoBean.email = email
                if (googleId.isNotEmpty())userInfoBean.googleId = googleId
                if (!googleEmail.isNullOrBlank())userInfoBean.googleEmail = googleEmail

                if(facebookId.isNotEmpty())userInfoBean.facebookId = facebookId
                if(!unionId.isNullOrBlank())userInfoBean.unionId = unionId
                if(!openId.isNullOrBlank())userInfoBean.wxOpenId = openId
                if(!platform.isNullOrBlank())userInfoBean.SNSPlatform = platform
                // Blank or empty arguments leave local fields as they are, and nickName and photo
                // only fill fields that are still blank, so an existing name or picture is kept.
                // For example, platform "QQ" with unionId "u1" sets qqUid to "u1" and leaves wxUid
                // unchanged.
                if (!nickName.isNullOrBlank() && userInfoBean.nickName.isNullOrBlank()) userInfoBean.nickName = nickName
                if (!photo.isNullOrBlank() && userInfoBean.photo.isNullOrBlank())userInfoBean.photo = photo
                if(!mobile.isNullOrBlank())userInfoBean.mobile = mobile
                if (platform == "WX")userInfoBean.wxUid = unionId?:""
                if (platform == "QQ")userInfoBean.qqUid = unionId?:""
                val userInfoJson = userInfoBean.toJson()
                val timestamp = NetworkUtils.getServerDate().time
                ZhttpUtils.saveConfig(UserConfigModel("user_info", userInfoJson, timestamp))
                user.apiService.clearCachedUserInfo()
                Pair(true,body)
            } else {
                Pair(false,body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false,body)
        }
    }

    /**
     * Binds a phone number with an auth code through a signed request. On code "10000" the mobile
     * number is written into the stored user info. Returns the outcome and the raw reply.
     */
    fun bindMobile(v: String, packageName: String, qid: String, token: String, mobile: String, authCode: String): Pair<Boolean, String> {
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val deviceId = user.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["Mobile"] = mobile
        map["AuthCode"] = authCode
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        map["DeviceId"] = deviceId

        // signParams turns the map into the body string, and that same string is then signed. Body
        // and signature must therefore come from the same value.
        val body = ZhttpUtils.signParams(map)

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/User/BindMobile",
            body,
            token
        )

        val url = "https://integral2.service.example/User/BindMobile?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(body).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code2 = json.optString("code")
            if (code2 == "10000") {
                val userInfoBean = user.apiService.loadUserInfo() ?: return Pair(false, body2)
                userInfoBean.mobile = mobile
                val userInfoJson = userInfoBean.toJson()
                ZhttpUtils.saveConfig(UserConfigModel("user_info", userInfoJson, ts))
                user.apiService.clearCachedUserInfo()
                Pair(true, body2)
            } else {
                Pair(false, body2)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * Binds a third-party account to the token's user through the auth service. On success only
     * wxOpenId is updated locally, whatever platform was given.
     */
    fun bindThirdUser(
        v: String,
        packageName: String,
        qid: String,
        token: String,
        uid: String,
        openId: String,
        platform: String,
        name: String,
        icon: String,
        sex: Int
    ): Pair<Boolean, String> {
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["UnionId"] = uid
        map["SNSPlatform"] = platform
        map["NickName"] = name
        map["Photo"] = icon
        map["OpenId"] = openId
        map["Sex"] = sex
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token

        val body = ZhttpUtils.signParams(map)

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://auth.service.example/api/WnlToken/BindThirdUser",
            body,
            token
        )

        val url = "https://auth.service.example/api/WnlToken/BindThirdUser?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(body).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code2 = json.optString("code")
            if (code2 == "10000") {
                val user = UserManager
                val userInfoBean = user.apiService.loadUserInfo() ?: return Pair(false, body2)
                userInfoBean.wxOpenId = openId
                val userInfoJson = userInfoBean.toJson()
                ZhttpUtils.saveConfig(UserConfigModel("user_info", userInfoJson, ts))
                user.apiService.clearCachedUserInfo()
                Pair(true, body2)
            } else {
                Pair(false, body2)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * Binds a payout account; the platform argument is what is sent as BindChannel. On success
     * openId is stored as wxOpenId in the local user info and the raw reply is returned.
     */
    fun bindWithdrawWx(
        v: String,
        packageName: String,
        qid: String,
        token: String,
        uid: String,
        openId: String,
        platform: String,
        name: String,
        icon: String,
        channel: String
    ): Pair<Boolean, String> {
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["UnionId"] = uid
        map["BindChannel"] = platform
        map["NickName"] = name
        map["Photo"] = icon
        map["OpenId"] = openId
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token

        val body = ZhttpUtils.signParams(map)

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/User/BindPayInfo",
            body,
            token
        )

        val url = "https://integral2.service.example/User/BindPayInfo?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(body).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code2 = json.optString("code")
            if (code2 == "10000") {
                val user = UserManager
                val userInfoBean = user.apiService.loadUserInfo() ?: return Pair(false, body2)
                userInfoBean.wxOpenId = openId
                val userInfoJson = userInfoBean.toJson()
                ZhttpUtils.saveConfig(UserConfigModel("user_info", userInfoJson, ts))
                user.apiService.clearCachedUserInfo()
                Pair(true, body2)
            } else {
                Pair(false, body2)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * Reports a price name against distinctId to the analysis gateway with a fixed appKey,
     * unsigned. Success returns the data field as text; other outcomes return (false, "").
     */
    fun dateReportPrice(
        v: String,
        packageName: String,
        qid: String,
        priceName: String,
        distinctId: String
    ): Pair<Boolean, String> {
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        val map = mutableMapOf<String, String>()
        map["appKey"] = "YOUR_PRICE_REPORT_APP_KEY"
        map["distinctId"] = distinctId
        map["price"] = priceName

        // 发送 POST 请求
        val encodedUrl = "https://gateway.service.example/analysis-view/dataReport/price?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody(map.toJson()).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * Sends one analytics event with the device fields added by addBaseParams. An empty reply, or
     * any code other than "10000", returns false and raises an event alert. JSON and encoding
     * errors from the alert path are declared rather than caught.
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun eventReport(distinctId: String,appKey: String, event: String): Boolean? {
        val targetShareDialog = TargetShareDialog
        val url = "https://gateway.service.example/analysis-view/distinct/eventReport?package=${targetShareDialog.getPackageName()}&qid=${targetShareDialog.getChannel()}&v=${targetShareDialog.getVersion()}"

        val map = mutableMapOf<String, Any?>()
        map["distinctId"] = distinctId
        map["appKey"] = appKey
        map["event"] = event
        addBaseParams(map)
        val user = UserManager
        val accountId = user.apiService.getUserToken()?.access_token ?: ""

        val json = map.toJson()
        val request = HttpRequest.Builder().addHeader("Authorization","Bearer $accountId").setBody(json).setUrl(url).build()
        val call = request.execPost(null)
        val body: String? = request.executeSync(call)

        var success: Boolean
        if (body.isNullOrBlank()) {
            Log.e("事件上报异常", "key: $event")
            // For an empty reply, an alert is raised only when execPost produced a call object.
            if (call != null) {
                uploadEventReportError("eventReport\n result:$body\n url:$url\n body:$json\n v:${targetShareDialog.getVersion()}")
            }
            success = false
        } else {
            val res = parseBaseResult(body)
            success = "10000" == res?.first
            if (!success) {
                uploadEventReportError("eventReport\n result:$body\n url:$url\n body:$json\n v:${targetShareDialog.getVersion()}")
            }
        }
        return success
    }

    /**
     * Posts lastJson and passes the outcome to TargetShareDialog.saveApiDataDesc: the data text on
     * code "10000", otherwise the marker "err". "err" is also saved when the reply cannot be
     * parsed. Nothing is returned.
     */
    fun getApiDataDesc(v: String, packageName: String, qid: String, lastJson: String) {

        val ts = NetworkUtils.getServerDate().time
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""

        // 发送 POST 请求
        val encodedUrl = "https://integral2.service.example/vpush/apiCache/apiDataDesc?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody(lastJson).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                TargetShareDialog.saveApiDataDesc(data)
            } else {
                TargetShareDialog.saveApiDataDesc("err")
            }
        } catch (e: Exception) {
            TargetShareDialog.saveApiDataDesc("err")
            e.printStackTrace()
        }
    }

    /**
     * Looks up invite information for inviteCode, which goes both in the signed body and in the
     * query. Success returns the data object as JSON text. A refused reply returns its msg, and an
     * exception returns its text.
     */
    fun getClassSchedule(v: String, packageName: String, qid: String, token: String,inviteCode: String): Pair<Boolean, String> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"inviteCode": "${inviteCode}"}"""

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/Integral/GetTaskStatus",
            uncryptParams,
            token
        )
        val url = "https://integral2.service.example/vpush/inviteInfo?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign&inviteCode=${inviteCode}"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = parseWrapper(body2!!)
            return if (json != null) {
                Pair(true, json.toString())
            } else {
                val msg = JSONObject(body2).optString("msg")
                Pair(false, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, e.toString())
        }
    }

    /**
     * Asks the relation service for an invite link. The signed body carries the receiver,
     * category, channel, device and invite type. Success returns ("", data text); a refused reply
     * returns its data field as the first element; an unreadable reply returns the raw text.
     */
    fun getInviteLink(
        v: String, packageName: String, qid: String, token: String,deviceChannel : String,deviceId : String,categroyId : String,userId : Long,InviteType : Int,InviteForm : String
    ): Pair<String, String?> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","Channel": "$deviceChannel","CategroyId": "$categroyId","ReceiverId": "$userId","InviteType": "$InviteType","DeviceId": "$deviceId","InviteForm": "${InviteForm}"}"""
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://mix2.service.example/UserRelation/GetInviteLink",
            uncryptParams,
            token
        )
        val url = "https://mix2.service.example/UserRelation/GetInviteLink?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            val data = json.optString("data")
            return if (code == "10000") {
                AlarmRefresher.refresh()
                Pair("", data.toString())
            } else {
                Pair(data, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body2, null)
        }
    }

    /**
     * Fetches the inviter's info for inviteCode, which is sent only in the query, not in the
     * signed body. Returns ("", data JSON) on success and (raw reply, null) otherwise.
     */
    fun getInvitePersonInfo(v: String, packageName: String, qid: String, token: String,deviceChannel : String,deviceId: String,inviteCode : String): Pair<String, String?> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","Channel": "$deviceChannel","DeviceId": "$deviceId"}"""
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://mix2.service.example/UserRelation/GetInviteInfo",
            uncryptParams,
            token
        )
        val url = "https://mix2.service.example/UserRelation/GetInviteInfo?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign&inviteCode=${inviteCode}"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = parseWrapper(body2!!)
            return if (json != null) {
                AlarmRefresher.refresh()
                Pair("", json.toString())
            } else {
                Pair(body2, null)
            }
            } catch (e: Exception) {
            e.printStackTrace()
            Pair(body2, null)
            }
    }

    /**
     * BigInteger(1, hash) reads the 16 digest bytes as a positive number, and toString(16) drops
     * leading zeros; padStart puts them back. For example, a digest starting with byte 0x0a gives
     * 31 hex digits before padding and 32 after.
     */
    fun getMD5Hash(input: String): String {
        val hash = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charset.forName("UTF-8")))
        val bigInt = BigInteger(1, hash)
        return bigInt.toString(16).padStart(32, '0')
    }

    /**
     * Requests the price list for this install from the campaign service, unsigned, with ids read
     * from TargetShareDialog. Success returns the data text; any other outcome returns (false,
     * "").
     */
    fun getPriceList(v: String, packageName: String, qid: String, channelId: String,abTime: String, activityDate: String,distinctId: String): Pair<Boolean, String>  {
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        val map = mutableMapOf<String, Any?>()
        // The appKey depends on the channel: one specific channel value picks the first key, and
        // any other channel gets the default key.
        val appkey = if(TargetShareDialog.getChannel()== "google")"YOUR_GOOGLE_APP_KEY" else "YOUR_DEFAULT_APP_KEY"
        map["bdDid"] = TargetShareDialog.getBdDid()
        map["appKey"] = appkey
        map["channelId"] = channelId
        map["abTime"] = abTime
        map["activeDate"] = activityDate
        map["distinctId"] = distinctId
        map["channelName"] = TargetShareDialog.getChannelName()
        map["accountId"] = TargetShareDialog.getAccountId()

        // 发送 POST 请求
        val encodedUrl = "https://campaign.service.example/feedback/getPrice?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody(map.toJson()).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * Fetches the sticker list with an empty JSON object as the body. lastModify is added to the
     * query only when it is not blank.
     */
    fun getStickerList(v: String, packageName: String, qid: String, lastModify: String = ""): Pair<Boolean, String> {
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        // 发送 POST 请求
        var encodedUrl = "https://integral2.service.example/vpush/apiCache/stickerList?v=$v&package=$packageName&qid=$qid&ts=$ts"
        if (lastModify.isNotBlank()) {
            encodedUrl += "&lastModify=$lastModify"
        }
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody("{}").build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * Requests a storage token. The body carries ts, Guid, token and device id, but the query
     * carries no ts and no signature. Success returns ("", data object). Failure raises an alert
     * that uses the reply as its code and returns (raw reply, null).
     */
    fun getStsToken(v: String, packageName: String, qid: String, token: String): Pair<String, JSONObject?> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val user = UserManager
        val deviceId = user.integralRepository.deviceId

        val bodySign = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","DeviceId": "$deviceId"}"""
        // 签名结果未拼入请求地址
        ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://mix2.service.example/DataSync/GetStsToken",
            bodySign,
            token
        )
        val url = "https://mix2.service.example/DataSync/GetStsToken?v=$v&package=$packageName&qid=$qid"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(bodySign).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val jObject = parseWrapper(body2!!)
            if (jObject != null) {
                AlarmRefresher.refresh()
                Pair("", jObject)
            } else {
                uploadError2DD(body2, "getSTSToken 失败\n result:${body2} url:$url,p:$jObject \n v:${TargetShareDialog.getVersion()}")
                Pair(body2, null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Pair(body2, null)
        }
    }

    /**
     * Fetches the points-task state and, on success, stores it in three ways: the data JSON under
     * task_status plus the user ID, the parsed bean in the repository, and a posted RefreshEvent.
     * The bean returned is read back from the repository.
     */
    fun getTaskStatus(v: String, packageName: String, qid: String, token: String): Pair<String, TaskDescStateBean?> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token"}"""

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/Integral/GetTaskStatus",
            uncryptParams,
            token
        )
        val url = "https://integral2.service.example/Integral/GetTaskStatus?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = parseWrapper(body2!!)
            if (json != null) {
                AlarmRefresher.refresh()
                val ue = UserManager
                // loadUserInfo() must return a user here. A null throws, the catch below turns it
                // into (raw reply, null), and nothing is stored.
                val userId = ue.apiService.loadUserInfo()!!.ID
                ZhttpUtils.saveConfig(UserConfigModel("task_status${userId}", json.toString(), ts))
                ue.integralRepository.setTaskDescState(TaskDescStateBean.parseJson(json))
                EventBus.getDefault().post(RefreshEvent())
                Pair("", ue.integralRepository.taskDescState)
            } else {
                Pair(body2, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body2, null)
        }
    }

    /**
     * Fetches the theme list with an empty JSON body. Success returns the data text; other
     * outcomes return (false, "").
     */
    fun getThemeList(v: String, packageName: String, qid: String): Pair<Boolean, String>  {
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        val encodedUrl = "https://integral2.service.example/vpush/apiCache/themeList?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody("{}").build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * Pulls the user action records added since listingAddTime from the sync gateway, with device
     * fields added by addBaseParams.
     */
    fun getUserActionRecord(
        v: String, packageName: String, qid: String, listingAddTime: String
    ): Pair<Boolean, String> {

        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        // Returns (false, "") without sending a request when there is no access token or no
        // listingAddTime.
        if (userToken.isBlank() || listingAddTime.isBlank()) return Pair(false, "")

        val map = mutableMapOf<String, Any?>()
        map["listingAddTime"] = listingAddTime
        this.addBaseParams(map)

        val encodedUrl = "https://gateway.service.example/time-data-sync/sync/pullOperation?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody(map.toJson()).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * Reads the user's extension info with a signed request. An empty token gives an empty
     * Authorization header instead of a bare "Bearer ".
     */
    fun getUserExtensionInfo(v: String, packageName: String, qid: String, token: String): Pair<Boolean, String>  {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val deviceId = user.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        map["DeviceId"] = deviceId
        val body = ZhttpUtils.signParams(map)
        // 发送 POST 请求
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/User/ExtensionInfo",
            body,
            token
        )
        val encodedUrl = "https://integral2.service.example/User/ExtensionInfo?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization",if (token.isNotEmpty()) "Bearer $token" else "").setBody(body).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                // The data object is read again through parseWrapper. If data is not a JSON
                // object, the text returned is "null".
                val data = parseWrapper(body2!!)
                Pair(true, data.toString())
            } else {
                Pair(false, body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * Reads server-side guide flags for configKeys through requestUserConfigApi and parses the
     * reply's data into a list of string maps. The reply is parsed whether or not the call
     * succeeded. The "token isEmpty" text is not JSON, so JSONObject throws the declared
     * JSONException.
     */
    @Throws(JSONException::class)
    fun getUserGuideState(v: String, packageName: String, qid: String, configKeys: Array<String>): List<Map<String, String>> {
        val param = mutableMapOf<String,Any>()
        param["Action"] = "getContent";
        param["ConfigKeyList"] = configKeys;
        val body2  = this.requestUserConfigApi(v,packageName,qid,param)
        val json = JSONObject(body2.second)
        val data = json.optString("data")

        val type = object : TypeToken<List<Map<String, String>>>() {}.type

        // 将JSON数据解析为目标数据结构
        return Gson().fromJson(data, type)
    }

    /**
     * Fetches the user profile, stores it and returns it. The first element is "" on success and
     * the raw reply otherwise. isRefreshUI only controls the RefreshEvent, and source only labels
     * timeout tracking and alerts.
     */
    fun getUserInfo(
        v: String,
        packageName: String,
        qid: String,
        token: String,
        deviceChannel: String,
        isRefreshUI: Boolean = true,
        source: String = ""
    ): Pair<String?, UserInfoBean?>  {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        // Device clock, used only to time the request; ts from the server clock is what gets
        // signed.
        val time = System.currentTimeMillis();
        val map = mutableMapOf<String, Any?>()
        map["Timestamp"] = ts.toString()
        map["Guid"] = guid
        map["UserToken"] = token
        map["Channel"] = deviceChannel
        map["Platform"] = "ANDROID"
        map["AppSignature"] = TargetShareDialog.getAppSignature()
        addBaseParams(map)
        val body = map.toJson()
        // 发送 POST 请求
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/v2/User",
            body,
            token
        )
        val encodedUrl = "https://integral2.service.example/v2/User?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(body).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        // Records the call's duration rounded up to whole seconds; for example, 2300 ms is
        // recorded as "3".
        TargetShareDialog.track("TimeConsumingUserInfo",convertMillisecondsToSeconds(System.currentTimeMillis() - time).toString())
        // A reply naming a connect or socket timeout is handled as a timeout. It is passed to
        // uploadError2DDByUrlType with type 1, tracked with source, and returned as (reply, null)
        // without being parsed.
        if (body2!!.contains("ConnectTimeoutException|SocketTimeoutException".toRegex())) {
            this.uploadError2DDByUrlType("$source ->\n $encodedUrl \n $body2", 1)
            TargetShareDialog.track("TimeOutUserInfo",source)
            return Pair(body2, null)
        }
        return try {
            val json = parseWrapper(body2)
            return if (json != null) {
                val userInfo = UserInfoBean.parseJson(json)

                // Active time and register ts go to TargetShareDialog, with 0 as the fallback when
                // the bean or value is missing or registerTs is not a number.
                TargetShareDialog.setActiveTime(userInfo?.activeTime ?: 0L);
                TargetShareDialog.setRegisterTs(userInfo?.registerTs?.toLongOrNull() ?: 0L);
                UserManager.apiService.setStoredUserInfo(userInfo);
                // The same data JSON is then saved under "user_info", the cache is cleared, and
                // the text is also handed to TargetShareDialog.
                ZhttpUtils.saveConfig(UserConfigModel("user_info", json.toString(), ts));
                UserManager.apiService.clearCachedUserInfo();

                TargetShareDialog.setUserInfoJson(json.toString());
                if(isRefreshUI)EventBus.getDefault().post(RefreshEvent())
                Pair("", userInfo)
            } else {
                Pair(body2, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body2, null)
        }
    }

    /**
     * GET request with no body. Returns (false, "") without sending a request when no access token
     * is stored.
     */
    fun getUserProgress85(v: String, packageName: String, qid: String): Pair<Boolean, String>  {
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        if (userToken.isBlank()) {
            return Pair(false, "")
        }
        val encodedUrl = "https://gateway.service.example/analysis-view/activityData/userQueryParticipateProgress85?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").build()
        val body = userTokenRequest.executeSync(userTokenRequest.execGet(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                // optString on a JSON null gives the text "null", so isNull is checked first and
                // "" is returned instead.
                val data = if (json.isNull("data")) "" else json.optString("data")
                Pair(true, data)
            } else {
                Pair(false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "")
        }
    }

    /**
     * Joins an invite with inviteCode, which is sent in the query only. parseResult separates
     * three outcomes: ("", data JSON) on success, (msg, null) when the server refuses or data is
     * missing, and (raw reply, null) when the reply is blank or not JSON.
     */
    fun joinInvite(v: String, packageName: String, qid: String, token: String,deviceChannel : String,deviceId : String,inviteCode : String): Pair<String, String?> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","Channel": "$deviceChannel","DeviceId": "$deviceId"}"""

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://mix2.service.example/UserRelation/JoinInvite",
            uncryptParams,
            token
        )
        val url = "https://mix2.service.example/UserRelation/JoinInvite?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign&inviteCode=${inviteCode}"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val pair = parseResult(body2!!)
            if (pair != null) {
                // Runs whenever the reply could be parsed, including a refused one.
                AlarmRefresher.refresh()
                var data = pair.first
                if (data != null) {
                    Pair("", data.toString())
                } else {
                    Pair(pair.second ?: "", null)
                }
            } else {
                Pair(body2, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body2, null)
        }
    }

    /**
     * Forces the sessions on other devices out. The signed body is built from the stored access
     * token, and qid is sent as Channel.
     */
    fun kickOutOrtherDevice(
        v: String,
        packageName: String,
        qid: String,
    ): Pair<Boolean, String> {
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val deviceId = user.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val userToken = user.apiService.getUserToken()?.access_token ?: ""
        val unencoded = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$userToken","Channel": "$qid","DeviceId": "$deviceId"}"""

        // 发送 POST 请求
        val sign = ZhttpUtils.sign(ts.toString(), guid, "https://integral2.service.example/v2/User/compelLogout", unencoded, userToken)
        val encodedUrl = "https://integral2.service.example/v2/User/compelLogout?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"

        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $userToken").setBody(unencoded).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true, body2)
            } else {
                Pair(false, body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * 邮箱登录注册、邮箱登录、邮箱注册
     */
    fun loginByEmail(
        email: String,
        psd: String,
        loginType: Int,
        code: String
    ): Pair<String?, Boolean> {
        // loginType 0 or 1 goes through loginNew with method "email". Any other type posts to the
        // email-login endpoint with the type as actionType and then runs the sign-in steps below.
        // That request carries no Authorization header.
        if (loginType == 0 || loginType == 1) {
            return loginNew(
                email = email,
                emailPsd = psd,
                loginMethod = "email"
            )
        }else{
            val targetshareDialog = TargetShareDialog
            val url = "https://integral2.service.example/v2/EmailLogin?package=${targetshareDialog.getPackageName()}&qid=${targetshareDialog.getChannel()}&v=${targetshareDialog.getVersion()}"

            // 构建 JSON 请求体
            val mObject = mutableMapOf<String,Any?>()
            mObject["email"] = email
            mObject["emailPsd"] = getMD5Hash(psd)
            mObject["actionType"] = loginType
            mObject["code"] = code
            addBaseParams(mObject)
            val timestamp = NetworkUtils.getServerDate().time
            val json = mObject.toJson()

            // 发送 POST 请求
            val request = HttpRequest.Builder().setBody(json).setUrl(url).build()
            val body2: String? = request.executeSync(request.execPost(null))

            // 处理响应数据并返回
            if (!body2.isNullOrBlank()) {

                // device_id is saved as soon as the reply is non-blank, before it is known whether
                // the login succeeded.
                ZhttpUtils.saveConfig(UserConfigModel("device_id", targetshareDialog.getDeviceId(), timestamp, 0))

                val parseResult = parseResult(body2)
                // A null token means the reply was refused or unreadable. The attempt is reported
                // and the raw reply is returned with false.
                val token = UserToken.parseJson(parseResult?.first)
                if (token == null) {
                    uploadError2DD(body2, "邮箱登录注册 失败\n result:$body2\n url:$url \n body:$json \nv:${targetshareDialog.getVersion()}")
                    return Pair(body2, false)
                }
                val visitorInfo = targetshareDialog.getVisitorInfo()
                // Pending visitor receipts are pushed with the new token first. If that fails, the
                // login stops with ("", false) before any user info or token is stored.
                if (visitorInfo.isNotEmpty()) {
                    val receipt =
                        pushVisitorReceipt(
                            token.access_token!!,
                            visitorInfo,
                            targetshareDialog.getVersion(),
                            targetshareDialog.getPackageName(),
                            targetshareDialog.getChannel(),
                        )
                    if (receipt.second == null) {
                        uploadError2DD(
                            body2,
                            "邮箱登录注册时上报凭证失败\n info:${visitorInfo}"
                        )
                        return Pair("", false)
                    }
                }
                // getUserInfo is given the new token explicitly and stores the profile itself. On
                // failure its first element is returned.
                val userInfoResult = getUserInfo(
                    targetshareDialog.getVersion(),
                    targetshareDialog.getPackageName(),
                    targetshareDialog.getChannel(),
                    token.access_token!!,
                    targetshareDialog.getChannel(),
                    source = "邮箱登录后获取信息"
                )
                val userInfoBean = userInfoResult.second
                if (userInfoBean == null){
                    uploadError2DD(
                        body2,
                        "邮箱登录注册时获取用户信息失败\n result:${userInfoResult.first}"
                    )
                    return Pair(userInfoResult.first, false)
                }
                var deviceTokenMsg = ""
                // The push token is reported only when it is set and differs from the last one
                // reported. The reply's PushToken, if present, becomes the first result element.
                if (!TargetShareDialog.getPushToken().isNullOrBlank() && TargetShareDialog.getPushToken() != TargetShareDialog.getLastPushToken()) {
                    val reportDeviceToken = reportDeviceToken(
                        targetshareDialog.getVersion(),
                        targetshareDialog.getPackageName(),
                        targetshareDialog.getChannel(),
                        token.access_token!!,
                        TargetShareDialog.getPushToken()!!,
                        targetshareDialog.getDeviceChannel(),
                        targetshareDialog.getDeviceModel()
                    )
                    if (reportDeviceToken.first) {
                        deviceTokenMsg = if (reportDeviceToken.second.isNullOrEmpty()) "" else reportDeviceToken.second!!
                    }
                }

                val user = UserManager
                // The token is stored, and saved under user_token plus the user ID, only after all
                // earlier steps have passed. A failed attempt therefore leaves the stored token as
                // it was.
                user.apiService.setStoredUserToken(token);
                val token2 = token.toJson()
                ZhttpUtils.saveConfig(UserConfigModel("user_token" + userInfoBean.ID, token2, timestamp))
                return Pair(deviceTokenMsg, true)
            } else {
                uploadError2DD(body2 ?: "", "邮箱登录注册\n result:$body2\n url:$url\n body:$json\n v:${targetshareDialog.getVersion()}")
                return Pair(body2, false)
            }
        }
    }

    /**
     * 新登录注册
     * @param email String
     * @param emailPsd String
     * @param loginMethod String
     * @param googleId String
     * @param facebookId String
     * @param nickName String
     * @param unionId String
     * @param openId String
     * @param snsPlatform String
     * @param authCode String
     * @param mobile String
     * @param googleEmail String
     * @return Pair<String?, Boolean>
     */
    fun loginNew(
        email: String? = null,
        emailPsd: String? = null,
        loginMethod: String? = null,
        googleId: String? = null,
        facebookId: String? = null,
        photo: String? = null,
        sex: String? = null,
        nickName: String? = null,
        unionId: String? = null,
        openId: String? = null,
        snsPlatform: String? = null,
        authCode: String? = null,
        mobile: String? = null,
        testType: String? = null,
        googleEmail: String? = null
    ): Pair<String?, Boolean> {
        // Logs in or registers by any method in one signed request. On success it stores the token
        // and the userData from the reply, pushes pending receipts, reports the push token, and
        // logs a register or login event. Returns (push-token text or "", true) on success and
        // (raw reply, false) otherwise.
        val timestamp = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String,Any?>()
        map["Email"] = email
        // Only the password's MD5 hex is sent. A null password stays null, so Gson leaves it out.
        map["EmailPsd"] = emailPsd?.run { getMD5Hash(this) }
        map["LoginMethod"] = loginMethod
        map["GoogleId"] = googleId
        map["FacebookId"] = facebookId
        map["Photo"] = photo
        map["Sex"] = sex
        map["NickName"] = nickName
        map["UnionId"] = unionId
        map["OpenId"] = openId
        map["SnsPlatform"] = snsPlatform
        map["AuthCode"] = authCode
        map["Mobile"] = mobile
        map["TestType"] = testType
        map["Timestamp"] = timestamp
        map["Guid"] = guid
        map["GoogleEmail"] = googleEmail
        val targetshareDialog = TargetShareDialog
        map["BdDid"] = targetshareDialog.getBdDid()
        map["Umid"] = targetshareDialog.getUmid()
        map["distinctId"] = targetshareDialog.getDistinctId()
        addBaseParams(map)
        val json = map.toJson();
        // Signed with an empty token, and the request below carries no Authorization header.
        val sign = ZhttpUtils.sign(
            timestamp.toString(),
            guid,
            "https://integral2.service.example/v2/UserLogin",
            json,
            ""
        )
        val url =
            "https://integral2.service.example/v2/UserLogin?package=${targetshareDialog.getPackageName()}&qid=${targetshareDialog.getChannel()}&v=${targetshareDialog.getVersion()}&sign=$sign"

        // 发送 POST 请求
        val request = HttpRequest.Builder().setBody(json).setUrl(url).build()
        val body2: String? = request.executeSync(request.execPost(null))

        // 处理响应数据并返回
        if (!body2.isNullOrBlank()) {
            // device_id is saved once the reply is non-blank, before the outcome is known.
            ZhttpUtils.saveConfig(UserConfigModel("device_id", targetshareDialog.getDeviceId(), timestamp, 0))

            val parseResult = parseResult(body2)
            val token = UserToken.parseJson(parseResult?.first)
            if (token == null) {
                // A mobile login whose reply is not the bare text "400" gets the phone-specific
                // alert; other failures get the generic one. uploadError2DD only acts when the
                // reply parses as a number of 100 or more.
                if (body2 != "400" && loginMethod == "mobile") {
                    uploadError2DD(body2, "手机号登录失败\n result:$body2\n url:$url\nbody:$json \n v:${targetshareDialog.getVersion()}")
                } else {
                    uploadError2DD(body2, "${loginMethod}登录注册 失败\n result:$body2\n url:$url \n body:$json \nv:${targetshareDialog.getVersion()}")
                }
                return Pair(body2, false)
            }
            // Pending visitor receipts are pushed with the new token. A failure ends the login
            // with ("", false) before the profile or token is stored.
            val visitorInfo = targetshareDialog.getVisitorInfo()
            if (visitorInfo.isNotEmpty()) {
                val receipt = pushVisitorReceipt(
                    token.access_token!!,
                    visitorInfo,
                    targetshareDialog.getVersion(),
                    targetshareDialog.getPackageName(),
                    targetshareDialog.getChannel(),
                )
                if (receipt.second == null) {
                    uploadError2DD(
                        body2,
                        "${loginMethod}登录注册时上报凭证失败\n info:${visitorInfo}"
                    )
                    return Pair("", false)
                }
            }
            val pair = parseResult?.first
            // The user profile comes from data.userData in this same login reply, so no separate
            // profile request is made, unlike in loginByEmail.
            val userData = pair?.optJSONObject("userData");
            // 使用解析结果
            val userInfoBean =  if (userData  != null) UserInfoBean.parseJson(userData) else null
            if (userInfoBean == null) {
                uploadError2DD(body2, "${loginMethod}登录注册时获取用户信息失败\n result:$body2")
                return Pair(body2, false)
            }

            val userManager = UserManager
            // The bean is stored, its JSON is saved under "user_info" with the login ts, and the
            // cache is cleared.
            userManager.apiService.setStoredUserInfo(userInfoBean)
            ZhttpUtils.saveConfig(UserConfigModel("user_info", userData.toString(), timestamp))
            userManager.apiService.clearCachedUserInfo()
            var deviceMsg = ""
            // The push token is reported only when it is set and differs from the last one
            // reported. The returned PushToken, if any, becomes the first result element.
            if (!targetshareDialog.getPushToken()
                    .isNullOrBlank() && targetshareDialog.getPushToken() != targetshareDialog.getLastPushToken()
            ) {
                val reportDeviceToken = reportDeviceToken(
                    targetshareDialog.getVersion(),
                    targetshareDialog.getPackageName(),
                    targetshareDialog.getChannel(),
                    token.access_token!!,
                    targetshareDialog.getPushToken()!!,
                    targetshareDialog.getDeviceChannel(),
                    targetshareDialog.getDeviceModel()
                )
                if (reportDeviceToken.first) {
                    deviceMsg =
                        if (reportDeviceToken.second.isNullOrEmpty()) "" else reportDeviceToken.second!!
                }
            }

            // The token is stored, and saved under user_token plus the user ID, only after all
            // earlier steps succeeded.
            userManager.apiService.setStoredUserToken(token);
            val token2 = token.toJson()
            ZhttpUtils.saveConfig(UserConfigModel("user_token" + userInfoBean.ID, token2, timestamp))

            //初始化ts
            targetshareDialog.setActiveTime(userInfoBean.activeTime);
            //判断是否注册
            if (NetworkUtils.getServerDate().time - userInfoBean.registerTs.toLong() < 20 * 1000) {
                //注册成功
                TargetShareDialog.onRegisterSuccess()
                // Reached when the server time minus registerTs is under 20 * 1000 ms. For
                // example, registerTs 1 000 000 and server time 1 015 000 differ by 15 000, so
                // this counts as a new registration; a gap of 25 000 logs a plain login instead.
                targetshareDialog.logEvent("LoginState_RegisterSuccessful","登录状态-注册成功")
            } else {
                //登录成功
                targetshareDialog.logEvent("LoginState_LoginSuccessful","登录状态-登录成功")
            }
            targetshareDialog.setRegisterTs(
                userInfoBean.registerTs.toLongOrNull() ?: 0L
            )
            return Pair(deviceMsg, true)
        } else {
            uploadError2DD(body2 ?: "", "${loginMethod}登录注册\n result:$body2\n url:$url\n body:$json\n v:${TargetShareDialog.getVersion()}")
            return Pair(body2, false)
        }
    }

    /**
     * 注销登录
     */
    fun logoutDevice(
        v: String,
        packageName: String,
        qid: String,
        token: String,
        deviceId: String,
        pushToken: String = ""
    ): Pair<Boolean, String> {
        // Signs out this device. The push token is sent too (empty by default), and qid is sent as
        // Channel.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val unencoded = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","Channel": "$qid","DeviceId": "$deviceId","PushToken": "$pushToken"}"""

        // 发送 POST 请求
        val sign = ZhttpUtils.sign(ts.toString(), guid, "https://integral2.service.example/v2/User/logout", unencoded, token)
        val encodedUrl = "https://integral2.service.example/v2/User/logout?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"

        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(unencoded).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true, body2)
            } else {
                Pair(false, body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * 字符串的md5
     */
    fun String.md5(): String {
        // Member extension on String, callable only where this object is in scope as a receiver.
        // It gives the same padded hex result as getMD5Hash.
        val hash = MessageDigest
            .getInstance("MD5")
            .digest(this.toByteArray(Charsets.UTF_8))
        val bigInt = BigInteger(1, hash)
        return bigInt.toString(16).padStart(32, '0')
    }

    /**
     * Hex-encodes the MD5 of str by hand. is16 keeps only characters 8 to 23 of the 32, and any
     * exception gives "".
     */
    fun md5Encode(str: String, is16: Boolean): String {
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )
        var resultString: String? = null
        return try {
            resultString = str
            val md = MessageDigest.getInstance("MD5")
            md.update(resultString.toByteArray(Charsets.UTF_8))
            resultString = String(md.digest().let { digest ->
                val tempArr = CharArray(digest.size * 2)
                var k = 0
                for (i in digest.indices) {
                    val byte0 = digest[i]
                    // Each byte becomes two digits, high nibble first. The ushr 4 followed by and
                    // 0xf drops the sign bits, so byte -1 (0xff) gives 'f', 'f'.
                    tempArr[k++] = HEX_DIGITS[byte0.toInt() ushr 4 and 0xf]
                    tempArr[k++] = HEX_DIGITS[byte0.toInt() and 0xf]
                }
                tempArr
            })
            if (resultString.isEmpty()) {
                ""
            } else {
                if (is16) {
                    // An MD5 digest is 16 bytes, so the string here is 32 characters long;
                    // substring(8, 24) keeps the middle 16.
                    resultString = resultString.substring(8, 24)
                }
                resultString
            }
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Returns (code, msg) whatever the code is, leaving callers to decide what counts as success.
     * Blank or non-JSON text gives null.
     */
    fun parseBaseResult(json: String): Pair<String, String>? {
        if (json.isBlank()) {
            return null
        }
        return try {
            val jsonObject = JSONObject(json)
            val code = jsonObject.optString("code")
            val msg = jsonObject.optString("msg")
            Pair(code, msg)
        } catch (e: Exception) {
            e.printStackTrace()
            null;
        }
    }

    /**
     * Returns msg only for code "10000". An empty msg still counts as success, because "" is not
     * null.
     */
    fun parseSyncWrapper(json: String): String? {
        if (json.isBlank()) {
            return null
        }
        try {
            val jsonObject = JSONObject(json)
            val code = jsonObject.optString("code")
            val msg = jsonObject.optString("msg")
            return if (code == "10000") {
                msg
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns the data object only for code "10000". A success reply whose data is missing or not
     * an object also gives null, so callers treat it as a failure.
     */
    fun parseWrapper(json: String): JSONObject? {
        if (json.isBlank()) {
            return null
        }
        try {
            val jsonObject = JSONObject(json)
            val code = jsonObject.optString("code")
            val data = jsonObject.optJSONObject("data")
            return if (code == "10000") {
                data
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 完整登录+注册的流程（使用手机号登录注册）
     * @param v String
     * @param packageName String
     * @param qid String
     * @param authCode String
     * @param mobile String
     * @param deviceId String
     * @param cinstId String
     * @param deviceToken String?
     * @param deviceChannel String
     * @param testType String
     * @param deviceModel String
     * @param lastPushToken String
     * @param localOrder String
     * @return Pair<String?, Boolean>
     */
    fun postMobileLoginAndRegister(
        v: String,
        packageName: String,
        qid: String,
        authCode: String,
        mobile: String,
        deviceId: String,
        cinstId: String,
        deviceToken: String?,
        deviceChannel: String,
        testType: String,
        deviceModel: String,
        lastPushToken: String,
        localOrder: String
    ): Pair<String?, Boolean> {
        // Phone login goes through loginNew with method "mobile"; only authCode, mobile and
        // testType are passed on.
        return this.loginNew(
            loginMethod = "mobile",
            authCode = authCode,
            mobile = mobile,
            testType = testType
        );
    }

        /**
     * 批量拉取同步数据
     * @param v String
     * @param packageName String
     * @param qid String  渠道号
     * @param token String
     * @return Pair<String, String?>
     */
    fun pullDataBatchSync(v: String, packageName: String, qid: String, token: String, key: String,cursor : String):Pair<String,String?> {
        // Fetches one page of sync data for key, up to 1000 items starting at cursor, with no Guid
        // or signature. Success returns ("", whole raw reply), so the caller parses the page
        // itself.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val map2 = mutableMapOf<String, Any>()
        map2["key"] = key
        map2["pageSize"] = 1000
        map2["cursor"] = cursor
        val signParams = ZhttpUtils.signParams(map2)
        val encodedUrl = "https://gateway.service.example/time-data-sync/sync/batchFetch?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader(
            "Authorization",
            "Bearer $token"
        ).setBody(signParams).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = parseSyncWrapper(body!!)
            if (json != null && true) {
                AlarmRefresher.refresh()
                Pair("", body)
            } else {
                // The raw reply is passed as the code, so an alert goes out only when the reply
                // text is a number of 100 or more.
                uploadError2DD(body, "pullDataSyncBatch异常:\n result:$body\n url:$encodedUrl \nbody:$signParams")
                Pair(body, null)
            }
        } catch (e: Exception) {
            uploadError2DD(body ?: "", "pullDataSyncBatch异常:\n result:$body\n url:$encodedUrl \nbody:$signParams")
            e.printStackTrace()
            Pair(body, null)
        }
    }

    /**
     * 拉取同步数据
     * @param v String
     * @param packageName String
     * @param qid String  渠道号
     * @param token String
     * @return Pair<String, String?>
     */
    fun pullDataSync(v: String, packageName: String, qid: String, token: String,excludeKeys: List<String>,currentVersion: String): Pair<String,String?> {
        // Pulls sync data for this device in a signed request, sending the client's current
        // version and the keys to skip. The outcome rules are the same as in pullDataBatchSync.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val deviceId = UserManager.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        map["DeviceId"] = deviceId
        map["currversion"] = currentVersion
        map["excludeKeys"] = excludeKeys
        val signParams = ZhttpUtils.signParams(map)
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://gateway.service.example/time-data-sync/sync/pullData",
            signParams ,
            token
        )
        val encodedUrl = "https://gateway.service.example/time-data-sync/sync/pullData?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(signParams).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = parseSyncWrapper(body!!)
            if (json != null && true) {
                AlarmRefresher.refresh()
                Pair("", body)
            } else {
                uploadError2DD(body, "pullDataSync异常:\n result:$body\n url:$encodedUrl \nbody:$signParams")
                Pair(body, null)
            }
        } catch (e: Exception) {
            uploadError2DD(body ?: "", "pullDataSync异常:\n result:$body\n url:$encodedUrl \nbody:$signParams")
            e.printStackTrace()
            Pair(body, null)
        }
    }

    /**
     * 推送同步数据
     * @param v String
     * @param packageName String
     * @param qid String  渠道号
     * @param token String
     * @return Pair<String, String?>
     */
    fun pushDataSync(v: String, packageName: String, qid: String, token: String, obj: String,currentVersion: String): Pair<String,String?> {
        // Pushes sync data; obj is sent as syncinfo next to the client version. Success returns
        // ("", raw reply). Failures raise an alert and return (raw reply, null).
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val deviceId = UserManager.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        map["DeviceId"] = deviceId
        map["syncinfo"] = obj
        map["currversion"] = currentVersion
        if (UserToken.getToken().isNotEmpty())return Pair("","")

        val signParams = ZhttpUtils.signParams(map, listOf("syncinfo"))
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://gateway.service.example/time-data-sync/sync/pushData",
            signParams,
            token
        )
        val encodedUrl = "https://gateway.service.example/time-data-sync/sync/pushData?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(signParams).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = parseSyncWrapper(body!!)
            if (json != null && true){
                AlarmRefresher.refresh()
                Pair("", body)
            } else {
                uploadError2DD(body, "pushDataSync异常:\n result:$body\n url:$encodedUrl \nbody:$signParams")
                Pair(body, null)
            }
        } catch (e: Exception) {
            uploadError2DD(body ?: "", "pushDataSync异常:\n result:$body\n url:$encodedUrl \nbody:$signParams")
            e.printStackTrace()
            Pair(body, null)
        }
    }

    /**
     * 上报用户凭证
     * @param token String
     * @param localInfo String
     * @param v String
     * @param packageName String
     * @param qid String  渠道号
     * @return Pair<String, String?>
     */
    fun pushUserReceipt(token: String, localInfo: String,v: String, packageName: String, qid: String): Pair<String,String?> {
        // Uploads a user receipt. localInfo is both the signed text and the body, sent unchanged.
        // Success, judged by parseSyncWrapper, returns ("", raw reply).
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        UserManager.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/ThirdPay/PushUserReceipt",
            localInfo,
            token
        )
        val encodedUrl = "https://integral2.service.example/ThirdPay/PushUserReceipt?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(localInfo).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = parseSyncWrapper(body!!)
            if (json != null && true){
                AlarmRefresher.refresh()
                Pair("", body)
            } else {
                Pair(body, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body, null)
        }
    }

    /**
     * 上报游客凭证
     * @param token String
     * @param localInfo String
     * @param v String
     * @param packageName String
     * @param qid String  渠道号
     * @return Pair<String, String?>
     */
    fun pushVisitorReceipt(token: String, localInfo: String,v: String, packageName: String, qid: String): Pair<String,String?> {
        // Same as pushUserReceipt, but for a visitor receipt. loginNew and loginByEmail call it
        // after login and stop when its second element is null.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        UserManager.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/ThirdPay/PushVisitorReceipt",
            localInfo,
            token
        )
        val encodedUrl = "https://integral2.service.example/ThirdPay/PushVisitorReceipt?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest =
            HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization", "Bearer $token")
                .setBody(localInfo).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        return try {
            val json = parseSyncWrapper(body!!)
            if (json != null && true) {
                AlarmRefresher.refresh()
                Pair("", body)
            } else {
                Pair(body, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body, null)
        }
    }

    /**
     * 刷新用户 Token（使用本地保存的 refresh_token）
     * @param v String
     * @param packageName String
     * @param qid String
     * @param refreshToken String
     * @return Pair<Boolean, String>
     */
    fun refreshUserToken(
        v: String,
        packageName: String,
        qid: String,
        refreshToken: String
    ): Pair<Boolean, String> {
        // Renews the access token with the stored refresh token, which is used both to sign the
        // request and in the Authorization header. On success the four token fields are copied
        // onto the stored UserToken and saved under user_token plus the user ID. A missing token
        // or missing user info returns (false, raw reply).
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val user = UserManager
        val refToken = user.apiService.getUserToken()!!.refresh_token
        val uncryptParams =
            """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$refToken"}"""

        // 发送 POST 请求
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://auth.service.example/api/Token",
            uncryptParams,
            refToken
        )
        val url =
            "https://auth.service.example/api/Token?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val req = HttpRequest.Builder().setUrl(url)
            .addHeader("Authorization", "Bearer $refToken").setBody(uncryptParams)
            .build()
        val body2 = req.executeSync(req.execPost(null))
        // 处理响应数据并返回
        return try {
            val json = parseWrapper(body2!!) ?: return Pair(false, body2)

            val accessToken = UserToken.parseJson(json) ?: return Pair(false, body2)
            val token = user.apiService.getUserToken() ?: return Pair(false, body2)
            val userInfoBean = user.apiService.loadUserInfo() ?: return Pair(false, body2)
            token.access_expires = accessToken.access_expires
            token.access_token = accessToken.access_token
            token.refresh_token = accessToken.refresh_token
            token.refresh_expires = accessToken.refresh_expires
            val userTokenStr = token.toJson()
            ZhttpUtils.saveConfig(UserConfigModel("user_token" + userInfoBean.ID, userTokenStr, ts))
            Pair(true, body2)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, body2)
        }
    }

    /**
     * 上报推送Token
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param deviceToken String
     */
    fun reportDeviceToken(
        v: String,
        packageName: String,
        qid: String,
        token: String,
        deviceToken: String,
        deviceChannel: String,
        deviceSpec: String,
        action: String = ""
    ): Pair<Boolean, String?> {
        // Reports the push token with device details in a signed request. Success returns (true,
        // data.PushToken), which may be null; failure returns (false, raw reply).
        ErrorLogger.log()
        val user = UserManager
        val deviceId = user.integralRepository.deviceId
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["PushToken"] = deviceToken
        map["Channel"] = deviceChannel
        map["DeviceSpec"] = deviceSpec
        map["DeviceId"] = deviceId
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        map["UserAction"] = action
        val uncryptParams2 = ZhttpUtils.signParams(map)
        // 发送 POST 请求
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://mix2.service.example/PushToken/ReportPushToken",
            uncryptParams2,
            token
        )
        val url =
            "https://mix2.service.example/PushToken/ReportPushToken?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(uncryptParams2).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                val data = json.optJSONObject("data")
                val pushToken = data?.optString("PushToken")
                Pair(true, pushToken)
            } else {
                Pair(false, body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, body)
        }
    }

    /**
     * 更新优惠时间
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param discountNo String
     * @param begin Long
     */
    fun reportLifeStart(
        v: String,
        packageName: String,
        qid: String,
        token: String,
        discountNo: String,
        begin: Long
    ): Pair<String, String?> {
        // Updates a discount period, with discountNo and beginTs in the query. Success returns
        // ("", "DiscountEnd1|DiscountEnd2"), for example "a|b". If both values are empty, or there
        // is no data object, it returns (raw reply, null).
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams =
            """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","DeviceId": "${UserManager.integralRepository.deviceId}"}"""

        // 发送 POST 请求
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/User/UpdateDiscountDate",
            uncryptParams,
            token
        )
        val url =
            "https://integral2.service.example/User/UpdateDiscountDate?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign&discountNo=$discountNo&beginTs=$begin"
        val req= HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(uncryptParams).build()
        val body2 = req.executeSync(req.execPost(null))
        // 处理响应数据并返回
        return try {
            val json = JSONObject(body2)
            // A missing data object throws here, and the catch returns (raw reply, null).
            val dataJson = json.optJSONObject("data")!!
            val beginTs = dataJson.optString("DiscountEnd1")
            val endTs = dataJson.optString("DiscountEnd2")
            if (beginTs.isNullOrEmpty() && endTs.isNullOrEmpty()) Pair(
                body2,
                null
            ) else {

                AlarmRefresher.refresh()
                // optString gives "" for a missing key, so a result with one side missing still
                // counts as success, for example "a|".
                Pair("", "$beginTs|$endTs")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(body2, null)
        }
    }


    /**
     * Requests an email verification code. Returns "10000" on success and the server's msg
     * otherwise. A blank reply triggers an alert and returns null, and unreadable JSON also
     * returns null.
     */
    fun sendEmailCode(email: String,actionType: Int): String? {
        val targetshareDialog = TargetShareDialog
        val url = "https://integral2.service.example/v2/EmailVerificationCode?package=${targetshareDialog.getPackageName()}&qid=${targetshareDialog.getChannel()}&v=${targetshareDialog.getVersion()}"

        // 构建 JSON 请求体
        val mObject = mutableMapOf<String,Any?>()
        mObject["email"] = email
        mObject["actionType"] = actionType
        addBaseParams(mObject)
        val json = mObject.toJson()

        // 发送 POST 请求
        val request = HttpRequest.Builder().setUrl(url).setBody(json).build()
        val body2: String? = request.executeSync(request.execPost(null))

        // 处理响应数据并返回
        var msg : String? = null

        if (!body2.isNullOrBlank()) {
            val parseBaseResult = parseBaseResult(body2)
            msg = if (parseBaseResult?.first == "10000") {
                parseBaseResult.first
            } else parseBaseResult?.second
        } else {
            uploadError2DD(body2 ?: "", "邮箱发送验证码\n result:$body2\n url:$url\n body:$json\n v:${targetshareDialog.getVersion()}")
        }
        return msg
    }

    /**
     * 发送验证码
     * @param baseUrl String
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param mobile String
     * @return Pair<Boolean, String>
     */
    fun sendSmsCode(
        baseUrl: String,
        v: String,
        packageName: String,
        qid: String,
        token: String,
        mobile: String
    ): Pair<Boolean, String> {

        // Sends a verification SMS to mobile. baseUrl is the endpoint and is used both for signing
        // and for the request, so the two cannot differ.
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val user = UserManager
        val deviceId = user.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        map["Mobile"] = mobile
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        map["DeviceId"] = deviceId
        val uncryptParams2 = ZhttpUtils.signParams(map)

        // 发送 POST 请求
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            baseUrl,
            uncryptParams2,
            token
        )
        val url = "$baseUrl?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization",if(token.isNotEmpty())"Bearer $token"else"").setBody(uncryptParams2).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))

        // 处理响应数据并返回
        return try {
            val jsonObject = JSONObject(body2)
            val code = jsonObject.optString("code")
            return if (code == "10000") {
            Pair(true, body2)
            } else {
            Pair(false, body2)
            }
        } catch (e: Exception) {
            e.printStackTrace();
            Pair(false, body2)
        }
    }

    /**
     * 上报异常
     */
    fun updateLogException(tag: String,errorMsg : String):Pair<Boolean,String> {
        // Network timeouts are not reported and return (true, "") without sending a request.
        if (errorMsg.contains(InterceptErrorReportKeys)) return Pair(true,"");

        val targetshareDialog = TargetShareDialog
        val url = "https://integral2.service.example/vpush/ExceptionMsg?package=${targetshareDialog.getPackageName()}&qid=${targetshareDialog.getChannel()}&v=${targetshareDialog.getVersion()}"

        // 构建 JSON 请求体
        val mObject = mutableMapOf<String,Any?>()
        val user = UserManager

        // userId falls back to "" when no user info is stored.
        mObject["userId"] = user.apiService.loadUserInfo()?.ID?:""
        mObject["exceptionMessage"] = errorMsg
        mObject["distinctId"] = targetshareDialog.getDistinctId()
        mObject["channelPackageName"] = targetshareDialog.getChannel()
        mObject["distinctModel"] = targetshareDialog.getDeviceName()
        mObject["exTag"] = tag
        val json = mObject.toJson()

        // 发送 POST 请求
        val request = HttpRequest.Builder().setBody(json).setUrl(url).build()
        val body2 = request.executeSync(request.execPost(null))

        return try {
            val jsonObject = JSONObject(body2)
            val code = jsonObject.optString("code")
            if (code == "10000") {
                Pair(true,body2)
            } else {
                Pair(false,body2)
            }
        } catch (e: Exception) {
            e.printStackTrace();
            Pair(false,body2)
        }
    }

    /**
     * 更新推送提醒
     * @param v String
     * @param packageName String
     * @param qid String
     * @param addTime String
     * @param remindType Int
     * @param token String
     * @param action String
     * @param reminds List<UserRemindBean>?
     * @return Pair<Boolean, String>
     */
    fun updatePushRemind(
        v: String,
        packageName: String,
        qid: String,
        addTime: String,
        remindType: Int = 0,
        token: String,
        action: String,
        reminds: List<UserRemindBean>?
    ): Pair<Boolean, String> {
        // Reports reminder changes in a signed request. Optional fields stay out of the map when
        // empty: addTime if blank, remindType if 0, and userReminds if null or empty. The keys in
        // this request are lower-case.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val deviceId = UserManager.integralRepository.deviceId
        val guid = UUID.randomUUID().toString()
        val map = mutableMapOf<String, Any>()
        if(addTime.isNotBlank()) map["addTime"] = addTime
        if(remindType != 0) map["remindType"] = remindType
        map["action"] = action
        if(!reminds.isNullOrEmpty())map["userReminds"] = reminds
        map["timestamp"] = ts
        map["guid"] = guid
        map["userToken"] = token
        map["deviceId"] = deviceId
        val signParams = ZhttpUtils.signParams(map)
        val sign = ZhttpUtils.sign(ts.toString(),guid,"https://mix2.service.example/Remind/report",signParams,token)
        val url = "https://mix2.service.example/Remind/report?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(signParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true,body2)
            } else {
                Pair(false,body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false,body2)
        }
    }

    /**
     * 更新用户配置
     * @param v String
     * @param packageName String
     * @param qid String
     * @param configKey String
     * @return Pair<Boolean,String>
     */
    fun updateUserGuideState(v: String, packageName: String, qid: String, configKey: String):Pair<Boolean,String> {
        // Marks one guide step as seen by setting configKey to "yes" through requestUserConfigApi,
        // and returns that call's (outcome, raw reply).
        ErrorLogger.log()
        val param = mutableMapOf<String,Any>()
        param["Action"] = "editContent";
        param["ConfigKey"] = configKey;
        param["ConfigValue"] = "yes";
        return this.requestUserConfigApi(v,packageName,qid,param)
    }

    /**
     * 更新用户引导状态
     * @param v String
     * @param packageName String
     * @param qid String
     * @param guideState String
     * @return Pair<Boolean,String>
     */
    fun updateUserInfo(v: String, packageName: String, qid: String, guideState : String):Pair<Boolean,String> {
        // Sends the guide state as "guidance" in an unsigned request. Returns (false, "token
        // isEmpty") without sending a request when no token is stored.
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
        if (userToken.isEmpty()) {
            return Pair(false,"token isEmpty")
        }
        val map = mutableMapOf<String,Any>()
        map["guidance"] = guideState;
        val body = map.toJson()
        val encodedUrl = "https://integral2.service.example/v2/User/updateUserGuidance?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader("Authorization","Bearer $userToken").setBody(body).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true,body2)
            } else {
                Pair(false,body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false,body2)
        }
    }

    /**
     * 用户信息更新
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param nick String
     * @return Pair<String, String?>
     */
    fun updateUserNick(v: String, packageName: String, qid: String, token: String, nick : String): Pair<String, String?> {
        // Renames the user. The nickname is URL-encoded into the query and is not part of the
        // signed body. A non-empty data field is the accepted name; it is returned as ("", name)
        // and set on the bean returned by loadUserInfo.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()


        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","DeviceId": "${UserManager.integralRepository.deviceId}"}"""

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/User/UpdateNickName",
            uncryptParams,
            token
        )
        val url = "https://integral2.service.example/User/UpdateNickName?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign&nickName=${URLEncoder.encode(nick, "UTF-8")}"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val nickname =json.optString("data")
            if (nickname.isNullOrEmpty()) {
                Pair(body2, null)
            } else {
                AlarmRefresher.refresh()
                val nickNameStr = nickname.toString();
                val userInfoBean = UserManager.apiService.loadUserInfo()
                userInfoBean?.nickName = nickNameStr
                Pair("", nickNameStr)
            }
        } catch (e: Exception) {
            e.printStackTrace();
            Pair(body2, null)
        }
    }

    /**
     * 用户图像更新
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param filePath String
     * @return Pair<String, String?>
     */
    fun updateUserPhoto(v: String, packageName: String, qid: String, token: String, filePath : String): Pair<String, String?> {
        // Uploads a new profile photo as the file part "img" alongside the signed body. A
        // non-empty data field is the new photo value; it is returned as ("", value) and set on
        // the bean returned by loadUserInfo.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","DeviceId": "${UserManager.integralRepository.deviceId}"}"""
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/User/UpdatePhoto",
            uncryptParams,
            token
        )
        val url = "https://integral2.service.example/User/UpdatePhoto?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").addFile("img",filePath).setBody(uncryptParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val nickname =json.optString("data")
            if (nickname.isNullOrEmpty()) {
                Pair(body2, null)
            } else {
                AlarmRefresher.refresh()
                val nickNameStr = nickname.toString();
                val userInfoBean = UserManager.apiService.loadUserInfo()
                userInfoBean?.photo = nickNameStr
                Pair("", nickNameStr)
            }
        } catch (e: Exception) {
            e.printStackTrace();
            Pair(body2, null)
        }
    }

    /**
     * 上报错误信息
     * @param code String
     * @param content String
     */
    fun uploadError2DD(code: String, content: String){
        // Entry check for failure alerts: code must parse as an integer, so a JSON reply or ""
        // stops here. Content that contains a fixed phrase or either webhook URL is dropped, so
        // failures of the alert webhooks are not re-sent.
        if (code.trim().toIntOrNull() == null) return;
        val mcode = code.trim().toInt();
        // Values below 100 are ignored, so only status-like numbers such as 404 or 502 can go on.
        if (mcode < 100) return;
        if(content.contains("没有安装应用"))return;
        if(content.contains("https://oapi.dingtalk.com/robot/send"))return;
        if(content.contains("https://qyapi.weixin.qq.com/cgi-bin/webhook/send"))return;

        // Debug builds send every report that passes the filters; release builds throttle by
        // status class.
        if (AlarmRefresher.isDebug()){
            sendUploadError2DD(content)
        }else{
            // 同一类状态码累计三次才上报一次
            val type = (mcode/100).toString();
            // Trace for release builds: replies "502", "503" and "500" count 1, 2 and 3 under type
            // "5". The third sends the alert and resets the count to 0, while a "404" in between
            // counts separately under "4".
            var count = errUploadMap[type] ?: 0;
            count ++;
            errUploadMap[type] = count;
            if(errUploadMap[type]!! >= 3){
                sendUploadError2DD(content)
                errUploadMap[type] = 0;
            }
        }
    }

    /**
     * 上报错误信息
     * @param content String
     */
    fun uploadError2DDByUrlType(content: String,dingUrlType : Int){
        // Throttled alert keyed by type number. Type 1, which getUserInfo uses for timeouts,
        // returns before any counting.
        if(content.contains("https://qyapi.weixin.qq.com/cgi-bin/webhook/send"))return;
        if (dingUrlType == 1) return;
        val key = dingUrlType.toString().md5();
        // Trace for one type: call 1 finds no key, stores 1 and sends. Calls 2 and 3 raise the
        // count to 2 and 3, and at 3 the key is removed, so call 4 sends again. Calls 1, 4 and 7
        // therefore send.
        if(pushError.containsKey(key)){
            var b = pushError[key]!!;
            b++
            pushError[key] = b
            if (pushError[key]!! >= 3) pushError.remove(key)
        }else{
            pushError[key] = 1
            this.sendUrlTypeError(content)
        }
    }

    /**
     * 上报错误信息
     * @param content String
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun uploadEventReportError(content: String){
        // Applies the same content filters as uploadError2DD, minus the status-code check, then
        // sends each remaining event alert with no throttling.
        if(content.contains("没有安装应用"))return;
        if(content.contains("https://oapi.dingtalk.com/robot/send"))return;

        if(content.contains("https://qyapi.weixin.qq.com/cgi-bin/webhook/send"))return;
        sendEventReportError(content)
    }

    /**
     * 图片上报
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param filePath List<String>
     * @return Pair<String, String?>
     */
    fun uploadScheduleImg(v: String, packageName: String, qid: String, token: String,filePath : List<String>): Pair<String, String?> {
        // Uploads schedule images. Each path is added as a file part whose field name is the path
        // itself. A non-empty data field is returned as ("", data).
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()


        var uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","DeviceId": "${UserManager.integralRepository.deviceId}"}"""

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://mix2.service.example/DataSync/UploadMeidaFile",
            uncryptParams,
            token
        )
        val encodedUrl = "https://mix2.service.example/DataSync/UploadMeidaFile?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(uncryptParams)
        filePath.forEach {
            userTokenRequest.addFile(it,it)
        }
        val request = userTokenRequest.build()
        val body2 = request.executeSync(request.execPost(null))
        return try {
            val obj = JSONObject(body2)
            val data = obj.optString("data");
            if (data.isNullOrEmpty()) {
                Pair(body2, null)
            } else {
                AlarmRefresher.refresh()
                val res = data.toString();
                Pair("", res)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
            Pair(body2, null)
        }
    }

    /**
     * 运营上报
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @param eventName String
     * @param deviceId String
     * @param downloadTime String
     */
    fun uploadSelfEvent(v: String, packageName: String, qid: String, token: String,eventName : String,deviceId: String,downloadTime : String): Pair<Boolean,String>{
        // Reports a device event with its download time. Success, judged by parseSyncWrapper,
        // returns (true, msg). A refused reply returns (false, raw reply), and an exception
        // returns its text.
        ErrorLogger.log()

        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val body = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","deviceId": "$deviceId","downloadTime": "$downloadTime","eventName": "$eventName"}"""

        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/v2/Ads/deviceEvent",
            body,
            token
        )
        val encodedUrl = "https://integral2.service.example/v2/Ads/deviceEvent?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val request = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Authorization","Bearer $token").setBody(body).build()
        val respond = request.executeSync(request.execPost(null))
        return try {
            val r = parseSyncWrapper(respond!!)
            if (r != null) {
                AlarmRefresher.refresh()
                Pair(true,r)
            } else {
                Pair(false,respond)
            }
        } catch (e: Exception) {
            e.printStackTrace();
            Pair(false,e.toString())
        }
    }


    /**
     * 上报用户资料
     * @param v String
     * @param packageName String
     * @param qid String
     * @param params Map<String, Any>
     */
    fun uploadUserData(v: String, packageName: String, qid: String,params : Map<String,Any>): Pair<Boolean,String>{
        // Posts params as JSON to update the user's data, unsigned. Without a stored token it
        // returns (false, "token isEmpty") and sends no request.
        val ts = NetworkUtils.getServerDate().time
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
        if (userToken.isEmpty()) return Pair(false,"token isEmpty")

        val jsonBody = params.toJson()

        // 发送 POST 请求
        val encodedUrl = "https://integral2.service.example/v2/User/UpdateUserData?v=$v&package=$packageName&qid=$qid&ts=$ts"
        val userTokenRequest = HttpRequest.Builder().setUrl(encodedUrl).addHeader("Content-Type","application/json; charset=utf-8").addHeader(
            "Authorization",
            "Bearer $userToken"
        ).setBody(jsonBody).build()
        val body = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true,body)
            } else {
                Pair(false,body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false,body)
        }
    }

    /**
     * 用户注销
     * @param channel String
     * @param deviceToken String
     * @param v String
     * @param packageName String
     * @param qid String
     * @param token String
     * @return Pair<Boolean, String>
     */
    fun userAcountClose(channel: String, deviceToken: String, v: String, packageName : String, qid : String,token: String): Pair<Boolean, String> {
        // Closes the account with a signed body holding only ts, Guid and token. Returns the code
        // check and the raw reply.
        ErrorLogger.log()
        val map = mutableMapOf<String,Any>()
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        map["Timestamp"] = ts
        map["Guid"] = guid
        map["UserToken"] = token
        val signParams = ZhttpUtils.signParams(map)
        val sign = ZhttpUtils.sign(ts.toString(),guid, "https://integral2.service.example/v2/User/CloseUser",signParams,token)
        val url = "https://integral2.service.example/v2/User/CloseUser?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val userTokenRequest = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(signParams).build()
        val body2 = userTokenRequest.executeSync(userTokenRequest.execPost(null))
        return try {
            val json = JSONObject(body2)
            val code = json.optString("code")
            if (code == "10000") {
                Pair(true,body2)
            } else {
                Pair(false,body2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false,body2)
        }
    }

    /**
     * 验证邮箱
     * @param email String
     * @param bindEmail Boolean 是否使用绑定邮箱
     * @return String?
     */
    fun verifyEmail(email: String,bindEmail : Boolean): String? {
        // Asks whether email belongs to a new or an existing user, reading EmailNewUser from data.
        // The request is unsigned and carries no Authorization header.
        val targetshareDialog = TargetShareDialog
        val url = "https://integral2.service.example/v2/VerifyEmail?package=${targetshareDialog.getPackageName()}&qid=${targetshareDialog.getChannel()}&v=${targetshareDialog.getVersion()}"

        // 构建 JSON 请求体
        val mObject = mutableMapOf<String,Any?>()
        mObject["email"] = email
        addBaseParams(mObject)
        val json = mObject.toJson()

        // 发送 POST 请求
        val request = HttpRequest.Builder().setUrl(url).setBody(json).build()
        val body2: String? = request.executeSync(request.execPost(null))

        // 处理响应数据并返回
        var msg: String? = null

        if (!body2.isNullOrBlank()) {
            val parseResult = parseResult(body2)
            if (bindEmail) {
                // With bindEmail, the answer is "true" only when EmailNewUser is exactly "true".
                // "false", any other text, or a refused reply fall through to msg.
                val emailAlreadyExist = parseResult?.first?.optString("EmailNewUser")?.toBooleanStrictOrNull()
                if (emailAlreadyExist == true) {
                    return emailAlreadyExist.toString()
                }
            } else {
                // Without bindEmail, any successful reply returns EmailNewUser as text. optString
                // gives "" when the key is missing, so even then "" is returned rather than msg.
                val emailAlreadyExist = parseResult?.first?.optString("EmailNewUser")
                if (emailAlreadyExist != null) {
                    return emailAlreadyExist
                }
            }
            msg = parseResult?.second
        } else {
            uploadError2DD(
                body2!!,
                "校验邮箱新老用户\n result:$body2\n url:$url\n body:$json\n v:${targetshareDialog.getVersion()}"
            )
        }
        return msg
    }

    /**
     * Checks an email code. Returns "10000" when the code is accepted, otherwise the server's msg,
     * or null when the reply is unreadable.
     */
    fun verifyEmailCode(email: String, code: String): String? {
        val targetshareDialog = TargetShareDialog
        val url = "https://integral2.service.example/v2/VerifyEmailVerificationCode?package=${targetshareDialog.getPackageName()}&qid=${targetshareDialog.getChannel()}&v=${targetshareDialog.getVersion()}"

        // 构建 JSON 请求体
        val mObject = mutableMapOf<String,Any?>()
        mObject["email"] = email
        mObject["code"] = code
        addBaseParams(mObject)
        val json = mObject.toJson()

        // 发送 POST 请求
        val request = HttpRequest.Builder().setUrl(url).setBody(json).build()
        val body2: String? = request.executeSync(request.execPost(null))

        // 处理响应数据并返回
        var msg: String? = null

        if (!body2.isNullOrBlank()) {
            val parseBaseResult = parseBaseResult(body2)
            msg = if (parseBaseResult?.first == "10000") {
                parseBaseResult.first
            } else parseBaseResult?.second
        } else {
            uploadError2DD(
                body2!!,
                "校验邮箱验证码\n result:$body2\n url:$url\n body:$json\n v:${targetshareDialog.getVersion()}"
            )
        }
        return msg
    }

    /**
     * Completes one step of the points task [unionName] (a sign-in, a shared card, ...).
     * The answer's data holds the new balance (Integral), kept in the stored user info.
     * @return Pair<Boolean, String> true with the server's message (the points given), or false with the error code
     */
    fun completeTask(v: String, packageName: String, qid: String, token: String, unionName: String, deviceId: String): Pair<Boolean, String> {
        // Signed like the other points calls; UnionName names the task and DeviceId the device.
        ErrorLogger.log()
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val uncryptParams = """{"Timestamp": "$ts","Guid": "$guid","UserToken": "$token","UnionName": "$unionName","DeviceId": "$deviceId"}"""
        val sign = ZhttpUtils.sign(
            ts.toString(),
            guid,
            "https://integral2.service.example/Integral/CompleteTask",
            uncryptParams,
            token
        )
        val url = "https://integral2.service.example/Integral/CompleteTask?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(uncryptParams).build()
        val body = request.executeSync(request.execPost(null))
        // An empty or non-JSON reply returns (false, raw reply or "") before any state changes.
        val result = parseBaseResult(body ?: "") ?: return Pair(false, body ?: "")
        // A refused code, or a success without a data object, returns the reply's code as the
        // second element.
        val json = parseWrapper(body!!) ?: return Pair(false, result.first)
        val userInfoBean = UserManager.apiService.loadUserInfo()
        // Example: data {"Integral": 350} sets integral to 350 and saves "user_info". Without the
        // Integral key the stored user is left as it is, but the result is still (true, msg).
        if (userInfoBean != null && json.has("Integral")) {
            userInfoBean.integral = json.optInt("Integral")
            ZhttpUtils.saveConfig(UserConfigModel("user_info", userInfoBean.toJson(), ts))
            UserManager.apiService.clearCachedUserInfo()
        }
        return Pair(true, result.second)
    }
}
