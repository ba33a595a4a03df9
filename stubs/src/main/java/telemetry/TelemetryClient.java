// Stand-in for the Play services telemetry client: keeps what it is asked to log.
package telemetry;

import android.content.Context;
import apiclient.TelemetryData;
import apiclient.TelemetryOptions;
import java.util.ArrayList;
import java.util.List;
import settings.ApiSettings;
import taskimpl.TaskImpl;

public class TelemetryClient {
    public static final Object API = "ClientTelemetry.API";
    public final List<TelemetryData> logged = new ArrayList<>();
    public final List<TaskImpl> tasks = new ArrayList<>();

    public TelemetryClient(Context context, Object looper, Object api, TelemetryOptions options, ApiSettings settings) {
    }

    /**
     * Unlike the client, sends nothing; the task stays open until set.
     */
    public TaskImpl log(TelemetryData data) {
        logged.add(data);
        TaskImpl task = new TaskImpl();
        tasks.add(task);
        return task;
    }
}
