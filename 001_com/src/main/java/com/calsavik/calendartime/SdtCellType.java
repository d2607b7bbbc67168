/*
 * XMLBeans typed interface for an element with three children, SdtPr, SdtEndPr and SdtContent,
 * each reached through get, isSet, unset, addNew and set accessors. The nested Factory is the way
 * to obtain instances: every overload goes through the context type loader with SCHEMA_TYPE, so
 * created or parsed objects are bound to that one schema type instead of being generic XmlObjects.
 * isSet reports whether a child is present and unset removes it, so absence can be told apart from
 * an empty child.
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

public interface SdtCellType extends XmlObject {
    /**
     * Resolved once, when the interface is initialised: the compiled type system is looked up
     * through this interface's own class loader and the named handle is resolved from it. Every
     * factory method below passes this value, so each one depends on that lookup succeeding.
     */
    SchemaType SCHEMA_TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(SdtCellType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctsdtcell626dtype");

    /**
     * Reads the SdtPr child; check isSetSdtPr first to tell an absent child apart.
     */
    jt0 getSdtPr();

    boolean isSetSdtPr();

    void unsetSdtPr();

    /**
     * Creates and returns an empty SdtPr child for the caller to fill in, unlike setSdtPr, which
     * takes an existing value.
     */
    jt0 addNewSdtPr();

    /**
     * SdtEndPr accessors follow the same get, isSet, unset, addNew pattern as SdtPr.
     */
    kt0 getSdtEndPr();

    boolean isSetSdtEndPr();

    void unsetSdtEndPr();

    kt0 addNewSdtEndPr();

    /**
     * SdtContent accessors follow the same pattern again, with their own child type.
     */
    ft0 getSdtContent();

    boolean isSetSdtContent();

    void unsetSdtContent();

    ft0 addNewSdtContent();

    /**
     * Replaces the SdtPr child with the given value; the two setters below do the same for their
     * children.
     */
    void setSdtPr(jt0 sdtPr);

    void setSdtEndPr(kt0 sdtEndPr);

    void setSdtContent(ft0 sdtContent);

    /**
     * Static entry points for instances of this type. In each overload pair, the form without
     * options passes null, which XMLBeans treats as default settings.
     */
    public static final class Factory {
        public static SdtCellType newInstance() {
            // Builds a new empty instance of SCHEMA_TYPE, so the cast to SdtCellType matches what
            // the loader returns.
            return (SdtCellType) XmlBeans.getContextTypeLoader().newInstance(SdtCellType.SCHEMA_TYPE, null);
        }

        public static SdtCellType newInstance(XmlOptions xmlOptions) {
            return (SdtCellType) XmlBeans.getContextTypeLoader().newInstance(SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(String str) throws XmlException {
            // Parses XML text. Malformed input raises XmlException; the overloads after this one
            // differ only in the kind of input source.
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(str, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(str, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(File file) throws XmlException, IOException {
            // File, URL, stream and reader forms can also throw IOException when reading the
            // source fails.
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(file, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(file, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(URL url) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(url, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(url, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(InputStream inputStream) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(inputStream, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(inputStream, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(Reader reader) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(reader, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(reader, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Reads from a StAX reader the caller has positioned; no IOException is declared for
            // this form.
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(Node node) throws XmlException {
            // Parses an existing DOM node instead of text.
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(node, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(node, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static SdtCellType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // XMLInputStream forms can also fail with XMLStreamException.
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, SdtCellType.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static SdtCellType parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (SdtCellType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Wraps the given stream so that its events are validated against SCHEMA_TYPE as they
            // pass through.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, SdtCellType.SCHEMA_TYPE, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, SdtCellType.SCHEMA_TYPE, xmlOptions);
        }
    }
}
