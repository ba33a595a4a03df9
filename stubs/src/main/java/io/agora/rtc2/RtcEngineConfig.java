// Replacement for the RTC SDK's engine config.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public String mAppId;
    public Context mContext;
}
