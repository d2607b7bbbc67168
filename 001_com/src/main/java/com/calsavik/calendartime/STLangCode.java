/*
 * Declares an XMLBeans schema type whose value is binary data written as hexadecimal text,
 * inherited from XmlHexBinary, along with a nested Factory for building, parsing and validating
 * instances. Each Factory method delegates to the current thread's context type loader, passing
 * TYPE and the given options, or null when none are given. It then casts the returned object to
 * STLangCode. TYPE is resolved once, when the interface is initialised, and shared by every call.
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
import org.apache.xmlbeans.XmlHexBinary;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface STLangCode extends XmlHexBinary {
    /**
     * Has no fields; being nested in an interface makes it implicitly public and static.
     */
    final class Factory {
        /**
         * Creates an empty instance of TYPE with nothing parsed.
         */
        public static STLangCode newInstance() {
            return (STLangCode) XmlBeans.getContextTypeLoader().newInstance(STLangCode.TYPE, null);
        }

        /**
         * Lets the caller supply options for the new instance.
         */
        public static STLangCode newInstance(XmlOptions xmlOptions) {
            return (STLangCode) XmlBeans.getContextTypeLoader().newInstance(STLangCode.TYPE, xmlOptions);
        }

        /**
         * Wraps a stream so its events are validated against TYPE while being consumed.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, STLangCode.TYPE, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, STLangCode.TYPE, xmlOptions);
        }

        /**
         * Builds an instance from a Java value by asking TYPE directly rather than the context
         * loader.
         */
        public static STLangCode newValue(Object obj) {
            return (STLangCode) STLangCode.TYPE.newValue(obj);
        }

        /**
         * Every parse overload turns its source into an instance of TYPE; input that is not
         * well-formed XML raises XmlException.
         */
        public static STLangCode parse(XMLStreamReader reader) throws XmlException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(reader, STLangCode.TYPE, null);
        }

        public static STLangCode parse(XMLStreamReader reader, XmlOptions xmlOptions) throws XmlException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(reader, STLangCode.TYPE, xmlOptions);
        }

        /**
         * Sources that must be read first, such as File, InputStream, Reader and URL, can also
         * throw IOException.
         */
        public static STLangCode parse(File file) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(file, STLangCode.TYPE, null);
        }

        public static STLangCode parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(file, STLangCode.TYPE, xmlOptions);
        }

        public static STLangCode parse(InputStream inputStream) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(inputStream, STLangCode.TYPE, null);
        }

        public static STLangCode parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(inputStream, STLangCode.TYPE, xmlOptions);
        }

        public static STLangCode parse(Reader reader) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(reader, STLangCode.TYPE, null);
        }

        public static STLangCode parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(reader, STLangCode.TYPE, xmlOptions);
        }

        /**
         * Parses the string's contents as XML, not as a path or URL.
         */
        public static STLangCode parse(String str) throws XmlException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(str, STLangCode.TYPE, null);
        }

        public static STLangCode parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(str, STLangCode.TYPE, xmlOptions);
        }

        public static STLangCode parse(URL url) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(url, STLangCode.TYPE, null);
        }

        public static STLangCode parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(url, STLangCode.TYPE, xmlOptions);
        }

        /**
         * Failures of the underlying stream surface as XMLStreamException.
         */
        public static STLangCode parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(stream, STLangCode.TYPE, null);
        }

        public static STLangCode parse(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(stream, STLangCode.TYPE, xmlOptions);
        }

        /**
         * Reads the instance from a DOM node already in memory.
         */
        public static STLangCode parse(Node node) throws XmlException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(node, STLangCode.TYPE, null);
        }

        public static STLangCode parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STLangCode) XmlBeans.getContextTypeLoader().parse(node, STLangCode.TYPE, xmlOptions);
        }
    }

    /**
     * Resolved by handle from the named compiled type system, which is found through STLangCode's
     * own class loader, while Factory uses the context loader instead.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(STLangCode.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("stlangcode02bdtype");
}
