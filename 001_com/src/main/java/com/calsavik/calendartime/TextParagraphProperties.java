/*
 * Describes DrawingML paragraph properties as an XMLBeans typed interface. It covers spacing,
 * bullet color, size, typeface and kind, tab stops, default run properties and extensions, plus
 * attributes such as margins, level, indent, alignment and line-break flags. Child elements use a
 * get, isSet, set, addNew and unset group. Attributes swap addNew for an x-prefixed get and set
 * pair that works on the schema-typed value instead of the Java primitive. The nested Factory
 * creates, parses or validates instances, and every one of its overloads passes the same
 * SCHEMA_TYPE to the context type loader.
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
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBlipBullet;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBulletColorFollowText;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBulletSizeFollowText;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBulletTypefaceFollowText;
import org.w3c.dom.Node;

/**
 * Extends XmlObject, so any instance can also be copied, validated and saved through the general
 * XMLBeans API.
 */
public interface TextParagraphProperties extends XmlObject {
    /**
     * Resolved once, when the interface's static state is initialized: the type system is loaded
     * for this interface's class loader and the paragraph-properties handle is looked up in it. If
     * that lookup throws, initialization fails and no Factory method can run.
     */
    SchemaType SCHEMA_TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(TextParagraphProperties.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707")
            .resolveHandle("cttextparagraphpropertiesdd05type");

    /**
     * Line spacing; spcBef and spcAft below reuse TextSpacing for the space before and after the
     * paragraph.
     */
    TextSpacing getLnSpc();

    boolean isSetLnSpc();

    void setLnSpc(TextSpacing lnSpc);

    /**
     * addNewLnSpc appends an empty element for the caller to fill in, whereas setLnSpc takes an
     * already prepared TextSpacing.
     */
    TextSpacing addNewLnSpc();

    void unsetLnSpc();

    TextSpacing getSpcBef();

    boolean isSetSpcBef();

    void setSpcBef(TextSpacing spcBef);

    TextSpacing addNewSpcBef();

    void unsetSpcBef();

    TextSpacing getSpcAft();

    boolean isSetSpcAft();

    void setSpcAft(TextSpacing spcAft);

    TextSpacing addNewSpcAft();

    void unsetSpcAft();

    /**
     * In the DrawingML schema, buClrTx (bullet color follows the text) and buClr (an explicit
     * color) are alternatives, so a paragraph holding both does not validate.
     */
    CTTextBulletColorFollowText getBuClrTx();

    boolean isSetBuClrTx();

    void setBuClrTx(CTTextBulletColorFollowText buClrTx);

    CTTextBulletColorFollowText addNewBuClrTx();

    void unsetBuClrTx();

    ColorSpec getBuClr();

    boolean isSetBuClr();

    void setBuClr(ColorSpec buClr);

    ColorSpec addNewBuClr();

    void unsetBuClr();

    /**
     * buSzTx, buSzPct and buSzPts are the schema's alternatives for bullet size (follow the text,
     * a percentage of it, or a point size), and a valid paragraph holds at most one of them.
     */
    CTTextBulletSizeFollowText getBuSzTx();

    boolean isSetBuSzTx();

    void setBuSzTx(CTTextBulletSizeFollowText buSzTx);

    CTTextBulletSizeFollowText addNewBuSzTx();

    void unsetBuSzTx();

    BulletSizePercent getBuSzPct();

    boolean isSetBuSzPct();

    void setBuSzPct(BulletSizePercent buSzPct);

    BulletSizePercent addNewBuSzPct();

    void unsetBuSzPct();

    BulletSizePoint getBuSzPts();

    boolean isSetBuSzPts();

    void setBuSzPts(BulletSizePoint buSzPts);

    BulletSizePoint addNewBuSzPts();

    void unsetBuSzPts();

    /**
     * buFontTx and buFont are the typeface alternatives: follow the text font, or name a specific
     * TextFont.
     */
    CTTextBulletTypefaceFollowText getBuFontTx();

    boolean isSetBuFontTx();

    void setBuFontTx(CTTextBulletTypefaceFollowText buFontTx);

    CTTextBulletTypefaceFollowText addNewBuFontTx();

    void unsetBuFontTx();

    TextFont getBuFont();

    boolean isSetBuFont();

    void setBuFont(TextFont buFont);

    TextFont addNewBuFont();

    void unsetBuFont();

    /**
     * buNone, buAutoNum, buChar and buBlip are the bullet-kind alternatives: no bullet, automatic
     * numbering, a character, or a picture; a valid paragraph carries at most one.
     */
    NoBullet getBuNone();

    boolean isSetBuNone();

    void setBuNone(NoBullet buNone);

    NoBullet addNewBuNone();

    void unsetBuNone();

    AutoNumberBullet getBuAutoNum();

    boolean isSetBuAutoNum();

    void setBuAutoNum(AutoNumberBullet buAutoNum);

    AutoNumberBullet addNewBuAutoNum();

    void unsetBuAutoNum();

    CharBullet getBuChar();

    boolean isSetBuChar();

    void setBuChar(CharBullet buChar);

    CharBullet addNewBuChar();

    void unsetBuChar();

    CTTextBlipBullet getBuBlip();

    boolean isSetBuBlip();

    void setBuBlip(CTTextBlipBullet buBlip);

    CTTextBlipBullet addNewBuBlip();

    void unsetBuBlip();

    /**
     * Tab stops are held as one list element, so unsetTabLst removes the whole list rather than
     * single stops.
     */
    TabStopList getTabLst();

    boolean isSetTabLst();

    void setTabLst(TabStopList tabLst);

    TabStopList addNewTabLst();

    void unsetTabLst();

    TextCharacterProperties getDefRPr();

    boolean isSetDefRPr();

    void setDefRPr(TextCharacterProperties defRPr);

    TextCharacterProperties addNewDefRPr();

    void unsetDefRPr();

    ExtensionList getExtLst();

    boolean isSetExtLst();

    void setExtLst(ExtensionList extLst);

    ExtensionList addNewExtLst();

    void unsetExtLst();

    /**
     * Attributes start here: getMarL returns a Java int, while xgetMarL and xsetMarL work on the
     * TextMargin object. Margins are in EMUs, 914400 per inch, so 457200 puts the left margin half
     * an inch in.
     */
    int getMarL();

    TextMargin xgetMarL();

    boolean isSetMarL();

    void setMarL(int marL);

    void xsetMarL(TextMargin marL);

    void unsetMarL();

    int getMarR();

    TextMargin xgetMarR();

    boolean isSetMarR();

    void setMarR(int marR);

    void xsetMarR(TextMargin marR);

    void unsetMarR();

    /**
     * The schema allows outline levels 0 through 8, but the int parameter of setLvl can carry
     * values outside that range, such as 9.
     */
    int getLvl();

    TextIndentLevel xgetLvl();

    boolean isSetLvl();

    void setLvl(int lvl);

    void xsetLvl(TextIndentLevel lvl);

    void unsetLvl();

    /**
     * Indent of the first line relative to marL, in EMUs; unlike the margins it may be negative,
     * so indent -457200 with marL 457200 starts the first line at position 0, giving a hanging
     * indent.
     */
    int getIndent();

    TextIndent xgetIndent();

    boolean isSetIndent();

    void setIndent(int indent);

    void xsetIndent(TextIndent indent);

    void unsetIndent();

    /**
     * getAlgn yields the TextAlignType.Enum constant, xgetAlgn the typed XML value that wraps it;
     * fontAlgn below follows the same split.
     */
    TextAlignType.Enum getAlgn();

    TextAlignType xgetAlgn();

    boolean isSetAlgn();

    void setAlgn(TextAlignType.Enum algn);

    void xsetAlgn(TextAlignType algn);

    void unsetAlgn();

    /**
     * Default tab size in EMUs as a Coordinate32, e.g. 914400 for one inch.
     */
    int getDefTabSz();

    Coordinate32 xgetDefTabSz();

    boolean isSetDefTabSz();

    void setDefTabSz(int defTabSz);

    void xsetDefTabSz(Coordinate32 defTabSz);

    void unsetDefTabSz();

    /**
     * The x-methods work on XmlBoolean; isSetRtl tells an absent attribute apart from one
     * explicitly set to false.
     */
    boolean getRtl();

    XmlBoolean xgetRtl();

    boolean isSetRtl();

    void setRtl(boolean rtl);

    void xsetRtl(XmlBoolean rtl);

    void unsetRtl();

    /**
     * eaLnBrk, latinLnBrk and hangingPunct follow the same boolean get, xget, isSet, set, xset and
     * unset pattern as rtl.
     */
    boolean getEaLnBrk();

    XmlBoolean xgetEaLnBrk();

    boolean isSetEaLnBrk();

    void setEaLnBrk(boolean eaLnBrk);

    void xsetEaLnBrk(XmlBoolean eaLnBrk);

    void unsetEaLnBrk();

    TextFontAlignType.Enum getFontAlgn();

    TextFontAlignType xgetFontAlgn();

    boolean isSetFontAlgn();

    void setFontAlgn(TextFontAlignType.Enum fontAlgn);

    void xsetFontAlgn(TextFontAlignType fontAlgn);

    void unsetFontAlgn();

    boolean getLatinLnBrk();

    XmlBoolean xgetLatinLnBrk();

    boolean isSetLatinLnBrk();

    void setLatinLnBrk(boolean latinLnBrk);

    void xsetLatinLnBrk(XmlBoolean latinLnBrk);

    void unsetLatinLnBrk();

    boolean getHangingPunct();

    XmlBoolean xgetHangingPunct();

    boolean isSetHangingPunct();

    void setHangingPunct(boolean hangingPunct);

    void xsetHangingPunct(XmlBoolean hangingPunct);

    void unsetHangingPunct();

    /**
     * Static entry points; each overload without XmlOptions passes null, which selects the
     * loader's default options.
     */
    public final class Factory {
        public static TextParagraphProperties newInstance() {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().newInstance(TextParagraphProperties.SCHEMA_TYPE, null);
        }

        public static TextParagraphProperties newInstance(XmlOptions xmlOptions) {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().newInstance(TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        /**
         * Parses the XML text in str; malformed input raises XmlException, and the result is cast
         * to this interface.
         */
        public static TextParagraphProperties parse(String str) throws XmlException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(str, TextParagraphProperties.SCHEMA_TYPE, null);
        }

        public static TextParagraphProperties parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(str, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        /**
         * File and URL overloads also declare IOException, for a source that cannot be read.
         */
        public static TextParagraphProperties parse(File file) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(file, TextParagraphProperties.SCHEMA_TYPE, null);
        }

        public static TextParagraphProperties parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(file, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        public static TextParagraphProperties parse(URL url) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(url, TextParagraphProperties.SCHEMA_TYPE, null);
        }

        public static TextParagraphProperties parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(url, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        public static TextParagraphProperties parse(InputStream inputStream) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(inputStream, TextParagraphProperties.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static TextParagraphProperties parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(inputStream, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        public static TextParagraphProperties parse(Reader reader) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(reader, TextParagraphProperties.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static TextParagraphProperties parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(reader, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        /**
         * StAX and DOM overloads declare only XmlException, with no IOException.
         */
        public static TextParagraphProperties parse(XMLStreamReader streamReader) throws XmlException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(streamReader, TextParagraphProperties.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static TextParagraphProperties parse(XMLStreamReader streamReader, XmlOptions xmlOptions) throws XmlException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(streamReader, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        public static TextParagraphProperties parse(Node node) throws XmlException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(node, TextParagraphProperties.SCHEMA_TYPE, (XmlOptions) null);
        }

        public static TextParagraphProperties parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(node, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        public static TextParagraphProperties parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(stream, TextParagraphProperties.SCHEMA_TYPE, null);
        }

        public static TextParagraphProperties parse(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (TextParagraphProperties) XmlBeans.getContextTypeLoader().parse(stream, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }

        /**
         * Wraps stream so that its events are validated against SCHEMA_TYPE as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, TextParagraphProperties.SCHEMA_TYPE, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, TextParagraphProperties.SCHEMA_TYPE, xmlOptions);
        }
    }
}
