// Replacement for the crypto library's engine factory: hands out JCE ciphers.
package cipherengine;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

public final class EngineFactory {
    public interface Policy {
        Object getInstance(String name) throws GeneralSecurityException;
    }

    public static final EngineFactory CIPHER = new EngineFactory();
    public final Policy policy = Cipher::getInstance;
}
