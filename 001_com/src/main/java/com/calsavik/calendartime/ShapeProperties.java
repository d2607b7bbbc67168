/*
 * Declares an XmlBeans interface for a shape-properties element. TYPE binds it to a schema type
 * resolved by handle from a compiled type system found through this interface's class loader. The
 * interface offers getters, setters and presence checks for line, 3D shape, 3D scene, effect
 * container, group and pattern fill, black-and-white mode and an extension list. Many members
 * carry short names and take or return short-named types. The nested Factory creates or parses
 * instances: every method passes its input and TYPE to XmlBeans.getContextTypeLoader() and casts
 * the result to this interface.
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
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectContainer;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTScene3D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShape3D;
import org.openxmlformats.schemas.drawingml.x2006.main.STBlackWhiteMode;
import org.w3c.dom.Node;

public interface ShapeProperties extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized; every Factory method depends on it
     * to pick the schema type.
     */
    public static final SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(ShapeProperties.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctshapeproperties30e5type");

    void B4(ol0 value);

    /**
     * Takes the line value as the short-named type ge0; OZ and t91 also return ge0.
     */
    void setLine(ge0 value);

    /**
     * Paired with jh and zh, which return CTShape3D.
     */
    void setSp3d(CTShape3D cTShape3D);

    boolean D4();

    boolean D9();

    CTEffectContainer Db();

    void Dw1();

    void Et2();

    CTScene3D Fe();

    void G6();

    void Hn();

    boolean Im0();

    boolean K5();

    n01 Kd();

    n01 Ld();

    ob0 N3();

    void O4();

    ge0 OZ();

    /**
     * Paired with Fe and oe, which return CTScene3D.
     */
    void setScene3d(CTScene3D cTScene3D);

    void Oi(n01 value);

    void Oj();

    CTPatternFillProperties P4();

    boolean R4();

    kk0 Ri();

    void Rm();

    boolean SD();

    boolean Ua();

    mv0 W3();

    void W4();

    void setGrpFill(CTGroupFillProperties cTGroupFillProperties);

    void Wa();

    /**
     * getBwMode returns the enumeration value, while getBwModeXml returns the attribute as its
     * typed XML wrapper STBlackWhiteMode.a.
     */
    STBlackWhiteMode getBwMode();

    STBlackWhiteMode.a getBwModeXml();

    kk0 Xs();

    ob0 Y3();

    void Yg();

    void Z4(mv0 value);

    of0 Z9();

    CTPatternFillProperties a4();

    /**
     * addNewExtLst returns an ExtList, while getExtLst, setExtLst, isSetExtLst and unsetExtLst
     * read, replace, test and remove the extension list.
     */
    ExtList addNewExtLst();

    mv0 b5();

    boolean bk();

    void setExtLst(ExtList extLst);

    /**
     * Paired with Db and f8, which return CTEffectContainer.
     */
    void setEffectDag(CTEffectContainer cTEffectContainer);

    boolean cC();

    boolean ce();

    /**
     * setBwMode takes the enumeration value and setBwModeXml takes the typed wrapper, mirroring
     * the two getters.
     */
    void setBwMode(STBlackWhiteMode sTBlackWhiteMode);

    ol0 d4();

    void d5();

    boolean dj();

    lh0 e4();

    CTEffectContainer f8();

    void setSoftEdge(ob0 value);

    er0 gd1();

    ExtList getExtLst();

    ol0 h5();

    void i9();

    boolean ik2();

    boolean isSetExtLst();

    CTShape3D jh();

    void k5();

    boolean k7();

    CTGroupFillProperties m4();

    CTScene3D oe();

    void setBwModeXml(STBlackWhiteMode.a value);

    boolean p5();

    void p9();

    void setEffectRef(er0 value);

    void rl(kk0 value);

    void s4(lh0 value);

    void se();

    ge0 t91();

    void setGradFill(of0 value);

    er0 uX0();

    void unsetExtLst();

    boolean v4();

    /**
     * Paired with P4 and a4, which return CTPatternFillProperties.
     */
    void setPattFill(CTPatternFillProperties cTPatternFillProperties);

    lh0 x4();

    of0 x5();

    CTGroupFillProperties ya();

    CTShape3D zh();

    /**
     * Each pair of methods differs only in passing null or the caller's XmlOptions to the context
     * type loader.
     */
    public static final class Factory {
        /**
         * Creates a new instance of TYPE through the context type loader, without parsing any
         * source.
         */
        public static ShapeProperties newInstance() {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().newInstance(ShapeProperties.TYPE, null);
        }

        public static ShapeProperties newInstanceWithOptions(XmlOptions options) {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().newInstance(ShapeProperties.TYPE, options);
        }

        /**
         * Parses an existing DOM node as TYPE; malformed content raises XmlException.
         */
        public static ShapeProperties parseNode(Node xmlNode) throws XmlException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(xmlNode, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseNodeWithOptions(Node xmlNode, XmlOptions options) throws XmlException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(xmlNode, ShapeProperties.TYPE, options);
        }

        /**
         * Returns a stream that validates the incoming events against TYPE rather than a parsed
         * object.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream jxis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(jxis, ShapeProperties.TYPE, null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream jxis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(jxis, ShapeProperties.TYPE, options);
        }

        /**
         * Reads from the aavax.xml.stream reader type imported above.
         */
        public static ShapeProperties parseXmlStreamReader(XMLStreamReader jsr) throws XmlException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(jsr, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseXmlStreamReaderWithOptions(XMLStreamReader jsr, XmlOptions options) throws XmlException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(jsr, ShapeProperties.TYPE, options);
        }

        /**
         * File, URL, stream and reader sources can also throw IOException when reading fails, on
         * top of XmlException for bad XML.
         */
        public static ShapeProperties parseFile(File file) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(file, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(file, ShapeProperties.TYPE, options);
        }

        public static ShapeProperties parseUrl(URL u) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(u, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseUrlWithOptions(URL u, XmlOptions options) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(u, ShapeProperties.TYPE, options);
        }

        public static ShapeProperties parseInputStream(InputStream is) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(is, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseInputStreamWithOptions(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(is, ShapeProperties.TYPE, options);
        }

        public static ShapeProperties parseReader(Reader r) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(r, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseReaderWithOptions(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(r, ShapeProperties.TYPE, options);
        }

        /**
         * Parses XML text held in memory, so only XmlException can arise.
         */
        public static ShapeProperties parseString(String s) throws XmlException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(s, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseStringWithOptions(String s, XmlOptions options) throws XmlException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(s, ShapeProperties.TYPE, options);
        }

        /**
         * Parses from an XmlBeans XMLInputStream, so stream errors surface as XMLStreamException.
         */
        public static ShapeProperties parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(xis, ShapeProperties.TYPE, null);
        }

        public static ShapeProperties parseXmlInputStreamWithOptions(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ShapeProperties) XmlBeans.getContextTypeLoader().parse(xis, ShapeProperties.TYPE, options);
        }
    }
}
