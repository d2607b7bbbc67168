/*
 * XMLBeans double holder bound to a schema type. The one-argument constructor passes false as the
 * complex flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaDoubleHolderEx;

public class XmlDoubleHolder extends JavaDoubleHolderEx implements XmlDoubleValue {

    public XmlDoubleHolder(SchemaType sType) {
        super(sType, false);
    }

    public XmlDoubleHolder(SchemaType sType, boolean complex) {
        super(sType, complex);
    }

}
