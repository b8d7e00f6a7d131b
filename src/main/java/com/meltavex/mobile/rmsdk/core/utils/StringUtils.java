/*
 * Hex-encodes an MD5 digest. The checked exceptions are rethrown unchecked, since every Java
 * platform must provide MD5 and UTF-8.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * @return the MD5 of the UTF-8 bytes of {@code text}, as 32 lowercase hex digits
     */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits, and substring(1) keeps the low two.
                // For example, byte 0x0a becomes "0a" rather than "a".
                hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
