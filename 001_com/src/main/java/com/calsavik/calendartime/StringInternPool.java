package com.calsavik.calendartime;

import com.calsavik.calendartime.StringInterning.StringInterner;

import java.util.Hashtable;

// String interner backed by a pool keyed on the string itself.
public class StringInternPool implements StringInterner {
	public final Hashtable pool = new Hashtable<>();

	/**
	 * The first string passed in becomes the one returned for every later equal string.
	 */
	@Override
	public String intern(String str) {
		String interned = (String) pool.get(str);
		if (interned == null) {
			pool.put(str, str);
			interned = str;
		}
		return interned;
	}
}
