// Replacement for the measurement SDK's service task: kind 15 delivers an upload status update.
package com.google.android.gms.internal.measurement;

import measurement.ServiceClient;
import measurement.SessionInfo;
import measurement.UploadStatusUpdate;

public final class lf_2 implements Runnable {
    final ServiceClient a;
    final UploadStatusUpdate c;

    public lf_2(ServiceClient a, SessionInfo b, UploadStatusUpdate c, int d) {
        this.a = a;
        this.c = c;
    }

    public void run() {
        a.updates.add(c);
    }
}
