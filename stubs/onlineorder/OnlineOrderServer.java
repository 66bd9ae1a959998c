/*
 * Stand-in for the online-order HTTP API that Juheshuju calls, which can't be reached here.
 * A small server on the JDK's own HTTP server, on the loopback address only, that checks and
 * books refill orders sent as GET /ofpay/sinopec/onlineorder?proid=..&cardnum=..&orderid=..
 * &game_userid=..&chargeType=..&sign=.. and answers in JSON (error_code 0 with a result, or a reason).
 * Run by itself: java stubs/onlineorder/OnlineOrderServer.java PORT
 */
package onlineorder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;

public class OnlineOrderServer {
	/** 本站的商品编码及单价 */
	private static final Map<String, BigDecimal> PRICES = Map.of("10000", new BigDecimal("100.00"), "10007", new BigDecimal("500.00"), "10008", new BigDecimal("1000.00"));
	private static final String[] REQUIRED = {"proid", "cardnum", "orderid", "game_userid", "chargeType", "sign"};

	/** 已受理的订单号 */
	private final Set<String> orderIds = new HashSet<String>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ofpay/sinopec/onlineorder", new OnlineOrderServer()::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("online-order stand-in: http://127.0.0.1:" + args[0] + "/ofpay/sinopec/onlineorder");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body = answer(params).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String answer(Map<String, String> p) {
		for (String name : REQUIRED) {
			if (p.getOrDefault(name, "").isEmpty())
				return refuse(208001, "缺少参数: " + name);
		}
		String proid = p.get("proid"), cardnum = p.get("cardnum"), orderid = p.get("orderid"), userid = p.get("game_userid");
		if (!p.get("chargeType").matches("[12]"))
			return refuse(208002, "chargeType须为1或2");
		if (!cardnum.matches("0*[1-9][0-9]*"))
			return refuse(208003, "cardnum须为正整数");
		if (!PRICES.containsKey(proid))
			return refuse(208004, "商品不存在: " + proid);
		if (!md5(proid + cardnum + userid + orderid).equals(p.get("sign")))
			return refuse(208005, "签名错误");
		if (!orderIds.add(orderid))
			return refuse(208006, "订单号已存在: " + orderid);
		String ordercash = PRICES.get(proid).multiply(new BigDecimal(cardnum)).toPlainString();
		return "{\"reason\":\"订单提交成功\",\"result\":{\"uorderid\":" + quote(orderid) + ",\"game_userid\":" + quote(userid)
			+ ",\"cardnum\":" + quote(cardnum) + ",\"ordercash\":" + quote(ordercash) + "},\"error_code\":0}";
	}

	private static String refuse(int code, String reason) {
		return "{\"reason\":" + quote(reason) + ",\"result\":null,\"error_code\":" + code + "}";
	}

	private static String md5(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String quote(String text) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return sb.append('"').toString();
	}
}
