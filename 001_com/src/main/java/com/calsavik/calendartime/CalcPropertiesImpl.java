/*
 * Exposes the optional, namespace-less attribute fullCalcOnLoad of an XMLBeans complex-content
 * element, both as a plain boolean and as an XmlBoolean. Every accessor locks the object's monitor
 * and calls check_orphaned. It then reads or changes the attribute through the TypeStore returned
 * by get_store. Reads fall back to the schema default when the attribute is absent. Writes create
 * the attribute first if needed, so one setter call makes isSetFullCalcOnLoad return true, and
 * unsetFullCalcOnLoad removes it again.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.TypeStore;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CalcPropertiesImpl extends XmlComplexContentImpl implements CalcPropertiesType {
    /**
     * The empty namespace URI means the attribute is matched without any namespace.
     */
    public static final QName FULL_CALC_ON_LOAD_QNAME = new QName("", "fullCalcOnLoad");

    public CalcPropertiesImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public boolean getFullCalcOnLoad() {
        synchronized (monitor()) {
            check_orphaned();
            TypeStore store = get_store();
            SimpleValue target = (SimpleValue) store.find_attribute_user(FULL_CALC_ON_LOAD_QNAME);
            if (target == null) {
                // An absent attribute is read through the schema's default value instead of being
                // treated as unset.
                target = (SimpleValue) get_default_attribute_value(FULL_CALC_ON_LOAD_QNAME);
            }
            // With neither an attribute nor a default, the result is false, while
            // isSetFullCalcOnLoad also reports false.
            return target == null ? false : target.getBooleanValue();
        }
    }

    @Override
    public void xsetFullCalcOnLoad(XmlBoolean fullCalcOnLoad) {
        synchronized (monitor()) {
            check_orphaned();
            TypeStore store = get_store();
            XmlObject target = (XmlBoolean) store.find_attribute_user(FULL_CALC_ON_LOAD_QNAME);
            if (target == null) {
                // add_attribute_user creates an empty attribute for set to copy the value into;
                // from here on isSetFullCalcOnLoad returns true.
                target = (XmlBoolean) get_store().add_attribute_user(FULL_CALC_ON_LOAD_QNAME);
            }
            target.set(fullCalcOnLoad);
        }
    }

    @Override
    public boolean isSetFullCalcOnLoad() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FULL_CALC_ON_LOAD_QNAME) != null;
        }
    }

    @Override
    public void setFullCalcOnLoad(boolean fullCalcOnLoad) {
        synchronized (monitor()) {
            check_orphaned();
            TypeStore store = get_store();
            SimpleValue target = (SimpleValue) store.find_attribute_user(FULL_CALC_ON_LOAD_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FULL_CALC_ON_LOAD_QNAME);
            }
            target.setBooleanValue(fullCalcOnLoad);
        }
    }

    @Override
    public XmlBoolean xgetFullCalcOnLoad() {
        synchronized (monitor()) {
            check_orphaned();
            TypeStore store = get_store();
            XmlBoolean target = (XmlBoolean) store.find_attribute_user(FULL_CALC_ON_LOAD_QNAME);
            if (target == null) {
                target = (XmlBoolean) get_default_attribute_value(FULL_CALC_ON_LOAD_QNAME);
            }
            // Can return null when the attribute is absent and the schema has no default, whereas
            // getFullCalcOnLoad maps that case to false.
            return target;
        }
    }

    @Override
    public void unsetFullCalcOnLoad() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, both getters fall back to the schema default again.
            get_store().remove_attribute(FULL_CALC_ON_LOAD_QNAME);
        }
    }
}
