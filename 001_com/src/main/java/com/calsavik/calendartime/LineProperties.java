/*
 * Typed XmlBeans view of a DrawingML line-properties element, covering fill, dash, join, head and
 * tail ends, width, cap, compound style, pen alignment and extension list. Optional parts share
 * one accessor pattern: get reads, set replaces, addNew creates an empty child and returns it for
 * filling in, isSet tests presence and unset removes the part. The x-prefixed accessors read and
 * write schema-typed value objects instead of plain Java values. The nested Factory creates and
 * parses instances, and each of its calls hands the static type to the context type loader.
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
import org.openxmlformats.schemas.drawingml.x2006.main.CTDashStopList;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineJoinBevel;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineJoinMiterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.w3c.dom.Node;

/**
 * XmlBeans type for the properties of a line.
 */
public interface LineProperties extends XmlObject {
  /**
   * Resolved once, when the interface is initialized, from the compiled schema type system loaded
   * through this interface's class loader; every Factory method passes it, so the objects it
   * returns are built as this type.
   */
  SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LineProperties.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707")
      .resolveHandle("ctlinepropertiesd5e2type");

  /**
   * Each of the four fill forms (no fill, solid, gradient, pattern) has its own get, set, addNew,
   * isSet and unset methods.
   */
  void unsetNoFill();

  void setNoFill(NoFillProperties value);

  void unsetSolidFill();

  void unsetGradientFill();

  /**
   * Line joins come in three forms, round, bevel and miter, each a separate optional child with
   * its own accessors.
   */
  CTLineJoinBevel getBevel();

  boolean isSetNoFill();

  /**
   * Cap, compound and alignment hand back enum constants, while their xget counterparts return the
   * schema value objects.
   */
  LineCap.Enum getCap();

  boolean isSetSolidFill();

  void unsetPatternFill();

  /**
   * xsetWidth takes the typed LineWidth object, while setWidth and getWidth use a plain int.
   */
  void xsetWidth(LineWidth value);

  void xsetCap(LineCap value);

  boolean isSetGradientFill();

  LineCap xgetCap();

  boolean isSetPatternFill();

  CompoundLine xgetCompound();

  /**
   * Preset and custom dashes each have their own presence test and unset method.
   */
  boolean isSetPresetDash();

  void unsetPresetDash();

  CTLineJoinMiterProperties getMiter();

  CTPatternFillProperties getPatternFill();

  boolean isSetCustomDash();

  void setMiter(CTLineJoinMiterProperties value);

  void setAlignment(PenAlignment.Enum value);

  void setCompound(CompoundLine.Enum value);

  boolean isSetRound();

  void setCustomDash(CTDashStopList value);

  CTDashStopList getCustomDash();

  void setSolidFill(SolidFillProperties value);

  SolidFillProperties getSolidFill();

  void unsetCustomDash();

  /**
   * Head and tail ends share the LineEndProperties type, with one instance for each end.
   */
  LineEndProperties getHeadEnd();

  GradientFillProperties getGradientFill();

  void unsetRound();

  void unsetBevel();

  PresetDash getPresetDash();

  LineEndProperties getTailEnd();

  boolean isSetBevel();

  PenAlignment.Enum getAlignment();

  void setGradientFill(GradientFillProperties value);

  void setHeadEnd(LineEndProperties value);

  CTPatternFillProperties addNewPatternFill();

  /**
   * addNewExtLst creates an empty extension list and returns it for filling in.
   */
  ExtList addNewExtLst();

  GradientFillProperties addNewGradientFill();

  void unsetMiter();

  void setCap(LineCap.Enum value);

  void setExtLst(ExtList value);

  void setTailEnd(LineEndProperties value);

  NoFillProperties getNoFill();

  void unsetHeadEnd();

  LineJoinRound getRound();

  int getWidth();

  SolidFillProperties addNewSolidFill();

  PresetDash addNewPresetDash();

  ExtList getExtLst();

  void unsetTailEnd();

  NoFillProperties addNewNoFill();

  LineWidth xgetWidth();

  CTLineJoinMiterProperties addNewMiter();

  boolean isSetExtLst();

  void xsetCompound(CompoundLine value);

  /**
   * After unsetWidth removes the width, isSetWidth reports false.
   */
  void unsetWidth();

  LineEndProperties addNewHeadEnd();

  boolean isSetMiter();

  boolean isSetHeadEnd();

  boolean isSetTailEnd();

  boolean isSetWidth();

  void setWidth(int value);

  boolean isSetCap();

  boolean isSetCompound();

  void setRound(LineJoinRound value);

  void unsetCap();

  void xsetAlignment(PenAlignment value);

  void unsetCompound();

  PenAlignment xgetAlignment();

  void unsetExtLst();

  CTLineJoinBevel addNewBevel();

  boolean isSetAlignment();

  LineEndProperties addNewTailEnd();

  void setBevel(CTLineJoinBevel value);

  void setPatternFill(CTPatternFillProperties value);

  void unsetAlignment();

  LineJoinRound addNewRound();

  void setPresetDash(PresetDash value);

  CTDashStopList addNewCustomDash();

  CompoundLine.Enum getCompound();

  /**
   * Creates, validates and parses instances of this type.
   */
  final class Factory {
    /**
     * Creates an empty instance through the context type loader; the overload with options passes
     * its XmlOptions through, and the plain one passes null.
     */
    public static LineProperties newInstance() {
      return (LineProperties) XmlBeans.getContextTypeLoader().newInstance(LineProperties.type, null);
    }

    public static LineProperties newInstance(XmlOptions options) {
      return (LineProperties) XmlBeans.getContextTypeLoader().newInstance(LineProperties.type, options);
    }

    /**
     * Wraps an XMLInputStream so that its events are validated against this type as they are read.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, LineProperties.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException,
        XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, LineProperties.type, options);
    }

    /**
     * Each parse overload reads one kind of source (stream reader, file, input stream, reader,
     * string, URL, XML input stream or DOM node) and casts the loader's result to this interface;
     * the overloads without options pass null options.
     */
    public static LineProperties parse(XMLStreamReader reader) throws XmlException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(reader, LineProperties.type, null);
    }

    public static LineProperties parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(reader, LineProperties.type, options);
    }

    public static LineProperties parse(File file) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(file, LineProperties.type, null);
    }

    public static LineProperties parse(File file, XmlOptions options) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(file, LineProperties.type, options);
    }

    public static LineProperties parse(InputStream stream) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(stream, LineProperties.type, null);
    }

    public static LineProperties parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(stream, LineProperties.type, options);
    }

    public static LineProperties parse(Reader reader) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(reader, LineProperties.type, null);
    }

    public static LineProperties parse(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(reader, LineProperties.type, options);
    }

    public static LineProperties parse(String s) throws XmlException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(s, LineProperties.type, null);
    }

    public static LineProperties parse(String s, XmlOptions options) throws XmlException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(s, LineProperties.type, options);
    }

    public static LineProperties parse(URL url) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(url, LineProperties.type, null);
    }

    public static LineProperties parse(URL url, XmlOptions options) throws XmlException, IOException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(url, LineProperties.type, options);
    }

    public static LineProperties parse(XMLInputStream stream) throws XmlException, XMLStreamException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(stream, LineProperties.type, null);
    }

    public static LineProperties parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(stream, LineProperties.type, options);
    }

    public static LineProperties parse(Node node) throws XmlException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(node, LineProperties.type, null);
    }

    public static LineProperties parse(Node node, XmlOptions options) throws XmlException {
      return (LineProperties) XmlBeans.getContextTypeLoader().parse(node, LineProperties.type, options);
    }
  }
}
