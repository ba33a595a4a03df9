// Stand-in for the fragment special-effects controller: told when an operation's transition ended.
package androidx.fragment.app;

public interface j1_2 {
    void c(Object info);
}
