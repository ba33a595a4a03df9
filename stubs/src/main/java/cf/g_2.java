// Stand-in for a runner: the step it is on (f) and what it runs after each step (e).
package cf;

public class g_2 {
    public Runnable e;
    public f_2 f;
}
