/*
 * Returns the lowercase hex MD5 digest of a string's bytes in the named charset, and wraps any
 * failure, such as an unknown charset, in IllegalArgumentException.
 */
package com.utils;

import java.security.MessageDigest;
import java.util.HexFormat;

public class MD5Util {

	/**
	 * 按指定字符集取origin的字节做MD5摘要，返回十六进制字符串
	 * @param origin
	 * @param charsetname
	 * @return
	 */
	public static String MD5Encode(String origin, String charsetname) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetname)));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
