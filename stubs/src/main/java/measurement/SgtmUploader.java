// Replacement for the measurement SDK's sGTM uploader (holds the core).
package measurement;

public class SgtmUploader {
    public final MeasurementCore core;

    public SgtmUploader(MeasurementCore core) {
        this.core = core;
    }

    public void checkOnWorkerThread() {
        core.getServiceClient().checkOnWorkerThread();
    }
}
