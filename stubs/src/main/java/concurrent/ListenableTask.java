// Replacement for a listenable future, written from the project's calls: c holds the value, failure or cancel marker.
package concurrent;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public abstract class ListenableTask {
    private static final Object NULL = new Object();
    public volatile Object c;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public boolean m(Object value) {
        return done(value == null ? NULL : value);
    }

    /**
     * Unlike Guava's setException, which throws NullPointerException on a null throwable, this
     * stores a null failure, and get then throws an ExecutionException with no cause.
     */
    public boolean n(Throwable failure) {
        return done(new Failure(failure));
    }

    public boolean cancel() {
        return done(new xa.d_2());
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (c == null) wait();
        if (c instanceof xa.d_2) throw new CancellationException();
        if (c instanceof Failure f) throw new ExecutionException(f.t);
        return c == NULL ? null : c;
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (c == null) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    private boolean done(Object state) {
        ArrayList<Runnable> run;
        synchronized (this) {
            if (c != null) return false;
            c = state;
            notifyAll();
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    private record Failure(Throwable t) {
    }
}
