/*
 * Declares an XmlBeans binding for a shape-style XML element, with get, set and add accessors for
 * its fill, line, effect and font reference children. It also has a nested factory that creates or
 * parses instances against one schema type. TYPE resolves that schema type once from the compiled
 * type system on this interface's class loader. Every factory method passes TYPE to the context
 * type loader, so each result can be cast to CTShapeStyle. The fill, line and effect slots share
 * the StyleMatrixReference type, while the font slot uses FontReference.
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

public interface CTShapeStyle extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized. The lookup only works if a compiled
     * type system with this exact name is reachable from this class loader and contains this
     * handle.
     */
    public static final SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(CTShapeStyle.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctshapestyle81ebtype");

    /**
     * The font slot is the only child typed as FontReference; the other three share
     * StyleMatrixReference.
     */
    FontReference getFontRef();

    void setEffectRef(StyleMatrixReference reference);

    StyleMatrixReference getEffectRef();

    StyleMatrixReference addEffectRef();

    StyleMatrixReference getFillRef();

    StyleMatrixReference addFillRef();

    FontReference addFontRef();

    void setFillRef(StyleMatrixReference reference);

    StyleMatrixReference getLineRef();

    void setFontRef(FontReference reference);

    StyleMatrixReference addLineRef();

    void setLineRef(StyleMatrixReference reference);

    /**
     * Each method here delegates to XmlBeans.getContextTypeLoader() with TYPE and casts the
     * result. The single-argument variants pass null options, so the library defaults apply.
     */
    public static final class XmlObjectFactory {
        /**
         * Builds an empty instance of TYPE rather than parsing any input.
         */
        public static CTShapeStyle newInstance() {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().newInstance(CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle newInstance(XmlOptions options) {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().newInstance(CTShapeStyle.TYPE, options);
        }

        /**
         * Throws XmlException when the text is not well-formed XML or does not bind to this type.
         */
        public static CTShapeStyle parse(String xmlAsString) throws XmlException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTShapeStyle.TYPE, options);
        }

        /**
         * The File, URL, InputStream and Reader variants can also throw IOException from reading
         * the source.
         */
        public static CTShapeStyle parse(File file) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(file, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(file, CTShapeStyle.TYPE, options);
        }

        public static CTShapeStyle parse(URL u) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(u, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(u, CTShapeStyle.TYPE, options);
        }

        public static CTShapeStyle parse(InputStream is) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(is, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(is, CTShapeStyle.TYPE, options);
        }

        public static CTShapeStyle parse(Reader r) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(r, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(r, CTShapeStyle.TYPE, options);
        }

        public static CTShapeStyle parse(XMLStreamReader sr) throws XmlException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(sr, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(sr, CTShapeStyle.TYPE, options);
        }

        /**
         * Parses an existing DOM node instead of reading raw text.
         */
        public static CTShapeStyle parse(Node node) throws XmlException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(node, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(Node node, XmlOptions options) throws XmlException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(node, CTShapeStyle.TYPE, options);
        }

        public static CTShapeStyle parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(xis, CTShapeStyle.TYPE, null);
        }

        public static CTShapeStyle parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (CTShapeStyle) XmlBeans.getContextTypeLoader().parse(xis, CTShapeStyle.TYPE, options);
        }

        /**
         * Does not parse anything: it wraps the given stream so that its events are checked
         * against TYPE as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTShapeStyle.TYPE, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTShapeStyle.TYPE, options);
        }
    }
}
