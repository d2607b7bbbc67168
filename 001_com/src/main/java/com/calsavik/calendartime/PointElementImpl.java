/*
 * Exposes pt child elements in the DrawingML main namespace on an XMLBeans complex-content node,
 * taking the store's monitor and checking the node is still attached before each access.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PointElementImpl extends XmlComplexContentImpl implements PointContainer {
    public static final QName PT_QNAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/main", "pt");

    public PointElementImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public PointElement addNewPt() {
        PointElement pointElement;
        synchronized (monitor()) {
            check_orphaned();
            // Appends a fresh pt element on every call, even when one already exists.
            pointElement = (PointElement) get_store().add_element_user(PT_QNAME);
        }
        return pointElement;
    }

    @Override
    public void setPt(PointElement pt) {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first pt child is used; one is created if none exists, then the given value
            // is copied into it.
            PointElement target = (PointElement) get_store().find_element_user(PT_QNAME, 0);
            if (target == null) {
                target = (PointElement) get_store().add_element_user(PT_QNAME);
            }
            target.set(pt);
        }
    }

    @Override
    public PointElement getPt() {
        synchronized (monitor()) {
            check_orphaned();
            PointElement target = (PointElement) get_store().find_element_user(PT_QNAME, 0);
            // Null when the node has no pt child.
            if (target == null) {
                return null;
            }
            return target;
        }
    }
}
