/*
 * Both methods always throw UnsupportedOperationException; the Void return type lets a call stand
 * where a value is expected.
 */
package com.calsavik.calendartime;

public final class UnsupportedHelper {
	
	public static final Void
		unsupportedLocalReference()
	{
		return throwUnsupportedLocal();
	}
	
	public static final Void
		throwUnsupportedLocal()
	{
		throw new UnsupportedOperationException("Not supported for local property reference.");
	}
}
