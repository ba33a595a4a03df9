// Stand-in for the transport context: backend name and priority.
package v8;

public final class i_2 {
    public final String a;
    public final s8.d_2 c;

    public i_2(String backend, s8.d_2 priority) {
        a = backend;
        c = priority;
    }

    public i_2 b(s8.d_2 priority) {
        return new i_2(a, priority);
    }
}
