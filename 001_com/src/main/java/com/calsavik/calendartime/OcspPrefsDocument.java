/*
 * Typed XmlBeans view of a document that holds a list of OcspRefType items, with accessors to
 * count, read, add, insert, replace and remove them by index. TYPE binds the interface to a schema
 * type resolved from a compiled type system found through this interface's class loader. The
 * nested Factory is the way to get instances: every method hands TYPE to the thread's context type
 * loader to create an empty document or parse one from text, a file, a URL, a byte stream, a
 * character reader, a stream reader, a legacy XML input stream or a DOM node, then casts the
 * result to this interface.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface OcspPrefsDocument extends XmlObject {
    /**
     * As an interface field this is implicitly static final, so the type system is loaded and the
     * handle resolved once, when the interface is first initialized; every Factory method passes
     * this same TYPE.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(OcspPrefsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B482D0B338CC9641C1543C3510577FE").resolveHandle("ocsprefstypef13ftype");

    OcspRefType addItem();

    int count();

    OcspRefType getItem(int i);

    OcspRefType[] getItemArray();

    List<OcspRefType> getItems();

    void insertItem(int i, OcspRefType ocspRefType);

    void removeAt(int i);

    void setItemArray(OcspRefType[] ocspRefTypeArr);

    OcspRefType takeItemAt(int i);

    /**
     * Each pair differs only in options: the plain form passes null, which leaves XmlBeans
     * defaults, and the WithOptions form forwards the caller's XmlOptions unchanged.
     */
    public static final class Factory {
        public static OcspPrefsDocument newInstance() {
            // XmlBeans.getContextTypeLoader() works from the current thread's context class
            // loader, so results depend on that loader being able to see this type system.
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().newInstance(OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument newInstanceWithOptions(XmlOptions xmlOptions) {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().newInstance(OcspPrefsDocument.TYPE, xmlOptions);
        }

        /**
         * Parsing rejects malformed XML with XmlException; the string is the whole document text.
         */
        public static OcspPrefsDocument parseString(String str) throws XmlException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(str, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseStringWithOptions(String str, XmlOptions xmlOptions) throws XmlException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(str, OcspPrefsDocument.TYPE, xmlOptions);
        }

        /**
         * Problems reading the file surface as IOException, separately from XmlException for bad
         * content.
         */
        public static OcspPrefsDocument parseFile(File file) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(file, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseFileWithOptions(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(file, OcspPrefsDocument.TYPE, xmlOptions);
        }

        public static OcspPrefsDocument parseUrl(URL url) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(url, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseUrlWithOptions(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(url, OcspPrefsDocument.TYPE, xmlOptions);
        }

        public static OcspPrefsDocument parseStream(InputStream inputStream) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(inputStream, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseStreamWithOptions(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(inputStream, OcspPrefsDocument.TYPE, xmlOptions);
        }

        public static OcspPrefsDocument parseTextReader(Reader reader) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(reader, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseTextReaderWithOptions(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(reader, OcspPrefsDocument.TYPE, xmlOptions);
        }

        /**
         * Reads events from the given stream reader; only XmlException is declared here, with no
         * IOException.
         */
        public static OcspPrefsDocument parseReader(XMLStreamReader xMLStreamReader) throws XmlException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseReaderWithOptions(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, OcspPrefsDocument.TYPE, xmlOptions);
        }

        /**
         * Uses the older XmlBeans XMLInputStream API, which can also fail with XMLStreamException.
         */
        public static OcspPrefsDocument parseXmlStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseXmlStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, OcspPrefsDocument.TYPE, xmlOptions);
        }

        /**
         * Builds the document from an existing DOM node instead of raw text.
         */
        public static OcspPrefsDocument parseNode(Node node) throws XmlException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(node, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static OcspPrefsDocument parseNodeWithOptions(Node node, XmlOptions xmlOptions) throws XmlException {
            return (OcspPrefsDocument) XmlBeans.getContextTypeLoader().parse(node, OcspPrefsDocument.TYPE, xmlOptions);
        }

        /**
         * Builds no document: it returns a stream wrapping the given one that validates its events
         * against TYPE as they are read.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, OcspPrefsDocument.TYPE, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, OcspPrefsDocument.TYPE, xmlOptions);
        }
    }
}
