package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * String enumeration value holder; the one-argument form defaults the second flag to false.
 */
public class StringEnumHolder extends JavaStringEnumerationHolderEx implements StringEnumType {
    public StringEnumHolder(SchemaType sType) {
        super(sType, false);
    }

    public StringEnumHolder(SchemaType sType, boolean isWeb) {
        super(sType, isWeb);
    }
}
