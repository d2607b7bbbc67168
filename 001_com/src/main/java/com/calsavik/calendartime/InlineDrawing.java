/*
 * Typed XmlBeans view of an inline drawing element, exposing its document properties, effect
 * extent, four distance attributes, graphic, simple position and wrap settings. Each child follows
 * one pattern: get reads the current value, set replaces it, and addNew creates an empty child and
 * returns it for filling. isSet and unset exist only for the parts that may be absent. The nested
 * Factory creates or parses instances bound to TYPE, so results come back already typed as
 * InlineDrawing rather than as a generic XmlObject.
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
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTEffectExtent;
import org.w3c.dom.Node;

public interface InlineDrawing extends XmlObject {
    /**
     * Resolved once, when the interface is initialised, from the compiled type system found
     * through this interface's class loader; every Factory method passes it so the loader builds
     * or parses this exact type.
     */
    public static final SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader((ClassLoader)InlineDrawing.class.getClassLoader(), (String)"schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctinline5726type");

    public DocProperties getDocPr();

    public void setDocPr(DocProperties value);

    /**
     * addNewDocPr returns a fresh, empty document-properties child ready to be filled in, whereas
     * setDocPr takes an existing object.
     */
    public DocProperties addNewDocPr();

    public CTEffectExtent getEffectExtent();

    /**
     * The effect extent is optional: check isSetEffectExtent before relying on getEffectExtent,
     * and use unsetEffectExtent to remove it.
     */
    public boolean isSetEffectExtent();

    public void setEffectExtent(CTEffectExtent value);

    public CTEffectExtent addNewEffectExtent();

    public void unsetEffectExtent();

    /**
     * getDistT gives the distance as a plain long, while xgetDistT and xsetDistT work with the
     * typed DistanceValue; the same scheme repeats for the bottom, left and right distances.
     */
    public long getDistT();

    public void setDistT(long value);

    public DistanceValue xgetDistT();

    public void xsetDistT(DistanceValue value);

    /**
     * A plain long cannot represent absence, so isSetDistT is the way to tell an explicitly
     * present attribute from a missing one; unsetDistT removes it.
     */
    public boolean isSetDistT();

    public void unsetDistT();

    public long getDistB();

    public void setDistB(long value);

    public DistanceValue xgetDistB();

    public void xsetDistB(DistanceValue value);

    public boolean isSetDistB();

    public void unsetDistB();

    public long getDistL();

    public void setDistL(long value);

    public DistanceValue xgetDistL();

    public void xsetDistL(DistanceValue value);

    public boolean isSetDistL();

    public void unsetDistL();

    public long getDistR();

    public void setDistR(long value);

    public DistanceValue xgetDistR();

    public void xsetDistR(DistanceValue value);

    public boolean isSetDistR();

    public void unsetDistR();

    /**
     * Unlike the effect extent and simple position, the graphic has no isSet or unset, so it can
     * only be read, replaced or newly added.
     */
    public GraphicObject getGraphic();

    public void setGraphic(GraphicObject value);

    public GraphicObject addNewGraphic();

    public SimplePosition getSimplePos();

    public void setSimplePos(SimplePosition value);

    public SimplePosition addNewSimplePos();

    /**
     * Simple position is optional in the same way as the effect extent.
     */
    public boolean isSetSimplePos();

    public void unsetSimplePos();

    public WrapSettings getWrap();

    public void setWrap(WrapSettings value);

    public WrapSettings addNewWrap();

    /**
     * Static entry points for creating and parsing instances; each overload forwards to the
     * context type loader with TYPE and either null or the given XmlOptions.
     */
    public static final class Factory {
        /**
         * Makes a new, empty element of this type without reading any input.
         */
        public static InlineDrawing newInstance() {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }

        public static InlineDrawing newInstance(XmlOptions options) {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().newInstance(TYPE, options);
        }

        /**
         * Each parse throws XmlException when the input is not well-formed or does not fit this
         * type; the File, URL, InputStream and Reader forms can also throw IOException on read
         * failures.
         */
        public static InlineDrawing parse(String text) throws XmlException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(text, TYPE, null);
        }

        public static InlineDrawing parse(String text, XmlOptions options) throws XmlException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(text, TYPE, options);
        }

        public static InlineDrawing parse(File file) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(file, TYPE, null);
        }

        public static InlineDrawing parse(File file, XmlOptions options) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(file, TYPE, options);
        }

        public static InlineDrawing parse(URL url) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(url, TYPE, null);
        }

        public static InlineDrawing parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(url, TYPE, options);
        }

        public static InlineDrawing parse(InputStream stream) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(stream, TYPE, null);
        }

        public static InlineDrawing parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(stream, TYPE, options);
        }

        public static InlineDrawing parse(Reader reader) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(reader, TYPE, null);
        }

        public static InlineDrawing parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(reader, TYPE, options);
        }

        public static InlineDrawing parse(XMLStreamReader reader) throws XmlException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(reader, TYPE, null);
        }

        public static InlineDrawing parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(reader, TYPE, options);
        }

        public static InlineDrawing parse(Node node) throws XmlException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(node, TYPE, null);
        }

        public static InlineDrawing parse(Node node, XmlOptions options) throws XmlException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(node, TYPE, options);
        }

        /**
         * These overloads read from an XMLInputStream and can also fail with XMLStreamException.
         */
        public static InlineDrawing parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(stream, TYPE, null);
        }

        public static InlineDrawing parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (InlineDrawing)XmlBeans.getContextTypeLoader().parse(stream, TYPE, options);
        }

        /**
         * Wraps the stream in one that checks its events against TYPE as they are read, returning
         * that wrapper rather than a parsed object.
         */
        public static XMLInputStream validate(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, TYPE, null);
        }

        public static XMLInputStream validate(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, TYPE, options);
        }
    }

}
