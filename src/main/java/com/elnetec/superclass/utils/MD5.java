/*
 * Turns text into its MD5 hex digest in one static call.
 */
package com.elnetec.superclass.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串的 MD5（32 位小写十六进制）。
 */
public class MD5 {

	public static String stringMD5(String input) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
			// BigInteger drops leading zero bytes, and %032x pads them back, so a digest starting
			// 0x0a still prints 0a first.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and UTF-8.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
