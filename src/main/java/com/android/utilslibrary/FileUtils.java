/*
 * Computes a file's MD5 digest as a hex string, reading the file in chunks.
 */
package com.android.utilslibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the file's MD5 as lower-case hex, or null when the file is missing or unreadable
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading 8 KB at a time keeps memory flat for large files, and the try block closes
            // the stream on every path.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints as "ff" and
                // the 16-byte digest yields 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
