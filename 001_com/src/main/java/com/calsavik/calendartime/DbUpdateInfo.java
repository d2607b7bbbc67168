/*
 * Reads one named database update from a DOM element: the name attribute plus the text of each
 * sql_before and sql_after element beneath it, kept as two ordered string lists. The constructor
 * does all parsing; the accessors only expose or replace the results.
 */
package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DbUpdateInfo {
	public String name;
	public List<String> sqlBefore;
	public List<String> sqlAfter;
	public DbUpdateInfo(Element root) {
		super();
		this.name = root.getAttribute("name");
		this.sqlBefore = new ArrayList<String>();
		this.sqlAfter = new ArrayList<String>();
		
		// getElementsByTagName matches descendants at any depth in document order, so nested
		// sql_before elements are collected too, and none gives an empty list.
		NodeList beforeList = root.getElementsByTagName("sql_before");
		for(int i=0; i<beforeList.getLength(); i++){
			String sql = beforeList.item(i).getTextContent();
			sqlBefore.add(sql);
		}
		
		NodeList afterList = root.getElementsByTagName("sql_after");
		for(int i=0; i<afterList.getLength(); i++){
			String sql = afterList.item(i).getTextContent();
			sqlAfter.add(sql);
		}
	}
	public String getName() {
		return name;
	}
	public List<String> getSqlAfter() {
		return sqlAfter;
	}
	public List<String> getSqlBefore() {
		return sqlBefore;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Stores the caller's list reference itself; later changes to that list show through
	 * getSqlAfter.
	 */
	public void setSqlAfter(List<String> sqlAfter) {
		this.sqlAfter = sqlAfter;
	}
	public void setSqlBefore(List<String> sqlBefore) {
		this.sqlBefore = sqlBefore;
	}
	
}
