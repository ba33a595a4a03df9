// Replacement for the RTSP session callback and its DESCRIBE result, written from the project's calls.
package ja;

import b2.p_2;

public final class g2_2 {
    public Object e;
    public Object f;
    public g2_2 h;

    public g2_2(p_2 client) {
        e = client;
    }

    public g2_2(Object headers, Object description, int kind, boolean unused) {
        e = headers;
        f = description;
    }

    public void D(g2_2 response) {
        h = response;
    }

    public void F() {
        p_2 c = (p_2) e;
        l1.k.g(c.N == 2);
        c.N = 1;
    }
}
