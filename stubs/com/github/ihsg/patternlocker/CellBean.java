// Stand-in for PatternLocker (not served by any registry): one of the nine cells, with its centre and radius in pixels.
package com.github.ihsg.patternlocker;

public class CellBean {
    public final int id;
    public final float x;
    public final float y;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    boolean contains(float px, float py) {
        return (px - x) * (px - x) + (py - y) * (py - y) <= radius * radius;
    }

    /** The nine cells of a square grid fitting width x height. */
    static CellBean[] grid(int width, int height) {
        CellBean[] cells = new CellBean[9];
        float side = Math.min(width, height) / 3f, left = (width - 3 * side) / 2, top = (height - 3 * side) / 2;
        for (int i = 0; i < 9; i++) cells[i] = new CellBean(i, left + side * (i % 3 + 0.5f), top + side * (i / 3 + 0.5f), side / 4);
        return cells;
    }
}
