// Stand-in for the upload flusher; h holds its transport.
package fc;

public class c_2 {
    public a9.d_2 h;
}
