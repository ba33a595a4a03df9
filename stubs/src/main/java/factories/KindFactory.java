// Replacement for a kind-numbered factory (12 is FlutterJNI's); nothing here asks it to create.
package factories;

public final class KindFactory {
    public KindFactory(int kind) {
    }
}
