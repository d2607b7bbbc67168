/*
 * Represents an xmlns namespace declaration built on AttributeBase, where the isDefault flag
 * selects the default or the prefixed form. getPrefix reads the base local name and
 * getNamespaceURI reads the base value.
 */
package com.calsavik.calendartime;

public class NamespaceAttribute extends AttributeBase implements NamespaceNodeInfo {
    public boolean isDefault;

    public NamespaceAttribute(String prefix, String namespaceUri) {
        super("xmlns", prefix, namespaceUri);
        this.isDefault = false;
    }

    public NamespaceAttribute(String namespaceUri) {
        super("xmlns", "", namespaceUri);
        this.isDefault = true;
    }

    @Override
    public int getNodeKind() {
        return 13;
    }

    @Override
    public boolean isAttribute() {
        // Returns false even though the class extends AttributeBase, so code that tests this flag
        // treats the node as a namespace rather than an attribute.
        return false;
    }

    @Override
    public boolean isNamespace() {
        return true;
    }

    @Override
    public String getNamespaceURI() {
        return super.getValue();
    }

    @Override
    public String getPrefix() {
        // A default declaration reports an empty prefix whatever local name is stored.
        return this.isDefault ? "" : super.getLocalName();
    }

    @Override
    public boolean isDefaultNamespace() {
        return this.isDefault;
    }

    @Override
    public String toString() {
        // For example, prefix "x" with URI "u" gives xmlns:x='u', and a default declaration of "u"
        // gives xmlns='u'.
        return this.isDefault ? (new StringBuffer()).append("xmlns='").append(this.getNamespaceURI()).append("'").toString() : (new StringBuffer()).append("xmlns:").append(this.getPrefix()).append("='").append(this.getNamespaceURI()).append("'").toString();
    }
}
