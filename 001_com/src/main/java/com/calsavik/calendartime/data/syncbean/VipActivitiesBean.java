/*
 * Plain holder for one price-list row. Unlike the sync payload beans, every String field starts as
 * an empty string and the two int fields start at -1 and 0, so a fresh bean reads back non-null
 * values. A setter still stores null if it is given null.
 */
package com.calsavik.calendartime.data.syncbean;

/**
 * One row of a VIP price list: texts, trial (tryType 0 free / 1 trial price / -1 none),
 * selection (1 = selected), the price key it buys (priceId) and its price type (curVipPriceType).
 */
public class VipActivitiesBean {
    private String vipTitle = "";
    private String vipPrice = "";
    private String vipOldPrice = "";
    private String permanentCount = "";
    private String continueRenewContent = "";
    /**
     * Starts at -1, so a row built without setTryType is in the no-trial state. The trial texts
     * keep their empty defaults unless set separately, since nothing ties them to this value.
     */
    private int tryType = -1;
    /**
     * Starts at 0, so a new row is unselected; nothing here stops several rows from holding 1 at
     * once.
     */
    private int selected = 0;
    private String tryPrice = "";
    private String tryNum = "";
    private String tryUnit = "";
    private String priceId = "";
    private String curVipPriceType = "";

    public String getVipTitle() { return vipTitle; }
    public void setVipTitle(String value) { vipTitle = value; }
    public String getVipPrice() { return vipPrice; }
    public void setVipPrice(String value) { vipPrice = value; }
    public String getVipOldPrice() { return vipOldPrice; }
    public void setVipOldPrice(String value) { vipOldPrice = value; }
    public String getPermanentCount() { return permanentCount; }
    public void setPermanentCount(String value) { permanentCount = value; }
    public String getContinueRenewContent() { return continueRenewContent; }
    public void setContinueRenewContent(String value) { continueRenewContent = value; }
    public int getTryType() { return tryType; }
    public void setTryType(int value) { tryType = value; }
    public int getSelected() { return selected; }
    public void setSelected(int value) { selected = value; }
    public String getTryPrice() { return tryPrice; }
    public void setTryPrice(String value) { tryPrice = value; }
    public String getTryNum() { return tryNum; }
    public void setTryNum(String value) { tryNum = value; }
    public String getTryUnit() { return tryUnit; }
    public void setTryUnit(String value) { tryUnit = value; }
    public String getPriceId() { return priceId; }
    public void setPriceId(String value) { priceId = value; }
    public String getCurVipPriceType() { return curVipPriceType; }
    public void setCurVipPriceType(String value) { curVipPriceType = value; }
}
