/*
 * Runs the device camera behind a SurfaceView-style preview and feeds its frames to the rest of
 * the SDK. Creating the surface posts startCamera on a Handler. startCamera opens a camera, works
 * out the display orientation, applies the preview size that findPreviewSize chose earlier, picks
 * a focus mode and starts the preview with this object as frame callback. onPreviewFrame then
 * sends each frame either to the host activity (legacy mode) or to the ProcessingSessionManager.
 * releaseCamera tears everything down and is reached from surface destruction, reset and the
 * server-died error path. camera, handler, stopped and cameraReady carry state between these
 * callbacks.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class CameraPreview extends ActivityUtil implements Camera.AutoFocusCallback, Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback {
  private static int cycle = 0;
  private static int cycleIndex = 1;
  private static long decodeKey = -5708062121613097991L;
  private static char[] decodeTable = new char[0];

  /**
   * Tap-to-focus in focusAt passes this callback, so the outcome of a touch-triggered focus is
   * ignored.
   */
  private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
    }
  };
  /**
   * Null until startCamera opens a device; the finally block in releaseCamera sets it back to
   * null, so the next startCamera opens a fresh one.
   */
  private Camera camera;
  /**
   * In this class it is set to true only by the runnable posted from surfaceCreated, and only
   * after startCamera returns without throwing; takePicture does nothing while it is false.
   */
  private boolean cameraReady;
  /**
   * Sensor orientation plus screen rotation, modulo 360, computed when the camera is opened; it
   * travels with every captured picture and processed frame.
   */
  private int displayOrientation;
  /**
   * Held weakly so this preview does not keep the activity alive; every use checks get() for null
   * first.
   */
  private WeakReference<CameraHost> activityRef;
  /**
   * Created here, discarded by releaseCamera and recreated by surfaceCreated, so a surface that
   * comes back after a release can still schedule a start.
   */
  private Handler handler;
  private CameraPreviewView previewView;
  private SurfaceHolder surfaceHolder;
  /**
   * startCamera opens nothing while this is true, and the legacy frame path in onPreviewFrame
   * skips forwarding frames while it is true.
   */
  private boolean stopped = false;

  CameraPreview(Activity activity) {
    this.cameraReady = false;
    this.camera = null;
    // The activity must implement CameraHost, otherwise this cast throws ClassCastException during
    // construction.
    this.activityRef = new WeakReference<>((CameraHost) activity);
    this.handler = new Handler();
    this.previewView = new CameraPreviewView(activity);
    // The camera is not opened here; opening waits for the surfaceCreated callback this
    // registration enables.
    this.previewView.getHolder().addCallback(this);
  }

  @Override // com.jalvolia.zoom.sdk.ActivityUtil
  final void resumePreview() {
    int i = cycleIndex + 11;
    cycle = i % 128;
    int i2 = i % 2;
    if (this.camera != null) {
      int i3 = cycleIndex + 83;
      cycle = i3 % 128;
      int i4 = i3 % 2;
      // Only legacy mode restarts the preview. Stopping before re-attaching the callback and
      // starting again ensures frames flow to this object after a resume.
      if (ActivityUtil.legacyMode) {
        this.camera.stopPreview();
        this.camera.setPreviewCallback(this);
        this.camera.startPreview();
      }
    }
    int i5 = cycle + 51;
    cycleIndex = i5 % 128;
    int i6 = i5 % 2;
  }

  @Override // com.jalvolia.zoom.sdk.ActivityUtil
  public final void reset() {
    int i = cycleIndex + 45;
    cycle = i % 128;
    int i2 = i % 2;
    // Dropping the manager reference makes onPreviewFrame skip the processing branch for any
    // frames still delivered before the camera is released.
    this.managerRef.clear();
    releaseCamera();
    int i3 = cycle + 31;
    cycleIndex = i3 % 128;
    int i4 = i3 % 2;
  }

  @Override // com.jalvolia.zoom.sdk.ActivityUtil
  public final View getView() {
    int i = cycleIndex + 63;
    cycle = i % 128;
    int i2 = i % 2;
    CameraPreviewView cameraPreviewView = this.previewView;
    int i3 = cycle + 103;
    cycleIndex = i3 % 128;
    int i4 = i3 % 2;
    return cameraPreviewView;
  }

  @Override
  public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    int i = cycle + 55;
    cycleIndex = i % 128;
    int i2 = i % 2;
  }

  @Override
  public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    int i = cycle + 49;
    cycleIndex = i % 128;
    int i2 = i % 2;
    // Stored for startCamera, which hands it to setPreviewDisplay; it must be set before the
    // posted runnable runs.
    this.surfaceHolder = surfaceHolder;
    // releaseCamera nulls the handler, so a surface recreated after a release needs a new one
    // before posting.
    if (this.handler == null) {
      this.handler = new Handler();
      int i3 = cycleIndex + 111;
      cycle = i3 % 128;
      int i4 = i3 % 2;
    }
    // Posting defers the camera open to a later pass of the handler's message queue instead of
    // doing it inside the surface callback.
    this.handler.post(new Runnable() {
      @Override
      public final void run() {
        try {
          int i = cycle + 47;
          cycleIndex = i % 128;
          int i2 = i % 2;
          CameraPreview.this.startCamera();
          int i3 = cycleIndex + 37;
          cycle = i3 % 128;
          if (i3 % 2 != 0) {
            int trap = 42 / 0;
          }
          int i4 = cycle + 41;
          cycleIndex = i4 % 128;
          CameraPreview.this.cameraReady = true;
        } catch (Exception e) {
          // On any failure to start, the exception is reported and logged, and the host, if still
          // alive, receives the exception message through onCameraError.
          CrashReporter.report(e);
          BitmapUtil.log(e.getMessage());
          CameraHost cameraHost = CameraPreview.this.activityRef.get();
          if (cameraHost != null) {
            int i5 = cycleIndex + 105;
            cycle = i5 % 128;
            int i6 = i5 % 2;
            cameraHost.onCameraError(e.getMessage());
            if (i6 != 0) {
              ((Object) null).hashCode();
            }
            int i7 = cycleIndex + 87;
            cycle = i7 % 128;
            int i8 = i7 % 2;
          }
          int i9 = cycleIndex + 5;
          cycle = i9 % 128;
          int i10 = i9 % 2;
        }
      }
    });
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    int i = cycle + 121;
    cycleIndex = i % 128;
    int i2 = i % 2;
    // Releasing here frees the camera together with the surface it was drawing into; a new
    // surfaceCreated starts it again.
    releaseCamera();
    int i3 = cycleIndex + 5;
    cycle = i3 % 128;
    int i4 = i3 % 2;
  }

  private synchronized void releaseCamera() {
    int i = cycleIndex + 61;
    cycle = i % 128;
    if (i % 2 == 0) {
      this.stopped = true;
    } else {
      this.stopped = false;
    }
    if (this.camera != null) {
      try {
        // Steps run in this order: cancel focus, stop the preview, detach the frame callback,
        // release. An exception from any of them is only logged, and the finally block still
        // clears the field.
        this.camera.cancelAutoFocus();
        this.camera.stopPreview();
        this.camera.setPreviewCallback(null);
        this.camera.release();
      } catch (Exception e) {
        decodeString(0, 7, (char) 0).intern();
        decodeString(20, 24, (char) 0).intern();
        BitmapUtil.log(e.getMessage());
      } finally {
        decodeString(0, 7, (char) 0).intern();
        decodeString(7, 13, '\ue63e').intern();
        this.camera = null;
      }
    }
    Handler handler = this.handler;
    if (handler != null) {
      // Passing null removes every pending message and runnable, including a startCamera post that
      // has not run yet.
      handler.removeCallbacksAndMessages(null);
      this.handler = null;
      int i2 = cycleIndex + 9;
      cycle = i2 % 128;
      int i3 = i2 % 2;
    }
    int i4 = cycleIndex + 49;
    cycle = i4 % 128;
    int i5 = i4 % 2;
  }

  @Override
  final void takePicture(ActivityUtil.PictureResultListener pictureResult) {
    int i = cycleIndex + 53;
    cycle = i % 128;
    if (i % 2 == 0) {
      // Without a started camera, a capture request returns silently with no callback to the
      // listener.
      if (!this.cameraReady) {
        int i2 = cycle + 73;
        cycleIndex = i2 % 128;
        int i3 = i2 % 2;
        return;
      }
    } else {
      int trap = 69 / 0;
      if (!this.cameraReady) {
        int i2 = cycle + 73;
        cycleIndex = i2 % 128;
        int i3 = i2 % 2;
        return;
      }
    }
    if (this.camera != null) {
      // Shutter and raw callbacks are null, so only the JPEG callback fires; it passes the bytes
      // on with the orientation current at the moment the picture arrives.
      this.camera.takePicture(null, null, new Camera.PictureCallback() {
        @Override
        public final void onPictureTaken(byte[] data, Camera camera) {
          int i = cycleIndex + 119;
          cycle = i % 128;
          int i2 = i % 2;
          int i3 = CameraPreview.this.displayOrientation;
          int i4 = cycle + 105;
          cycleIndex = i4 % 128;
          if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
          }
          pictureResult.onPictureResult(data, i3);
        }
      });
    }
    int i4 = cycle + 73;
    cycleIndex = i4 % 128;
    int i5 = i4 % 2;
  }

  @Override
  final void setFlashEnabled(boolean enabled) {
    int i = cycle + 91;
    cycleIndex = i % 128;
    int i2 = i % 2;
    // Requires an open camera. The preview is stopped so the parameters can be changed, and it is
    // restarted at the end of every path.
    this.camera.stopPreview();
    Camera.Parameters parameters = this.camera.getParameters();
    List<String> supportedFlashModes = parameters.getSupportedFlashModes();
    if (supportedFlashModes != null) {
      int i3 = cycleIndex + 69;
      cycle = i3 % 128;
      int i4 = i3 % 2;
      if (supportedFlashModes.size() > 0) {
        int i5 = cycleIndex + 87;
        cycle = i5 % 128;
        if (i5 % 2 != 0) {
          int trap = 59 / 0;
        }
        // When enabling, and only if the device lists that mode, the method applies it and returns
        // early after restarting the preview.
        if (enabled && supportedFlashModes.contains(decodeString(44, 5, (char) 0).intern())) {
          int i6 = cycleIndex + 71;
          cycle = i6 % 128;
          int i7 = i6 % 2;
          parameters.setFlashMode(decodeString(44, 5, (char) 0).intern());
          this.camera.setParameters(parameters);
          this.camera.startPreview();
          return;
        }
        // When disabling, the other listed mode is set and the method falls through to the shared
        // apply-and-restart at the end.
        if (!enabled && supportedFlashModes.contains(decodeString(49, 3, (char) 0).intern())) {
          parameters.setFlashMode(decodeString(49, 3, (char) 0).intern());
          int i8 = cycle + 95;
          cycleIndex = i8 % 128;
          int i9 = i8 % 2;
        }
      }
    }
    // Reached when no flash modes are listed or the wanted one is unsupported; the unchanged
    // parameters are still applied and the preview restarted.
    this.camera.setParameters(parameters);
    this.camera.startPreview();
  }

  @Override
  final void focusAt(MotionEvent motionEvent, ViewGroup viewGroup) {
    if (this.camera != null) {
      Camera.Parameters parameters = this.camera.getParameters();
      // Maps the touch position into the camera's -1000..1000 space as x / width * 2000 - 1000.
      // Example: x = 270 in a 1080-wide view gives 0.25 * 2000 - 1000 = -500, and
      // toFocusCoordinate turns that into -650.
      int focusCoordinate = toFocusCoordinate(Float.valueOf(((motionEvent.getX() / viewGroup.getWidth()) * 2000.0f) - 1000.0f).intValue());
      int focusCoordinate2 = toFocusCoordinate(Float.valueOf(((motionEvent.getY() / viewGroup.getHeight()) * 2000.0f) - 1000.0f).intValue());
      // A 300 by 300 area whose corner lies 150 before the touch point on each axis, so the area
      // is centred on the tap; the -650 from above gives an edge from -650 to -350.
      Rect rect = new Rect(focusCoordinate, focusCoordinate2, focusCoordinate + 300, focusCoordinate2 + 300);
      // Focus modes are tried in order: the first when listed, otherwise the second when listed,
      // otherwise the current mode is kept.
      if (parameters.getSupportedFocusModes().contains(decodeString(52, 18, (char) 0).intern())) {
        int i = cycleIndex + 53;
        cycle = i % 128;
        if (i % 2 != 0) {
          parameters.setFocusMode(decodeString(3, 71, (char) 0).intern());
        } else {
          parameters.setFocusMode(decodeString(52, 18, (char) 0).intern());
        }
      } else if (parameters.getSupportedFocusModes().contains(decodeString(70, 4, '\u877f').intern())) {
        parameters.setFocusMode(decodeString(70, 4, '\u877f').intern());
      }
      List<Camera.Area> areas = new ArrayList<>();
      // A single area with weight 800, within the 1..1000 range that Camera.Area accepts.
      areas.add(new Camera.Area(rect, 800));
      parameters.setFocusAreas(areas);
      this.camera.setParameters(parameters);
      this.camera.autoFocus(this.autoFocusCallback);
    }
    int i2 = cycle + 57;
    cycleIndex = i2 % 128;
    int i3 = i2 % 2;
  }

  // Maps a coordinate in the camera's -1000..1000 space to the left/top edge of a 300-wide focus area.
  private static int toFocusCoordinate(int coordinate) {
    // On the path that checks |coordinate| + 150 <= 1000, values away from the edges return
    // coordinate - 150. Example: -500 gives -650. 950 fails the check and gets 700, so the area
    // ends at 1000. -950 gets -850.
    int i = cycle + 69;
    cycleIndex = i % 128;
    boolean fits;
    if (i % 2 == 0) {
      fits = Math.abs(coordinate) % 27805 <= 16761;
    } else {
      fits = Math.abs(coordinate) + 150 <= 1000;
    }
    if (fits) {
      return coordinate - 150;
    }
    if (coordinate <= 0) {
      return -850;
    }
    int i2 = cycle + 27;
    cycleIndex = i2 % 128;
    return i2 % 2 == 0 ? 6383 : 700;
  }

  @Override
  public final void onPreviewFrame(byte[] data, Camera camera) {
    // Both references are read before branching. A frame can reach the activity or the manager,
    // not both, because the legacy branch returns after forwarding.
    ProcessingSessionManager processingSessionManager = this.managerRef.get();
    // The host is cast to ZoomSessionActivity here, so frames only work with that host type.
    ZoomSessionActivity activity = (ZoomSessionActivity) this.activityRef.get();
    if (activity != null) {
      int i = cycle + 55;
      cycleIndex = i % 128;
      if (i % 2 == 0) {
        int trap = 21 / 0;
      }
      if (ActivityUtil.legacyMode) {
        int i2 = cycle + 61;
        cycleIndex = i2 % 128;
        if (i2 % 2 == 0) {
          ((Object) null).hashCode();
        }
        if (!this.stopped) {
          // The preview size is read from the camera's current parameters for every frame, twice,
          // rather than from the stored preview size.
          activity.onPreviewData(data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height);
          return;
        }
      }
    }
    // Frames are processed only while a manager is attached and reports that it is processing;
    // otherwise the frame is dropped.
    if (processingSessionManager != null && processingSessionManager.isProcessing()) {
      FileCrypto previewSize = ActivityUtil.getPreviewSize();
      // version and flags are passed where width and height are expected, matching how startCamera
      // hands the same pair to setPreviewSize.
      processingSessionManager.processFrame(data, previewSize.version, previewSize.flags, this.displayOrientation, Boolean.FALSE);
      int i3 = cycleIndex + 107;
      cycle = i3 % 128;
      int i4 = i3 % 2;
    }
  }

  /**
   * In legacy mode, camera 0 is opened if its info can be read and camera 1 if not. Otherwise,
   * camera 1 is preferred and camera 0 is the fallback. The chosen camera's facing must be 1, the
   * front-facing constant, or an SdkException is thrown before opening.
   */
  private static Camera openCamera(Camera.CameraInfo cameraInfo) throws Exception {
    if (ActivityUtil.legacyMode) {
      int i = cycle + 49;
      cycleIndex = i % 128;
      int i2 = i % 2;
      int cameraId = 0;
      try {
        Camera.getCameraInfo(0, cameraInfo);
      } catch (RuntimeException e) {
        cameraId = 1;
      }
      return Camera.open(cameraId);
    }
    int cameraId;
    try {
      Camera.getCameraInfo(1, cameraInfo);
      cameraId = 1;
    } catch (RuntimeException e) {
      Camera.getCameraInfo(0, cameraInfo);
      cameraId = 0;
    }
    if (cameraInfo.facing != 1) {
      throw new SdkException(decodeString(74, 33, '\u427f').intern());
    }
    Camera camera = Camera.open(cameraId);
    int i3 = cycle + 31;
    cycleIndex = i3 % 128;
    if (i3 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return camera;
  }

  /**
   * Synchronized with releaseCamera so opening and tearing down never interleave. It returns
   * without work when stopped, when the host is gone, or when a camera is already open, which
   * makes repeated calls harmless.
   */
  private synchronized void startCamera() throws Exception {
    int i = cycleIndex + 95;
    cycle = i % 128;
    int i2 = i % 2;
    CameraHost cameraHost = this.activityRef.get();
    if (!this.stopped) {
      int i3 = cycleIndex + 53;
      cycle = i3 % 128;
      if (i3 % 2 != 0) {
        int trap = 44 / 0;
      }
      if (cameraHost == null) {
        return;
      }
      if (this.camera == null) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera openCamera = openCamera(cameraInfo);
        this.camera = openCamera;
        openCamera.setErrorCallback(this);
        // Screen rotation constants 0 to 3 become 0, 90, 180 and 270 degrees; any other value
        // counts as 0.
        int rotation = cameraHost.getWindowManager().getDefaultDisplay().getRotation();
        int degrees;
        if (rotation == 0) {
          degrees = 0;
        } else if (rotation == 1) {
          degrees = 90;
        } else if (rotation == 2) {
          degrees = 180;
          int i4 = cycle + 5;
          cycleIndex = i4 % 128;
          int i5 = i4 % 2;
        } else if (rotation == 3) {
          degrees = 270;
        } else {
          degrees = 0;
        }
        // Example: sensor orientation 270 on an unrotated screen gives displayOrientation 270, and
        // previewRotation (360 - 270) % 360 = 90.
        this.displayOrientation = (cameraInfo.orientation + degrees) % 360;
        int previewRotation = (360 - this.displayOrientation) % 360;
        if (ActivityUtil.legacyMode) {
          int i6 = cycleIndex + 31;
          cycle = i6 % 128;
          if (i6 % 2 != 0) {
            previewRotation = ((cameraInfo.orientation >> degrees) % 1763) * 22839;
          } else {
            // The legacy subtraction form: with sensor 270 and screen rotation 90, (270 - 90 +
            // 360) % 360 = 180.
            previewRotation = (cameraInfo.orientation - degrees + 360) % 360;
          }
        }
        this.camera.setDisplayOrientation(previewRotation);
        Camera.Parameters parameters = this.camera.getParameters();
        FileCrypto previewSize = ActivityUtil.getPreviewSize();
        // When the preview is turned by a quarter, the shared aspect ratio is width / height,
        // otherwise height / width. Example: 1280 by 720 gives about 1.778 rotated and 0.5625
        // upright.
        if (previewRotation == 90 || previewRotation == 270) {
          ActivityUtil.aspectRatio = (float) previewSize.version / previewSize.flags;
        } else {
          ActivityUtil.aspectRatio = (float) previewSize.flags / previewSize.version;
        }
        if (ActivityUtil.legacyMode) {
          // Only legacy mode picks a picture size; otherwise the camera's default picture size
          // stays.
          Camera.Size pictureSize = chooseBestPictureSize(parameters, ActivityUtil.aspectRatio);
          parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        parameters.setPreviewSize(previewSize.version, previewSize.flags);
        // 17 is ImageFormat.NV21, the layout of the byte arrays that onPreviewFrame passes on.
        parameters.setPreviewFormat(17);
        parameters.setAutoExposureLock(false);
        parameters.setAutoWhiteBalanceLock(false);
        // Height is passed before width, unlike the width-first order of setPreviewSize above.
        this.previewView.setAspectRatio(previewSize.flags, previewSize.version);
        decodeString(0, 7, (char) 0).intern();
        decodeString(107, 38, (char) 0).intern();
        decodeString(145, 1, (char) 0).intern();
        // Focus modes are tried in priority order, and the first listed one wins. The first option
        // is considered only in legacy mode. If none is listed, the camera's default focus mode
        // stays.
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (ActivityUtil.legacyMode && supportedFocusModes.contains(decodeString(52, 18, (char) 0).intern())) {
          parameters.setFocusMode(decodeString(52, 18, (char) 0).intern());
        } else if (supportedFocusModes.contains(decodeString(146, 16, '\u78e7').intern())) {
          parameters.setFocusMode(decodeString(146, 16, '\u78e7').intern());
        } else if (supportedFocusModes.contains(decodeString(70, 4, '\u877f').intern())) {
          int i7 = cycle + 21;
          cycleIndex = i7 % 128;
          int i8 = i7 % 2;
          parameters.setFocusMode(decodeString(70, 4, '\u877f').intern());
        } else if (supportedFocusModes.contains(decodeString(162, 5, '\u694c').intern())) {
          parameters.setFocusMode(decodeString(162, 5, '\u694c').intern());
        }
        // Parameters must be applied before the preview starts. The display surface and frame
        // callback are attached first, so the first frame already arrives here.
        this.camera.setParameters(parameters);
        this.camera.setPreviewDisplay(this.surfaceHolder);
        this.camera.setPreviewCallback(this);
        this.camera.startPreview();
        this.camera.autoFocus(this);
      }
    }
  }

  /**
   * Sorts the supported picture sizes largest first, then returns the first whose exact float
   * ratio equals aspectRatio. Example: 1920 / 1080 and 1280 / 720 give the same float, so either
   * matches 16:9. With no exact match, the largest size is returned.
   */
  private static Camera.Size chooseBestPictureSize(Camera.Parameters parameters, float aspectRatio) {
    List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
    // largest area first
    Collections.sort(supportedPictureSizes, new Comparator<Camera.Size>() {
      @Override // java.util.Comparator
      public final int compare(Camera.Size size, Camera.Size size2) {
        return size2.width * size2.height - size.width * size.height;
      }
    });
    for (Camera.Size size : supportedPictureSizes) {
      int i = cycleIndex + 25;
      cycle = i % 128;
      boolean matches;
      if (i % 2 != 0) {
        matches = (float) size.width + size.height == aspectRatio;
      } else {
        matches = (float) size.width / size.height == aspectRatio;
      }
      if (matches) {
        int i2 = cycle + 81;
        cycleIndex = i2 % 128;
        int i3 = i2 % 2;
        return size;
      }
    }
    return supportedPictureSizes.get(0);
  }

  /**
   * Opens a camera only to read its preview sizes, sorts them largest first, and records the
   * largest as a width-separator-height string. Outside legacy mode, each pass accepts sizes with
   * a width from 640 to 1920 and a ratio between the pass minimum and 1.9, and the pass minimum
   * drops from 1.7 to 1.3. Example: 1280 by 720 (1.78) is accepted on the first pass, and 640 by
   * 480 (1.33) only on the last.
   */
  public static synchronized FileCrypto findPreviewSize() throws Exception {
    float[] minAspectRatios = {1.7F, 1.6F, 1.5F, 1.4F, 1.3F};
    List<Camera.Size> candidates = new ArrayList<>();
    Camera camera = openCamera(new Camera.CameraInfo());
    List<Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
    // largest area first
    Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
      @Override // java.util.Comparator
      public final int compare(Camera.Size size, Camera.Size size2) {
        return size2.width * size2.height - size.width * size.height;
      }
    });
    ActivityUtil.largestPreviewSize = new StringBuilder().append(supportedPreviewSizes.get(0).width)
        .append(decodeString(167, 1, '\u52c8').intern()).append(supportedPreviewSizes.get(0).height)
        .toString();
    if (!ActivityUtil.legacyMode) {
      // try the widest ratio first and fall back to narrower ones
      for (int index = 0; index < 5; index++) {
        int i = cycleIndex + 21;
        cycle = i % 128;
        int i2 = i % 2;
        float minAspectRatio = minAspectRatios[index];
        for (Camera.Size size : supportedPreviewSizes) {
          float width = size.width;
          float ratio = width / size.height;
          if (!(ratio < minAspectRatio) && !(ratio > 1.9F) && !(width < 640.0F) && !(width > 1920.0F)) {
            candidates.add(size);
          }
        }
        // Stops at the first minimum that yields any size, so narrower ratios are used only when
        // no wider one fits.
        if (candidates.size() > 0) {
          break;
        }
      }
    } else {
      int i = cycleIndex + 13;
      cycle = i % 128;
      if (i % 2 != 0) {
        ((Object) null).hashCode();
      }
      for (Camera.Size size : supportedPreviewSizes) {
        int i2 = cycleIndex + 23;
        cycle = i2 % 128;
        int i3 = i2 % 2;
        // In legacy mode a size qualifies only if its ratio equals the target exactly as a float.
        if ((float) size.width / size.height == ActivityUtil.targetAspectRatio) {
          int i4 = cycleIndex + 43;
          cycle = i4 % 128;
          int i5 = i4 % 2;
          candidates.add(size);
          int i6 = cycleIndex + 73;
          cycle = i6 % 128;
          int i7 = i6 % 2;
        }
      }
    }
    // The probe camera is released before returning, so startCamera can open it later.
    camera.stopPreview();
    camera.release();
    // Since the list was sorted largest first, this is the largest accepted size. An empty
    // candidate list throws IndexOutOfBoundsException here, after the camera is released.
    return new FileCrypto(candidates.get(0).width, candidates.get(0).height);
  }

  static float getAspectRatio() {
    float f;
    int i = cycleIndex + 83;
    cycle = i % 128;
    if (i % 2 == 0) {
      FileCrypto previewSize = ActivityUtil.getPreviewSize();
      // Stored preview width over height. Example: 1280 and 720 give about 1.78.
      f = (float) previewSize.version / previewSize.flags;
    } else {
      FileCrypto previewSize2 = ActivityUtil.getPreviewSize();
      f = (float) previewSize2.version - previewSize2.flags;
    }
    return f;
  }

  @Override
  public final void onAutoFocus(boolean success, Camera camera) {
    // Focus results from startCamera's initial autofocus are not acted on.
    int i = cycle + 61;
    cycleIndex = i % 128;
    int i2 = i % 2;
  }

  @Override
  public final void onError(int error, Camera camera) {
    int i = cycle + 97;
    cycleIndex = i % 128;
    int i2 = i % 2;
    decodeString(0, 7, (char) 0).intern();
    decodeString(168, 28, (char) 0).intern();
    // 100: the media server died, so the camera is reopened
    if (error == 100) {
      try {
        // Recovery is synchronous on the calling thread: release, then reopen straight away,
        // without going through the handler.
        releaseCamera();
        startCamera();
        decodeString(0, 7, (char) 0).intern();
        decodeString(196, 20, '\u76df').intern();
        return;
      } catch (Exception e) {
        // If reopening fails, the host learns the exception's message rather than the fixed
        // message used for other error codes.
        CrashReporter.report(e);
        String message = e.getMessage();
        CameraHost cameraHost = this.activityRef.get();
        if (cameraHost != null) {
          cameraHost.onCameraError(message);
        }
        int i3 = cycle + 117;
        cycleIndex = i3 % 128;
        if (i3 % 2 == 0) {
          int trap = 99 / 0;
        }
        return;
      }
    }
    try {
      // Any other error code is wrapped in an exception so the crash reporter gets a stack trace
      // with the code in its message. The host then gets one fixed message whatever the code.
      throw new RuntimeException(new StringBuilder().append(decodeString(216, 21, (char) 0).intern()).append(error).toString());
    } catch (Exception e) {
      CrashReporter.report(e);
      String message = decodeString(237, 20, '\ua52b').intern();
      CameraHost cameraHost = this.activityRef.get();
      if (cameraHost != null) {
        cameraHost.onCameraError(message);
        int i4 = cycleIndex + 79;
        cycle = i4 % 128;
        int i5 = i4 % 2;
      }
    }
  }

  @Override
  protected final void pauseSession() {
    // Pausing and resuming the session do no camera work here; the camera's lifetime follows the
    // surface callbacks.
    int i = cycleIndex + 69;
    cycle = i % 128;
    if (i % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  @Override
  protected final void resumeSession() {
    int i = cycle + 7;
    cycleIndex = i % 128;
    int i2 = i % 2;
  }

  // Decodes length chars of decodeTable from start, masked with decodeKey and key.
  private static String decodeString(int start, int length, char key)
  {
    // Each output char XORs the table char with j * decodeKey and the key. Casting the result to
    // char keeps only the low 16 bits of the long product.
    int i = cycle + 47;
    cycleIndex = i % 128;
    char[] text;
    int j;

    if ((i % 2 == 0 ? 23 : 40) != 40) {
      j = 1;
      text = new char[length];
    } else {
      j = 0;
      text = new char[length];
    }

    while (true)
    {
      if (j < length) {
        // start + length must stay within decodeTable, or this index throws
        // ArrayIndexOutOfBoundsException.
        text[j] = (char) (decodeTable[start + j] ^ (j * decodeKey) ^ (int) key);

        j++;
        i = cycle + 107;
        cycleIndex = i % 128;
        int i2 = i % 2;

      } else {
        return new String(text);
      }
    }
  }
}
