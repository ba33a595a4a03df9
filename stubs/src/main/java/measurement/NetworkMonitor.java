// Stand-in for the device's network state.
package measurement;

public class NetworkMonitor {
    public boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
