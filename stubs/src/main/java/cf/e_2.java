// Stand-in for the state that tells whether a step is kept.
package cf;

public interface e_2 {
    boolean j();
}
