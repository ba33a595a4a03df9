// Replacement for the measurement SDK's row status update parcel.
package measurement;

public final class UploadStatusUpdate {
    public final long rowId, creationTimestamp;
    public final int status;

    public UploadStatusUpdate(long rowId, int status, long creationTimestamp) {
        this.rowId = rowId;
        this.status = status;
        this.creationTimestamp = creationTimestamp;
    }
}
