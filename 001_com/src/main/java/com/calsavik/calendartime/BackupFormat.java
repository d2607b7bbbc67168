/*
 * Lists the two backup file kinds, each holding its file extension, which toString also returns.
 */
package com.calsavik.calendartime;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum BackupFormat {
	JSON(".json"),
	ZIP(".zip");

	public final String extension;

	BackupFormat(String extension) {
		this.extension = extension;
	}

	public static BackupFormat[] all() {
		return new BackupFormat[]{JSON, ZIP};
	}

	/**
	 * Builds the temporary name, for example ".temp.json" for JSON.
	 */
	public String tempName() {
		return ".temp" + extension;
	}

	@Override
	public String toString() {
		return extension;
	}
}
