/*
 * Decrypts Base64-encoded AES text with a key derived from a passphrase: the passphrase is hashed,
 * the digest is written as lowercase hex, and the first 16 hex characters become the key bytes.
 * getInstance creates one shared instance on first use and returns it after that. Decryption
 * failures are printed and turned into null.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.InAppBilling;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader
{
    private static DefReader instance = null;
    
    private final String algorithm = "AES";
    
    public DefReader()
    {
    }
    
    private String decrypt( final String text, final String secretKey )
    {
        String b;
        try
        {
            // Sixteen hex characters encode to 16 bytes, which gives a 128-bit AES key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec( digestHex( secretKey ).getBytes(), algorithm );
            final Cipher instance = Cipher.getInstance( algorithm );
            instance.init( Cipher.DECRYPT_MODE, secretKeySpec );
            // The plaintext bytes become a String in the platform's default charset.
            b = new String( instance.doFinal( Base64.decode( text ) ) );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
            b = null;
        }
        return b;
    }
    
    private byte[] getKeyBytes( final String text )
    {
        return digestHex( text ).getBytes();
    }
    
    public static DefReader getInstance()
    {
        if( DefReader.instance == null )
        {
            DefReader.instance = new DefReader();
        }
        return DefReader.instance;
    }
    
    // Hex digest of the input, cut to its first 16 characters
    private static String digestHex( final String s )
    {
        final StringBuffer sb = new StringBuffer();
        try
        {
            // The digest algorithm's name comes from InAppBilling.getString(0, 128).
            final MessageDigest instance = MessageDigest.getInstance( InAppBilling.getString( 0, 128 ) );
            instance.reset();
            instance.update( s.getBytes( "UTF-8" ) );
            final byte[] digest = instance.digest();
            for( int i = 0; i < digest.length; ++i )
            {
                // Adding 256 forces three hex digits, so substring(1) keeps a zero-padded pair:
                // byte 0x0F gives 271, then "10f", then "0f".
                sb.append( Integer.toString( ( digest[i] & 0xFF ) + 256, 16 ).substring( 1 ) );
            }
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
        
        // If hashing failed, the buffer is empty and substring throws; inside decrypt, that
        // exception is caught and the result is null.
        return sb.toString().substring( 0, 16 );
        
    }
    
}
