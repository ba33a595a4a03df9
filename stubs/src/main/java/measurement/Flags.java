// Replacement for the measurement SDK's server-side flags.
package measurement;

public final class Flags {
    public static final class Flag {
        public volatile Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object get(Object ignored) {
            return value;
        }
    }

    public static final Flag BACKOFF_RESPONSE_CODES = new Flag("404,429,503,504");
}
