// Replacement for the media player's audio routing listener.
package audiosink;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import app.holder.PayloadHolder;
import audiocaps.CapabilitiesReceiver;

public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    final PayloadHolder holder;

    public RoutingListener(PayloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        AudioDeviceInfo device = router.getRoutedDevice();
        if (device != null) {
            ((CapabilitiesReceiver) holder.extra).routedDevice = device;
        }
    }
}
