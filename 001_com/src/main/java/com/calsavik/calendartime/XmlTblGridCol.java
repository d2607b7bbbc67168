/*
 * XMLBeans binding for one schema type: the interface exposes an optional w attribute both as a
 * raw BigInteger and as a TwipsMeasure, and its nested Factory creates, parses and validates
 * instances. Every Factory method hands SCHEMA_TYPE to the context type loader, so results are
 * built and checked as that one type, then cast to this interface. SCHEMA_TYPE is resolved when
 * the interface initializes, before any Factory call can use it.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface XmlTblGridCol extends XmlObject
{
    /**
     * Resolved once at interface initialization, using this interface's class loader to find the
     * compiled type system and then the handle naming this type.
     */
    public static final SchemaType SCHEMA_TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(XmlTblGridCol.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttblgridcolbfectype");
    
    /**
     * Returns the w attribute as an unbounded integer.
     */
    BigInteger getW();
    
    /**
     * Lets callers tell an absent w from a present one before reading it.
     */
    boolean isSetW();
    
    /**
     * Same attribute viewed through the TwipsMeasure type instead of a raw number.
     */
    TwipsMeasure getWTwips();
    
    /**
     * Replaces w with the given integer value.
     */
    void setW(final BigInteger p0);
    
    /**
     * Removes w entirely, after which isSetW reports false.
     */
    void unsetW();
    
    /**
     * Sets w from a TwipsMeasure, the typed counterpart of setW.
     */
    void setWTwips(final TwipsMeasure p0);
    
    /**
     * Static entry points; each delegates to XmlBeans.getContextTypeLoader(), which resolves types
     * through the current thread's context class loader.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance of this type with default options.
         */
        public static XmlTblGridCol newInstance() {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().newInstance(XmlTblGridCol.SCHEMA_TYPE, null);
        }
        
        public static XmlTblGridCol newInstance(final XmlOptions xmlOptions) {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().newInstance(XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        /**
         * Parses XML text into this type; each one-argument overload passes null options, meaning
         * library defaults, and malformed or non-matching input raises XmlException.
         */
        public static XmlTblGridCol parse(final String s) throws XmlException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(s, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final String s, final XmlOptions xmlOptions) throws XmlException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(s, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        /**
         * File, URL, InputStream and Reader sources can also fail on I/O, hence IOException.
         */
        public static XmlTblGridCol parse(final File file) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(file, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final File file, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(file, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        public static XmlTblGridCol parse(final URL url) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(url, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final URL url, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(url, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        public static XmlTblGridCol parse(final InputStream inputStream) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(inputStream, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final InputStream inputStream, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(inputStream, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        public static XmlTblGridCol parse(final Reader reader) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(reader, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final Reader reader, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(reader, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        /**
         * Pull-parser source; only XmlException is declared here.
         */
        public static XmlTblGridCol parse(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(xmlStreamReader, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final XMLStreamReader xmlStreamReader, final XmlOptions xmlOptions) throws XmlException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(xmlStreamReader, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        /**
         * The XMLInputStream overloads report stream errors as XMLStreamException.
         */
        public static XmlTblGridCol parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(xmlInputStream, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(xmlInputStream, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        /**
         * Parses from an existing DOM node.
         */
        public static XmlTblGridCol parse(final Node node) throws XmlException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(node, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        public static XmlTblGridCol parse(final Node node, final XmlOptions xmlOptions) throws XmlException {
            return (XmlTblGridCol)XmlBeans.getContextTypeLoader().parse(node, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
        
        /**
         * Wraps a stream so its events are validated against SCHEMA_TYPE as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, XmlTblGridCol.SCHEMA_TYPE, (XmlOptions)null);
        }
        
        /**
         * Same wrapping, with caller-supplied options.
         */
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, XmlTblGridCol.SCHEMA_TYPE, xmlOptions);
        }
    }
}
