// Stand-in for an immutable map that keeps insertion order.
package lists;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMap extends AbstractMap {
    final Map a;

    public FrozenMap(LinkedHashMap m) {
        a = Collections.unmodifiableMap(m);
    }

    public static Map of(int n, Object[] keysAndValues, Object unused) {
        LinkedHashMap m = new LinkedHashMap();
        for (int i = 0; i < n; i++) m.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return new FrozenMap(m);
    }

    @Override
    public Set entrySet() {
        return a.entrySet();
    }
}
