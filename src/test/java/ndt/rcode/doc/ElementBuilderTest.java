/*
 * Loads /e/elements.xml through DocumentView and checks what the markup builds. Elements are found
 * by id and by path, and styles come from the shared static sheet, keyed by id, class and tag with
 * a focus variant each. Variables of twelve kinds arrive as their Java types. R is attached as a
 * listener and as the builder, and elements exchange messages through impact, addImpact, addReply
 * and call. A second test builds one element from a markup string with ElementFactory.
 */
package ndt.rcode.doc;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.ElementFactoryInterface;
import ndt.rcode.engine.event.ImpactListener;
import ndt.rcode.engine.items.Text;
import ndt.rcode.engine.style.Style;
import ndt.rcode.media.PlayerMedia;
import ndt.rcode.media.PlayerMediaStack;
import ndt.rcode.util.Motion;
import ndt.rcode.xml.DOMElement;

@RunWith(RobolectricTestRunner.class)
public class ElementBuilderTest {

	/**
	 * R fills three roles. builder copies str into built and sets x to 9. onImpact stores name,
	 * target id, sender id and payload in got, so hit sent from t to p with 1 gives hitpt1.
	 */
	public static class R implements ClickListener, ElementFactoryInterface, ImpactListener {
		static String got;
		public void onClick(Element e, Motion m) {}
		public void builder(Element e) { e.putVar("built", e.getVar("str")); e.setX(9); }
		public void onImpact(String n, Element t, Element from, Object o) { got = n + t.getId() + from.getId() + o; }
	}

	@After
	public void tearDown() {
		// The style sheet is a static table shared by every document, so clearing it keeps one
		// test's selectors out of the next.
		DocumentView.CACHE_STYLE_SHELL.clear();
		Driver.stop();
	}

	@Test
	public void buildsElementsFromMarkup() throws Exception {
		// Every media source reports a 1000 ms length with no preparation delay, so the audio and
		// audios variables can load under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		Driver.start();
		DocumentView v = new DocumentView("/e/elements.xml");
		Hashtable<String, Style> sheet = DocumentView.CACHE_STYLE_SHELL;
		Element s = v.getElementById("s"), ok = v.getElementById("ok"), t = v.getElementById("t");
		// p is the Layer at index 4, and in is the first child of the element whose id is p.
		Element p = v.getPath("/Layer[4]"), in = v.getPath("/[@id=p]/[0]");
		assertEquals(1, s.getStyleStandard().getPading().getLeft());
		assertTrue(!s.isVisible() & !s.isEnable() & s.isPause());
		assertSame(sheet.get("#ok"), ok.getStyleStandard());
		assertSame(sheet.get("#ok:focus"), ok.getStyleFocus());
		assertSame(sheet.get(".box"), v.getElementById("c").getStyleStandard());
		assertSame(sheet.get("Layer"), t.getStyleStandard());
		assertSame(sheet.get("Layer:focus"), t.getStyleFocus());
		String[] kinds = {"str", "int", "ints", "float", "floats", "image", "stream", "boolean", "dome", "domes", "audio", "audios"};
		Class<?>[] types = {String.class, Integer.class, int[].class, Float.class, float[].class, Bitmap.class, InputStream.class,
				Boolean.class, DOMElement.class, DOMElement.class, PlayerMedia.class, PlayerMediaStack.class};
		// Each variable kind must come back as the matching type at the same index.
		for (int i = 0; i < kinds.length; i++) assertTrue(kinds[i], types[i].isInstance(p.getVar(kinds[i])));
		assertEquals(3, p.getVarInt("int"));
		assertArrayEquals(new float[] {1, 2}, (float[]) p.getVar("floats"), 0);
		assertEquals("x", p.getVarDOMElement("dome").getName());
		assertEquals(2, p.getVarDOMElement("domes").getChildCount());
		assertTrue(p.getClickListener() instanceof R);
		assertEquals("v", p.getVar("built"));
		// x ends at 3, not the 9 that builder set, while built still shows that builder ran.
		assertEquals(3, p.getX(), 0);
		assertEquals("in", in.getId());
		assertSame(v, in.getPath("../.."));
		// in, nested inside p, is not reachable by the document's id lookup, which throws instead.
		assertThrows(ElementException.class, () -> v.getElementById("in"));
		t.impact("hit", p, 1);
		assertEquals("hitpt1", R.got);
		// The handler stores the payload on its target, so p sending a to t with 2 sets t's
		// variable a to 2.
		t.addImpact("a", (n, target, from, o) -> target.putVar("a", o));
		p.impact("a", t, 2);
		assertEquals(2, t.getVar("a"));
		t.addReply("c", (n, e, from, o) -> o + "!");
		// A reply's return value becomes call's result: payload 2 becomes "2!".
		assertEquals("2!", t.call("c", p, 2));
	}

	@Test
	public void markupInAStringBuildsItsFirstItem() {
		// Only the first item under draws is built, here the Text, and a document with no draws
		// gives null.
		Element e = ElementFactory.create("<d><draws><Text value=\"a\"/><Layer/></draws></d>", "utf-8");
		assertEquals("a", ((Text) e).getValue());
		assertNull(ElementFactory.create("<d/>", "utf-8"));
	}
}
