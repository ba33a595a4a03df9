// Replacement for the support library's twilight state.
package daynight;

public final class TwilightState {
}
