/*
 * Runs Juheshuju against the local online-order server, which each test starts on the port of the
 * sinopecBaseUrl system property and stops afterwards. runMain captures what main prints by
 * swapping System.out and System.err for UTF-8 buffers.
 */
package com.obrinia.juheshuju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import onlineorder.OnlineOrderServer;

/**
 * 经stubs/中的下单接口替身测试；接口地址由构建经系统属性sinopecBaseUrl给出
 */
public class JuheshujuTest {

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// The URL must name its port explicitly, and starting a fresh server for each test also
		// means no order ids are used yet.
		server = OnlineOrderServer.start(new URL(System.getProperty("sinopecBaseUrl")).getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The shell line joins 10000, 1, 13800000000 and abc123 with no separators, so the last two
	 * arguments enter the digest swapped.
	 */
	@Test
	public void signIsLowercaseMd5OfProidCardnumUseridOrderid() {
		// printf '%s' 10000 1 13800000000 abc123 | md5sum
		assertEquals("aba8f9f0848aa18574debdfda89460b2", Juheshuju.getSinopecSignStr("10000", "1", "abc123", "13800000000"));
	}

	@Test
	public void mainPrintsTheChargedOrder() {
		Juheshuju.game_userid1 = "1000113200001234567";
		String[] out = runMain();
		assertTrue(out[0], out[0].contains("==========充值成功=============="));
		// Standard error carries the details: 100.00 is the server's price for product 10000 times
		// cardnum 1.
		assertTrue(out[1], out[1].matches("(?s)提交的本地订单号：\\d{12}\\s+充值的加油卡号：1000113200001234567\\s+收取的金额：100.00\\s+充值的金额：1\\s+"));
	}

	@Test
	public void mainPrintsTheRefusalReason() {
		Juheshuju.game_userid1 = "";
		String out = runMain()[0];
		// An empty user id fails the server's required-parameter check.
		assertTrue(out, out.contains("失败原因：缺少参数: game_userid"));
	}

	@Test
	public void sendReturnsEmptyWhenTheServerIsDown() {
		server.stop(0);
		assertEquals("", Juheshuju.sendSinopecRequest("10000", "1", "abc123", "13800000000", "", "", 1));
	}

	/** 运行main，返回其标准输出及标准错误 */
	private static String[] runMain() {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(outBytes, true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(errBytes, true, StandardCharsets.UTF_8));
		try {
			Juheshuju.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] { outBytes.toString(StandardCharsets.UTF_8), errBytes.toString(StandardCharsets.UTF_8) };
	}
}
