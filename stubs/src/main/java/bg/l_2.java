// Stand-in for a runner queue: active (v) and waiting (w) runners, steps by key (x); h() runs a runner.
package bg;

import java.util.HashMap;
import java.util.HashSet;

public class l_2 {
    public final HashSet v = new HashSet();
    public final HashSet w = new HashSet();
    public final HashMap x = new HashMap();

    public void h(cf.g_2 runner) {
        runner.e.run();
    }
}
