// Replacement for the measurement SDK's network-result callback.
package measurement;

public interface NetworkResultListener extends UploadResultListener {
}
