/*
 * Declares a typed XMLBeans view of a drawing anchor element, plus a nested factory that creates
 * and parses instances bound to that schema type. The static TYPE field is resolved once, when the
 * interface is initialised. It does this by asking XmlBeans for the schema type system visible to
 * this interface's class loader and looking up a type handle in it. Every factory method passes
 * TYPE to the context type loader and casts the resulting XmlObject to DrawingAnchor. The declared
 * accessors cover the four edge distances, flags such as behindDoc, locked, hidden, allowOverlap
 * and layoutInCell, positioning, the wrap variants, document properties and the graphic.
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
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTEffectExtent;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTPosH;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTPosV;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTWrapNone;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTWrapSquare;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTWrapThrough;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTWrapTight;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTWrapTopBottom;
import org.w3c.dom.Node;

public interface DrawingAnchor extends XmlObject {
    /**
     * This field is computed during interface initialisation and shared by every factory method
     * below. Each of them relies on it to tell the loader which schema type to build or parse. If
     * the loader returns an object that does not implement DrawingAnchor, the cast in that method
     * throws ClassCastException.
     */
    public static final SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(DrawingAnchor.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctanchorff8atype");

    /**
     * Methods named has take no arguments and return a boolean, so callers can test a part before
     * reading it. Methods named unset take no arguments and return nothing.
     */
    boolean hasAllowOverlap();

    CTEffectExtent getEffectExtent();

    /**
     * The edge distances are exchanged as Java long values, one getter and one setter per edge: T,
     * B, L and R.
     */
    long getDistR();

    boolean hasBehindDoc();

    CTEffectExtent getEffectExtentOrNull();

    boolean hasLayoutInCell();

    void unsetLayoutInCell();

    void unsetSimplePos();

    CTPosH getPositionH();

    CTWrapSquare getWrapSquare();

    DocProperties getDocPr();

    AnchorGraphic getGraphic();

    boolean hasSimplePos();

    /**
     * The xget and xset forms exchange values as XmlBoolean schema objects rather than plain Java
     * booleans. This lets callers read or assign the XMLBeans value itself.
     */
    XmlBoolean xgetLayoutInCell();

    CTWrapTopBottom getWrapTopAndBottom();

    EditIdValue getAnchorId();

    void setWrapSquare(CTWrapSquare cTWrapSquare);

    CTWrapTopBottom getWrapTopBottomOrNull();

    void setDistR(long j);

    void xsetLayoutInCell(XmlBoolean xmlBoolean);

    boolean hasRelativeHeightSet();

    void unsetBehindDoc();

    void setDistL(long j);

    void setGraphic(AnchorGraphic value);

    XmlBoolean xgetBehindDoc();

    boolean hasLocked();

    void setAnchorId(EditIdValue value);

    void setDistB(long j);

    void setPositionH(CTPosH cTPosH);

    SimplePoint getSimplePos();

    boolean hasRelativeHeight();

    void setEditId(EditIdValue value);

    void xsetBehindDoc(XmlBoolean xmlBoolean);

    void unsetAllowOverlap();

    AnchorGraphic getCNvGraphicFramePr();

    void setPositionV(CTPosV cTPosV);

    void setLayoutInCell(boolean z);

    void setDistT(long j);

    void unsetLocked();

    void unsetRelativeHeight();

    CTWrapNone getWrapNone();

    void setEditIdRef(EditIdValue value);

    CTPosH getPositionHCopy();

    void xsetSimplePos(XmlBoolean xmlBoolean);

    EditIdValue getEditId();

    void unsetDocPr();

    void setAllowOverlap(boolean z);

    long getDistL();

    XmlBoolean xgetAllowOverlap();

    CTWrapThrough getWrapThrough();

    void setWrapNone(CTWrapNone cTWrapNone);

    void setBehindDoc(boolean z);

    CTWrapSquare getWrapSquareCopy();

    void setSimplePos(SimplePoint value);

    boolean hasDocPr();

    void unsetDistR();

    boolean hasLocked2();

    boolean hasAnchorId();

    CTPosV getPositionV();

    GraphicFrameProperties getCNvGraphicFramePrRef();

    void unsetDistB();

    boolean getHidden();

    boolean getLocked();

    void unsetDistT();

    SimplePoint getSimplePosRef();

    DocPropertiesRef getAnchorRef();

    boolean isSetHidden();

    void setDocPrRef(DocPropertiesRef value);

    CTWrapTight getWrapTight();

    void setRelativeHeight(long j);

    boolean hasWrapNone();

    void setRelativeHeightFlag(boolean z);

    long getDistT();

    CTWrapNone getWrapNoneCopy();

    boolean hasEditId();

    DocPropertiesRef getDocPrRef();

    XmlBoolean xgetLocked();

    void setWrapTopAndBottom(CTWrapTopBottom cTWrapTopBottom);

    long getDistB();

    boolean hasGraphic();

    void xsetLocked(XmlBoolean xmlBoolean);

    void unsetLayoutInCellFlag();

    /**
     * The raw relative height is an XmlUnsignedInt, while getRelativeHeight returns a long. A long
     * can hold the full unsigned 32-bit range up to 4294967295, which an int could not.
     */
    XmlUnsignedInt xgetRelativeHeight();

    CTWrapThrough getWrapThroughCopy();

    boolean hasWrapTight();

    void xsetRelativeHeight(XmlUnsignedInt xmlUnsignedInt);

    void setCNvGraphicFramePr(GraphicFrameProperties value);

    EditIdValue getEditIdRef();

    boolean hasHidden();

    boolean hasLayoutInCellFlag();

    XmlBoolean xgetSimplePos();

    void setHidden(boolean z);

    void setLocked(boolean z);

    CTPosV getPositionVCopy();

    DocProperties getDocPrCopy();

    void setDocPr(DocProperties value);

    void unsetWrapTight();

    void xsetAllowOverlap(XmlBoolean xmlBoolean);

    void unsetHidden();

    void setEffectExtent(CTEffectExtent cTEffectExtent);

    long getRelativeHeight();

    void setWrapThrough(CTWrapThrough cTWrapThrough);

    void setWrapTight(CTWrapTight cTWrapTight);

    void setAnchorRef(EditIdValue value);

    EditIdValue getEditIdCopy();

    XmlBoolean xgetHidden();

    void xsetHidden(XmlBoolean xmlBoolean);

    GraphicFrameProperties getCNvGraphicFramePrCopy();

    CTWrapTight getWrapTightCopy();

    /**
     * Holds only static entry points. Each one fetches XmlBeans.getContextTypeLoader() anew on
     * every call instead of caching a loader, then passes DrawingAnchor.TYPE to it.
     */
    public static final class DrawingAnchorFactory {
        /**
         * Creates a new instance bound to TYPE. Like every overload without an options argument
         * here, it passes null for the options.
         */
        public static DrawingAnchor newInstance() {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().newInstance(DrawingAnchor.TYPE, null);
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions are handed to the loader.
         */
        public static DrawingAnchor newInstance(XmlOptions options) {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().newInstance(DrawingAnchor.TYPE, options);
        }

        /**
         * Parses a whole XML text held in a string. Parse failures are reported as XmlException.
         */
        public static DrawingAnchor parse(String xmlAsString) throws XmlException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(xmlAsString, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(xmlAsString, DrawingAnchor.TYPE, options);
        }

        /**
         * Reading from a File can also fail with IOException, which is declared alongside
         * XmlException.
         */
        public static DrawingAnchor parse(File file) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(file, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(File file, XmlOptions options) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(file, DrawingAnchor.TYPE, options);
        }

        /**
         * The URL is opened and read by the loader, so both XmlException and IOException are
         * possible, as with the File overloads.
         */
        public static DrawingAnchor parse(URL u) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(u, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(u, DrawingAnchor.TYPE, options);
        }

        /**
         * Reads from the stream as given. These methods neither close it nor wrap it.
         */
        public static DrawingAnchor parse(InputStream is) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(is, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(is, DrawingAnchor.TYPE, options);
        }

        /**
         * This is the character-based counterpart of the InputStream form, with the same declared
         * exceptions.
         */
        public static DrawingAnchor parse(Reader r) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(r, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(r, DrawingAnchor.TYPE, options);
        }

        /**
         * The XMLStreamReader overloads declare only XmlException.
         */
        public static DrawingAnchor parse(XMLStreamReader sr) throws XmlException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(sr, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(sr, DrawingAnchor.TYPE, options);
        }

        /**
         * Builds the instance from an existing DOM Node instead of reading text.
         */
        public static DrawingAnchor parse(Node node) throws XmlException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(node, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(Node node, XmlOptions options) throws XmlException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(node, DrawingAnchor.TYPE, options);
        }

        /**
         * Input from an XMLInputStream can additionally raise XMLStreamException.
         */
        public static DrawingAnchor parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(xis, DrawingAnchor.TYPE, null);
        }

        public static DrawingAnchor parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (DrawingAnchor) XmlBeans.getContextTypeLoader().parse(xis, DrawingAnchor.TYPE, options);
        }

        /**
         * Does not build an object. It returns a stream that validates the incoming events against
         * TYPE as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DrawingAnchor.TYPE, null);
        }

        /**
         * Validating variant that also applies the caller's XmlOptions.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DrawingAnchor.TYPE, options);
        }
    }
}
