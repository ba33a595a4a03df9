// Stand-in for a performance span.
package io.sentry;

public interface ISpan {
    void finish();
}
