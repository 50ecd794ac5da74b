package com.dratabex.englishtoodiadictionary;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the stored meanings: Base64 of AES/ECB/PKCS5Padding with the key's UTF-8 bytes (24 bytes,
 * AES-192).
 */
public class AESHelper {

    /**
     * Returns "" when the text or the key cannot decrypt it, so a list row shows no meaning.
     */
    public static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
