// Stand-in for the crash reporter's core: worker pool, start time, user id and log lines.
package ch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i_2 {
    public final Workers workers = new Workers();
    public long startTime = System.currentTimeMillis();
    public volatile Object userId;
    public final List<String> log = new CopyOnWriteArrayList<>();

    public void e(Object id) {
        userId = id;
    }

    public static final class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "crash-common");
            t.setDaemon(true);
            return t;
        });
    }
}
