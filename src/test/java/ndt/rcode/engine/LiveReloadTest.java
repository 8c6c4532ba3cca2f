/*
 * A MockWebServer plays the live builder. The JVM proxy properties send the activity's connection
 * to the builder's fixed host to that local server. initRcodeService("live") opens a WebSocket and
 * sends init with id live. The server answers with build_reload naming /live.xml, URL-encoded. The
 * reload runs only when the main looper is idled. A later drag must be sent back to the builder as
 * a Move report.
 */
package ndt.rcode.engine;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LiveReloadTest {

	@After
	public void tearDown() {
		// Clearing the proxy keeps later tests from routing HTTP to the stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		Driver.stop();
	}

	/** The builder's fixed address reaches this machine through the JVM's HTTP proxy setting. */
	@Test
	public void builderReloadsDocumentAndHearsMove() throws Exception {
		// The server calls back on its own threads, so findings go through a blocking queue that
		// is polled with timeouts, in arrival order.
		final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
		MockWebServer server = new MockWebServer();
		// The builder: answers an init message with build_reload of the document its id names.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				heard.add(r.getRequestLine());
				return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
					public void onMessage(WebSocket ws, String text) {
						heard.add(text);
						// The id is cut out of the init message, and %2F is the encoded slash, so
						// id live asks for /live.xml.
						if (text.contains("\"init\"")) ws.send("{\"build_reload\":\"%2F"
								+ text.replaceAll(".*\"id\":\"(\\w+)\".*", "$1") + ".xml\"}");
					}
				});
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Set before the service starts, so its client picks up the proxy.
		System.setProperty("http.proxyPort", "" + server.getPort());
		Driver.start();
		RCodeActivity.getInstance().initRcodeService("live");
		// The WebSocket upgrade request comes first, then the init message carrying the id.
		assertEquals("GET http://rcode.example/webresources/rcode_builder.ws HTTP/1.1", heard.poll(5, SECONDS));
		assertEquals("{\"init\":\"true\",\"id\":\"live\"}", heard.poll(5, SECONDS));
		// The reload waits for the UI thread, which draws: nothing changes before its queue runs.
		Thread.sleep(300);
		assertNotEquals("/live.xml", Driver.cavas().getDocumentView().getPath());
		for (int i = 0; i < 500 && !"/live.xml".equals(Driver.cavas().getDocumentView().getPath()); i++) {
			// Idling runs the reload posted to the UI thread, and the loop gives up after about
			// five seconds.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		Driver.touch(0, 5, 5);
		Driver.touch(2, 15, 10);
		Driver.touch(1, 15, 10);
		// A drag from 5, 5 to 15, 10 moves Layer m by 10, 5, and that shift is what the report
		// carries.
		assertEquals("Move-> [Layer@+m] [fx=10.0:fy=5.0] [x=10.0:y5.0]", heard.poll(5, SECONDS));
		server.shutdown();
	}
}
