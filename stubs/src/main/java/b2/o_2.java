// Replacement for the RTSP message sender and the parsed response, written from the project's calls.
package b2;

import android.net.Uri;
import app.core.MultiHandler;
import java.util.Iterator;
import java.util.Map;
import lists.FrozenList;

public final class o_2 {
    public int d;
    public Object e;
    public Object i_3;
    h0_2 f;

    public o_2(int status, q_2 headers, String body) {
        d = status;
        e = headers;
        i_3 = body;
    }

    public o_2(p_2 owner) {
        i_3 = owner;
    }

    public h0_2 p(int method, String session, Map extra, Uri uri) {
        p_2 o = (p_2) i_3;
        MultiHandler h = new MultiHandler(o.e, session, d++);
        for (Object x : extra.entrySet()) {
            Map.Entry en = (Map.Entry) x;
            h.addHeader((String) en.getKey(), (String) en.getValue());
        }
        if (o.M != null && o.I != null) {
            try {
                h.addHeader("Authorization", o.M.d(o.I, method, uri));
            } catch (Exception ex) {
                p_2.a(o, ex);
            }
        }
        return new h0_2(uri, method, new q_2(h), extra);
    }

    public void w(h0_2 r) {
        p_2 o = (p_2) i_3;
        o.w.put(Integer.parseInt(r.c.b("CSeq")), r);
        f = r;
        lists.FrozenListBuilder l = new lists.FrozenListBuilder(4);
        l.add(g0_2.h(r.b) + " " + r.a + " RTSP/1.0");
        Iterator it = r.c.a.map.keySet().iterator();
        while (it.hasNext()) {
            String n = (String) it.next();
            FrozenList v = r.c.a.get(n);
            for (int i = 0; i < v.size(); i++) l.add(n + ": " + v.get(i));
        }
        l.add("");
        l.add("");
        o.z.c(l.build());
    }

    public void v() {
        w(p(f.b, ((p_2) i_3).J, f.d, f.a));
    }
}
