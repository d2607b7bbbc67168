/*
 * Implements a string XmlBeans value that carries an optional, unqualified SourceId attribute.
 * Each accessor locks the object's monitor, checks that the object is still attached to its
 * document, and then finds the attribute in the backing store. The getters return null when the
 * attribute is absent. The setters create the attribute on first use and overwrite it afterwards.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class SourceIdAttribute extends JavaStringHolderEx implements SourceIdHolder {
    /**
     * The empty namespace URI means the attribute is written without a prefix as SourceId.
     */
    public static final QName sourceIdName = new QName("", "SourceId");

    public SourceIdAttribute(SchemaType sType) {
        super(sType, true);
    }

    public SourceIdAttribute(SchemaType sType, boolean b) {
        super(sType, b);
    }

    @Override // com.calsavik.calendartime.SourceIdHolder
    public String getSourceId() {
        // check_orphaned runs under the lock so the store cannot be detached between the check and
        // the lookup.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(sourceIdName);
            // An absent attribute returns null, which callers can tell apart from an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override // com.calsavik.calendartime.SourceIdHolder
    public XmlString xgetSourceId() {
        XmlString xmlString;
        synchronized (monitor()) {
            check_orphaned();
            // This returns the live XmlString from the store, or null when the attribute is
            // absent.
            xmlString = (XmlString) get_store().find_attribute_user(sourceIdName);
        }
        return xmlString;
    }

    @Override // com.calsavik.calendartime.SourceIdHolder
    public void setSourceId(String st) {
        SimpleValue target;
        synchronized (monitor()) {
            check_orphaned();
            target = (SimpleValue) get_store().find_attribute_user(sourceIdName);
            // The attribute is looked up before it is added, so repeated calls change one
            // attribute instead of adding duplicates.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(sourceIdName);
            }
            target.setStringValue(st);
        }
    }

    @Override // com.calsavik.calendartime.SourceIdHolder
    public void xsetSourceId(XmlString sourceId) {
        XmlString target;
        synchronized (monitor()) {
            check_orphaned();
            target = (XmlString) get_store().find_attribute_user(sourceIdName);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(sourceIdName);
            }
            // The target copies the value of sourceId, so the argument stays separate from this
            // document.
            target.set(sourceId);
        }
    }
}
