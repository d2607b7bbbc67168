/*
 * Declares an XmlBeans document type whose content is reached through index, array and list
 * accessors for paragraphs, tables, rows, cells, runs, bookmarks, hyperlinks, structured blocks,
 * math, permission marks, custom XML blocks and alternate chunks. The static TYPE handle ties the
 * interface to a compiled schema type. Every Factory method passes that handle to the context type
 * loader, which builds, parses or validates against it. A caller gets an instance from a Factory
 * call and then reads and edits it through the accessor methods, which have no bodies here.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAltChunk;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.w3c.dom.Node;

public interface PointListXml extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized, by loading the named type system
     * through this interface's own class loader and looking the type up by its handle. Every
     * Factory method reads this value, so it must resolve before any of them can work.
     */
    SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(PointListXml.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("cthdrftr26datype");

    /**
     * CTPerm members are a getter and a setter by int position, a removal, whole-array getter and
     * setter, and a List getter. getPermAtIndex repeats the int-to-CTPerm signature, and getPerm
     * takes no index.
     */
    CTPerm getPermAt(int index);

    void removePermAt(int index);

    /**
     * TableCell members are spread through the interface. There are three int counts
     * (getCellCount, getCellCountAlt, getCellTotal) and four int-to-TableCell getters with
     * different names. There are also insert, set and remove by position, two array getters, two
     * array setters and two List getters, plus getCell and getFirstCell with no index.
     */
    List<TableCell> getCellList();

    int getCellCount();

    /**
     * Rows are typed as MarkupRange. getRowAt, getRowByIndex, getRowAtAlt, getRowByOrder,
     * getRowAtPosition, getRowAtIndex, getRowAtOffset, getRowByOffset, getRowByPosition and
     * getRowAtRank all map an int to a MarkupRange, and the interface alone does not say how they
     * differ.
     */
    MarkupRange getRowAt(int index);

    /**
     * TableDocument members come as a no-index getter, two int getters, a position setter, and
     * array and List accessors.
     */
    TableDocument getTableDocument();

    /**
     * Display math (CTOMathPara) has a position setter, two position getters (getOMathParaAt and
     * getOMathParaAtRank), a no-argument getter, array getter and setter, a List getter and a
     * removal.
     */
    void setOMathParaAt(int index, CTOMathPara value);

    /**
     * Bookmark has three removals taking an int (removeBookmarkAt, removeBookmarkAtIndex,
     * removeBookmarkAtSlot) and two counts (getBookmarkCount, getBookmarkTotal). Their signatures
     * match, so only the implementation decides whether they act alike.
     */
    Bookmark getBookmarkAt(int index);

    /**
     * Six methods return an int row count under different names: getRowCount, getRowTotal,
     * getRowCountAlt, and getRowCountTwo through getRowCountFour.
     */
    int getRowCount();

    List<MarkupRange> getRowList();

    void setRowAt(int index, MarkupRange value);

    /**
     * Paragraph members form one of the largest groups. Besides insert, set and remove by int
     * position, there are four array setters, four array getters (including getParagraphs), four
     * List getters and four int counts. There are also first, last and no-index getters.
     */
    void setParagraphArray(Paragraph[] array);

    /**
     * Inline math (CTOMath) has two count methods, two int getters, a no-index getter, a position
     * setter, a removal, and array and List accessors.
     */
    CTOMath[] getOMathArray();

    void setRowArray(MarkupRange[] array);

    void removeOMathAt(int index);

    /**
     * SdtRow members are two int getters, a no-index getter, a position setter, two removals,
     * array getter and setter, a List getter and a count.
     */
    SdtRow getSdtRowAt(int index);

    Paragraph[] getParagraphArray();

    SdtRow[] getSdtRowArray();

    /**
     * removeSdtAt, getSdtCount and getSdtTotal name no element type, so the interface does not say
     * which entries they remove or count.
     */
    void removeSdtAt(int index);

    int getSdtCount();

    /**
     * Table has eight int-to-Table getters whose names differ only in By or At and Index,
     * Position, Offset or Rank. getTable, getTableFirst, getTableLast and getNestedTable take no
     * index. There are also two inserts, two position setters, two removals, four array setters,
     * four array getters, four List getters and one count.
     */
    Table getTable();

    TableCell[] getCellArray();

    CTOMathPara[] getOMathParaArray();

    int getOMathCount();

    Table[] getTableArray();

    /**
     * CTPermStart has a no-index getter, two int getters, one position setter, and array and List
     * accessors.
     */
    void setPermStartArray(CTPermStart[] array);

    /**
     * Hyperlink has two removals and two int getters with matching signatures, two counts, a
     * position setter, a no-index getter, and array and List accessors.
     */
    void removeHyperlinkAtIndex(int index);

    List<CTOMathPara> getOMathParaList();

    List<CTOMath> getOMathList();

    void setPermArray(CTPerm[] array);

    int getParagraphCount();

    /**
     * CTCustomXmlBlock entries have two int getters, a no-index getter, a position setter, a
     * removal, array getter and setter, a List getter and a count.
     */
    CTCustomXmlBlock getCustomXmlBlockAt(int index);

    void setTableDocumentAt(int index, TableDocument value);

    int getHyperlinkCount();

    void setParagraphAt(int index, Paragraph value);

    Hyperlink getHyperlinkAt(int index);

    Table getNestedTable();

    void removeParagraphAt(int index);

    void removeCellAt(int index);

    TableCell getCell();

    void insertParagraphAt(int index, Paragraph value);

    List<MarkupRange> getRowItems();

    TableCell getCellByIndex(int index);

    /**
     * Run accessors repeat the same shapes many times. There are int-to-Run getters such as
     * getRunAt, getRunByIndex, getRunByOffset and getRunTwo, and several removals by int. There
     * are also two inserts, two position setters, first, last and tail getters, and numbered
     * array, List and count variants.
     */
    void removeRunAt(int index);

    void removeHyperlinkAt(int index);

    void removeBookmarkAt(int index);

    MarkupRange getRowByIndex(int index);

    Table getTableByIndex(int index);

    /**
     * CTAltChunk entries have two int getters, a no-index getter, a position setter, a removal,
     * array getter and setter, and a List getter.
     */
    void setAltChunkArray(CTAltChunk[] array);

    MarkupRange getRow();

    TableCell getFirstCell();

    void setRowsFromArray(MarkupRange[] array);

    void setBookmarkAt(int index, Bookmark value);

    void setTableArray(Table[] array);

    /**
     * SdtBlock has two int getters, a no-index getter, a position setter, two removals, array
     * getter and setter, a List getter and a count.
     */
    void setSdtBlockArray(SdtBlock[] array);

    CTAltChunk getAltChunkAt(int index);

    int getSdtTotal();

    void setHyperlinkAt(int index, Hyperlink value);

    List<Table> getTableList();

    List<CTCustomXmlBlock> getCustomXmlBlockList();

    void removeTableAt(int index);

    void setSdtBlockAt(int index, SdtBlock value);

    MarkupRange[] getRowArray();

    void insertRowAt(int index, MarkupRange value);

    MarkupRange getFirstRow();

    Run getFirstRun();

    Run getRunAt(int index);

    Run getRun();

    int getRunCount();

    void setRunArray(Run[] array);

    void setTableAt(int index, Table value);

    Paragraph getParagraphAt(int index);

    List<Bookmark> getBookmarkList();

    Run getRunByIndex(int index);

    void removeBookmarkAtIndex(int index);

    int getBookmarkCount();

    TableCell getCellAtIndex(int index);

    void setOMathParaArray(CTOMathPara[] array);

    int getOMathTotal();

    void removeRowAt(int index);

    void setRunAt(int index, Run value);

    CTPermStart[] getPermStartArray();

    List<Paragraph> getParagraphList();

    void setRowAtIndex(int index, MarkupRange value);

    MarkupRange getLastRow();

    Run[] getRunArray();

    Paragraph getParagraphByIndex(int index);

    Paragraph getParagraphAlt(int index);

    void setPermAt(int index, CTPerm value);

    MarkupRange getRowAtAlt(int index);

    void removeRowByIndex(int index);

    Run getRunAtAlt(int index);

    int getRunTotal();

    List<MarkupRange> getRowListAlt();

    Table getTableFirst();

    void setCustomXmlBlockAt(int index, CTCustomXmlBlock value);

    Table[] getTableArrayAlt();

    void removeTableAtIndex(int index);

    List<Run> getRunList();

    MarkupRange getRowByOrder(int index);

    void removeCustomXmlBlockAt(int index);

    Hyperlink getHyperlinkByIndex(int index);

    Run[] getRunArrayAlt();

    Table[] getTableArrayTwo();

    int getTableCount();

    Table getTableByPosition(int index);

    CTCustomXmlBlock[] getCustomXmlBlockArray();

    List<CTPerm> getPermList();

    SdtRow getSdtRow();

    void setCustomXmlBlockArray(CTCustomXmlBlock[] array);

    List<Hyperlink> getHyperlinkList();

    Run getRunByPosition(int index);

    void removeRunAtIndex(int index);

    TableCell getCellAlt(int index);

    CTAltChunk getAltChunkByIndex(int index);

    List<Table> getTableListAlt();

    Run getRunTwo(int index);

    int getParagraphTotal();

    Paragraph[] getParagraphArrayAlt();

    TableDocument getTableDocumentAt(int index);

    void setRunArrayAlt(Run[] array);

    SdtRow getSdtRowByIndex(int index);

    void setBookmarkArray(Bookmark[] array);

    CTOMath getOMathAt(int index);

    CTOMathPara getOMathParaAt(int index);

    List<MarkupRange> getRowItemList();

    void insertTableAt(int index, Table value);

    MarkupRange getRowAtPosition(int index);

    CTAltChunk[] getAltChunkArray();

    CTPerm getPermAtIndex(int index);

    CTCustomXmlBlock getCustomXmlBlockByIndex(int index);

    CTPermStart getPermStart();

    MarkupRange getRowAtIndex(int index);

    void setRowArrayAlt(MarkupRange[] array);

    TableCell getCellByPosition(int index);

    List<MarkupRange> getRowsAlt();

    MarkupRange[] getRowArrayAlt();

    void setParagraphArrayAlt(Paragraph[] array);

    List<Run> getRunListAlt();

    void removeAltChunkAt(int index);

    CTCustomXmlBlock getCustomXmlBlock();

    void setSdtRowAt(int index, SdtRow value);

    Run getRunByOffset(int index);

    int getRunCountAlt();

    void setParagraphArrayTwo(Paragraph[] array);

    void removeSdtRowAt(int index);

    Paragraph getParagraph();

    void removeRunByOffset(int index);

    Run getLastRun();

    int getOMathCountAlt();

    Table getTableAtIndex(int index);

    void setTableDocumentArray(TableDocument[] array);

    void setAltChunkAt(int index, CTAltChunk value);

    Paragraph getParagraphLast();

    void setParagraphAtIndex(int index, Paragraph value);

    void setParagraphArrayThree(Paragraph[] array);

    void setTableArrayTwo(Table[] array);

    int getRowTotal();

    List<TableDocument> getTableDocumentList();

    CTOMath getOMath();

    void setOMathArray(CTOMath[] array);

    Hyperlink getHyperlink();

    List<Paragraph> getParagraphListAlt();

    int getParagraphCountAlt();

    TableDocument[] getTableDocumentArray();

    Paragraph getParagraphFirst();

    int getRowCountAlt();

    Table getTableAtPosition(int index);

    Table getTableByOffset(int index);

    void removeParagraphAtIndex(int index);

    Paragraph getLastParagraph();

    CTPerm[] getPermArray();

    void removeRowAtOffset(int index);

    void setHyperlinkArray(Hyperlink[] array);

    MarkupRange[] getRowsArray();

    SdtBlock getSdtBlockAt(int index);

    Paragraph[] getParagraphs();

    void removeSdtBlockAt(int index);

    void removeSdtBlockAtIndex(int index);

    Paragraph getParagraphByOffset(int index);

    void setCellAt(int index, TableCell value);

    List<SdtBlock> getSdtBlockList();

    int getRowCountTwo();

    int getRowCountThree();

    void setRowArrayTwo(MarkupRange[] array);

    MarkupRange getRowAtOffset(int index);

    int getSdtBlockCount();

    List<Paragraph> getParagraphsList();

    MarkupRange getRowByOffset(int index);

    int getRowCountFour();

    Bookmark[] getBookmarkArray();

    List<Paragraph> getParagraphsListAlt();

    SdtBlock[] getSdtBlockArray();

    List<Table> getTableListTwo();

    void setTableArrayThree(Table[] array);

    CTPermStart getPermStartAt(int index);

    int getCellCountAlt();

    List<CTAltChunk> getAltChunkList();

    Table getTableAtOffset(int index);

    Paragraph getParagraphAtOffset(int index);

    void insertCellAt(int index, TableCell value);

    List<Run> getRunListTwo();

    SdtBlock getSdtBlock();

    TableDocument getTableDocumentAtIndex(int index);

    void removeOMathParaAt(int index);

    Table[] getTableArrayThree();

    CTOMath getOMathByIndex(int index);

    void removeRunAtPosition(int index);

    void insertRunAt(int index, Run value);

    SdtBlock getSdtBlockByIndex(int index);

    void setSdtRowArray(SdtRow[] array);

    Paragraph getParagraphByPosition(int index);

    Run[] getRunArrayThree();

    MarkupRange getRowByPosition(int index);

    CTPerm getPerm();

    int getParagraphCountTwo();

    Paragraph getParagraphAtPosition(int index);

    Paragraph getParagraphByRank(int index);

    List<SdtRow> getSdtRowList();

    void setRowArrayThree(MarkupRange[] array);

    void setCellArray(TableCell[] array);

    void removeSdtRowAtIndex(int index);

    int getNestedCount();

    void setTableArrayFour(Table[] array);

    int getCellTotal();

    MarkupRange[] getRowArrayTwo();

    void removeRowByOffset(int index);

    void insertRowAtIndex(int index, MarkupRange value);

    CTPermStart getPermStartByIndex(int index);

    TableCell[] getCellArrayAlt();

    MarkupRange[] getRowArrayThree();

    Table getTableAtRank(int index);

    int getCustomXmlBlockCount();

    Table getTableByRank(int index);

    void setOMathAt(int index, CTOMath value);

    void setRunArrayTwo(Run[] array);

    void setTableAtTwo(int index, Table value);

    MarkupRange getRowLast();

    Bookmark getBookmarkByIndex(int index);

    void setRowAtTwo(int index, MarkupRange value);

    Paragraph[] getParagraphArrayTwo();

    Bookmark getBookmark();

    MarkupRange getFirstRowAlt();

    Run getRunByRank(int index);

    int getBookmarkTotal();

    List<TableCell> getCellListTwo();

    Run getRunTail();

    Table getTableLast();

    void setRunAtTwo(int index, Run value);

    Run getRunAtOffset(int index);

    int getSdtRowCount();

    CTOMathPara getOMathPara();

    void removeRunAtRank(int index);

    void removeRunSlot(int index);

    void insertRunAtTwo(int index, Run value);

    void setRunArrayThree(Run[] array);

    void setCellArrayTwo(TableCell[] array);

    List<Table> getTableListThree();

    Hyperlink[] getHyperlinkArray();

    List<CTPermStart> getPermStartList();

    List<Run> getRunListThree();

    void removeBookmarkAtSlot(int index);

    void setPermStartAtIndex(int index, CTPermStart value);

    int getHyperlinkCountAlt();

    CTAltChunk getAltChunk();

    MarkupRange getRowAtRank(int index);

    void insertTableAtTwo(int index, Table value);

    Run[] getRunArrayFour();

    CTOMathPara getOMathParaAtRank(int index);

    void insertParagraphAtTwo(int index, Paragraph value);

    /**
     * Static entry points that build, parse or validate documents of TYPE through
     * XmlBeans.getContextTypeLoader(). Each pair differs only in passing null or caller-supplied
     * XmlOptions, and null means the loader's defaults.
     */
    public static final class Factory {
        /**
         * Creates an empty document of TYPE. The cast expects the loader to return an object of
         * the interface compiled for TYPE.
         */
        public static PointListXml newInstance() {
            return (PointListXml)XmlBeans.getContextTypeLoader().newInstance(PointListXml.TYPE, null);
        }

        public static PointListXml newInstanceWithOptions(XmlOptions options) {
            return (PointListXml)XmlBeans.getContextTypeLoader().newInstance(PointListXml.TYPE, options);
        }

        /**
         * Wraps the given stream so its events are checked against TYPE as they are read, instead
         * of producing a document.
         */
        public static XMLInputStream validateStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, PointListXml.TYPE, null);
        }

        public static XMLInputStream validateStreamWithOptions(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, PointListXml.TYPE, options);
        }

        /**
         * Parses from a StAX-style reader at the caller's current position, and malformed input
         * surfaces as XmlException.
         */
        public static PointListXml parseStreamReader(XMLStreamReader reader) throws XmlException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(reader, PointListXml.TYPE, null);
        }

        public static PointListXml parseStreamReaderWithOptions(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(reader, PointListXml.TYPE, options);
        }

        /**
         * Reads and parses the whole file. I/O failures propagate as IOException and XML errors as
         * XmlException.
         */
        public static PointListXml parseFile(File file) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(file, PointListXml.TYPE, null);
        }

        public static PointListXml parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(file, PointListXml.TYPE, options);
        }

        /**
         * Parses the bytes from the stream, and the loader works out the character encoding.
         */
        public static PointListXml parseInputStream(InputStream stream) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(stream, PointListXml.TYPE, null);
        }

        public static PointListXml parseInputStreamWithOptions(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(stream, PointListXml.TYPE, options);
        }

        /**
         * Parses already decoded characters, so no encoding detection is involved.
         */
        public static PointListXml parseReader(Reader reader) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(reader, PointListXml.TYPE, null);
        }

        public static PointListXml parseReaderWithOptions(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(reader, PointListXml.TYPE, options);
        }

        /**
         * Parses XML held in a string, which needs no I/O, so only XmlException is declared.
         */
        public static PointListXml parseString(String text) throws XmlException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(text, PointListXml.TYPE, null);
        }

        public static PointListXml parseStringWithOptions(String text, XmlOptions options) throws XmlException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(text, PointListXml.TYPE, options);
        }

        /**
         * Fetches the content behind the URL before parsing, which is why IOException can occur.
         */
        public static PointListXml parseUrl(URL url) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(url, PointListXml.TYPE, null);
        }

        public static PointListXml parseUrlWithOptions(URL url, XmlOptions options) throws XmlException, IOException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(url, PointListXml.TYPE, options);
        }

        /**
         * Parses from an XmlBeans XMLInputStream, which may itself report XMLStreamException.
         */
        public static PointListXml parseXmlInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(stream, PointListXml.TYPE, null);
        }

        public static PointListXml parseXmlInputStreamWithOptions(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(stream, PointListXml.TYPE, options);
        }

        /**
         * Parses from an existing DOM node, so no I/O exception is declared.
         */
        public static PointListXml parseNode(Node node) throws XmlException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(node, PointListXml.TYPE, null);
        }

        public static PointListXml parseNodeWithOptions(Node node, XmlOptions options) throws XmlException {
            return (PointListXml)XmlBeans.getContextTypeLoader().parse(node, PointListXml.TYPE, options);
        }
    }
}
