/*
 * An XMLBeans document wrapper around a single slide root element in the PresentationML main
 * namespace. Each accessor locks the store monitor and checks for orphaning first. getSld reads
 * the first sld child, and setSld replaces that child or creates it when missing. addNewSld
 * appends a new one without looking at what is already there.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document holding the sld(@http://schemas.openxmlformats.org/presentationml/2006/main) element.
 *
 * This is a complex type.
 */
public class PresentationSlide extends XmlComplexContentImpl implements SlideDocument {
    public PresentationSlide(SchemaType sType) {
        super(sType);
    }

    public static final QName slideName =
        new QName("http://schemas.openxmlformats.org/presentationml/2006/main", "sld");

    /**
     * Gets the "sld" element
     */
    @Override
    public Slide getSld() {
        synchronized (monitor()) {
            check_orphaned();
            Slide target = null;
            // Index 0 picks the first sld child, and the result is null when there is none.
            target = (Slide) get_store().find_element_user(slideName, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "sld" element
     */
    @Override
    public void setSld(Slide sld) {
        synchronized (monitor()) {
            check_orphaned();
            Slide target = null;
            target = (Slide) get_store().find_element_user(slideName, 0);
            if (target == null) {
                // Creating the element only when it is missing keeps setSld from adding a second
                // sld element, unlike addNewSld.
                target = (Slide) get_store().add_element_user(slideName);
            }
            target.set(sld);
        }
    }

    /**
     * Appends and returns a new empty "sld" element
     */
    @Override
    public Slide addNewSld() {
        synchronized (monitor()) {
            check_orphaned();
            Slide target = null;
            // This appends without checking for an existing sld. Two calls leave two sld children,
            // and getSld still returns the first.
            target = (Slide) get_store().add_element_user(slideName);
            return target;
        }
    }
}
