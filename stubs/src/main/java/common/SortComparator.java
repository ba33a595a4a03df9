// Replacement for a kind-numbered comparator (23: cues by start time).
package common;

import java.util.Comparator;
import webvtt.CueInfo;

public final class SortComparator implements Comparator<Object> {
    public SortComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((CueInfo) a).startTimeUs, ((CueInfo) b).startTimeUs);
    }
}
