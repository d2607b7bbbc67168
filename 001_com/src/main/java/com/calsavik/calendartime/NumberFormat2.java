/*
 * An XMLBeans binding for an element that has a string formatCode attribute and an optional
 * boolean sourceLinked attribute. Every accessor locks the store's monitor and checks that the
 * object is not orphaned before it finds the attribute by QName. Setters create the attribute when
 * it is missing, so a get after a set sees the new value. The plain accessors convert to String or
 * boolean, while the x-prefixed ones read or write typed XML values.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML type with the "formatCode" and "sourceLinked" attributes.
 *
 * This is a complex type.
 */
public class NumberFormat2 extends XmlComplexContentImpl implements NumberFormatType {
    public NumberFormat2(SchemaType sType) {
        super(sType);
    }

    /**
     * The empty namespace URI makes both attributes unqualified, so lookups match formatCode and
     * sourceLinked with no prefix.
     */
    public static final QName formatCodeName =
            new QName("", "formatCode");
    public static final QName sourceLinkedName =
            new QName("", "sourceLinked");

    /**
     * Gets the "formatCode" attribute
     */
    @Override
    public String getFormatCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(formatCodeName);
            // A missing formatCode attribute returns null, not an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "formatCode" attribute
     */
    @Override
    public XmlStringType xgetFormatCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlStringType target = null;
            target = (XmlStringType) get_store().find_attribute_user(formatCodeName);
            // Unlike getFormatCode, this returns the typed XML value itself, or null when the
            // attribute is missing. The cast expects the store to hold it as XmlStringType.
            return target;
        }
    }

    /**
     * Sets the "formatCode" attribute
     */
    @Override
    public void setFormatCode(String formatCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(formatCodeName);
            // Finding first and adding only when nothing is found keeps a single formatCode
            // attribute, so a second set overwrites the value and does not add another.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(formatCodeName);
            }
            target.setStringValue(formatCode);
        }
    }

    /**
     * Sets (as xml) the "formatCode" attribute
     */
    @Override
    public void xsetFormatCode(XmlStringType formatCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlStringType target = null;
            target = (XmlStringType) get_store().find_attribute_user(formatCodeName);
            // Follows the same find-then-add path as setFormatCode, but copies a typed XML value
            // in place of a plain string.
            if (target == null) {
                target = (XmlStringType) get_store().add_attribute_user(formatCodeName);
            }
            target.set(formatCode);
        }
    }

    /**
     * Gets the "sourceLinked" attribute
     */
    @Override
    public boolean getSourceLinked() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(sourceLinkedName);
            // A missing sourceLinked reads as false. Use isSetSourceLinked to tell a missing
            // attribute from an explicit false.
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "sourceLinked" attribute
     */
    @Override
    public XmlBoolean xgetSourceLinked() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(sourceLinkedName);
            return target;
        }
    }

    /**
     * True if has "sourceLinked" attribute
     */
    @Override
    public boolean isSetSourceLinked() {
        synchronized (monitor()) {
            check_orphaned();
            // This is the only way to tell an explicit false from a missing attribute, since
            // getSourceLinked returns false in both cases.
            return get_store().find_attribute_user(sourceLinkedName) != null;
        }
    }

    /**
     * Sets the "sourceLinked" attribute
     */
    @Override
    public void setSourceLinked(boolean sourceLinked) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(sourceLinkedName);
            if (target == null) {
                // Creating the attribute only when it is missing means that calling
                // setSourceLinked(true) and then setSourceLinked(false) leaves one attribute
                // holding false.
                target = (SimpleValue) get_store().add_attribute_user(sourceLinkedName);
            }
            target.setBooleanValue(sourceLinked);
        }
    }

    /**
     * Sets (as xml) the "sourceLinked" attribute
     */
    @Override
    public void xsetSourceLinked(XmlBoolean sourceLinked) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(sourceLinkedName);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(sourceLinkedName);
            }
            target.set(sourceLinked);
        }
    }

    /**
     * Unsets the "sourceLinked" attribute
     */
    @Override
    public void unsetSourceLinked() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, getSourceLinked and isSetSourceLinked both return false until a
            // setter runs again.
            get_store().remove_attribute(sourceLinkedName);
        }
    }
}
