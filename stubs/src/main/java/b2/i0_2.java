// Replacement for the RTSP Range header value (start in ms), written from the project's calls.
package b2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class i0_2 {
    public static final i0_2 c = new i0_2(0);
    static final Pattern NPT = Pattern.compile("npt=([.\\d]+|now)-.*");
    public final long a;

    i0_2(long startMs) {
        a = startMs;
    }

    public static i0_2 a(String range) throws errors.ParserErrors {
        Matcher m = NPT.matcher(range);
        if (!m.matches()) throw errors.ParserErrors.malformedManifest(range, null);
        String s = m.group(1);
        return new i0_2(s.equals("now") ? 0 : (long) (Double.parseDouble(s) * 1000));
    }
}
