package telredor.hnphuong.nhayaunhaytheodieunhac;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.DocumentInsanceViewGame;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.RcodeCavas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void tearDown() {
		Driver.stop();
	}

	@Test
	public void startShowsCanvasAndRunsRenderLoop() throws Exception {
		MainActivity activity = Driver.start();
		RcodeCavas cavas = activity.getGameCavas();
		assertTrue(cavas.getWidth() > 0);
		// Without the decoder HomeScreen can't load, so the first document stays.
		assertTrue(cavas.getDocumentView() instanceof DocumentInsanceViewGame);
		boolean loop = false;
		for (Thread t : Thread.getAllStackTraces().keySet()) loop |= t.getName().equals("RcodeCavas");
		assertTrue(loop);
	}
}
