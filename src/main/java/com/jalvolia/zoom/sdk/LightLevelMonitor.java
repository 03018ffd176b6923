package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Watches the ambient light sensor and the brightness of the latest camera frame,
 * and notifies the callback when the environment is too dark.
 */
final class LightLevelMonitor implements SensorEventListener {
    /**
     * Held weakly so the monitor does not keep the callback alive; stop() clears it, which also
     * blocks any later notification.
     */
    private WeakReference<LightCallback> listener = new WeakReference<>(null);

    private SensorManager sensorManager;
    private Sensor lightSensor;

    private WeakReference<ProcessingSessionManager> frameSource = new WeakReference<>(null);

    private Timer sampleTimer;
    private Timer delayTimer;

    /**
     * Set by stop(); sensor events that arrive afterwards are ignored.
     */
    private boolean stopped;
    private boolean hasLightSensor;
    /**
     * Counts timer ticks since the last sensor event; onSensorChanged resets it to 0.
     */
    private int sampleCount;

    interface LightCallback {
        void onLowLight();
    }

    LightLevelMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        stopped = false;
        hasLightSensor = false;
        sampleCount = 0;
    }

    /**
     * Precondition: call on a thread with a Looper, since new Handler() binds to the calling
     * thread's looper.
     */
    final synchronized void start(LightCallback callback, ProcessingSessionManager sm) {
        listener = new WeakReference<>(callback);
        frameSource = new WeakReference<>(sm);

        if (lightSensor != null) {
            final LightLevelMonitor monitor = this;
            // Registration runs 50 ms later on the looper thread. hasLightSensor is set at once,
            // so the first ticks still defer to the sensor.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    sensorManager.registerListener(monitor, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
                }
            }, 50);
            hasLightSensor = true;
        }

        final LightLevelMonitor monitor = this;
        TimerTask frameEvaluator = new TimerTask() {
            @Override
            public final void run() {
                sampleCount++;
                ProcessingSessionManager thisSM =  frameSource.get();
                if (thisSM == null) {
                    return;
                }

                // with a light sensor, only sample frames once more than one tick has passed without a sensor event
                if (hasLightSensor == true && sampleCount <= 1) {
                    return;
                }

                ProcessingSessionManager.FrameData frame = thisSM.getLatestFrame();

                if (frame == null) {
                    return;
                }

                // light level is estimated by averaging every fourth byte of the latest frame
                byte[] pixels = frame.data;
                float avgGlobal = 0f;
                // Example: a 640x480 frame reads bytes 0, 4, 8, … up to 307199, which gives 76800
                // samples, and sparsePixels is also 76800.
                int totalPixels = frame.width * frame.height;
                int sparsePixels = totalPixels / 4;
                int sparseLuma = 0;
                float avgLocal;

                for (int i = 1; i <= totalPixels; i+= 4) {
                    sparseLuma += pixels[i-1]&0xFF;

                    // Partial sums are moved into avgGlobal at fixed intervals and reset, so
                    // avgGlobal is the sum of partial averages over the same divisor.
                    if (i % 8421504 == 0) {
                        avgGlobal += (float)sparseLuma / (float)sparsePixels;
                        sparseLuma = 0;
                    }
                }
                avgLocal = (float)sparseLuma / (float)sparsePixels;
                avgGlobal += avgLocal;

                // Below 75 on the 0–255 byte scale counts as too dark. Brighter frames cancel a
                // pending warning.
                if ((int) avgGlobal < 75) {
                    monitor.scheduleCallback();
                } else if (delayTimer != null) {
                    // light level is good, and we are within a delay period for notifying user. Cancel the warning to the user.
                    delayTimer.cancel();
                    delayTimer = null;
                }
            }
        };

        // sample once a second after an initial half-second delay
        sampleTimer = new Timer();
        try {
            sampleTimer.scheduleAtFixedRate(frameEvaluator, 500, 1000);
        } catch (IllegalStateException e) {
            // the timer may already have been cancelled
        }
    }

    /**
     * Only one warning is pending at a time; repeated dark readings do not restart the 200 ms
     * wait.
     */
    private synchronized void scheduleCallback() {
        if (delayTimer == null) {
            delayTimer = new Timer();
        } else {
            return;
        }

        // if light level is determined to be at threshold for notifying user, then give them a moment, and do final callback if not cancelled
        try {
            final LightLevelMonitor monitor = this;
            delayTimer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // Fires only if the callback is still reachable; the monitor then stops
                    // itself, so it reports at most once.
                    LightCallback callback = listener.get();
                    if (callback != null) {
                        callback.onLowLight();
                        monitor.stop();
                    }
                }
            }, 200);
        } catch (IllegalStateException e) {
            // the timer may already have been cancelled
        }
    }

    /**
     * May be called again; lightSensor is nulled here, so the sensor is unregistered only once.
     */
    final void stop() {
        stopped = true;

        if (lightSensor != null) {
            final SensorEventListener listener = this;
            final Sensor sensor = lightSensor;
            lightSensor = null;
            final LightLevelMonitor monitor = this;
            // Unregistering is posted to the foreground thread because registration also happened
            // on a looper thread.
            BackgroundTask.foregroundThreadRunnableHelper(new Runnable() {
                @Override
                public final void run() {
                    monitor.sensorManager.unregisterListener(listener, sensor);
                }
            });
        }

        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }

        if (sampleTimer != null) {
            sampleTimer.cancel();
            sampleTimer = null;
        }

        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (stopped) {
            return;
        }

        sampleCount = 0;

        // A reading below 3.0 lux schedules the warning; any brighter reading cancels a pending
        // one.
        if (event.values[0] < 3.0f) {
            scheduleCallback();
        } else if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
