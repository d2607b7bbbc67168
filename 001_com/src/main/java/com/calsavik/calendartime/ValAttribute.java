/*
 * XMLBeans implementation of an element carrying a WordprocessingML val attribute, typed as
 * ValType. Each accessor takes the monitor() lock and calls check_orphaned(), then works on the
 * attribute found by VAL_QNAME. get and xget read it. set and xset find it or create it before
 * writing. unset removes it.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ValAttribute extends XmlComplexContentImpl implements EnumValElement {
    public static final QName VAL_QNAME = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    public ValAttribute(SchemaType sType) {
        super(sType);
    }

    @Override
    public ValType xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns null when the attribute is absent, so callers must check for null or call
            // isSetVal first.
            return (ValType) get_store().find_attribute_user(VAL_QNAME);
        }
    }

    @Override
    public boolean isSetVal() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            z = get_store().find_attribute_user(VAL_QNAME) != null;
        }
        return z;
    }

    @Override
    public void setVal(ValType.Enum val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue oCmd = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            if (oCmd == null) {
                // Creating the attribute on demand lets setVal work whether or not it already
                // existed. The enum is then written through the generic SimpleValue view.
                oCmd = (SimpleValue) get_store().add_attribute_user(VAL_QNAME);
            }
            oCmd.setEnumValue(val);
        }
    }

    @Override
    public void xsetVal(ValType value) {
        synchronized (monitor()) {
            check_orphaned();
            ValType oCmd = (ValType) get_store().find_attribute_user(VAL_QNAME);
            if (oCmd == null) {
                oCmd = (ValType) get_store().add_attribute_user(VAL_QNAME);
            }
            // Copies the value held by the given ValType into the stored attribute.
            oCmd.set(value);
        }
    }

    @Override
    public void unsetVal() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(VAL_QNAME);
        }
    }

    @Override
    public ValType.Enum getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue oCmd = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            if (oCmd == null) {
                // An absent attribute yields null rather than a default enum constant.
                return null;
            }
            return (ValType.Enum) oCmd.getEnumValue();
        }
    }
}
