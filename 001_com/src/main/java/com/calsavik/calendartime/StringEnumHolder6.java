/*
 * Holds an XMLBeans string enumeration value for a schema type; the one-argument constructor
 * passes false for the complex flag.
 */
package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumHolder6 extends JavaStringEnumerationHolderEx implements XmlStringEnum {
    public StringEnumHolder6(SchemaType sType) {
        super(sType, false);
    }

   public StringEnumHolder6(SchemaType sType, boolean complex) {
       super(sType, complex);
   }
}
