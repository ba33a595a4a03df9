// Replacement for the SDP session description parser: checks and keeps the description lines.
package b2;

public final class m0_2 {
    public static sa.k1_2 a(String body) throws i1.g0_2 {
        sa.f0_2 r = new sa.f0_2(4);
        for (String l : body.split("\r?\n")) {
            if (l.isEmpty()) continue;
            if (!l.matches("[a-z]=.*")) throw i1.g0_2.b("Malformed SDP line: " + l, null);
            r.a(l);
        }
        sa.k1_2 d = r.g();
        if (d.isEmpty()) throw i1.g0_2.b("Empty session description", null);
        return d;
    }
}
