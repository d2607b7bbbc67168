/*
 * XMLBeans holder for long-valued schema content that is bound to the given SchemaType. The
 * one-argument constructor passes false for the complex flag, and the two-argument constructor
 * lets the caller choose it.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaLongHolderEx;

public class XmlLongHolder extends JavaLongHolderEx implements XmlLongValue {
    public XmlLongHolder(SchemaType sType) {
        super(sType, false);
    }

    public XmlLongHolder(SchemaType sType, boolean complex) {
        super(sType, complex);
    }
}
