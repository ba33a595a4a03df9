// Stand-in for the component activity that wires its back dispatcher to the platform's.
package e;

import android.app.Activity;

public class o_2 extends Activity {
    public static void _access$addObserverForBackInvoker(o_2 activity, a0_2 dispatcher) {
        dispatcher.a = activity.getOnBackInvokedDispatcher();
    }
}
