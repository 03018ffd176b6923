package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The face liveness session screen that the app launches. The result goes to the app's
 * ZoomFaceMapProcessor.
 */
public final class ZoomSessionActivity extends ZoomSessionActivityImpl {
    private static final String EXTRA_SESSION_TOKEN = "zoomSessionToken";

    /** The processor of the session that was launched last. */
    static ZoomFaceMapProcessor sessionListener;

    /** The session token the app launched with; handed to the native processing at start. */
    String sessionParameters;

    /**
     * Launches a session. The processor receives how it ended; sessionToken may be null.
     */
    public static void createAndLaunchZoomSession(Context context, ZoomFaceMapProcessor processor, String sessionToken) {
        sessionListener = processor;
        Intent intent = new Intent(context, ZoomSessionActivity.class);
        intent.putExtra(EXTRA_SESSION_TOKEN, sessionToken);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sessionParameters = getIntent().getStringExtra(EXTRA_SESSION_TOKEN);
        super.onCreate(savedInstanceState);
    }

    /** The ID scan session, when one runs. */
    IdScanSession getSessionManager() {
        return processingSession;
    }

    /** A frame from the legacy camera, for the liveness processing. */
    void onPreviewData(byte[] data, int width, int height) {
        if (sessionManager != null && sessionManager.isProcessing()) {
            sessionManager.processFrame(data, width, height, 0, Boolean.TRUE);
        }
    }
}
