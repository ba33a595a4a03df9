// Stand-in for the RTC SDK's engine: one live engine built from its config, keeps its handlers.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.List;

public class RtcEngine {
    public static RtcEngine current;
    public final RtcEngineConfig config;
    public final List<Object> handlers = new ArrayList<>();
    public boolean destroyed;

    RtcEngine(RtcEngineConfig config) {
        this.config = config;
    }

    public static synchronized void destroy() {
        if (current != null) {
            current.destroyed = true;
            current = null;
        }
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        return current = new RtcEngine(config);
    }

    public boolean addHandler(Object handler) {
        return handlers.add(handler);
    }
}
