package com.calsavik.calendartime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class StringEnumHolder2 extends JavaStringEnumerationHolderEx implements XmlStringEnum {
    /**
     * This form always passes complex as false.
     */
    public StringEnumHolder2(SchemaType sType) {
        super(sType, false);
    }

   public StringEnumHolder2(SchemaType sType, boolean complex) {
       super(sType, complex);
   }
}
