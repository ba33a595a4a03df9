// Replacement for the RTSP client's headers, written from the project's calls: a gives the standard header spelling.
package b2;

import app.core.MultiHandler;
import java.util.LinkedHashMap;
import lists.FrozenList;
import lists.FrozenListMultimap;
import lists.FrozenMap;

public final class q_2 {
    private static final String[] NAMES = ("Accept Allow Authorization Bandwidth Blocksize Cache-Control Connection Content-Base "
            + "Content-Encoding Content-Language Content-Length Content-Location Content-Type CSeq Date Expires Location "
            + "Proxy-Authenticate Proxy-Require Public Range RTP-Info RTCP-Interval Scale Session Speed Supported "
            + "Timestamp Transport User-Agent Via WWW-Authenticate").split(" ");

    public final FrozenListMultimap a;

    public q_2(MultiHandler builder) {
        a = new FrozenListMultimap(new FrozenMap(new LinkedHashMap(((multimap.ListMultimapBuilder) builder.target).build())));
    }

    public String b(String name) {
        FrozenList v = a.get(a(name));
        return v.isEmpty() ? null : (String) v.get(v.size() - 1);
    }

    public static String a(String name) {
        for (String n : NAMES) if (n.equalsIgnoreCase(name)) return n;
        return name;
    }
}
