// Stand-in for a state holder.
package f2;

public interface s0_2 {
    void C(n2.a0_2 state);
}
