/*
 * Runs one native frame-processing session for camera frames through PhoenixNative and reports its
 * results to weakly held listeners on the UI thread. getInstance creates a process-wide singleton.
 * beginLightModeDetection moves it to PRE_SESSION, and startSession moves it to PROCESSING, starts
 * a hang-check timer and sends session metadata to the native side. processFrame passes at most
 * one frame at a time to a single-thread executor, which feeds PhoenixNative and turns results
 * into state changes and callbacks. finishSession, abortSession and stopProcessing move the state
 * toward WAITING_TO_FINISH or FINISHED, and destroyInstance tears everything down. sessionState is
 * guarded by stateLock, while most other methods synchronize on the instance.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

final class ProcessingSessionManager {
    /**
     * Static final, so it is fixed at class load; later changes to the customization do not affect
     * the hang limit.
     */
    private static final long noInteractionTimeoutMs;
    /**
     * Weak so the manager does not keep the activity alive; once it is cleared, every UI
     * notification is skipped.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Weak entries whose listener was collected stay in the list but are skipped when it is
     * copied.
     */
    private ArrayList<WeakReference<CodeListener>> codeListeners;
    /**
     * Counts frames handed to the worker since the last begin or start call; it gates when native
     * processing begins.
     */
    private int frameCount;
    /**
     * True while the worker owns a frame; isProcessing reports false during that time, so new
     * frames are dropped.
     */
    private boolean frameProcessing;
    /**
     * One permit, so at most one frame is queued or running; frames that arrive meanwhile are
     * dropped, not queued.
     */
    private Semaphore frameSemaphore;
    /**
     * Overwritten on every processFrame call, including calls whose frame is then dropped.
     */
    private FrameData latestFrame;
    /**
     * Picks the pre-session path (true) or the full processing path (false) in the frame worker.
     */
    private boolean lightModeFlow;
    private ArrayList<WeakReference<ProcessingListener>> listeners;
    /**
     * Guards sessionState; the timer task takes only this lock, while synchronized methods take
     * the instance monitor first.
     */
    private final Object stateLock;
    /**
     * Its single thread runs the hang checks; it is also the lock for timerTask and for clearing
     * lastFrameTime.
     */
    private final Timer timer;
    private TimerTask timerTask;
    /**
     * Compared in the frame worker and notifyUiStatus to decide which feedback is read and which
     * callback fires.
     */
    public DetectionStep zoomStatus;

    /**
     * Receives pre-session UI feedback; both callbacks run on the UI thread.
     */
    interface CodeListener {
        void onMessage(FeedbackMessage feedbackMessage);

        void onStart();
    }

    /**
     * Receives processing results; each callback is posted to the UI thread by
     * notifyProcessingResult.
     */
    interface ProcessingListener {
        void onFailure();

        void onProgress(SessionResult sessionResult, StatusCode statusCode);

        void onSuccess();

        void onTimeout();
    }

    /**
     * NOT_STARTED or FINISHED go to PRE_SESSION through beginLightModeDetection. Those two or
     * PRE_SESSION go to PROCESSING through startSession. PRE_SESSION or PROCESSING go to
     * WAITING_TO_FINISH through stopProcessing or a final result. finishSession and abortSession
     * set FINISHED.
     */
    enum SessionState {
        NOT_STARTED,
        PRE_SESSION,
        PROCESSING,
        WAITING_TO_FINISH,
        FINISHED
    }

    /**
     * Keeps the caller's frame array by reference, without copying it.
     */
    static final class FrameData {
        final byte[] data;
        final int height;
        final int width;

        FrameData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }


    /**
     * Null means the hang clock is not running; cancelTimeoutTimer resets it, and the next frame
     * restarts it.
     */
    private Date lastFrameTime;
    private SessionResult processingResult;
    private StatusCode processingInfo;
    /**
     * One-shot flag so onStart fires at most once after each beginLightModeDetection.
     */
    private boolean readyToStart;
    static volatile String sessionId;
    /**
     * Starts as an empty string at class load, but the constructor sets it to null, so the first
     * refresh creates a UUID.
     */
    static volatile String sessionToken;
    private FeedbackMessage userMessage;
    private SessionState sessionState;
    private static ProcessingSessionManager instance;
    /**
     * Single thread, so frames are processed in order; once stopProcessing shuts it down, execute
     * throws RejectedExecutionException.
     */
    private ExecutorService executor;
    static {
        // Hang detection limit: the configured no-interaction timeout clamped to 40..60, scaled by 1500
        int timeout = ZoomSDK.currentCustomization.sessionTimerCustomization.livenessCheckNoInteractionTimeout;
        if (timeout == -1) {
            timeout = ClientConfig.defaultNoInteractionTimeout;
        }
        noInteractionTimeoutMs = ((long) (Math.min(Math.max(timeout, 40), 60) * 1500));
        // refreshSessionToken never replaces an empty token, so it stays empty until the
        // constructor sets it to null.
        sessionToken = "";
        sessionId = "";
    }

    /**
     * PhoenixNative.initialize runs only when the singleton is first created; later callers get
     * the same instance, which still holds the first caller's activity.
     */
    static synchronized ProcessingSessionManager getInstance(Activity activity) throws Throwable {
        ProcessingSessionManager processingSessionManager;
        synchronized (ProcessingSessionManager.class) {
            if (instance == null) {
                instance = new ProcessingSessionManager(activity);
                PhoenixNative.initialize(activity, false);
            }
            processingSessionManager = instance;
        }
        return processingSessionManager;
    }

    /**
     * Order matters. stopProcessing shuts the executor so no new frames start, and abortSession
     * then ends the native session. For example, PROCESSING becomes WAITING_TO_FINISH and then
     * FINISHED with abort(true). The wait gives a running frame up to 2 seconds before the
     * singleton is dropped and a fresh one can be created.
     */
    static synchronized void destroyInstance() {
        synchronized (ProcessingSessionManager.class) {
            if (instance != null) {
                instance.stopProcessing();
                instance.abortSession(true);
                try {
                    if (!instance.executor.awaitTermination(2, TimeUnit.SECONDS)) {
                        Log.e("PhoenixHandler", "Unhandled error: Timeout while waiting for phoenix processing to stop.");
                    }
                } catch (InterruptedException ignored) {
                }
                instance = null;
            }
        }
    }

    /**
     * Resets the native side only when no manager exists, so a live session is never reset here.
     */
    static synchronized void initIfNeeded() {
        synchronized (ProcessingSessionManager.class) {
            if (instance == null) {
                PhoenixNative.reset();
            }
        }
    }

    private ProcessingSessionManager(Activity activity) {
        this.sessionState = SessionState.NOT_STARTED;
        this.stateLock = new Object();
        this.timer = new Timer();
        this.timerTask = null;
        this.lastFrameTime = null;
        this.lightModeFlow = false;
        this.zoomStatus = null;
        this.userMessage = FeedbackMessage.SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED;
        this.readyToStart = true;
        this.frameSemaphore = new Semaphore(1);
        this.frameProcessing = false;
        this.activityRef = new WeakReference<>(activity);
        this.executor = Executors.newSingleThreadExecutor();
        this.codeListeners = new ArrayList<>(2);
        this.listeners = new ArrayList<>(2);
        sessionToken = null;
    }

    static void resetSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Held weakly, so callers must keep their own strong reference or the listener silently stops
     * receiving callbacks.
     */
    final synchronized void addListener(ProcessingListener processingListener) {
        this.listeners.add(new WeakReference(processingListener));
    }

    final synchronized void addCodeListener(CodeListener codeListener) {
        this.codeListeners.add(new WeakReference(codeListener));
    }

    /**
     * Compares by identity; because a cleared reference returns null, passing null removes the
     * dead entries.
     */
    final synchronized void removeListener(ProcessingListener processingListener) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == processingListener) {
                it.remove();
            }
        }
    }

    final synchronized void removeCodeListener(CodeListener codeListener) {
        Iterator it = this.codeListeners.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == codeListener) {
                it.remove();
            }
        }
    }

    final FrameData getLatestFrame() {
        return this.latestFrame;
    }

    /**
     * True only in PRE_SESSION or PROCESSING with no frame in flight; processFrame uses it to drop
     * frames.
     */
    final boolean isProcessing() {
        boolean ready;
        synchronized (this.stateLock) {
            ready = (this.sessionState == SessionState.PRE_SESSION || this.sessionState == SessionState.PROCESSING) && !this.frameProcessing;
        }
        return ready;
    }

    /**
     * A null or non-empty token gets a new random UUID; an empty token is left as it is.
     */
    private static void refreshSessionToken() {
        if (sessionToken == null) {
            sessionToken = UUID.randomUUID().toString();
        } else if (!sessionToken.equals("")) {
            sessionToken = UUID.randomUUID().toString();
        }
    }

    /**
     * Resets the frame counter, flow flag, one-shot start flag and step before checking the state,
     * even when it then returns false. It returns false when the native side is not ready, or when
     * the state is PRE_SESSION or WAITING_TO_FINISH. In PROCESSING no case matches, so it returns
     * true without changing the state.
     */
    final synchronized boolean beginLightModeDetection(Context context) {
        this.frameCount = 0;
        this.lightModeFlow = true;
        this.readyToStart = true;
        this.zoomStatus = DetectionStep.DETECTING_LIGHT_MODE;
        switch (this.sessionState) {
            case NOT_STARTED:
            case FINISHED:
                // Without a ready native side the state stays unchanged, so frames keep being
                // dropped.
                if (!PhoenixNative.isReady()) {
                    return false;
                }
                this.sessionState = SessionState.PRE_SESSION;
                if (ConfigLoader.isWifiConnected(context)) {
                    PhoenixNative.onWifiConnected();
                }
                if (EncryptedConfig.isEnabled(context)) {
                    PhoenixNative.onEncryptionEnabled();
                }
                refreshSessionToken();
                break;
            case PRE_SESSION:
            case WAITING_TO_FINISH:
                return false;
        }
        return true;
    }

    /**
     * Moves to PROCESSING and arms the hang timer. It returns false only when
     * PhoenixNative.startProcessing refuses the session data. From WAITING_TO_FINISH it resumes
     * through cancelPending without sending the network and encryption flags again. In PROCESSING
     * no case matches, so only the timer and metadata are renewed.
     */
    final synchronized boolean startSession(Context context, String sessionData) {
        this.frameCount = 0;
        this.lightModeFlow = false;
        switch (this.sessionState) {
            case NOT_STARTED:
            case FINISHED:
            case PRE_SESSION:
                if (!PhoenixNative.startProcessing(sessionData)) {
                    return false;
                }
                this.sessionState = SessionState.PROCESSING;
                if (ConfigLoader.isWifiConnected(context)) {
                    PhoenixNative.onWifiConnected();
                }
                if (EncryptedConfig.isEnabled(context)) {
                    PhoenixNative.onEncryptionEnabled();
                }
                refreshSessionToken();
                break;
            case WAITING_TO_FINISH:
                PhoenixNative.cancelPending();
                this.sessionState = SessionState.PROCESSING;
                refreshSessionToken();
                break;
        }
        synchronized (this.timer) {
            // Cancels any earlier task so only one hang check runs; this also clears
            // lastFrameTime, so the clock restarts with the next frame.
            cancelTimeoutTimer();
            this.timerTask = new TimerTask() {
                public final void run() {
                    boolean shouldTimeout;
                    synchronized (ProcessingSessionManager.this.stateLock) {
                        shouldTimeout = ProcessingSessionManager.this.sessionState == SessionState.FINISHED || ProcessingSessionManager.this.sessionState == SessionState.WAITING_TO_FINISH;
                    }
                    // Abort when no frame has been processed for longer than the hang limit
                    if (!shouldTimeout && ProcessingSessionManager.this.lastFrameTime != null && new Date().getTime() - ProcessingSessionManager.this.lastFrameTime.getTime() > ProcessingSessionManager.noInteractionTimeoutMs) {
                        CrashReporter.report(new Throwable("Phoenix hang was detected"));
                        // abortSession moves the state to FINISHED and cancels this task, so the
                        // timeout is reported at most once per start.
                        ProcessingSessionManager.this.abortSession(false);
                        ProcessingSessionManager.this.processingResult = SessionResult.PROCESSING_COMPLETE_TIMED_OUT;
                        // The TIMED_OUT result set just above makes listeners receive onTimeout on
                        // the UI thread.
                        ProcessingSessionManager.this.notifyProcessingResult();
                    }
                }
            };
            TimerTask task = this.timerTask;
            int timeout = ZoomSDK.currentCustomization.sessionTimerCustomization.livenessCheckNoInteractionTimeout;
            if (timeout == -1) {
                timeout = ClientConfig.defaultNoInteractionTimeout;
            }
            // The clamped value (40..60) is used directly as the initial delay in milliseconds;
            // after that the check repeats every 10000 ms. For example, -1 takes the client
            // default, which is clamped the same way.
            this.timer.scheduleAtFixedRate(task, (long) Math.min(Math.max(timeout, 40), 60), 10000);
        }
        // Metadata is sent on every successful start, after the state change; each start also gets
        // a new request id.
        PhoenixNative.setSessionToken(sessionToken);
        PhoenixNative.setDeviceId(ConfigLoader.getDeviceId(context));
        PhoenixNative.setKeyPrefix(PhoenixNative.keyPrefix);
        PhoenixNative.setModel(Build.MODEL);
        PhoenixNative.setPackageName(context.getPackageName());
        PhoenixNative.setSdkVersion("8.12.3");
        PhoenixNative.setRequestId(IdUtils.newId());
        return true;
    }

    /**
     * Shares the timer lock with startSession, so clearing and re-arming cannot interleave.
     */
    private void cancelTimeoutTimer() {
        synchronized (this.timer) {
            this.lastFrameTime = null;
            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }
        }
    }

    /**
     * From PRE_SESSION, PROCESSING or WAITING_TO_FINISH it sets FINISHED and calls native
     * finish(true); otherwise it does nothing. The timer stays armed but finds FINISHED and does
     * nothing.
     */
    final synchronized void finishSession() {
        boolean finished;
        synchronized (this.stateLock) {
            if (this.sessionState == SessionState.PRE_SESSION || this.sessionState == SessionState.PROCESSING || this.sessionState == SessionState.WAITING_TO_FINISH) {
                this.sessionState = SessionState.FINISHED;
                finished = true;
            } else {
                finished = false;
            }
        }
        if (finished) {
            PhoenixNative.finish(true);
        }
    }

    /**
     * Calls native abort only from PROCESSING or WAITING_TO_FINISH. PRE_SESSION and other states
     * keep their state, but the hang timer is still cancelled.
     */
    final synchronized void abortSession(boolean cleanExit) {
        boolean finished;
        synchronized (this.stateLock) {
            if (this.sessionState == SessionState.PROCESSING || this.sessionState == SessionState.WAITING_TO_FINISH) {
                this.sessionState = SessionState.FINISHED;
                finished = true;
            } else {
                finished = false;
            }
        }
        cancelTimeoutTimer();
        if (finished) {
            PhoenixNative.abort(cleanExit);
        }
    }

    /**
     * The executor shutdown cannot be undone, so later frames fall into the rejected path. A
     * manager that has been stopped needs destroyInstance and a new getInstance before it can run
     * again. All listeners are dropped here as well.
     */
    final void stopProcessing() {
        synchronized (this.stateLock) {
            if (this.sessionState == SessionState.PRE_SESSION || this.sessionState == SessionState.PROCESSING) {
                this.sessionState = SessionState.WAITING_TO_FINISH;
            }
        }
        cancelTimeoutTimer();
        this.codeListeners.clear();
        this.listeners.clear();
        this.executor.shutdown();
    }

    /**
     * Called for each camera frame. It records the frame, then hands it to the worker only when
     * processing is ready and no other frame holds the permit.
     */
    final void processFrame(final byte[] data, final int width, final int height, final int rotation, final Boolean frontCamera) {
        this.latestFrame = new FrameData(data, width, height);
        if (this.lastFrameTime == null) {
            // Starts the hang clock after each timer cancel. It moves forward each time a frame is
            // handed to the worker below.
            this.lastFrameTime = new Date();
        }
        if (!isProcessing()) {
            return;
        }
        // tryAcquire does not block; while a frame is in flight, new frames are dropped.
        if (this.frameSemaphore.tryAcquire()) {
            this.lastFrameTime = new Date();
            this.frameProcessing = true;
            try {
                this.executor.execute(new Runnable() {
                    public final void run() {
                        try {
                            // The pre-session path runs only in PRE_SESSION and passes true as the
                            // last native argument. Feedback is read only during
                            // DETECTING_FACE_EXPRESSION, and UI notification stops once onStart
                            // has fired.
                            if (ProcessingSessionManager.this.lightModeFlow) {
                                boolean inPreSession = false;
                                synchronized (ProcessingSessionManager.this.stateLock) {
                                    if (ProcessingSessionManager.this.sessionState == SessionState.PRE_SESSION) {
                                        inPreSession = true;
                                    }
                                }
                                if (inPreSession) {
                                    // The first few frames are skipped before native processing starts
                                    ProcessingSessionManager.this.frameCount = ProcessingSessionManager.this.frameCount + 1;
                                    // Frames 1 to 3 only raise the count; the 4th and later are
                                    // processed.
                                    if (ProcessingSessionManager.this.frameCount >= 4) {
                                        PhoenixNative.processFrame(data, frontCamera, width, height, rotation, true);
                                        if (ProcessingSessionManager.this.zoomStatus == DetectionStep.DETECTING_FACE_EXPRESSION) {
                                            ProcessingSessionManager.this.userMessage = PhoenixNative.getFeedbackMessage();
                                        }
                                        if (ProcessingSessionManager.this.readyToStart) {
                                            ProcessingSessionManager.this.notifyUiStatus();
                                        }
                                    }
                                }
                            } else {
                                boolean stopped = true;
                                synchronized (ProcessingSessionManager.this.stateLock) {
                                    // The full path skips frames after a final result or a finish
                                    // or abort call.
                                    if (!(ProcessingSessionManager.this.sessionState == SessionState.FINISHED || ProcessingSessionManager.this.sessionState == SessionState.WAITING_TO_FINISH)) {
                                        stopped = false;
                                    }
                                }
                                if (!stopped) {
                                    ProcessingSessionManager.this.frameCount = ProcessingSessionManager.this.frameCount + 1;
                                    if (ProcessingSessionManager.this.frameCount >= 4) {
                                        PhoenixNative.processFrame(data, frontCamera, width, height, rotation, false);
                                        ProcessingSessionManager.this.processingResult = PhoenixNative.getProcessingStatus();
                                        ProcessingSessionManager.this.processingInfo = PhoenixNative.getStatusCode();
                                        synchronized (ProcessingSessionManager.this.stateLock) {
                                            // Leaves a FINISHED state set concurrently by
                                            // finishSession or abortSession untouched.
                                            if (ProcessingSessionManager.this.sessionState != SessionState.FINISHED) {
                                                if (ProcessingSessionManager.this.processingResult.isFinished()) {
                                                    ProcessingSessionManager.this.sessionState = SessionState.WAITING_TO_FINISH;
                                                }
                                                // TIMED_OUT, FAILURE and SUCCESS all stop further
                                                // frames; isFinished alone does not cover TIMED_OUT.
                                                if (ProcessingSessionManager.this.processingResult == SessionResult.PROCESSING_COMPLETE_TIMED_OUT || ProcessingSessionManager.this.processingResult == SessionResult.PROCESSING_COMPLETE_FAILURE || ProcessingSessionManager.this.processingResult == SessionResult.PROCESSING_COMPLETE_SUCCESS) {
                                                    ProcessingSessionManager.this.sessionState = SessionState.WAITING_TO_FINISH;
                                                }
                                            }
                                        }
                                        // Called for every processed frame; notifyProcessingResult
                                        // ignores STILL_COMPUTING.
                                        ProcessingSessionManager.this.notifyProcessingResult();
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            // Errors are only printed, so the finally block always returns the
                            // permit.
                            throwable.printStackTrace();
                        } finally {
                            ProcessingSessionManager.this.frameProcessing = false;
                            // Without this release no further frame would ever be accepted.
                            ProcessingSessionManager.this.frameSemaphore.release();
                        }
                    }
                });
            } catch (RejectedExecutionException ignored) {
                // The executor was shut down, so the flags are undone here, because the worker's
                // finally block will not run.
                this.frameProcessing = false;
                this.frameSemaphore.release();
            }
        }

    }

    /**
     * Called from the worker thread. It drops feedback during DETECTING_LIGHT_MODE, fires onStart
     * once when the step is READY_TO_START_ZOOM_SESSION, and otherwise posts onMessage.
     */
    private synchronized void notifyUiStatus() {
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (this.zoomStatus == DetectionStep.DETECTING_LIGHT_MODE) {
            return;
        }
        if (this.zoomStatus == DetectionStep.READY_TO_START_ZOOM_SESSION) {
            if (this.readyToStart) {
                this.readyToStart = false;
                activity.runOnUiThread(new Runnable() {
                    public final void run() {
                        ProcessingSessionManager.this.notifyCodeStart();
                    }
                });
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                ProcessingSessionManager.this.notifyCodeMessage();
            }
        });
    }

    /**
     * Maps the latest result to a single callback. Results such as ZOOM_CLOSE and ZOOM_FAR go to
     * onProgress.
     */
    private synchronized void notifyProcessingResult() {
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (this.processingResult == SessionResult.PROCESSING_COMPLETE_STILL_COMPUTING) {
            return;
        }
        if (this.processingResult == SessionResult.PROCESSING_COMPLETE_TIMED_OUT) {
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    ProcessingSessionManager.this.notifyTimedOut();
                }
            });
        } else if (this.processingResult == SessionResult.PROCESSING_COMPLETE_FAILURE) {
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    ProcessingSessionManager.this.notifyFailure();
                }
            });
        } else if (this.processingResult == SessionResult.PROCESSING_COMPLETE_SUCCESS) {
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    ProcessingSessionManager.this.notifySuccess();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    ProcessingSessionManager.this.notifyProgress();
                }
            });
        }
    }

    /**
     * Returns a snapshot, so callbacks may add or remove listeners without disturbing the
     * iteration; collected entries are skipped.
     */
    private synchronized List<ProcessingListener> copyListeners() {
        ArrayList arrayList;
        arrayList = new ArrayList(this.listeners.size());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ProcessingListener processingListener = (ProcessingListener) ((WeakReference) it.next()).get();
            if (processingListener != null) {
                arrayList.add(processingListener);
            }
        }
        return arrayList;
    }

    private synchronized List<CodeListener> copyCodeListeners() {
        ArrayList arrayList;
        arrayList = new ArrayList(this.codeListeners.size());
        Iterator it = this.codeListeners.iterator();
        while (it.hasNext()) {
            CodeListener codeListener = (CodeListener) ((WeakReference) it.next()).get();
            if (codeListener != null) {
                arrayList.add(codeListener);
            }
        }
        return arrayList;
    }

    private synchronized void notifyTimedOut() {
        for (ProcessingListener listener : copyListeners()) {
            listener.onTimeout();
        }
    }

    private synchronized void notifyFailure() {
        for (ProcessingListener listener : copyListeners()) {
            listener.onFailure();
        }
    }

    private synchronized void notifySuccess() {
        for (ProcessingListener listener : copyListeners()) {
            listener.onSuccess();
        }
    }

    /**
     * Fields are read when the UI thread runs the callback, not when it was posted, so a newer
     * result may be reported.
     */
    private synchronized void notifyProgress() {
        for (ProcessingListener listener : copyListeners()) {
            listener.onProgress(this.processingResult, this.processingInfo);
        }
    }

    /**
     * Sends the current userMessage, which the worker may have updated after this was posted.
     */
    private synchronized void notifyCodeMessage() {
        for (CodeListener listener : copyCodeListeners()) {
            listener.onMessage(this.userMessage);
        }
    }

    private synchronized void notifyCodeStart() {
        for (CodeListener listener : copyCodeListeners()) {
            listener.onStart();
        }
    }
}
