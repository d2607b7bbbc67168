/*
 * Binds an XMLBeans string-enumeration value holder to a schema type; the one-argument constructor
 * passes false for the base class's second flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumHolder5 extends JavaStringEnumerationHolderEx implements StringEnumType {
    public StringEnumHolder5(SchemaType sType) {
        super(sType, false);
    }

    public StringEnumHolder5(SchemaType sType, boolean isWeb) {
        super(sType, isWeb);
    }
}
