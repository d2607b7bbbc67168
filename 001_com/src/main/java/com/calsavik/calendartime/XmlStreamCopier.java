/*
 * Copies an XML document from a pull reader to an event writer one event at a time. writeEvent
 * turns the reader's current event into the matching writer call, and copyEvents and main loop
 * over the reader, writing each event before advancing. A writer must be set, by the constructor
 * or by setWriter, before any event is written.
 */
package com.calsavik.calendartime;

import aavax.xml.stream.XMLStreamReader;

import java.io.FileReader;

public class XmlStreamCopier {
    public XmlEventWriter writer;

    public XmlStreamCopier() {
    }

    /**
     * Takes the input file path as the first argument and writes the copy to standard output; the
     * writer is flushed only after the whole input has been read.
     */
    public static void main(String[] args) throws Exception {
        XmlReaderFactory inputFactory = XmlReaderFactory.newFactory();
        XmlWriterFactory outputFactory = XmlWriterFactory.newFactory();
        XMLStreamReader reader = inputFactory.createReader(new FileReader(args[0]));
        XmlEventWriter writer = outputFactory.createWriter(System.out);
        XmlStreamCopier copier = new XmlStreamCopier(writer);
        while (reader.hasNext()) {
            copier.writeEvent(reader);
            reader.next();
        }
        writer.flush();
    }

    public void setWriter(XmlEventWriter writer) {
        this.writer = writer;
    }

    public void writeEvent(XMLStreamReader reader) throws XmlProcessingException {
        // Prints one line to standard error on every call, apart from the copied output.
        System.err.println("wrote event");
        // A code with no case here matches no branch, so nothing is written for it.
        switch (reader.Vf()) {
            case 1:
                String prefix = reader.getPrefix();
                // Picks the start-element form from what the reader has: prefix and namespace,
                // namespace only, or just the local name.
                if (reader.getNamespaceURI() != null) {
                    if (prefix != null) {
                        this.writer.writeStartElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                    } else {
                        this.writer.writeStartElement(reader.getNamespaceURI(), reader.getLocalName());
                    }
                } else {
                    this.writer.writeStartElement(reader.getLocalName());
                }
                for (int i = 0; i < reader.ig(); i++) {
                    this.writer.writeAttribute(reader.mg(i), reader.pg(i));
                }
                break;
            case 2:
                this.writer.writeEndElement();
                break;
            case 3:
                this.writer.writeProcessingInstruction(reader.Xf(), reader.Zf());
                break;
            case 4:
            // Both codes are written as character data.
            case 6:
                this.writer.writeCharacters(reader.cg(), reader.bg(), reader.lg());
                break;
            case 5:
                this.writer.writeComment(reader.getText());
                break;
            case 7:
                String characterEncodingScheme = reader.getCharacterEncodingScheme();
                String version = reader.getVersion();
                // With both encoding and version, the declaration keeps both; with only a version
                // it keeps that; with no version, no declaration is written.
                if (characterEncodingScheme != null && version != null) {
                    this.writer.writeStartDocument(characterEncodingScheme, version);
                    break;
                } else if (version != null) {
                    this.writer.writeStartDocument(reader.getVersion());
                    break;
                } else {
                    break;
                }
            case 8:
                this.writer.writeEndDocument();
                break;
            case 9:
                this.writer.writeEntityRef(reader.getLocalName());
                break;
            case 11:
                this.writer.writeDTD(reader.getText());
                break;
            case 12:
                this.writer.writeCData(reader.getText());
                break;
        }
    }

    public XmlEventWriter copyEvents(XMLStreamReader reader) throws XmlProcessingException {
        // The current event is written before advancing, so the event the reader is on when called
        // is the first one copied.
        while (reader.hasNext()) {
            writeEvent(reader);
            reader.next();
        }
        this.writer.flush();
        return this.writer;
    }

    public XmlStreamCopier(XmlEventWriter writer) {
        this.writer = writer;
    }
}
