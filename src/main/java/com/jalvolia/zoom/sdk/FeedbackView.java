/*
 * Shows the current face-positioning hint as a text label sized to the screen and frame. initViews
 * must run first: it finds the text and container, scales text, padding and width, and builds two
 * 400 ms alpha animators. setState maps a status to a string resource, and showFeedbackText
 * cross-fades to it: the hide animator's listener swaps the text and starts the show animator. The
 * animating flag blocks further changes for 800 ms. startPulse adds a repeating scale pulse for
 * the move-closer hints, and the next text change cancels it.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

class FeedbackView extends LinearLayout {
    /**
     * Resource id of the text shown or fading in; it is 0 until the first change, so any real id
     * differs from it.
     */
    private int feedbackStringId = 0;
    private Animation pulseAnimation;
    private Code feedbackText;
    View feedbackContainer;
    /**
     * Starts as FACE_NOT_FOUND, so a first setState(FACE_NOT_FOUND) returns early and shows no
     * text.
     */
    private StatusCode feedbackState = StatusCode.FACE_NOT_FOUND;
    private Animator hideAnimator;
    private Animator showAnimator;
    /**
     * Set from the start of a text change until 800 ms later; setState and showFeedbackText drop
     * calls while it is true.
     */
    private boolean animating = false;

    public FeedbackView(Context context) {
        super(context);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets up the feedback text, its background, size and fade animations.
     */
    final void initViews() {
        // Set initial visibility
        setVisibility(INVISIBLE);

        feedbackText = findViewById(R.id.zoomFeedbackText);
        feedbackText.setTypeface(ZoomSDK.currentCustomization.feedbackCustomization.textFont);

        ColorUtil.applyFont(feedbackText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            feedbackText.setLetterSpacing(ZoomSDK.currentCustomization.feedbackCustomization.textSpacing);
        }

        // SETTING FONT SIZE
        {
            // The factor is the aspect ratio over 16:9 times the screen width over scaleDp(340).
            // On a 16:9 screen whose width equals scaleDp(340) the factor is 1, so the size is
            // textSize times sizeRatio.
            float heightScale = ClientConfig.getScreenAspectRatio() / 1.7777778F;
            feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    ZoomSDK.currentCustomization.feedbackCustomization.textSize
                            * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtil.scaleDp(340) * heightScale)
                            * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
        }

        GradientDrawable shape = ColorUtil.createFeedbackBackground(getContext());
        feedbackContainer = findViewById(R.id.zoomFeedbackContainer);
        feedbackContainer.setBackground(shape);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting padding
            {
                float heightScale = ClientConfig.getScreenAspectRatio() / 1.7777778F;
                // Uses the same screen factor as the text, on a base of scaleDp(20); the bottom
                // gets 1.5 times as much, so 40 px of padding gives 60 px at the bottom.
                int padding = (int) (BitmapUtil.scaleDp(20)
                        * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtil.scaleDp(340) * heightScale)
                        * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
                setPadding(
                        padding,
                        padding,
                        padding,
                        (int) (padding * 1.5)
                );
            }

            feedbackContainer.setElevation(BitmapUtil.scaleDp(ZoomSDK.currentCustomization.feedbackCustomization.elevation));
            // The shadow follows the background drawable's shape, and with clipping off the
            // children are not cut to it.
            feedbackContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            feedbackContainer.setClipToOutline(false);
            feedbackContainer.requestLayout();
        }

        // Single-value animators start from the current alpha; only the hide animator has a
        // listener, which chains the text swap and the show animator.
        hideAnimator = ObjectAnimator.ofFloat(feedbackText, ALPHA, 0f);
        hideAnimator.setDuration(400);
        hideAnimator.addListener(hideListener);

        showAnimator = ObjectAnimator.ofFloat(feedbackText, ALPHA, 1f);
        showAnimator.setDuration(400);

        // Setting width
        {
            float height = BitmapUtil.scaleDp(ColorUtil.getFrameSize().height) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
            float frameWidth = BitmapUtil.scaleDp(ColorUtil.getFrameSize().width) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio;

            feedbackText.getLayoutParams().height = (int) height;
            // The width is at least twice the height, at most the frame width, and otherwise
            // frameWidth times relativeWidth, where -1 means 1. With frameWidth 600 and height
            // 100, relativeWidth 0.5 gives 300, 0.2 gives 200 and -1 gives 600.
            float feedbackWidth =
                Math.min(
                    Math.max(
                        height * 2,
                        frameWidth * (ZoomSDK.currentCustomization.feedbackCustomization.relativeWidth != -1 ? ZoomSDK.currentCustomization.feedbackCustomization.relativeWidth : 1f)),
                    frameWidth);
            feedbackText.getLayoutParams().width = (int) feedbackWidth;
            feedbackText.requestLayout();
        }
    }

    /**
     * Field initialisers run in the constructor, so this listener exists before initViews attaches
     * it. When the fade-out ends it sets the text for the latest feedbackStringId and fades back
     * in.
     */
    private final AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            feedbackText.setText(getResources().getString(feedbackStringId));
            showAnimator.start();
        }
    };

    public final void startPulse() {
        // Only the two move-closer hints pulse; for any other text the call does nothing.
        if (feedbackStringId == R.string.zoom_feedback_move_phone_closer || feedbackStringId == R.string.zoom_feedback_move_phone_even_closer) {
            // Scales from 1 to 1.15 about the centre over 800 ms and reverses forever, until
            // showFeedbackText cancels it.
            pulseAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setDuration(800);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            pulseAnimation.setRepeatCount(Animation.INFINITE);
            feedbackText.startAnimation(pulseAnimation);
        }
    }

    public final void setState(StatusCode state) {
        // A call made during a change is dropped before feedbackState is updated, so sending the
        // same state again later still applies it.
        if (state == feedbackState || animating) {
            return;
        }

        feedbackState = state;

        // The four off-centre states share one string, so a state change can leave the text as it
        // is. A state not listed here is recorded but shows nothing new.
        if (state == StatusCode.HOLD_STEADY) {
            showFeedbackText(R.string.zoom_feedback_hold_steady);
        } else if (state == StatusCode.MOVE_FACE_CLOSER) {
            showFeedbackText(R.string.zoom_feedback_move_phone_closer);
        } else if (state == StatusCode.MOVE_FACE_EVEN_CLOSER) {
            showFeedbackText(R.string.zoom_feedback_move_phone_even_closer);
        } else if (state == StatusCode.MOVE_FACE_FURTHER_AWAY) {
            showFeedbackText(R.string.zoom_feedback_move_phone_away);
        } else if (state == StatusCode.FACE_CENTERED_TOO_FAR_TOP) {
            showFeedbackText(R.string.zoom_feedback_center_face);
        } else if (state == StatusCode.FACE_CENTERED_TOO_FAR_BOTTOM) {
            showFeedbackText(R.string.zoom_feedback_center_face);
        } else if (state == StatusCode.FACE_CENTERED_TOO_FAR_LEFT) {
            showFeedbackText(R.string.zoom_feedback_center_face);
        } else if (state == StatusCode.FACE_CENTERED_TOO_FAR_RIGHT) {
            showFeedbackText(R.string.zoom_feedback_center_face);
        } else if (state == StatusCode.MOVE_FACE_AWAY_A_LITTLE) {
            showFeedbackText(R.string.zoom_feedback_move_phone_away);
        } else if (state == StatusCode.FACE_ROTATED_TOO_FAR_LEFT) {
            showFeedbackText(R.string.zoom_feedback_face_not_upright);
        } else if (state == StatusCode.FACE_ROTATED_TOO_FAR_RIGHT) {
            showFeedbackText(R.string.zoom_feedback_face_not_upright);
        } else if (state == StatusCode.FACE_NOT_FOUND) {
            showFeedbackText(R.string.zoom_feedback_face_not_found);
        } else if (state == StatusCode.MOVE_PHONE_TO_EYE_LEVEL) {
            showFeedbackText(R.string.zoom_feedback_move_phone_to_eye_level);
        } else if (state == StatusCode.FACE_NOT_LOOKING_STRAIGHT_AHEAD) {
            showFeedbackText(R.string.zoom_feedback_face_not_looking_straight_ahead);
        } else if (state == StatusCode.USE_EVEN_LIGHTING) {
            showFeedbackText(R.string.zoom_feedback_use_even_lighting);
        }
    }

    private void showFeedbackText(int stringId) {
        // Asking for the text already shown does nothing, so moving between off-centre states
        // causes no fade.
        if (animating || stringId == feedbackStringId) {
            return;
        }
        feedbackStringId = stringId;
        animating = true;
        // The 400 ms fade-out and 400 ms fade-in together match the 800 ms lock below.
        hideAnimator.start();
        // A running pulse is stopped and the scale reset to 1, so the next text appears at normal
        // size.
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
            pulseAnimation = null;
            feedbackText.setScaleX(1);
            feedbackText.setScaleY(1);
        }
        // Clears the lock through this view's message queue; changes requested before then are
        // lost, not queued.
        postDelayed(() -> {
            animating = false;
        }, 800L);
    }
}
