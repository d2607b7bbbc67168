/*
 * Holds an XmlBeans string-enumeration value for a schema type; the one-argument constructor sets
 * complexType to false.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumHolder extends JavaStringEnumerationHolderEx implements XmlStringEnum
{
    public StringEnumHolder(SchemaType type)
    {
        super(type, false);
    }
    
    public StringEnumHolder(SchemaType sType, boolean complexType)
    {
        super(sType, complexType);
    }

}
