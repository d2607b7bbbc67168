package com.calsavik.calendartime;

/**
 * Holds one calendar's id, display name, owner name, account type and color. Fields are public and
 * mutable, so direct writes and setters are equivalent.
 */
public class CalendarAccount {
    public  long calId;
    public  String calName;
    public  String name;
    public  String accountType;
    public  int color;

    /**
     * Leaves name and accountType null and color zero.
     */
    public CalendarAccount(long calId, String calName) {
        this.calId = calId;
        this.calName = calName;
    }

    public CalendarAccount(long calId, String calName, String name, String accountType, int color) {
        this.calId = calId;
        this.calName = calName;
        this.name = name;
        this.accountType = accountType;
        this.color = color;
    }

    public String getAccountType() {
        return accountType;
    }

    public long getCalId() {
        return calId;
    }

    public String getCalName() {
        return calName;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCalId(long calId) {
        this.calId = calId;
    }

    public void setCalName(String calName) {
        this.calName = calName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Debug text only; null fields print as "null".
        return "CalendarAcount{" +
                "calID=" + calId +
                ", calName='" + calName + '\'' +
                ", name='" + name + '\'' +
                ", acounType='" + accountType + '\'' +
                ", color=" + color +
                '}';
    }
}
