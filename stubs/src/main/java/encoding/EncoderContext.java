// Replacement for the encoders library's context: the output and the encoders to use.
package encoding;

import encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public final class EncoderContext {
    public final ByteArrayOutputStream out;
    public final HashMap objectEncoders, valueEncoders;
    public final ObjectEncoder fallback;

    public EncoderContext(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallback) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }
}
