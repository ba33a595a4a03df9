// Stand-in for the measurement service connection: runs work at once, keeps delivered updates.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class ServiceClient {
    public Thread worker = Thread.currentThread();
    public boolean initialized = true;
    public final List<UploadStatusUpdate> updates = new ArrayList<>();

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * withAdId is ignored, and each call returns a new empty SessionInfo.
     */
    public SessionInfo createSessionInfo(boolean withAdId) {
        return new SessionInfo();
    }

    public void runOnService(Runnable r) {
        r.run();
    }
}
