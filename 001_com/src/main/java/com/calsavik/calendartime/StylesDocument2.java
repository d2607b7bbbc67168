/*
 * XMLBeans document type for a styles document, with typed access to its style element and a
 * Factory for creating and loading instances. DOCUMENT_TYPE is resolved once from a compiled type
 * system found through this interface's class loader. Every Factory method delegates to the
 * context type loader with DOCUMENT_TYPE. Each overload pair differs only in passing XmlOptions or
 * null, and null leaves the defaults in place.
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

public interface StylesDocument2 extends XmlObject {

    /**
     * Looked up by handle when the interface is initialized; every Factory method passes it so the
     * loader produces objects of this document type.
     */
    SchemaType DOCUMENT_TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(StylesDocument2.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("styles2732doctype");

    StylesElement getStyle();

    StylesElement getStyleDefaults();

    void setStyle(StylesElement style);

    final class Factory {

        /**
         * Creates an empty document of this type, without parsing anything.
         */
        public static StylesDocument2 newInstance() {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().newInstance(DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 newInstance(XmlOptions options) {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().newInstance(DOCUMENT_TYPE, options);
        }

        /**
         * Wraps the stream so that the events read from it are validated against this type as they
         * are read.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DOCUMENT_TYPE, null);
        }

        public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DOCUMENT_TYPE, options);
        }

        /**
         * Parses from a StAX reader, and malformed input raises XmlException.
         */
        public static StylesDocument2 parse(XMLStreamReader sr) throws XmlException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(sr, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(sr, DOCUMENT_TYPE, options);
        }

        /**
         * The File, InputStream, Reader and URL overloads also throw IOException when reading the
         * source fails.
         */
        public static StylesDocument2 parse(File file) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(file, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(File file, XmlOptions options) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(file, DOCUMENT_TYPE, options);
        }

        public static StylesDocument2 parse(InputStream is) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(is, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(is, DOCUMENT_TYPE, options);
        }

        public static StylesDocument2 parse(Reader r) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(r, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(r, DOCUMENT_TYPE, options);
        }

        /**
         * The string is the XML text itself, not a file name or path.
         */
        public static StylesDocument2 parse(String s) throws XmlException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(s, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(String s, XmlOptions options) throws XmlException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(s, DOCUMENT_TYPE, options);
        }

        /**
         * Reads the document from the content at the URL.
         */
        public static StylesDocument2 parse(URL u) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(u, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(u, DOCUMENT_TYPE, options);
        }

        /**
         * Works like the other parse overloads but takes an XMLBeans XMLInputStream as the source,
         * which can also throw XMLStreamException.
         */
        public static StylesDocument2 parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(xis, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(xis, DOCUMENT_TYPE, options);
        }

        /**
         * Parses from an existing DOM node instead of from text.
         */
        public static StylesDocument2 parse(Node node) throws XmlException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(node, DOCUMENT_TYPE, null);
        }

        public static StylesDocument2 parse(Node node, XmlOptions options) throws XmlException {
            return (StylesDocument2) XmlBeans.getContextTypeLoader().parse(node, DOCUMENT_TYPE, options);
        }

    }
}
