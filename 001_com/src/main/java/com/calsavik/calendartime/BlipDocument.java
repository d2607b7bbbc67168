/*
 * Declares an XmlBeans typed interface over one compiled XML schema type. It covers an embed id
 * and its reference, an extension list, a compression setting, two transform values and a large
 * set of image effect kinds, each with single, indexed, array and List accessors. Instances come
 * from the nested Factory. The Factory hands TYPE to the context type loader, so every object it
 * creates or parses is bound to this schema type. The accessors then read and change that object's
 * XML content.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaBiLevelEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaCeilingEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaModulateEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaReplaceEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBiLevelEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlurEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTColorChangeEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDuotoneEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFillOverlayEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGrayscaleEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTHSLEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLuminanceEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTintEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.STBlipCompression;
import org.w3c.dom.Node;

/**
 * Extending XmlObject gives every instance the general XmlBeans operations, such as saving,
 * copying and validation, alongside the typed accessors below.
 */
public interface BlipDocument extends XmlObject {
   /**
    * Resolved once, when the interface is initialised. It loads the compiled type system through
    * this interface's own class loader by its system name and looks the type up by handle. Every
    * Factory method passes this handle, so created and parsed objects carry this schema type.
    */
   SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(BlipDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctblip034ctype");

   CTAlphaReplaceEffect getAlphaReplaceEffect();

   /**
    * The numbered count, remove and getter variants have identical parameter lists. Java cannot
    * tell them apart as overloads, so callers must choose the exact numbered name.
    */
   int getEffectCount1();

   CTHSLEffect getHslEffectAt(int index);

   void setEffectCount2(int value);

   void setEffectArray1(Effect[] array);

   void setAlphaReplaceEffectAt(int index, CTAlphaReplaceEffect value);

   List<CTTintEffect> getTintEffectList();

   CTAlphaCeilingEffect[] getAlphaCeilingEffectArray();

   void setAlphaModulateEffectArray(CTAlphaModulateEffect[] array);

   Effect[] getEffectArray1();

   CTBlurEffect[] getBlurEffectArray();

   CTAlphaFloorEffect[] getAlphaFloorEffectArray();

   /**
    * The embed id and the embed id reference are separate string values. Each has its own getter,
    * setter and isSet check, so changing one leaves the other's accessors unaffected.
    */
   void setEmbedId(String id);

   int getEffectCount2();

   CTDuotoneEffect getDuotoneEffect();

   CTBiLevelEffect getBiLevelEffectAt(int index);

   CTAlphaBiLevelEffect getAlphaBiLevelEffect();

   void setHslEffectArray(CTHSLEffect[] array);

   void unsetEffectList();

   List<CTBlurEffect> getBlurEffectList();

   CTAlphaModulateEffect[] getAlphaModulateEffectArray();

   CTBlurEffect getBlurEffectAt(int index);

   List<CTAlphaCeilingEffect> getAlphaCeilingEffectList();

   void removeEffect1(int index);

   void clearEffectList();

   CTAlphaModulateEffect getAlphaModulateEffectAt(int index);

   int getEffectCount3();

   CTTintEffect[] getTintEffectArray();

   CTHSLEffect getHslEffect();

   CTFillOverlayEffect[] getFillOverlayEffectArray();

   void removeEffect2(int index);

   void setAlphaReplaceEffectArray(CTAlphaReplaceEffect[] array);

   CTColorReplaceEffect getColorReplaceEffectAt(int index);

   List<CTHSLEffect> getHslEffectList();

   void removeEffect3(int index);

   void removeEffect4(int index);

   void setBlurEffectArray(CTBlurEffect[] array);

   void setAlphaCeilingEffectArray(CTAlphaCeilingEffect[] array);

   void setColorChangeEffectArray(CTColorChangeEffect[] array);

   List<CTAlphaReplaceEffect> getAlphaReplaceEffectList();

   void setAlphaInverseEffectArray(CTAlphaInverseEffect[] array);

   CTHSLEffect[] getHslEffectArray();

   /**
    * Two get/set pairs carry a RelationshipId. A value read with getTransform goes with
    * setTransform, and one read with getTransform2 goes with setTransform2.
    */
   RelationshipId getTransform();

   void removeEffect5(int index);

   List<CTAlphaModulateEffect> getAlphaModulateEffectList();

   CTAlphaInverseEffect getAlphaInverseEffectAt(int index);

   void setLuminanceEffectAt(int index, CTLuminanceEffect value);

   CTColorReplaceEffect getColorReplaceEffectAt2(int index);

   void setEmbedIdRef(String id);

   void setAlphaBiLevelEffectAt(int index, CTAlphaBiLevelEffect value);

   CTAlphaBiLevelEffect getAlphaBiLevelEffectAt(int index);

   void setTransform(RelationshipId value);

   CTAlphaReplaceEffect getAlphaReplaceEffectAt(int index);

   CTDuotoneEffect getDuotoneEffectAt(int index);

   List<CTColorChangeEffect> getColorChangeEffectList();

   List<CTColorReplaceEffect> getColorReplaceEffectList();

   void setBiLevelEffectAt(int index, CTBiLevelEffect value);

   CTGrayscaleEffect[] getGrayscaleEffectArray();

   /**
    * The compression types cross over. setCompression takes STBlipCompression, which is what
    * getCompressionState returns. getCompression returns STBlipCompression.a, which is what
    * setCompressionState takes.
    */
   void setCompression(STBlipCompression compression);

   CTGrayscaleEffect getGrayscaleEffectAt(int index);

   int getEffectCount4();

   int getEffectCount5();

   void removeEffect6(int index);

   List<CTFillOverlayEffect> getFillOverlayEffectList();

   int getEffectCount6();

   void setHslEffectAt(int index, CTHSLEffect value);

   CTColorChangeEffect[] getColorChangeEffectArray();

   void setAlphaFloorEffectArray(CTAlphaFloorEffect[] array);

   CTAlphaReplaceEffect[] getAlphaReplaceEffectArray();

   void removeEffect7(int index);

   void setAlphaFloorEffectAt(int index, CTAlphaFloorEffect value);

   STBlipCompression.a getCompression();

   void setAlphaCeilingEffectAt(int index, CTAlphaCeilingEffect value);

   void setTintEffectArray(CTTintEffect[] array);

   CTFillOverlayEffect getFillOverlayEffectAt(int index);

   void setFillOverlayEffectAt(int index, CTFillOverlayEffect value);

   CTTintEffect getTintEffectAt(int index);

   CTDuotoneEffect[] getDuotoneEffectArray();

   void removeEffect8(int index);

   CTColorChangeEffect getColorChangeEffectAt(int index);

   CTAlphaModulateEffect getAlphaModulateEffect();

   /**
    * Follows the XmlBeans addNew pattern: it creates the extension list child and returns it for
    * the caller to fill. isSetExtLst tests for its presence and unsetExtLst removes it.
    */
   ExtList addNewExtLst();

   void setAlphaInverseEffectAt(int index, CTAlphaInverseEffect value);

   boolean hasFlag();

   int getEffectCount7();

   STBlipCompression getCompressionState();

   Effect getEffect();

   CTAlphaFloorEffect getAlphaFloorEffect();

   void setCompressionState(STBlipCompression.a compression);

   void setExtLst(ExtList extLst);

   CTGrayscaleEffect getGrayscaleEffect();

   CTDuotoneEffect getDuotoneEffectAt2(int index);

   CTAlphaReplaceEffect getAlphaReplaceEffectAt2(int index);

   void removeEffect9(int index);

   int getEffectCount8();

   void setAlphaModulateEffectAt(int index, CTAlphaModulateEffect value);

   CTAlphaFloorEffect getAlphaFloorEffectAt(int index);

   CTFillOverlayEffect getFillOverlayEffect();

   int getEffectCount9();

   int getEffectCount10();

   void removeEffect10(int index);

   Effect getEffectAt(int index);

   RelationshipId getTransform2();

   CTAlphaInverseEffect[] getAlphaInverseEffectArray();

   CTColorReplaceEffect getColorReplaceEffect();

   CTHSLEffect getHslEffectAt2(int index);

   void setLuminanceEffectArray(CTLuminanceEffect[] array);

   CTAlphaBiLevelEffect[] getAlphaBiLevelEffectArray();

   ExtList getExtLst();

   void setColorReplaceEffectArray(CTColorReplaceEffect[] array);

   void setGrayscaleEffectArray(CTGrayscaleEffect[] array);

   void removeEffect11(int index);

   CTLuminanceEffect[] getLuminanceEffectArray();

   List<CTGrayscaleEffect> getGrayscaleEffectList();

   boolean isSetExtLst();

   void removeEffect12(int index);

   CTLuminanceEffect getLuminanceEffect();

   CTFillOverlayEffect getFillOverlayEffectAt2(int index);

   CTAlphaCeilingEffect getAlphaCeilingEffectAt(int index);

   List<CTAlphaInverseEffect> getAlphaInverseEffectList();

   List<CTAlphaBiLevelEffect> getAlphaBiLevelEffectList();

   Effect getEffectAt2(int index);

   CTAlphaCeilingEffect getAlphaCeilingEffect();

   /**
    * Following the XmlBeans isSet convention, this tells an absent optional embed id apart from a
    * present one, which a null check on getEmbedId alone cannot do for every schema default.
    */
   boolean isSetEmbedId();

   List<CTBiLevelEffect> getBiLevelEffectList();

   void setGrayscaleEffectAt(int index, CTGrayscaleEffect value);

   CTLuminanceEffect getLuminanceEffectAt(int index);

   int getEffectCount11();

   boolean isSetEmbedIdRef();

   int getEffectCount12();

   CTBiLevelEffect[] getBiLevelEffectArray();

   void setTransform2(RelationshipId value);

   void setDuotoneEffectAt(int index, CTDuotoneEffect value);

   CTAlphaCeilingEffect getAlphaCeilingEffectAt2(int index);

   void setColorReplaceEffectAt(int index, CTColorReplaceEffect value);

   String getEmbedId();

   CTBiLevelEffect getBiLevelEffectAt2(int index);

   void setColorChangeEffectAt(int index, CTColorChangeEffect value);

   void removeEffect13(int index);

   CTTintEffect getTintEffect();

   void removeEffect14(int index);

   CTColorReplaceEffect[] getColorReplaceEffectArray();

   CTAlphaInverseEffect getAlphaInverseEffect();

   CTTintEffect getTintEffectAt2(int index);

   void setFillOverlayEffectArray(CTFillOverlayEffect[] array);

   CTGrayscaleEffect getGrayscaleEffectAt2(int index);

   List<CTAlphaFloorEffect> getAlphaFloorEffectList();

   CTBlurEffect getBlurEffectAt2(int index);

   List<CTLuminanceEffect> getLuminanceEffectList();

   int getEffectCount13();

   void setBlurEffectAt(int index, CTBlurEffect value);

   void setBiLevelEffectArray(CTBiLevelEffect[] array);

   CTLuminanceEffect getLuminanceEffectAt2(int index);

   int getEffectCount14();

   void setAlphaBiLevelEffectArray(CTAlphaBiLevelEffect[] array);

   void removeEffect15(int index);

   CTAlphaBiLevelEffect getAlphaBiLevelEffectAt2(int index);

   void removeEffect16(int index);

   CTAlphaInverseEffect getAlphaInverseEffectAt2(int index);

   int getEffectCount15();

   void setDuotoneEffectArray(CTDuotoneEffect[] array);

   void clearEffects();

   void unsetExtLst();

   String getEmbedIdRef();

   CTBiLevelEffect getBiLevelEffect();

   void setTintEffectAt(int index, CTTintEffect value);

   int getEffectCount16();

   CTColorChangeEffect getColorChangeEffect();

   CTBlurEffect getBlurEffect();

   int getEffectCount17();

   CTAlphaFloorEffect getAlphaFloorEffectAt2(int index);

   CTColorChangeEffect getColorChangeEffectAt2(int index);

   void setEffectAt(int index, Effect value);

   List<CTDuotoneEffect> getDuotoneEffectList();

   CTAlphaModulateEffect getAlphaModulateEffectAt2(int index);

   List<Effect> getEffectList();

   /**
    * Every method here calls XmlBeans.getContextTypeLoader(), which finds types through the
    * calling thread's context class loader. Each passes TYPE with either the caller's options or
    * null, and casts the result to BlipDocument.
    */
   public static final class Factory {
      /**
       * Builds an empty instance of TYPE. Passing null XmlOptions means the loader's default
       * behaviour applies.
       */
      public static BlipDocument newInstance() {
         return (BlipDocument)XmlBeans.getContextTypeLoader().newInstance(BlipDocument.TYPE, (XmlOptions)null);
      }

      /**
       * Same as the no-argument form, but the caller's options steer how the instance is created.
       */
      public static BlipDocument newInstance(XmlOptions options) {
         return (BlipDocument)XmlBeans.getContextTypeLoader().newInstance(BlipDocument.TYPE, options);
      }

      /**
       * The argument is the XML text itself, not a file name or path. Malformed XML surfaces as
       * XmlException.
       */
      public static BlipDocument parse(java.lang.String xmlAsString) throws XmlException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, BlipDocument.TYPE, (XmlOptions)null);
      }

      /**
       * Parses XML text with the given options, for example to control entity handling or error
       * collection.
       */
      public static BlipDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, BlipDocument.TYPE, options);
      }

      /**
       * Reads and parses the file. Failures to open or read it surface as IOException, and bad XML
       * as XmlException.
       */
      public static BlipDocument parse(File file) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(file, BlipDocument.TYPE, (XmlOptions)null);
      }

      /**
       * File parse with caller-supplied options; the error behaviour is the same as the
       * one-argument form.
       */
      public static BlipDocument parse(File file, XmlOptions options) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(file, BlipDocument.TYPE, options);
      }

      /**
       * Opens the URL's stream and parses what it returns. Connection or read failures come back
       * as IOException.
       */
      public static BlipDocument parse(URL u) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(u, BlipDocument.TYPE, (XmlOptions)null);
      }

      public static BlipDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(u, BlipDocument.TYPE, options);
      }

      /**
       * Takes raw bytes, so the XML parser determines the character encoding from the document
       * itself.
       */
      public static BlipDocument parse(InputStream is) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(is, BlipDocument.TYPE, (XmlOptions)null);
      }

      /**
       * Byte-stream parse with caller options; encoding handling is the same as the one-argument
       * form.
       */
      public static BlipDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(is, BlipDocument.TYPE, options);
      }

      /**
       * Takes already decoded characters, so any encoding named inside the document has no effect
       * on decoding.
       */
      public static BlipDocument parse(Reader r) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(r, BlipDocument.TYPE, (XmlOptions)null);
      }

      public static BlipDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(r, BlipDocument.TYPE, options);
      }

      /**
       * Builds the object from the events delivered by the given stream reader.
       */
      public static BlipDocument parse(XMLStreamReader sr) throws XmlException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(sr, BlipDocument.TYPE, (XmlOptions)null);
      }

      public static BlipDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(sr, BlipDocument.TYPE, options);
      }

      /**
       * Copies from an existing DOM node into a new typed object, rather than wrapping the node.
       */
      public static BlipDocument parse(Node node) throws XmlException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(node, BlipDocument.TYPE, (XmlOptions)null);
      }

      public static BlipDocument parse(Node node, XmlOptions options) throws XmlException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(node, BlipDocument.TYPE, options);
      }

      /**
       * The XmlBeans stream form can also raise XMLStreamException from the underlying event
       * stream, in addition to XmlException.
       */
      public static BlipDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(xis, BlipDocument.TYPE, (XmlOptions)null);
      }

      public static BlipDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (BlipDocument)XmlBeans.getContextTypeLoader().parse(xis, BlipDocument.TYPE, options);
      }

      /**
       * Does not build an object. It returns a wrapping stream that checks events against TYPE as
       * the caller reads them.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BlipDocument.TYPE, (XmlOptions)null);
      }

      /**
       * Validating wrapper with caller options, for example to gather errors instead of failing on
       * the first one.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BlipDocument.TYPE, options);
      }
   }
}
