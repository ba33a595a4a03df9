// Replacement for the Play services registry of pending requests.
package requests;

import collection.KeyedMap;

public final class RequestRegistry {
    public final KeyedMap pending = new KeyedMap();
}
