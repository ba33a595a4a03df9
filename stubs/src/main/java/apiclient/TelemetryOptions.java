// Replacement for the Play services telemetry options (API name).
package apiclient;

public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
