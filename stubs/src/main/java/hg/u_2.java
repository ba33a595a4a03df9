// Stand-in for the camera event API: its messenger a and channel suffix b.
package hg;

public class u_2 {
    public channels.MessageTransport a;
    public String b;
}
