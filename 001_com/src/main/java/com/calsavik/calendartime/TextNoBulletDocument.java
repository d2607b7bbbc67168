/*
 * XMLBeans document interface for one schema type, plus a Factory that creates, validates and
 * parses instances of it. Each Factory method goes to the context type loader with the static
 * TYPE. The one-argument forms pass null options, and the two-argument forms pass the caller's
 * XmlOptions. Parse and validation errors come back as XmlException, and the file, URL, stream and
 * reader sources can also throw IOException.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface TextNoBulletDocument extends XmlObject {
    /**
     * Resolved once, when the interface is initialised. The compiled type system is looked up by
     * name through this interface's class loader, and this type is then picked out of it by its
     * handle.
     */
    SchemaType TYPE = ((SchemaType)XmlBeans.typeSystemForClassLoader(TextNoBulletDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttextnobulleta08btype"));

    /**
     * Static factory that holds no state and needs no instance.
     */
    public static final class Factory {
        /**
         * Builds an empty instance of TYPE; the cast relies on the loader creating an object of
         * this interface.
         */
        public static TextNoBulletDocument newInstance() {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().newInstance(TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        /**
         * Same as the no-argument form, except that the given options shape the new instance.
         */
        public static TextNoBulletDocument newInstance(XmlOptions options) {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().newInstance(TextNoBulletDocument.TYPE, options);
        }

        /**
         * Wraps the stream so that its events are checked against TYPE as they are read; it builds
         * no instance.
         */
        public static XMLInputStream validate(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static XMLInputStream validate(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TextNoBulletDocument.TYPE, options);
        }

        /**
         * Parses from an XMLStreamReader. Only XmlException is declared, because this source is
         * not declared to throw IOException.
         */
        public static TextNoBulletDocument parse(XMLStreamReader xsr)
                throws XmlException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(xsr, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(XMLStreamReader xsr, XmlOptions options)
                throws XmlException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(xsr, TextNoBulletDocument.TYPE, options);
        }

        /**
         * File and URL sources can also throw IOException when opening or reading fails.
         */
        public static TextNoBulletDocument parse(File file)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(file, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(file, TextNoBulletDocument.TYPE, options);
        }

        public static TextNoBulletDocument parse(URL u)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(u, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(u, TextNoBulletDocument.TYPE, options);
        }

        /**
         * Byte stream source; otherwise it works like the File form.
         */
        public static TextNoBulletDocument parse(InputStream is)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(is, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(is, TextNoBulletDocument.TYPE, options);
        }

        /**
         * Character reader source; the text arrives already decoded, so no byte encoding is
         * involved.
         */
        public static TextNoBulletDocument parse(Reader r)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(r, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(r, TextNoBulletDocument.TYPE, options);
        }

        /**
         * Parses XML text held in the String, not a file path; malformed text gives XmlException.
         */
        public static TextNoBulletDocument parse(String s)
                throws XmlException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(s, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(String s, XmlOptions options)
                throws XmlException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(s, TextNoBulletDocument.TYPE, options);
        }

        /**
         * Builds an instance from an existing DOM node.
         */
        public static TextNoBulletDocument parse(Node node)
                throws XmlException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(node, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(Node node, XmlOptions options)
                throws XmlException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(node, TextNoBulletDocument.TYPE, options);
        }

        /**
         * Reads from an XMLBeans XMLInputStream, which can also throw XMLStreamException.
         */
        public static TextNoBulletDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(xis, TextNoBulletDocument.TYPE, (XmlOptions)null);
        }

        public static TextNoBulletDocument parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (TextNoBulletDocument)XmlBeans.getContextTypeLoader().parse(xis, TextNoBulletDocument.TYPE, options);
        }
    }
}
