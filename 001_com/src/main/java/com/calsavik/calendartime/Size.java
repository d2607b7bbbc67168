package com.calsavik.calendartime;

/***
 * Width and height
 */
public class Size {
    /** Width */
    public float width;
    /** Height */
    public float height;

    /**
     * The default size is 1x1, not 0x0.
     */
    public Size() {
        this(1f, 1f);
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     *
     * @return true if width and height equal the given values
     */
    public boolean sameSize(float w, float h) {
        // Exact float comparison with no tolerance, so a NaN never matches.
        return width == w && height == h;
    }



    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void setSize(float w, float h) { width = w; height = h; }


    public String toString() {
        // Produces text such as "2.0x3.0".
        return getWidth()+"x"+getHeight();
    }
}
