/*
 * Provides a static init method whose body does nothing with its argument.
 */
package ndt.rcode.network;

public class NetworkUtils {

    public static void init(String param) {
    }

}
