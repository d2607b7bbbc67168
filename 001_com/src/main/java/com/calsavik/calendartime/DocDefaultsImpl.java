/*
 * Keeps the two child elements of the document-defaults type, rPrDefault and pPrDefault, in the
 * XMLBeans store behind this object. Every accessor takes the lock from monitor() and calls
 * check_orphaned() before it touches get_store(), so calls on one tree are serialized on that
 * monitor. Getters, setters and removals always address the first matching element (index 0). The
 * addNew methods append another element without looking for an existing one.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Holds the rPrDefault and pPrDefault elements (@http://schemas.openxmlformats.org/wordprocessingml/2006/main).
 *
 * This is a complex type.
 */
public class DocDefaultsImpl extends XmlComplexContentImpl implements DocDefaults {
  /**
   * Qualified name used for every store lookup of the rPrDefault child. pPrDefaultName plays the
   * same role for pPrDefault.
   */
  public static final QName rPrDefaultName =
      new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rPrDefault");

  public static final QName pPrDefaultName =
      new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pPrDefault");

  public DocDefaultsImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * Sets the "rPrDefault" element
   */
  @Override
  public void setRPrDefault(CTRPrDefault rPrDefault) {
    synchronized (monitor()) {
      check_orphaned();
      CTRPrDefault target = null;
      // Looks only at the first rPrDefault. If there is none, a new element is appended so that
      // set always has a target.
      target = (CTRPrDefault)get_store().find_element_user(rPrDefaultName, 0);
      if (target == null) {
        target = (CTRPrDefault)get_store().add_element_user(rPrDefaultName);
      }
      // Replaces the content of the target element with the given value. A second rPrDefault, if
      // one exists, is left as it is.
      target.set(rPrDefault);
    }
  }

  /**
   * Unsets the "rPrDefault" element
   */
  @Override
  public void unsetRPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes only the element at index 0.
      get_store().remove_element(rPrDefaultName, 0);
    }
  }

  /**
   * Appends and returns a new empty "rPrDefault" element
   */
  @Override
  public CTRPrDefault addNewRPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      CTRPrDefault target = null;
      // Appends whether or not an rPrDefault already exists, so calling this twice leaves two
      // children. The getters and setters still see only the first.
      target = (CTRPrDefault)get_store().add_element_user(rPrDefaultName);
      return target;
    }
  }

  /**
   * Gets the "rPrDefault" element
   */
  @Override
  public CTRPrDefault getRPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      CTRPrDefault target = null;
      target = (CTRPrDefault)get_store().find_element_user(rPrDefaultName, 0);
      // Absence is reported as null rather than as an exception.
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * True if has "pPrDefault" element
   */
  @Override
  public boolean isSetPPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      // Counts every pPrDefault child, so any non-zero count, not just exactly one, reads as set.
      return get_store().count_elements(pPrDefaultName) != 0;
    }
  }

  /**
   * Sets the "pPrDefault" element
   */
  @Override
  public void setPPrDefault(CTPPrDefault pPrDefault) {
    synchronized (monitor()) {
      check_orphaned();
      CTPPrDefault target = null;
      target = (CTPPrDefault)get_store().find_element_user(pPrDefaultName, 0);
      if (target == null) {
        target = (CTPPrDefault)get_store().add_element_user(pPrDefaultName);
      }
      target.set(pPrDefault);
    }
  }

  /**
   * Unsets the "pPrDefault" element
   */
  @Override
  public void unsetPPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      get_store().remove_element(pPrDefaultName, 0);
    }
  }

  /**
   * Appends and returns a new empty "pPrDefault" element
   */
  @Override
  public CTPPrDefault addNewPPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      CTPPrDefault target = null;
      target = (CTPPrDefault)get_store().add_element_user(pPrDefaultName);
      return target;
    }
  }

  /**
   * True if has "rPrDefault" element
   */
  @Override
  public boolean isSetRPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(rPrDefaultName) != 0;
    }
  }

  /**
   * Gets the "pPrDefault" element
   */
  @Override
  public CTPPrDefault getPPrDefault() {
    synchronized (monitor()) {
      check_orphaned();
      CTPPrDefault target = null;
      target = (CTPPrDefault)get_store().find_element_user(pPrDefaultName, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }
}
