package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The database upgrade plan of assets/update.xml, read by {@link DatabaseUtils}: its {@code <createVersion>} entries
 * (tables per database version) and its {@code <updateStep>} entries (SQL from one version to another).
 */
public class UpdateConfig {
    public List<VersionInfo> createVersions = new ArrayList<>();
    public List<UpdateItem> updateItems = new ArrayList<>();

    public UpdateConfig(Document doc) {
        NodeList versions = doc.getElementsByTagName("createVersion");
        for (int i = 0; i < versions.getLength(); i++) {
            createVersions.add(new VersionInfo((Element) versions.item(i)));
        }
        NodeList steps = doc.getElementsByTagName("updateStep");
        for (int i = 0; i < steps.getLength(); i++) {
            updateItems.add(new UpdateItem((Element) steps.item(i)));
        }
    }

    public List<VersionInfo> getCreateVersions() {
        return createVersions;
    }

    public List<UpdateItem> getUpdateItems() {
        return updateItems;
    }
}
