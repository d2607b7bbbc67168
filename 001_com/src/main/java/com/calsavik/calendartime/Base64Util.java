/*
 * Maps bytes to characters from a 64-symbol alphabet, six bits at a time, and builds random
 * strings from that same alphabet.
 */
package com.calsavik.calendartime;

import java.util.Random;

public class Base64Util {

    public static final String ALPHABET = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static void appendChars(byte a, byte b, byte c, int n, StringBuilder sb) {
        // The masks drop sign extension, so c = -1 adds 0xFF rather than all ones. Characters come
        // out lowest six bits first: a=0, b=0, c=1, n=1 gives index 1, '/'.
        int val = (a << 16 & 0xFFFFFF) | (b << 8 & 0xFFFF) | (c & 0xFF);
        while (n-- > 0) {
            int i = val & 0x3F;
            sb.append(ALPHABET.charAt(i));
            val >>= 6;
        }
    }

    public static String randomString(int i) {
        StringBuilder builder = new StringBuilder();
        for(int j = 1; j <= i; j++) {
            // A new Random is made for each character, and i of zero or less returns an empty
            // string.
            builder.append(ALPHABET.charAt(new Random().nextInt(ALPHABET.length())));
        }
        return builder.toString();
    }
}
