/*
 * Binds one XmlBeans schema type to a Java interface: X4 holds the schema type, the abstract
 * accessors read and write its values as long numbers or as CoordinateValue objects, and the
 * nested Factory creates or parses instances of it. Every Factory method hands X4 to the thread's
 * context type loader, so each instance it returns is typed against the same schema type the
 * constant resolves. Each input kind comes as a pair of methods, one passing null options, which
 * XmlBeans treats as defaults, and one passing the caller's options through.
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

public interface CTPositiveSize2D extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized, by looking up a compiled type system
     * by name through the class loader that loaded this interface, so its resources must be
     * reachable from that loader; the factory methods below use the context type loader instead.
     */
    public static final SchemaType X4 = (SchemaType) XmlBeans.typeSystemForClassLoader(CTPositiveSize2D.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctpositivesize2d0147type");

    long Ac();

    void L92(long value);

    void Li1(CoordinateValue value);

    long Uv();

    void V32(long value);

    void qp1(CoordinateValue value);

    CoordinateValue ue();

    CoordinateValue zD();

    /**
     * Static entry points that hold no state of their own; each returns the loader's result cast
     * to this interface.
     */
    public static final class Factory {
        /**
         * Creates a new, empty instance of the X4 type with default options.
         */
        public static CTPositiveSize2D a() {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().newInstance(CTPositiveSize2D.X4, null);
        }

        public static CTPositiveSize2D b(XmlOptions xmlOptions) {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().newInstance(CTPositiveSize2D.X4, xmlOptions);
        }

        /**
         * Wraps the given stream in one that validates its events against X4 as they are read; the
         * overload below passes options through.
         */
        public static XMLInputStream c(XMLInputStream xMLInputStream) throws XMLStreamException, XmlException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, CTPositiveSize2D.X4, null);
        }

        public static XMLInputStream d(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XMLStreamException, XmlException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, CTPositiveSize2D.X4, xmlOptions);
        }

        /**
         * The parse methods from here on differ only in the source they read (stream reader, file,
         * byte stream, character reader, string, URL, XMLInputStream or DOM node); XmlException
         * signals input that does not parse, and IOException comes from reading the source.
         */
        public static CTPositiveSize2D e(XMLStreamReader xMLStreamReader) throws XmlException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D f(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, CTPositiveSize2D.X4, xmlOptions);
        }

        /**
         * Reads and parses the whole file; IOException covers a failure to open or read it.
         */
        public static CTPositiveSize2D g(File file) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(file, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D h(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(file, CTPositiveSize2D.X4, xmlOptions);
        }

        public static CTPositiveSize2D i(InputStream inputStream) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(inputStream, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D j(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(inputStream, CTPositiveSize2D.X4, xmlOptions);
        }

        public static CTPositiveSize2D k(Reader reader) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(reader, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D l(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(reader, CTPositiveSize2D.X4, xmlOptions);
        }

        /**
         * Parses the string itself as XML text, not as a file name or URL.
         */
        public static CTPositiveSize2D m(String str) throws XmlException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(str, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D n(String str, XmlOptions xmlOptions) throws XmlException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(str, CTPositiveSize2D.X4, xmlOptions);
        }

        public static CTPositiveSize2D o(URL url) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(url, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D p(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(url, CTPositiveSize2D.X4, xmlOptions);
        }

        public static CTPositiveSize2D q(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(xMLInputStream, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D r(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(xMLInputStream, CTPositiveSize2D.X4, xmlOptions);
        }

        /**
         * Parses the DOM node into a new instance typed as X4.
         */
        public static CTPositiveSize2D s(Node node) throws XmlException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(node, CTPositiveSize2D.X4, (XmlOptions) null);
        }

        public static CTPositiveSize2D t(Node node, XmlOptions xmlOptions) throws XmlException {
            return (CTPositiveSize2D) XmlBeans.getContextTypeLoader().parse(node, CTPositiveSize2D.X4, xmlOptions);
        }
    }
}
