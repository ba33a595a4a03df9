// Stand-in for the transport holder; d is its transport context.
package a9;

public class d_2 {
    public Object d;
}
