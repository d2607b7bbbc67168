/*
 * XMLBeans complex-content value bound to a given SchemaType and also typed as ComplexContentType.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * 复杂内容
 */
public class XmlComplexContent extends XmlComplexContentImpl  implements ComplexContentType {
    public XmlComplexContent (SchemaType sType) {
        super(sType);
    }
}
