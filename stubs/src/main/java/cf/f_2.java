// Stand-in for one step: its action b, its info a and its key c.
package cf;

public class f_2 {
    public Runnable b;
    public yc.c_2 a;
    public Object c;

    public Object a() {
        return c;
    }
}
