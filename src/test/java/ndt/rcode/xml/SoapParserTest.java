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
		// A SOAP service: answers the operation that the request's body names.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				DOMElement op = DOMParser.parseTree(r.getBody().clone().readUtf8()).getChild("S:Body").getChild(0);
				return new MockResponse().setBody("<S:Envelope xmlns:S=\"" + ENV + "\"><S:Body><" + op.getName()
						+ "Response xmlns:ns=\"" + op.getAttribute("xmlns:ns") + "\"/></S:Body></S:Envelope>");
			}
		});
		SoapObject reply = new SoapParser(server.url("/ws").toString(), null)
				.call(new SoapObjectFactory("<getUser xmlns=\"http://ws.example\"/>"));
		assertEquals("Envelope", reply.getName());
		assertEquals(ENV, reply.getNamespace());
		assertEquals(1, reply.getChildsCount());
		RecordedRequest r = server.takeRequest();
		assertEquals("tns:getUser", r.getHeader("SOAPAction"));
		SoapObject op = new SoapObjectFactory(DOMParser.parseTree(r.getBody().readUtf8()).getChild("S:Body").getChild(0));
		assertEquals("getUser", op.getName());
		assertEquals("http://ws.example/", op.getNamespace());
		server.shutdown();
	}
}
