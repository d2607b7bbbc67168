/*
 * Declares an XMLBeans schema type whose value is a string, inherited from STXstring, with a
 * nested Factory that creates, parses and validates instances. Every Factory method hands its
 * input to the thread's context type loader together with TYPE, the schema type resolved once when
 * this interface is initialised. It then casts the result back to STFormula. Overloads without
 * XmlOptions pass null, so the loader's defaults apply.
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
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;
import org.w3c.dom.Node;

public interface STFormula extends STXstring {
    /**
     * Stateless holder of static creation methods; as a member of an interface it is implicitly
     * public and static.
     */
    final class Factory {
        /**
         * Returns a fresh, empty instance of TYPE rather than parsing any input.
         */
        public static STFormula newInstance() {
            return (STFormula) XmlBeans.getContextTypeLoader().newInstance(STFormula.TYPE, null);
        }

        /**
         * Same as the no-argument form, with the given options applied when the instance is
         * created.
         */
        public static STFormula newInstance(XmlOptions xmlOptions) {
            return (STFormula) XmlBeans.getContextTypeLoader().newInstance(STFormula.TYPE, xmlOptions);
        }

        /**
         * Returns a stream that validates the wrapped events against TYPE as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, STFormula.TYPE, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, STFormula.TYPE, xmlOptions);
        }

        /**
         * Converts a plain Java value into an instance through TYPE itself instead of the context
         * loader.
         */
        public static STFormula newValue(Object obj) {
            return (STFormula) STFormula.TYPE.newValue(obj);
        }

        /**
         * Each parse overload reads XML from its source into an instance of TYPE; malformed input
         * raises XmlException.
         */
        public static STFormula parse(XMLStreamReader reader) throws XmlException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(reader, STFormula.TYPE, null);
        }

        public static STFormula parse(XMLStreamReader reader, XmlOptions xmlOptions) throws XmlException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(reader, STFormula.TYPE, xmlOptions);
        }

        /**
         * File, InputStream, Reader and URL sources may also fail with IOException while being
         * read.
         */
        public static STFormula parse(File file) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(file, STFormula.TYPE, null);
        }

        public static STFormula parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(file, STFormula.TYPE, xmlOptions);
        }

        public static STFormula parse(InputStream inputStream) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(inputStream, STFormula.TYPE, null);
        }

        public static STFormula parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(inputStream, STFormula.TYPE, xmlOptions);
        }

        public static STFormula parse(Reader reader) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(reader, STFormula.TYPE, null);
        }

        public static STFormula parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(reader, STFormula.TYPE, xmlOptions);
        }

        /**
         * The string is taken as XML text to parse, not as a file path.
         */
        public static STFormula parse(String str) throws XmlException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(str, STFormula.TYPE, null);
        }

        public static STFormula parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(str, STFormula.TYPE, xmlOptions);
        }

        public static STFormula parse(URL url) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(url, STFormula.TYPE, null);
        }

        public static STFormula parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(url, STFormula.TYPE, xmlOptions);
        }

        /**
         * The XMLInputStream overloads may also fail with XMLStreamException from the underlying
         * stream.
         */
        public static STFormula parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(stream, STFormula.TYPE, null);
        }

        public static STFormula parse(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(stream, STFormula.TYPE, xmlOptions);
        }

        /**
         * Builds the instance from an existing DOM node.
         */
        public static STFormula parse(Node node) throws XmlException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(node, STFormula.TYPE, null);
        }

        public static STFormula parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STFormula) XmlBeans.getContextTypeLoader().parse(node, STFormula.TYPE, xmlOptions);
        }
    }

    /**
     * The handle names a type inside the compiled schema type system named here, which is found
     * through this interface's own class loader rather than the context loader used by Factory.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(STFormula.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("stformula7e35type");
}
