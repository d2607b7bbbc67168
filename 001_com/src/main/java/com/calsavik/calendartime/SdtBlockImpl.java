/*
 * Implements a schema complex type on top of an XMLBeans store, with three optional child elements
 * named by the QName constants. Every accessor takes the lock from monitor(), calls
 * check_orphaned() and only then works on the store, so calls are serialized on that lock. The
 * getters return the first child of a name or null, and the has methods count children. The set
 * methods overwrite the first child or add one, the addNew methods always append, and the unset
 * methods remove the first child.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.TypeStore;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Complex type holding the "sdtPr", "sdtEndPr" and "sdtContent" elements.
 */
public class SdtBlockImpl extends XmlComplexContentImpl implements SdtBlock {

    public SdtBlockImpl(SchemaType sType) {
        super(sType);
    }

    public static final QName SDT_PR =
            new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sdtPr");
    public static final QName SDT_END_PR =
            new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sdtEndPr");
    public static final QName SDT_CONTENT =
            new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sdtContent");


    /**
     * Gets the "sdtEndPr" element
     */
    @Override
    public SdtEndPr getSdtEndPr() {
        // check_orphaned runs under the lock and before any store access, so an object detached
        // from its document is rejected first.
        synchronized (monitor()) {
            check_orphaned();
            SdtEndPr target = null;
            // Index 0 selects the first sdtEndPr child; when there is none, null is returned.
            target = (SdtEndPr)get_store().find_element_user(SDT_END_PR, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public SdtContentBlock getSdtContent() {
        synchronized (monitor()) {
            check_orphaned();
            SdtContentBlock target = null;
            target = (SdtContentBlock)get_store().find_element_user(SDT_CONTENT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean hasSdtEndPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Any count above zero counts as present, so duplicates appended by addNewSdtEndPr
            // still read as true.
            return get_store().count_elements(SDT_END_PR) != 0;
        }
    }

    @Override
    public boolean hasSdtContent() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SDT_CONTENT) != 0;
        }
    }

    @Override
    public SdtPr getSdtPr() {
        synchronized (monitor()) {
            check_orphaned();
            SdtPr target = null;
            target = (SdtPr)get_store().find_element_user(SDT_PR, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setSdtEndPr(SdtEndPr sdtEndPr) {
        synchronized (monitor()) {
            check_orphaned();
            SdtEndPr target = null;
            target = (SdtEndPr)get_store().find_element_user(SDT_END_PR, 0);
            if (target == null) {
                // The child is added only when none exists, so repeated set calls keep a single
                // element.
                target = (SdtEndPr)get_store().add_element_user(SDT_END_PR);
            }
            // set copies the given value into the stored child instead of attaching the caller's
            // object.
            target.set(sdtEndPr);
        }
    }

    /**
     * Appends and returns a new empty "sdtEndPr" element
     */
    @Override
    public SdtEndPr addNewSdtEndPr() {
        synchronized (monitor()) {
            check_orphaned();
            SdtEndPr target = null;
            // Appends without looking for an existing child, so calling this twice leaves two
            // sdtEndPr elements; get, set and unset then act on the first one.
            target = (SdtEndPr)get_store().add_element_user(SDT_END_PR);
            return target;
        }
    }

    @Override
    public void unsetSdtEndPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the child at index 0 is removed; any further duplicates stay in place.
            get_store().remove_element(SDT_END_PR, 0);
        }
    }

    @Override
    public void setSdtContent(SdtContentBlock sdtContent) {
        synchronized (monitor()) {
            check_orphaned();
            SdtContentBlock target = null;
            target = (SdtContentBlock)get_store().find_element_user(SDT_CONTENT, 0);
            if (target == null) {
                target = (SdtContentBlock)get_store().add_element_user(SDT_CONTENT);
            }
            target.set(sdtContent);
        }
    }

    /**
     * Appends and returns a new empty "sdtContent" element
     */
    @Override
    public SdtContentBlock addNewSdtContent() {
        synchronized (monitor()) {
            check_orphaned();
            SdtContentBlock target = null;
            target = (SdtContentBlock)get_store().add_element_user(SDT_CONTENT);
            return target;
        }
    }

    @Override
    public void unsetSdtContent() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SDT_CONTENT, 0);
        }
    }

    @Override
    public void setSdtPr(SdtPr sdtPr) {
        synchronized (monitor()) {
            check_orphaned();
            SdtPr target = null;
            target = (SdtPr)get_store().find_element_user(SDT_PR, 0);
            if (target == null) {
                target = (SdtPr)get_store().add_element_user(SDT_PR);
            }
            target.set(sdtPr);
        }
    }

    /**
     * Appends and returns a new empty "sdtPr" element
     */
    @Override
    public SdtPr addNewSdtPr() {
        synchronized (monitor()) {
            check_orphaned();
            SdtPr target = null;
            // Like the other addNew methods, this appends unconditionally, even when an sdtPr
            // child already exists.
            target = (SdtPr)get_store().add_element_user(SDT_PR);
            return target;
        }
    }

    @Override
    public boolean hasSdtPr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SDT_PR) != 0;
        }
    }

    @Override
    public void unsetSdtPr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SDT_PR, 0);
        }
    }
}
