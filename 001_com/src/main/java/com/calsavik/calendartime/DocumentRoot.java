/*
 * XMLBeans document type whose root exposes one CTDocumentBody child through getDocument,
 * setDocument and addNewDocument. DOCUMENT_TYPE is resolved once, when the interface is
 * initialized, from a named type system loaded through this interface's class loader. Each Factory
 * method hands DOCUMENT_TYPE and the caller's input to the context type loader and casts the
 * result back to DocumentRoot.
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

public interface DocumentRoot extends XmlObject {

  /**
   * Every Factory method depends on this constant, so the type-system name and the handle must
   * both match the compiled schema resources on the classpath.
   */
  SchemaType DOCUMENT_TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(DocumentRoot.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cmlst3880doctype");

  CTDocumentBody getDocument();

  void setDocument(CTDocumentBody value);

  /**
   * Creates an empty document-body child and returns it, so the caller can fill it in place.
   */
  CTDocumentBody addNewDocument();

  /**
   * Static entry points only. Each overload that takes no XmlOptions passes null, so the loader's
   * default options apply.
   */
  final class Factory {

    /**
     * Builds a new, empty instance of the document type, not parsed from any input.
     */
    public static DocumentRoot newInstance() {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().newInstance(DOCUMENT_TYPE, null);
    }

    public static DocumentRoot newInstance(XmlOptions options) {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().newInstance(DOCUMENT_TYPE, options);
    }

    /**
     * Wraps the given stream so that reading it checks events against DOCUMENT_TYPE. The input is
     * not parsed into an object.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DOCUMENT_TYPE, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DOCUMENT_TYPE, options);
    }

    /**
     * The parse overloads differ only in input source: string, file, URL, byte stream, reader,
     * StAX reader, DOM node or XMLInputStream. File, URL, stream and reader inputs can also throw
     * IOException.
     */
    public static DocumentRoot parse(String xmlAsString) throws XmlException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(xmlAsString, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(String xmlAsString, XmlOptions options)
        throws XmlException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(xmlAsString, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(File file) throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(file, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(file, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(URL u) throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(u, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(URL u, XmlOptions options)
        throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(u, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(InputStream is) throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(is, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(is, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(Reader r) throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(r, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(r, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(XMLStreamReader sr) throws XmlException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(sr, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(sr, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(Node node) throws XmlException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(node, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(Node node, XmlOptions options)
        throws XmlException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(node, DOCUMENT_TYPE, options);
    }

    public static DocumentRoot parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(xis, DOCUMENT_TYPE, null);
    }

    public static DocumentRoot parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (DocumentRoot) XmlBeans.getContextTypeLoader().parse(xis, DOCUMENT_TYPE, options);
    }
  }
}
