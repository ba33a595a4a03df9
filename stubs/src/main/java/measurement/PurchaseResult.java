// Replacement for the measurement SDK's purchase result; prints its text.
package measurement;

public final class PurchaseResult {
    private final String text;

    public PurchaseResult(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
