/*
 * Fetches a URL with one GET and returns the whole response body decoded as UTF-8. The one timeout
 * value, in milliseconds, bounds both connecting and reading, and I/O failures propagate as
 * IOException.
 */
package com.obrinia.prepaidRefill;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class prepaidRefillAction {

	/**
	 * GET请求url，返回应答内容（UTF-8）
	 * @param url
	 * @param timeout 连接及读取超时毫秒数，0表示不限
	 * @return
	 */
	public static String get(String url, int timeout) throws IOException {
		URLConnection conn = new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
