/*
 * Defines an XMLBeans string type restricted to three values, page, column and textWrapping, and
 * bound to a schema type looked up once from the compiled type system on this interface's class
 * loader. Each allowed value is one object of the nested Enum, found by its string or by its int
 * code through a single shared table. The public constants, forString and forInt all return
 * entries of that table, and deserialization maps back onto them, so the constants can be compared
 * with ==. The nested Factory creates, converts or parses instances; every method passes the
 * schema type to the loader, and the variants without options pass null, meaning default options.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML ST_BrType.
 *
 * This is an atomic type with enumerated string values.
 */
public interface STBrType extends XmlString
{
    /**
     * Shared by every Factory method so created and parsed objects are bound to this schema type;
     * the lookup runs once, when the interface is initialized.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(STBrType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("stbrtypeb52etype");

    /**
     * Reads or writes the value as a table entry rather than as its string form.
     */
    StringEnumAbstractBase enumValue();
    void set(StringEnumAbstractBase e);

    /**
     * Taken from the table through forString, so PAGE is the very object that forString("page")
     * and forInt(1) return.
     */
    static final Enum PAGE = Enum.forString("page");
    static final Enum COLUMN = Enum.forString("column");
    static final Enum TEXT_WRAPPING = Enum.forString("textWrapping");

    /**
     * Copies of Enum's codes, so switches can use STBrType.INT_PAGE and the like directly.
     */
    static final int INT_PAGE = Enum.INT_PAGE;
    static final int INT_COLUMN = Enum.INT_COLUMN;
    static final int INT_TEXT_WRAPPING = Enum.INT_TEXT_WRAPPING;

    /**
     * Enumeration value class for STBrType.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_PAGE
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     */
    static final class Enum extends StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(java.lang.String s)
            { return (Enum)table.forString(s); }

        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
            { return (Enum)table.forInt(i); }

        /**
         * An object built here outside the table is not returned by forString or forInt, which
         * only look up table entries.
         */
        public Enum(java.lang.String s, int i)
            { super(s, i); }

        /**
         * Codes start at 1 and follow table order: forInt(2) gives the column entry, while 0 or 4
         * gives null.
         */
        public static final int INT_PAGE = 1;
        public static final int INT_COLUMN = 2;
        public static final int INT_TEXT_WRAPPING = 3;

        /**
         * Each entry is indexed both by its name and by its int code; these three objects are the
         * only ones the lookups return.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
              new Enum("page", INT_PAGE),
              new Enum("column", INT_COLUMN),
              new Enum("textWrapping", INT_TEXT_WRAPPING),
            }
        );
        private static final long serialVersionUID = 1L;
        /**
         * After deserialization, the read object is swapped for the table entry with the same int
         * code, keeping one object per value so == comparisons still hold.
         */
        private java.lang.Object readResolve() { return forInt(intValue()); } 
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    static final class Factory
    {
        /**
         * Converts the given object through the schema type itself instead of through a type
         * loader.
         */
        public static STBrType newValue(java.lang.Object obj) {
          return (STBrType) type.newValue( obj ); }

        public static STBrType newInstance() {
          // Uses the context type loader, which resolves types through the current thread's
          // context class loader; null options mean defaults.
          return (STBrType) XmlBeans.getContextTypeLoader().newInstance( type, null ); }

        public static STBrType newInstance(XmlOptions options) {
          return (STBrType) XmlBeans.getContextTypeLoader().newInstance( type, options ); }

        /** @param xmlAsString the string value to parse */
        public static STBrType parse(java.lang.String xmlAsString) throws XmlException {
          // Parses complete XML text; errors in the input are reported as XmlException, and the
          // result is cast to this type.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }

        public static STBrType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }

          /** @param file the file from which to load an xml document */
        public static STBrType parse(java.io.File file) throws XmlException, java.io.IOException {
          // File input additionally reports read failures as IOException.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( file, type, null ); }

        public static STBrType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( file, type, options ); }

        public static STBrType parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Loads the URL's content before parsing; failures fetching it surface as IOException.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( u, type, null ); }

        public static STBrType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( u, type, options ); }

        public static STBrType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Byte stream input is decoded by the XML parser, which reads the encoding from the
          // document.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( is, type, null ); }

        public static STBrType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( is, type, options ); }

        public static STBrType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Character input is already decoded, so the text is parsed as given.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( r, type, null ); }

        public static STBrType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( r, type, options ); }

        /**
         * This reader type comes from the aavax.xml.stream package imported above, not from javax.
         */
        public static STBrType parse(XMLStreamReader sr) throws XmlException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }

        public static STBrType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }

        public static STBrType parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the value from an existing DOM node instead of from serialized text.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( node, type, null ); }

        public static STBrType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( node, type, options ); }

        public static STBrType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // XMLBeans' own streaming API, which can also throw that package's XMLStreamException.
          return (STBrType) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }

        public static STBrType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (STBrType) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream that checks the events of xis against this schema type as they are
          // read, without building an object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
    }
}
