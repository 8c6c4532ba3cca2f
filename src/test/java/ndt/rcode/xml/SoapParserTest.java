/*
 * Calls SoapParser against a MockWebServer acting as a SOAP service. It then checks both the
 * parsed reply and the request that the server recorded.
 */
package ndt.rcode.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SoapParserTest {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	@Test
	public void callSendsOperationAndParsesReply() throws Exception {
		MockWebServer server = new MockWebServer();
		// A SOAP service: answers the operation that the request's body names, with a greeting.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				// Reads a clone of the body so that takeRequest later still finds it unread. The
				// operation is the first child of Body.
				DOMElement op = DOMParser.parseTree(r.getBody().clone().readUtf8()).getChild("S:Body").getChild(0);
				// Answers with "<op>Response" in the request's xmlns:ns namespace, carrying a text
				// value.
				return new MockResponse().setBody("<S:Envelope xmlns:S=\"" + ENV + "\"><S:Body><" + op.getName()
						+ "Response xmlns:ns=\"" + op.getAttribute("xmlns:ns") + "\">Xin chào Hà Nội</" + op.getName()
						+ "Response></S:Body></S:Envelope>");
			}
		});
		SoapObject request = new SoapObjectFactory("<getUser xmlns=\"http://ws.example\"/>");
		request.setProperty("id", 7);
		request.setProperty("q", "a<b");
		SoapObject reply = new SoapParser(server.url("/ws").toString(), null).call(request);
		assertEquals("Envelope", reply.getName());
		assertEquals(ENV, reply.getNamespace());
		// The reply is the envelope, and its one child is Body.
		assertEquals(1, reply.getChildsCount());
		assertEquals("Xin chào Hà Nội", reply.dome.getChild("S:Body").getChild(0).getText());
		RecordedRequest r = server.takeRequest();
		// The SOAPAction header is the operation name prefixed with "tns:".
		assertEquals("tns:getUser", r.getHeader("SOAPAction"));
		DOMElement sent = DOMParser.parseTree(r.getBody().readUtf8()).getChild("S:Body").getChild(0);
		assertEquals("7", sent.getChild("id").getText());
		// The '<' in q survives the trip: it is escaped in the body and read back as "a<b".
		assertEquals("a<b", sent.getChild("q").getText());
		SoapObject op = new SoapObjectFactory(sent);
		assertEquals("getUser", op.getName());
		// Read back from the sent element, the namespace ends with a slash that the request's
		// markup did not have.
		assertEquals("http://ws.example/", op.getNamespace());
		server.shutdown();
	}
}
