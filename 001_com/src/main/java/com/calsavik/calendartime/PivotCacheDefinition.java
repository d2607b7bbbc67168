/*
 * XMLBeans binding for a spreadsheet pivot cache definition element, with typed accessors for its
 * attributes and child elements and a nested Factory that creates or parses instances. Every
 * Factory method asks the context type loader to create or parse against TYPE, so the schema type
 * resolved in TYPE is what ties the XML to this interface. Accessors follow the XMLBeans pattern.
 * Primitive getters and setters pair with x-prefixed ones that work on schema-typed wrappers, and
 * unset methods clear optional parts.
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
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheHierarchies;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalculatedItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalculatedMembers;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDimensions;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMeasureDimensionMaps;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMeasureGroups;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPCDKPIs;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTupleCache;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;
import org.w3c.dom.Node;

/**
 * Because it extends XmlObject, any instance can also be saved, copied or validated with the
 * generic XMLBeans calls.
 */
public interface PivotCacheDefinition
  extends XmlObject
{
  /**
   * Resolved when the interface is initialized. The compiled type system is looked up by name
   * through this interface's own class loader, and the type is then found by handle inside it, so
   * the schema resources must be visible to that same loader.
   */
  public static final SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(PivotCacheDefinition.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707")
      .resolveHandle("ctpivotcachedefinition575ctype");
  
  /**
   * x-prefixed setters take the schema-typed wrapper instead of a primitive, so a value already
   * held as an XmlBoolean can be stored without unwrapping it first.
   */
  public abstract void xsetSaveData(XmlBoolean paramXmlBoolean);
  
  /**
   * Returns the attribute as an XmlBoolean wrapper rather than a boolean, which lets callers
   * inspect or validate it as a schema value.
   */
  public abstract XmlBoolean xgetInvalid();
  
  public abstract void setDimensions(CTDimensions paramCTDimensions);
  
  public abstract void setRefreshOnLoad(boolean paramBoolean);
  
  public abstract boolean isSaveData();
  
  /**
   * The record count is an unsigned 32-bit value that can reach 4294967295, beyond the int range,
   * which is why the primitive accessors use long.
   */
  public abstract XmlUnsignedInt xgetRecordCount();
  
  public abstract void setMeasureGroups(CTMeasureGroups paramCTMeasureGroups);
  
  /**
   * unset methods remove an optional part outright instead of writing a value into it.
   */
  public abstract void unsetRefreshedBy();
  
  public abstract void unsetOptimizeMemory();
  
  /**
   * Child elements come back as their own bound types rather than primitives, so the whole subtree
   * stays navigable through XMLBeans objects.
   */
  public abstract CacheSource getCacheSource();
  
  public abstract CTCalculatedMembers getCalculatedMembers();
  
  public abstract CTTupleCache getTupleCache();
  
  public abstract void xsetOptimizeMemory(XmlBoolean paramXmlBoolean);
  
  public abstract boolean isEnableRefresh();
  
  public abstract XmlBoolean xgetEnableRefresh();
  
  public abstract void unsetEnableRefresh();
  
  public abstract void unsetSupportSubquery();
  
  public abstract void setKpis(CTPCDKPIs paramCTPCDKPIs);
  
  public abstract boolean isBackgroundQuery();
  
  public abstract void xsetBackgroundQuery(XmlBoolean paramXmlBoolean);
  
  public abstract void xsetUpgradeOnRefresh(XmlBoolean paramXmlBoolean);
  
  public abstract boolean isInvalid();
  
  /**
   * Versions are unsigned bytes in the schema, 0 to 255. Java's signed byte stops at 127, so the
   * primitive accessors use short.
   */
  public abstract void setMinRefreshableVersion(short paramShort);
  
  public abstract CTCalculatedItems getCalculatedItems();
  
  public abstract boolean isSupportAdvancedDrill();
  
  public abstract void xsetRefreshedBy(STXstring paramSTXstring);
  
  public abstract boolean isUpgradeOnRefresh();
  
  public abstract boolean isRefreshOnLoad();
  
  public abstract boolean isOptimizeMemory();
  
  /**
   * Values above 4294967295 or below 0 fall outside the unsigned 32-bit range that the
   * XmlUnsignedInt form can hold.
   */
  public abstract void setRecordCount(long paramLong);
  
  public abstract boolean isDataSaved();
  
  public abstract void setCreatedBy(String paramString);
  
  /**
   * Typed view of the refreshed version. Its primitive getter here is getRefreshedVersionShort.
   */
  public abstract XmlUnsignedByte xgetRefreshedVersion();
  
  public abstract void setMissingLimit(long paramLong);
  
  public abstract boolean isEnableAdvancedDrill();
  
  public abstract CTMeasureDimensionMaps getMaps();
  
  public abstract long getRecordCount();
  
  public abstract void setSupportSubquery(boolean paramBoolean);
  
  /**
   * CacheFields and CacheSource are this package's own bound types, while most other children use
   * the spreadsheet schema's CT types.
   */
  public abstract CacheFields getCacheFields();
  
  public abstract void xsetSupportSubquery(XmlBoolean paramXmlBoolean);
  
  public abstract boolean isInvalidSet();
  
  public abstract void unsetInvalid();
  
  public abstract XmlBoolean xgetSupportSubquery();
  
  public abstract XmlBoolean xgetRefreshOnLoad();
  
  public abstract boolean isMissingItemsLimit();
  
  public abstract boolean isCreatedSet();
  
  public abstract boolean isRefreshedDateSet();
  
  public abstract void unsetBackgroundQuery();
  
  public abstract XmlBoolean xgetBackgroundQuery();
  
  public abstract void unsetRefreshOnLoad();
  
  public abstract void setTupleCache(CTTupleCache paramCTTupleCache);
  
  public abstract CacheFields getCacheHierarchyFields();
  
  public abstract CTCalculatedItems getCalculatedItemsList();
  
  public abstract void setEnableAdvancedDrill(boolean paramBoolean);
  
  public abstract boolean isKpiSet();
  
  public abstract boolean isTupleCacheSet();
  
  public abstract void setBackgroundQuery(boolean paramBoolean);
  
  public abstract void unsetCreatedVersion();
  
  public abstract void unsetRecordCount();
  
  /**
   * The refresh date is held as an XmlDouble, matching the double used by getRefreshedDate and
   * setRefreshedDate.
   */
  public abstract XmlDouble xgetRefreshedDate();
  
  public abstract short getMinRefreshableVersion();
  
  public abstract void xsetRefreshedVersion(XmlUnsignedByte paramXmlUnsignedByte);
  
  public abstract XmlUnsignedByte xgetMinRefreshableVersion();
  
  public abstract boolean isRefreshedDateIsoSet();
  
  public abstract CacheSource getCacheSourceOther();
  
  public abstract void setSupportAdvancedDrill(boolean paramBoolean);
  
  public abstract void xsetCreatedVersion(XmlUnsignedByte paramXmlUnsignedByte);
  
  public abstract void xsetRefreshOnLoad(XmlBoolean paramXmlBoolean);
  
  public abstract void setSaveData(boolean paramBoolean);
  
  public abstract boolean isTupleSet();
  
  public abstract void setInvalid(boolean paramBoolean);
  
  public abstract void setCalculatedMembers(CTCalculatedMembers paramCTCalculatedMembers);
  
  /**
   * By XMLBeans convention, addNew creates an empty extension-list child, attaches it and returns
   * it for the caller to fill.
   */
  public abstract CTExtensionList addNewExtLst();
  
  public abstract void unsetKpis();
  
  public abstract void unsetCalculatedItems();
  
  /**
   * Read as a long. The typed form from xgetMissingItemsLimit is an XmlUnsignedInt.
   */
  public abstract long getMissingItemsLimit();
  
  public abstract void unsetTupleCache();
  
  public abstract void setCacheHierarchies(CTCacheHierarchies paramCTCacheHierarchies);
  
  public abstract void xsetRecordCount(XmlUnsignedInt paramXmlUnsignedInt);
  
  public abstract void unsetMeasureGroups();
  
  public abstract boolean isMeasureSet();
  
  public abstract short getCreatedVersion();
  
  public abstract void unsetMaps();
  
  public abstract void xsetMissingLimit(XmlUnsignedByte paramXmlUnsignedByte);
  
  public abstract void unsetCacheFields();
  
  public abstract XmlUnsignedByte xgetCreatedVersion();
  
  public abstract boolean isCacheFieldsSet();
  
  public abstract void unsetDimensions();
  
  public abstract boolean isCacheSourceSet();
  
  public abstract void xsetEnableRefresh(XmlBoolean paramXmlBoolean);
  
  public abstract double getRefreshedDate();
  
  public abstract XmlBoolean xgetSupportAdvancedDrill();
  
  public abstract CTExtensionList getExtLst();
  
  public abstract String getId();
  
  public abstract boolean isRefreshedBySet();
  
  /**
   * STXstring is the spreadsheet schema's own string type, used here in place of a plain
   * XmlString.
   */
  public abstract STXstring xgetRefreshedBy();
  
  public abstract String getRefreshedBy();
  
  public abstract void unsetRefreshedDate();
  
  public abstract CTMeasureGroups getMeasureGroups();
  
  public abstract CTCacheHierarchies getCacheHierarchies();
  
  public abstract void setMaps(CTMeasureDimensionMaps paramCTMeasureDimensionMaps);
  
  public abstract boolean isSetExtLst();
  
  public abstract boolean isSetId();
  
  public abstract CTPCDKPIs getKpis();
  
  public abstract short getRefreshedVersionShort();
  
  public abstract boolean isDimensionsSet();
  
  public abstract boolean isMapsSet();
  
  public abstract void setCacheSource(CacheSource paramCacheSource);
  
  public abstract CTDimensions getDimensions();
  
  public abstract void unsetUpgradeOnRefresh();
  
  public abstract void unsetSupportAdvancedDrill();
  
  public abstract CTDimensions getDimensionsList();
  
  public abstract void xsetInvalid(XmlBoolean paramXmlBoolean);
  
  public abstract boolean isCalculatedMembersSet();
  
  public abstract boolean isCalculatedItemsSet();
  
  public abstract CTMeasureDimensionMaps getMeasureDimensionMaps();
  
  public abstract XmlBoolean xgetUpgradeOnRefresh();
  
  public abstract void setRefreshedDate(double paramDouble);
  
  public abstract boolean isMeasureGroupsSet();
  
  public abstract boolean isCacheHierarchiesSet();
  
  public abstract boolean isSupportVersionSet();
  
  public abstract void xsetRefreshedDate(XmlDouble paramXmlDouble);
  
  public abstract boolean isMinRefreshableVersionSet();
  
  public abstract void unsetCacheHierarchies();
  
  public abstract void unsetCacheSource();
  
  public abstract void setCacheFields(CacheFields paramCacheFields);
  
  public abstract void unsetCalculatedMembers();
  
  public abstract void setCreatedVersion(short paramShort);
  
  public abstract XmlBoolean xgetOptimizeMemory();
  
  public abstract CTMeasureGroups getMeasureGroupsList();
  
  public abstract void setUpgradeOnRefresh(boolean paramBoolean);
  
  public abstract void setExtLst(CTExtensionList paramCTExtensionList);
  
  public abstract void setId(String paramString);
  
  public abstract XmlUnsignedInt xgetMissingItemsLimit();
  
  public abstract boolean isMissingSet();
  
  public abstract CTPCDKPIs getKpiList();
  
  public abstract CTCalculatedMembers getCalculatedMembersList();
  
  public abstract void unsetMissingItemsLimit();
  
  public abstract XmlBoolean xgetInvalidFlag();
  
  public abstract CTCacheHierarchies getCacheHierarchiesList();
  
  public abstract boolean isTupleCacheFlag();
  
  public abstract boolean isMapsFlag();
  
  public abstract void unsetRefreshedVersion();
  
  public abstract void unsetExtLst();
  
  public abstract void unsetId();
  
  public abstract void xsetCreatedFlag(XmlBoolean paramXmlBoolean);
  
  public abstract void setRefreshOnLoadValue(boolean paramBoolean);
  
  public abstract void setRefreshedVersion(short paramShort);
  
  public abstract void xsetCreatedSet(XmlBoolean paramXmlBoolean);
  
  public abstract XmlBoolean xgetCalculatedFlag();
  
  public abstract CTTupleCache getTupleCacheList();
  
  public abstract void setCalculatedFlag(boolean paramBoolean);
  
  public abstract void unsetTupleCacheFlag();
  
  public abstract void xsetRecordCountFlag(XmlUnsignedInt paramXmlUnsignedInt);
  
  public abstract void setCalculatedItems(CTCalculatedItems paramCTCalculatedItems);
  
  public abstract boolean isRecordSet();
  
  public abstract boolean isCacheSet();
  
  public abstract XmlStringValue xgetId();
  
  public abstract void xsetId(XmlStringValue paramXmlStringValue);
  
  /**
   * Static entry points that bind every new or parsed object to TYPE. Each overload without
   * options passes null, which XMLBeans treats as default options.
   */
  public static final class Factory
  {
    /**
     * Creates an empty instance of TYPE through the context type loader, the one tied to the
     * current thread's context class loader.
     */
    public static PivotCacheDefinition newInstance()
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().newInstance(PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition newInstance(XmlOptions paramXmlOptions)
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().newInstance(PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * The String overloads parse the argument as XML text, not as a file name or URL, and
     * malformed input raises XmlException.
     */
    public static PivotCacheDefinition parse(String paramString)
      throws XmlException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramString, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(String paramString, XmlOptions paramXmlOptions)
      throws XmlException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramString, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * The File, URL, InputStream and Reader overloads also declare IOException, raised when the
     * source cannot be read.
     */
    public static PivotCacheDefinition parse(File paramFile)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramFile, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(File paramFile, XmlOptions paramXmlOptions)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramFile, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    public static PivotCacheDefinition parse(URL paramURL)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramURL, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(URL paramURL, XmlOptions paramXmlOptions)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramURL, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * The stream is read as bytes, so the XML parser works out the character encoding from the
     * document itself.
     */
    public static PivotCacheDefinition parse(InputStream paramInputStream)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramInputStream, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(InputStream paramInputStream, XmlOptions paramXmlOptions)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramInputStream, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    public static PivotCacheDefinition parse(Reader paramReader)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramReader, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(Reader paramReader, XmlOptions paramXmlOptions)
      throws XmlException, IOException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramReader, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * Reads from a StAX stream reader. Unlike the file and stream overloads, it declares no
     * IOException.
     */
    public static PivotCacheDefinition parse(XMLStreamReader paramXMLStreamReader)
      throws XmlException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramXMLStreamReader, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(XMLStreamReader paramXMLStreamReader, XmlOptions paramXmlOptions)
      throws XmlException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramXMLStreamReader, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * Binds a DOM node, such as a Document or Element, to TYPE.
     */
    public static PivotCacheDefinition parse(Node paramNode)
      throws XmlException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramNode, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(Node paramNode, XmlOptions paramXmlOptions)
      throws XmlException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramNode, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * Uses the XMLBeans XMLInputStream type, so stream errors surface as its XMLStreamException
     * rather than an IOException.
     */
    public static PivotCacheDefinition parse(XMLInputStream paramXMLInputStream)
      throws XmlException, XMLStreamException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramXMLInputStream, PivotCacheDefinition.TYPE, null);
    }
    
    public static PivotCacheDefinition parse(XMLInputStream paramXMLInputStream, XmlOptions paramXmlOptions)
      throws XmlException, XMLStreamException
    {
      return (PivotCacheDefinition)XmlBeans.getContextTypeLoader().parse(paramXMLInputStream, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
    
    /**
     * Returns a stream that wraps the given one and checks its events against TYPE as they are
     * consumed.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream paramXMLInputStream)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(paramXMLInputStream, PivotCacheDefinition.TYPE, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream paramXMLInputStream, XmlOptions paramXmlOptions)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(paramXMLInputStream, PivotCacheDefinition.TYPE, paramXmlOptions);
    }
  }
}
