/*
 * Describes one grid cell: an id, its integer column and row, a floating-point center, a radius
 * and a mutable hit flag. containsPoint treats the cell as a circle around its center, and setHit
 * records the outcome on the same instance. Every field except hit is final, and equals and
 * hashCode cover all seven fields including hit, so toggling hit changes both. copy$default fills
 * omitted arguments from an existing cell, one mask bit per field in constructor order.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 格子信息类
 *
 * @param x 格子的column，横坐标
 * @param y 格子的row，纵坐标
 * @param centerX 格子的中心点x坐标
 * @param centerY 格子的中心点y坐标
 * @param radius 格子的半径
 * @param hit  格子是否被触摸到
 */
public final class CellBean {
    private final float centerX;
    private final float centerY;

    private final int id;

    private final float radius;

    private final int x;

    private final int y;

    /**
     * The only mutable field; because it takes part in equals and hashCode, a cell whose hit flag
     * changes should not stay as a key in a hash set or map.
     */
    private boolean hit;

    public final int component1() {
        return this.id;
    }

    public final int component2() {
        return this.x;
    }

    public final int component3() {
        return this.y;
    }

    public final float component4() {
        return this.centerX;
    }

    public final float component5() {
        return this.centerY;
    }

    public final float component6() {
        return this.radius;
    }

    public final boolean component7() {
        return this.hit;
    }

    /**
     * @param id  格子的id
     * @param centerX 格子的中心点x坐标
     * @param centerY 格子的中心点y坐标
     * @param radius 格子的半径
     * @param hit  格子是否被触摸到
     */
    public CellBean(int id, int x, int y, float centerX, float centerY, float radius, boolean hit) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.hit = hit;
    }

    public CellBean(int id, int x, int y, float centerX, float centerY, float radius, boolean hit, int mask, DefaultConstructorMarker marker) {
        // Bit 64 marks hit as omitted, so it defaults to false; all other arguments are used as
        // passed.
        this(id, x, y, centerX, centerY, radius, (mask & 64) != 0 ? false : hit);
    }

    public final int getId() {
        return this.id;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final float getCenterX() {
        return this.centerX;
    }

    public final float getCenterY() {
        return this.centerY;
    }

    public final float getRadius() {
        return this.radius;
    }

    /**
     * 当前点击的x，y坐标是否在当前格子里
     */
    public final boolean containsPoint(float x, float y) {
        float dx = this.centerX - x;
        float dy = this.centerY - y;
        // Euclidean distance from the center; a point exactly on the edge counts as inside because
        // of <=. Example: center (10,10), radius 5, point (13,14) gives dx=-3, dy=-4, distance 5,
        // so true.
        double distance = (float) Math.sqrt((double)(dx * dx + dy * dy));
        return distance <= (double)this.radius;
    }

    public final boolean isHit() {
        return this.hit;
    }

    public final void setHit(boolean hit) {
        this.hit = hit;
    }

    @NotNull
    public final CellBean copy(int id, int x, int y, float centerX, float centerY, float radius, boolean isHit) {
        return new CellBean(id, x, y, centerX, centerY, radius, isHit);
    }

    /**
     * Mask bits 1, 2, 4, 8, 16, 32 and 64 map to id, x, y, centerX, centerY, radius and hit; each
     * set bit takes that value from cell instead of the argument. E.g. mask 64 keeps the old hit
     * and uses every other passed value.
     */
    public static CellBean copy$default(CellBean cell, int id, int x, int y, float centerX, float centerY, float radius, boolean hit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = cell.id;
        }

        if ((mask & 2) != 0) {
            x = cell.x;
        }

        if ((mask & 4) != 0) {
            y = cell.y;
        }

        if ((mask & 8) != 0) {
            centerX = cell.centerX;
        }

        if ((mask & 16) != 0) {
            centerY = cell.centerY;
        }

        if ((mask & 32) != 0) {
            radius = cell.radius;
        }

        if ((mask & 64) != 0) {
            hit = cell.hit;
        }

        return cell.copy(id, x, y, centerX, centerY, radius, hit);
    }

    @NotNull
    public String toString() {
        return "CellBean(id=" + this.id + ", x=" + this.x + ", y=" + this.y + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ", radius=" + this.radius + ", isHit=" + this.hit + ")";
    }

    public int hashCode() {
        // Combines all fields with the usual 31 multiplier, hit adding 1 or 0, so it stays
        // consistent with equals.
        int result = Integer.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.x);
        result = result * 31 + Integer.hashCode(this.y);
        result = result * 31 + Float.hashCode(this.centerX);
        result = result * 31 + Float.hashCode(this.centerY);
        result = result * 31 + Float.hashCode(this.radius);
        result = result * 31 + (this.hit ? 1 : 0);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CellBean) {
                CellBean cell = (CellBean)other;
                // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, matching
                // the Float.hashCode values used in hashCode.
                if (this.id == cell.id && this.x == cell.x && this.y == cell.y && Float.compare(this.centerX, cell.centerX) == 0 && Float.compare(this.centerY, cell.centerY) == 0 && Float.compare(this.radius, cell.radius) == 0 && this.hit == cell.hit) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
