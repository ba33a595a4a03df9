// Stand-in for the back-press dispatcher; a is the back-invoked dispatcher it is wired to.
package e;

public class a0_2 {
    public Object a;
}
