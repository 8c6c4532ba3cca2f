/*
 * Parses markup with DOMParser and checks names, attributes, entities, typed getters and parent
 * links. It then writes the tree out, parses it back and compares it node by node.
 */
package ndt.rcode.xml;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DOMParserTest {

	@Test
	public void parsesMarkupAndWritesItBack() {
		DOMElement doc = DOMParser.parseTree("<doc n=\" 1, 2 ,3\" f=\"0.5,2\"><a id=\"x\">#ff0000</a><b q=\"&quot;go&quot;\"><c/>t &amp; &lt;u&gt;</b></doc>");
		DOMElement a = doc.getChild(0), b = doc.getChild("b");
		assertEquals("doc", doc.getName());
		assertEquals("x", a.getAttribute("id"));
		assertEquals(0xff0000, a.getIntColor());
		assertEquals("t & <u>", b.getText());
		assertSame(b, b.getChild("c").getParent());
		assertArrayEquals(new int[] {1, 2, 3}, doc.getAttributeInts("n"));
		assertArrayEquals(new float[] {0.5f, 2}, doc.getAttributeFloats("f"), 0);
		// For the reparse to match, toXmlString must escape the text and the quotes again.
		same(doc, DOMParser.parseTree(doc.toXmlString()));
	}

	/**
	 * Compares the trees recursively. The reparsed text is trimmed before comparing, and null text
	 * stays null.
	 */
	private static void same(DOMElement e, DOMElement o) {
		assertEquals(e.getName(), o.getName());
		assertEquals(e.getAttributes(), o.getAttributes());
		assertEquals(e.getText(), o.getText() == null ? null : o.getText().trim());
		assertEquals(e.getChildCount(), o.getChildCount());
		for (int i = 0; i < e.getChildCount(); i++) same(e.getChild(i), o.getChild(i));
	}

	@Test
	public void siblingsGetANamelessRootAndBadNumbersThrow() {
		DOMElement root = DOMParser.parseTree("<a n=\"1,,2\">7</a><item/>");
		// Two top-level siblings are wrapped in a root whose name is null.
		assertNull(root.getName());
		assertEquals(7, root.getChild(0).getInt());
		// Looking up a child by name ignores case here.
		assertEquals("item", root.getChild("ITEM").getName());
		// The empty item in "1,,2" and an absent attribute both throw NumberFormatException.
		assertThrows(NumberFormatException.class, () -> root.getChild(0).getAttributeInts("n"));
		assertThrows(NumberFormatException.class, () -> root.getChild(0).getAttributeInt("none"));
	}
}
