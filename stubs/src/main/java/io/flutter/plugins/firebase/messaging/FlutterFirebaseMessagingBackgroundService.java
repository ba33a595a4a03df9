// Stand-in for the messaging plugin's background service: starts via the Context; z is the background engine.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static BackgroundExecutor z = new BackgroundExecutor();
    public static boolean highPriority;

    public static void d(Context context, Intent intent, boolean highPriority) {
        FlutterFirebaseMessagingBackgroundService.highPriority = highPriority;
        // The plugin enqueues this as work.
        context.startService(intent);
    }

    // Stand-in for the background engine that runs the Dart handler: keeps each intent, then signals it handled.
    public static class BackgroundExecutor {
        public final List<Intent> intents = new ArrayList<>();

        public void a(Intent intent, CountDownLatch latch) {
            intents.add(intent);
            // The plugin waits for Dart before counting down.
            latch.countDown();
        }
    }
}
