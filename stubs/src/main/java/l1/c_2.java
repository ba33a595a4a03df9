// Stand-in for a value consumer.
package l1;

public interface c_2 {
    void accept(Object value);
}
