/*
 * XMLBeans-backed implementation of CTShapeStyle with four child elements, lnRef, fillRef,
 * effectRef and fontRef, named by the QName constants. Every accessor locks the object's monitor
 * and calls check_orphaned before using the backing store, so all store access is serialised on
 * that lock. Getters return the first matching child or null. Setters overwrite the first child,
 * creating it if missing. addNew methods always append another child.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ShapeStyle extends XmlComplexContentImpl implements CTShapeStyle {
    /**
     * All four names share one namespace; the store finds children by these exact names, so
     * changing one changes which elements are read and written.
     */
    public static final QName EFFECT_REF_NAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/main", "effectRef");
    public static final QName FILL_REF_NAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/main", "fillRef");
    public static final QName FONT_REF_NAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/main", "fontRef");
    public static final QName LN_REF_NAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/main", "lnRef");

    /**
     * Hands the schema type to the base class, which binds this instance to it.
     */
    public ShapeStyle(SchemaType sType) {
        super(sType);
    }

    @Override
    public cw0 addNewLnRef() {
        synchronized (monitor()) {
            check_orphaned();
            // add_element_user appends without checking for an existing lnRef, so repeated calls
            // leave several; setLnRef changes the first one instead.
            return (cw0) get_store().add_element_user(LN_REF_NAME);
        }
    }

    @Override
    public void setFillRef(cw0 fillRef) {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 picks the first fillRef. If none exists, one is created, so after this call
            // at least one fillRef is present.
            cw0 target = (cw0) get_store().find_element_user(FILL_REF_NAME, 0);
            if (target == null) {
                target = (cw0) get_store().add_element_user(FILL_REF_NAME);
            }
            // Applies the given value to the stored child instead of keeping the passed object.
            target.set(fillRef);
        }
    }

    @Override
    public cw0 addNewEffectRef() {
        synchronized (monitor()) {
            check_orphaned();
            return (cw0) get_store().add_element_user(EFFECT_REF_NAME);
        }
    }

    @Override
    public void setEffectRef(cw0 effectRef) {
        synchronized (monitor()) {
            check_orphaned();
            cw0 target = (cw0) get_store().find_element_user(EFFECT_REF_NAME, 0);
            if (target == null) {
                target = (cw0) get_store().add_element_user(EFFECT_REF_NAME);
            }
            target.set(effectRef);
        }
    }

    @Override
    public cw0 getLnRef() {
        cw0 target;
        synchronized (monitor()) {
            check_orphaned();
            // Returns null when no lnRef exists, the same result the setters test for; the child
            // is returned and used after the lock is released.
            target = (cw0) get_store().find_element_user(LN_REF_NAME, 0);
        }
        return target;
    }

    @Override
    public cw0 getEffectRef() {
        cw0 target;
        synchronized (monitor()) {
            check_orphaned();
            target = (cw0) get_store().find_element_user(EFFECT_REF_NAME, 0);
        }
        return target;
    }

    @Override
    public void setLnRef(cw0 lnRef) {
        synchronized (monitor()) {
            check_orphaned();
            cw0 target = (cw0) get_store().find_element_user(LN_REF_NAME, 0);
            if (target == null) {
                target = (cw0) get_store().add_element_user(LN_REF_NAME);
            }
            target.set(lnRef);
        }
    }

    @Override
    public cw0 addNewFillRef() {
        synchronized (monitor()) {
            check_orphaned();
            return (cw0) get_store().add_element_user(FILL_REF_NAME);
        }
    }

    @Override
    public cw0 getFillRef() {
        cw0 target;
        synchronized (monitor()) {
            check_orphaned();
            target = (cw0) get_store().find_element_user(FILL_REF_NAME, 0);
        }
        return target;
    }

    @Override
    public wg0 addNewFontRef() {
        synchronized (monitor()) {
            check_orphaned();
            // fontRef uses a different child type from the other three references, so it has
            // separate add, set and get methods.
            return (wg0) get_store().add_element_user(FONT_REF_NAME);
        }
    }

    @Override
    public void setFontRef(wg0 fontRef) {
        synchronized (monitor()) {
            check_orphaned();
            wg0 target = (wg0) get_store().find_element_user(FONT_REF_NAME, 0);
            if (target == null) {
                target = (wg0) get_store().add_element_user(FONT_REF_NAME);
            }
            target.set(fontRef);
        }
    }

    @Override
    public wg0 getFontRef() {
        wg0 target;
        synchronized (monitor()) {
            check_orphaned();
            target = (wg0) get_store().find_element_user(FONT_REF_NAME, 0);
        }
        return target;
    }
}
