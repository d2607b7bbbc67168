package com.calsavik.calendartime;

/**
 * execute acts on the given message and may fail with ProtocolException.
 */
public abstract class Command {
    /**
     * Whether the command can be executed.
     */
    public abstract boolean isReady();

    /**
     * execute command
     */
    public abstract void execute(Message mm) throws ProtocolException;
}
