// Replacement for the encoders library's encoder interface.
package encoders;

import encoding.EncoderContext;
import java.io.IOException;

public interface Encoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
