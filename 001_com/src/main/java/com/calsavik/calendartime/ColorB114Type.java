/*
 * Typed XMLBeans interface for a schema complex type whose content is a color given by one of six
 * child elements: schemeClr, hslClr, prstClr, srgbClr, sysClr or scrgbClr. Each kind has the same
 * five operations (addNew, get, isSet, set and unset) over the matching child element of the
 * underlying XML store. TYPE binds the interface to its compiled schema type. Every Factory method
 * passes TYPE to the context type loader, so created or parsed instances are bound to this schema
 * type before being cast back to the interface.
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

public interface ColorB114Type extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by loading the schema type system through
     * this interface's own class loader. The schema resources must therefore be reachable from
     * that loader. All Factory methods pass this value to select the type.
     */
    public static final SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(ColorB114Type.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctcolorb114type");

    /**
     * addNew methods append a fresh, empty child of the named kind and return it for the caller to
     * fill in.
     */
    SchemeColorElement addNewSchemeClr();

    HslColorElement addNewHslClr();

    PrstColorElement addNewPrstClr();

    SrgbColorValue addNewSrgbClr();

    SysColorElement addNewSysClr();

    ScrgbColorElement addNewScrgbClr();

    /**
     * get methods return the current child of that kind, or null when it is absent; check isSet
     * first when absence matters.
     */
    SchemeColorElement getSchemeClr();

    HslColorElement getHslClr();

    PrstColorElement getPrstClr();

    SrgbColorValue getSrgbClr();

    SysColorElement getSysClr();

    ScrgbColorElement getScrgbClr();

    boolean isSetSchemeClr();

    /**
     * set writes the given value into the child of that kind, adding the child when none exists
     * yet.
     */
    void setSchemeClr(SchemeColorElement schemeColorElement);

    /**
     * unset removes the child entirely, after which isSet reports false for that kind.
     */
    void unsetSchemeClr();

    boolean isSetHslClr();

    void setHslClr(HslColorElement hslColorElement);

    void unsetHslClr();

    boolean isSetPrstClr();

    void setPrstClr(PrstColorElement prstColorElement);

    void unsetPrstClr();

    boolean isSetSrgbClr();

    void setSrgbClr(SrgbColorValue srgbColorValue);

    void unsetSrgbClr();

    boolean isSetSysClr();

    void setSysClr(SysColorElement sysColorElement);

    void unsetSysClr();

    boolean isSetScrgbClr();

    void setScrgbClr(ScrgbColorElement scrgbColorElement);

    void unsetScrgbClr();

    /**
     * Static entry points for creating and parsing instances; each pair differs only in whether
     * caller-supplied XmlOptions or null, meaning loader defaults, is passed.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance of TYPE in a new XML store, with nothing parsed.
         */
        public static ColorB114Type newInstance() {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().newInstance(ColorB114Type.TYPE, null);
        }

        public static ColorB114Type newInstanceWithOptions(XmlOptions xmlOptions) {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().newInstance(ColorB114Type.TYPE, xmlOptions);
        }

        /**
         * Parses a complete XML text as TYPE; malformed input raises XmlException.
         */
        public static ColorB114Type parseString(String str) throws XmlException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(str, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseStringWithOptions(String str, XmlOptions xmlOptions) throws XmlException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(str, ColorB114Type.TYPE, xmlOptions);
        }

        /**
         * The File, URL, InputStream and Reader variants also declare IOException because the
         * loader reads the source itself.
         */
        public static ColorB114Type parseFile(File file) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(file, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseFileWithOptions(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(file, ColorB114Type.TYPE, xmlOptions);
        }

        public static ColorB114Type parseUrl(URL url) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(url, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseUrlWithOptions(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(url, ColorB114Type.TYPE, xmlOptions);
        }

        public static ColorB114Type parseInputStream(InputStream inputStream) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(inputStream, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseInputStreamWithOptions(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(inputStream, ColorB114Type.TYPE, xmlOptions);
        }

        public static ColorB114Type parseReader(Reader reader) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(reader, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseReaderWithOptions(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(reader, ColorB114Type.TYPE, xmlOptions);
        }

        /**
         * Reads from a StAX reader; the cast assumes the loader returns an instance of TYPE.
         */
        public static ColorB114Type parseXmlStreamReader(XMLStreamReader xMLStreamReader) throws XmlException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseXmlStreamReaderWithOptions(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, ColorB114Type.TYPE, xmlOptions);
        }

        /**
         * The XMLInputStream variants use XMLBeans' own stream API and can also fail with its
         * XMLStreamException.
         */
        public static ColorB114Type parseXmlInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(xMLInputStream, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseXmlInputStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(xMLInputStream, ColorB114Type.TYPE, xmlOptions);
        }

        /**
         * Builds an instance from an existing DOM node rather than from text.
         */
        public static ColorB114Type parseDomNode(Node node) throws XmlException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(node, ColorB114Type.TYPE, null);
        }

        public static ColorB114Type parseDomNodeWithOptions(Node node, XmlOptions xmlOptions) throws XmlException {
            return (ColorB114Type) XmlBeans.getContextTypeLoader().parse(node, ColorB114Type.TYPE, xmlOptions);
        }

        /**
         * Returns a wrapper stream that checks events against TYPE as they are read, instead of
         * building an object.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, ColorB114Type.TYPE, null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, ColorB114Type.TYPE, xmlOptions);
        }
    }
}
