// Stand-in for a session listener that keeps the last failure, and holder of a state object in d.
package yc;

public class c_2 {
    public Object d;
    public String a;
    public Throwable b;

    public void r(String message, Throwable cause) {
        a = message;
        b = cause;
    }
}
