/*
 * Makes one random 16-character key per process on the first getKey call. encrypt AES-encrypts
 * text under a given key and returns Base64 without line breaks.
 */
package com.calsavik.calendartime;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES for reported event contents (EventReporter): a 16-character key made once per run, text encrypted to Base64. */
public final class CryptoUtil {
    private static String key;
    private CryptoUtil() {}

    /**
     * Synchronized so that concurrent first calls build only one key; later calls return that same
     * key.
     */
    public static synchronized String getKey() {
        if (key == null) {
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom r = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            // Sixteen characters from this 62-character alphabet are one byte each in UTF-8,
            // giving the 16-byte key that AES-128 needs.
            for (int i = 0; i < 16; i++) sb.append(abc.charAt(r.nextInt(abc.length())));
            key = sb.toString();
        }
        return key;
    }

    public static String encrypt(String key, String content) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Null content is encrypted as an empty string, which PKCS5 padding still fills out to one
        // 16-byte block.
        return Base64.encodeToString(c.doFinal((content == null ? "" : content).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
