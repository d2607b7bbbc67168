/*
 * Declares a typed XmlBeans document interface whose schema type is resolved once, when the
 * interface is initialised, from a compiled type system found through its own class loader. The
 * accessor methods read, add, replace, clear and test a DocPart element and related property and
 * node values. The nested Factory is the way to get instances. It creates empty documents, parses
 * XML from files, streams, readers, strings, URLs, DOM nodes and XmlBeans input streams, and wraps
 * streams for validation. Every Factory method asks the context type loader to use this type, and
 * each result is cast back to the interface.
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

/**
 * Instances come from the nested Factory rather than from a constructor, because only the XmlBeans
 * runtime supplies implementations.
 */
public interface DocPartDocument extends XmlObject {
    /**
     * The type system name and the handle are opaque keys into the compiled schema metadata. If
     * either fails to resolve, class initialisation fails and nothing in this interface or its
     * Factory can be used.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(DocPartDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctsdtdocpartcea0type");

    /**
     * The add methods return the newly created child, so the caller fills it in after the call
     * instead of building it first.
     */
    DocPartChild addNewDocPart();

    DocPartChild addNewDocPartNode();

    void clearDocPart();

    DocPartChild getDocPart();

    DocPartProperty getDocPartProperty();

    DocPartChild getDocPartNode();

    DocPartProperty getDocPartXml();

    /**
     * The nil check and the presence checks answer different questions: an element can be present
     * yet marked nil.
     */
    boolean isDocPartNil();

    boolean isDocPartPresent();

    boolean isSetDocPart();

    void setDocPart(DocPartChild value);

    void setDocPartProperty(DocPartProperty value);

    void setDocPartNode(DocPartChild value);

    void unsetDocPart();

    void unsetDocPartNode();

    /**
     * Each method uses the context type loader of the current thread, so the available schema
     * types depend on the class loader active when it is called.
     */
    public static final class Factory {
        /**
         * Both newInstance overloads create an empty document of this type. The overload without
         * options passes null, which makes the loader use its defaults.
         */
        public static DocPartDocument newInstance() {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().newInstance(DocPartDocument.type, null);
        }

        public static DocPartDocument newInstance(XmlOptions xmlOptions) {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().newInstance(DocPartDocument.type, xmlOptions);
        }

        /**
         * The parse methods come in pairs: one passes null options and the other forwards the
         * caller's XmlOptions unchanged. Any of them throws XmlException when the input is not
         * well-formed or does not match this document type.
         */
        public static DocPartDocument parse(XMLStreamReader reader) throws XmlException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(reader, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(XMLStreamReader reader, XmlOptions xmlOptions) throws XmlException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(reader, DocPartDocument.type, xmlOptions);
        }

        /**
         * The File, InputStream, Reader and URL sources can also fail while reading, so these
         * overloads also declare IOException.
         */
        public static DocPartDocument parse(File file) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(file, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(file, DocPartDocument.type, xmlOptions);
        }

        public static DocPartDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(inputStream, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(inputStream, DocPartDocument.type, xmlOptions);
        }

        public static DocPartDocument parse(Reader reader) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(reader, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(reader, DocPartDocument.type, xmlOptions);
        }

        /**
         * The string holds the XML text itself, not a file path or a URL.
         */
        public static DocPartDocument parse(String str) throws XmlException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(str, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(str, DocPartDocument.type, xmlOptions);
        }

        public static DocPartDocument parse(URL url) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(url, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(url, DocPartDocument.type, xmlOptions);
        }

        /**
         * These overloads take the older XmlBeans XMLInputStream, so read errors surface as
         * XMLStreamException.
         */
        public static DocPartDocument parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(stream, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(stream, DocPartDocument.type, xmlOptions);
        }

        public static DocPartDocument parse(Node node) throws XmlException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(node, DocPartDocument.type, null);
        }

        public static DocPartDocument parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (DocPartDocument) XmlBeans.getContextTypeLoader().parse(node, DocPartDocument.type, xmlOptions);
        }

        /**
         * Nothing is parsed here: the returned stream checks events against this type as the
         * caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, DocPartDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, DocPartDocument.type, xmlOptions);
        }
    }
}
