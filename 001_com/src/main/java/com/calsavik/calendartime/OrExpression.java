/*
 * Prints its child elements as a parenthesised alternation followed by the repetition suffix;
 * three children a, b and c print as (a | b | c).
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

public class OrExpression extends ElementList {
    @Override
    public void writeTo(PrintWriter out) throws IOException {
        boolean flag = true;
        out.print("(");
        // The update clause clears flag after the first element, so the separator goes before
        // every element except the first.
        for(Enumeration e = getElements().elements(); e.hasMoreElements(); flag = false) {
            if(!flag) {
                out.print(" | ");
            }
            Element next = (Element)e.nextElement();
            next.writeTo(out);
        }

        out.print(")");
        repetition.write(out);
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof OrExpression)) {
            return false;
        } else {
            // Only the type check is added here; comparing the elements is left to ElementList.
            return super.equals(other);
        }
    }
}
