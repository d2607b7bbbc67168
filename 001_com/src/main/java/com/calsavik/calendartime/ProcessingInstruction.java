/*
 * Models an XML processing instruction as a mutable target and data pair that serialises itself as
 * <?target data?>.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.io.Writer;

public class ProcessingInstruction extends AbstractNode implements ProcessingInstructionNode {

    public String target;

    public String data;

    /**
     * init runs first in both constructors, so the node type is set before any field is assigned.
     */
    public ProcessingInstruction(String str, String str2) {
        init();
        this.target = str;
        this.data = str2;
    }

    @Override
    public String getData() {
        return this.data;
    }

    @Override
    public String getTarget() {
        return this.target;
    }

    public void init() {
        setNodeType(3);
    }

    public void setData(String str) {
        this.data = str;
    }

    public void setTarget(String str) {
        this.target = str;
    }

    /**
     * Null parts are left out: target a with data b writes <?a b?>, while null data writes <?a?>
     * with no trailing space.
     */
    @Override
    public void write(Writer writer) throws IOException {
        writer.write("<?");
        String target = this.target;
        if (target != null) {
            writer.write(target);
        }
        if (this.data != null) {
            writer.write(32);
            writer.write(this.data);
        }
        writer.write("?>");
    }

    public ProcessingInstruction() {
        init();
    }
}
