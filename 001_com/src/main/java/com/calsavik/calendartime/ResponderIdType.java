/*
 * Describes a typed XmlBeans object for one schema type whose content is available as base64
 * binary bytes or as a string, each with plain and XmlBeans-typed accessors and with unset and
 * isSet operations. The nested Factory creates or parses instances through the context type
 * loader, always passing the schema type held in the type constant and casting the loader's result
 * to this interface. Parsing overloads accept streams, files, URLs, readers, strings, DOM nodes
 * and XML stream readers, each optionally with XmlOptions.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ResponderIdType
    extends XmlObject
{
    /**
     * Resolved once when the interface is initialized, from the type system found by the
     * interface's own class loader and a handle name; every Factory method relies on it.
     */
    static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(ResponderIdType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B482D0B338CC9641C1543C3510577FE").resolveHandle("responderidtype55b9type");

    /**
     * Byte-array accessors; the x-prefixed pair works with the XmlBase64Binary wrapper instead of
     * a raw array.
     */
    byte[] getByteArrayValue();

    void xsetByteArrayValue(XmlBase64Binary xmlbase64binary);

    XmlBase64Binary xgetByteArrayValue();

    void setByteArrayValue(byte[] abyte0);

    void unsetByteArrayValue();

    boolean isSetByteArrayValue();

    /**
     * String accessors mirror the byte-array group, with XmlString as the typed wrapper.
     */
    String getStringValue();

    void xsetStringValue(XmlString xmlstring);

    XmlString xgetStringValue();

    void setStringValue(String s);

    void unsetStringValue();

    boolean isSetStringValue();

    /**
     * Stateless helpers; overloads without options pass null, leaving the loader's defaults.
     */
    public static final class Factory
    {
        public static ResponderIdType newInstance()
        {
            // Creates an empty instance of the schema type; the cast fails with ClassCastException
            // only if the loader returns an object not implementing this interface.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().newInstance(ResponderIdType.type, null);
        }

        public static ResponderIdType newInstance(XmlOptions xmloptions)
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().newInstance(ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(InputStream inputstream) throws XmlException, IOException
        {
            // Parse methods throw XmlException when the input cannot be parsed as this type and
            // IOException when reading the source fails.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(inputstream, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(InputStream inputstream, XmlOptions xmloptions) throws XmlException, IOException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(inputstream, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(File file) throws XmlException, IOException
        {
            // File and URL overloads read their source through the loader, with the same
            // exceptions.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(file, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(File file, XmlOptions xmloptions) throws XmlException, IOException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(file, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(URL url) throws XmlException, IOException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(url, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(URL url, XmlOptions xmloptions) throws XmlException, IOException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(url, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(Reader reader) throws XmlException, IOException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(reader, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(Reader reader, XmlOptions xmloptions) throws XmlException, IOException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(reader, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(String s) throws XmlException
        {
            // String input needs no I/O, so only XmlException is declared.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(s, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(String s, XmlOptions xmloptions) throws XmlException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(s, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(Node node) throws XmlException
        {
            // Parses from an existing DOM node.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(node, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(Node node, XmlOptions xmloptions) throws XmlException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(node, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(XMLStreamReader xmlstreamreader) throws XmlException
        {
            // Consumes events from a stream reader; only XmlException is declared.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(xmlstreamreader, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(XMLStreamReader xmlstreamreader, XmlOptions xmloptions) throws XmlException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(xmlstreamreader, ResponderIdType.type, xmloptions);
        }

        public static ResponderIdType parse(XMLInputStream xmlinputstream) throws XmlException, XMLStreamException
        {
            // XMLInputStream sources may also throw XMLStreamException from the stream itself.
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(xmlinputstream, ResponderIdType.type, null);
        }

        public static ResponderIdType parse(XMLInputStream xmlinputstream, XmlOptions xmloptions) throws XmlException, XMLStreamException
        {
            return (ResponderIdType)XmlBeans.getContextTypeLoader().parse(xmlinputstream, ResponderIdType.type, xmloptions);
        }

        public static XMLInputStream newValidatingStream(XMLInputStream xmlinputstream) throws XmlException, XMLStreamException
        {
            // Returns a stream that validates events against the schema type as they are read,
            // rather than building an object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlinputstream, ResponderIdType.type, null);
        }

        public static XMLInputStream newValidatingStream(XMLInputStream xmlinputstream, XmlOptions xmloptions) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlinputstream, ResponderIdType.type, xmloptions);
        }
    }
}
