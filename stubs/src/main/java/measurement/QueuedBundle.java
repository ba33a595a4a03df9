// Replacement for the measurement SDK's queued upload bundle.
package measurement;

public class QueuedBundle {
    public long rowId;
}
