// Replacement for the media player's subtitle interface.
package subtitle;

import java.util.List;

public interface Subtitle {
    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    List getCues(long timeUs);
}
