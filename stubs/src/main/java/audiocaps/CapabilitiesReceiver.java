// Replacement for the media player's audio-capabilities receiver (keeps the routed device).
package audiocaps;

import android.media.AudioDeviceInfo;

public class CapabilitiesReceiver {
    public AudioDeviceInfo routedDevice;
}
