/*
 * Holds only the latest message: each postMessage call overwrites value, and instance starts null.
 */
package app.bridge;

import com.google.firebase.messaging.x_2;

public class RemoteMessageLiveData {
    public static RemoteMessageLiveData instance;
    public x_2 value;

    public void postMessage(x_2 message) {
        value = message;
    }
}
