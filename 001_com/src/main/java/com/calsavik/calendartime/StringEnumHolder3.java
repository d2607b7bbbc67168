package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * Holder for a string enumeration value.
 */
public class StringEnumHolder3 extends JavaStringEnumerationHolderEx implements StringEnum {

	/**
	 * @param sType the schema type of the value.
	 */
	public StringEnumHolder3(SchemaType sType)
{
    this(sType, false);
}

	/**
	 * @param sType the schema type of the value.
	 * @param b flag passed on to the superclass
	 */
	public StringEnumHolder3(SchemaType sType, boolean b)
{
    super(sType, b);
}

}
