/*
 * Exercises a Hyperlink loaded from /i/links.xml under Robolectric. Each test reads the Intent
 * that the driver's activity recorded as started, or checks what the link changed in the document
 * or on the canvas. The @Before load and the @After Driver.stop give every test a fresh document.
 */
package ndt.rcode.engine.items;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import telredor.hnphuong.nhayaunhaytheodieunhac.LinkScene;

@RunWith(RobolectricTestRunner.class)
public class HyperlinkTest {
	DocumentView d;
	Hyperlink h;

	@Before
	public void show() throws Exception {
		d = Driver.show("/i/links.xml");
		h = (Hyperlink) d.getElementById("h");
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	/**
	 * Sets the href and fires the link's action directly rather than through a tap, then pops the
	 * next started activity from the shadow. The close, alert, path and instance links ignore this
	 * result and are checked through the document or canvas instead.
	 */
	Intent run(String href) {
		h.setHref(href);
		h.action();
		return shadowOf(Driver.controller.get()).getNextStartedActivity();
	}

	@Test
	public void tapOpensTheLink() {
		Driver.tap(5, 5);
		Intent i = shadowOf(Driver.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://a.b/", i.getDataString());
	}

	@Test
	public void eachHrefKindRuns() {
		assertEquals(Intent.ACTION_VIEW, run("https://a.b/").getAction());
		assertEquals("market://details?id=x", run("market://details?id=x").getDataString());
		Intent i = run("tell://123");
		assertEquals(Intent.ACTION_CALL, i.getAction());
		assertEquals("tel:123", i.getDataString());
		i = run("smsto://123?hi?");
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("smsto:123", i.getDataString());
		assertEquals("hi?", i.getStringExtra("sms_body"));
		assertEquals("smsto:123", run("smsto://123").getDataString());
		// These links change the document itself. After close the document has 1 child, and after
		// alert it has 3. A path link shows a new DocumentView of that path.
		run("close://../[@id=box]");
		assertEquals(1, d.getChilds().size());
		run("alert://i/links.xml");
		assertEquals(3, d.getChilds().size());
		run("path://i/links.xml");
		DocumentView v = Driver.cavas().getDocumentView();
		assertNotSame(d, v);
		assertEquals("/i/links.xml", v.getPath());
		run("instance://LinkScene");
		assertTrue(Driver.cavas().getDocumentView() instanceof LinkScene);
	}
}
