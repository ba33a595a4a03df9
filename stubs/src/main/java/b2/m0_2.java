// Replacement for the SDP session description parser: checks and keeps the description lines.
package b2;

public final class m0_2 {
    public static lists.ArrayFrozenList a(String body) throws errors.ParserErrors {
        lists.FrozenListBuilder r = new lists.FrozenListBuilder(4);
        for (String l : body.split("\r?\n")) {
            if (l.isEmpty()) continue;
            if (!l.matches("[a-z]=.*")) throw errors.ParserErrors.malformedManifest("Malformed SDP line: " + l, null);
            r.add(l);
        }
        lists.ArrayFrozenList d = r.build();
        if (d.isEmpty()) throw errors.ParserErrors.malformedManifest("Empty session description", null);
        return d;
    }
}
