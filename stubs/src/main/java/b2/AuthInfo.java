// Stand-in for the RTSP authentication info of a WWW-Authenticate header (1 Basic, 2 Digest).
package b2;

import android.net.Uri;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;

public final class AuthInfo {
    public final int c;
    public final String a;
    public final String b;

    public AuthInfo(int scheme, String realm, String nonce) {
        c = scheme;
        a = realm;
        b = nonce;
    }

    public String d(String userInfo, int method, Uri uri) throws Exception {
        if (c == 1) return "Basic " + Base64.getEncoder().encodeToString(userInfo.getBytes("UTF-8"));
        String[] up = userInfo.split(":", 2);
        String r = md5(md5(up[0] + ":" + a + ":" + up[1]) + ":" + b + ":" + md5(g0_2.h(method) + ":" + uri));
        return "Digest username=\"" + up[0] + "\", realm=\"" + a + "\", nonce=\"" + b + "\", uri=\"" + uri + "\", response=\"" + r + "\"";
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
