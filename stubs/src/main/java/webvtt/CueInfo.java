// Replacement for the media player's WebVTT cue with its times.
package webvtt;

import text.Cue;

public final class CueInfo {
    public final Cue cue;
    public final long startTimeUs, endTimeUs;

    public CueInfo(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
