package app.bridge;

import com.google.firebase.messaging.x_2;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class RemoteMessageLiveData {
    public static RemoteMessageLiveData instance;
    public x_2 value;
    public final List<Consumer<x_2>> observers = new ArrayList<>();

    public void postMessage(x_2 message) {
        value = message;
        for (Consumer<x_2> observer : observers) observer.accept(message);
    }
}
