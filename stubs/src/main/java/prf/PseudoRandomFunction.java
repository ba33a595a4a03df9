// Replacement for the crypto library's PRF interface.
package prf;

public interface PseudoRandomFunction {
    byte[] compute(int outputLength, byte[] data);
}
