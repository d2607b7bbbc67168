/*
 * An XMLBeans-typed view of a shading element whose pattern, colour, fill and theme attributes can
 * be read, written, tested and removed. Each attribute has plain get/set accessors using Java
 * values and x-prefixed xget/xset accessors using schema-typed values. Every attribute except val
 * also has an isSet/unset pair. Instances are created or parsed through the nested Factory, which
 * resolves everything against TYPE.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STThemeColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STUcharHexNumber;
import org.w3c.dom.Node;

public interface ShadingProperties extends XmlObject {
   /**
    * Resolved once, when the interface is initialised, from the type system found through this
    * interface's class loader; every Factory method passes it, so created and parsed objects are
    * of this schema type.
    */
   SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(ShadingProperties.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctshd58c3type");

   /**
    * The x-prefixed setters take schema-typed values (HexColor here), while setColor takes a plain
    * Object for the same attribute.
    */
   void xsetColor(HexColor value);

   /**
    * Tint and shade values are byte arrays in the plain accessors and STUcharHexNumber objects in
    * the x-accessors.
    */
   void setThemeTint(byte[] value);

   /**
    * The unset and isSet pairs remove an optional attribute and test whether it is present.
    */
   void unsetThemeColor();

   STUcharHexNumber xgetThemeTint();

   byte[] getThemeTint();

   HexColor xgetColor();

   void setThemeColor(STThemeColor.Enum value);

   void xsetThemeTint(STUcharHexNumber value);

   void xsetVal(ShadingPattern value);

   STUcharHexNumber xgetThemeShade();

   /**
    * Colour and fill are typed Object in the plain accessors; xgetColor and xgetFill give the same
    * attributes as HexColor.
    */
   void setColor(Object value);

   void xsetThemeShade(STUcharHexNumber value);

   boolean isSetThemeColor();

   void xsetThemeColor(STThemeColor value);

   void unsetThemeFill();

   boolean isSetThemeFill();

   void setThemeShade(byte[] value);

   boolean isSetFill();

   boolean isSetThemeTint();

   /**
    * Theme colours use STThemeColor.Enum in the plain accessors and STThemeColor in the
    * x-accessors.
    */
   STThemeColor.Enum getThemeColor();

   STUcharHexNumber xgetThemeFillTint();

   Object getFill();

   HexColor xgetFill();

   void unsetFill();

   STThemeColor xgetThemeColor();

   void setThemeFill(STThemeColor.Enum value);

   STThemeColor.Enum getThemeFill();

   void unsetThemeTint();

   STThemeColor xgetThemeFill();

   Object getColor();

   /**
    * val is the only attribute with no isSet/unset pair; its plain form is ShadingPattern.Value
    * and its typed form is ShadingPattern.
    */
   ShadingPattern.Value getVal();

   boolean isSetThemeShade();

   boolean isSetColor();

   byte[] getThemeShade();

   byte[] getThemeFillTint();

   void unsetThemeShade();

   void xsetThemeFillTint(STUcharHexNumber value);

   void setVal(ShadingPattern.Value value);

   boolean isSetThemeFillTint();

   byte[] getThemeFillShade();

   void unsetThemeFillTint();

   void xsetThemeFill(STThemeColor value);

   void setThemeFillTint(byte[] value);

   void setFill(Object value);

   void unsetColor();

   void xsetFill(HexColor value);

   boolean isSetThemeFillShade();

   void unsetThemeFillShade();

   ShadingPattern xgetVal();

   void setThemeFillShade(byte[] value);

   void xsetThemeFillShade(STUcharHexNumber value);

   STUcharHexNumber xgetThemeFillShade();

   /**
    * Static entry points: every method delegates to the context type loader with TYPE, and each
    * overload without options passes null.
    */
   final class Factory {
      /**
       * Creates an empty instance without parsing any input.
       */
      public static ShadingProperties newInstance() {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().newInstance(ShadingProperties.TYPE, null);
      }

      public static ShadingProperties newInstance(XmlOptions options) {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().newInstance(ShadingProperties.TYPE, options);
      }

      /**
       * The parse overloads differ only in their input source (string, file, URL, byte or
       * character stream, StAX reader, DOM node or XMLInputStream); malformed XML surfaces as
       * XmlException.
       */
      public static ShadingProperties parse(String xmlAsString) throws XmlException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(xmlAsString, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(xmlAsString, ShadingProperties.TYPE, options);
      }

      /**
       * File, URL, stream and reader sources can also fail with IOException while being read.
       */
      public static ShadingProperties parse(File file) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(file, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(File file, XmlOptions options) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(file, ShadingProperties.TYPE, options);
      }

      public static ShadingProperties parse(URL u) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(u, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(u, ShadingProperties.TYPE, options);
      }

      public static ShadingProperties parse(InputStream is) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(is, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(is, ShadingProperties.TYPE, options);
      }

      public static ShadingProperties parse(Reader r) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(r, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(r, ShadingProperties.TYPE, options);
      }

      /**
       * The XMLStreamReader and Node overloads declare only XmlException, with no IOException.
       */
      public static ShadingProperties parse(XMLStreamReader sr) throws XmlException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(sr, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(sr, ShadingProperties.TYPE, options);
      }

      public static ShadingProperties parse(Node node) throws XmlException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(node, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(Node node, XmlOptions options) throws XmlException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(node, ShadingProperties.TYPE, options);
      }

      /**
       * The XMLInputStream overloads can also throw XMLStreamException from the stream.
       */
      public static ShadingProperties parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(xis, ShadingProperties.TYPE, null);
      }

      public static ShadingProperties parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (ShadingProperties)XmlBeans.getContextTypeLoader().parse(xis, ShadingProperties.TYPE, options);
      }

      /**
       * Wraps the given stream in one that validates its events against TYPE as they are read,
       * instead of building an object.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ShadingProperties.TYPE, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ShadingProperties.TYPE, options);
      }
   }
}
