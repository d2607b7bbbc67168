/*
 * Holds an ordered, growable list of Element children in a Vector and leaves writing them out to
 * subclasses. Two lists are equal only when the inherited Element check passes and they hold the
 * same children.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public abstract class ElementList extends Element {

	public ElementList() {
		elements = new Vector();
	}

	public void addElement(Element element) {
		elements.addElement(element);
	}

	@Override
	abstract public void write(PrintWriter writer) throws IOException;

	public Element elementAt(int index) {
		return (Element) elements.elementAt(index);
	}

	public boolean equals(Object obj) {
		if( obj == this ) {
			return true;
		}
		if( !(obj instanceof ElementList) ) {
			return false;
		}

		if( !super.equals(obj) ) {
			return false;
		}

		ElementList e = (ElementList) obj;

		// Vector.equals compares element by element in order, so the same children in another
		// order are not equal.
		return elements.equals(e.elements);
	}

	public Element[] toArray() {
		// Each call fills a new array sized to the current count; the children themselves are
		// shared.
		Element[] e = new Element[elements.size()];
		elements.copyInto(e);
		return e;
	}

	public Element[] toArrayCopy() {
		Element[] e = new Element[elements.size()];
		elements.copyInto(e);
		return e;
	}


	/**
	 * Returns the live Vector, so changes through it alter this list.
	 */
	public Vector getElements() {
		return elements;
	}

	public void removeElement(Element element) {
		elements.removeElement(element);
	}

	public void setElementAt(Element element, int index) {
		elements.setElementAt(element, index);
	}

	public void setElements(Element[] element) {
		elements = new Vector(element.length);
		for (int i = 0; i < element.length; i++) {
			elements.addElement(element[i]);
		}
	}

	public Vector elements;
}
