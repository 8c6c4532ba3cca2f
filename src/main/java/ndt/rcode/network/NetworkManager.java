/*
 * Declares a network class with only a public no-argument constructor.
 */
package ndt.rcode.network;

public class NetworkManager {

    public NetworkManager() {

    }

}
