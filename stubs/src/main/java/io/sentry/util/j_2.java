// Stand-in for the SDK's integration registry: keeps the names of installed integrations.
package io.sentry.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class j_2 {
    public static final Set<String> b = new CopyOnWriteArraySet<>();

    public static void a(String integration) {
        b.add(integration);
    }
}
