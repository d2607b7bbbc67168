/*
 * XMLBeans-backed accessor for an rPr child element in the DrawingML main namespace, named by
 * RPR_NAME. Each method takes the object's monitor and calls check_orphaned before it uses the
 * backing store. get, set and unset act on the first matching child, while addNewRPr always
 * appends a new one.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RunPropertiesImpl extends XmlComplexContentImpl implements RunProperties {
    public static final QName RPR_NAME;

    public RunPropertiesImpl(SchemaType type) {
        super(type);
    }

    @Override
    public void setRPr(TextCharacterProperties rPr) {
        synchronized(this.monitor()) {
            this.check_orphaned();
            TextCharacterProperties target = null;
            // Reuses the first existing rPr and adds one only when none exists, so repeated calls
            // keep a single element.
            target = (TextCharacterProperties)this.get_store().find_element_user(RPR_NAME, 0);
            if (target == null) {
                target = (TextCharacterProperties)this.get_store().add_element_user(RPR_NAME);
            }

            target.set(rPr);
        }
    }

    @Override
    public TextCharacterProperties addNewRPr() {
        synchronized(this.monitor()) {
            this.check_orphaned();
            TextCharacterProperties target = null;
            // Appends even when an rPr already exists, unlike setRPr.
            target = (TextCharacterProperties)this.get_store().add_element_user(RPR_NAME);
            return target;
        }
    }

    @Override
    public TextCharacterProperties getRPr() {
        synchronized(this.monitor()) {
            this.check_orphaned();
            TextCharacterProperties target = null;
            target = (TextCharacterProperties)this.get_store().find_element_user(RPR_NAME, 0);
            // Null when no rPr child is present.
            return target == null ? null : target;
        }
    }

    @Override
    public boolean isSetRPr() {
        synchronized(this.monitor()) {
            this.check_orphaned();
            return this.get_store().count_elements(RPR_NAME) != 0;
        }
    }

    @Override
    public void unsetRPr() {
        synchronized(this.monitor()) {
            this.check_orphaned();
            // Removes only the first rPr, so any others added by addNewRPr remain.
            this.get_store().remove_element(RPR_NAME, 0);
        }
    }

    static {
        RPR_NAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/main", "rPr");
    }
}
