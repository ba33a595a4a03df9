// Replacement for the measurement SDK's queued sGTM upload row.
package measurement;

public class UploadRow {
    public long rowId, creationTimestamp;
}
