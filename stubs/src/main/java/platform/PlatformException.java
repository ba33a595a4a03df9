// Replacement for the login SDK's exception.
package platform;

public class PlatformException extends RuntimeException {
    public PlatformException(String message) {
        super(message);
    }
}
