/*
 * XMLBeans string-enumeration holder bound to a schema type; the single-argument constructor
 * passes false, the two-argument one forwards its flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class XmlEnumTokenHolder extends JavaStringEnumerationHolderEx implements XmlEnumTokenHolderApi {
    public XmlEnumTokenHolder(SchemaType schemaType) {
        super(schemaType, false);
    }

    public XmlEnumTokenHolder(SchemaType schemaType, boolean z) {
        super(schemaType, z);
    }
}
