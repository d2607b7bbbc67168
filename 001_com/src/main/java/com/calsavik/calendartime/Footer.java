/*
 * XMLBeans complex-content binding for an element that holds a WordprocessingML ftr child, typed
 * as PointListXml. Each accessor takes the monitor() lock and calls check_orphaned() before
 * touching the store. The getter and setter work on the first ftr child, looked up by FTR_QNAME at
 * index 0. addNewFtr appends a new child instead.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class Footer extends XmlComplexContentImpl implements FooterDocument {
    public static final QName FTR_QNAME = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ftr");

    public Footer(SchemaType sType) {
        super(sType);
    }

    @Override
    public void setFtr(PointListXml pointListXml) {
        synchronized (monitor()) {
            check_orphaned();
            // Reuses the first ftr child when one exists and appends one only when none does, so
            // repeated setFtr calls do not add further children.
            PointListXml pointListXml2 = (PointListXml) get_store().find_element_user(FTR_QNAME, 0);
            if (pointListXml2 == null) {
                pointListXml2 = (PointListXml) get_store().add_element_user(FTR_QNAME);
            }
            // Copies the argument's content into the stored child instead of attaching the
            // argument object itself.
            pointListXml2.set(pointListXml);
        }
    }

    @Override
    public PointListXml getFtr() {
        synchronized (monitor()) {
            check_orphaned();
            PointListXml pointListXml = (PointListXml) get_store().find_element_user(FTR_QNAME, 0);
            if (pointListXml == null) {
                return null;
            }
            return pointListXml;
        }
    }

    @Override
    public PointListXml addNewFtr() {
        PointListXml pointListXml;
        synchronized (monitor()) {
            check_orphaned();
            // Unlike setFtr, this appends a new ftr child even when one already exists, and
            // returns it to the caller to fill.
            pointListXml = (PointListXml) get_store().add_element_user(FTR_QNAME);
        }
        return pointListXml;
    }
}
