// Stand-in for the measurement SDK's upload queue table: row id -> app id, rows marked for retry.
package measurement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MeasurementDatabase {
    public final Map<Long, String> queued = new HashMap<>();
    public final Set<Long> retry = new HashSet<>();

    public void deleteQueuedRow(long rowId) {
        queued.remove(rowId);
    }

    public boolean hasMoreQueued(String appId) {
        return queued.containsValue(appId);
    }

    public void markRowRetry(long rowId) {
        retry.add(rowId);
    }
}
