/*
 * Declares an XmlBeans element type built on WordprocessingML and Office math schema types,
 * together with a Factory that creates and parses instances. Its accessors cover rows, cells,
 * paragraphs, runs, nested tables, bookmarks, hyperlinks, permission markers, structured rows,
 * custom XML rows and math content. They are offered through combinations of index get, set,
 * insert and remove, whole-array get and set, list views and counts, plus single property objects.
 * TYPE ties everything together: each Factory method passes it to the context type loader and
 * casts the result to this interface.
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
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRow;
import org.w3c.dom.Node;

/**
 * Extends XmlObject, so every instance also carries the generic XmlBeans operations such as
 * copying, validation and XML text output in addition to the accessors below.
 */
public interface TableDocument extends XmlObject {
    /**
     * Looked up from the same compiled type system name as CellMergeTrackChangeDocument.TYPE but
     * under a different handle, so both interfaces resolve against one schema bundle. Every
     * Factory method below depends on this value.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(TableDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cttblc014type");

    /**
     * The CTPerm accessors include index get, set and remove, whole-array setting, a list view,
     * and the further getters getPermOne, getPermTwo and getPermArrayAlt.
     */
    CTPerm getPermAt(int index);

    void removePermAt(int index);

    /**
     * Cell accessors work with TableCell across lists, arrays, counts and index get, set, insert
     * and remove; getCellAtIndex is the exception and returns a TableRun.
     */
    List<TableCell> getCellList();

    int getCellCount();

    /**
     * Every row element in these signatures is a MarkupRange. This is the largest family, with
     * indexed getters such as getRowAt, getRowByIndex and getRowOne through getRowSix and
     * getRowNine. It also has no-argument getters such as getRowFirst, getRowLast, getRowSeven and
     * getRowEight, and several array setters, list views and counts.
     */
    MarkupRange getRowAt(int index);

    /**
     * Math paragraphs use CTOMathPara and inline math uses CTOMath, both from the Office math
     * schema package; each has index get, set and remove, array get and set, and a list view.
     */
    void setOMathParaAt(int index, CTOMathPara value);

    /**
     * Bookmarks use TableBookmark with index get, set and remove, array get and set, a list view
     * and getBookmarkTotal.
     */
    TableBookmark getBookmarkAt(int index);

    int getRowCount();

    List<MarkupRange> getRowList();

    void setRowAt(int index, MarkupRange value);

    /**
     * Paragraph accessors use TableParagraph throughout, with index get, set, insert and remove,
     * several array setters and getters, list views, counts, and single getters such as
     * getParagraphFirst and getParagraphLast.
     */
    void setParagraphArray(TableParagraph[] array);

    CTOMath[] getOMathArray();

    void setRowArray(MarkupRange[] array);

    void removeOMathAt(int index);

    /**
     * Two structured-row families use different element types. The SdtRow methods take and return
     * CTSdtRow, while the plain Sdt methods such as setSdtArray, getSdtAt and getSdtList use
     * RowType.
     */
    CTSdtRow getSdtRowAt(int index);

    void setSdtArray(RowType[] array);

    TableParagraph[] getParagraphArray();

    CTSdtRow[] getSdtRowArray();

    void removeSdtAt(int index);

    int getSdtCount();

    /**
     * Nested table accessors use TableContent. getTbl, getNestedTbl, getTblFirstAlt and
     * getTblEight each return one, while getTblByIndex and getTblOne through getTblSeven take an
     * index. There are also index set, insert and remove methods, array setters and list views.
     */
    TableContent getTbl();

    TableCell[] getCellArray();

    CTOMathPara[] getOMathParaArray();

    int getOMathCount();

    TableContent[] getTblArray();

    /**
     * Permission starts use CTPermStart, with array get and set, index get and set, a list view
     * and single getters.
     */
    void setPermStartArray(CTPermStart[] array);

    List<CTOMathPara> getOMathParaList();

    List<CTOMath> getOMathList();

    void setPermArray(CTPerm[] array);

    int getParagraphCount();

    /**
     * Custom XML rows use CTCustomXmlRow, with index get, set and remove, array get and set, a
     * list view and single getters.
     */
    CTCustomXmlRow getCustomXmlRowAt(int index);

    /**
     * Hyperlinks use TableHyperlink, with index get, set and remove, array get and set, a list
     * view and the two counts getHyperlinkCount and getHyperlinkTotal.
     */
    int getHyperlinkCount();

    void setParagraphAt(int index, TableParagraph value);

    TableHyperlink getHyperlinkAt(int index);

    TableContent getNestedTbl();

    void removeParagraphAt(int index);

    void removeCellAt(int index);

    TableCell getCell();

    void insertParagraphAt(int index, TableParagraph value);

    List<MarkupRange> getRowItems();

    TableCell getCellByIndex(int index);

    /**
     * Run accessors use TableRun, with several indexed getters, index set, insert and remove,
     * several array and list forms, and counts.
     */
    void removeRunAt(int index);

    void removeHyperlinkAt(int index);

    void removeBookmarkAt(int index);

    MarkupRange getRowByIndex(int index);

    TableContent getTblByIndex(int index);

    RowType getSdtAt(int index);

    MarkupRange getRow();

    TableCell getCellValue();

    void setRowArrayAlt(MarkupRange[] array);

    void setBookmarkAt(int index, TableBookmark value);

    void setTblArray(TableContent[] array);

    int getSdtCountAlt();

    void setHyperlinkAt(int index, TableHyperlink value);

    List<TableContent> getTblList();

    List<CTCustomXmlRow> getCustomXmlRowList();

    void removeTblAt(int index);

    MarkupRange[] getRowArray();

    void insertRowAt(int index, MarkupRange value);

    MarkupRange getRowFirst();

    TableRun getRunFirst();

    TableRun getRunAt(int index);

    TableRun getRun();

    int getRunCount();

    void setRunArray(TableRun[] array);

    void setTblAt(int index, TableContent value);

    RowType getSdt();

    TableParagraph getParagraphAt(int index);

    List<TableBookmark> getBookmarkList();

    /**
     * Returns a TableRun, not a TableCell, so its result fits only where a run is expected.
     */
    TableRun getCellAtIndex(int index);

    void removeCellAtIndex(int index);

    /**
     * getProps and setProps exchange a TblGridChangeDocument, the same type getSettingsAlt
     * returns, whereas getSettings, getSettingsTwo and setSettings use TableSettings.
     */
    TblGridChangeDocument getProps();

    int getSdtTotal();

    TableCell getCellOne(int index);

    void setOMathParaArray(CTOMathPara[] array);

    int getOMathTotal();

    RowType getSdtByIndex(int index);

    void removeRowIndex(int index);

    void setRunAt(int index, TableRun value);

    CTPermStart[] getPermStartArray();

    List<TableParagraph> getParagraphList();

    void setRowAtIndex(int index, MarkupRange value);

    MarkupRange getRowLast();

    TableRun[] getRunArray();

    TableParagraph getParagraphByIndex(int index);

    void setSdtRowAt(int index, CTSdtRow value);

    TableParagraph getParagraphAtIndex(int index);

    void setPermAt(int index, CTPerm value);

    MarkupRange getRowOne(int index);

    void removeRowOne(int index);

    TableRun getRunOne(int index);

    int getRowTotal();

    List<MarkupRange> getRowItemsAlt();

    TableContent getTblFirstAlt();

    TableContent[] getTblAll();

    void removeTblOne(int index);

    List<TableRun> getRunList();

    MarkupRange getRowAlt(int index);

    TableHyperlink getHyperlinkOne(int index);

    TableRun[] getRunAll();

    TableContent[] getTblAllAlt();

    int getBookmarkTotal();

    void setProps(TblGridChangeDocument value);

    int getHyperlinkTotal();

    TableContent getTblOne(int index);

    CTCustomXmlRow[] getCustomXmlRowArray();

    List<CTPerm> getPermList();

    CTSdtRow getSdtRow();

    List<TableHyperlink> getHyperlinkList();

    TableRun getRunByIndex(int index);

    void removeParagraphIndex(int index);

    TableCell getCellAlt(int index);

    List<TableContent> getTblListAlt();

    TableRun getRunTwo(int index);

    int getParagraphTotal();

    TableParagraph[] getParagraphArrayAlt();

    void setRunArrayAlt(TableRun[] array);

    CTSdtRow getSdtRowOne(int index);

    void setBookmarkArray(TableBookmark[] array);

    CTOMath getOMathAt(int index);

    CTOMathPara getOMathParaAt(int index);

    List<MarkupRange> getRowListAlt();

    void insertTblAt(int index, TableContent value);

    MarkupRange getRowTwo(int index);

    CTPerm getPermOne(int index);

    CTCustomXmlRow getCustomXmlRowAlt(int index);

    CTPermStart getPermStart();

    MarkupRange getRowThree(int index);

    void setCustomXmlRowAt(int index, CTCustomXmlRow value);

    void setRowArrayTwo(MarkupRange[] array);

    TableCell getCellTwo(int index);

    List<MarkupRange> getRowListTwo();

    MarkupRange[] getRowArrayTwo();

    void setParagraphArrayTwo(TableParagraph[] array);

    List<TableRun> getRunListTwo();

    void removeCustomXmlRowAt(int index);

    CTCustomXmlRow getCustomXmlRow();

    TableRun getRunFour(int index);

    int getRunCountAlt();

    void setParagraphArrayThree(TableParagraph[] array);

    void removeRowThree(int index);

    void removeSdtRowIndex(int index);

    TableParagraph getParagraph();

    void removeRunTwo(int index);

    TableRun getRunTop();

    int getOMathCountAlt();

    TableContent getTblTwo(int index);

    TableParagraph getParagraphTop();

    void setParagraphAtTwo(int index, TableParagraph value);

    void setParagraphArrayFour(TableParagraph[] array);

    void setTblArrayTwo(TableContent[] array);

    int getRowCountAlt();

    CTOMath getOMath();

    void setOMathArray(CTOMath[] array);

    TableHyperlink getHyperlink();

    List<TableParagraph> getParagraphListTwo();

    int getParagraphCountAlt();

    TableParagraph getParagraphFirst();

    int getRowCountTwo();

    TableContent getTblThree(int index);

    TableContent getTblFour(int index);

    void removeParagraphTwo(int index);

    TableParagraph getParagraphLast();

    CTPerm[] getPermArrayAlt();

    void removeRowFour(int index);

    void setHyperlinkArray(TableHyperlink[] array);

    MarkupRange[] getRowArrayThree();

    TableParagraph[] getParagraphArrayFive();

    void removeRowFive(int index);

    void removeRowSix(int index);

    TableParagraph getParagraphTwo(int index);

    void setCellAt(int index, TableCell value);

    int getRowCountThree();

    int getRowCountFour();

    void setRowArrayThree(MarkupRange[] array);

    MarkupRange getRowFour(int index);

    void setSdtRowArray(CTSdtRow[] array);

    /**
     * Pairs with setSettings, which takes the same TableSettings type.
     */
    TableSettings getSettings();

    List<TableParagraph> getParagraphListThree();

    MarkupRange getRowFive(int index);

    int getRowCountFive();

    TableBookmark[] getBookmarkArray();

    List<TableParagraph> getParagraphListFour();

    void setSdtAt(int index, RowType value);

    List<TableContent> getTblListTwo();

    void setTblArrayThree(TableContent[] array);

    CTPermStart getPermStartAt(int index);

    int getCountFive();

    TableContent getTblFive(int index);

    TableParagraph getParagraphThree(int index);

    void insertCellAt(int index, TableCell value);

    List<TableRun> getRunListThree();

    void removeOMathParaAt(int index);

    TableContent[] getTblArrayTwo();

    CTOMath getOMathTwo(int index);

    void removeRunThree(int index);

    void insertRunAt(int index, TableRun value);

    RowType[] getSdtArray();

    TableParagraph getParagraphFour(int index);

    TableRun[] getRunArrayTwo();

    MarkupRange getRowSix(int index);

    CTPerm getPermTwo();

    int getCountSix();

    TableParagraph getParagraphFive(int index);

    TableParagraph getParagraphSix(int index);

    List<CTSdtRow> getSdtRowList();

    void setRowArrayFour(MarkupRange[] array);

    void setCellArray(TableCell[] array);

    List<RowType> getSdtList();

    int getCountSeven();

    void setTblArrayFour(TableContent[] array);

    int getCountEight();

    MarkupRange[] getRowArrayFour();

    void removeRowSeven(int index);

    void insertRowAtIndex(int index, MarkupRange value);

    CTPermStart getPermStartOne(int index);

    TableCell[] getCellArrayTwo();

    MarkupRange[] getRowArrayFive();

    TableContent getTblSix(int index);

    TableContent getTblSeven(int index);

    void setOMathAt(int index, CTOMath value);

    void setRunArrayTwo(TableRun[] array);

    void setTblAtTwo(int index, TableContent value);

    MarkupRange getRowSeven();

    TblGridChangeDocument getSettingsAlt();

    TableBookmark getBookmarkOne(int index);

    void setRowAtTwo(int index, MarkupRange value);

    TableParagraph[] getParagraphArrayTwo();

    TableBookmark getBookmarkTwo();

    MarkupRange getRowEight();

    TableRun getRunFive(int index);

    int getCountNine();

    List<TableCell> getCellListTwo();

    TableRun getRunSix();

    TableContent getTblEight();

    void setCustomXmlRowArray(CTCustomXmlRow[] array);

    void setRunAtTwo(int index, TableRun value);

    TableRun getRunSeven(int index);

    int getCountTen();

    CTOMathPara getOMathParaFirst();

    void removeRunFour(int index);

    TableSettings getSettingsTwo();

    void removeRunFive(int index);

    void insertRunAtTwo(int index, TableRun value);

    void setRunArrayThree(TableRun[] array);

    void setCellArrayTwo(TableCell[] array);

    List<TableContent> getTblList2();

    TableHyperlink[] getHyperlinkArray();

    List<CTPermStart> getPermStartList();

    List<TableRun> getRunList2();

    void removeRunSix(int index);

    void setPermStartAt(int index, CTPermStart value);

    void setSettings(TableSettings value);

    MarkupRange getRowNine(int index);

    void insertTblAtTwo(int index, TableContent value);

    TableRun[] getRunArrayThree();

    CTOMathPara getOMathParaTwo(int index);

    void insertParagraphAtTwo(int index, TableParagraph value);

    /**
     * Static creation and parsing for TYPE; every source kind has a plain form that passes null
     * options and a WithOptions form that forwards the caller's XmlOptions.
     */
    final class Factory {
        /**
         * Creates an empty TableDocument with no XML source behind it.
         */
        public static TableDocument newInstance() {
            return (TableDocument) XmlBeans.getContextTypeLoader().newInstance(TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument newInstanceWithOptions(XmlOptions options) {
            return (TableDocument) XmlBeans.getContextTypeLoader().newInstance(TableDocument.TYPE, options);
        }

        /**
         * Instead of building an object, returns a stream whose events are checked against TYPE.
         */
        public static XMLInputStream newValidatingStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, TableDocument.TYPE, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, TableDocument.TYPE, options);
        }

        /**
         * Declares only XmlException because the reader already supplies parsed events, so no
         * separate I/O step is declared.
         */
        public static TableDocument parseXmlStreamReader(XMLStreamReader reader) throws XmlException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(reader, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseXmlStreamReaderWithOptions(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(reader, TableDocument.TYPE, options);
        }

        /**
         * IOException covers opening or reading the file; XmlException covers malformed XML or
         * content the loader cannot accept as TYPE.
         */
        public static TableDocument parseFile(File file) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(file, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(file, TableDocument.TYPE, options);
        }

        /**
         * The XML parser decodes these bytes using the declaration or a byte order mark, while
         * parseReader receives characters that are already decoded.
         */
        public static TableDocument parseInputStream(InputStream stream) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(stream, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseInputStreamWithOptions(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(stream, TableDocument.TYPE, options);
        }

        public static TableDocument parseReader(Reader reader) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(reader, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseReaderWithOptions(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(reader, TableDocument.TYPE, options);
        }

        /**
         * Parses XML text already in memory, so IOException is not part of the signature.
         */
        public static TableDocument parseString(String xmlText) throws XmlException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(xmlText, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseStringWithOptions(String xmlText, XmlOptions options) throws XmlException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(xmlText, TableDocument.TYPE, options);
        }

        /**
         * Fetches the URL's content first, so connection or read failures surface as IOException.
         */
        public static TableDocument parseUrl(URL url) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(url, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseUrlWithOptions(URL url, XmlOptions options) throws XmlException, IOException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(url, TableDocument.TYPE, options);
        }

        /**
         * Takes the older XmlBeans XMLInputStream event type, the same type the validating-stream
         * methods return.
         */
        public static TableDocument parseXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(stream, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseXMLInputStreamWithOptions(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(stream, TableDocument.TYPE, options);
        }

        /**
         * Builds the instance from a DOM node instead of from text, bytes or events.
         */
        public static TableDocument parseNode(Node node) throws XmlException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(node, TableDocument.TYPE, (XmlOptions) null);
        }

        public static TableDocument parseNodeWithOptions(Node node, XmlOptions options) throws XmlException {
            return (TableDocument) XmlBeans.getContextTypeLoader().parse(node, TableDocument.TYPE, options);
        }
    }
}
