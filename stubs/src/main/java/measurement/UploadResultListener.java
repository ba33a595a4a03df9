// Replacement for the measurement SDK's upload-result callback.
package measurement;

import java.util.Map;

public interface UploadResultListener {
    void onResult(String url, int status, Throwable error, byte[] body, Map headers);
}
