/*
 * Holds a string enumeration value for a schema type as a StringEnumHolder. The one-argument
 * constructor passes complex as false to JavaStringEnumerationHolderEx.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumValueImpl extends JavaStringEnumerationHolderEx implements StringEnumHolder {
    public StringEnumValueImpl(SchemaType type) {
        super(type, false);
    }

    public StringEnumValueImpl(SchemaType type, boolean complex) {
        super(type, complex);
    }
}
