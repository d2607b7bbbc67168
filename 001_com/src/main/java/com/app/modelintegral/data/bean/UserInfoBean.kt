package com.app.modelintegral.data.bean

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/** The signed-in account as the account server describes it (login answer's userData, user info). */
class UserInfoBean {
    @SerializedName("ID", alternate = ["id", "Id"]) var ID: String = ""
    @SerializedName("NickName", alternate = ["nickName"]) var nickName: String = ""
    @SerializedName("CurNickName", alternate = ["curNickName"]) var curNickName: String = ""
    @SerializedName("Photo", alternate = ["photo"]) var photo: String = ""
    @SerializedName("Sex", alternate = ["sex"]) var sex: String = ""
    @SerializedName("Mobile", alternate = ["mobile"]) var mobile: String = ""
    @SerializedName("Email", alternate = ["email"]) var email: String = ""
    @SerializedName("VIP", alternate = ["vip", "Vip"]) var VIP: Int = 0
    @SerializedName("MembersEndDateMs", alternate = ["membersEndDateMs"]) var membersEndDateMs: String = ""
    @SerializedName("TrialEndDateMs", alternate = ["trialEndDateMs"]) var trialEndDateMs: String = ""
    @SerializedName("IsPermanent", alternate = ["isPermanent"]) var isPermanent: Boolean = false
    @SerializedName("RegisterTs", alternate = ["registerTs"]) var registerTs: String = "0"
    @SerializedName("ActiveTime", alternate = ["activeTime"]) var activeTime: Long = 0
    @SerializedName("Integral", alternate = ["integral"]) var integral: Int = 0
    @SerializedName("Amount", alternate = ["amount"]) var amount: String = "0"
    @SerializedName("NewYearAct", alternate = ["newYearAct"]) var newYearAct: Int = 0
    @get:JvmName("getIsLogout") @SerializedName("IsLogout", alternate = ["isLogout"]) var isLogout: Int = 0
    @get:JvmName("getIsPopup") @SerializedName("IsPopup", alternate = ["isPopup"]) var isPopup: Int = 0
    @SerializedName("Guidance", alternate = ["guidance"]) var guidance: String = ""
    @SerializedName("StickerList", alternate = ["stickerList"]) var stickerList: String = ""
    @SerializedName("TxcReplyTs", alternate = ["txcReplyTs"]) var txcReplyTs: String = ""
    @SerializedName("TestType", alternate = ["testType"]) var testType: String = ""
    @SerializedName("SNSPlatform", alternate = ["snsPlatform"]) var SNSPlatform: String = ""
    @SerializedName("WxOpenId", alternate = ["wxOpenId"]) var wxOpenId: String = ""
    @SerializedName("GzhOpenId", alternate = ["gzhOpenId"]) var gzhOpenId: String = ""
    @SerializedName("WxUid", alternate = ["wxUid"]) var wxUid: String = ""
    @SerializedName("QqUid", alternate = ["qqUid"]) var qqUid: String = ""
    @SerializedName("UnionId", alternate = ["unionId"]) var unionId: String = ""
    @SerializedName("GoogleId", alternate = ["googleId"]) var googleId: String = ""
    @SerializedName("GoogleEmail", alternate = ["googleEmail"]) var googleEmail: String = ""
    @SerializedName("FacebookId", alternate = ["facebookId"]) var facebookId: String = ""

    fun toJson(): String = Gson().toJson(this)

    companion object {
        @JvmStatic
        fun parseJson(json: JSONObject?): UserInfoBean? =
            json?.let { runCatching { Gson().fromJson(it.toString(), UserInfoBean::class.java) }.getOrNull() }

        @JvmStatic
        fun parseJson(json: String?): UserInfoBean? =
            if (json.isNullOrBlank()) null else runCatching { Gson().fromJson(json, UserInfoBean::class.java) }.getOrNull()
    }
}
