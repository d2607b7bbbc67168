/*
 * Models an entity reference node that carries a name and an entity declaration, takes its value
 * from that declaration and serializes itself as an ampersand, the name and a semicolon. Public,
 * system and base identifiers are always reported as null.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.io.Writer;

public class EntityReference
        extends AbstractNode
        implements EntityNode {

    public EntityDeclaration docType;

    public String name;

    public String baseUri;


    public EntityReference() {
        initNodeType();
    }

    public void initNodeType() {
        // Both constructors call this, so every instance starts with node type 9.
        setNodeType(9);
    }

    /**
     * 构造函数，通过名称和文档类型实例化提供的引用实体
     *
     * @param name    引用实体的名称
     * @param docType 实体声明
     */
    public EntityReference(String name, EntityDeclaration docType) {
        initNodeType();
        this.name = name;
        this.docType = docType;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setBaseUri(String baseUri) {
        this.baseUri = baseUri;
    }


    @Override
    public String getName() {
        return this.name;
    }


    /**
     * Reads straight from docType, so it needs a non-null declaration; toString checks for that
     * first.
     */
    public String getValue() {
        return docType.getValue();
    }


    @Override
    public String getPublicId() {
        return null;
    }


    @Override
    public String getSystemId() {
        return null;
    }


    public String getBaseURI() {
        return null;
    }


    @Override
    public String toString() {
        // A missing declaration or value prints as empty; name lt with value < gives &lt:='<'.
        String value = (docType == null) ? null : getValue();
        if (value == null) {
            value = "";
        }

        return "&" + getName() + ":='" + value + "'";
    }


    @Override
    public void writeTo(Writer writer)
            throws IOException {
        // Writes only the reference, never the resolved value.
        writer.write('&');
        writer.write(getName());
        writer.write(';');
    }


    @Override
    public EntityDeclaration getDocType() {
        return docType;
    }

}
