/*
 * Captures every MediaPlayer the code creates through Robolectric's shadow and checks their states
 * as a document with audio shows, pauses and loses a layer.
 */
package ndt.rcode.media;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@After
	public void tearDown() {
		Driver.stop();
	}

	/**
	 * Gives the states in creation order, separated by spaces.
	 */
	private String states() {
		String s = "";
		for (ShadowMediaPlayer p : players) s += p.getState() + " ";
		return s.trim();
	}

	/** A stack of 2, then a Layer's audio, its Actor's action audio and an inner Layer's audio. */
	@Test
	public void audioFollowsStackLayerAndActor() throws Exception {
		// Each source reports a duration of 1000 ms so that preparing succeeds. Both hooks are set
		// before show so that every player is captured.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		DocumentView view = Driver.show("/audio.xml");
		assertEquals("PREPARED PREPARED STARTED STARTED STARTED", states());
		PlayerMediaStack stack = (PlayerMediaStack) view.getVar("s");
		// After three nextAudio calls and setPause, only the last three players pause, while the
		// stack's two stay started.
		stack.nextAudio();
		stack.nextAudio();
		stack.nextAudio();
		view.setPause(true);
		assertEquals("STARTED STARTED PAUSED PAUSED PAUSED", states());
		// Destroying element l ends its three players and leaves the stack's two untouched.
		view.getElementById("l").destroy(true);
		assertEquals("STARTED STARTED END END END", states());
		// Audio from an address is prepared too, as start() needs.
		new PlayerMedia("http://localhost/a.wav");
		assertEquals("STARTED STARTED END END END PREPARED", states());
	}
}
