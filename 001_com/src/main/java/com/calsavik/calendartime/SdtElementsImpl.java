/*
 * Implements SdtElements on the XmlBeans value store for three optional child elements, sdtPr,
 * sdtEndPr and sdtContent. Each child gets the same five operations: get, isSet, addNew, set and
 * unset. Every method locks the object's monitor and checks the object is still attached before
 * touching the store. The get, set and unset methods act only on the first child with the given
 * name.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SdtElementsImpl extends XmlComplexContentImpl implements SdtElements {

    /**
     * Element names in the WordprocessingML main namespace; they key every store lookup, so a
     * changed name makes the getters find nothing and return null.
     */
    public static final QName SDT_PR$0 = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sdtPr");
    public static final QName SDT_END_PR$2 = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sdtEndPr");
    public static final QName SDT_CONTENT$4 = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sdtContent");

    public SdtElementsImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public SdtProperties addNewSdtPr() {
        SdtProperties va;
        // Holding monitor() keeps the check and the store change together as one step for other
        // threads using the same monitor.
        synchronized (monitor()) {
            check_orphaned();
            // add_element_user always appends, so calling this when sdtPr already exists leaves
            // two, and getSdtPr still returns the first.
            va = (SdtProperties) get_store().add_element_user(SDT_PR$0);
        }
        return va;
    }

    @Override
    public SdtProperties getSdtPr() {
        synchronized (monitor()) {
            check_orphaned();
            // find_element_user returns the first sdtPr or null, so the null branch and the final
            // return give the same result.
            SdtProperties target = (SdtProperties) get_store().find_element_user(SDT_PR$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetSdtPr() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            // Counts all sdtPr children, so this is true for one or more.
            z = get_store().count_elements(SDT_PR$0) != 0;
        }
        return z;
    }

    @Override
    public void unsetSdtPr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SDT_PR$0, 0);
        }
    }

    @Override
    public void setSdtPr(SdtProperties sdtPr) {
        synchronized (monitor()) {
            check_orphaned();
            // Find-or-create: repeated calls reuse the first sdtPr instead of adding another, and
            // set then gives it the contents of sdtPr.
            SdtProperties target = (SdtProperties) get_store().find_element_user(SDT_PR$0, 0);
            if (target == null) {
                target = (SdtProperties) get_store().add_element_user(SDT_PR$0);
            }
            target.set(sdtPr);
        }
    }

    @Override
    public SdtEndProperties getSdtEndPr() {
        synchronized (monitor()) {
            check_orphaned();
            SdtEndProperties target = (SdtEndProperties) get_store().find_element_user(SDT_END_PR$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetSdtEndPr() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            z = get_store().count_elements(SDT_END_PR$2) != 0;
        }
        return z;
    }

    @Override
    public SdtEndProperties addNewSdtEndPr() {
        SdtEndProperties va;
        synchronized (monitor()) {
            check_orphaned();
            // Like addNewSdtPr, this appends unconditionally; getSdtEndPr and setSdtEndPr keep
            // working on index 0.
            va = (SdtEndProperties) get_store().add_element_user(SDT_END_PR$2);
        }
        return va;
    }

    @Override
    public void setSdtEndPr(SdtEndProperties sdtEndPr) {
        synchronized (monitor()) {
            check_orphaned();
            SdtEndProperties target = (SdtEndProperties) get_store().find_element_user(SDT_END_PR$2, 0);
            if (target == null) {
                target = (SdtEndProperties) get_store().add_element_user(SDT_END_PR$2);
            }
            target.set(sdtEndPr);
        }
    }

    @Override
    public void unsetSdtEndPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first sdtEndPr; if addNewSdtEndPr made more than one, the next
            // becomes index 0 and isSetSdtEndPr stays true.
            get_store().remove_element(SDT_END_PR$2, 0);
        }
    }

    @Override
    public SdtContent getSdtContent() {
        synchronized (monitor()) {
            check_orphaned();
            SdtContent target = (SdtContent) get_store().find_element_user(SDT_CONTENT$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetSdtContent() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            z = get_store().count_elements(SDT_CONTENT$4) != 0;
        }
        return z;
    }

    @Override
    public SdtContent addNewSdtContent() {
        SdtContent va;
        synchronized (monitor()) {
            check_orphaned();
            va = (SdtContent) get_store().add_element_user(SDT_CONTENT$4);
        }
        return va;
    }

    @Override
    public void setSdtContent(SdtContent sdtContent) {
        synchronized (monitor()) {
            check_orphaned();
            // Same find-or-create pattern as setSdtPr, keyed by SDT_CONTENT$4.
            SdtContent target = (SdtContent) get_store().find_element_user(SDT_CONTENT$4, 0);
            if (target == null) {
                target = (SdtContent) get_store().add_element_user(SDT_CONTENT$4);
            }
            target.set(sdtContent);
        }
    }

    @Override
    public void unsetSdtContent() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SDT_CONTENT$4, 0);
        }
    }
}
