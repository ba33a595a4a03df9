// Stand-in for Play services' completable task: set once with a result or a failure; failure listeners run on their executors.
package taskimpl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl<T> extends Task<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> failureListeners = new ArrayList<>();

    @Override
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    @Override
    public synchronized Exception getException() {
        return error;
    }

    @Override
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        if (type.isInstance(error)) throw type.cast(error);
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true;
            result = value;
            error = e;
            run = e == null ? List.of() : new ArrayList<>(failureListeners);
        }
        for (Runnable r : run) r.run();
    }

    public TaskImpl<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        Runnable r = () -> executor.execute(() -> listener.onFailure(getException()));
        synchronized (this) {
            if (!done) {
                failureListeners.add(r);
                return this;
            }
        }
        if (error != null) r.run();
        return this;
    }
}
