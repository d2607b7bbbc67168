/*
 * Typed XmlBeans view of one compiled schema type. It declares accessors for scalar, indexed,
 * array and list forms of many value types, plus a Factory that creates or parses instances. The
 * static schemaType is resolved from a type system found through this interface's class loader.
 * Every Factory method passes schemaType to the XmlBeans context type loader, so the result is
 * built or parsed as that type and then cast to VectorDocument.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlDateTime;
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
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTCf;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.STCy;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.STError;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.STVectorBaseType;
import org.w3c.dom.Node;

public interface VectorDocument extends XmlObject {
   /**
    * Resolved once, when the interface is initialized: the type system is loaded through this
    * interface's own class loader, then the handle selects the one schema type that every Factory
    * method passes to XmlBeans.
    */
   SchemaType schemaType = (SchemaType)XmlBeans.typeSystemForClassLoader(
         VectorDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707"
      )
      .resolveHandle("ctvectorc3e2type");

   /**
    * Abstract like every member here; it fixes only the signature, so bounds, null handling and
    * side effects are set by whichever object implements the interface.
    */
   XmlShort getXmlShortAt(int index);

   XmlFloat getXmlFloatAt(int index);

   /**
    * Array getters and List getters are separate declarations. Nothing here says whether a list
    * tracks later changes or an array is a snapshot, so treat each as its own contract.
    */
   Calendar[] getCalendarArray();

   void appendString(String value);

   /**
    * XML Schema unsignedShort spans 0 to 65535, past Java short's 32767, so short-typed accessors
    * cannot stand in for these values.
    */
   void setXmlUnsignedShortArray(XmlUnsignedShort[] values);

   String[] getStringArray1();

   short getShortAt(int index);

   void setShortArray(short[] values);

   XmlByte[] getXmlByteArray();

   List<CTCf> getCtfList();

   void setVectorEntryArray(VectorEntry[] values);

   void setXmlStringArray(XmlString[] values);

   XmlBoolean getXmlBooleanAt(int index);

   long getLongAt(int index);

   double getDoubleAt(int index);

   void setShortAt(int index, short value);

   void setStcyArray(STCy[] values);

   XmlShort[] getXmlShortArray();

   /**
    * getIntValue1 through getIntValue21 share one signature, no arguments and an int result; only
    * the number tells them apart, so choose one by its implementation, not by its place in this
    * list.
    */
   int getIntValue1();

   List<STError> getErrorList();

   /**
    * The numbered setStringAt methods all take an index and a String; the signature does not say
    * which element sequence each one writes.
    */
   void setStringAt1(int index, String value);

   int getIntValue2();

   /**
    * Two no-argument getters return XmlUnsignedInt, this one and getXmlUnsignedIntSingle; they are
    * distinct members, so confirm which one a change touches.
    */
   XmlUnsignedInt getXmlUnsignedIntValue();

   void setXmlLongArray(XmlLong[] values);

   VectorItem getVectorItemAt(int index);

   CTCf getCtfAt(int index);

   XmlInt getXmlIntValue();

   VectorEntry[] getVectorEntryArray();

   XmlInt[] getXmlIntArray();

   void setLongAt(int index, long value);

   /**
    * Single-value setters such as this one sit beside indexed forms like setBigIntegerAt;
    * BigInteger holds integers outside the signed long range.
    */
   void setBigInteger(BigInteger value);

   /**
    * The numbered removeAt methods take only an index; which sequence each one acts on is not
    * visible from the signature.
    */
   void removeAt1(int index);

   int getIntValue3();

   long getLongAt2(int index);

   void setFloatArray(float[] values);

   XmlString getXmlStringValue();

   XmlByte getXmlByteValue();

   void removeAt2(int index);

   void deleteAt(int index);

   void setXmlUnsignedIntValue(XmlUnsignedInt value);

   void appendCalendar(Calendar value);

   void setXmlUnsignedIntArray(XmlUnsignedInt[] values);

   void setXmlUnsignedByteAt(int index, XmlUnsignedByte value);

   XmlInt getXmlIntAt(int index);

   int getIntValue4();

   int getIntValue5();

   /**
    * Takes a target size as int while getSize returns long, so a size above Integer.MAX_VALUE
    * cannot be passed back here without a narrowing cast.
    */
   void resizeTo(int size);

   XmlFloat[] getXmlFloatArray();

   void setXmlLongAt(int index, XmlLong value);

   void setXmlDateTimeArray(XmlDateTime[] values);

   int[] getIntArray();

   void setXmlByteAt(int index, XmlByte value);

   void setXmlBooleanAt(int index, XmlBoolean value);

   String[] getStringArray2();

   void setXmlIntAt(int index, XmlInt value);

   void setBigIntegerAt(int index, BigInteger value);

   List<String> getStringList1();

   XmlUnsignedInt getXmlUnsignedIntSingle();

   XmlString getXmlStringValue2();

   XmlLong getXmlLongValue();

   int getIntValue6();

   void setXmlByteArray(XmlByte[] values);

   void removeAt3(int index);

   short[] getShortArray();

   XmlByte getXmlByteAt(int index);

   List<XmlLong> getXmlLongList();

   List<XmlBoolean> getXmlBooleanList();

   void setVectorItemArray(VectorItem[] values);

   void setStringArray1(String[] values);

   STError getErrorValue();

   int getIntValue7();

   /**
    * Elements are boxed Float objects; auto-unboxing a null element into a float throws
    * NullPointerException.
    */
   List<Float> getFloatList();

   XmlUnsignedInt getXmlUnsignedIntAt(int index);

   void setErrorAt(int index, STError value);

   XmlDouble[] getXmlDoubleArray();

   long[] getLongArray();

   XmlFloat getXmlFloatValue();

   void removeAt4(int index);

   void setShortAt2(int index, short value);

   int getIntValue8();

   /**
    * There are two Calendar list getters and two Calendar array getters; they are separate members
    * with no stated relation to each other.
    */
   List<Calendar> getCalendarList1();

   byte getByteAt(int index);

   VectorEntry getVectorEntryAt(int index);

   List<VectorItem> getVectorItemList();

   int getIntValue9();

   void setBooleanAt(int index, boolean value);

   List<XmlDateTime> getXmlDateTimeList1();

   XmlShort getXmlShortAt2(int index);

   String getStringAt1(int index);

   void setCalendarArray1(Calendar[] values);

   List<XmlString> getXmlStringList1();

   void removeAt5(int index);

   void setXmlBooleanArray(XmlBoolean[] values);

   List<Calendar> getCalendarList2();

   void setLongArray(long[] values);

   List<BigInteger> getBigIntegerList();

   int getIntValue10();

   void setXmlShortAt(int index, XmlShort value);

   byte[] getByteArray();

   void removeAt6(int index);

   void setCalendarArray2(Calendar[] values);

   void setIntAt1(int index, int value);

   void setBoolean(boolean value);

   void setIntAt2(int index, int value);

   String[] getStringArray3();

   List<Long> getLongList1();

   STError getErrorAt(int index);

   XmlBoolean[] getXmlBooleanArray();

   double[] getDoubleArray();

   void setFloatAt(int index, float value);

   VectorEntry getVectorEntryValue();

   boolean[] getBooleanArray();

   List<Short> getShortList1();

   void setStringArray2(String[] values);

   List<XmlUnsignedByte> getXmlUnsignedByteList();

   XmlString getXmlStringValue3();

   CTCf getCtfAt2(int index);

   void setLongAt2(int index, long value);

   void setDouble(double value);

   STCy getStcyAt(int index);

   String getStringAt2(int index);

   List<STCy> getStcyList();

   void setBooleanAt2(int index, boolean value);

   void setByteAt(int index, byte value);

   void setByteArray(byte[] values);

   XmlInt getXmlIntAt2(int index);

   XmlDateTime[] getXmlDateTimeArray1();

   STError[] getErrorArray();

   List<String> getStringList2();

   void setStringAt3(int index, String value);

   void setString(String value);

   void setXmlStringAt(int index, XmlString value);

   void setXmlDateTimeAt(int index, XmlDateTime value);

   void setXmlFloatAt(int index, XmlFloat value);

   int getIntValue11();

   void setIntAt3(int index, int value);

   STError getErrorAt2(int index);

   void setBooleanArray(boolean[] values);

   void setStringArray3(String[] values);

   void setStringValue(String value);

   int getIntValue12();

   XmlDateTime getXmlDateTimeValue();

   List<XmlUnsignedShort> getXmlUnsignedShortList();

   void removeAt7(int index);

   int getIntAt(int index);

   void setStringArray4(String[] values);

   void setCalendarAt1(int index, Calendar value);

   List<String> getStringList3();

   void setStringAt4(int index, String value);

   void setStringArray5(String[] values);

   void setLong(long value);

   void setXmlDateTimeArray2(XmlDateTime[] values);

   XmlString getXmlStringAt1(int index);

   Calendar[] getCalendarArray2();

   XmlDateTime[] getXmlDateTimeArray2();

   XmlDateTime getXmlDateTimeAt1(int index);

   void removeAt8(int index);

   void setStcyAt(int index, STCy value);

   int[] getIntArray2();

   void setIntArray(int[] values);

   void setXmlUnsignedLongAt(int index, XmlUnsignedLong value);

   /**
    * Returns the STVectorBaseType wrapper object, while getBaseType returns its Enum; the matching
    * setters are setVectorType and setBaseType.
    */
   STVectorBaseType getVectorBaseType();

   void setBaseType(STVectorBaseType.Enum value);

   void setStringAt5(int index, String value);

   void removeAt9(int index);

   void setXmlStringArray2(XmlString[] values);

   void setLong2(long value);

   /**
    * XML Schema unsignedByte spans 0 to 255, beyond Java's signed byte range of -128 to 127, so
    * these values are carried as XmlUnsignedByte rather than byte.
    */
   XmlUnsignedByte[] getXmlUnsignedByteArray();

   XmlBoolean getXmlBooleanValue();

   void setXmlFloatArray(XmlFloat[] values);

   String getStringAt6(int index);

   void setVectorType(STVectorBaseType value);

   List<Boolean> getBooleanList();

   void setVectorEntryAt(int index, VectorEntry value);

   BigInteger getBigIntegerAt(int index);

   Calendar getCalendarAt2(int index);

   XmlShort getXmlShortValue();

   void removeAt10(int index);

   void removeAt11(int index);

   String[] getStringArray4();

   void setDoubleAt1(int index, double value);

   void setIntAt4(int index, int value);

   List<String> getStringList4();

   XmlLong getXmlLongAt(int index);

   long[] getLongArray2();

   XmlDouble getXmlDoubleAt1(int index);

   List<XmlString> getXmlStringList2();

   void setDoubleArray(double[] values);

   void setStringAt7(int index, String value);

   XmlUnsignedByte getXmlUnsignedByteAt(int index);

   XmlUnsignedShort getXmlUnsignedShortAt1(int index);

   List<Integer> getIntegerList1();

   void setXmlUnsignedShortAt(int index, XmlUnsignedShort value);

   void setXmlDateTimeAt2(int index, XmlDateTime value);

   void setShortAt3(int index, short value);

   XmlDouble getXmlDoubleValue();

   float[] getFloatArray();

   XmlUnsignedShort getXmlUnsignedShortValue();

   /**
    * XML Schema unsignedInt reaches 4294967295, above Integer.MAX_VALUE, so a Java int cannot hold
    * every value these objects carry.
    */
   XmlUnsignedInt[] getXmlUnsignedIntArray();

   XmlUnsignedByte getXmlUnsignedByteValue();

   XmlDateTime getXmlDateTimeAt2(int index);

   List<Integer> getIntegerList2();

   void setXmlStringArray3(XmlString[] values);

   void setBigIntegerAt2(int index, BigInteger value);

   int getIntValue13();

   List<VectorEntry> getVectorEntryList();

   void setShort(short value);

   String getStringAt8(int index);

   XmlUnsignedLong getXmlUnsignedLongAt1(int index);

   List<String> getStringList5();

   void setStringAt9(int index, String value);

   void removeAt12(int index);

   List<XmlByte> getXmlByteList();

   XmlString getXmlStringAt2(int index);

   XmlString getXmlStringAt3(int index);

   STCy getStcyValue();

   XmlUnsignedLong getXmlUnsignedLongValue();

   XmlDateTime getXmlDateTimeValue2();

   void setXmlDoubleArray(XmlDouble[] values);

   List<XmlString> getXmlStringList3();

   int getIntValue14();

   int getIntAt2(int index);

   void setXmlUnsignedByteArray(XmlUnsignedByte[] values);

   void setStringArray6(String[] values);

   void setStringValue2(String value);

   int getIntValue15();

   XmlBoolean getXmlBooleanAt2(int index);

   int getIntValue16();

   int getIntValue17();

   void setLongAt3(int index, long value);

   STCy getStcyAt2(int index);

   short[] getShortArray2();

   boolean getBooleanAt(int index);

   int getIntValue18();

   List<XmlShort> getXmlShortList();

   List<Short> getShortList2();

   void setXmlIntArray2(XmlInt[] values);

   void setLong3(long value);

   void removeAt13(int index);

   XmlDateTime getXmlDateTimeAt3(int index);

   XmlLong[] getXmlLongArray();

   short getShortAt2(int index);

   List<String> getStringList6();

   void setFloat(float value);

   void setStringAt10(int index, String value);

   void removeAt14(int index);

   void removeAt15(int index);

   XmlUnsignedInt getXmlUnsignedIntAt2(int index);

   List<XmlInt> getXmlIntList();

   VectorEntry getVectorEntryAt2(int index);

   void setShort2(short value);

   void setString2(String value);

   XmlUnsignedShort getXmlUnsignedShortAt2(int index);

   void setXmlDoubleAt(int index, XmlDouble value);

   void removeAt16(int index);

   void setCalendarAt2(int index, Calendar value);

   void setErrorArray(STError[] values);

   void setDoubleAt2(int index, double value);

   XmlDouble getXmlDoubleAt2(int index);

   List<Double> getDoubleList();

   void setXmlUnsignedLongArray(XmlUnsignedLong[] values);

   void setByte(byte value);

   void setString3(String value);

   XmlString[] getXmlStringArray1();

   void setStringAt11(int index, String value);

   void setFloatAt2(int index, float value);

   List<XmlDateTime> getXmlDateTimeList2();

   BigInteger[] getBigIntegerArray();

   void setShortAt4(int index, short value);

   void setCalendarAt3(int index, Calendar value);

   void removeAt17(int index);

   /**
    * XML Schema unsignedLong reaches 2^64 - 1, beyond Java long, so plain long accessors cannot
    * carry every value; BigInteger can.
    */
   XmlUnsignedLong[] getXmlUnsignedLongArray();

   Calendar getCalendarAt4(int index);

   void setIntArray2(int[] values);

   int getIntValue19();

   void appendCalendar2(Calendar value);

   void setXmlUnsignedIntAt(int index, XmlUnsignedInt value);

   void removeAt18(int index);

   List<Long> getLongList2();

   void setCalendarAt4(int index, Calendar value);

   void setXmlShortArray(XmlShort[] values);

   void setLongAt4(int index, long value);

   void setLongArray2(long[] values);

   String getStringAt12(int index);

   XmlString getXmlStringAt4(int index);

   int getIntValue20();

   void setXmlStringAt2(int index, XmlString value);

   XmlFloat getXmlFloatAt2(int index);

   String getStringAt13(int index);

   void removeAt19(int index);

   VectorItem getVectorItemValue();

   VectorItem getVectorItemAt2(int index);

   VectorItem[] getVectorItemArray();

   String[] getStringArray5();

   CTCf getCtfValue();

   void setShortArray2(short[] values);

   List<XmlUnsignedLong> getXmlUnsignedLongList();

   List<XmlFloat> getXmlFloatList();

   XmlLong getXmlLongAt2(int index);

   void removeAt20(int index);

   void setBigIntegerArray(BigInteger[] values);

   void setCtfArray(CTCf[] values);

   void setStringAt14(int index, String value);

   void setVectorItemAt(int index, VectorItem value);

   STCy[] getStcyArray();

   CTCf[] getCtfArray();

   List<Byte> getByteList();

   String[] getStringArray6();

   void setStringAt15(int index, String value);

   void setXmlStringAt3(int index, XmlString value);

   void removeAt21(int index);

   XmlString[] getXmlStringArray2();

   List<XmlUnsignedInt> getXmlUnsignedIntList();

   List<XmlDouble> getXmlDoubleList();

   void setByteAt2(int index, byte value);

   XmlUnsignedByte getXmlUnsignedByteAt2(int index);

   XmlString getXmlStringAt5(int index);

   XmlString getXmlStringAt6(int index);

   float getFloatAt(int index);

   void setStringAt16(int index, String value);

   void setCtfAt(int index, CTCf value);

   XmlByte getXmlByteAt2(int index);

   XmlDateTime getXmlDateTimeAt4(int index);

   void setStringAt17(int index, String value);

   XmlString[] getXmlStringArray3();

   XmlUnsignedLong getXmlUnsignedLongAt2(int index);

   int getIntValue21();

   XmlUnsignedShort[] getXmlUnsignedShortArray();

   /**
    * Pairs with setBaseType, which takes the same Enum type.
    */
   STVectorBaseType.Enum getBaseType();

   /**
    * Declared as long, so callers storing it in an int must check the range first.
    */
   long getSize();

   /**
    * Static creation and parsing entry points; each method asks XmlBeans for the context type
    * loader and passes schemaType so the result is typed before the cast to VectorDocument.
    */
   public static final class Factory {
      /**
       * Creates a fresh instance of schemaType with default options, since null options are
       * passed.
       */
      public static VectorDocument newInstance15() {
         return (VectorDocument)XmlBeans.getContextTypeLoader().newInstance(VectorDocument.schemaType, null);
      }

      /**
       * Same as newInstance15 but with caller-supplied options.
       */
      public static VectorDocument newInstance14(XmlOptions options) {
         return (VectorDocument)XmlBeans.getContextTypeLoader().newInstance(VectorDocument.schemaType, options);
      }

      /**
       * Wraps an event stream so its events are checked against schemaType as they are read;
       * failures surface as XmlException or XMLStreamException.
       */
      public static XMLInputStream newValidatingStream(XMLInputStream stream) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, VectorDocument.schemaType, null);
      }

      public static XMLInputStream newValidatingStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, VectorDocument.schemaType, options);
      }

      /**
       * Each parse overload reads one source and casts the result; the two-argument forms differ
       * only by passing caller options instead of null.
       */
      public static VectorDocument parseXmlStreamReader(XMLStreamReader reader) throws XmlException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(reader, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseXmlStreamReader(XMLStreamReader reader, XmlOptions options) throws XmlException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(reader, VectorDocument.schemaType, options);
      }

      /**
       * File, InputStream, Reader and URL sources can also throw IOException when reading fails;
       * String, Node and XMLStreamReader sources declare only XmlException.
       */
      public static VectorDocument parseFile(File file) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(file, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseFile(File file, XmlOptions options) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(file, VectorDocument.schemaType, options);
      }

      /**
       * No close call appears here, so the caller stays responsible for the stream it opened.
       */
      public static VectorDocument parseInputStream(InputStream stream) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(stream, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseInputStream(InputStream stream, XmlOptions options) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(stream, VectorDocument.schemaType, options);
      }

      public static VectorDocument parseReader(Reader reader) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(reader, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseReader(Reader reader, XmlOptions options) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(reader, VectorDocument.schemaType, options);
      }

      /**
       * Parses the text itself as XML, not as a file path or URL.
       */
      public static VectorDocument parseString(String text) throws XmlException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(text, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseString(String text, XmlOptions options) throws XmlException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(text, VectorDocument.schemaType, options);
      }

      /**
       * Fetches the document from the URL, so this can block on network or file access.
       */
      public static VectorDocument parseUrl(URL url) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(url, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseUrl(URL url, XmlOptions options) throws XmlException, IOException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(url, VectorDocument.schemaType, options);
      }

      /**
       * Reads events from an XMLInputStream; stream-level failures come as XMLStreamException.
       */
      public static VectorDocument parseXmlInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(stream, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseXmlInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(stream, VectorDocument.schemaType, options);
      }

      /**
       * Parses from an existing DOM node rather than from text.
       */
      public static VectorDocument parseNode(Node node) throws XmlException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(node, VectorDocument.schemaType, null);
      }

      public static VectorDocument parseNode(Node node, XmlOptions options) throws XmlException {
         return (VectorDocument)XmlBeans.getContextTypeLoader().parse(node, VectorDocument.schemaType, options);
      }
   }
}
