// Replacement for the encoders library's object encoder.
package encoders;

public interface ObjectEncoder extends Encoder {
}
