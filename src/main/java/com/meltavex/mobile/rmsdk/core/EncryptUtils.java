package com.meltavex.mobile.rmsdk.core;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Reads a stored value that was kept encrypted: DES (first 8 bytes of the key) over hex text.
 */
class EncryptUtils {

    public static String Decrypt(String content, String key) throws Exception {
        byte[] data = new byte[content.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(content.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return new String(cipher.doFinal(data), "UTF-8");
    }
}
