/*
 * Typed XMLBeans view of a DrawingML text character properties element from the OOXML schemas it
 * imports. Factory builds or parses instances bound to the schema type held in TYPE, and the
 * accessors then read and change the element's attributes and children. Members come in families:
 * get and set use plain Java values, xget and xset use schema-typed XmlObject wrappers, isSet and
 * unset test and remove an optional member, and addNew creates an empty child, attaches it and
 * returns it for filling in.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectContainer;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextNonNegativePoint;
import org.w3c.dom.Node;

public interface TextCharacterProperties extends XmlObject {
    /**
     * Resolved once, when the interface is initialised, from the compiled schema type system
     * loaded through this interface's class loader. Every Factory method passes it, so new and
     * parsed objects carry this schema type.
     */
    public static final SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(TextCharacterProperties.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttextcharacterproperties76c0type");

    /**
     * Static entry points, since an interface cannot be instantiated directly. Each method hands
     * its input and TYPE to XmlBeans.getContextTypeLoader(). The overloads without XmlOptions pass
     * null, which leaves XMLBeans at its default options.
     */
    public static final class Factory {
        /**
         * Creates a new, empty instance of TYPE, to be filled in through the setters and addNew
         * methods.
         */
        public static TextCharacterProperties newInstance() {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().newInstance(TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties newInstance(XmlOptions xmlOptions) {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().newInstance(TextCharacterProperties.TYPE, xmlOptions);
        }

        /**
         * Parses XML text as this type, and malformed input makes XMLBeans throw XmlException. The
         * File, URL, InputStream and Reader overloads below also throw IOException on read
         * failures.
         */
        public static TextCharacterProperties parse(String str) throws XmlException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(str, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(str, TextCharacterProperties.TYPE, xmlOptions);
        }

        public static TextCharacterProperties parse(File file) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(file, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(file, TextCharacterProperties.TYPE, xmlOptions);
        }

        public static TextCharacterProperties parse(URL url) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(url, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(url, TextCharacterProperties.TYPE, xmlOptions);
        }

        public static TextCharacterProperties parse(InputStream inputStream) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(inputStream, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(inputStream, TextCharacterProperties.TYPE, xmlOptions);
        }

        public static TextCharacterProperties parse(Reader reader) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(reader, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(reader, TextCharacterProperties.TYPE, xmlOptions);
        }

        /**
         * The stream-reader, DOM Node and XMLInputStream overloads parse from an already open
         * source in the same way, with TYPE as the expected document type.
         */
        public static TextCharacterProperties parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, TextCharacterProperties.TYPE, xmlOptions);
        }

        public static TextCharacterProperties parse(Node node) throws XmlException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(node, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(node, TextCharacterProperties.TYPE, xmlOptions);
        }

        public static TextCharacterProperties parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(xMLInputStream, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static TextCharacterProperties parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (TextCharacterProperties) XmlBeans.getContextTypeLoader().parse(xMLInputStream, TextCharacterProperties.TYPE, xmlOptions);
        }

        /**
         * Private, so Factory is used only through its static methods.
         */
        private Factory() {
        }

        /**
         * Wraps the given stream so that events read from it are checked against TYPE, with
         * problems reported as XmlException or XMLStreamException.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, TextCharacterProperties.TYPE, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, TextCharacterProperties.TYPE, xmlOptions);
        }
    }

    /**
     * Line, fill, effect, highlight, font and hyperlink members are child elements. Set replaces
     * the child, get reads it and addNew appends a new empty one; use isSet first to learn whether
     * the child exists.
     */
    void setLine(LineProperties value);

    /**
     * Flags such as kumimoji, bold, italic, normalizeH, noProof, dirty, err and smartTagClean each
     * have a boolean get and set, an XmlBoolean xget and xset, and isSet and unset. The boolean
     * getter alone cannot show whether the attribute is present, so pair it with isSet.
     */
    void xsetKumimoji(XmlBoolean value);

    void setNoFill(NoFillProperties value);

    void setLatin(TextFont value);

    void setKumimoji(boolean value);

    void setFontSize(int value);

    /**
     * Removes the line child so that isSetLine reports false; every other unset method does the
     * same for its own member.
     */
    void unsetLine();

    CTTextUnderlineFillGroupWrapper getUnderlineFillGroup();

    boolean isSetLine();

    void unsetNoFill();

    boolean isSetNoFill();

    void xsetBold(XmlBoolean value);

    /**
     * No-fill, solid, gradient, blip, pattern and group fill are separate members here, each with
     * its own get, set, addNew, isSet and unset. The schema allows only one fill kind at a time,
     * so unset the current kind before setting or adding another.
     */
    boolean isSetSolidFill();

    void xsetItalic(XmlBoolean value);

    /**
     * Effects likewise come in two separate forms, an effect container and an effect list, and
     * each has its own presence test and removal.
     */
    CTEffectContainer getEffectContainer();

    boolean isSetGradientFill();

    void unsetSolidFill();

    /**
     * Click and mouse-over hyperlinks are independent Hyperlink members; each is created with its
     * addNew method and removed with its unset method.
     */
    Hyperlink getHyperlinkClick();

    /**
     * Font size, kerning, spacing and baseline read as int through get. Through xget they read as
     * the schema wrappers TextFontSize, TextPoint and Percentage, where kerning has no xget here.
     */
    int getFontSize();

    CTTextUnderlineFillFollowText getUnderlineFillFollow();

    boolean isSetBlipFill();

    /**
     * Language is held in three separate members. altLang is a plain string with an XmlString
     * wrapper, while lang and langAttr use TextLanguageId. Each has its own get, set, xget, xset,
     * isSet and unset.
     */
    String getAltLang();

    void unsetGradientFill();

    boolean isSetPatternFill();

    /**
     * The underline stroke has two alternatives: follow the text, or an explicit LineProperties.
     * The underline fill either follows the text or uses a group wrapper, and each alternative has
     * its own isSet and unset.
     */
    CTTextUnderlineLineFollowText getUnderlineLineFollowText();

    void setUnderlineLineFollowText(CTTextUnderlineLineFollowText value);

    void unsetBlipFill();

    boolean isSetGroupFillProperties();

    boolean isSetEffectList();

    boolean isSetEffectContainer();

    void unsetPatternFill();

    void xsetFontSize(TextFontSize value);

    boolean isSetHighlight();

    void xsetNormalizeH(XmlBoolean value);

    void xsetSpacing(TextPoint value);

    /**
     * Underline, strike and cap are enumerations. Their get and set use the nested Enum constants,
     * and their xget and xset use the schema wrapper types.
     */
    void setUnderline(TextUnderlineType.Enum value);

    XmlBoolean xgetKumimoji();

    boolean isSetUnderlineLineFollowText();

    void xsetLang(TextLanguageId value);

    void unsetGroupFillProperties();

    HighlightColor getHighlight();

    boolean isSetUnderlineLine();

    void xsetBaseline(Percentage value);

    Percentage xgetBaseline();

    void setBold(boolean value);

    void unsetEffectList();

    TextLanguageId xgetLangAttr();

    CTPatternFillProperties getPatternFill();

    XmlBoolean xgetBold();

    /**
     * Latin, east Asian, complex script and symbol fonts are four separate TextFont children, each
     * with get, set, addNew, isSet and unset.
     */
    TextFont getLatin();

    boolean isSetUnderlineFillFollow();

    XmlBoolean xgetItalic();

    boolean isSetUnderlineFillGroup();

    boolean isSetLatin();

    void unsetEffectContainer();

    TextStrikeType xgetStrike();

    boolean isSetEastAsian();

    LineProperties getLine();

    /**
     * The point value is read and written through getPointValue and setPointValue as an
     * STTextNonNegativePoint, and it has no isSet or unset method here.
     */
    STTextNonNegativePoint getPointValue();

    void unsetHighlight();

    void unsetUnderlineLineFollowText();

    void unsetUnderlineLine();

    boolean isSetComplexScript();

    void unsetUnderlineFillFollow();

    boolean isSetSymbol();

    TextCapsType.Enum getCap();

    void setCap(TextCapsType.Enum value);

    XmlBoolean xgetNormalizeH();

    void setItalic(boolean value);

    void setEastAsian(TextFont value);

    boolean isSetHyperlinkClick();

    boolean isSetHyperlinkMouseOver();

    TextFont addNewLatin();

    void setNormalizeH(boolean value);

    void setComplexScript(TextFont value);

    void unsetUnderlineFillGroup();

    Hyperlink addNewHyperlinkClick();

    SolidFillProperties getSolidFill();

    void unsetLatin();

    void setGroupFillProperties(CTGroupFillProperties value);

    CTTextUnderlineLineFollowText addNewUnderlineLineFollowText();

    void unsetEastAsian();

    int getKerning();

    boolean isSetKumimoji();

    boolean isSetAltLang();

    TextUnderlineType.Enum getUnderline();

    Hyperlink getHyperlinkMouseOver();

    void xsetNoProof(XmlBoolean value);

    LineProperties addNewLine();

    void setNoProof(boolean value);

    HighlightColor addNewHighlight();

    CTTextUnderlineFillFollowText addNewUnderlineFillFollow();

    XmlString xgetAltLang();

    void xsetDirty(XmlBoolean value);

    TextStrikeType.Enum getStrike();

    TextFont getEastAsian();

    void setBlipFill(BlipFillProperties value);

    void setSolidFill(SolidFillProperties value);

    boolean isSetFontSize();

    GradientFillProperties getGradientFill();

    boolean isSetBold();

    /**
     * Line width reads as a long from getLineWidth and as an XmlUnsignedInt from xgetLineWidth.
     * The typed form is written through setXgetLineWidth, and isSetLineWidth and unsetLineWidth
     * manage its presence.
     */
    long getLineWidth();

    boolean isSetItalic();

    CTPatternFillProperties addNewPatternFill();

    void setStrike(TextStrikeType.Enum value);

    boolean isSetUnderline();

    /**
     * The extension list is a child element like the others: addNewExtLst creates it, getExtLst
     * reads it and unsetExtLst removes it.
     */
    ExtensionList addNewExtLst();

    boolean isSetStrike();

    SolidFillProperties addNewSolidFill();

    void xsetStrike(TextStrikeType value);

    void unsetComplexScript();

    void setKerning(int value);

    void setExtLst(ExtensionList value);

    void setEffectContainer(CTEffectContainer value);

    TextFont addNewEastAsian();

    void xsetUnderline(TextUnderlineType value);

    NoFillProperties getNoFill();

    void unsetSymbol();

    boolean isSetKerning();

    boolean isSetCap();

    EffectList getEffectList();

    void xsetErr(XmlBoolean value);

    boolean isSetSpacing();

    boolean isSetNormalizeH();

    CTEffectContainer addNewEffectContainer();

    int getSpacing();

    void unsetHyperlinkClick();

    boolean isSetBaseline();

    void setHighlight(HighlightColor value);

    ExtensionList getExtLst();

    String getLang();

    boolean isSetNoProof();

    void unsetHyperlinkMouseOver();

    void unsetKumimoji();

    NoFillProperties addNewNoFill();

    boolean isSetDirty();

    void unsetAltLang();

    boolean isSetErr();

    void unsetFontSize();

    XmlBoolean xgetNoProof();

    void setDirty(boolean value);

    boolean isSetExtLst();

    boolean isSetLang();

    boolean isSetSmartTagClean();

    XmlUnsignedInt xgetLineWidth();

    void unsetBold();

    boolean isSetLineWidth();

    Hyperlink addNewHyperlinkMouseOver();

    void unsetItalic();

    boolean isSetLangAttr();

    void setSpacing(int value);

    void xsetSmartTagClean(XmlBoolean value);

    LineProperties getUnderlineLine();

    void unsetUnderline();

    void unsetStrike();

    boolean getKumimoji();

    CTGroupFillProperties getGroupFillProperties();

    void setAltLang(String value);

    int getBaseline();

    boolean getBold();

    boolean getItalic();

    void setErr(boolean value);

    void unsetKerning();

    void unsetCap();

    void unsetSpacing();

    void setHyperlinkClick(Hyperlink value);

    void xsetCap(TextCapsType value);

    void unsetNormalizeH();

    void setUnderlineFillFollow(CTTextUnderlineFillFollowText value);

    boolean getNormalizeH();

    void unsetBaseline();

    TextFont getComplexScript();

    void xsetAltLang(XmlString value);

    TextFont addNewComplexScript();

    void unsetNoProof();

    void unsetDirty();

    void unsetErr();

    String getLangAttr();

    LineProperties addNewUnderlineLine();

    void setUnderlineLine(LineProperties value);

    void unsetSmartTagClean();

    void setEffectList(EffectList value);

    CTTextUnderlineFillGroupWrapper addNewUnderlineFillGroup();

    boolean getNoProof();

    boolean getDirty();

    XmlBoolean xgetDirty();

    void setLang(String str);

    void unsetLineWidth();

    void setSymbol(TextFont value);

    void setHyperlinkMouseOver(Hyperlink value);

    XmlBoolean xgetErr();

    void setGradientFill(GradientFillProperties value);

    TextUnderlineType xgetUnderline();

    boolean getErr();

    BlipFillProperties getBlipFill();

    TextFont getSymbol();

    void setPointValue(STTextNonNegativePoint sTTextNonNegativePoint);

    void unsetExtLst();

    void unsetLang();

    void setUnderlineFillGroup(CTTextUnderlineFillGroupWrapper value);

    boolean getSmartTagClean();

    void unsetLangAttr();

    XmlBoolean xgetSmartTagClean();

    void setBaseline(int value);

    TextFont addNewSymbol();

    void setPatternFill(CTPatternFillProperties value);

    TextPoint xgetSpacing();

    void xsetLangAttr(TextLanguageId value);

    EffectList addNewEffectList();

    GradientFillProperties addNewGradientFill();

    BlipFillProperties addNewBlipFill();

    TextLanguageId xgetLang();

    void setLineWidth(long value);

    CTGroupFillProperties addNewGroupFillProperties();

    TextCapsType xgetCap();

    void setLangAttr(String value);

    void setXgetLineWidth(XmlUnsignedInt xmlUnsignedInt);

    TextFontSize xgetFontSize();

    void setSmartTagClean(boolean value);
}
