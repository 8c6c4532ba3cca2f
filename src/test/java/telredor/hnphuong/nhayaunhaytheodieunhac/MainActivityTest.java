package telredor.hnphuong.nhayaunhaytheodieunhac;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.RcodeCavas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsCanvasAndRunsRenderLoop() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RcodeCavas cavas = activity.getGameCavas();
		assertNotNull(cavas);
		assertNotNull(cavas.getDocumentView());
		Thread.sleep(200);
		boolean loop = false;
		for (Thread t : Thread.getAllStackTraces().keySet()) loop |= t.getName().equals("RcodeCavas");
		assertTrue(loop);
	}
}
