// Stand-in for an immutable map that keeps insertion order.
package sa;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class p1_2 extends AbstractMap {
    final Map a;

    public p1_2(LinkedHashMap m) {
        a = Collections.unmodifiableMap(m);
    }

    public static Map f(int n, Object[] keysAndValues, Object unused) {
        LinkedHashMap m = new LinkedHashMap();
        for (int i = 0; i < n; i++) m.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return new p1_2(m);
    }

    @Override
    public Set entrySet() {
        return a.entrySet();
    }

    @Override
    public KeySet keySet() {
        return new KeySet(a.keySet());
    }
}
