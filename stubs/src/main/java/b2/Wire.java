// Stand-in for the RTSP connection to the server: keeps every message written to it.
package b2;

import java.util.ArrayList;
import java.util.List;

public final class Wire {
    public final ArrayList<List> a = new ArrayList<>();

    public void c(List lines) {
        a.add(lines);
    }
}
