/*
 * Declares an XMLBeans-typed view of one schema type, which is looked up once into the static type
 * handle. The interface exposes plain getters and setters, xget/xset accessors that work with
 * XMLBeans value types, and isSet/unset pairs for optional content. Every method of the nested
 * Factory passes PropertyDocument.type to the context type loader, so new or parsed XML is bound
 * to this type. The result is then cast to this interface. Callers get instances only through
 * Factory, then read or change values with the accessors.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.Calendar;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.XmlUnsignedLong;
import org.apache.xmlbeans.XmlUnsignedShort;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTArray;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTCf;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTEmpty;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTNull;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTVstream;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.STCy;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.STError;
import org.w3c.dom.Node;

public interface PropertyDocument extends XmlObject
{
    /**
     * Every Factory method depends on this handle. It is resolved once, when the interface is
     * initialized, from the named type system through this interface's own class loader, so that
     * loader must be able to see the schema resources.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PropertyDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctproperty5ffatype");

    /**
     * Nothing in these declarations links an isSetValue number to an unsetValue, getter or setter
     * with the same number. Check the implementation before treating any two of them as a pair.
     */
    boolean isSetValue1();

    String getString1();

    String getString2();

    boolean isSetValue2();

    boolean isSetValue3();

    /**
     * Each byte[] accessor has XmlBase64Binary counterparts among the xget and xset methods, which
     * hold the same kind of data as an XMLBeans value object instead of raw bytes.
     */
    void setBytes1(byte[] value);

    void setCalendar1(Calendar value);

    /**
     * Following the XMLBeans convention, xget methods return the value as an XmlObject subtype
     * carrying its schema type, and xset methods take that form. The plain get and set methods
     * work with Java values instead.
     */
    XmlInt xgetInt1();

    byte[] getBytes1();

    void unsetValue1();

    byte getByte();

    NestedValue getNestedValue1();

    void unsetValue2();

    boolean isSetValue4();

    long getLong1();

    void xsetBytes1(XmlBase64Binary value);

    byte[] getBytes2();

    XmlBase64Binary xgetBytes1();

    boolean isSetValue5();

    XmlString xgetString1();

    XmlByte xgetByte();

    boolean isSetValue6();

    void setBigDecimal(BigDecimal value);

    void setTypedValue1(TypedValue value);

    void unsetValue3();

    void xsetBytes2(XmlBase64Binary value);

    void xsetFloat(XmlFloat value);

    void setDouble(double value);

    void setNull(CTNull value);

    void unsetValue4();

    boolean isSetValue7();

    void unsetValue5();

    boolean isSetValue8();

    XmlBase64Binary xgetBytes2();

    boolean isSetValue9();

    long getLong2();

    void setEmpty(CTEmpty value);

    CTNull getNull1();

    boolean isSetValue10();

    boolean isSetValue11();

    boolean isSetValue12();

    XmlString xgetString2();

    int getInt1();

    void setNestedValue(NestedValue value);

    void unsetValue6();

    void unsetValue7();

    void setString1(String value);

    void unsetValue8();

    void setInt1(int value);

    XmlUnsignedInt xgetUnsignedInt1();

    XmlInt xgetInt2();

    void unsetValue9();

    void unsetValue10();

    int getInt2();

    String getString3();

    void unsetValue11();

    boolean isSetValue13();

    void unsetValue12();

    void xsetString1(XmlString value);

    CTCf getCf1();

    /**
     * STError and STCy, used by xgetError, xsetError, xgetCy and xsetCy, are simple types from the
     * docPropsVTypes schema package, not core XMLBeans built-in types.
     */
    STError xgetError();

    void unsetValue13();

    XmlLong xgetLong();

    void xsetLong(XmlLong value);

    void xsetDateTime1(XmlDateTime value);

    boolean isSetValue14();

    boolean isSetValue15();

    void xsetDouble(XmlDouble value);

    XmlUnsignedByte xgetUnsignedByte();

    XmlBase64Binary xgetBytes3();

    void unsetValue14();

    byte[] getBytes3();

    void xsetBytes3(XmlBase64Binary value);

    boolean isSetValue16();

    void setBigInteger(BigInteger value);

    void setString2(String value);

    XmlBase64Binary xgetBytes4();

    void xsetBoolean(XmlBoolean value);

    NestedValue getNestedValue2();

    CTArray getArray1();

    XmlDateTime xgetDateTime1();

    void setBoolean(boolean value);

    CTNull getNull2();

    void setString3(String value);

    void xsetInt1(XmlInt value);

    XmlString xgetString3();

    XmlInt xgetInt3();

    void xsetInt2(XmlInt value);

    boolean isSetValue17();

    boolean isSetValue18();

    void xsetUnsignedInt1(XmlUnsignedInt value);

    void xsetDateTime2(XmlDateTime value);

    boolean isSetValue19();

    CTArray getArray2();

    void setBytes2(byte[] value);

    XmlUnsignedShort xgetUnsignedShort();

    boolean isSetValue20();

    void unsetValue15();

    void setInt2(int value);

    void setInt3(int value);

    long getLong3();

    void setBytes3(byte[] value);

    BigInteger getBigInteger();

    String getString4();

    XmlBoolean xgetBoolean();

    void xsetCy(STCy value);

    void setShort1(short value);

    boolean isSetValue21();

    void unsetValue16();

    String getString5();

    void setFloat(float value);

    boolean isSetValue22();

    void unsetValue17();

    void xsetBytes4(XmlBase64Binary value);

    void setTypedValue2(TypedValue value);

    XmlUnsignedLong xgetUnsignedLong();

    void unsetValue18();

    XmlUnsignedInt xgetUnsignedInt2();

    void setBytes4(byte[] value);

    void xsetUnsignedByte(XmlUnsignedByte value);

    boolean isSetValue23();

    int getInt3();

    void unsetValue19();

    TypedValue getTypedValue1();

    boolean isSetValue24();

    void unsetValue20();

    String getString6();

    void unsetValue21();

    Calendar getDate();

    /**
     * getName, setName, xgetName, xsetName, isSetName and unsetName make up the one group sharing
     * a single readable name. Because it has isSet and unset methods, the name can be absent and
     * should be checked with isSetName before reading.
     */
    String getName();

    byte[] getBytes4();

    String getString7();

    void unsetValue22();

    void setString4(String value);

    void setInt4(int value);

    float getFloat();

    int getInt4();

    void unsetValue23();

    void xsetUnsignedLong(XmlUnsignedLong value);

    Calendar getCalendar();

    boolean isSetValue25();

    CTEmpty getEmpty1();

    boolean isSetName();

    XmlFloat xgetFloat();

    void xsetShort(XmlShort value);

    void setBytes5(byte[] value);

    void setLong1(long value);

    void xsetInt3(XmlInt value);

    double getDouble();

    void unsetValue24();

    boolean isSetValue26();

    void setVstream(CTVstream value);

    void unsetValue25();

    boolean isSetValue27();

    CTVstream getVstream1();

    void unsetValue26();

    void setCf(CTCf value);

    byte[] getBytes5();

    void xsetString2(XmlString value);

    void xsetUnsignedInt2(XmlUnsignedInt value);

    boolean isSetValue28();

    boolean isSetValue29();

    void unsetValue27();

    XmlDecimal xgetDecimal();

    boolean isSetValue30();

    XmlShort xgetShort();

    boolean isSetValue31();

    CTEmpty getEmpty2();

    XmlString xgetString4();

    short getShort1();

    void unsetValue28();

    boolean isSetValue32();

    void setLong2(long value);

    void unsetValue29();

    XmlBase64Binary xgetBytes5();

    void unsetValue30();

    XmlBase64Binary xgetBytes6();

    void xsetDecimal(XmlDecimal value);

    void xsetString3(XmlString value);

    void setLong3(long value);

    String getString8();

    boolean isSetValue33();

    void setString5(String value);

    void xsetString4(XmlString value);

    void setName(String name);

    void setByte(byte value);

    void setArray(CTArray value);

    CTCf getCf2();

    void setString6(String value);

    void unsetValue31();

    short getShort2();

    void xsetError(STError value);

    STCy xgetCy();

    boolean isSetValue34();

    void setBytes6(byte[] value);

    void unsetName();

    void xsetBytes5(XmlBase64Binary value);

    void xsetUnsignedShort(XmlUnsignedShort value);

    TypedValue getTypedValue2();

    void setString7(String value);

    void setCalendar2(Calendar value);

    void xsetByte(XmlByte value);

    void unsetValue32();

    byte[] getBytes6();

    XmlDateTime xgetDateTime2();

    void xsetBytes6(XmlBase64Binary value);

    void unsetValue33();

    XmlString xgetName();

    void xsetName(XmlString name);

    boolean isSetValue35();

    CTVstream getVstream2();

    void setShort2(short value);

    XmlDouble xgetDouble();

    void setString8(String value);

    boolean isSetValue36();

    void unsetValue34();

    BigDecimal getBigDecimal();

    void unsetValue35();

    /**
     * As a class nested in an interface, Factory is implicitly public and static. Each overload
     * without options is the same call with null options, which makes the loader use its defaults.
     */
    final class Factory
    {
        public static PropertyDocument newInstance() {
            // Creates an empty instance of the schema type, with nothing parsed into it.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().newInstance(PropertyDocument.type, null);
        }

        public static PropertyDocument newInstance(XmlOptions options) {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().newInstance(PropertyDocument.type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps an XMLInputStream so the events passing through are validated against this
            // type while they are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PropertyDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(XMLStreamReader sr) throws XmlException {
            // Binds XML read through a streaming reader. XmlException reports content the loader
            // cannot parse as this type.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(sr, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(sr, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(File file) throws XmlException, IOException {
            // Reads the whole file. A failed read surfaces as IOException, while a parse failure
            // surfaces as XmlException.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(file, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(file, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(InputStream is) throws XmlException, IOException {
            // The stream is read as XML bytes, so its encoding is taken from the XML content
            // rather than given by the caller.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(is, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(is, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(Reader r) throws XmlException, IOException {
            // A Reader already supplies characters, so no byte decoding takes place at this point.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(r, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(r, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(String xmlAsString) throws XmlException {
            // The argument is the XML text itself, not a file path or URL.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(URL u) throws XmlException, IOException {
            // Opens and reads the URL, so network or access failures surface as IOException.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(u, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(u, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Parses from the XMLBeans stream API rather than the streaming-reader overloads
            // above, which is why it can throw XMLStreamException.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(xis, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(xis, PropertyDocument.type, options);
        }

        public static PropertyDocument parse(Node node) throws XmlException {
            // Binds from an existing DOM node rather than reading text, so there is no I/O and no
            // IOException.
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(node, PropertyDocument.type, null);
        }

        public static PropertyDocument parse(Node node, XmlOptions options) throws XmlException {
            return (PropertyDocument) XmlBeans.getContextTypeLoader().parse(node, PropertyDocument.type, options);
        }
    }
}
