/*
 * XMLBeans long-valued holder bound to a schema type; the single-argument constructor defaults the
 * flag to false.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaLongHolderEx;

public class XmlLongHolder2 extends JavaLongHolderEx implements XmlLongHolderApi {
    public XmlLongHolder2(SchemaType schemaType) {
        super(schemaType, false);
    }

    public XmlLongHolder2(SchemaType schemaType, boolean z) {
        super(schemaType, z);
    }
}
