// Stand-in for a string joiner.
package d5;

public final class j_2 {
    final String a;

    public j_2(String separator) {
        a = separator;
    }

    public String e(Iterable parts) {
        return String.join(a, (Iterable<CharSequence>) parts);
    }
}
