/*
 * Encrypts strings with AES in CBC mode using a key and IV given as strings, and converts between
 * bytes and lowercase hex. The constructor builds the key, IV and cipher once; encrypt and decrypt
 * re-initialise that same cipher on every call, so one instance should not be shared between
 * threads. Input is padded with spaces by padString because the cipher adds no padding of its own.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MEncoder {
	private Cipher cipher;
	private IvParameterSpec ivSpec;
	private SecretKeySpec keySpec;
	private String ivString = "1234567890123456";
	private String keyString = "REPLACE_WITH_AES_KEY";
	
	/* CONSTRUCTORS */
	public MEncoder(String IV, String KEY) {
		// Both strings become bytes in the platform default charset; AES needs a 16, 24 or 32 byte
		// key and a 16 byte IV, or cipher.init throws later.
		this.ivString = IV;
		this.keyString = KEY;
		try {
			this.ivSpec = new IvParameterSpec(this.ivString.getBytes());
			this.keySpec = new SecretKeySpec(this.keyString.getBytes(), "AES");
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	/* DECRYPT */
	private byte[] decrypt(String stringToDecrypt) throws Exception {

		if (stringToDecrypt == null || stringToDecrypt.length() == 0) {
			throw new Exception("Empty string");
		}

		try {
			cipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.ivSpec);
			return cipher.doFinal(hexToBytes(stringToDecrypt));
		} catch (Exception e) {
			// Any failure, including bad hex, is rethrown as a plain Exception keeping only the
			// message.
			throw new Exception("[decrypt] " + e.getMessage());
		}
		
	}

	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return null;
		} else {
			String str = "";

			for (int i = 0; i < data.length; i++) {

				// Bytes below 16 get a leading zero so every byte takes two characters: 0x0A gives
				// "0a" and -1 (0xFF) gives "ff".
				if ((data[i] & 0xFF) < 16) {
					str = str + "0" + java.lang.Integer.toHexString(data[i] & 0xFF);
				} else {
					str = str + java.lang.Integer.toHexString(data[i] & 0xFF);
				}
			}

			return str;
		}
	}

	// hexString should contain the string without any blank space
	public static byte[] hexToBytes(String hexString) {
		// Odd lengths drop the last character, so "0aff1" gives {10, -1}; a non-hex pair throws
		// NumberFormatException.
		if ((hexString != null) && (hexString.length() >= 2)) {
			byte[] bts = new byte[hexString.length() / 2];
			for (int ii = 0; ii < bts.length; ii++) {
				bts[ii] = (byte) Integer.parseInt(hexString.substring(2 * ii, 2 * ii + 2), 16);
			}
			return bts;
		}
		return null;
	}

	private static String padString(String source) {
		// Always adds 1 to 16 spaces: length 5 gets 11 to reach 16, while length 16 gets 16 to
		// reach 32.
		int paddingChar = 16 - source.length() % 16;

		for (int i = 0; i < paddingChar; i++) {
			source += " ";
		}
		return source;
	}
	
	/* ENCRYPT (PUBLIC) */
	public final byte[] encrypt(String data) throws Exception  {
		if (data == null || data.length() == 0) {
			throw new Exception("Empty string");
		}
			
		try {
			cipher.init(Cipher.ENCRYPT_MODE, this.keySpec, this.ivSpec);
			// NoPadding needs a multiple of 16 bytes; padding by characters gives that only when
			// each character encodes to one byte.
			return cipher.doFinal(padString(data).getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}
	}
	
}
