/*
 * Binds a schema type to XmlBeans' hex-binary holder; the single-argument constructor passes false
 * as the second flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaHexBinaryHolderEx;

public class HexBinaryHolderImpl extends JavaHexBinaryHolderEx implements HexBinaryHolder {
	public HexBinaryHolderImpl(SchemaType schemaType) {
		super(schemaType, false);
	}

	public HexBinaryHolderImpl(SchemaType schemaType, boolean z10) {
		super(schemaType, z10);
	}
}
