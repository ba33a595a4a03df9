// Replacement for the RTSP unsupported-transport failure.
package b2;

public final class x_2 extends w_2 {
    public x_2(String message) {
        super(message);
    }
}
