/*
 * Decrypts hex-encoded AES-CBC strings with an IV and a key returned by native methods, then
 * strips the trailing zero bytes that fill the last block. hexToBytes turns the input into bytes,
 * and decrypt initialises the shared cipher on every call before running doFinal.
 */
package com.nortarix.pmloan;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncriptScript {

	public native String getkey();
	public native String getkey2();

	public EncriptScript() {
		try {
			// NoPadding needs the ciphertext to be a whole number of 16-byte blocks; fill bytes
			// are removed by the zero trim in decrypt.
			this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException exception) {

			exception.printStackTrace();
		} catch (NoSuchPaddingException exception) {

			exception.printStackTrace();
		}
	}

	/**
	 * Reads two hex digits per byte, e.g. "0aff" gives {10, -1}; an odd trailing digit is ignored,
	 * and input shorter than two characters yields null.
	 */
	public static byte[] hexToBytes(String str) {
		if (str == null) {
			return null;
		} else if (str.length() < 2) {
			return null;
		} else {
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i = 0; i < len; i++) {
				buffer[i] = (byte) Integer.parseInt(
						str.substring(i * 2, i * 2 + 2), 16);
			}
			return buffer;
		}

	}
	/**
	 * Field initializers run before the constructor body and call the native getters, so the
	 * native library must be loaded before construction.
	 */
	private IvParameterSpec ivspec = new IvParameterSpec(getkey().getBytes());
	private SecretKeySpec keyspec = new SecretKeySpec(getkey2().getBytes(), "AES");
	private Cipher cipher;

	public byte[] decrypt(String code) throws Exception {
		if (code == null || code.length() == 0) {
			throw new Exception("Empty string");
		}
		byte[] decrypted = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			decrypted = cipher.doFinal(EncriptScript.hexToBytes(code));

			// Drop the trailing zero bytes.
			if (decrypted.length > 0) {
				int trim = 0;
				// Counts zero bytes from the end: a 16-byte result ending in three zeros returns
				// its first 13 bytes.
				for (int i = decrypted.length - 1; i >= 0; i--) {
					if (decrypted[i] == 0) {
						trim++;
					} else {
						break;
					}
				}
				if (trim > 0) {
					byte[] newArray = new byte[decrypted.length - trim];
					System.arraycopy(decrypted, 0, newArray, 0,
							decrypted.length - trim);
					return newArray;
				} else {
					return decrypted;
				}
			}
			return decrypted;
		} catch (Exception e) {
			throw new Exception("[decrypt] " + e.getMessage());
		}

	}

}
