/*
 * Reads one upgrade-step element. versionFrom and versionTo are kept as raw attribute strings, and
 * each nested updateDb element becomes a DbUpdateInfo in document order.
 */
package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** An {@code <updateStep versionFrom="V29,V30" versionTo="V31">} entry of update.xml: the SQL ({@code <updateDb>}) of that upgrade. */
public class UpdateItem {
    public String versionFrom;
    public String versionTo;
    public List<DbUpdateInfo> updateDbs = new ArrayList<>();

    public UpdateItem(Element element) {
        // DOM getAttribute returns an empty string, not null, for a missing attribute, so neither
        // field ends up null.
        this.versionFrom = element.getAttribute("versionFrom");
        this.versionTo = element.getAttribute("versionTo");
        NodeList dbs = element.getElementsByTagName("updateDb");
        for (int i = 0; i < dbs.getLength(); i++) {
            updateDbs.add(new DbUpdateInfo((Element) dbs.item(i)));
        }
    }

    public String getVersionFrom() {
        return versionFrom;
    }

    public String getVersionTo() {
        return versionTo;
    }

    public List<DbUpdateInfo> getUpdateDbs() {
        return updateDbs;
    }
}
