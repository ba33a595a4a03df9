// Replacement for the Flutter engine loader's state.
package loader;

import io.flutter.embedding.engine.FlutterJNI;
import java.util.concurrent.ExecutorService;

public class EngineLoader {
    public boolean initialized, initializing;
    public FlutterJNI flutterJni;
    public ExecutorService executorService;
}
