package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class MapInfoImpl extends XmlComplexContentImpl implements MapInfoType {
    public static final QName MAP_INFO_QNAME = new QName(
            "http://schemas.openxmlformats.org/spreadsheetml/2006/main", "MapInfo");

    public MapInfoImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public CTMapInfo getMapInfo() {
        // Every store access holds the XmlBeans monitor and first checks that the object is still
        // attached to its document.
        synchronized (monitor()) {
            check_orphaned();
            CTMapInfo target = (CTMapInfo) get_store().find_element_user(MAP_INFO_QNAME, 0);
            // Returns null when no MapInfo child exists.
            return target != null ? target : null;
        }
    }

    @Override
    public void setMapInfo(CTMapInfo mapInfo) {
        synchronized (monitor()) {
            check_orphaned();
            CTMapInfo target = (CTMapInfo) get_store().find_element_user(MAP_INFO_QNAME, 0);
            if (null == target) {
                // Adds the child only when it is missing, so repeated sets overwrite a single
                // element.
                target = (CTMapInfo) get_store().add_element_user(MAP_INFO_QNAME);
            }
            target.set(mapInfo);
        }
    }

    @Override
    public CTMapInfo addNewMapInfo() {
        synchronized (monitor()) {
            check_orphaned();
            // Always appends a new element, even when one already exists.
            return (CTMapInfo) get_store().add_element_user(MAP_INFO_QNAME);
        }
    }
}
