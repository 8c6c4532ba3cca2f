/*
 * Runs HTTPNetwork, GameNetwork and Driver.show against a MockWebServer whose dispatcher builds a
 * document from each request. The test can therefore read what was sent from what comes back.
 */
package ndt.rcode.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	@After
	public void tearDown() {
		Driver.stop();
	}

	@Test
	public void fetchesTextDomAndShowsHttpDocument() throws Exception {
		MockWebServer server = new MockWebServer();
		// A document as wide as the path says, naming the request's Cache-Control header.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				// Path /5 gives a width of 5. A request without Cache-Control would print null in
				// the cache attribute.
				return new MockResponse().setBody("<doc width=\"" + r.getPath().substring(1)
						+ "\" height=\"9\" cache=\"" + r.getHeader("Cache-Control") + "\"><draws/></doc>");
			}
		});
		String url = server.url("/").toString();
		HTTPNetwork http = new HTTPNetwork(url + "5");
		http.setHeader("Cache-Control", "max-age=1");
		assertEquals("<doc width=\"5\" height=\"9\" cache=\"max-age=1\"><draws/></doc>", http.getStringContens());
		// GameNetwork sends Cache-Control no-cache without being told to.
		assertEquals("no-cache", new GameNetwork(url + "6").getDOMElementContens().getAttribute("cache"));
		// Given an http address, Driver.show loads the document from the server and puts it on the
		// canvas. Its width of 7 comes from path /7.
		DocumentView view = Driver.show(url + "7");
		assertSame(view, Driver.cavas().getDocumentView());
		assertEquals(7, view.getWidth(), 0);
		server.shutdown();
	}
}
