/*
 * Sets up an HTTP request that always sends Keep-Alive and no-cache headers.
 */
package ndt.rcode.network;

public class GameNetwork extends HTTPNetwork{

    public GameNetwork(String urlString) throws Exception {
        super(urlString);

        setHeader("Connection", "Keep-Alive");
        setHeader("Cache-Control", "no-cache");
    }
}
