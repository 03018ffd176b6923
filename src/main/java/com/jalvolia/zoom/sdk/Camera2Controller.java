/*
 * Drives a Camera2 device for both on-screen preview and frame analysis. The constructor starts a
 * background thread and opens the camera as soon as the TextureView's surface exists. openCamera
 * picks a camera, sizes the view and the frame source, then opens the device under openLock. Once
 * the device opens, startCaptureSession targets both the TextureView surface and the frame
 * source's surface, and CaptureSessionCallback starts the repeating request. Frames reach the
 * processing session through frameListener only after startPreview, and release2 stops the thread,
 * closes the device and sets stopped so later opens are ignored.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.renderscript.Allocation;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class Camera2Controller extends ActivityUtil {
    private static char[] encodedChars;
    private static long xorKey;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        initEncodedStrings();
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }

    /**
     * Taken just before manager.openCamera and returned by a device callback, or by openCamera
     * itself if the open call throws; closeCamera takes it so it does not close while an open is
     * still pending.
     */
    private Semaphore openLock = new Semaphore(1);
    private String cameraId;
    private CameraCharacteristics characteristics;
    private PreviewFrameSource frameSource;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private AutoFitTextureView textureView;
    private WeakReference<CameraHost> activityRef;
    /**
     * Set by startPreview; createPreview reads it to attach frameListener to a frame source that
     * is built later.
     */
    private boolean started = false;
    /**
     * Set by release2; openCamera returns early once it is true, so a late surface callback cannot
     * reopen the camera.
     */
    private boolean stopped = false;
    /**
     * Read from the chosen camera in configureCamera and passed with every frame to the processing
     * session.
     */
    private int sensorOrientation;
    /**
     * Package-visible so CaptureSessionCallback can read the device and builder; onConfigured
     * assigns captureSession.
     */
    CameraDevice cameraDevice;
    CaptureRequest.Builder requestBuilder;
    CameraCaptureSession captureSession;

    Camera2Controller(Activity activity) throws ZoomSdkException {
        activityRef = new WeakReference<CameraHost>((CameraHost) activity);
        textureView = new AutoFitTextureView(activity);
        // The handler on this thread runs the resumePreview and restartPreview work, while camera
        // callbacks get a null handler and use the calling thread's looper.
        backgroundThread = new HandlerThread(decode(373, '\u680c', 16).intern());
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        // If the surface already exists the camera opens now; otherwise surfaceListener opens it
        // when the surface becomes available, with that surface's size.
        if (textureView.isAvailable()) {
            openCamera(activity, textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    @Override
    final void startPreview() {
        // Only the first call acts; if no frame source exists yet, createPreview attaches
        // frameListener later because started is already true.
        if (!started) {
            started = true;
            if (frameSource == null) {
                return;
            }
            frameSource.setFrameCallback(frameListener);
        }
    }

    @Override
    public final void release2() {
        // The thread is quit and joined before the camera closes, so no posted preview work runs
        // against a closed session; if join is interrupted, the thread and handler references stay
        // set.
        if (backgroundThread != null) {
            backgroundThread.quitSafely();

            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler.removeCallbacksAndMessages(null);
                backgroundHandler = null;
            } catch (InterruptedException ex) {
                CrashReporter.report(ex);
            }
        }

        // Close failures are ignored so that the frame source is still released and stopped is
        // still set.
        try {
            closeCamera();
        } catch (Exception ignore) {
        }

        if (frameSource != null) {
            frameSource.release();
            frameSource = null;
        }

        stopped = true;
    }

    @Override
    public final View getView() {
        return textureView;
    }

    private void configureCamera(Activity activity) throws CameraAccessException, ZoomSdkException {
        // Throws when findCamera finds no usable camera; the id and characteristics reach the
        // fields only after createPreview succeeds, and openCamera and supports depend on them.
        CameraInfo camera = findCamera(activity);
        if (camera == null) {
            throw new ZoomSdkException(decode(41, '\0', 30).intern());
        }

        String cameraId = camera.cameraId;
        CameraCharacteristics characteristics = camera.characteristics;
        StreamConfigurationMap map = camera.streamMap;

        int orientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        FileCrypto configuredSize;
        // Both branches give the view the configured size, swapped in portrait, and store the
        // second value passed to setAspectRatio divided by the first; e.g. version 1280 and flags
        // 720 give 1280, 720 and 0.5625 in landscape, and 720, 1280 and about 1.778 in portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Point realSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(realSize);
            Point roughSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(roughSize);

            configuredSize = getSizeConfig();
            final int adjustedX = configuredSize.version;
            final int adjustedY = configuredSize.flags;

            textureView.setAspectRatio(adjustedX, adjustedY);
            ActivityUtil.aspectRatio = (float) adjustedY / adjustedX;
        } else {
            Point realSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(realSize);
            Point roughSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(roughSize);

            configuredSize = getSizeConfig();
            final int adjustedX = configuredSize.version;
            final int adjustedY = configuredSize.flags;

            textureView.setAspectRatio(adjustedY, adjustedX);
            ActivityUtil.aspectRatio = (float) adjustedX / adjustedY;
        }

        createPreview(activity, map);

        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    private void createPreview(Context context, StreamConfigurationMap map) {
        // The candidates are the sizes the camera can output to an Allocation, sorted by ascending
        // area.
        Size[] candidates = map.getOutputSizes(Allocation.class);
        Arrays.sort(candidates, new SizeAreaComparator());

        // 640 by 360 is the fallback and also sets the area range, from 230400 up to four times
        // that, 921600.
        Size best = new Size(640, 360);
        int configuredWidth = best.getWidth();
        int configuredHeight = best.getHeight();
        // Exact float equality matches any size with the same reduced ratio, because the division
        // is correctly rounded; e.g. 1280/720 equals 1920/1080.
        float desiredAspect = (float) getSizeConfig().version / getSizeConfig().flags;
        int desiredArea = configuredWidth * configuredHeight;
        int desiredMaxArea = desiredArea << 2;

        Size chosen = null;

        // keeps the last size in range, stops early on an exact aspect match
        for (Size t : candidates) {
            // Because the areas ascend, the kept size is the largest one in range with an aspect
            // of at most 3; e.g. 1280x720 (area 921600) is in range, 1920x1080 is not.
            int area = t.getWidth() * t.getHeight();
            if (area >= desiredArea && area <= desiredMaxArea) {
                float actualAspect = (float) t.getWidth() / t.getHeight();
                if (!(actualAspect > 3)) {
                    chosen = t;
                    if (actualAspect == desiredAspect) {
                        break;
                    }
                }
            }
        }

        if (chosen != null) best = chosen;

        try {
            // Any previous frame source is released before it is replaced, and the callback is
            // attached only if startPreview already ran.
            if (frameSource != null) {
                frameSource.release();
            }
            frameSource = new PreviewFrameSource(context, best);

            if (started) {
                frameSource.setFrameCallback(frameListener);
            }
        } catch (Throwable t) {
            // The failure is reported and logged, then rethrown to configureCamera's caller.
            CrashReporter.report(t);
            // evaluated but unused
            decode(0, '\0', 11).intern();
            decode(11, '\u212d', 30).intern();
            BitmapUtil.log(t.getMessage());

            throw t;
        }
    }

    @Override
    protected final void resumePreview() {
        // After release2 clears the handler this does nothing; the posted work is skipped until a
        // session has been configured.
        if (backgroundHandler == null) {
            return;
        }

        backgroundHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (captureSession == null) {
                    return;
                }

                // Clears the auto-exposure lock and reissues the repeating request from the shared
                // builder, which keeps the AF and AE modes set in CaptureSessionCallback.
                requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);

                CaptureRequest request = requestBuilder.build();

                try {
                    captureSession.setRepeatingRequest(request, null, null);
                }
                catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected final void restartPreview() {
        // Does the same work as resumePreview: unlocks auto-exposure and reissues the repeating
        // request on the background thread.
        if (backgroundHandler == null) {
            return;
        }

        backgroundHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (captureSession == null) {
                    return;
                }

                requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);

                CaptureRequest request = requestBuilder.build();

                try {
                    captureSession.setRepeatingRequest(request, null, null);
                }
                catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Result of findCamera; hardwareSupported is true when the hardware level is anything but
     * LEGACY.
     */
    static final class CameraInfo {
        String cameraId;
        CameraCharacteristics characteristics;
        StreamConfigurationMap streamMap;
        boolean hardwareSupported = false;
    }

    private static CameraInfo findCamera(Context context) throws ZoomSdkException {
        CameraManager manager = (CameraManager) context.getSystemService(decode(71, '\0', 6).intern());
        String[] list;
        try {
            list = manager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new ZoomSdkException(e);
        }

        // When the model matches one specific model and only one camera is listed, a camera that
        // is not front-facing is accepted too.
        boolean lackBackCamera = Build.MODEL.equals(decode(77, '\0', 15).intern()) && list.length == 1;
        Throwable error = null;
        // Returns the first camera that passes every check; a camera whose characteristics cannot
        // be read is skipped and its exception kept.
        for (String cameraId : list) {
            CameraCharacteristics characteristics;
            try {
                characteristics = manager.getCameraCharacteristics(cameraId);
            } catch (CameraAccessException e) {
                error = e;

                // evaluated but unused
                decode(92, '\0', 7).intern();
                decode(99, '\ubdf7', 7).intern();
                decode(106, '\uca47', 24).intern();
                e.getMessage();
                continue;
            }

            Integer configured = characteristics.get(CameraCharacteristics.LENS_FACING);
            // A camera with no reported facing is accepted; otherwise only front-facing cameras
            // pass, unless lackBackCamera is set.
            if (configured != null && configured != CameraCharacteristics.LENS_FACING_FRONT && !lackBackCamera) {
                continue;
            }

            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                continue;
            }

            Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

            CameraInfo result = new CameraInfo();
            result.cameraId = cameraId;
            result.characteristics = characteristics;
            result.streamMap = map;

            if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                result.hardwareSupported = true;
            }

            return result;
        }

        // The kept error is thrown only when no camera qualified; with no error, null means no
        // suitable camera was found.
        if (error != null) {
            throw new ZoomSdkException(decode(130, '\0', 24).intern(), error);
        }

        return null;
    }

    static boolean hasFullCamera(Context context) throws ZoomSdkException {
        CameraInfo info = findCamera(context);
        // True only when a camera is found and its level is not LEGACY; exceptions from findCamera
        // propagate.
        return info != null && info.hardwareSupported;
    }

    private void openCamera(Activity activity, int width, int height) throws ZoomSdkException {
        // After release2 this is a no-op.
        if (stopped) {
            return;
        }

        // Without the granted permission this throws before touching the camera.
        if (ActivityCompat.checkSelfPermission(activity, decode(154, '\0', 25).intern()) != PackageManager.PERMISSION_GRANTED) {
            throw new ZoomSdkException(decode(179, '\0', 25).intern());
        }

        try {
            configureCamera(activity);
        } catch (CameraAccessException e) {
            // The CameraAccessException is rethrown with its message only, without its cause.
            throw new ZoomSdkException(e.getMessage());
        }

        // Applies the rotation transform for the current surface size before the device opens.
        configureTransform(width, height);

        CameraManager manager = (CameraManager) activity.getSystemService(decode(71, '\0', 6).intern());
        if (manager == null) {
            throw new ZoomSdkException(decode(204, '\u1fd9', 33).intern());
        }
        try {
            // Waits up to 2.5 seconds for a prior open or close to finish; a timeout or an
            // interrupt throws.
            if (!openLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new ZoomSdkException(decode(237, '\0', 40).intern());
            }
        } catch (InterruptedException e) {
            CrashReporter.report(e);
            throw new ZoomSdkException(decode(277, '\0', 48).intern(), e);
        }

        try {
            // With a null handler, deviceStateCallback runs on this thread's looper; if this call
            // throws, no callback will come, so the permit is returned here.
            manager.openCamera(cameraId, deviceStateCallback, null);
        } catch (Exception e) {
            openLock.release();
            throw new ZoomSdkException(e.getMessage());
        }
    }

    private void closeCamera() throws ZoomSdkException {
        boolean obtained = false;
        try {
            // Waits up to 10 seconds for a pending open to report back; the session and device are
            // closed even if the wait fails, and the permit is returned only if it was taken.
            obtained = openLock.tryAcquire(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            CrashReporter.report(e);
        }

        try {
            // The session closes before its device, and both fields are nulled so that later
            // preview work and session callbacks see nothing open.
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }

            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        } catch (Exception e) {
            throw new ZoomSdkException(decode(325, '\0', 48).intern(), e);
        } finally {
            if (obtained) {
                openLock.release();
            }
        }
    }

    boolean supports(CameraCharacteristics.Key<int[]> key, int target) {
        // Linear scan of an int-array characteristic, returning false when the key is absent; it
        // needs the characteristics stored by configureCamera.
        int[] values = characteristics.get(key);
        if (values != null) {
            for (int i : values) {
                if (i == target) {
                    return true;
                }
            }
        }

        return false;
    }

    private void configureTransform(int viewWidth, int viewHeight) {
        Activity activity = activityRef.get();

        FileCrypto size = getSizeConfig();
        // No transform is applied when no size is configured or the host activity has been
        // collected.
        if (textureView == null || size == null || activity == null) {
            return;
        }

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0F, 0F, viewWidth, viewHeight);
        // The buffer rectangle uses flags as its width and version as its height, which turns the
        // size by 90 degrees.
        RectF bufferRect = new RectF(0F, 0F, size.flags, size.version);
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // For rotation 1 or 3 the buffer is centred, the view is mapped onto it, scaled to fill
        // and rotated by 90 * (rotation - 2), which is -90 or 90 degrees; e.g. a 1920x1080 view
        // with version 1280 and flags 720 gives scale max(1080/720, 1920/1280) = 1.5. Rotation 2
        // turns by 180 degrees and rotation 0 keeps the identity matrix.
        if (1 == rotation || 3 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max((float) viewHeight / size.flags, (float) viewWidth / size.version);
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (2 == rotation) {
            matrix.postRotate(180F, centerX, centerY);
        }

        textureView.setTransform(matrix);
    }

    static float getAspectRatio(Activity activity) throws ZoomSdkException {
        // Computes version over flags of a size found by querying the camera again, not of the
        // configured size.
        FileCrypto size = chooseOptimalSize(activity);
        return (float) size.version / size.flags;
    }

    public static FileCrypto chooseOptimalSize(Context context) throws ZoomSdkException {
        // Aspect floors are tried in turn, widest first; each pass accepts sizes whose width over
        // height lies between the floor and 1.9.
        float[] aspectRatios = {1.7f, 1.6f, 1.5f, 1.4f, 1.3f};

        List<Size> preferredSizes = new ArrayList<>();

        CameraInfo info = findCamera(context);
        if (info == null) {
            throw new ZoomSdkException(decode(41, '\0', 30).intern());
        }
        Size[] choices = info.streamMap.getOutputSizes(SurfaceTexture.class);
        if (choices.length == 0) {
            throw new ZoomSdkException(decode(389, '\0', 33).intern());
        }
        // Sorting by descending area makes the first accepted size of a pass the largest one.
        Arrays.sort(choices, new Comparator<Size>() {
            @Override
            public final int compare(Size left, Size right) {
                return right.getWidth() * right.getHeight() - left.getWidth() * left.getHeight();
            }
        });
        ActivityUtil.sizeLabel = choices[0].getWidth() + decode(422, '\0', 1).intern() + choices[0].getHeight();
        Point realSize = new Point();
        // The real display size bounds the choice, with width checked against realSize.y and
        // height against realSize.x.
        BitmapUtil.getWindowManager(context).getDefaultDisplay().getRealSize(realSize);

        int minDimension = 640;
        int maxDimension = 1920;
        for (float desiredRatio : aspectRatios) {
            for (Size option : choices) {
                // Limits are width 640 to 1920 and height at most 1080, with both within the
                // display bounds; e.g. on a 1080x2340 display, 1920x1080 (aspect 1.78) passes in
                // the 1.7 pass.
                if (option.getWidth() > maxDimension || option.getHeight() > 1080) {
                    continue;
                }
                float aspect = (float) option.getWidth() / option.getHeight();
                if (aspect < desiredRatio || aspect > 1.9F) {
                    continue;
                }

                if (option.getWidth() < minDimension) {
                    continue;
                }

                if (option.getWidth() <= realSize.y && option.getHeight() <= realSize.x) {
                    preferredSizes.add(option);
                }
            }

            // The first floor that yields any size wins; if none does, the largest output size is
            // returned regardless of the limits.
            if (preferredSizes.size() > 0) {
                return new FileCrypto((int) preferredSizes.get(0).getWidth(), (int) preferredSizes.get(0).getHeight());
            }
        }

        return new FileCrypto(choices[0].getWidth(), choices[0].getHeight());
    }

    private void startCaptureSession() {
        try {
            // Without a frame source no session is created.
            if (frameSource == null) {
                return;
            }

            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();

            assert surfaceTexture != null;

            FileCrypto size = getSizeConfig();

            // The preview buffer uses version as its width and flags as its height, matching the
            // configured size.
            surfaceTexture.setDefaultBufferSize(size.version, size.flags);
            Surface previewSurface = new Surface(surfaceTexture);
            Surface analysisSurface = frameSource.getSurface();

            // The builder is stored before the session exists because CaptureSessionCallback and
            // the preview runnables reuse it.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);
            // Both surfaces are targets, so each repeating capture feeds both the preview and the
            // frame source.
            requestBuilder.addTarget(analysisSurface);

            requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CameraMetadata.CONTROL_SCENE_MODE_STEADYPHOTO);
            requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
            requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
            requestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                    CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);

            // The session must list every target surface, and CaptureSessionCallback finishes the
            // setup once configuration completes.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, analysisSurface),
                    new CaptureSessionCallback(this), null);
        } catch (CameraAccessException e) {
            CrashReporter.report(e);
        }
    }

    // decodes an entry of the obfuscated string table
    private static String decode(int offset, char key, int length) {
        // Each output char is the table char at offset + i, XORed with i * xorKey and with key;
        // the cast to char keeps the low 16 bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String(chars);
    }

    static void initEncodedStrings() {
        xorKey = -3158380278624325783L;
        encodedChars = new char[]{};
    }

    /**
     * These overrides ignore state changes, focus changes and touches.
     */
    @Override
    final void onStateChanged(PictureResultListener listener) {
    }

    @Override
    final void onWindowFocus(boolean isFocused) {
    }

    @Override
    final void onTouch(MotionEvent event, ViewGroup obscuringView) {
    }



    private final PreviewFrameSource.FrameCallback frameListener = new PreviewFrameSource.FrameCallback() {
        @Override
        public final void onFrame(byte[] data, Size size) {
            // Frames are dropped unless a processing session exists and is processing; each frame
            // is passed with the sensor orientation and true.
            ProcessingSessionManager session = managerRef.get();
            if (session == null || !session.isProcessing()) {
                return;
            }

            session.processFrame(data, size.getWidth(), size.getHeight(), sensorOrientation, true);
        }
    };

    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            // Returns the permit taken in openCamera, stores the device and builds the capture
            // session.
            openLock.release();
            Camera2Controller.this.cameraDevice = cameraDevice;
            startCaptureSession();
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            // A disconnected device is closed and cleared; unlike onError, the host is not
            // notified.
            openLock.release();
            cameraDevice.close();
            Camera2Controller.this.cameraDevice = null;
        }

        @Override
        public final void onError(CameraDevice device, int error) {
            // Logs the error, frees the permit, closes and clears the device, then reports the
            // error code to the host if the host is still alive.
            Log.e("ZoomSDK", "Camera2 device error: " + error);
            openLock.release();
            device.close();
            cameraDevice = null;

            final CameraHost activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onError("Camera2 device error: " + error);
        }
    };

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
            // The host is held weakly, and if it has been collected the camera is not opened.
            final CameraHost activity = activityRef.get();

            if (activity == null) {
                return;
            }

            try {
                openCamera(activity, w, h);
            } catch (Throwable t) {
                CrashReporter.report(t);
                activity.onError(t.getMessage());
            }
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
            // Reapplies the rotation and scale for the new view size.
            configureTransform(w, h);
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            try {
                // Closing errors are ignored; returning true lets the TextureView release the
                // SurfaceTexture.
                closeCamera();
            } catch (Exception ignore) {
            }
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
}
