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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGridChange;
import org.w3c.dom.Node;

/**
 * XML schema type with an optional "tblGridChange" element.
 */
public interface TblGridChangeDocument extends TblGridBase
{
    /**
     * Resolved once, when the interface is first initialised, through this interface's class
     * loader. Every Factory method passes this handle, so created and parsed documents are bound
     * to this one schema type. The handle and system name must match the compiled schema resources
     * on the classpath.
     */
    SchemaType type =
        (SchemaType) XmlBeans.typeSystemForClassLoader(
            TblGridChangeDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttblgrid2eeetype");

    /**
     * Gets the "tblGridChange" element
     */
    CTTblGridChange getTblGridChange();

    /**
     * True if has "tblGridChange" element
     */
    boolean hasTblGridChange();

    /**
     * Sets the "tblGridChange" element
     */
    void setTblGridChange(CTTblGridChange tblGridChange);

    /**
     * Appends and returns a new empty "tblGridChange" element
     */
    CTTblGridChange addNewTblGridChange();

    /**
     * Unsets the "tblGridChange" element
     */
    void unsetTblGridChange();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory
    {
        /**
         * Passing null XmlOptions means the loader's default options apply. The same holds for
         * every other method without an options parameter.
         */
        public static TblGridChangeDocument newInstance() {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().newInstance( type, (XmlOptions) null );
        }

        /**
         * options may set parse, save or validation behaviour. It is handed to the loader
         * unchanged.
         */
        public static TblGridChangeDocument newInstanceWithOptions(XmlOptions options) {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xis XMLInputStream
         @throws XmlException
         @throws XMLStreamException
         @return {@link XMLInputStream}
         */
        public static XMLInputStream newValidatingXmlInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
          // Returns a wrapping stream that validates events against type while they are read,
          // instead of building a document.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }

        public static XMLInputStream newValidatingXmlInputStreamWithOptions(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }

        /** @param xsr XMLStreamReader
         @throws XmlException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseStreamReader(XMLStreamReader xsr)
            throws XmlException {
          // Parses from the reader's current position. Content that does not fit the schema type
          // surfaces as XmlException.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( xsr, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseStreamReaderWithOptions(XMLStreamReader xsr, XmlOptions options)
            throws XmlException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( xsr, type, options );
        }

        /** @param file File containing xml doc
         @throws XmlException
         @throws IOException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseFile(File file)
            throws XmlException, IOException {
          // Reads the whole file. IOException covers read failures and XmlException covers
          // malformed or mismatched XML.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( file, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseFileWithOptions(File file, XmlOptions options)
            throws XmlException, IOException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }

        /** @param reader InputStream containing xml doc
         @throws XmlException
         @throws IOException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseInputStream(InputStream reader)
            throws XmlException, IOException {
          // The stream is read by the loader and not closed here, so the caller keeps ownership of
          // it.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( reader, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseInputStreamWithOptions(InputStream reader, XmlOptions options)
            throws XmlException, IOException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }

        /** @param reader Reader containing xml doc
         @throws XmlException
         @throws IOException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseReader(Reader reader)
            throws XmlException, IOException {
          // Like the stream variant but character based, so no byte encoding detection applies.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( reader, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseReaderWithOptions(Reader reader, XmlOptions options)
            throws XmlException, IOException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }

        /** @param s String containing xml doc
         @throws XmlException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseString(String s) throws XmlException {
          // s holds the XML text itself, not a file path or URL.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( s, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseStringWithOptions(String s, XmlOptions options)
            throws XmlException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( s, type, options );
        }

        /** @param url URL containing xml doc
         @throws XmlException
         @throws IOException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseUrl(URL url)
            throws XmlException, IOException {
          // The loader fetches the URL content itself, so network or access failures surface as
          // IOException.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( url, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseUrlWithOptions(URL url, XmlOptions options)
            throws XmlException, IOException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( url, type, options );
        }

        /** @param xis XMLInputStream containing xml doc
         @throws XmlException
         @throws XMLStreamException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseXmlInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( xis, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseXmlInputStreamWithOptions(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }

        /** @param node DOM Node containing xml doc
         @throws XmlException
         @return {@link TblGridChangeDocument}
         */
        public static TblGridChangeDocument parseNode(Node node) throws XmlException {
          // The DOM node is read as the document source. XmlException signals content that does
          // not fit type.
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( node, type, (XmlOptions) null );
        }

        public static TblGridChangeDocument parseNodeWithOptions(Node node, XmlOptions options)
            throws XmlException {
          return (TblGridChangeDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
    }
}
