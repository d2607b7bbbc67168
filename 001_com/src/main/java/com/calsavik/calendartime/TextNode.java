package com.calsavik.calendartime;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * An element holding plain text that is printed as is and followed by its suffix element. Equality
 * requires another TextNode, equal superclass state and equal text, with two null texts counting
 * as equal.
 */
public class TextNode extends Element {

    public String text;

    public TextNode() {
        super();
    }

    @Override
    public void writeTo(PrintWriter printWriter) throws IOException {
        // A null text is printed as the word "null" by PrintWriter.
        printWriter.print(text);
        suffix.writeTo(printWriter);
    }

    public TextNode(String text) {
        super();
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextNode)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextNode textNode = (TextNode)o;
        if (text == null) {
            return textNode.text == null;
        } else if (!text.equals(textNode.text)) {
            return false;
        }
        return true;
    }
}
