// Stand-in for the ANR profile manager.
package io.sentry.android.core.anr;

public interface e_2 extends java.io.Closeable {
}
