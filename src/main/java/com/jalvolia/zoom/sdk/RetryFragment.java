/*
 * Drives a screen that shows either retry guidance or a "ready" prompt, then hands control back to
 * ZoomActivity. flowState records progress: 0 means the retry views are shown, 1 means the ready
 * screen is up, and onContinue increments it on every press. A Handler timeout calls
 * onRetryFinished after 60 s. onPause and onDismiss cancel that timeout, and onShowScreen
 * recreates it when it has been cleared. The ready-screen content is built in onShowScreen because
 * it needs the backdrop's oval bounds.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class RetryFragment extends ZoomBaseFragment {
    /**
     * Animated retry guidance, added in onCreate. Its controller is started in onShowScreen and
     * stopped on pause, continue and dismiss.
     */
    RetryScreenViews retryViews;
    /**
     * Ready-screen content. The only assignment in this class is in onShowScreen, which sizes it
     * from the oval bounds.
     */
    FeedbackCenterContentFragment centerContent;

    /**
     * Holds the 60 s timeout. It is set to null whenever it is cancelled, and that null is what
     * tells onShowScreen to schedule a new one.
     */
    private Handler timeoutHandler;
    /**
     * Copied from the "zoomTimeout" argument and passed to onRetryFinished.
     */
    private boolean timedOut;
    // 0: retry views shown, 1: ready screen shown, greater: moving on to the next screen
    int flowState = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final RetryFragment retry = this;

        // Leaves the retry screen automatically after one minute
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new FragmentRunnable(this) {
            @Override
            public final void onFragmentAttached() {
                ZoomActivity activity = (ZoomActivity)retry.getActivity();

                if(activity != null) {
                    retry.timedOut = retry.getArguments().getBoolean("zoomTimeout");
                    activity.onRetryFinished(retry.timedOut);
                }
            }
        }, 60000);

        getArguments().getBoolean("RetryWarningFlag");
        timedOut = getArguments().getBoolean("zoomTimeout");

        FeedbackCenterContentFragment.setContent("", "", FeedbackCenterContentFragment.ScreenType.GENERIC);
        retryViews = new RetryScreenViews();

        // The retry views are shown only when the session has at least one model and the
        // customization enables the retry screen. Otherwise the ready screen may be shown at once.
        if(SessionState.getModelLists().size() != 0 && ZoomSDK.currentCustomization.showRetryScreen) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                    .add(R.id.centerContentFrameLayout, retryViews)
                    .commitAllowingStateLoss();
        } else if(ZoomSDK.currentCustomization.showReadyScreen) {
            if(centerContent != null) {
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                        .add(R.id.centerContentFrameLayout, centerContent)
                        .commitAllowingStateLoss();
            }

            // Starting at 1 makes the first press of the action button in onContinue go straight
            // to the next screen.
            flowState = 1;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if(timeoutHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the one-minute timeout.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }

        if(retryViews != null) {
            if(retryViews.controller != null) {
                retryViews.controller.stop();
            }
        }
    }



    @Override
    protected final void onShowScreen() {
        this.progressView.setVisibility(View.GONE);

        this.actionButton.setEnabled(false);

        slideBackdrop.updateSlideOffset(ColorUtil.getSlideOffset(getActivity()), 0);

        // After onPause the handler is null, so resuming the screen starts a fresh 60 s timeout.
        if (this.timeoutHandler == null) {
            final RetryFragment retry = this;
            this.timeoutHandler = new Handler();
            this.timeoutHandler.postDelayed(new FragmentRunnable(this) {
                @Override
                public final void onFragmentAttached() {
                    ZoomActivity activity = (ZoomActivity) retry.getActivity();

                    if (activity != null) {
                        retry.timedOut = retry.getArguments().getBoolean("zoomTimeout");
                        activity.onRetryFinished(retry.timedOut);
                    }
                }
            }, 60000);
        }

        final RetryFragment retry = this;
        // The ready content is built in a posted task, once the layout can report real oval
        // bounds. Until this task runs, the action button stays disabled.
        this.timeoutHandler.post(new FragmentRunnable(this) {
            @Override
            public final void onFragmentAttached() {
                centerContent = FeedbackCenterContentFragment.newInstance(retry.getResources().getString(R.string.zoom_instructions_header_ready), retry.getResources().getString(R.string.zoom_instructions_message_ready), FeedbackCenterContentFragment.ScreenType.READY_OVAL, retry.slideBackdrop.getOvalBounds().top, retry.slideBackdrop.getOvalBounds().bottom);

                // flowState 1 means the ready screen was chosen in onCreate. The ready content
                // replaces the center frame, and the ready animation begins 500 ms later.
                if(flowState == 1) {
                    getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                            .replace(R.id.centerContentFrameLayout, centerContent)
                            .commitAllowingStateLoss();
                    actionButton.setText(R.string.zoom_action_im_ready);

                    slideBackdrop.backgroundOvalPaint.setAlpha(255);
                    slideBackdrop.markReady();

                    new Handler().postDelayed(new FragmentRunnable(retry) {
                        @Override
                        public final void onFragmentAttached() {
                            slideBackdrop.startReadyAnimation();
                        }
                    }, 500);
                } else {
                    // The controller is started only when ColorUtil reports pending ids, so an
                    // empty list leaves the retry guidance static.
                    if(retryViews != null && ColorUtil.getPendingIds().length != 0) {
                        new Handler().postDelayed(new FragmentRunnable(retry) {
                            @Override
                            public final void onFragmentAttached() {
                                retryViews.controller.start();
                            }
                        }, 10);
                    }

                    actionButton.setText(R.string.zoom_action_ok);
                }
                actionButton.setEnabled(true);
            }
        });
    }



    @Override
    protected final void onDismiss() {
        ZoomActivity activity = (ZoomActivity)this.getActivity();

        if(activity != null) {
            activity.onRetryFinished(this.timedOut);
        }

        if(this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacksAndMessages(null);
            this.timeoutHandler = null;
        }
        if(this.retryViews != null && this.retryViews.controller != null) {
            this.retryViews.controller.stop();
        }
    }



    @Override
    protected final void onContinue() {
        final RetryFragment retry = this;

        // The retry guidance stops on every press, whatever the branch.
        if (retryViews != null) {
            if (retryViews.controller != null) {
                retryViews.controller.stop();
            }
        }

        // Trace with the ready screen enabled. The first press finds 0: it slides in the ready
        // content, keeps 0, re-enables the buttons after 900 ms and ends at 1. The second press
        // finds 1: it moves on after 1000 ms and ends at 2. With the ready screen disabled, 0
        // becomes 1 here, so the first press moves on at once.
        if(flowState == 0) {
            flowState = 0;

            if(ZoomSDK.currentCustomization.showReadyScreen) {
                FeedbackCenterContentFragment nextFragment = this.centerContent;
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.zoom_slide_in_left, R.anim.zoom_slide_out_left)
                        .replace(R.id.centerContentFrameLayout, nextFragment, "centerContentFrameLayout")
                        .commitAllowingStateLoss();

                slideBackdrop.startSlideIn();
            } else {
                flowState++;
            }
        }

        if(flowState > 0) {
            // The timeout is cancelled so it cannot also report onRetryFinished while the next
            // screen is loading.
            if (this.timeoutHandler != null) {
                this.timeoutHandler.removeCallbacksAndMessages(null);
                this.timeoutHandler = null;
            }

            this.runAfterDelay(new FragmentRunnable(this) {
                @Override
                public final void onFragmentAttached() {
                    ZoomActivity activity = (ZoomActivity)retry.getActivity();

                    if(activity != null) {
                        activity.showNextScreen();
                    }
                }
            }, 1000);
        } else {
            // The action button is re-enabled after 900 ms, close to when the slide-in ends, so
            // the ready prompt cannot be confirmed mid-transition.
            new Handler().postDelayed(new FragmentRunnable(this) {
                @Override
                public final void onFragmentAttached() {
                    actionButton.setText(R.string.zoom_action_im_ready);
                    retryButton.setEnabled(true);
                    actionButton.setEnabled(true);
                    actionButton.setTextColor((ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextNormalColor);
                }
            }, 900);
        }
        // Runs after both branches, so every press moves flowState forward by one.
        flowState++;
    }



    @Override
    protected final void onViewReady() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The color fade is posted to the main looper instead of running inline, so it starts from
        // the colors the views show once the current pass is done.
        handler.post(new ColorFadeRunnable(this, this));
        slideBackdrop.startIntroAnimation();
    }

}
