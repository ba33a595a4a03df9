// Replacement for the RTSP Session header value (id and timeout in ms).
package b2;

public final class f0_2 {
    public final Object d;
    public final long c;

    public f0_2(String id, long timeoutMs) {
        d = id;
        c = timeoutMs;
    }
}
