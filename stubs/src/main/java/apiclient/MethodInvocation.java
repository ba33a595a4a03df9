// Replacement for the Play services telemetry method-invocation record.
package apiclient;

public final class MethodInvocation {
    public final int methodKey, resultStatusCode, connectionResultStatusCode, serviceId, latencyMillis;
    public final long startTimeMillis, endTimeMillis;
    public final String callingModuleId, callingEntryPoint;

    public MethodInvocation(int key, int status, int connStatus, long start, long end, String module, String entry, int service, int latency) {
        methodKey = key;
        resultStatusCode = status;
        connectionResultStatusCode = connStatus;
        startTimeMillis = start;
        endTimeMillis = end;
        callingModuleId = module;
        callingEntryPoint = entry;
        serviceId = service;
        latencyMillis = latency;
    }
}
