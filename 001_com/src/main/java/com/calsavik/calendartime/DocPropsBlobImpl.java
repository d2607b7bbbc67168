/*
 * Implements the XmlBeans complex type that holds one base64 blob element, the name in BLOB$0.
 * Each accessor synchronizes on monitor(), checks the object is still attached, then works on the
 * first matching element. Setters create the element when none exists; getBlob and getBlobBytes
 * return null when it is absent, and getBlobBytes decodes its content to bytes.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DocPropsBlobImpl extends XmlComplexContentImpl implements DocPropsBlob {
	public static final QName BLOB$0 = new QName("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", "blob");

	public DocPropsBlobImpl(SchemaType type) {
		super(type);
	}

	@Override
	public XmlBase64Binary getBlob() {
		synchronized (monitor()) {
			check_orphaned();
			return (XmlBase64Binary) get_store().find_element_user(BLOB$0, 0);
		}
	}

	@Override
	public void setBlob(XmlBase64Binary binary) {
		synchronized (monitor()) {
			check_orphaned();
			XmlBase64Binary target = (XmlBase64Binary) get_store().find_element_user(BLOB$0, 0);
			if (target == null) {
				target = (XmlBase64Binary) get_store().add_element_user(BLOB$0);
			}
			target.set(binary);
		}
	}

	@Override
	public void setBlobBytes(byte[] bArr) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue simpleValue = (SimpleValue) get_store().find_element_user(BLOB$0, 0);
			if (simpleValue == null) {
				simpleValue = (SimpleValue) get_store().add_element_user(BLOB$0);
			}
			simpleValue.setByteArrayValue(bArr);
		}
	}

	@Override
	public byte[] getBlobBytes() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue simpleValue = (SimpleValue) get_store().find_element_user(BLOB$0, 0);
			if (simpleValue == null) {
				return null;
			}
			return simpleValue.getByteArrayValue();
		}
	}
}
