/*
 * Holds a wake lock while the proximity sensor reads near and releases it when the reading goes
 * far, using the sensor and wake lock stored on HomeFragment. Events are ignored while the
 * fragment has no proximity sensor.
 */
package ui.home;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.PowerManager;

import za.s0_2;

/**
 * Слушатель датчика приближения: удерживает WakeLock,
 * пока датчик закрыт, и отпускает его иначе
 */
public final class ProximityListener implements SensorEventListener {
    public final HomeFragment fragment;

    public ProximityListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Accuracy changes are ignored.
        s0_2.o(sensor, "sensor");
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        s0_2.o(sensorEvent, "sensorEvent");
        HomeFragment homeFragment = this.fragment;
        Sensor sensor = homeFragment.proximitySensor;
        if (sensor != null) {
            // Датчик закрыт, если значение меньше максимальной дальности
            if (sensorEvent.values[0] < sensor.getMaximumRange()) {
                PowerManager.WakeLock wakeLock = this.fragment.wakeLock;
                s0_2.l(wakeLock);
                // Acquiring only when not held keeps the lock count at one, so a single release is
                // enough. The 600000 ms timeout lets the lock lapse after ten minutes, and the
                // next near reading takes it again.
                if (!wakeLock.isHeld()) {
                    PowerManager.WakeLock wakeLock2 = this.fragment.wakeLock;
                    s0_2.l(wakeLock2);
                    wakeLock2.acquire(600000L);
                }
            } else {
                PowerManager.WakeLock wakeLock3 = this.fragment.wakeLock;
                s0_2.l(wakeLock3);
                // Releasing a reference-counted wake lock that is not held throws, so release
                // happens only while it is held.
                if (wakeLock3.isHeld()) {
                    PowerManager.WakeLock wakeLock4 = this.fragment.wakeLock;
                    s0_2.l(wakeLock4);
                    wakeLock4.release();
                }
            }
        }
    }
}
