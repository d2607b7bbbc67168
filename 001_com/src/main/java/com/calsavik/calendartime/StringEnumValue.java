/*
 * XMLBeans holder for a string-enumeration schema value; the one-argument constructor passes false
 * for the base class's boolean flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumValue extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements org.openxmlformats.schemas.spreadsheetml.x2006.main.h {
    public StringEnumValue(SchemaType sType) {
        super(sType, false);
    }

    public StringEnumValue(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
