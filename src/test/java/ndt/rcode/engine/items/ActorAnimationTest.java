/*
 * Shows /i/actors.xml with the render loop paused and drives analysis by hand with a clock that
 * gains 1000 ms per step. The colour of pixel 1, 1 in a 20 by 20 draw tells which frame is on
 * screen. The tests cover the frame rate and end action, access and extend rules with listener
 * order, and animation timelines.
 */
package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.event.ActionListener;

@RunWith(RobolectricTestRunner.class)
public class ActorAnimationTest {
	DocumentView d;
	/**
	 * The document's clock starts from now, and each step adds a full second so every step passes
	 * the frame rate.
	 */
	long t = System.currentTimeMillis();

	@Before
	public void show() throws Exception {
		d = Driver.show("/i/actors.xml");
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	int px() {
		return Driver.draw(d, 20, 20).getPixel(1, 1);
	}

	void step() throws Exception {
		Thread.sleep(5);
		d.analyze(t += 1000);
	}

	@Test
	public void actorPlaysFramesAtItsRateThenItsEndAction() throws Exception {
		assertEquals(Color.RED, px());
		step();
		d.analyze(t + 100); // within the frame rate: no step
		assertEquals(Color.GREEN, px());
		step();
		assertEquals(Color.BLUE, px());
		Actor a = (Actor) d.getElementById("a");
		// Steps until the actor reaches rest, whose frame draws white.
		for (int i = 0; i < 1000 && !a.isAction("rest"); i++) step();
		assertEquals(Color.WHITE, px());
		a.setScaleWidth(-2); // mirrored at twice the width: the hit rect takes the scale once
		assertEquals(8, a.getTarget().width());
	}

	@Test
	public void actorHonoursAccessAndExtendTellsItsListenerAndDestroysItself() throws Exception {
		Actor b = (Actor) d.getElementById("b");
		StringBuilder log = new StringBuilder();
		b.setActionListener(new ActionListener() {
			public void startAction(String s, Element e) { log.append('+').append(s); }
			public void runingAction(String s, Element e) {}
			public void endedAction(String s, Element e, boolean r) { log.append('-').append(s); }
		});
		b.action("jump"); // refused: its access is run
		b.action("run"); // shares the extend base with walk
		b.action("jump");
		// The refused jump logs nothing, so the whole log comes from run and the second jump.
		assertEquals("-walk+run-base-run+jump", log.toString());
		// After jump ends the actor removes itself from the document, and the loop is capped at
		// 1000 steps.
		for (int i = 0; i < 1000 && d.getChilds().contains(b); i++) step();
		assertEquals("-walk+run-base-run+jump-jump", log.toString());
		assertFalse(d.getChilds().contains(b));
	}

	@Test
	public void animationAppliesItsTimelinesInOrder() throws Exception {
		// Text t is inside the document's child at index 2.
		Text text = (Text) d.getPath("/[2]/[@id=t]");
		step();
		// The first timeline hides the text and sets it to A, and the second moves it to x 5 and
		// sets it to B.
		assertFalse(text.isVisible());
		assertEquals("A", text.getValue());
		step();
		assertEquals(5, text.getX(), 0);
		assertEquals("B", text.getValue());
	}
}
