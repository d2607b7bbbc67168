/*
 * XMLBeans binding interface for a markup range type, whose only property here is the optional
 * displacedByCustomXml attribute. TYPE resolves the schema type once from a compiled type system.
 * Each Factory method creates, parses or validates through the context type loader against TYPE,
 * and the creating and parsing methods cast the result back to MarkupRange. Each method without
 * options passes null options, and its WithOptions twin passes the caller's XmlOptions through
 * unchanged.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STDisplacedByCustomXml;
import org.w3c.dom.Node;

public interface MarkupRange extends Markup {
    /**
     * Resolved when the interface is initialized, by loading the named type system through
     * MarkupRange's own class loader and looking up the handle. Every Factory method passes this
     * value as the expected schema type.
     */
    public static final SchemaType TYPE = (SchemaType) XmlBeans
            .typeSystemForClassLoader(MarkupRange.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707")
            .resolveHandle("ctmarkuprangeba3dtype");

    /**
     * Static entry points that hold no state of their own. Each fetches
     * XmlBeans.getContextTypeLoader() on every call rather than caching a loader.
     */
    public static final class Factory {
        /**
         * Creates a new, empty MarkupRange instance with default options.
         */
        public static MarkupRange newInstance() {
            return (MarkupRange) XmlBeans.getContextTypeLoader().newInstance(MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange newInstanceWithOptions(XmlOptions xmlOptions) {
            return (MarkupRange) XmlBeans.getContextTypeLoader().newInstance(MarkupRange.TYPE, xmlOptions);
        }

        /**
         * Returns a wrapping stream that validates the events read through it against TYPE, rather
         * than parsing them into a MarkupRange.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, MarkupRange.TYPE, xmlOptions);
        }

        /**
         * Parses the content read from the given aavax.xml.stream reader as a MarkupRange; it
         * declares only XmlException, not IOException.
         */
        public static MarkupRange parseXmlStreamReader(aavax.xml.stream.XMLStreamReader xMLStreamReader) throws XmlException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseXmlStreamReaderWithOptions(aavax.xml.stream.XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, MarkupRange.TYPE, xmlOptions);
        }

        /**
         * The file, stream, reader and URL variants can also throw IOException, in addition to the
         * XmlException thrown when parsing fails.
         */
        public static MarkupRange parseFile(File file) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(file, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseFileWithOptions(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(file, MarkupRange.TYPE, xmlOptions);
        }

        public static MarkupRange parseInputStream(InputStream inputStream) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(inputStream, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseInputStreamWithOptions(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(inputStream, MarkupRange.TYPE, xmlOptions);
        }

        public static MarkupRange parseCharacterStream(Reader reader) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(reader, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseCharacterStreamWithOptions(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(reader, MarkupRange.TYPE, xmlOptions);
        }

        /**
         * Treats the string as XML text to parse, not as a file name or a URL.
         */
        public static MarkupRange parseString(String str) throws XmlException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(str, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseStringWithOptions(String str, XmlOptions xmlOptions) throws XmlException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(str, MarkupRange.TYPE, xmlOptions);
        }

        /**
         * Reads the document from the URL before parsing, so the call may block on network or file
         * access.
         */
        public static MarkupRange parseUrl(URL url) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(url, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseUrlWithOptions(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(url, MarkupRange.TYPE, xmlOptions);
        }

        /**
         * Takes the older org.apache.xmlbeans.xml.stream input stream rather than a reader, and
         * may throw XMLStreamException while reading events.
         */
        public static MarkupRange parseXmlStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(xMLInputStream, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseXmlStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(xMLInputStream, MarkupRange.TYPE, xmlOptions);
        }

        /**
         * Parses from a DOM node, such as a document or an element, treating its content as
         * MarkupRange.
         */
        public static MarkupRange parseNode(Node node) throws XmlException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(node, MarkupRange.TYPE, (XmlOptions) null);
        }

        public static MarkupRange parseNodeWithOptions(Node node, XmlOptions xmlOptions) throws XmlException {
            return (MarkupRange) XmlBeans.getContextTypeLoader().parse(node, MarkupRange.TYPE, xmlOptions);
        }
    }

    /**
     * Tells whether the attribute is present at all, which is distinct from any particular enum
     * value.
     */
    boolean isSetDisplacedByCustomXml();

    /**
     * By XMLBeans convention, set takes the Java enum constant while xset takes the schema-typed
     * STDisplacedByCustomXml holder.
     */
    void setDisplacedByCustomXml(STDisplacedByCustomXml.Enum value);

    void xsetDisplacedByCustomXml(STDisplacedByCustomXml sTDisplacedByCustomXml);

    void unsetDisplacedByCustomXml();

    /**
     * xget returns the schema-typed holder and get returns the plain enum; by XMLBeans convention,
     * both give null when the attribute is absent.
     */
    STDisplacedByCustomXml xgetDisplacedByCustomXml();

    STDisplacedByCustomXml.Enum getDisplacedByCustomXml();
}
