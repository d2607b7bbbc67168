/*
 * Declares an XMLBeans document type whose schema type is looked up once, when the interface is
 * initialized. It also holds a Factory that creates and parses instances of that type from many
 * kinds of source, and the typed accessors an implementation must supply. The accessors are
 * grouped by child kind (rows, cells, groups, points, arcs, shapes), with forms such as single and
 * indexed get, indexed and whole-array set, array and list views, count, add-new, remove and
 * unset. There are also scalar flags and numbers such as enabled, visible, serial and stamp.
 * Callers get instances through Factory.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface SchemaDocument extends XmlObject {

    /**
     * TYPE is resolved from the type system registered for this interface's class loader, and
     * every Factory method passes it so the loader builds or validates documents of exactly this
     * schema type. If the lookup throws, the error appears when the interface is first
     * initialized.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(SchemaDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctpath2d73d2type");

    /**
     * Static entry points: each overload forwards to XmlBeans.getContextTypeLoader() together with
     * TYPE and casts the result to SchemaDocument.
     */
    final class Factory {
        public static SchemaDocument newInstance() {
            // Passing null XmlOptions leaves the loader to use its default options.
            return (SchemaDocument)XmlBeans.getContextTypeLoader().newInstance(SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument newInstance(XmlOptions xmlOptions) {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().newInstance(SchemaDocument.TYPE, xmlOptions);
        }

        public static XMLInputStream newValidatingStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Wraps the input stream so its events are checked against TYPE as they are read; the
            // overload below passes the caller's options instead of null.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, SchemaDocument.TYPE, null);
        }
        public static XMLInputStream newValidatingStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (XmlBeans.getContextTypeLoader()).newValidatingXMLInputStream(xmlInputStream, SchemaDocument.TYPE, options);
        }

        public static SchemaDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Each parse overload follows the same pattern for its source kind: the one-argument
            // form passes null options, and the two-argument form passes the caller's. The cast
            // relies on the loader returning a SchemaDocument for TYPE.
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(xmlStreamReader, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(xmlStreamReader, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(File file) throws XmlException, IOException {
            // File, stream, reader and URL sources can also raise IOException while they are read.
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(file, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(file, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(inputStream, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(inputStream, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(Reader reader) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(reader, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(reader, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(String xmlAsString) throws XmlException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(String xmlAsString, XmlOptions xmlOptions) throws XmlException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(URL url) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(url, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(url, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // The XMLInputStream overloads can also raise XMLStreamException from the stream
            // itself.
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(xmlInputStream, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(xmlInputStream, SchemaDocument.TYPE, xmlOptions);
        }

        public static SchemaDocument parse(Node node) throws XmlException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(node, SchemaDocument.TYPE, (XmlOptions)null);
        }

        public static SchemaDocument parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (SchemaDocument)XmlBeans.getContextTypeLoader().parse(node, SchemaDocument.TYPE, xmlOptions);
        }
    }

    /**
     * getRowAt, getRow, setRowAt and removeRow address rows by position, while countRows,
     * getRowArray and getRowList expose the whole row collection.
     */
    CTRow getRowAt(int i);

    void removeRow(int i);

    /**
     * setFlags, getFlags, unsetFlags and hasFlag handle the flags value, whose type is
     * CTSettings.Flags.
     */
    void setFlags(CTSettings.Flags ctSettingsFlags);

    CTGroup getGroup();

    void unsetFlags();

    List<CTGroup> getGroupList();

    /**
     * The cell accessors mirror the row ones: indexed get and set, whole-array set, list and array
     * views, count, add-new, remove and unset.
     */
    void setCellAt(int i, CTCell ctCell);

    void setRowArray(CTRow[] ctRows);

    boolean hasFlag();

    CTCell addNewCell();

    CTBounds getBounds();

    void removeCell(int i);

    /**
     * Shapes are typed as SchemaXmlDocument rather than as a CT type, unlike the other child
     * kinds.
     */
    void setShapeArray(SchemaXmlDocument[] svgShapes);

    void setBounds(CTBounds ctBounds);

    /**
     * setStamp and setSerial take a long, and getSerial and getVersion return one.
     */
    void setStamp(long l);

    CTCell getCell(int i);

    void removeGroup(int i);

    void unsetCells();

    void setExtent(CTBounds ctBounds);

    int countGroupEntries();

    void setEnabled(boolean z);

    int countShapes();

    List<SchemaXmlDocument> getShapeList();

    void setPointAt(int i, CTPoint ctPoint);

    CTRow addNewRow();

    List<CTRow> getRowList();

    /**
     * The x-prefixed accessors pass the enabled, shown and visible values as XmlBoolean schema
     * values, while isEnabled and setEnabled use a plain boolean.
     */
    XmlBoolean xgetEnabled();

    boolean isEnabled();

    CTCell getCellAt(int i);

    CTSettings.Flags getFlags();

    CTSettings getSettings();

    void unsetRows();

    void setVisible(boolean z);

    List<CTCell> getCellList();

    int countCells();

    List<CTPoint> getPointList();

    int countRows();

    void setPointArray(CTPoint[] ctPoints);

    /**
     * Arcs have array, indexed and list access plus remove and unset, but no add-new method is
     * declared for them.
     */
    void setArcArray(CTArc[] ctArcs);

    CTPoint getPointAt(int i);

    long getSerial();

    CTPoint getPoint(int i);

    void xsetEnabled(XmlBoolean xmlBoolean);

    /**
     * isShown, isLocked, isHidden, isPlaced and isMarked have no matching setter in this
     * interface.
     */
    boolean isShown();

    XmlBoolean xgetShown();

    void setCellArray(CTCell[] ctCells);

    CTGroup getGroupAt(int i);

    CTArc getArc();

    long getVersion();

    CTCell[] getCellArray();

    int countGroups();

    void unsetArcs();

    CTBounds getExtent();

    boolean isLocked();

    void setShapeAt(int i, SchemaXmlDocument svgShape);

    SchemaXmlDocument[] getShapeArray();

    boolean isHidden();

    CTArc[] getArcArray();

    void removeArc(int i);

    void unsetShapes();

    List<CTArc> getArcList();

    void setGroupArray(CTGroup[] ctGroups);

    SchemaXmlDocument getShapeAt(int i);

    void removeShape(int i);

    CTArc getArc(int i);

    void setSettings(CTSettings ctSettings);

    CTRow[] getRowArray();

    CTGroup[] getGroupArray();

    CTArc getArcAt(int i);

    void removePoint(int i);

    int countArcs();

    boolean isPlaced();

    void xsetVisible(XmlBoolean xmlBoolean);

    void setGroupAt(int i, CTGroup ctGroup);

    SchemaXmlDocument addNewShape();

    boolean isMarked();

    CTPoint[] getPointArray();

    CTRow getRow(int i);

    CTPoint addNewPoint();

    SchemaXmlDocument getShape(int i);

    void setArcAt(int i, CTArc ctArc);

    CTGroup getGroup(int i);

    void setRowAt(int i, CTRow ctRow);

    void setSerial(long l);
}
