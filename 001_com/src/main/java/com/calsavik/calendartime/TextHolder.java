/*
 * Mutable holder for one string that, as a Writable, prints it inside HTML/XML comment delimiters
 * and compares by text.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.io.PrintWriter;

public class TextHolder implements Writable
{
    public TextHolder() {
        super();
    }
    
    /**
     * 以注释形式输出文本
     */
    @Override
    public void writeTo(final PrintWriter out) throws IOException {
        out.print("<!--");
        // The text is printed unescaped; a null text comes out as the word null, as PrintWriter
        // prints it.
        out.print(this.text);
        out.println("-->");
    }
    
    public String getText() {
        return this.text;
    }
    
    public void setText(final String text) {
        this.text = text;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextHolder)) {
            return false;
        }
        final TextHolder other = (TextHolder)obj;
        // Two null texts count as equal; otherwise String.equals decides, which also returns false
        // when only the other text is null.
        if (this.text == null && other.text != null) {
            return false;
        }
        return this.text == null || this.text.equals(other.text);
    }
    
    @Override
    public String toString() {
        // Returns null, not a string, when no text is set.
        return this.text;
    }
    
    /**
     * @param text 字符串
     */
    public TextHolder(final String text) {
        super();
        this.text = text;
    }
    
    /**
     * 字符串
     */
    public String text;
}
