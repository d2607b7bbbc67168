/*
 * XMLBeans complex-content value bound to the given schema type, adding only the XmlComplexValue
 * interface.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class XmlComplexContentHolder extends XmlComplexContentImpl implements XmlComplexValue {

    public XmlComplexContentHolder(SchemaType sType) {
        super(sType);
    }

}
