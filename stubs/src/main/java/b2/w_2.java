// Replacement for the RTSP failure exception.
package b2;

public class w_2 extends Exception {
    public w_2(String message) {
        super(message);
    }

    public w_2(Throwable cause) {
        super(cause);
    }
}
