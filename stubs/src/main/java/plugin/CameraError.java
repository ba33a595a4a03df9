// Stand-in for the camera plugin's error sent to Dart (pigeon's FlutterError: code, message, details).
package plugin;

public class CameraError extends RuntimeException {
    public final String code;
    public final Object details;

    public CameraError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
