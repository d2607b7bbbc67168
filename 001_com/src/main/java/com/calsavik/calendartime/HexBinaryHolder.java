/*
 * Holds an XMLBeans hexBinary value bound to a schema type; the one-argument constructor passes
 * false for nillability.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaHexBinaryHolderEx;

public class HexBinaryHolder extends JavaHexBinaryHolderEx implements HexBinaryType {
    public HexBinaryHolder(SchemaType type) {
        super(type, false);
    }

    public HexBinaryHolder(SchemaType type, boolean isNillable) {
        super(type, isNillable);
    }
}
