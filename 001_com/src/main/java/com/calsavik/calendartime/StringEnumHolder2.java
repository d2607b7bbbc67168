/*
 * XmlBeans holder for a string-enumeration value of the given schema type; the one-argument
 * constructor turns off validation on set, and the other leaves that choice to the caller.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumHolder2 extends JavaStringEnumerationHolderEx implements StringEnumMarker
{
    public StringEnumHolder2( SchemaType type)
    {
        super( type, false);
    }

    public StringEnumHolder2( SchemaType type, boolean validateOnSet)
    {
        super( type, validateOnSet);
    }
}
