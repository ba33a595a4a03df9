// Replacement for the measurement SDK's sGTM uploader (holds the core).
package measurement;

public class SgtmUploader {
    public Object core;

    public SgtmUploader(MeasurementCore core) {
        this.core = core;
    }

    public void checkOnWorkerThread() {
        ((MeasurementCore) core).getServiceClient().checkOnWorkerThread();
    }
}
