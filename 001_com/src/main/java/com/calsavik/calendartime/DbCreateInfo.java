/*
 * Holds a name and a list of SQL statements taken from one DOM element. The name comes from the
 * element's name attribute, and the statements from the text of each sql_createTable element
 * beneath it, in document order. The setters can replace either value afterwards.
 */
package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DbCreateInfo {

    public String name;

    public List<String> sqlStatements;

    public DbCreateInfo(Element element) {
        this.name = element.getAttribute("name");
        this.sqlStatements = new ArrayList<>();

        // 获取所有的<sql_createTable>元素
        NodeList createTableNodes = element.getElementsByTagName("sql_createTable");
        for (int i = 0; i < createTableNodes.getLength(); i++) {
            // getTextContent also gathers text from nested nodes, so each statement is kept
            // verbatim, whitespace included.
            String sqlStatement = createTableNodes.item(i).getTextContent();
            sqlStatements.add(sqlStatement);
        }
    }


    public String getName() {
        return name;
    }

    public List<String> getSqlStatements() {
        return sqlStatements;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSqlStatements(List<String> sqlStatements) {
        this.sqlStatements = sqlStatements;
    }



}
