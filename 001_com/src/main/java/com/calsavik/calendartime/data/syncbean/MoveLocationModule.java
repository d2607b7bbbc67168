/*
 * Keeps one saved placement of a floating button as plain mutable state, with each field null
 * until its setter is called, so a null means that value was never stored.
 */
package com.calsavik.calendartime.data.syncbean;

/** Saved place of the floating button: position (dp), animation offsets, the edge it sticks to, and its kind. */
public class MoveLocationModule {
    /**
     * The field is named getX, which is why its accessors are getGetX and setGetX; bean rules turn
     * getGetX back into the property name getX.
     */
    private Integer getX;
    private Integer getY;
    /**
     * The animation offsets are Float while the position is Integer, so fractional offsets are
     * kept but the position is not.
     */
    private Float animX;
    private Float animY;
    private Integer adsorbDirection;
    private Integer floatType;

    public Integer getGetX() { return getX; }
    public void setGetX(Integer v) { this.getX = v; }
    public Integer getGetY() { return getY; }
    public void setGetY(Integer v) { this.getY = v; }
    public Float getAnimX() { return animX; }
    public void setAnimX(Float v) { this.animX = v; }
    public Float getAnimY() { return animY; }
    public void setAnimY(Float v) { this.animY = v; }
    public Integer getAdsorbDirection() { return adsorbDirection; }
    public void setAdsorbDirection(Integer v) { this.adsorbDirection = v; }
    public Integer getFloatType() { return floatType; }
    public void setFloatType(Integer v) { this.floatType = v; }
}
