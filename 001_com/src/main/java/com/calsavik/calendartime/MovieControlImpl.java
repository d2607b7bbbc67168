/*
 * Gives XMLBeans access to two optional child elements, movie and control, in the WordprocessingML
 * main namespace. Every accessor locks the store monitor and calls check_orphaned before it
 * touches the store, so calls from different threads on the same document do not interleave.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTControl;

public class MovieControlImpl extends ComplexContentBase implements MovieControlElements {
    public static final QName MOVIE = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "movie");
    public static final QName CONTROL = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "control");

    public MovieControlImpl(SchemaType type) {
        super(type);
    }

    @Override
    public CTMovie getMovie() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns the first movie element, or null when there is none.
            CTMovie target = (CTMovie) get_store().find_element_user(MOVIE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setMovie(CTMovie movie) {
        synchronized (monitor()) {
            check_orphaned();
            // Reuses the first existing movie element and appends one only when none exists, then
            // copies the given value into it, so repeated calls do not add extra elements.
            CTMovie target = (CTMovie) get_store().find_element_user(MOVIE, 0);
            if (target == null) {
                target = (CTMovie) get_store().add_element_user(MOVIE);
            }
            target.set(movie);
        }
    }

    @Override
    public CTMovie addNewMovie() {
        CTMovie target;
        synchronized (monitor()) {
            check_orphaned();
            // Unlike setMovie, this appends a new element even when one already exists, so calling
            // it twice leaves two movie elements.
            target = (CTMovie) get_store().add_element_user(MOVIE);
        }
        return target;
    }

    @Override
    public boolean isSetMovie() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is judged by a count, so this is true for one or more elements.
            return get_store().count_elements(MOVIE) != 0;
        }
    }

    @Override
    public void unsetMovie() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first movie element, at index 0, is removed.
            get_store().remove_element(MOVIE, 0);
        }
    }

    @Override
    public CTControl getControl() {
        synchronized (monitor()) {
            check_orphaned();
            CTControl target = (CTControl) get_store().find_element_user(CONTROL, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setControl(CTControl control) {
        synchronized (monitor()) {
            check_orphaned();
            // Uses the same find-or-add steps as setMovie, applied to the control element.
            CTControl target = (CTControl) get_store().find_element_user(CONTROL, 0);
            if (target == null) {
                target = (CTControl) get_store().add_element_user(CONTROL);
            }
            target.set(control);
        }
    }

    @Override
    public CTControl addNewControl() {
        CTControl target;
        synchronized (monitor()) {
            check_orphaned();
            // Appends without checking for an existing element, like addNewMovie.
            target = (CTControl) get_store().add_element_user(CONTROL);
        }
        return target;
    }

    @Override
    public boolean isSetControl() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTROL) != 0;
        }
    }

    @Override
    public void unsetControl() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTROL, 0);
        }
    }
}
