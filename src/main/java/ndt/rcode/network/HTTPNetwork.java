/*
 * Builds one OkHttp request from a URL plus headers and sends it again each time a body is
 * requested. Headers from setHeader collect on the shared builder, so they apply only to calls
 * made after they are added. getDOMElementContens parses the body as a UTF-8 XML tree, closes the
 * stream and returns null on any failure. getResponse, getStringContens and getInputStream pass
 * IOExceptions on to the caller.
 */
package ndt.rcode.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ndt.rcode.xml.DOMElement;
import ndt.rcode.xml.DOMParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPNetwork {

    OkHttpClient client = new OkHttpClient();
    Request.Builder builder;


    public HTTPNetwork(String urlString){
        builder = new Request.Builder().url(urlString);
    }


    public DOMElement getDOMElementContens() {
        InputStream in = null;
        try {
            in = getInputStream();
            return DOMParser.parseTree(in, "utf-8");
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
        return null;
    }


    public void setHeader(String key, String value){
        // addHeader appends instead of replacing, so the same key set twice sends both values.
        builder.addHeader(key, value);
    }

    public Response getResponse() throws IOException{
        return client.newCall(builder.build()).execute();
    }

    public String getStringContens() throws IOException {
        Response response = client.newCall(builder.build()).execute();
        return response.body().string();
    }

    public InputStream getInputStream() throws IOException {
        // Each call sends a new request; the caller gets the open body stream and must close it.
        return client.newCall(builder.build()).execute().body().byteStream();
    }



    private static String convertStreamToString(InputStream is) {
        // Reads the stream line by line, appending a newline after each line, then closes it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
