/*
 * Decrypts Base64 strings with AES, using a key derived from a passphrase. The passphrase is
 * hashed with SHA-256 by hf16, and the first 16 hex characters become a 16-byte AES-128 key. One
 * shared instance is created lazily through getInstance.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Base64Coder;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader {
    private static DefReader instance;
    private final String algorithm;

    public DefReader() {
        this.algorithm = "AES";
    }

    /**
     * Cipher mode 2 is Cipher.DECRYPT_MODE. The input is Base64-decoded before decryption, and any
     * failure (bad key, padding or Base64) prints the trace and returns null.
     */
    private String decrypt(String inputString, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(hf16(keyString).getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(2, key);
            return new String(cipher.doFinal(Base64Coder.decode(inputString)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same 16-byte key material that decrypt uses.
     */
    private byte[] toKeyBytes(String keyString) {
        return hf16(keyString).getBytes();
    }

    public static DefReader getInstance() {
        if (instance == null) {
            instance = new DefReader();
        }
        return instance;
    }

    // First 16 hex characters of the SHA-256 digest of the input
    private static String hf16(String base) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            md.update(base.getBytes("UTF-8"));
            byte[] hash = md.digest();
            for (byte b : hash) {
                // Adding 256 forces three hex digits and substring(1) drops the leading 1, so each
                // byte becomes two zero-padded digits. For example, 0x0A gives 266, which is
                // "10a", which becomes "0a".
                hexString.append(Integer.toString((b & 255) + 256, 16).substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A SHA-256 digest yields 64 hex characters, so 16 are always present. If hashing throws,
        // the buffer is empty and substring throws StringIndexOutOfBoundsException.
        return hexString.toString().substring(0, 16);
    }
}
