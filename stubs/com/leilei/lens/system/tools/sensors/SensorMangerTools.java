// Stand-in for the scan SDK's sensor tools: listens to the accelerometer (is the device held still?) and the
// light sensor (average luminance) while a camera page runs. Small working replacement; see README.stubs.md.
package com.leilei.lens.system.tools.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import java.util.List;

public class SensorMangerTools implements SensorEventListener {
    private static SensorMangerTools instance;
    private static volatile boolean stable = true;
    private static volatile float luminance = -1f;
    private final SensorManager manager;
    private final float[] last = new float[3];
    private boolean hasLast;

    private SensorMangerTools(Context context) {
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized SensorMangerTools getInstance(Context context) {
        if (instance == null) instance = new SensorMangerTools(context.getApplicationContext());
        return instance;
    }

    public static boolean isDeviceStable() { return stable; }

    public static float getAvgLuminance() { return luminance; }

    public void start(List<ScanSensor.SensorType> types) {
        if (manager == null) return;
        Sensor accel = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accel != null) manager.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI);
        Sensor light = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) manager.registerListener(this, light, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (manager != null) manager.unregisterListener(this);
        hasLast = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            luminance = luminance < 0 ? event.values[0] : (luminance * 4 + event.values[0]) / 5;
            return;
        }
        float delta = 0;
        for (int i = 0; i < 3; i++) { delta += Math.abs(event.values[i] - last[i]); last[i] = event.values[i]; }
        stable = !hasLast || delta < 1.5f;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
