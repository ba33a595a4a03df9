// Replacement for the Play services keyed map of pending requests.
package collection;

import java.util.HashMap;

public final class KeyedMap extends HashMap<Object, Object> {
}
