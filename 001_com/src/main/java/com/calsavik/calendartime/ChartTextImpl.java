/*
 * Backs a chart text element with the XMLBeans store and exposes two child elements, rich text and
 * a string reference, each found by its QName in the DrawingML chart namespace. Every accessor
 * locks the shared monitor and calls check_orphaned before touching the store. Calls on the same
 * document therefore run one at a time, and a detached object fails before any store access. Both
 * children follow the same get, has, set, addNew and unset pattern, always acting on the first
 * matching element (index 0).
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ChartTextImpl extends XmlComplexContentImpl implements ChartText {
    public static final QName RICH = new QName("http://schemas.openxmlformats.org/drawingml/2006/chart", "rich");
    public static final QName STR_REF = new QName("http://schemas.openxmlformats.org/drawingml/2006/chart", "strRef");

    public ChartTextImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public StringReference getStrRef() {
        synchronized (monitor()) {
            check_orphaned();
            StringReference strRef = (StringReference) get_store().find_element_user(STR_REF, 0);
            if (strRef == null) {
                return null;
            }
            return strRef;
        }
    }

    @Override
    public boolean hasStrRef() {
        synchronized (monitor()) {
            check_orphaned();
            // True for any count above zero, so two strRef children also give true.
            return get_store().count_elements(STR_REF) != 0;
        }
    }

    @Override
    public void setStrRef(StringReference strRef) {
        synchronized (monitor()) {
            check_orphaned();
            // Find-or-create: with no strRef present, one is added first, so hasStrRef is true
            // afterwards; an existing first element is overwritten rather than a second one added.
            StringReference target = (StringReference) get_store().find_element_user(STR_REF, 0);
            if (target == null) {
                target = (StringReference) get_store().add_element_user(STR_REF);
            }
            // XmlObject.set copies the argument's content into the store-owned element; the
            // caller's object is not attached to the tree.
            target.set(strRef);
        }
    }

    @Override
    public StringReference addNewStrRef() {
        StringReference strRef;
        synchronized (monitor()) {
            check_orphaned();
            // Always appends, even when a strRef already exists; only the returned reference is
            // used after the lock is released.
            strRef = (StringReference) get_store().add_element_user(STR_REF);
        }
        return strRef;
    }

    @Override
    public void unsetStrRef() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first strRef is removed, so with duplicates hasStrRef can still be true
            // afterwards.
            get_store().remove_element(STR_REF, 0);
        }
    }

    @Override
    public TextBody getRich() {
        synchronized (monitor()) {
            check_orphaned();
            TextBody rich = (TextBody) get_store().find_element_user(RICH, 0);
            if (rich == null) {
                return null;
            }
            return rich;
        }
    }

    @Override
    public boolean hasRich() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RICH) != 0;
        }
    }

    @Override
    public void setRich(TextBody rich) {
        synchronized (monitor()) {
            check_orphaned();
            // Same find-or-create and copy steps as setStrRef, applied to the rich element.
            TextBody target = (TextBody) get_store().find_element_user(RICH, 0);
            if (target == null) {
                target = (TextBody) get_store().add_element_user(RICH);
            }
            target.set(rich);
        }
    }

    @Override
    public TextBody addNewRich() {
        TextBody rich;
        synchronized (monitor()) {
            check_orphaned();
            rich = (TextBody) get_store().add_element_user(RICH);
        }
        return rich;
    }

    @Override
    public void unsetRich() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RICH, 0);
        }
    }
}
