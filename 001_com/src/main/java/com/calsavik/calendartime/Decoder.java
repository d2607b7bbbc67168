/*
 * Declares a byte-array decoder on top of GenericDecoder; decode may throw DecoderException.
 */
package com.calsavik.calendartime;

public abstract interface Decoder
        extends GenericDecoder
{
    public abstract byte[] decode(byte[] data)
            throws DecoderException;
}
