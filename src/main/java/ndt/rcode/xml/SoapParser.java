package ndt.rcode.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

import ndt.rcode.util.TextUtil;

public class SoapParser {

	/**
	 * The "#" marks where the operation element is spliced in, inside the body. It must be the
	 * template's only "#", since every "#" is replaced.
	 */
	private static final String REQUEST_MAP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope " +
											  "xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
											  "<S:Header/><S:Body>#</S:Body></S:Envelope>";
	
	
	private String wsdl;
	private String namespace;
	
	public SoapParser(String wsdl,String namespace) {
		this.wsdl = wsdl;
		this.namespace = namespace;
	}
	
	/**
	 * Posts one envelope for the named operation to the wsdl address and parses the whole reply,
	 * read as UTF-8, into a tree.
	 */
	public SoapObject call(SoapObject soapObject) throws IOException{
		 URL url = new URL (wsdl);
		 URLConnection connection = url.openConnection();
		 connection.setRequestProperty("SOAPAction", "tns:".concat(soapObject.getName()));
		 connection.setRequestProperty("Content-Type", "text/xml");
		 connection.setRequestProperty("User-Agent", "JNDT SOAP/ 1.0");
		 // This must be set before getOutputStream, which otherwise refuses to open a request
		 // body.
		 connection.setDoOutput(true);
		 OutputStream ous = connection.getOutputStream();
		 try {
			 ous.write(soapObjectToBytes(soapObject));
		 } finally {
			 ous.close();
		 }
		 // Asking for the input stream sends the request, so the body has to be written and closed
		 // first.
		 InputStream ins = connection.getInputStream();
		 DOMElement reply;
		 try {
			 reply = DOMParser.parseTree(ins, "utf-8");
		 } finally {
			 ins.close();
		 }
		return  new SoapObjectFactory(reply);
	}
	
	private static final byte[] soapObjectToBytes(SoapObject soapObject){
		// Each property goes inside the operation as an element named by its key, holding its value.
		StringBuffer params = new StringBuffer();
		Enumeration<String> keys = soapObject.propertysName();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			params.append("<" + key + ">" + TextUtil.encodeForXmlParser(String.valueOf(soapObject.getProperty(key))) + "</" + key + ">");
		}
		String operation = "<ns:"+ soapObject.getName() + " xmlns:ns=\""+soapObject.getNamespace() + "/\"";
		return REQUEST_MAP.replace("#", params.length() == 0 ? operation + "/>" : operation + ">" + params + "</ns:" + soapObject.getName() + ">").getBytes();
	}
}
