/*
 * Declares an XMLBeans-bound XML type whose instances expose typed accessors for attributes and
 * child elements, with has and unset methods for items that may be absent. The nested Factory is
 * how instances are obtained: each method asks the context type loader to create or parse XML,
 * binds the result to the shared TYPE handle and casts it to this interface. Reads and writes then
 * go through the accessors on that instance.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.drawingml.x2006.main.STFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.STRectAlignment;
import org.w3c.dom.Node;

public interface CTOuterShadowEffect extends XmlObject {
    /**
     * Resolved once when the interface is initialized: the compiled type system is located through
     * this interface's class loader and the named handle is looked up in it. Every Factory method
     * passes this value, so creation, parsing and validation all refer to the same schema type.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(CTOuterShadowEffect.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctoutershadoweffect7b5dtype");

    /**
     * In XMLBeans naming, get reads the current value, set replaces it, has reports whether an
     * optional attribute or element is present, and unset removes it so that has then returns
     * false.
     */
    SrgbColorElement getSchemeClr();

    void setBlurRad(long value);

    CTBounds getSx();

    void setRotWithShape(XmlBoolean value);

    void setAlgn(STRectAlignment value);

    SrgbColorElement getPrstClr();

    int getDir();

    void setAngle(STFixedAngle value);

    void setPrstClr(SrgbColorElement value);

    long getBlurRad();

    StyleRefElement getStyleRef();

    void unsetSchemeClr();

    void unsetPrstClr();

    boolean hasSchemeClr();

    void setLum(PrstColorElement value);

    boolean hasPrstClr();

    HslColorElement getFillBlip();

    SchemeColorElement getExtLst();

    void unsetAngle();

    void setDir(int value);

    void setFixedAngle(STFixedAngle value);

    boolean hasAngle();

    void unsetFixedAngle();

    STRectAlignment getAlgn();

    void unsetAlgn();

    void setEffectArr(EffectArrElement value);

    void unsetRotWithShape();

    void setBlip(SrgbColorValue value);

    /**
     * Alignment is offered both as the STRectAlignment XML value and as its STRectAlignment.Enum
     * constant. The Enum pair lets callers compare against constants without handling the XML
     * wrapper.
     */
    void setAlgnEnum(STRectAlignment.Enum value);

    void unsetDist();

    int getKx();

    void unsetKx();

    void setHsl(SysColorElement value);

    EffectArrElement getEffectArr();

    HslColorElement getBlipAlt();

    void unsetKy();

    XmlBoolean getRotWithShape();

    SysColorElement getHsl();

    void setKx(int value);

    void setEffectArrAlt(EffectArrElement value);

    STFixedAngle getAngle();

    boolean hasFixedAngle();

    void unsetSx();

    boolean hasBlurRad();

    void setKy(int value);

    boolean hasDir();

    PrstColorElement getTint();

    void unsetSy();

    boolean hasDist();

    boolean hasKx();

    void setSx(CTBounds value);

    boolean hasKy();

    boolean hasAlgn();

    long getDist();

    SysColorElement getHslAlt();

    int getKy();

    void setRad(int value);

    int getRad();

    PrstColorElement getLum();

    void unsetBlurRad();

    boolean hasRotWithShape();

    void unsetRad();

    void unsetDir();

    EffectArrElement getEffectArrAlt();

    int getSecond();

    void setDist(long value);

    boolean hasSx();

    boolean hasSy();

    void setExtLst(SchemeColorElement value);

    boolean hasRad();

    SrgbColorValue getBlip();

    SrgbColorValue getBlipLegacy();

    void unsetStyleRef();

    void setFillBlip(HslColorElement value);

    boolean hasSecond();

    void setStyleRef(StyleRefElement value);

    void setSecond(int value);

    SchemeColorElement getEffectExtLst();

    boolean hasLum();

    /**
     * Takes a plain Java boolean, whereas setRotWithShape takes an XmlBoolean value object.
     */
    void setRotWithShapeFlag(boolean value);

    void setSy(CTBounds value);

    STFixedAngle getFixedAngle();

    CTBounds getSy();

    STRectAlignment.Enum getAlgnEnum();

    /**
     * These are static entry points because an interface cannot be instantiated directly. Every
     * method delegates to XmlBeans.getContextTypeLoader(), which uses the current thread's context
     * class loader.
     */
    public static final class Factory {
        /**
         * Creates an empty instance of TYPE. Passing null options means the loader's defaults
         * apply.
         */
        public static CTOuterShadowEffect newInstance() {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().newInstance(CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect newInstance(XmlOptions options) {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().newInstance(CTOuterShadowEffect.TYPE, options);
        }

        /**
         * Each source type comes in a pair: the one-argument form passes null options and behaves
         * like the two-argument form with default options. XmlException reports input that cannot
         * be parsed.
         */
        public static CTOuterShadowEffect parse(String xmlText) throws XmlException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(xmlText, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(String xmlText, XmlOptions options) throws XmlException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(xmlText, CTOuterShadowEffect.TYPE, options);
        }

        /**
         * Sources read from outside memory, such as this file and the URL, byte stream and
         * character reader below, also declare IOException for failures while reading.
         */
        public static CTOuterShadowEffect parse(File file) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(file, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(file, CTOuterShadowEffect.TYPE, options);
        }

        public static CTOuterShadowEffect parse(URL url) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(url, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(url, CTOuterShadowEffect.TYPE, options);
        }

        public static CTOuterShadowEffect parse(InputStream stream) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(stream, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(stream, CTOuterShadowEffect.TYPE, options);
        }

        public static CTOuterShadowEffect parse(Reader reader) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(reader, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(reader, CTOuterShadowEffect.TYPE, options);
        }

        /**
         * Parses from a StAX stream reader. Unlike the byte and character sources, it declares
         * only XmlException.
         */
        public static CTOuterShadowEffect parse(XMLStreamReader reader) throws XmlException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(reader, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(reader, CTOuterShadowEffect.TYPE, options);
        }

        /**
         * The XMLInputStream overloads use XMLBeans' own stream API and may also throw
         * XMLStreamException from that stream.
         */
        public static CTOuterShadowEffect parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(stream, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(stream, CTOuterShadowEffect.TYPE, options);
        }

        /**
         * Wraps the given stream so its events are checked against TYPE as they are read, instead
         * of being parsed into an instance.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, CTOuterShadowEffect.TYPE, options);
        }

        /**
         * Builds an instance from an existing DOM node instead of from text or a stream.
         */
        public static CTOuterShadowEffect parse(Node node) throws XmlException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(node, CTOuterShadowEffect.TYPE, (XmlOptions)null);
        }

        public static CTOuterShadowEffect parse(Node node, XmlOptions options) throws XmlException {
            return (CTOuterShadowEffect)XmlBeans.getContextTypeLoader().parse(node, CTOuterShadowEffect.TYPE, options);
        }
    }
}
