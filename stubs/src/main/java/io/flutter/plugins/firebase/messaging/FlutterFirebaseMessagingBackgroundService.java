// Stand-in for the messaging plugin's background service: starts via the Context; z is the background engine.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static BackgroundExecutor z;
    public static boolean highPriority;

    public static void d(Context context, Intent intent, boolean highPriority) {
        FlutterFirebaseMessagingBackgroundService.highPriority = highPriority;
        context.startService(intent);
    }

    public interface BackgroundExecutor {
        void a(Intent intent, CountDownLatch latch);
    }
}
