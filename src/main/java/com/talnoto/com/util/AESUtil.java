package com.talnoto.com.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for the password kept in the preferences; the cipher text is Base64.
 */
public class AESUtil {
    /**
     * The app's key; its 16 characters make an AES-128 key.
     */
    public static final String AESkey = "Fz4kW8qTn2Lr6XvB";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts data with key and returns it as Base64, or "" when it cannot be encrypted.
     */
    public static String encrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decrypts Base64 text made by encrypt. Empty or unreadable text gives "", never null.
     */
    public static String decrypt(String key, String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
