// Stand-in for the shutdown-hook integration: the runtime c and the hook thread d.
package io.sentry;

public class ShutdownHookIntegration {
    public Runtime c = Runtime.getRuntime();
    public Thread d;
}
