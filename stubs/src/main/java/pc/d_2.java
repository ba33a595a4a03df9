// Stand-in for a pigeon void-reply sink: records that the reply came and its error (null on success).
package pc;

import java.util.function.Consumer;

public final class d_2 implements Consumer<Throwable> {
    public boolean a;
    public Throwable b;

    @Override
    public void accept(Throwable error) {
        a = true;
        b = error;
    }
}
