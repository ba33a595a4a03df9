// Stand-in for a fragment effects controller.
package androidx.fragment.app;

public interface m_2 {
    void a(j1_2 controller);
}
