/*
 * Computes a file's MD5 by reading it in 1 KB blocks and compares the lowercase hex digest with an
 * expected string.
 */
package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {
    /**
     * Returns null on any error, such as a missing file.
     */
    public static byte[] createChecksum(String path){
        try{
            InputStream inputStream = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            int read = 0;
            while((read = inputStream.read(buffer)) != -1){
                if (read > 0) {
                    md5.update(buffer, 0, read);
                }
            }
            inputStream.close();
            return md5.digest();
        }catch(Exception e){}
        return null;
    }

    public static String getMD5Checksum(String path){
        byte[] b = createChecksum(path);
        if (b == null) {
            return null;
        }
        String result = "";
        for(int i=0; i<b.length; i++){
            // Adding 0x100 and dropping the first digit keeps a leading zero: byte 0x0a gives 266,
            // which is "10a", then "0a".
            result += Integer.toString((b[i] & 0xff) + 0x100, 16)
                    .substring(1);
        }
        return result;
    }

    public static boolean isValidChecksum(String path, String md5){
        // A null expected value or an unreadable file gives false.
        return md5 != null && md5.equals(getMD5Checksum(path));
    }

}
