/*
 * An XMLBeans holder for integer simple-type values. The one-argument constructor passes false for
 * complex, and the two-argument one lets the caller choose.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaIntegerHolderEx;

public class XmlIntegerValue extends JavaIntegerHolderEx implements IntegerSimpleType {


    public XmlIntegerValue(SchemaType sType) {
        super(sType, false);
    }

    public XmlIntegerValue(SchemaType sType, boolean complex) {
        super(sType, complex);
    }

}
