/*
 * XMLBeans document interface for a transform type. It has accessors for the off, ext and chExt
 * children, the rot integer and the flipH and flipV booleans, plus a Factory that creates,
 * validates and parses instances. The accessors follow the XMLBeans pattern in which isSet reports
 * whether an optional item is present and unset removes it. The Factory sends each call to the
 * context type loader with the static TYPE, passing null options in its one-argument forms.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface TransformDocument extends XmlObject {
    /**
     * Uses the same type system name as TextNoBulletDocument but resolves a different handle
     * within it.
     */
    SchemaType TYPE = ((SchemaType)XmlBeans.typeSystemForClassLoader(TransformDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttransform2d5deftype"));

    /**
     * off has a plain getter, a Nullable getter and isSet/unset, which makes it optional.
     */
    public abstract zq0 getOff();

    public abstract boolean isSetOff();

    public abstract void setOff(zq0 off);

    public abstract zq0 getOffNullable();

    public abstract void unsetOff();

    /**
     * ext has only get and set, with no isSet or unset, so it is the one child here without
     * presence methods.
     */
    public abstract y97 getExt();

    public abstract void setExt(y97 ext);

    /**
     * Use isSetRot to tell a present value from an absent one, because the int getter cannot
     * return null.
     */
    public abstract int getRot();

    public abstract boolean isSetRot();

    public abstract void setRot(int rot);

    public abstract void unsetRot();

    /**
     * Each flip has a boolean form, plus an xget/xset form that works with the XmlBoolean object
     * instead of the primitive.
     */
    public abstract boolean getFlipH();

    public abstract XmlBoolean xgetFlipH();

    public abstract boolean isSetFlipH();

    public abstract void setFlipH(boolean flipH);

    public abstract void xsetFlipH(XmlBoolean flipH);

    public abstract void unsetFlipH();

    public abstract boolean getFlipV();

    public abstract XmlBoolean xgetFlipV();

    public abstract boolean isSetFlipV();

    public abstract void setFlipV(boolean flipV);

    public abstract void xsetFlipV(XmlBoolean flipV);

    public abstract void unsetFlipV();

    /**
     * chExt mirrors off, with plain and Nullable getters plus isSet and unset.
     */
    public abstract tq0 getChExt();

    public abstract tq0 getChExtNullable();

    public abstract boolean isSetChExt();

    public abstract void setChExt(tq0 chExt);

    public abstract void unsetChExt();

    /**
     * Static factory in which each method is a one-line delegation, so its behaviour comes from
     * the XMLBeans type loader.
     */
    public static final class Factory {
        /**
         * Creates an empty instance of TYPE, cast from the XmlObject that the loader returns.
         */
        public static TransformDocument newInstance() {
            return (TransformDocument)XmlBeans.getContextTypeLoader().newInstance(TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument newInstance(XmlOptions options) {
            return (TransformDocument)XmlBeans.getContextTypeLoader().newInstance(TransformDocument.TYPE, options);
        }

        /**
         * Returns a wrapped stream that checks events against TYPE as they are read; it builds no
         * instance.
         */
        public static XMLInputStream validate(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static XMLInputStream validate(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TransformDocument.TYPE, options);
        }

        /**
         * Stream reader source; this form declares no IOException.
         */
        public static TransformDocument parse(XMLStreamReader xsr)
                throws XmlException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(xsr, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(XMLStreamReader xsr, XmlOptions options)
                throws XmlException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(xsr, TransformDocument.TYPE, options);
        }

        /**
         * File source. IOException covers failure to open or read the file, and XmlException
         * covers malformed XML.
         */
        public static TransformDocument parse(File file)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(file, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(file, TransformDocument.TYPE, options);
        }

        /**
         * URL source; opening or reading the URL can fail with IOException.
         */
        public static TransformDocument parse(URL u)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(u, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(u, TransformDocument.TYPE, options);
        }

        /**
         * The byte stream and character reader forms behave like the File form apart from where
         * the input comes from.
         */
        public static TransformDocument parse(InputStream is)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(is, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(is, TransformDocument.TYPE, options);
        }

        public static TransformDocument parse(Reader r)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(r, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(r, TransformDocument.TYPE, options);
        }

        /**
         * The String holds XML text, not a path or URL.
         */
        public static TransformDocument parse(String s)
                throws XmlException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(s, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(String s, XmlOptions options)
                throws XmlException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(s, TransformDocument.TYPE, options);
        }

        /**
         * DOM node source; only XmlException is declared.
         */
        public static TransformDocument parse(Node node)
                throws XmlException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(node, TransformDocument.TYPE, (XmlOptions)null);
        }

        public static TransformDocument parse(Node node, XmlOptions options)
                throws XmlException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(node, TransformDocument.TYPE, options);
        }

        /**
         * XMLBeans stream source; XMLStreamException can come from the stream itself.
         */
        public static TransformDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(xis, TransformDocument.TYPE, (XmlOptions)null);
        }

        /**
         * The options given here apply to this one parse.
         */
        public static TransformDocument parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (TransformDocument)XmlBeans.getContextTypeLoader().parse(xis, TransformDocument.TYPE, options);
        }
    }
}
