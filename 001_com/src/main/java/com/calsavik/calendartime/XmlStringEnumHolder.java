/*
 * XMLBeans string-enumeration holder bound to a schema type. The one-argument constructor treats
 * the value as an element rather than an attribute by passing false.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class XmlStringEnumHolder extends JavaStringEnumerationHolderEx implements XmlStringEnumType {
    public XmlStringEnumHolder(SchemaType sType) {
        super(sType, false);
    }
    public XmlStringEnumHolder(SchemaType sType, boolean isAttr) {
        super(sType, isAttr);
    }
}
