// Stand-in for the RTSP message utilities: start-line patterns, method names, Session, auth and URI parsing.
package b2;

import android.net.Uri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class g0_2 {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String h = "\r\n";
    static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    static final Pattern AUTH = Pattern.compile("(Basic|Digest) realm=\"([^\"]*)\"(?:, nonce=\"([^\"]*)\")?.*");
    static final List<String> N = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

    public static int a(String name) {
        int i = N.indexOf(name);
        if (i < 0) throw new IllegalArgumentException(name);
        return i + 1;
    }

    public static String h(int method) {
        return N.get(method - 1);
    }

    public static Collection<Integer> b(String publicHeader) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (publicHeader != null && !publicHeader.isEmpty()) {
            for (String m : publicHeader.split(",\\s?")) ids.add(a(m));
        }
        return ids;
    }

    public static f0_2 c(String session) throws errors.ParserErrors {
        Matcher m = SESSION.matcher(session);
        if (!m.matches()) throw errors.ParserErrors.malformedManifest(session, null);
        String t = m.group(2);
        return new f0_2(m.group(1), t == null ? 60000 : Long.parseLong(t) * 1000);
    }

    public static String d(Uri uri) {
        String u = uri.getUserInfo();
        return u != null && u.contains(":") ? u : null;
    }

    public static AuthInfo e(String wwwAuth) throws errors.ParserErrors {
        Matcher m = AUTH.matcher(wwwAuth);
        if (!m.matches()) throw errors.ParserErrors.malformedManifest(wwwAuth, null);
        return new AuthInfo(m.group(1).equals("Basic") ? 1 : 2, m.group(2), m.group(3));
    }

    public static Uri f(Uri uri) {
        String a = uri.getEncodedAuthority();
        return uri.getUserInfo() == null ? uri : uri.buildUpon().encodedAuthority(a.substring(a.indexOf('@') + 1)).build();
    }
}
