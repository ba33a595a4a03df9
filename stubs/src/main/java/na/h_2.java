// Stand-in for a task completion source.
package na;

public interface h_2 {
    void b(Object result);

    void a(Exception failure);
}
