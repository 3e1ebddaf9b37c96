/*
 * Builds an AES/CBC/PKCS5Padding cipher from a string key and IV, then runs one whole buffer
 * through it with doFinal. The string overload converts the text to UTF-8, encrypts it and
 * Base64-encodes the result through Base64Utils. Each call creates and initialises a new Cipher,
 * so calls share no state.
 */
package com.talroto.player.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS#5 padding; keys and IVs are the first 16 bytes of the given strings (padded with
 * zeros when shorter).
 */
final class CryptoUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CryptoUtils() {
    }

    static byte[] encrypt(String key, String iv, byte[] data) throws GeneralSecurityException {
        // doFinal handles the whole buffer in one step; a decrypt whose input ends in invalid
        // padding throws a GeneralSecurityException subclass rather than returning bytes.
        return cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
    }

    static byte[] decrypt(String key, String iv, byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data);
    }

    /** Encrypts the text with the key (also the IV); the result is Base64. */
    static String encrypt(String key, String data) throws Exception {
        return Base64Utils.encodeBase64(encrypt(key, key, data.getBytes(UTF_8)), "utf-8");
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
        return cipher;
    }

    private static byte[] bytes16(String s) {
        // The result always has exactly 16 bytes, so AES-128 is used whatever the string's length;
        // for example, a 24-character ASCII key keeps only its first 16 characters.
        return Arrays.copyOf(s.getBytes(UTF_8), 16);
    }
}
