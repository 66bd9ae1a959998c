/*
 * Checks PubFun helpers against hand-worked expected values, mostly through static calls and
 * partly through one instance for page checks and date shifts. Image tests write under a temporary
 * folder that JUnit removes after each test. The main test redirects System.out to a UTF-8 buffer
 * and restores it in finally. One test calls getDiffMonth from eight threads at once.
 */
package com.obrinia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PubFunTest {

	/**
	 * Holds the generated PNG inputs and JPEG outputs of imageComposition, with a fresh folder for
	 * each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final PubFun pubFun = new PubFun();

	@Test
	public void randomCodes() {
		assertTrue(PubFun.getRandomCode().matches("[1-9]\\d{11}"));
		for (int i = 0; i < 50; i++) {
			int n = PubFun.getRandomCode(5, 10);
			assertTrue(String.valueOf(n), n >= 5 && n <= 10);
		}
		assertTrue(PubFun.generateRandomCharAndNumber(16).matches("[A-Za-z0-9]{16}"));
	}

	@Test
	public void valueConversion() {
		assertEquals("", PubFun.getStrValue(null));
		// Surrounding spaces are trimmed and the single quote is doubled, so ' a'b ' gives a''b.
		assertEquals("a''b", PubFun.getSafeValue(" a'b "));
		assertEquals("中文", PubFun.getGB2312(PubFun.getGB88591("中文")));
		assertTrue(PubFun.isIntValue("-12"));
		assertFalse(PubFun.isIntValue("1.5"));
		assertTrue(PubFun.isNumeric("0123"));
		assertFalse(PubFun.isNumeric("12a"));
		assertFalse(PubFun.isNumeric(""));
		// The fraction is dropped rather than rounded: 12.7 gives 12, not 13.
		assertEquals(12, PubFun.getIntValue("12.7"));
		assertEquals(0L, PubFun.getLongValue("x"));
		// The space inside 3 .14159 does not stop parsing, and with no scale the result here has
		// two decimals, 3.14.
		assertEquals(3.14, PubFun.getDoubleValue("3 .14159"), 0);
		// A scale of 3 rounds: the fourth decimal 5 lifts 3.141 to 3.142.
		assertEquals(3.142, PubFun.getDoubleValue("3.14159", 3), 0);
		assertEquals(0.0, PubFun.getDoubleValue("abc"), 0);
		// On the messy input \n1,,null\t2, the expected list is 1,-1,2, and a null list gives the
		// single value -1.
		assertEquals("1,-1,2", PubFun.getArrayStr("\n1,,null\t2,"));
		assertEquals("-1", PubFun.getArrayStr(null));
		assertEquals(".jpg", PubFun.getFileSuffix("a.b.jpg"));
		assertEquals("", PubFun.getFileSuffix("README"));
	}

	@Test
	public void paging() {
		assertEquals(1, pubFun.check_page_num(null));
		assertEquals(1, pubFun.check_page_num("-3"));
		assertEquals(1, pubFun.check_page_num("x"));
		assertEquals(4, pubFun.check_page_num("4"));
		assertEquals(10, pubFun.check_page_size("0"));
		assertEquals(10, pubFun.check_page_size("x"));
		assertEquals(20, pubFun.check_page_size("20"));

		// The third argument is the page shown as current and the fifth is the page size. From
		// page 2 the previous image links to page 1 and page 3 gets a plain link. The extra query
		// string is appended to the links with & written as &amp;, and it is also split into
		// hidden form inputs.
		String middle = PubFun.turnpage(25, 3, 2, "img", 10, 1, "list.jsp", "&a=1");
		assertTrue(middle.startsWith("<form name='turnpage' method='post' action='list.jsp'>"));
		assertTrue(middle.contains("<a href='list.jsp?pageIndex=1&pageSize=10&&amp;a=1'><img src='img/P.gif' border='0'></a>"));
		assertTrue(middle.contains("<A HREF='list.jsp?pageIndex=3&pageSize=10&amp;a=1'>3</A>"));
		assertTrue(middle.contains("<input name='a' type='hidden' value='1' size='3' class='input_class'>"));
		// Markup in the extra parameters is escaped in links and hidden inputs alike, with < > and
		// ' becoming &lt; &gt; and &#39;.
		String marked = PubFun.turnpage(25, 3, 2, "img", 10, 1, "list.jsp", "&q=<b>'x' y</b>");
		assertFalse(marked.contains("<b>"));
		assertTrue(marked.contains("<A HREF='list.jsp?pageIndex=3&pageSize=10&amp;q=&lt;b&gt;&#39;x&#39; y&lt;/b&gt;'>3</A>"));
		assertTrue(marked.contains("<input name='q' type='hidden' value='&lt;b&gt;&#39;x&#39; y&lt;/b&gt;' size='3' class='input_class'>"));
		// On page 1 the previous image carries no link, and on page 3 the next image has none. The
		// current page number is red text instead of a link.
		assertTrue(PubFun.turnpage(25, 3, 1, "img", 10, 1, "list.jsp", "").contains("<img src='img/P.gif' border='0'> <font color='red'>1</font>"));
		assertTrue(PubFun.turnpage(25, 3, 3, "img", 10, 1, "list.jsp", "").contains("<font color='red'>3</font>  <img src='img/N.gif' border='0'>"));
	}

	@Test
	public void idCardNumbers() {
		assertFalse(PubFun.validatePersonCard("123456789"));
		assertTrue(PubFun.validatePersonCard("1234567890"));
		assertFalse(PubFun.validatePersonCard("12345678901234567890123456"));
		assertTrue(PubFun.validatePersonCard_bak("110105710923001"));
		assertTrue(PubFun.validatePersonCard_bak("11010519491231002X"));
		// Its last digit 1 is the correct check digit for the first seventeen, so the refusal
		// comes from month 13 in the birth date.
		assertFalse(PubFun.validatePersonCard_bak("110105194913310021"));
		assertFalse(PubFun.validatePersonCard_bak("11010519491231002Y"));
		assertFalse(PubFun.validatePersonCard_bak("1101051949123100"));
	}

	@Test
	public void phoneNumbers() {
		// A 138 number is trimmed and gains the 86 prefix, while 17000000000, which isPhoneNumber
		// also rejects, comes back unchanged.
		assertEquals("8613800138000", PubFun.formatPhoneNumber(" 13800138000 "));
		assertEquals("17000000000", PubFun.formatPhoneNumber("17000000000"));
		assertEquals("13800138000", PubFun.formatPhoneNumber_86("8613800138000"));
		assertTrue(PubFun.isPhoneNumber("13800138000"));
		assertFalse(PubFun.isPhoneNumber("17000000000"));
		assertFalse(PubFun.isPhoneNumber("1380013800"));
		assertTrue(PubFun.isMobileSegment("8613800138000"));
		assertFalse(PubFun.isMobileSegment("8613000000000"));
		assertFalse(PubFun.isBlackNumber("13800138000"));
	}

	@Test
	public void dateChecksAndFormats() {
		// Only the form is checked, not the calendar: the 30th of February passes, single-digit
		// month and day fail, and year 1900 is refused.
		assertTrue(PubFun.isDateValue("2019-02-30"));
		assertFalse(PubFun.isDateValue("2019-2-3"));
		assertFalse(PubFun.isDateValue("1900-01-01"));
		assertTrue(PubFun.isDateNumber("2001-1-1"));
		assertFalse(PubFun.isDateNumber("2000-01-01"));
		assertNull(PubFun.dateTime("bad", "yyyy-MM-dd"));
		assertEquals("20191012", PubFun.formatDate("2019/10/12", "yyyyMMdd"));
		assertEquals("2019-10-12", PubFun.formatDate("20191012", "yyyy-MM-dd"));
		assertEquals("", PubFun.formatDate("abc", "yyyy-MM-dd"));
		assertTrue(PubFun.checkDate(""));
		assertTrue(PubFun.checkDate("2019.10.12"));
		assertFalse(PubFun.checkDate("abc"));
		assertTrue(PubFun.comparDate("2019-10-12", "2019-10-12"));
		assertFalse(PubFun.comparDate("2019-10-13", "2019-10-12"));
	}

	@Test
	public void dateArithmetic() throws Exception {
		SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
		// The expected day comes from the clock at run time, so both sides agree unless the run
		// crosses midnight between them.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(ymd.format(tomorrow.getTime()), PubFun.getRelateTime(Calendar.DATE, 1, "yyyy-MM-dd"));
		assertEquals(ymd.format(tomorrow.getTime()), ymd.format(PubFun.getRelateDate(Calendar.DATE, 1)));
		// Adding a month to the 31st of January clamps to the last day of February; unreadable
		// input gives the empty string.
		assertEquals("2019-02-28", PubFun.timeAdd(Calendar.MONTH, "2019-01-31", 1, "yyyy-MM-dd"));
		assertEquals("", PubFun.timeAdd(Calendar.MONTH, "bad", 1, "yyyy-MM-dd"));
		assertEquals("2020-01-01", pubFun.getNextDay("2019-12-31"));
		assertEquals("", pubFun.getNextDay("bad"));
		// Going back a year from a leap day, or a month from the 31st, clamps to the 28th of
		// February.
		assertEquals("2019-02-28", pubFun.getBeforeOrAfterTimeByYear("2020-02-29", -1));
		assertEquals("2019-02-28", pubFun.getBeforeOrAfterTimeByMonth("2019-03-31", -1));
		assertEquals(ymd.parse("2019-02-28"), pubFun.getBeforeOrAfterTimeByMonth(ymd.parse("2019-03-31"), -1));
		assertEquals("2019-02-28", pubFun.getBeforeOrAfterTimeByDay("2019-03-01", -1));
		assertEquals(ymd.parse("2019-02-28"), pubFun.getBeforeOrAfterTimeByDay(ymd.parse("2019-03-01"), -1));
		// Dates one day apart across New Year give 1, so year numbers are compared rather than
		// whole years elapsed.
		assertEquals(1, PubFun.yearsBetween("2019-12-31", "2020-01-01"));
		// Months come from the year and month fields, (2019-2018)*12 + (12-10) = 14, and the
		// smaller later day does not lower the count. Unreadable input gives 0.
		assertEquals(Integer.valueOf(14), PubFun.getDiffMonth("2018-10-31", "2019-12-01"));
		assertEquals(Integer.valueOf(0), PubFun.getDiffMonth("bad", "2019-12-01"));
		// January has 31 days. The Date overload subtracts the first date from the second, so
		// passing them reversed gives -31.
		assertEquals(Long.valueOf(31), PubFun.getDiffDay("2019-01-01", "2019-02-01"));
		assertEquals(Long.valueOf(0), PubFun.getDiffDay("bad", "2019-02-01"));
		assertEquals(Long.valueOf(-31), PubFun.getDiffDay(ymd.parse("2019-02-01"), ymd.parse("2019-01-01")));
		assertEquals(Long.valueOf(90), PubFun.getDiffMinute("2019-10-12 10:00", "2019-10-12 11:30"));
	}

	@Test
	public void monthDifferencesFromSeveralThreads() throws Exception {
		// Eight threads run 400 calls at once, and each result must still match its own inputs.
		// For i=0 the span runs from 2000 to 2020 plus two months, 20*12+2 = 242, and i=19 gives
		// 14.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		try {
			List<Future<Integer>> diffs = new ArrayList<Future<Integer>>();
			for (int i = 0; i < 400; i++) {
				int year = 2000 + i % 20;
				diffs.add(pool.submit(() -> PubFun.getDiffMonth(year + "-01-15", "2020-03-15")));
			}
			for (int i = 0; i < 400; i++) {
				assertEquals(Integer.valueOf((20 - i % 20) * 12 + 2), diffs.get(i).get());
			}
		} finally {
			pool.shutdown();
		}
	}

	@Test
	public void mainPrintsTheMonthsBetween() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			PubFun.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("2", bytes.toString(StandardCharsets.UTF_8).trim());
	}

	@Test
	public void pageHeader() {
		// A title with a link becomes an anchor, while one without stays plain text. The last
		// argument goes into the page as raw HTML, and the first prefixes the image path.
		String top = PubFun.showTop("../", "T1", "t1.jsp", "T2", "", "P1", "p1.jsp", "", "", "add", "<b>x</b>");
		assertTrue(top.contains(">><a href='t1.jsp'>T1</a>>>T2</strong>"));
		assertTrue(top.contains("--[<a href='p1.jsp'>P1</a>]<b>x</b></td>"));
		assertTrue(top.contains("<img src='../image/tb_004.gif'"));
		top = PubFun.showTop("", "T1", "", "", "", "P1", "", "", "", "", "");
		assertTrue(top.contains(">>T1</strong>"));
		assertTrue(top.contains("<tr><td colspan='7'></td></tr>"));
	}

	@Test
	public void imageComposition() throws Exception {
		File first = image(40, 30), second = image(20, 20);
		File poster = new File(tmp.getRoot(), "poster.jpg"), card = new File(tmp.getRoot(), "card.jpg");
		// The output size does not follow the 40x30 and 20x20 inputs; it is set inside
		// createNewImage.
		PubFun.createNewImage(first.getPath(), second.getPath(), poster.getPath(), "No.1");
		BufferedImage img = ImageIO.read(poster);
		assertEquals(1181, img.getWidth());
		assertEquals(1772, img.getHeight());
		PubFun.createNewImage1(300, 400, null, first.getPath(), second.getPath(), card.getPath(), "t1", "t2", "t3");
		img = ImageIO.read(card);
		assertEquals(300, img.getWidth());
		assertEquals(400, img.getHeight());
		// The input pictures are all black, because a new TYPE_INT_RGB image starts zeroed, so a
		// white top-right pixel must come from createNewImage1 itself.
		assertEquals(0xffffff, img.getRGB(299, 0) & 0xffffff);
	}

	private File image(int width, int height) throws Exception {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		File file = tmp.newFile(width + "x" + height + ".png");
		ImageIO.write(img, "png", file);
		return file;
	}

	@Test
	public void jsonToMaps() {
		// Values come back as strings: the number 1 becomes "1" and a nested object keeps its JSON
		// text. Text that is not JSON gives an empty map.
		Map<String, String> map = PubFun.jsonObjectParseMap("{\"a\":1,\"b\":\"x\"}");
		assertEquals("1", map.get("a"));
		assertEquals("x", map.get("b"));
		assertTrue(PubFun.jsonObjectParseMap("not json").isEmpty());
		List<Map> list = PubFun.jsonArrayParseListMap("[{\"a\":1},{\"b\":{\"c\":2}}]");
		assertEquals(2, list.size());
		assertEquals("1", list.get(0).get("a"));
		assertEquals("{\"c\":2}", list.get(1).get("b"));
	}
}
