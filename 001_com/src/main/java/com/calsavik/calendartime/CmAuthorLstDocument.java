/*
 * Declares the XmlBeans document interface whose root content is reached through the CmAuthorLst
 * accessors, plus a Factory whose every method hands the work to the context type loader with
 * DOCUMENT_TYPE fixed. Callers either build an empty document with newInstance and fill it through
 * addNewCmAuthorLst or setCmAuthorLst, or parse existing XML from one of several sources and read
 * it with getCmAuthorLst. Each creation and parse result is cast to this interface, so it relies
 * on the loader mapping DOCUMENT_TYPE to an implementing class. The one-argument overloads pass
 * null options.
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

public interface CmAuthorLstDocument extends XmlObject {
	/**
	 * Resolved once, when the interface is initialized, by loading the compiled type system
	 * through this interface's class loader and looking up the handle; the first Factory call that
	 * reads it triggers that lookup.
	 */
	public static final SchemaType DOCUMENT_TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(CmAuthorLstDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cmauthorlst86abdoctype");

	/**
	 * Holds only static methods and keeps no state of its own.
	 */
	public static final class Factory {
		/**
		 * Creates an empty document of DOCUMENT_TYPE; the two overloads differ only in whether
		 * XmlOptions reach the loader.
		 */
		public static CmAuthorLstDocument newInstance() {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().newInstance(CmAuthorLstDocument.DOCUMENT_TYPE, null);
		}

		public static CmAuthorLstDocument newInstance(XmlOptions xmlOptions) {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().newInstance(CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		/**
		 * Wraps an existing event stream so its events are checked against DOCUMENT_TYPE as they
		 * are read; problems surface as XmlException or XMLStreamException.
		 */
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, CmAuthorLstDocument.DOCUMENT_TYPE, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		/**
		 * All parse overloads take the same path: the loader reads the source as a DOCUMENT_TYPE
		 * document and the result is cast; XML errors raise XmlException, and the file, stream,
		 * reader and URL sources can also raise IOException.
		 */
		public static CmAuthorLstDocument parse(XMLStreamReader xMLStreamReader) throws XmlException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		public static CmAuthorLstDocument parse(File file) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(file, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(file, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		public static CmAuthorLstDocument parse(InputStream inputStream) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(inputStream, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(inputStream, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		public static CmAuthorLstDocument parse(Reader reader) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(reader, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(reader, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		/**
		 * Here the string is the XML text itself, not a path or URL.
		 */
		public static CmAuthorLstDocument parse(String str) throws XmlException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(str, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(String str, XmlOptions xmlOptions) throws XmlException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(str, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		public static CmAuthorLstDocument parse(URL url) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(url, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(url, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		public static CmAuthorLstDocument parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}

		/**
		 * Builds the document from an existing DOM node instead of serialized text.
		 */
		public static CmAuthorLstDocument parse(Node node) throws XmlException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(node, CmAuthorLstDocument.DOCUMENT_TYPE, (XmlOptions) null);
		}

		public static CmAuthorLstDocument parse(Node node, XmlOptions xmlOptions) throws XmlException {
			return (CmAuthorLstDocument) XmlBeans.getContextTypeLoader().parse(node, CmAuthorLstDocument.DOCUMENT_TYPE, xmlOptions);
		}
	}

	/**
	 * Reads the content held under the document's root element.
	 */
	CmAuthorLstType getCmAuthorLst();

	/**
	 * Replaces the root element's content with the given value.
	 */
	void setCmAuthorLst(CmAuthorLstType cmAuthorLstType);

	/**
	 * Adds a new empty root element and returns it so the caller can fill it, the usual step after
	 * newInstance.
	 */
	CmAuthorLstType addNewCmAuthorLst();
}
