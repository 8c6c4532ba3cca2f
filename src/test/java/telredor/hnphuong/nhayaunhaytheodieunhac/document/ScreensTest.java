/*
 * Drives the game's screens under Robolectric with the two decoder shadows, which pass bytes
 * through so that the tests' plain scene documents load. Each test starts the driver and waits for
 * HomeScreen. It then taps top-row slots 50 px apart and waits for the next screen type with
 * Driver.await. The play test pauses the canvas and calls PlayScreen.analyze itself with its own
 * clock in time, so judging and rounds advance only on the test's steps.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ndt.rcode.doc.Element;
import ndt.rcode.doc.NodeList;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.items.Sprite;
import ndt.rcode.engine.items.Text;
import ndt.rcode.io.security.ShadowAESEncrypt;
import ndt.rcode.io.security.ShadowCryptInputStream;

/** The game's screens behind the decoder, on the tests' own scene documents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAESEncrypt.class, ShadowCryptInputStream.class}, instrumentedPackages = "ndt.rcode.io.security")
public class ScreensTest {

	// The play test's clock. It is set from the system time, then advanced by 21 ms on each step.
	private long time;

	@Before
	public void setUp() throws Exception {
		Driver.start();
		// Every test begins once HomeScreen is on the canvas.
		Driver.await(HomeScreen.class);
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	/** Taps the button in slot 0, 1, 2... of the top row (at x 0, 50, 100...). */
	private static void tap(int slot) {
		// For example, slot 2 taps at 105,5.
		Driver.tap(50 * slot + 5, 5);
	}

	private static Element get(DocumentView view, String path) {
		// Paths are resolved from the element whose id is Main.
		return view.getPath("/[@id=Main]/" + path);
	}

	private static String text(DocumentView view, String id) {
		return ((Text) get(view, "[@id=" + id + "]")).getValue();
	}

	/** Playing on sex and stage: their dancer and stage are shown. */
	private static void plays(int sex, int stage) throws Exception {
		PlayScreen play = Driver.await(PlayScreen.class);
		get(play, "[@id=DanceLayer]/[@id=D" + sex + "]");
		get(play, "[@id=Stage]/[@id=S" + stage + "]");
	}

	// Gives Miss, Ok, Wow and Con lists of 0, 1, 2 and 3 entries, each entry 10. GameOverScreen
	// shows these counts as MissL to ConL.
	private static HashMap<String, Vector<Integer>> history() {
		HashMap<String, Vector<Integer>> map = new HashMap<String, Vector<Integer>>();
		String[] keys = {"Miss", "Ok", "Wow", "Con"};
		for (int i = 0; i < 4; i++) {
			map.put(keys[i], new Vector<Integer>());
			for (int j = 0; j < i; j++) map.get(keys[i]).add(10);
		}
		return map;
	}

	@Test
	public void homeTogglesHelpAndPlaysThroughLoading() throws Exception {
		Element help = Driver.cavas().getDocumentView().getElementById("Help");
		tap(0);
		assertTrue(help.isEnable());
		tap(0);
		assertFalse(help.isEnable());
		// While this block holds the lock, the canvas still shows LoadingScene. Leaving the block
		// lets the build finish before ChooseSexScreen is awaited.
		synchronized (DocumentView.CACHE_STYLE_SHELL) { // building the target waits for the style cache
			tap(1);
			assertTrue(Driver.cavas().getDocumentView() instanceof LoadingScene);
		}
		Driver.await(ChooseSexScreen.class);
	}

	@Test
	public void chooseSexAlternatesAndLeadsOn() throws Exception {
		ChooseSexScreen screen = new ChooseSexScreen();
		screen.show();
		Sprite choose = (Sprite) get(screen, "[@id=Choose]"), view = (Sprite) get(screen, "[@id=ChooseView]");
		// Slot 0 toggles the choice, and both sprites follow it: 0, then 1, then 0.
		for (int frame : new int[] {0, 1, 0}) {
			tap(0);
			assertEquals(frame, choose.getCurrentFrame());
			assertEquals(frame, view.getCurrentFrame());
		}
		// Slot 1 leads to ChooseStageScene, where slot 1 starts play with sex 0 and stage 0. Slot
		// 2 of a new ChooseSexScreen then returns home.
		tap(1);
		Driver.await(ChooseStageScene.class);
		tap(1);
		plays(0, 0);
		new ChooseSexScreen().show();
		tap(2);
		Driver.await(HomeScreen.class);
	}

	@Test
	public void chooseStageSetsFrameAndPlaysIt() throws Exception {
		ChooseStageScene screen = new ChooseStageScene(1);
		screen.show();
		// Slot 3 sets the stage sprite to frame 1. Slot 1 then plays with the sex given to the
		// constructor, 1, and stage 1.
		tap(3);
		assertEquals(1, ((Sprite) get(screen, "[@id=ChooseStage]")).getCurrentFrame());
		tap(1);
		plays(1, 1);
	}

	@Test
	public void loadingShowsItsDocumentThenTheTarget() throws Exception {
		LoadingScene loading = new LoadingScene(GameOverScreen.class, history(), 1, 0, 0, 0);
		Thread.sleep(300); // nothing is built before the loading scene shows
		// Before show, the target has not reached the canvas.
		assertFalse(Driver.cavas().getDocumentView() instanceof GameOverScreen);
		synchronized (DocumentView.CACHE_STYLE_SHELL) { // building the target waits for the style cache
			loading.show();
			// The canvas shows the loading document, found by its path, while the lock holds the
			// target back.
			assertEquals("/LodingScene.path", Driver.cavas().getDocumentView().getPath());
		}
		Driver.await(GameOverScreen.class);
	}

	@Test
	public void gameOverShowsResultsAndLeadsOn() throws Exception {
		GameOverScreen screen = new GameOverScreen(history(), 2, 15, 1, 1);
		screen.show();
		// Score 15 and Leve 2 come from the constructor. The last four values are the history's
		// counts, 0 to 3.
		String[] ids = {"Score", "Leve", "MissL", "OkL", "WowL", "ConL"}, values = {"15", "2", "0", "1", "2", "3"};
		for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(screen, ids[i]));
		// Slot 0 plays again with sex 1 and stage 1. On a fresh screen, slot 1 returns home.
		tap(0);
		plays(1, 1);
		new GameOverScreen(history(), 2, 15, 1, 1).show();
		tap(1);
		Driver.await(HomeScreen.class);
	}

	/** Runs the play screen's analyze in 21 ms steps of its own time until done. */
	private void step(PlayScreen play, BooleanSupplier done) throws Exception {
		// Runs at most 100 steps, or 2100 ms of play time, and the 1 ms sleep lets other threads
		// run between steps. The assertion fails if done never holds.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(1);
			play.analyze(time += 21);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Taps the key of a pending arrow frame (0, 3, 6, 9 at x 0, 50, 100, 150). */
	private static void key(int frame) {
		// Frames 0, 3, 6 and 9 go to slots 0 to 3. Because frame / 3 truncates, frame 4 would also
		// tap slot 1.
		Driver.tap(50 * (frame / 3) + 5, 85);
	}

	@Test
	public void playJudgesKeysAndRoundsUntilOneWithoutPoints() throws Exception {
		// Pausing the canvas before play starts leaves analyze to the test's steps.
		Driver.cavas().pause();
		final PlayScreen play = new PlayScreen(0, 0);
		play.show();
		time = System.currentTimeMillis();
		NodeList arrows = get(play, "[@id=Instruction]").getChilds();
		// Steps until Leve shows 1. By then Posts is 2 and two arrows are pending.
		step(play, () -> "1".equals(text(play, "Leve")));
		assertEquals("2", text(play, "Posts"));
		assertEquals(2, arrows.size());
		Sprite first = (Sprite) arrows.get(0), second = (Sprite) arrows.get(1);
		int hit = first.getCurrentFrame(), miss = second.getCurrentFrame();
		// The right key moves the first arrow on by one frame.
		key(hit);
		assertEquals(hit + 1, first.getCurrentFrame());
		// Leve * (i + 1 + Posts) = 1 * (0 + 1 + 2)
		assertEquals("3", text(play, "Score"));
		// (miss + 3) % 12 picks the next slot round, wrapping 9 to 0, so it never matches. The
		// second arrow moves on by two frames and the score stays at 3.
		key((miss + 3) % 12);
		assertEquals(miss + 2, second.getCurrentFrame());
		assertEquals("3", text(play, "Score"));
		// Both arrows draw their new frame (4 px frames in one column), in cells 48 px apart.
		Bitmap shot = Driver.draw(play, 200, 100);
		// Each expected colour is read from the sheet itself, at y 4 * frame + 1 of that frame.
		assertEquals(first.getImage().getPixel(1, 4 * (hit + 1) + 1), shot.getPixel(1, 61));
		assertEquals(first.getImage().getPixel(1, 4 * (miss + 2) + 1), shot.getPixel(49, 61));
		get(play, "[@id=DanceLayer]/[@id=Ok]");
		// The next round adds a third arrow. The finished round's hit was filed under Ok in the
		// dancer's ScoreListener map.
		step(play, () -> "3".equals(text(play, "Posts")));
		assertEquals(3, arrows.size());
		HashMap<?, ?> rounds = (HashMap<?, ?>) get(play, "[@id=DanceLayer]/[@id=D0]").getVar("ScoreListener");
		assertEquals(1, ((Vector<?>) rounds.get("Ok")).size());
		// Keeps stepping until the play screen leaves the canvas. The round without points ends
		// the game, and it is filed under Miss.
		step(play, () -> Driver.cavas().getDocumentView() != play);
		Driver.await(GameOverScreen.class);
		assertEquals(1, ((Vector<?>) rounds.get("Miss")).size());
	}
}
