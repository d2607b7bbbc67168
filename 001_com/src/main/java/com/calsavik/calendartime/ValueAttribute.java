/*
 * Stores a double in the unqualified val attribute of an XMLBeans element. Each accessor holds the
 * object's monitor, checks that the object is still attached, and looks the attribute up in the
 * backing store. The setters add the attribute first when it is absent.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ValueAttribute extends XmlComplexContentImpl implements DoubleValElement {
    /**
     * The empty namespace makes val an unqualified attribute.
     */
    public static final QName VAL = new QName("", "val");

    public ValueAttribute(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Returns 0.0 when the attribute is absent, so a missing value and an explicit zero read the
     * same.
     */
    @Override
    public double getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = (SimpleValue) get_store().find_attribute_user(VAL);
            if (simpleValue != null) {
                return simpleValue.getDoubleValue();
            }
            return 0.0d;
        }
    }

    @Override
    public void xsetVal(XmlDoubleValue xmlDoubleValue) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDoubleValue xmlDoubleValue2 = (XmlDoubleValue) get_store().find_attribute_user(VAL);
            if (xmlDoubleValue2 == null) {
                xmlDoubleValue2 = (XmlDoubleValue) get_store().add_attribute_user(VAL);
            }
            xmlDoubleValue2.set(xmlDoubleValue);
        }
    }

    @Override
    public void setVal(double d) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = (SimpleValue) get_store().find_attribute_user(VAL);
            if (simpleValue == null) {
                simpleValue = (SimpleValue) get_store().add_attribute_user(VAL);
            }
            simpleValue.setDoubleValue(d);
        }
    }

    /**
     * Unlike getVal, this returns null when the attribute is absent.
     */
    @Override
    public XmlDoubleValue xgetVal() {
        XmlDoubleValue xmlDoubleValue;
        synchronized (monitor()) {
            check_orphaned();
            xmlDoubleValue = (XmlDoubleValue) get_store().find_attribute_user(VAL);
        }
        return xmlDoubleValue;
    }
}
