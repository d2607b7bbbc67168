package com.calsavik.calendartime.data.syncbean;

/** One VIP product of the server's price list: order id, fixed slot id (price1..), price key, display name and price. */
public class Price {
    private String id = "";
    private String uniqueId = "";
    private String priceKey = "";
    private String priceName = "";
    private String price = "";

    public String getId() { return id; }
    public void setId(String value) { id = value; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String value) { uniqueId = value; }
    public String getPriceKey() { return priceKey; }
    public void setPriceKey(String value) { priceKey = value; }
    public String getPriceName() { return priceName; }
    public void setPriceName(String value) { priceName = value; }
    public String getPrice() { return price; }
    public void setPrice(String value) { price = value; }
}
