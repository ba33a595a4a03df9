// Stand-in for a holder whose value b goes to the crash core.
package lg;

public class a_2 {
    public Object b;
}
