// Stand-in for the shake detector: registers itself for the accelerometer.
package io.sentry.android.core;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class b2_2 implements SensorEventListener {
    public io.sentry.ILogger f;

    public void b(Application app) {
        SensorManager m = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        m.registerListener(this, m.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Empty here, so no shake fires, unlike the SDK's accelerometer-driven detector.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
