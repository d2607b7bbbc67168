/*
 * Implements the XMLBeans accessors for a single val attribute in the WordprocessingML main
 * namespace. Every method locks the store's monitor and calls check_orphaned before touching the
 * attribute. The setters create the attribute when it is missing, while the getters return null
 * for a missing attribute.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ValAttributeImpl extends XmlComplexContentImpl implements ValAttribute {

    public static final QName ATTR_VAL = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    public ValAttributeImpl(SchemaType schemaType)
    {
        super(schemaType);
    }

    @Override
    public void setValEnum(ValAttributeType.Enum value)
    {
        // Holding monitor() keeps the find-then-add step atomic, so two callers cannot both add
        // the attribute.
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue att;
            att = (SimpleValue) get_store().find_attribute_user(ATTR_VAL);
            if (att == null)
            {
                att = (SimpleValue) get_store().add_attribute_user(ATTR_VAL);
            }
            // The enum and typed setters write the same attribute, so whichever runs last decides
            // the value.
            att.setEnumValue(value);
        }
    }


    @Override
    public void setXVal(ValAttributeType value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ValAttributeType att;
            att = (ValAttributeType) get_store().find_attribute_user(ATTR_VAL);
            if (att == null)
            {
                att = (ValAttributeType) get_store().add_attribute_user(ATTR_VAL);
            }
            // set copies the argument's content into the attribute, so later changes to the
            // argument do not alter this element.
            att.set(value);
        }
    }

    @Override
    public ValAttributeType.Enum getVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue att;
            att = (SimpleValue) get_store().find_attribute_user(ATTR_VAL);
            if (att != null)
            {
                // The cast relies on the attribute's schema type producing ValAttributeType.Enum
                // values.
                return (ValAttributeType.Enum) att.getEnumValue();
            }
            return null;
        }
    }


    @Override
    public ValAttributeType xgetVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ValAttributeType att;
            att = (ValAttributeType) get_store().find_attribute_user(ATTR_VAL);
            // Returns the live attribute object, or null when it is absent, so changes made
            // through it alter this element.
            return att;
        }
    }
}
