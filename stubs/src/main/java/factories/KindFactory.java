// Replacement for a kind-numbered factory (12 makes FlutterJNI).
package factories;

public final class KindFactory {
    public final int kind;

    public KindFactory(int kind) {
        this.kind = kind;
    }
}
