/*
 * Declares the XmlBeans binding for a row element with table-cell, bookmark, markup, perm and math
 * children, plus optional properties and four optional byte values. It also has a Factory that
 * creates or parses instances against the TYPE schema type. Repeating groups follow one pattern:
 * sizeOf...Array gives the count, get...Array(int) and set...Array(int, value) take indexes from 0
 * to that count minus one, addNew appends and insertNew places a new element at an index. Optional
 * parts pair isSet with unset, and the hex values also have typed xget and xset forms.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlCell;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.w3c.dom.Node;

/**
 * Extending XmlObject gives every row the library's base operations, such as copying, validating
 * and writing XML text, on top of the accessors below.
 */
public interface RowType extends XmlObject {

    /**
     * Reads one perm element by position; check sizeOfPermArray first, since the index must lie
     * between 0 and that count minus one.
     */
    CTPerm getPermArray(int index);

    /**
     * Removing an entry moves every later perm down one index: with three perms, after
     * removePerm(0) the old index 2 is now 1, so remove several from the highest index down.
     */
    void removePerm(int index);

    /**
     * Returns the First move-bookmark group as a List; getFirstMoveBookmarkArray offers the array
     * form.
     */
    List<MoveBookmark> getFirstMoveBookmarkList();

    int sizeOfPermArray();

    MarkupRange getFirstMarkupRangeArray(int index);

    /**
     * Replaces the math paragraph at an existing index; to grow the group use addNewOMathPara or
     * insertNewOMathPara instead.
     */
    void setOMathParaArray(int index, CTOMathPara value);

    Bookmark getBookmarkArray(int index);

    int sizeOfPermStartArray();

    List<MarkupRange> getFirstMarkupRangeList();

    void setFirstMarkupRangeArray(int index, MarkupRange value);

    /**
     * The array setter replaces the whole First run-track-change group with the given entries, so
     * passing an empty array leaves the group empty.
     */
    void setFirstRunTrackChangeArray(RunTrackChange[] values);

    CTOMath[] getOMathArray();

    void setFirstMarkupRangeArray(MarkupRange[] values);

    void removePermStart(int index);

    ProofError getProofErrorArray(int index);

    RunTrackChange[] getFirstRunTrackChangeArray();

    ProofError[] getProofErrorArray();

    void removeOMath(int index);

    int sizeOfOMathArray();

    TrackChange addNewFirstTrackChange();

    /**
     * Sets the First hex value as raw bytes; isSetFirstHexValue and unsetFirstHexValue report and
     * clear it, and xgetFirstHexValue returns the same value as a typed HexBinaryValue.
     */
    void setFirstHexValue(byte[] value);

    MoveBookmark[] getFirstMoveBookmarkArray();

    CTOMathPara[] getOMathParaArray();

    int sizeOfOMathParaArray();

    TrackChange[] getFirstTrackChangeArray();

    void setPermStartArray(CTPermStart[] values);

    List<CTOMathPara> getOMathParaList();

    List<CTOMath> getOMathList();

    void setPermArray(CTPerm[] values);

    int sizeOfCustomXmlCellArray();

    CTCustomXmlCell getCustomXmlCellArray(int index);

    void setSecondHexValue(byte[] value);

    byte[] getFirstHexValue();

    int sizeOfBookmarkArray();

    void setFirstRunTrackChangeArray(int index, RunTrackChange value);

    TableCell getTableCellArray(int index);

    TrackChange addNewSecondTrackChange();

    void removeOMathPara(int index);

    void removeCustomXmlCell(int index);

    MoveBookmark addNewFirstMoveBookmark();

    void setSecondRunTrackChangeArray(int index, RunTrackChange value);

    List<MarkupRange> getSecondMarkupRangeList();

    MoveBookmark getFirstMoveBookmarkArray(int index);

    void setThirdHexValue(byte[] value);

    /**
     * Presence test for the optional First hex value; unsetFirstHexValue makes it false again.
     */
    boolean isSetFirstHexValue();

    void removeBookmark(int index);

    void removeProofError(int index);

    void removeTableCell(int index);

    MarkupRange getSecondMarkupRangeArray(int index);

    TrackChange getFirstTrackChangeArray(int index);

    MarkupRange addNewFirstMarkupRange();

    MoveBookmark addNewSecondMoveBookmark();

    void setSecondMarkupRangeArray(MarkupRange[] values);

    void setBookmarkArray(int index, Bookmark value);

    void setFirstTrackChangeArray(TrackChange[] values);

    /**
     * Returns the First hex value as the typed HexBinaryValue rather than as bytes, so it can be
     * validated or passed to xsetFirstHexValue.
     */
    HexBinaryValue xgetFirstHexValue();

    void unsetFirstHexValue();

    int sizeOfProofErrorArray();

    void setTableCellArray(int index, TableCell value);

    List<TrackChange> getFirstTrackChangeList();

    List<CTCustomXmlCell> getCustomXmlCellList();

    void removeSdtCell(int index);

    void xsetFirstHexValue(HexBinaryValue value);

    /**
     * Row property exceptions are a single optional child, not a group:
     * addNewRowPropertyExceptions creates it, isSetRowPropertyExceptions tests for it and
     * unsetRowPropertyExceptions removes it.
     */
    RowPropertyExceptions getRowPropertyExceptions();

    MarkupRange[] getFirstMarkupRangeArray();

    void setSecondMarkupRangeArray(int index, MarkupRange value);

    MarkupRange addNewSecondMarkupRange();

    Markup addNewFirstMarkup();

    Markup getFirstMarkupArray(int index);

    /**
     * Reads the single optional row-properties child; isSetRowProperties tells whether it exists,
     * and addNewRowProperties or setRowProperties supply one.
     */
    RowProperties getRowProperties();

    Markup addNewSecondMarkup();

    int sizeOfTableCellArray();

    void setFirstMarkupArray(Markup[] values);

    void setFirstTrackChangeArray(int index, TrackChange value);

    RunTrackChange getFirstRunTrackChangeArray(int index);

    List<Bookmark> getBookmarkList();

    Markup getSecondMarkupArray(int index);

    /**
     * Removes from the First markup-range group only; the Second through Fifth groups are separate
     * lists with their own indexes and sizes.
     */
    void removeFirstMarkupRange(int index);

    void xsetSecondHexValue(HexBinaryValue value);

    void setFourthHexValue(byte[] value);

    void setRowPropertyExceptions(RowPropertyExceptions value);

    int sizeOfSdtCellArray();

    MoveBookmark getSecondMoveBookmarkArray(int index);

    void setOMathParaArray(CTOMathPara[] values);

    /**
     * Counts only the First markup-range group; use it as the bound for
     * getFirstMarkupRangeArray(int) and removeFirstMarkupRange.
     */
    int sizeOfFirstMarkupRangeArray();

    byte[] getSecondHexValue();

    void removeSecondMarkupRange(int index);

    void setFirstMarkupArray(int index, Markup value);

    CTPermStart[] getPermStartArray();

    List<RunTrackChange> getFirstRunTrackChangeList();

    void setThirdMarkupRangeArray(int index, MarkupRange value);

    MarkupRange addNewThirdMarkupRange();

    Markup[] getFirstMarkupArray();

    RunTrackChange getSecondRunTrackChangeArray(int index);

    int sizeOfSecondMarkupRangeArray();

    RunTrackChange getThirdRunTrackChangeArray(int index);

    void setPermArray(int index, CTPerm value);

    MarkupRange getThirdMarkupRangeArray(int index);

    void removeThirdMarkupRange(int index);

    void setRowProperties(RowProperties value);

    Markup getThirdMarkupArray(int index);

    int sizeOfThirdMarkupRangeArray();

    List<MarkupRange> getThirdMarkupRangeList();

    TrackChange addNewThirdTrackChange();

    TrackChange[] getSecondTrackChangeArray();

    void removeFourthMarkupRange(int index);

    List<Markup> getFirstMarkupList();

    MarkupRange getFourthMarkupRangeArray(int index);

    RowProperties addNewRowProperties();

    boolean isSetSecondHexValue();

    void setCustomXmlCellArray(int index, CTCustomXmlCell value);

    void unsetSecondHexValue();

    /**
     * Inserts a new table cell before the given position and returns it: with cells A and B,
     * insertNewTableCell(1) gives A, new, B.
     */
    TableCell insertNewTableCell(int index);

    Markup[] getSecondMarkupArray();

    TrackChange[] getThirdTrackChangeArray();

    int sizeOfFourthMarkupRangeArray();

    HexBinaryValue xgetSecondHexValue();

    TrackChange getSecondTrackChangeArray(int index);

    CTCustomXmlCell[] getCustomXmlCellArray();

    List<CTPerm> getPermList();

    ProofError addNewProofError();

    void unsetThirdHexValue();

    void setSdtCellArray(SdtCell[] values);

    /**
     * List form of the table-cell group; sizeOfTableCellArray gives its length.
     */
    List<TableCell> getTableCellList();

    Markup getFourthMarkupArray(int index);

    void removeFifthMarkupRange(int index);

    MoveBookmark insertNewFirstMoveBookmark(int index);

    /**
     * Appends a new SdtCell after any existing ones and returns it, so its index is
     * sizeOfSdtCellArray() minus one.
     */
    SdtCell addNewSdtCell();

    List<TrackChange> getSecondTrackChangeList();

    /**
     * Inserts a new First markup at the index and returns it; later markups move up one position.
     */
    Markup insertNewFirstMarkup(int index);

    int sizeOfFifthMarkupRangeArray();

    RunTrackChange[] getSecondRunTrackChangeArray();

    void unsetFourthHexValue();

    void setSecondMarkupArray(Markup[] values);

    ProofError insertNewProofError(int index);

    void setBookmarkArray(Bookmark[] values);

    CTOMath getOMathArray(int index);

    void xsetThirdHexValue(HexBinaryValue value);

    void unsetRowPropertyExceptions();

    /**
     * List form of the SdtCell group; pair with sizeOfSdtCellArray and getSdtCellArray(int) for
     * indexed access.
     */
    List<SdtCell> getSdtCellList();

    CTOMathPara getOMathParaArray(int index);

    List<MarkupRange> getFourthMarkupRangeList();

    void setSecondTrackChangeArray(int index, TrackChange value);

    MarkupRange getFifthMarkupRangeArray(int index);

    RowPropertyExceptions addNewRowPropertyExceptions();

    /**
     * Inserts a new perm at the index and returns it; addNewPerm appends instead.
     */
    CTPerm insertNewPerm(int index);

    CTCustomXmlCell insertNewCustomXmlCell(int index);

    /**
     * Appends a new perm-start element and returns it for the caller to fill in.
     */
    CTPermStart addNewPermStart();

    MarkupRange insertNewFirstMarkupRange(int index);

    void setThirdMarkupRangeArray(MarkupRange[] values);

    MoveBookmark insertNewSecondMoveBookmark(int index);

    List<MarkupRange> getFifthMarkupRangeList();

    MarkupRange[] getSecondMarkupRangeArray();

    void setSecondRunTrackChangeArray(RunTrackChange[] values);

    List<Markup> getSecondMarkupList();

    void removeFirstRunTrackChange(int index);

    CTCustomXmlCell addNewCustomXmlCell();

    Markup insertNewSecondMarkup(int index);

    int sizeOfFirstRunTrackChangeArray();

    void setThirdRunTrackChangeArray(RunTrackChange[] values);

    void removeSecondRunTrackChange(int index);

    SdtCell[] getSdtCellArray();

    RunTrackChange addNewFirstRunTrackChange();

    void removeThirdRunTrackChange(int index);

    Markup addNewThirdMarkup();

    int sizeOfSecondRunTrackChangeArray();

    TrackChange getThirdTrackChangeArray(int index);

    byte[] getThirdHexValue();

    RunTrackChange addNewSecondRunTrackChange();

    void setThirdRunTrackChangeArray(int index, RunTrackChange value);

    void setFourthRunTrackChangeArray(RunTrackChange[] values);

    void setSecondTrackChangeArray(TrackChange[] values);

    int sizeOfThirdRunTrackChangeArray();

    /**
     * Appends a new math element; its index afterwards is sizeOfOMathArray() minus one.
     */
    CTOMath addNewOMath();

    void setOMathArray(CTOMath[] values);

    TableCell addNewTableCell();

    List<RunTrackChange> getSecondRunTrackChangeList();

    int sizeOfFourthRunTrackChangeArray();

    void setSdtCellArray(int index, SdtCell value);

    HexBinaryValue xgetThirdHexValue();

    RunTrackChange addNewThirdRunTrackChange();

    int sizeOfFirstTrackChangeArray();

    TrackChange getFourthTrackChangeArray(int index);

    /**
     * Inserts into the First track-change group only; the other three numbered track-change groups
     * keep their own indexes.
     */
    TrackChange insertNewFirstTrackChange(int index);

    void removeFourthRunTrackChange(int index);

    HexBinaryValue xgetFourthHexValue();

    RunTrackChange addNewFourthRunTrackChange();

    CTPerm[] getPermArray();

    void removeFirstTrackChange(int index);

    /**
     * Replaces the whole table-cell group with the given array; cells not in the array are dropped
     * from the row.
     */
    void setTableCellArray(TableCell[] values);

    MarkupRange[] getThirdMarkupRangeArray();

    boolean isSetThirdHexValue();

    RunTrackChange[] getThirdRunTrackChangeArray();

    void removeSecondTrackChange(int index);

    void removeThirdTrackChange(int index);

    RunTrackChange getFourthRunTrackChangeArray(int index);

    void setFirstMoveBookmarkArray(int index, MoveBookmark value);

    void setProofErrorArray(ProofError[] values);

    int sizeOfSecondTrackChangeArray();

    int sizeOfThirdTrackChangeArray();

    void setFourthMarkupRangeArray(MarkupRange[] values);

    MarkupRange insertNewSecondMarkupRange(int index);

    List<RunTrackChange> getThirdRunTrackChangeList();

    MarkupRange insertNewThirdMarkupRange(int index);

    int sizeOfFourthTrackChangeArray();

    Bookmark[] getBookmarkArray();

    List<RunTrackChange> getFourthRunTrackChangeList();

    List<TrackChange> getThirdTrackChangeList();

    void setThirdTrackChangeArray(TrackChange[] values);

    CTPermStart getPermStartArray(int index);

    int sizeOfFirstMarkupArray();

    /**
     * Presence test for the Fourth hex value, the last of the four optional byte values; each has
     * its own isSet, unset, get, set, xget and xset.
     */
    boolean isSetFourthHexValue();

    SdtCell getSdtCellArray(int index);

    TrackChange insertNewSecondTrackChange(int index);

    RunTrackChange insertNewFirstRunTrackChange(int index);

    void setSecondMoveBookmarkArray(int index, MoveBookmark value);

    List<Markup> getThirdMarkupList();

    byte[] getFourthHexValue();

    void removeFourthTrackChange(int index);

    TrackChange[] getFourthTrackChangeArray();

    /**
     * Inserts a new math element at the index and returns it; elements at and after that index
     * shift up by one.
     */
    CTOMath insertNewOMath(int index);

    void removeFirstMarkup(int index);

    void setSecondMarkupArray(int index, Markup value);

    RunTrackChange insertNewSecondRunTrackChange(int index);

    Markup[] getThirdMarkupArray();

    MarkupRange insertNewFourthMarkupRange(int index);

    CTPerm addNewPerm();

    int sizeOfSecondMarkupArray();

    /**
     * Removes the row-properties child; isSetRowProperties then returns false until
     * addNewRowProperties or setRowProperties adds one again.
     */
    void unsetRowProperties();

    RunTrackChange insertNewThirdRunTrackChange(int index);

    RunTrackChange insertNewFourthRunTrackChange(int index);

    List<ProofError> getProofErrorList();

    void setFifthMarkupRangeArray(MarkupRange[] values);

    void setFirstMoveBookmarkArray(MoveBookmark[] values);

    void setProofErrorArray(int index, ProofError value);

    int sizeOfThirdMarkupArray();

    void setFourthTrackChangeArray(TrackChange[] values);

    int sizeOfFourthMarkupArray();

    MarkupRange[] getFourthMarkupRangeArray();

    void removeSecondMarkup(int index);

    void removeThirdMarkup(int index);

    void setFourthMarkupRangeArray(int index, MarkupRange value);

    CTPermStart insertNewPermStart(int index);

    MoveBookmark[] getSecondMoveBookmarkArray();

    MarkupRange[] getFifthMarkupRangeArray();

    TrackChange insertNewThirdTrackChange(int index);

    TrackChange insertNewFourthTrackChange(int index);

    void setOMathArray(int index, CTOMath value);

    void setThirdMarkupArray(Markup[] values);

    void setThirdTrackChangeArray(int index, TrackChange value);

    MarkupRange addNewFourthMarkupRange();

    /**
     * Inserts a new bookmark at the index; bookmarks from that index on move up one, so saved
     * indexes past it become off by one.
     */
    Bookmark insertNewBookmark(int index);

    void setFifthMarkupRangeArray(int index, MarkupRange value);

    RunTrackChange[] getFourthRunTrackChangeArray();

    Bookmark addNewBookmark();

    MarkupRange addNewFifthMarkupRange();

    boolean isSetRowPropertyExceptions();

    Markup insertNewThirdMarkup(int index);

    int sizeOfFirstMoveBookmarkArray();

    /**
     * List form of the Second move-bookmark group, which is separate from the First group returned
     * by getFirstMoveBookmarkList.
     */
    List<MoveBookmark> getSecondMoveBookmarkList();

    Markup addNewFourthMarkup();

    TrackChange addNewFourthTrackChange();

    void setCustomXmlCellArray(CTCustomXmlCell[] values);

    boolean isSetRowProperties();

    SdtCell insertNewSdtCell(int index);

    void setThirdMarkupArray(int index, Markup value);

    Markup insertNewFourthMarkup(int index);

    int sizeOfSecondMoveBookmarkArray();

    CTOMathPara addNewOMathPara();

    void removeFourthMarkup(int index);

    void removeFirstMoveBookmark(int index);

    void setFourthMarkupArray(int index, Markup value);

    void xsetFourthHexValue(HexBinaryValue value);

    void setFourthMarkupArray(Markup[] values);

    /**
     * Replaces the entire Second move-bookmark group with the array; the First group is left as it
     * is.
     */
    void setSecondMoveBookmarkArray(MoveBookmark[] values);

    List<TrackChange> getFourthTrackChangeList();

    TableCell[] getTableCellArray();

    List<CTPermStart> getPermStartList();

    List<Markup> getFourthMarkupList();

    void removeSecondMoveBookmark(int index);

    void setPermStartArray(int index, CTPermStart value);

    MarkupRange insertNewFifthMarkupRange(int index);

    void setFourthTrackChangeArray(int index, TrackChange value);

    Markup[] getFourthMarkupArray();

    CTOMathPara insertNewOMathPara(int index);

    /**
     * Replaces one entry of the Fourth run-track-change group at an existing index.
     */
    void setFourthRunTrackChangeArray(int index, RunTrackChange value);


    /**
     * Static entry points that create or parse RowType instances; each method calls the context
     * type loader with RowType.TYPE, and the one-argument forms pass null options so the loader
     * uses its defaults.
     */
    public static final class Factory {

        /**
         * Creates a new instance of TYPE with default options; the cast is needed because the
         * loader returns a plain XmlObject.
         */
        public static RowType newInstance() {
            return (RowType) XmlBeans.getContextTypeLoader().newInstance(RowType.TYPE, null);
        }

        public static RowType newInstance(XmlOptions xmlOptions) {
            return (RowType) XmlBeans.getContextTypeLoader().newInstance(RowType.TYPE, xmlOptions);
        }

        /**
         * Builds the row from a stream reader; XmlException reports input the loader cannot parse
         * as TYPE.
         */
        public static RowType parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, RowType.TYPE, null);
        }

        public static RowType parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, RowType.TYPE, xmlOptions);
        }

        /**
         * Builds the row from an existing DOM node rather than from text or a stream.
         */
        public static RowType parse(Node node) throws XmlException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(node, RowType.TYPE, null);
        }

        public static RowType parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(node, RowType.TYPE, xmlOptions);
        }

        /**
         * Reads XML from a file; IOException covers read failures and XmlException covers parse
         * failures.
         */
        public static RowType parse(File file) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(file, RowType.TYPE, null);
        }

        public static RowType parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(file, RowType.TYPE, xmlOptions);
        }

        public static RowType parse(InputStream inputStream) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(inputStream, RowType.TYPE, null);
        }

        public static RowType parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(inputStream, RowType.TYPE, xmlOptions);
        }

        public static RowType parse(Reader reader) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(reader, RowType.TYPE, null);
        }

        public static RowType parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(reader, RowType.TYPE, xmlOptions);
        }

        /**
         * The string is the XML text itself, not a file path; use parse(File) or parse(URL) to
         * read from a location.
         */
        public static RowType parse(String str) throws XmlException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(str, RowType.TYPE, null);
        }

        public static RowType parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(str, RowType.TYPE, xmlOptions);
        }

        /**
         * Fetches and parses the document at the URL, so it can throw IOException as well as
         * XmlException.
         */
        public static RowType parse(URL url) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(url, RowType.TYPE, null);
        }

        public static RowType parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(url, RowType.TYPE, xmlOptions);
        }

        public static RowType parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(xMLInputStream, RowType.TYPE, null);
        }

        public static RowType parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (RowType) XmlBeans.getContextTypeLoader().parse(xMLInputStream, RowType.TYPE, xmlOptions);
        }

        /**
         * Wraps the stream in one that validates against TYPE as it is read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, RowType.TYPE, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, RowType.TYPE, xmlOptions);
        }
    }

    /**
     * Interface fields are implicitly public static final, so TYPE is resolved once, when RowType
     * is initialized, from the type system found through this interface's class loader; every
     * Factory method passes it to the loader.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(RowType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctrow3b78type");
}
