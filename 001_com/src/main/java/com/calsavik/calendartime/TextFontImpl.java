/*
 * Exposes four attributes of a text font element as typed getters, setters, presence checks and
 * removers over the XmlBeans store inherited from XmlComplexContentImpl. Every accessor holds
 * monitor() and calls check_orphaned() before it touches get_store(), so access to one document is
 * serialized. Setters look the attribute up and add it only when it is absent, then write the
 * value; unset removes it. The pitchFamily and charset readers fall back to the schema default,
 * while the typeface and panose readers return null when the attribute is absent.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.TypeStore;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.STPanose;

/**
 * XML bean for a text font element with the "typeface", "panose", "pitchFamily" and "charset" attributes.
 */
public class TextFontImpl extends XmlComplexContentImpl implements TextFont {
    /**
     * Each of the four names uses the empty namespace URI, so it matches an unqualified attribute
     * on the element.
     */
    public static final QName TYPEFACE = new QName("", "typeface");
    public static final QName PANOSE = new QName("", "panose");
    public static final QName PITCH_FAMILY = new QName("", "pitchFamily");
    public static final QName CHARSET = new QName("", "charset");

    /**
     * Passes the schema type to XmlComplexContentImpl. The accessors below use only the inherited
     * store and lock, not any field of their own.
     */
    public TextFontImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "typeface" attribute
     */
    @Override
    public String getTypeface() {
        // Holding monitor() makes the lookup and the read one step for other threads using the
        // same document. check_orphaned() runs first, so a detached bean fails before any store
        // access.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(TYPEFACE);
            // An absent typeface gives null; unlike getPitchFamily and getCharset, there is no
            // default fallback.
            return target == null ? null : target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "typeface" attribute
     */
    @Override
    public TextTypeface xgetTypeface() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns the attribute's own typed value object, or null when the attribute is
            // absent.
            return (TextTypeface)get_store().find_attribute_user(TYPEFACE);
        }
    }

    /**
     * True if has "typeface" attribute
     */
    @Override
    public boolean isSetTypeface() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks only the stored attribute; a schema default does not count as set.
            return get_store().find_attribute_user(TYPEFACE) != null;
        }
    }

    /**
     * Sets the "typeface" attribute
     */
    @Override
    public void setTypeface(String typeface) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target =
                    (SimpleValue)get_store().find_attribute_user(TYPEFACE);
            // Adding only on a miss keeps a single typeface attribute, so a second call to the
            // setter overwrites the value instead of adding a duplicate.
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(TYPEFACE);
            }
            target.setStringValue(typeface);
        }
    }

    /**
     * Sets (as xml) the "typeface" attribute
     */
    @Override
    public void xsetTypeface(TextTypeface typeface) {
        synchronized (monitor()) {
            check_orphaned();
            TextTypeface target =
                    (TextTypeface)get_store().find_attribute_user(TYPEFACE);
            if (target == null) {
                target = (TextTypeface)get_store().add_attribute_user(TYPEFACE);
            }
            // Writes the given value into the attribute found or created above, in the same
            // find-then-add order as setTypeface.
            target.set(typeface);
        }
    }

    /**
     * Unsets the "typeface" attribute
     */
    @Override
    public void unsetTypeface() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getTypeface and xgetTypeface return null and isSetTypeface returns
            // false.
            get_store().remove_attribute(TYPEFACE);
        }
    }

    /**
     * Gets (as xml) the "panose" attribute
     */
    @Override
    public STPanose getPanose() {
        synchronized (monitor()) {
            check_orphaned();
            // Panose is named differently from the other attributes: getPanose and setPanose use
            // the xml type, and the Bytes variants use raw bytes.
            return (STPanose)get_store().find_attribute_user(PANOSE);
        }
    }

    /**
     * Gets the "panose" attribute
     */
    @Override
    public byte[] getPanoseBytes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(PANOSE);
            // Returns null when panose is absent, so callers must check for null before reading
            // the array.
            return target == null ? null : target.getByteArrayValue();
        }
    }

    /**
     * True if has "panose" attribute
     */
    @Override
    public boolean isSetPanose() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PANOSE) != null;
        }
    }

    /**
     * Sets (as xml) the "panose" attribute
     */
    @Override
    public void setPanose(STPanose panose) {
        synchronized (monitor()) {
            check_orphaned();
            STPanose target =
                    (STPanose)get_store().find_attribute_user(PANOSE);
            if (target == null) {
                target = (STPanose)get_store().add_attribute_user(PANOSE);
            }
            target.set(panose);
        }
    }

    /**
     * Sets the "panose" attribute
     */
    @Override
    public void setPanoseBytes(byte[] panose) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target =
                    (SimpleValue)get_store().find_attribute_user(PANOSE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(PANOSE);
            }
            // Both panose setters write the same attribute, so the value from the last call is
            // kept.
            target.setByteArrayValue(panose);
        }
    }

    /**
     * Unsets the "panose" attribute
     */
    @Override
    public void unsetPanose() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PANOSE);
        }
    }

    /**
     * Gets the "pitchFamily" attribute
     */
    @Override
    public byte getPitchFamily() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(PITCH_FAMILY);
            // When no pitchFamily is stored, the schema default is read instead; if the schema has
            // none, the method returns 0. A result of 0 can therefore mean a stored 0, a default
            // of 0 or no value at all, and only isSetPitchFamily tells these apart.
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(PITCH_FAMILY);
            }
            return target == null ? 0 : target.getByteValue();
        }
    }

    /**
     * Gets (as xml) the "pitchFamily" attribute
     */
    @Override
    public XmlByte xgetPitchFamily() {
        synchronized (monitor()) {
            check_orphaned();
            XmlByte target = null;
            target = (XmlByte)get_store().find_attribute_user(PITCH_FAMILY);
            // Uses the same default fallback as getPitchFamily, but returns null instead of 0 when
            // there is neither a stored value nor a default.
            if (target == null) {
                target = (XmlByte)get_default_attribute_value(PITCH_FAMILY);
            }
            return target;
        }
    }

    /**
     * True if has "pitchFamily" attribute
     */
    @Override
    public boolean isSetPitchFamily() {
        synchronized (monitor()) {
            check_orphaned();
            // Stays false when only a schema default exists, even though getPitchFamily may then
            // return a non-zero byte.
            return get_store().find_attribute_user(PITCH_FAMILY) != null;
        }
    }

    /**
     * Sets the "pitchFamily" attribute
     */
    @Override
    public void setPitchFamily(byte pitchFamily) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target =
                    (SimpleValue)get_store().find_attribute_user(PITCH_FAMILY);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(PITCH_FAMILY);
            }
            target.setByteValue(pitchFamily);
        }
    }

    /**
     * Sets (as xml) the "pitchFamily" attribute
     */
    @Override
    public void xsetPitchFamily(XmlByte pitchFamily) {
        synchronized (monitor()) {
            check_orphaned();
            XmlByte target =
                    (XmlByte)get_store().find_attribute_user(PITCH_FAMILY);
            if (target == null) {
                target = (XmlByte)get_store().add_attribute_user(PITCH_FAMILY);
            }
            target.set(pitchFamily);
        }
    }

    /**
     * Unsets the "pitchFamily" attribute
     */
    @Override
    public void unsetPitchFamily() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getPitchFamily reports the schema default again, or 0 if the schema
            // has none.
            get_store().remove_attribute(PITCH_FAMILY);
        }
    }

    /**
     * Gets the "charset" attribute
     */
    @Override
    public byte getCharset() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(CHARSET);
            // Charset follows the pitchFamily order: the stored value first, then the schema
            // default, then 0.
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(CHARSET);
            }
            return target == null ? 0 : target.getByteValue();
        }
    }

    /**
     * Gets (as xml) the "charset" attribute
     */
    @Override
    public XmlByte xgetCharset() {
        synchronized (monitor()) {
            check_orphaned();
            XmlByte target = null;
            target = (XmlByte)get_store().find_attribute_user(CHARSET);
            if (target == null) {
                // Returns null only when the attribute is absent and the schema gives no default.
                target = (XmlByte)get_default_attribute_value(CHARSET);
            }
            return target;
        }
    }

    /**
     * True if has "charset" attribute
     */
    @Override
    public boolean isSetCharset() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks presence in the store only and ignores any default.
            return get_store().find_attribute_user(CHARSET) != null;
        }
    }

    /**
     * Sets the "charset" attribute
     */
    @Override
    public void setCharset(byte charset) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target =
                    (SimpleValue)get_store().find_attribute_user(CHARSET);
            // Creates the charset attribute on the first write; later writes reuse it.
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(CHARSET);
            }
            target.setByteValue(charset);
        }
    }

    /**
     * Sets (as xml) the "charset" attribute
     */
    @Override
    public void xsetCharset(XmlByte charset) {
        synchronized (monitor()) {
            check_orphaned();
            XmlByte target =
                    (XmlByte)get_store().find_attribute_user(CHARSET);
            if (target == null) {
                target = (XmlByte)get_store().add_attribute_user(CHARSET);
            }
            target.set(charset);
        }
    }

    /**
     * Unsets the "charset" attribute
     */
    @Override
    public void unsetCharset() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, getCharset falls back to the default or 0, and isSetCharset returns
            // false.
            get_store().remove_attribute(CHARSET);
        }
    }
}
