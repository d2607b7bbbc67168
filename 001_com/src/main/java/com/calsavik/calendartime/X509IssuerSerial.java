/*
 * Describes an XMLBeans complex type holding an issuer name string and a serial number. Each field
 * can be read and written either as a plain Java value or, through the x-prefixed accessors, as
 * its XML wrapper (XmlString, XmlInteger). The schema type is resolved once from the compiled type
 * system on this interface's class loader. Every Factory method hands that type to the context
 * type loader, so created and parsed objects are bound to it. Each input form has a variant taking
 * XmlOptions; the plain variant passes null, meaning default options.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML X509IssuerSerialType.
 *
 * This is a complex type.
 */
public interface X509IssuerSerial extends XmlObject
{
    /**
     * Shared by every Factory method below; the lookup runs once, when the interface is first
     * initialized.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(X509IssuerSerial.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B482D0B338CC9641C1543C3510577FE").resolveHandle("x509issuerserialtype7eb2type");

    /**
     * Gets the "X509IssuerName" element
     */
    String getX509IssuerName();

    /**
     * Gets (as xml) the "X509IssuerName" element
     */
    org.apache.xmlbeans.XmlString xgetX509IssuerName();

    /**
     * Sets the "X509IssuerName" element
     */
    void setX509IssuerName(String x509IssuerName);

    /**
     * Sets (as xml) the "X509IssuerName" element
     */
    void xsetX509IssuerName(org.apache.xmlbeans.XmlString x509IssuerName);

    /**
     * Gets the "X509SerialNumber" element
     */
    java.math.BigInteger getX509SerialNumber();

    /**
     * Gets (as xml) the "X509SerialNumber" element
     */
    org.apache.xmlbeans.XmlInteger xgetX509SerialNumber();

    /**
     * Sets the "X509SerialNumber" element
     */
    void setX509SerialNumber(java.math.BigInteger x509SerialNumber);

    /**
     * Sets (as xml) the "X509SerialNumber" element
     */
    void xsetX509SerialNumber(org.apache.xmlbeans.XmlInteger x509SerialNumber);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static X509IssuerSerial newInstance() {
          // Produces an instance with neither child element present; fill it through the setters
          // above.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        public static X509IssuerSerial newInstance(XmlOptions options) {
          // Options change only how the instance is created; the type stays fixed.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        public static X509IssuerSerial parse(java.lang.String xmlAsString) throws XmlException {
          // Parses complete XML text; errors in the input are reported as XmlException, and the
          // result is cast to this interface.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }

        public static X509IssuerSerial parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
           return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }

        public static X509IssuerSerial parse(java.io.File file) throws XmlException, java.io.IOException {
          // Read failures on the file surface as IOException, separate from XML errors.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }

        public static X509IssuerSerial parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }

        public static X509IssuerSerial parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The URL's content is fetched before parsing, so connection or access failures surface
          // as IOException.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }

        public static X509IssuerSerial parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }

        public static X509IssuerSerial parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Bytes are decoded by the XML parser, which takes the encoding from the document.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }

        public static X509IssuerSerial parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }

        public static X509IssuerSerial parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // The Reader supplies characters already decoded, so the text is parsed as given.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }

        public static X509IssuerSerial parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }

        public static X509IssuerSerial parse(XMLStreamReader sr) throws XmlException {
          // Uses the aavax.xml.stream reader type imported above, not the javax one.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }

        public static X509IssuerSerial parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }

        public static X509IssuerSerial parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the object from an existing DOM node rather than from serialized text.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }

        public static X509IssuerSerial parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }

        public static X509IssuerSerial parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // XMLBeans' own streaming API, which can also throw that package's XMLStreamException.
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }

        public static X509IssuerSerial parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (X509IssuerSerial) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream that checks the events of xis against this type while they are read,
          // without building an object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same as above, with options passed to the validating stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
    }
}
