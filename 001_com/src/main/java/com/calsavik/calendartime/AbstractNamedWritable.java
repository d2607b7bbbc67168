/*
 * Abstract base for writable objects identified by a public, mutable name. Equality and hashing
 * use only that name, so instances of different subclasses with equal names, or both null, compare
 * equal.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.io.PrintWriter;

public abstract class AbstractNamedWritable implements Writable {

	public String name;

	@Override
	public abstract void write(final PrintWriter pw) throws IOException;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AbstractNamedWritable)) {
			return false;
		}
		AbstractNamedWritable o = (AbstractNamedWritable) obj;
		if (name == null) {
			if (o.name != null) {
				return false;
			}
		} else if (!name.equals(o.name)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A null name hashes to 0, which matches equals treating two null names as equal.
		return name == null ? 0 : name.hashCode();
	}
}
