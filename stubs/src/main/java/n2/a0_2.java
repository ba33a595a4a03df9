// Stand-in for an opaque state value.
package n2;

public interface a0_2 {
}
