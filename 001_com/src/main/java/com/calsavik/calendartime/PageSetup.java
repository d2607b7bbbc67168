/*
 * Declares the XmlBeans typed view of a page-setup XML type, covering paper size, copies, fit-to
 * width and height, horizontal and vertical DPI, orientation, draft, black-and-white and
 * first-page-number settings. Settings are reached through plain get/set calls on Java values,
 * xget/xset calls on XmlBeans value objects, and isSet/unset calls that test or remove a value's
 * presence. The nested Factory creates or parses instances. Every Factory method hands the
 * interface's TYPE to the thread context type loader and casts the result to PageSetup, so any
 * instance it returns is bound to that schema type.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.drawingml.x2006.chart.STPageSetupOrientation;
import org.w3c.dom.Node;

/**
 * An XML object of type ctPageSetup (Page Setup).
 */
public interface PageSetup extends XmlObject {
    /**
     * Schema type that every Factory method passes to the loader. It is resolved once, when the
     * interface is initialized, by loading the named type system through PageSetup's own class
     * loader and then resolving the type handle inside it.
     */
    public static final SchemaType TYPE = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PageSetup.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle(
                    "ctpagesetupdb38type");

    /**
     * Gets the "blackAndWhite" element
     */
    XmlBoolean xgetBlackAndWhite();

    void setCopies(long copies);

    /**
     * Gets the "fitToHeight" element
     */
    XmlInt xgetFitToHeight();

    /**
     * True if and only if the draft attribute exists.
     */
    boolean isSetDraft();

    /**
     * Sets the "horizontalDpi" element
     */
    void xsetHorizontalDpi(XmlUnsignedInt horizontalDpi);

    /**
     * Takes the Enum constant; xsetOrientation takes the schema-typed wrapper instead, and
     * getOrientation reads back the Enum form.
     */
    void setOrientation(STPageSetupOrientation.Enum orientation);

    /**
     * True if and only if the useFirstPageNumber attribute exists.
     */
    boolean isSetUseFirstPageNumber();

    /**
     * Sets the "verticalDpi" element
     */
    void xsetVerticalDpi(XmlUnsignedInt verticalDpi);

    /**
     * Gets the "firstPageNumber" element
     */
    XmlUnsignedInt xgetFirstPageNumber();

    /**
     * Gets the "horizontalDpi" element
     */
    XmlUnsignedInt xgetHorizontalDpi();

    /**
     * Plain int view of the value whose typed form xgetFitToWidth returns as an XmlInt;
     * isSetFitToWidth tells whether the value is present at all.
     */
    int getFitToWidth();

    /**
     * Gets the "useFirstPageNumber" element
     */
    XmlBoolean xgetUseFirstPageNumber();

    void setFitToHeight(int fitToHeight);

    long getCopiesRaw();

    int getVerticalDpi();

    /**
     * Removes the draft value entirely, after which isSetDraft reports false; setDraft(false)
     * instead stores an explicit false that still counts as present.
     */
    void unsetDraft();

    /**
     * Takes a long because xgetPaperSize types the value as an XmlUnsignedInt, whose range of 0 to
     * 4294967295 goes past the int maximum of 2147483647.
     */
    void setPaperSize(long paperSize);

    void setVerticalDpi(int verticalDpi);

    void setCopiesRaw(long copies);

    /**
     * Gets the "fitToWidth" element
     */
    XmlInt xgetFitToWidth();

    /**
     * True if and only if the copies attribute exists.
     */
    boolean isSetCopies();

    /**
     * True if and only if the paperSize attribute exists.
     */
    boolean isSetPaperSize();

    void unsetBlackAndWhite();

    void unsetFitToWidth();

    /**
     * Tests presence only; getOrientation or xgetOrientation is needed to read the value.
     */
    boolean isSetOrientation();

    /**
     * Sets the "useFirstPageNumber" element
     */
    void xsetUseFirstPageNumber(XmlBoolean useFirstPageNumber);

    void unsetCopies();

    boolean isSetBlackAndWhite();

    boolean isSetFitToWidth();

    long getCopies();

    boolean getDraft();

    STPageSetupOrientation.Enum getOrientation();

    long getPaperSize();
    
    /**
     * True if and only if the fitToHeight attribute exists.
     */
    boolean isSetFitToHeight();
    
    /**
     * Stores an explicit value, so isSetBlackAndWhite reports the setting as present afterwards.
     */
    void setBlackAndWhite( boolean blackAndWhite );
    
    boolean isSetHorizontalDpi();

    /**
     * Sets the "fitToWidth" element
     */
    void xsetFitToWidth(XmlInt fitToWidth);

    /**
     * Java boolean counterpart of xsetUseFirstPageNumber, which takes an XmlBoolean.
     */
    void setUseFirstPageNumber(boolean useFirstPageNumber);

    /**
     * Returns the schema-typed orientation object rather than its Enum constant; it pairs with
     * xsetOrientation.
     */
    STPageSetupOrientation xgetOrientation();
    
    void unsetOrientation();
    
    boolean isSetVerticalDpi();

    void unsetPaperSize();

    /**
     * True if and only if the firstPageNumber attribute exists.
     */
    boolean isSetFirstPageNumber();

    void setDraft(boolean draft);

    /**
     * Sets the "blackAndWhite" element
     */
    void xsetBlackAndWhite(XmlBoolean blackAndWhite);

    /**
     * Sets the "draft" element
     */
    void xsetDraft(XmlBoolean draft);

    void unsetFitToHeight();

    /**
     * Sets the "orientation" element
     */
    void xsetOrientation(STPageSetupOrientation orientation);

    /**
     * Gets the "paperSize" element
     */
    XmlUnsignedInt xgetPaperSize();

     void unsetHorizontalDpi();

    /**
     * Sets the "fitToHeight" element
     */
    void xsetFitToHeight(XmlInt fitToHeight);

    /**
     * Gets the "draft" element
     */
    XmlBoolean xgetDraft();

    /**
     * Sets the "paperSize" element
     */
    void xsetPaperSize(XmlUnsignedInt paperSize);

    /**
     * Horizontal DPI has its own unsetHorizontalDpi, so the two DPI values are cleared separately.
     */
    void unsetVerticalDpi();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Creates an empty instance of TYPE through the type loader for the thread's context class
         * loader; the null argument leaves the loader's default options in effect.
         */
        public static com.calsavik.calendartime.PageSetup newInstance() {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().newInstance(com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        /**
         * Same as newInstance, but forwards the given options to the loader.
         */
        public static com.calsavik.calendartime.PageSetup newInstanceWithOptions(XmlOptions options) {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().newInstance(com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * Wraps xis in a stream that validates its content against TYPE as it is read; this form
         * passes no options.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * Parses from a StAX reader. This method and every parse method below cast the loader's
         * result to PageSetup and throw XmlException when the input cannot be parsed.
         */
        public static com.calsavik.calendartime.PageSetup parseStaxReader(XMLStreamReader xsr) throws XmlException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(xsr, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseStaxReaderWithOptions(XMLStreamReader xsr, XmlOptions options) throws XmlException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(xsr, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * The file, stream, reader and URL variants also declare IOException for failures while
         * the source is read.
         */
        public static com.calsavik.calendartime.PageSetup parseFile(File file) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(file, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(file, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        public static com.calsavik.calendartime.PageSetup parseStream(InputStream is) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(is, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseStreamWithOptions(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(is, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        public static com.calsavik.calendartime.PageSetup parseReader(Reader r) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(r, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseReaderWithOptions(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(r, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * Parses the XML text held in the string itself, not a file path or URL.
         */
        public static com.calsavik.calendartime.PageSetup parseString(String s) throws XmlException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(s, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseStringWithOptions(String s, XmlOptions options) throws XmlException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(s, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * Reads the document from the URL and parses it.
         */
        public static com.calsavik.calendartime.PageSetup parseUrl(URL u) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(u, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseUrlWithOptions(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(u, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * Reads from an XmlBeans XMLInputStream and also declares XMLStreamException for failures
         * of that stream.
         */
        public static com.calsavik.calendartime.PageSetup parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(xis, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseXmlInputStreamWithOptions(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(xis, com.calsavik.calendartime.PageSetup.TYPE, options);
        }

        /**
         * Parses from an existing DOM node instead of raw text.
         */
        public static com.calsavik.calendartime.PageSetup parseNode(Node node) throws XmlException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(node, com.calsavik.calendartime.PageSetup.TYPE, null);
        }

        public static com.calsavik.calendartime.PageSetup parseNodeWithOptions(Node node, XmlOptions options) throws XmlException {
            return (com.calsavik.calendartime.PageSetup) XmlBeans.getContextTypeLoader().parse(node, com.calsavik.calendartime.PageSetup.TYPE, options);
        }
    }
}
