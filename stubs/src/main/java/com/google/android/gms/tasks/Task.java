// Stand-in for Play services' Task: the outcome of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract <X extends Throwable> TResult getResult(Class<X> type) throws X;
}
