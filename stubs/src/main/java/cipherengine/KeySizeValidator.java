// Replacement for the crypto library's AES key-size check.
package cipherengine;

import java.security.InvalidAlgorithmParameterException;

public final class KeySizeValidator {
    public static void validateAesKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 32) {
            throw new InvalidAlgorithmParameterException("invalid key size " + size * 8 + "; only 128-bit and 256-bit AES keys are supported");
        }
    }
}
