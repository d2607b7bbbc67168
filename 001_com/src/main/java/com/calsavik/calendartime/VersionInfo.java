/*
 * Reads one create-version element. The version attribute is kept as one unsplit string, and each
 * nested createDb element becomes a DbCreateInfo in document order.
 */
package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A {@code <createVersion version="V30,V31">} entry of update.xml: the databases ({@code <createDb>}) those versions create. */
public class VersionInfo {
    public String versions;
    public List<DbCreateInfo> createDbs = new ArrayList<>();

    public VersionInfo(Element element) {
        this.versions = element.getAttribute("version");
        // getElementsByTagName matches createDb at any depth below this element, not only among
        // its direct children.
        NodeList dbs = element.getElementsByTagName("createDb");
        for (int i = 0; i < dbs.getLength(); i++) {
            createDbs.add(new DbCreateInfo((Element) dbs.item(i)));
        }
    }

    public String getVersions() {
        return versions;
    }

    public List<DbCreateInfo> getCreateDbs() {
        return createDbs;
    }
}
