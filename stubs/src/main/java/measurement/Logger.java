// Replacement for the measurement SDK's logger: each channel keeps its lines.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    public static final class Channel {
        public final List<String> lines = new ArrayList<>();

        public void logWithValue(Object v, String msg) {
            lines.add(msg + ": " + v);
        }

        public void logWithValues(Object a, Object b, String msg) {
            lines.add(msg + ": " + a + ", " + b);
        }

        public void logFormatted(String msg, Object a, Object b, Object c) {
            lines.add(msg + ": " + a + ", " + b + ", " + c);
        }
    }

    public final Channel verbose = new Channel(), warning = new Channel(), retryWarning = new Channel();
}
