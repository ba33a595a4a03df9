// Replacement for the measurement SDK's server-side flags (backoff codes as in the project's own example).
package measurement;

public final class Flags {
    public static final class Flag {
        final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object get(Object ignored) {
            return value;
        }
    }

    public static final Flag BACKOFF_RESPONSE_CODES = new Flag("429,503");
}
