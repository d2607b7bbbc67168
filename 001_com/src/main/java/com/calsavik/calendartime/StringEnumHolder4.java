/*
 * Holds one string enumeration value of a given schema type through XmlBeans'
 * JavaStringEnumerationHolderEx; the one-argument constructor passes false as the flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumHolder4 extends JavaStringEnumerationHolderEx implements StringEnumType {

    public StringEnumHolder4(SchemaType schemaType) {
        super(schemaType, false);
    }

    public StringEnumHolder4(SchemaType schemaType, boolean b) {
        super(schemaType, b);
    }
}
