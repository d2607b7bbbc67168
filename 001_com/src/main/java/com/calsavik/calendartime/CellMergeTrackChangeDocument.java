/*
 * Declares an XmlBeans element type, extending CellPropertiesBase, whose accessors read and write
 * TableContent values and CTCellMergeTrackChange values, clear or reset state, and report three
 * boolean merge flags, together with a nested Factory that creates and parses instances. TYPE is
 * the one shared value: every Factory method passes it to the context type loader, so creation and
 * parsing always target this schema type, and each result is cast back to this interface. Each
 * Factory entry point comes as a pair, one with default options and one taking XmlOptions.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCellMergeTrackChange;
import org.w3c.dom.Node;

public interface CellMergeTrackChangeDocument extends CellPropertiesBase {
    /**
     * Resolved once, when the interface is initialized, by finding the compiled type system for
     * this interface's class loader and then the named type handle inside it. Both strings must
     * name resources that exist for the lookup to yield a type, and every Factory method depends
     * on the result.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(CellMergeTrackChangeDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttcprinnerc56dtype");

    /**
     * The TableContent accessors come in four getter variants (Tbl, TblAlt, TblTwo, TblThree), and
     * only Tbl and TblAlt have setters, so TblTwo and TblThree are read-only through this
     * interface.
     */
    void setTrackChangeTbl(TableContent value);

    void clearTrackChange();

    boolean isMergeFlagSet();

    void unsetTrackChange();

    /**
     * The value written here has two readers, getCellMergeTrackChange and
     * getCellMergeTrackChangeAlt.
     */
    void setCellMergeTrackChange(CTCellMergeTrackChange value);

    TableContent getTrackChangeTbl();

    TableContent getTrackChangeTblAlt();

    boolean isVMergeFlagSet();

    TableContent getTrackChangeTblTwo();

    void setTrackChangeTblAlt(TableContent value);

    boolean isHMergeFlagSet();

    TableContent getTrackChangeTblThree();

    void resetTrackChange();

    CTCellMergeTrackChange getCellMergeTrackChange();

    CTCellMergeTrackChange getCellMergeTrackChangeAlt();

    /**
     * Static entry points only; each source kind has a plain form that passes null options, so the
     * loader uses its defaults, and a WithOptions form that forwards the caller's XmlOptions
     * unchanged.
     */
    final class Factory {
        public static CellMergeTrackChangeDocument newInstance() {
            // Creates an empty instance of TYPE with no source XML; the cast holds because the
            // loader builds the object for that schema type.
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().newInstance(CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument newInstanceWithOptions(XmlOptions options) {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().newInstance(CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Returns a stream that checks the given stream's events against TYPE instead of building
         * an object; the throws clause covers both XmlBeans and stream errors.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Declares only XmlException, unlike the File, InputStream, Reader and URL forms, because
         * its input already arrives as parsed events.
         */
        public static CellMergeTrackChangeDocument parseXmlStreamReader(XMLStreamReader reader) throws XmlException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(reader, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseXmlStreamReaderWithOptions(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(reader, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * IOException covers opening or reading the file; XmlException covers malformed XML or
         * content the loader cannot accept as TYPE.
         */
        public static CellMergeTrackChangeDocument parseFile(File file) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(file, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(file, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Works on raw bytes, so the XML parser determines the character encoding itself, whereas
         * parseReader receives characters that are already decoded.
         */
        public static CellMergeTrackChangeDocument parseInputStream(InputStream stream) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(stream, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseInputStreamWithOptions(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(stream, CellMergeTrackChangeDocument.TYPE, options);
        }

        public static CellMergeTrackChangeDocument parseReader(Reader reader) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(reader, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseReaderWithOptions(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(reader, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Parses XML text already held in memory, so no IOException is declared.
         */
        public static CellMergeTrackChangeDocument parseString(String xmlText) throws XmlException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(xmlText, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseStringWithOptions(String xmlText, XmlOptions options) throws XmlException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(xmlText, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Fetches the URL's content before parsing, so connection and read failures arrive as
         * IOException.
         */
        public static CellMergeTrackChangeDocument parseUrl(URL url) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(url, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseUrlWithOptions(URL url, XmlOptions options) throws XmlException, IOException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(url, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Uses the older XmlBeans XMLInputStream event type, the same type the validating-stream
         * methods return.
         */
        public static CellMergeTrackChangeDocument parseXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(stream, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseXMLInputStreamWithOptions(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(stream, CellMergeTrackChangeDocument.TYPE, options);
        }

        /**
         * Builds the instance from an existing DOM node rather than from text, bytes or events.
         */
        public static CellMergeTrackChangeDocument parseNode(Node node) throws XmlException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(node, CellMergeTrackChangeDocument.TYPE, (XmlOptions) null);
        }

        public static CellMergeTrackChangeDocument parseNodeWithOptions(Node node, XmlOptions options) throws XmlException {
            return (CellMergeTrackChangeDocument) XmlBeans.getContextTypeLoader().parse(node, CellMergeTrackChangeDocument.TYPE, options);
        }
    }
}
