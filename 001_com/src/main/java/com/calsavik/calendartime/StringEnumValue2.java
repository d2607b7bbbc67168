/*
 * Holds an XmlBeans string enumeration value for a schema type. The one-argument constructor
 * passes false as the complex flag to JavaStringEnumerationHolderEx.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumValue2 extends JavaStringEnumerationHolderEx implements StringEnumMarker {
    public StringEnumValue2(SchemaType type) {
        super(type, false);
    }

    public StringEnumValue2(SchemaType type, boolean complex) {
        super(type, complex);
    }
}
