// Stand-in for the measurement upload service: keeps the calls made on it.
package measurement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MeasurementService {
    public MeasurementDatabase database = new MeasurementDatabase();
    public NetworkMonitor networkMonitor = new NetworkMonitor();
    public boolean uploadInProgress;
    public final Logger logger = new Logger();
    public final ServiceClient worker = new ServiceClient();
    public final List<Object> calls = new ArrayList<>();

    public static void checkComponent(Object c) {
        if (c == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public ServiceClient getWorker() {
        return worker;
    }

    public void ensureInitialized() {
        worker.checkInitialized();
    }

    public Logger getLogger() {
        return logger;
    }

    public void uploadPending(String appId) {
        uploadInProgress = true;
        calls.add("uploadPending " + appId);
    }

    public void scheduleNextUpload() {
        calls.add("scheduleNextUpload");
    }

    public void finishUpload() {
        calls.add("finishUpload");
    }

    public void handleUploadResponse(boolean sgtm, int status, Throwable error, byte[] body, String appId, ArrayList rows, Map headers) {
        calls.add(Arrays.asList(sgtm, status, error, body, appId, rows, headers));
    }
}
