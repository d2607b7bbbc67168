/*
 * XMLBeans string-enumeration value holder for its schema type; the one-argument constructor
 * passes false for the flag, the other forwards it.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class XmlEnumStringHolder extends JavaStringEnumerationHolderEx implements XmlStringEnumHolderApi {
    public XmlEnumStringHolder(SchemaType schemaType) {
        super(schemaType, false);
    }

    public XmlEnumStringHolder(SchemaType schemaType, boolean z) {
        super(schemaType, z);
    }
}
