// Replacement for the crypto library's AES key-size check (16, 24 or 32 bytes).
package cipherengine;

import java.security.InvalidAlgorithmParameterException;

public final class KeySizeValidator {
    public static void validateAesKeySize(int size) throws InvalidAlgorithmParameterException {
        // A size of 24 passes here, while Tink's check allows only 16 and 32.
        if (size != 16 && size != 24 && size != 32) {
            throw new InvalidAlgorithmParameterException("invalid AES key size " + size);
        }
    }
}
