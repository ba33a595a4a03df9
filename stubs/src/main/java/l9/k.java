// Stand-in for the camera event holder; i is its event API.
package l9;

public class k {
    public Object i;
}
