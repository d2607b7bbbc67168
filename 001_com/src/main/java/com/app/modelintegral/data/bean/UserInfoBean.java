/*
 * Holds the account as Gson maps it: each field reads its primary key or any alternate spelling
 * and is written back under the primary key, so toJson output reads again through parseJson. A
 * field keeps its initial value when its key is absent, because Gson builds the object through the
 * implicit no-argument constructor. Every field has a getter and a setter. Only the sex pair
 * converts, between the server's text and a number.
 */
package com.app.modelintegral.data.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/** The signed-in account as the account server describes it (login answer's userData, user info); saved as JSON under "user_info". */
public class UserInfoBean {
    /**
     * Matches "ID", "id" or "Id" in the input; being public, it can be read directly as well as
     * through getID, as VIP and SNSPlatform can.
     */
    @SerializedName(value = "ID", alternate = {"id", "Id"}) public String ID = "";
    @SerializedName(value = "uid", alternate = {"Uid", "UID"}) private String uid = "";
    @SerializedName(value = "NickName", alternate = {"nickName"}) private String NickName = "";
    @SerializedName(value = "CurNickName", alternate = {"curNickName"}) private String CurNickName = "";
    @SerializedName(value = "Photo", alternate = {"photo"}) private String Photo = "";
    @SerializedName(value = "Sex", alternate = {"sex"}) private String Sex = "";
    @SerializedName(value = "Mobile", alternate = {"mobile"}) private String Mobile = "";
    @SerializedName(value = "Email", alternate = {"email"}) private String Email = "";
    /**
     * AccountCleaner.isVip reads this field directly: 0 means no membership whatever the end date
     * says.
     */
    @SerializedName(value = "VIP", alternate = {"vip", "Vip"}) public int VIP = 0;
    /**
     * Membership end in milliseconds, kept as text; AccountCleaner.isVip parses it with
     * toLongOrNull, so blank or non-numeric text counts as no end, while an end of 1000 has passed
     * once the server time reaches 1001, unless IsPermanent is set.
     */
    @SerializedName(value = "MembersEndDateMs", alternate = {"membersEndDateMs"}) private String MembersEndDateMs = "";
    @SerializedName(value = "TrialEndDateMs", alternate = {"trialEndDateMs"}) private String TrialEndDateMs = "";
    /**
     * Its getter is isPermanent, which Kotlin callers use as the property isPermanent; when true,
     * isVip ignores the end date.
     */
    @SerializedName(value = "IsPermanent", alternate = {"isPermanent"}) private boolean IsPermanent = false;
    /**
     * Kept as text, with "0" when the key is missing; Amount is handled the same way.
     */
    @SerializedName(value = "RegisterTs", alternate = {"registerTs"}) private String RegisterTs = "0";
    @SerializedName(value = "ActiveTime", alternate = {"activeTime"}) private long ActiveTime = 0;
    @SerializedName(value = "Integral", alternate = {"integral"}) private int Integral = 0;
    @SerializedName(value = "Amount", alternate = {"amount"}) private String Amount = "0";
    @SerializedName(value = "NewYearAct", alternate = {"newYearAct"}) private int NewYearAct = 0;
    @SerializedName(value = "IsLogout", alternate = {"isLogout"}) private int IsLogout = 0;
    @SerializedName(value = "IsPopup", alternate = {"isPopup"}) private int IsPopup = 0;
    @SerializedName(value = "Status", alternate = {"status"}) private int Status = 0;
    @SerializedName(value = "InviteCode", alternate = {"inviteCode"}) private String InviteCode = "";
    @SerializedName(value = "Guidance", alternate = {"guidance"}) private String Guidance = "";
    @SerializedName(value = "StickerList", alternate = {"stickerList"}) private String StickerList = "";
    @SerializedName(value = "TxcReplyTs", alternate = {"txcReplyTs"}) private String TxcReplyTs = "";
    @SerializedName(value = "TestType", alternate = {"testType"}) private String TestType = "";
    @SerializedName(value = "SNSPlatform", alternate = {"snsPlatform"}) public String SNSPlatform = "";
    @SerializedName(value = "WxOpenId", alternate = {"wxOpenId"}) private String WxOpenId = "";
    @SerializedName(value = "GzhOpenId", alternate = {"gzhOpenId"}) private String GzhOpenId = "";
    @SerializedName(value = "WxUid", alternate = {"wxUid"}) private String WxUid = "";
    @SerializedName(value = "QqUid", alternate = {"qqUid"}) private String QqUid = "";
    @SerializedName(value = "UnionId", alternate = {"unionId"}) private String UnionId = "";
    @SerializedName(value = "GoogleId", alternate = {"googleId"}) private String GoogleId = "";
    @SerializedName(value = "GoogleEmail", alternate = {"googleEmail"}) private String GoogleEmail = "";
    @SerializedName(value = "FacebookId", alternate = {"facebookId"}) private String FacebookId = "";

    public String getID() { return ID; }
    public void setID(String value) { ID = value; }
    public String getUid() { return uid; }
    public void setUid(String value) { uid = value; }
    public String getNickName() { return NickName; }
    public void setNickName(String value) { NickName = value; }
    public String getCurNickName() { return CurNickName; }
    public void setCurNickName(String value) { CurNickName = value; }
    public String getPhoto() { return Photo; }
    public void setPhoto(String value) { Photo = value; }
    /** The server sends the sex as text; the local user row keeps it as a number. */
    public Integer getSex() { try { return Integer.valueOf(Sex.trim()); } catch (Exception e) { return null; } }
    /**
     * Pairs with getSex above. Null stores an empty string, which getSex turns back into null
     * because parsing it fails, and 2 stores "2", which reads back as 2. getSex trims first, so
     * server text " 1 " gives 1, and a field that a JSON null set to null ends in the same catch
     * and gives null.
     */
    public void setSex(Integer value) { Sex = value == null ? "" : String.valueOf(value); }
    public String getMobile() { return Mobile; }
    public void setMobile(String value) { Mobile = value; }
    public String getEmail() { return Email; }
    public void setEmail(String value) { Email = value; }
    public int getVIP() { return VIP; }
    public void setVIP(int value) { VIP = value; }
    public String getMembersEndDateMs() { return MembersEndDateMs; }
    public void setMembersEndDateMs(String value) { MembersEndDateMs = value; }
    public String getTrialEndDateMs() { return TrialEndDateMs; }
    public void setTrialEndDateMs(String value) { TrialEndDateMs = value; }
    public boolean isPermanent() { return IsPermanent; }
    public void setPermanent(boolean value) { IsPermanent = value; }
    public String getRegisterTs() { return RegisterTs; }
    public void setRegisterTs(String value) { RegisterTs = value; }
    public long getActiveTime() { return ActiveTime; }
    public void setActiveTime(long value) { ActiveTime = value; }
    public int getIntegral() { return Integral; }
    public void setIntegral(int value) { Integral = value; }
    public String getAmount() { return Amount; }
    public void setAmount(String value) { Amount = value; }
    public int getNewYearAct() { return NewYearAct; }
    public void setNewYearAct(int value) { NewYearAct = value; }
    public int getIsLogout() { return IsLogout; }
    public void setIsLogout(int value) { IsLogout = value; }
    public int getIsPopup() { return IsPopup; }
    public void setIsPopup(int value) { IsPopup = value; }
    public int getStatus() { return Status; }
    public void setStatus(int value) { Status = value; }
    public String getInviteCode() { return InviteCode; }
    public void setInviteCode(String value) { InviteCode = value; }
    public String getGuidance() { return Guidance; }
    public void setGuidance(String value) { Guidance = value; }
    public String getStickerList() { return StickerList; }
    public void setStickerList(String value) { StickerList = value; }
    public String getTxcReplyTs() { return TxcReplyTs; }
    public void setTxcReplyTs(String value) { TxcReplyTs = value; }
    public String getTestType() { return TestType; }
    public void setTestType(String value) { TestType = value; }
    public String getSNSPlatform() { return SNSPlatform; }
    public void setSNSPlatform(String value) { SNSPlatform = value; }
    public String getWxOpenId() { return WxOpenId; }
    public void setWxOpenId(String value) { WxOpenId = value; }
    public String getGzhOpenId() { return GzhOpenId; }
    public void setGzhOpenId(String value) { GzhOpenId = value; }
    public String getWxUid() { return WxUid; }
    public void setWxUid(String value) { WxUid = value; }
    public String getQqUid() { return QqUid; }
    public void setQqUid(String value) { QqUid = value; }
    public String getUnionId() { return UnionId; }
    public void setUnionId(String value) { UnionId = value; }
    public String getGoogleId() { return GoogleId; }
    public void setGoogleId(String value) { GoogleId = value; }
    public String getGoogleEmail() { return GoogleEmail; }
    public void setGoogleEmail(String value) { GoogleEmail = value; }
    public String getFacebookId() { return FacebookId; }
    public void setFacebookId(String value) { FacebookId = value; }

    /**
     * Gson writes every field under its primary name and, by default, leaves out null fields, so a
     * field cleared by a JSON null comes back with its initial value on the next parseJson.
     */
    public String toJson() { return new Gson().toJson(this); }

    /** Null when the object is missing or cannot be read. */
    public static UserInfoBean parseJson(JSONObject json) {
        // Goes through the text form so both overloads share one Gson path and its error handling.
        return json == null ? null : parseJson(json.toString());
    }

    public static UserInfoBean parseJson(String json) {
        // Null, empty or whitespace-only text gives null before Gson is called.
        if (json == null || json.trim().isEmpty()) return null;
        try {
            // Keys this class does not know are ignored; malformed text or a value of the wrong
            // type throws, and the catch turns that into null, so callers get the same result for
            // missing and unreadable data.
            return new Gson().fromJson(json, UserInfoBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
