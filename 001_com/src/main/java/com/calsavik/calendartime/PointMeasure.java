/*
 * Declares an XMLBeans schema-bound value type and a Factory that creates, validates and parses
 * instances of it. The type constant resolves its SchemaType once, when the interface is
 * initialized, from the type system found through this interface's class loader. Each Factory
 * method hands that constant to the context type loader or to the type itself, then casts the
 * result to PointMeasure. Methods come in pairs: one passes null options, so loader defaults
 * apply, and one passes the caller's XmlOptions.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface PointMeasure extends BaseSchemaValue {
    /**
     * Evaluated once at interface initialization, so every Factory call shares this one
     * SchemaType.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PointMeasure.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("steighthpointmeasure3371type");

    /**
     * Holds no state; each method is a single delegating call.
     */
    public final class Factory {
        public static PointMeasure newInstance() {
            // Creates an empty instance of the type rather than parsing any input.
            return (PointMeasure) XmlBeans.getContextTypeLoader().newInstance(PointMeasure.type, null);
        }

        public static PointMeasure newInstance(XmlOptions options) {
            return (PointMeasure) XmlBeans.getContextTypeLoader().newInstance(PointMeasure.type, options);
        }

        public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a stream that validates events against the type as they are read, instead of
            // building a value.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PointMeasure.type, null);
        }

        public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PointMeasure.type, options);
        }

        public static PointMeasure newValue(Object obj) {
            // Converts an arbitrary object through the schema type. The cast throws
            // ClassCastException if the result is not a PointMeasure.
            return (PointMeasure) PointMeasure.type.newValue(obj);
        }

        public static PointMeasure parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Parses from the given stream reader into this type.
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, PointMeasure.type, null);
        }

        public static PointMeasure parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, PointMeasure.type, options);
        }

        /**
         * The File, InputStream, Reader and URL variants also declare IOException for read
         * failures, while the String and Node variants declare only XmlException.
         */
        public static PointMeasure parse(File file) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(file, PointMeasure.type, null);
        }

        public static PointMeasure parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(file, PointMeasure.type, options);
        }

        public static PointMeasure parse(InputStream is) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(is, PointMeasure.type, null);
        }

        public static PointMeasure parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(is, PointMeasure.type, options);
        }

        public static PointMeasure parse(Reader reader) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(reader, PointMeasure.type, null);
        }

        public static PointMeasure parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(reader, PointMeasure.type, options);
        }

        public static PointMeasure parse(String xmlAsString) throws XmlException {
            // Treats the string as XML text to parse, not as a path or URL.
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(xmlAsString, PointMeasure.type, null);
        }

        public static PointMeasure parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(xmlAsString, PointMeasure.type, options);
        }

        public static PointMeasure parse(URL u) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(u, PointMeasure.type, null);
        }

        public static PointMeasure parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(u, PointMeasure.type, options);
        }

        public static PointMeasure parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(xis, PointMeasure.type, null);
        }

        public static PointMeasure parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(xis, PointMeasure.type, options);
        }

        public static PointMeasure parse(Node node) throws XmlException {
            // Parses from an existing DOM node instead of raw text.
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(node, PointMeasure.type, null);
        }

        public static PointMeasure parse(Node node, XmlOptions options) throws XmlException {
            return (PointMeasure) XmlBeans.getContextTypeLoader().parse(node, PointMeasure.type, options);
        }
    }
}
