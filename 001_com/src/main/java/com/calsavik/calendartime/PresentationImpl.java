/*
 * Gives access to a single presentation child element, named by PRESENTATION$0, inside an XMLBeans
 * complex-content node. Each accessor locks the node's monitor and calls check_orphaned before it
 * touches the underlying store.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PresentationImpl extends XmlComplexContentImpl implements PresentationType {
    public static final QName PRESENTATION$0 = new QName("http://schemas.openxmlformats.org/presentationml/2006/main", "presentation");

    public PresentationImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public PresentationElement getPresentation() {
        synchronized (monitor()) {
            check_orphaned();
            PresentationElement target = null;
            // Index 0 selects the first matching child; the result is null when there is none.
            target = (PresentationElement) get_store().find_element_user(PRESENTATION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public PresentationElement addNewPresentation() {
        PresentationElement target;
        synchronized (monitor()) {
            check_orphaned();
            // Always appends a new element, even if one already exists, whereas setPresentation
            // reuses the first one.
            target = (PresentationElement) get_store().add_element_user(PRESENTATION$0);
        }
        return target;
    }

    @Override
    public void setPresentation(PresentationElement presentation) {
        synchronized (monitor()) {
            check_orphaned();
            PresentationElement target = null;
            target = (PresentationElement) get_store().find_element_user(PRESENTATION$0, 0);
            // Creates the element on demand, so set always writes the given value into either the
            // existing first child or a new one.
            if (target == null) {
                target = (PresentationElement) get_store().add_element_user(PRESENTATION$0);
            }
            target.set(presentation);
        }
    }
}
