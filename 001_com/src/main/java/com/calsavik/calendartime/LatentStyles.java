/*
 * Describes an XML element bound through XMLBeans that holds default style settings, an optional
 * numeric count and a repeated list of LsdException entries, and binds the interface to a schema
 * type resolved when the interface is initialised. The accessors only declare the contract that
 * XmlObject instances of this type fulfil. The nested Factory is how instances are obtained. Every
 * Factory method hands the request to the context type loader together with this interface's type,
 * so new or parsed objects come back already typed as this interface. Each Factory method comes in
 * a pair, with and without caller-supplied XmlOptions.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URL;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface LatentStyles extends XmlObject {

    /**
     * Resolved once, when the interface is initialised, by looking up a named type system through
     * this interface's class loader and then a named type handle within it. Every Factory method
     * passes this value so the loader knows which schema type to create, parse or validate
     * against.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LatentStyles.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctlatentstyles2e3atype");

    void clearLsdExceptions();

    void setDefaultStyle(StyleSetting setting);

    StyleSetting.Enum addNewDefaultStyle();

    LsdException getLsdException();

    void unsetDefaults();

    void resetExceptions();

    StyleSetting.Enum insertNewDefaultStyle();

    boolean hasDefaults();

    void clearDefaultStyle();

    void setDefaultStyleElement(StyleSetting setting);

    /**
     * The count appears in two forms: BigInteger setters and getters, and DecimalNumber variants
     * (setXCount, setCountXml, getCountElement, xgetCount) that work with a schema-typed value
     * object instead of a Java number.
     */
    void setCount(BigInteger bigInteger);

    void setXCount(DecimalNumber number);

    StyleSetting getDefaults();

    StyleSetting.Enum addNewDefaults();

    boolean hasExceptions();

    void setDefaultsEntry(StyleSetting.Enum value);

    /**
     * The repeated LsdException entries can be read as an array, as a List or by index, and
     * counted with sizeOfLsdExceptionArray. setLsdExceptionArray, setLsdExceptionAt,
     * insertLsdExceptionAt and removeLsdException change the sequence by position.
     */
    LsdException[] getLsdExceptionArray();

    void setDefaultStyleType(StyleSetting.Enum value);

    void setDefaultsElement(StyleSetting setting);

    StyleSetting getDefaultStyle();

    void setCountValue(BigInteger bigInteger);

    LsdException getLsdExceptionAt(int i);

    int sizeOfLsdExceptionArray();

    StyleSetting getDefaultsElement();

    BigInteger getCount();

    StyleSetting getDefaultsNode();

    boolean isSetCount();

    DecimalNumber getCountElement();

    void setDefaultsType(StyleSetting.Enum value);

    boolean hasLsdExceptions();

    void setCountXml(DecimalNumber number);

    boolean hasDefaultStyle();

    void setDefaultsNode(StyleSetting setting);

    void setLsdExceptionAt(int i, LsdException exception);

    StyleSetting.Enum addNewDefaultsEntry();

    void removeLsdException(int i);

    LsdException insertLsdExceptionAt(int i);

    void setLsdExceptionArray(LsdException[] exceptions);

    void unsetCount();

    void setDefaultsBuilder(StyleSetting.Enum value);

    BigInteger getCountValue();

    List<LsdException> getLsdExceptionList();

    DecimalNumber xgetCount();

    void clearCount();

    boolean hasCountAttr();

    /**
     * The single-argument variants pass null options, which leaves the loader's defaults in
     * effect. The WithOptions variants forward the caller's XmlOptions unchanged.
     */
    public final class Factory {
        /**
         * Creates an empty instance of the bound type rather than parsing any input.
         */
        public static LatentStyles newInstance() {
            return (LatentStyles) XmlBeans.getContextTypeLoader().newInstance(LatentStyles.type, null);
        }

        public static LatentStyles newInstanceWithOptions(XmlOptions xmlOptions) {
            return (LatentStyles) XmlBeans.getContextTypeLoader().newInstance(LatentStyles.type, xmlOptions);
        }

        /**
         * Wraps an existing XMLInputStream in one that validates its events against the bound type
         * as they are read, instead of building an object.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, LatentStyles.type, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, LatentStyles.type, xmlOptions);
        }

        /**
         * The parse overloads differ only in their input source: a StAX reader, a file, a byte
         * stream, a character reader, XML text, a URL, an XMLInputStream or a DOM node. Each
         * result is cast to this interface.
         */
        public static LatentStyles parseXmlStreamReader(XMLStreamReader xMLStreamReader) throws XmlException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseXmlStreamReaderWithOptions(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, LatentStyles.type, xmlOptions);
        }

        /**
         * File, InputStream, Reader and URL sources can also fail with IOException while the
         * content is read, in addition to XmlException for content the loader rejects.
         */
        public static LatentStyles parseFile(File file) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(file, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseFileWithOptions(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(file, LatentStyles.type, xmlOptions);
        }

        public static LatentStyles parseInputStream(InputStream inputStream) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(inputStream, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseInputStreamWithOptions(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(inputStream, LatentStyles.type, xmlOptions);
        }

        public static LatentStyles parseReader(Reader reader) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(reader, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseReaderWithOptions(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(reader, LatentStyles.type, xmlOptions);
        }

        /**
         * The string is XML text to be parsed, not a file path or URL.
         */
        public static LatentStyles parseString(String str) throws XmlException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(str, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseStringWithOptions(String str, XmlOptions xmlOptions) throws XmlException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(str, LatentStyles.type, xmlOptions);
        }

        public static LatentStyles parseUrl(URL url) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(url, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseUrlWithOptions(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(url, LatentStyles.type, xmlOptions);
        }

        /**
         * Also throws XMLStreamException, which the stream source can raise while events are
         * pulled.
         */
        public static LatentStyles parseXmlInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(xMLInputStream, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseXmlInputStreamWithOptions(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(xMLInputStream, LatentStyles.type, xmlOptions);
        }

        /**
         * Parses from an existing DOM node instead of serialised text.
         */
        public static LatentStyles parseNode(Node node) throws XmlException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(node, LatentStyles.type, (XmlOptions) null);
        }

        public static LatentStyles parseNodeWithOptions(Node node, XmlOptions xmlOptions) throws XmlException {
            return (LatentStyles) XmlBeans.getContextTypeLoader().parse(node, LatentStyles.type, xmlOptions);
        }
    }
}
