// Stand-in for Play services' completable task: set once with a result or a failure; failure listeners run on their executors.
package taskimpl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl<T> extends Task<T> {
    private volatile boolean done;
    private T result;
    private volatile Exception error;
    private final List<Runnable> failureListeners = new ArrayList<>();

    @Override
    public boolean isSuccessful() {
        return done && error == null;
    }

    @Override
    public Exception getException() {
        return error;
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        if (type.isInstance(error)) throw type.cast(error);
        // Play services throws RuntimeExecutionException here; this stub throws a plain
        // RuntimeException.
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private synchronized void finish(T value, Exception e) {
        // Play services throws DuplicateTaskCompletionException, an IllegalStateException
        // subclass, where this stub throws IllegalStateException itself.
        if (done) throw new IllegalStateException("Task is already complete");
        result = value;
        error = e;
        done = true;
        if (e != null) for (Runnable r : failureListeners) r.run();
    }

    public synchronized TaskImpl<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        Runnable r = () -> executor.execute(() -> listener.onFailure(error));
        if (!done) failureListeners.add(r);
        else if (error != null) r.run();
        return this;
    }
}
