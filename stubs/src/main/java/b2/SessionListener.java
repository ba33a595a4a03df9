// Stand-in for the RTSP session listener that takes the playback start and track timings.
package b2;

public interface SessionListener {
    void q(long startUs, lists.FrozenList timings);
}
