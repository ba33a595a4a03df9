// Replacement for the measurement SDK's core: clock, logger, service client.
package measurement;

public class MeasurementCore {
    public java.time.Clock clock = java.time.Clock.systemUTC();
    public Logger logger = new Logger();
    public ServiceClient serviceClient = new ServiceClient();

    public static void requireInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }
}
