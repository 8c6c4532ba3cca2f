/*
 * Unit checks of the TextUtil string helpers, with no Android runtime.
 */
package ndt.rcode.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextUtilTest {

	@Test
	public void splitsEncodesReplacesAndFlips() {
		// split keeps empty fields and spaces, and a limit of 2 drops "c".
		assertArrayEquals(new String[] {"a", "", "b "}, TextUtil.split("a,,b ", ','));
		assertArrayEquals(new String[] {"a", "b"}, TextUtil.splitAndTrim(" a , b", ','));
		assertArrayEquals(new String[] {"a", "b"}, TextUtil.split("a,b,c", ',', 2));
		assertEquals("a%20b%26c-_.", TextUtil.encodeUrl("a b&c-_."));
		// Every UTF-8 byte is percent-encoded, including the four bytes of a surrogate pair.
		assertEquals("%D0%96%F0%9F%98%80", TextUtil.encodeUrl("Ж\uD83D\uDE00"));
		assertEquals("&lt;a&amp;b&gt;", TextUtil.encodeForXmlParser("<a&b>"));
		// replace works left to right without overlap, so "aaa" gives "ba".
		assertEquals("ba", TextUtil.replace("aaa", "aa", "b"));
		assertEquals("a+b-c", TextUtil.replaceFirst("a-b-c", "-", "+"));
		assertEquals("a-b+c", TextUtil.replaceLast("a-b-c", "-", "+"));
		assertEquals("ok (בא)", TextUtil.reverseForRtlLanguage("(אב) ok"));
	}
}
