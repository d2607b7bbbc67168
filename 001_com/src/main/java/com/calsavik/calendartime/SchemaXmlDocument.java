/*
 * Declares a typed XMLBeans document interface, with property getters and setters for label,
 * title, content, description, item type and settings, plus a nested Factory that creates, parses
 * or validates instances. Every Factory method hands its input to XmlBeans.getContextTypeLoader()
 * together with the schemaType constant, so the result is tied to that one schema type, and casts
 * the returned object to this interface. Each input kind has a pair of methods: one passes null
 * XmlOptions and the other passes caller-supplied options.
 */
package com.calsavik.calendartime;

import javax.xml.stream.XMLStreamReader;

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

public interface SchemaXmlDocument extends XmlObject {
  /**
   * Resolved once, when the interface is initialized, by loading the compiled type system through
   * this interface's class loader and looking up one type by its handle; every Factory method
   * reuses this value.
   */
  SchemaType schemaType =
      (SchemaType) XmlBeans.typeSystemForClassLoader(
              SchemaXmlDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707")
          .resolveHandle("ctpath2darctodaa7type");

  /**
   * Accessors are only declared here; the object that the type loader creates for schemaType
   * carries their behaviour.
   */
  void setLabel(Object value);

  void setTitle(Object value);

  Object getTitle();

  Object getContent();

  void setItemType(SchemaItemType value);

  SchemaSettings getSettings();

  Object getDescription();

  SchemaSettings getDefaultSettings();

  void setDefaultItemType(SchemaItemType value);

  void setSettings(SchemaSettings value);

  void setDefaultSettings(SchemaSettings value);

  void setDescription(Object value);

  SchemaItemType getItemType();

  SchemaItemType getItemTypeValue();

  void setContent(Object value);

  Object getLabel();

  /**
   * Static-only holder of the creation and parsing entry points that keeps no state; the variants
   * without options leave the loader on its defaults.
   */
  public static final class Factory {
    /**
     * Builds a new, empty instance of schemaType instead of parsing any input.
     */
    public static SchemaXmlDocument newInstance3() {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().newInstance(SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    /**
     * Same as newInstance3, but forwards the caller's options, which may also be null.
     */
    public static SchemaXmlDocument newInstanceWithOptions(XmlOptions options) {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().newInstance(SchemaXmlDocument.schemaType, options);
    }

    /**
     * Returns a stream that checks events against schemaType as they are read.
     */
    public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SchemaXmlDocument.schemaType, options);
    }

    /**
     * Parses from a StAX XMLStreamReader; a parse failure throws XmlException.
     */
    public static SchemaXmlDocument parseStreamReader(XMLStreamReader sr) throws XmlException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(sr, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseStreamReaderWithOptions(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(sr, SchemaXmlDocument.schemaType, options);
    }

    /**
     * The File, InputStream, Reader and URL variants also throw IOException when the source cannot
     * be read, and XmlException when its content cannot be parsed.
     */
    public static SchemaXmlDocument parseFile(File file) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(file, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(file, SchemaXmlDocument.schemaType, options);
    }

    public static SchemaXmlDocument parseInputStream(InputStream iStream) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(iStream, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseInputStreamWithOptions(InputStream iStream, XmlOptions options) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(iStream, SchemaXmlDocument.schemaType, options);
    }

    public static SchemaXmlDocument parseReader(Reader reader) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(reader, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseReaderWithOptions(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(reader, SchemaXmlDocument.schemaType, options);
    }

    /**
     * Parses XML text held in memory, so the only checked exception is XmlException.
     */
    public static SchemaXmlDocument parseString(String xmlAsString) throws XmlException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseStringWithOptions(String xmlAsString, XmlOptions options) throws XmlException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, SchemaXmlDocument.schemaType, options);
    }

    public static SchemaXmlDocument parseUrl(URL url) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(url, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseUrlWithOptions(URL url, XmlOptions options) throws XmlException, IOException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(url, SchemaXmlDocument.schemaType, options);
    }

    /**
     * Parses from an XMLBeans XMLInputStream, which adds XMLStreamException for stream errors.
     */
    public static SchemaXmlDocument parseXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(xis, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseXMLInputStreamWithOptions(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(xis, SchemaXmlDocument.schemaType, options);
    }

    /**
     * Parses an existing DOM Node; only XmlException is declared, since no I/O is involved.
     */
    public static SchemaXmlDocument parseNode(Node node) throws XmlException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(node, SchemaXmlDocument.schemaType, (XmlOptions) null);
    }

    public static SchemaXmlDocument parseNodeWithOptions(Node node, XmlOptions options) throws XmlException {
      return (SchemaXmlDocument) XmlBeans.getContextTypeLoader().parse(node, SchemaXmlDocument.schemaType, options);
    }
  }
}
