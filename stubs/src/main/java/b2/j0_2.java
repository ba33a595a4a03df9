// Replacement for the RTP-Info header parser: one timing per track, written from the project's calls.
package b2;

import android.net.Uri;

public final class j0_2 {
    public static lists.ArrayFrozenList a(Uri base, String rtpInfo) throws errors.ParserErrors {
        lists.FrozenListBuilder r = new lists.FrozenListBuilder(4);
        for (String t : rtpInfo.split(",")) {
            Uri u = null;
            long time = -9223372036854775807L;
            int seq = -1;
            try {
                for (String p : t.trim().split(";")) {
                    String[] kv = p.split("=", 2);
                    if (kv[0].equals("url")) {
                        Uri x = Uri.parse(kv[1]);
                        u = x.getScheme() != null ? x : base.buildUpon().appendEncodedPath(kv[1]).build();
                    } else if (kv[0].equals("seq")) seq = Integer.parseInt(kv[1]);
                    else if (kv[0].equals("rtptime")) time = Long.parseLong(kv[1]);
                    else throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                throw errors.ParserErrors.malformedManifest(t, e);
            }
            if (u == null || seq == -1 && time == -9223372036854775807L) throw errors.ParserErrors.malformedManifest(t, null);
            r.add(new TrackTiming(time, seq, u));
        }
        return r.build();
    }
}
