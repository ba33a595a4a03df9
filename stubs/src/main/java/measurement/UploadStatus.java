// Replacement for the measurement SDK's sGTM upload status.
package measurement;

public enum UploadStatus {
    SUCCESS, BACKOFF, FAILURE;
    public final int code = ordinal() + 1;
}
