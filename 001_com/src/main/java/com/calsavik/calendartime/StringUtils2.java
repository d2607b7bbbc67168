/*
 * Small string helpers: a pattern for runs of tab, CR and LF, a hash with multiplier 31, and a
 * null-or-empty test.
 */
package com.calsavik.calendartime;

import java.util.regex.Pattern;

public class StringUtils2
{
	public static final Pattern WHITESPACE_PATTERN = Pattern.compile("([\t\r\n])+");
	
	public static int stringHash(String paramString)
	{
		if(paramString.length() > 0)
		{
			int i = 0;
			// For example "ab" gives 97*31+98 = 3105; overflow wraps around.
			for (int j:paramString.toCharArray())
			i = j + i * 31;
			return i;
		}
		return 0;
	}
	
	public static boolean isEmpty(String paramString)
	{
		if((paramString == null) || (paramString.length() <= 0))
			return true;
		return false;
	}
}
