/*
 * Adapts a CaverphoneCore to the StringEncoder contract: every encode path delegates to
 * caverphone, which passes the string to the one encoder built in the constructor.
 */
package com.calsavik.calendartime;

/**
 * 根据语音规则表示一列英文字母，旨在匹配发音相似的词语。
 */
@Deprecated
public class CaverphoneEncoder implements StringEncoder {

    public final CaverphoneCore encoder;

    public CaverphoneEncoder() {
        encoder = new CaverphoneCore();
    }

    public String caverphone(String str) {
        return encoder.encode(str);
    }

    /**
     * Both arguments are encoded before comparing, so they are raw strings, not codes.
     */
    public boolean sameCode(String encoded1, String encoded2) {
        return caverphone(encoded1).equals(caverphone(encoded2));
    }

    @Override
    public String encode(String str) {
        return caverphone(str);
    }

    @Override
    public Object encode(Object obj) throws EncoderException {
        // Non-String input is rejected with EncoderException instead of a ClassCastException.
        if (!(obj instanceof String)) {
            throw new EncoderException("Parameter supplied to Caverphone encode is not of type java.lang.String");
        }
        return caverphone((String) obj);
    }
}
