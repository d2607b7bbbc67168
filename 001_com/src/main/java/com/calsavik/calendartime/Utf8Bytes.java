/*
 * Encodes its text as UTF-8 when executed, filling the inherited type, data and length fields.
 */
package com.calsavik.calendartime;

public final class Utf8Bytes extends AsyncResolveData {
    public final String text;

    public Utf8Bytes(String text) {
        this.text = text;
    }

    @Override
    public void execute() throws Exception {
        this.type = 1;
        byte[] bytes = this.text.getBytes("UTF-8");
        this.data = bytes;
        // Counts bytes, not characters: "héllo" gives 6, because é takes two.
        this.length = (byte) bytes.length;
    }
}
