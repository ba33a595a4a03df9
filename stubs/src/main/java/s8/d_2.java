// Stand-in for the transport priority.
package s8;

public enum d_2 {
    DEFAULT, HIGHEST
}
