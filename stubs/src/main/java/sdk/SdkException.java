// Stand-in for the sign-in SDK's general exception.
package sdk;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
