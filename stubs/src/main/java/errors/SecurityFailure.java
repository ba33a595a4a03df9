// Stand-in for the crypto library's failure helper: raise always throws.
package errors;

import java.security.GeneralSecurityException;

public final class SecurityFailure {
    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
