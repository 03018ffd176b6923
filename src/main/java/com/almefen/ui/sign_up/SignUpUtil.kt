/*
 * Two view extensions for sign-up screens. One runs a callback when a Lottie animation ends. The
 * other turns the first case-insensitive match of a phrase in a TextView's current text into a
 * pink, non-underlined tappable link. The link helper reads the text already set, so call it after
 * setting the text.
 */
package com.almefen.ui.sign_up

import android.animation.Animator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import one.block.voiceandroidpresentation.R

fun LottieAnimationView.doOnAnimationEnd(doOnEnd: () -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit

        // The listener is never removed, so each call adds another callback that runs on every
        // later end.
        override fun onAnimationEnd(animation: Animator?) = doOnEnd()

        override fun onAnimationCancel(animation: Animator?) = Unit

        override fun onAnimationStart(animation: Animator?) = Unit
    })
}

fun TextView.addClickableLink(context: Context, clickableText: String, onClick: () -> Unit) {
    val spannableString = SpannableStringBuilder(text)
    // With ignoreCase true, "log in" matches in "Already have an account? Log in": startIndex is
    // 25 and the span covers 25 to 31.
    val startIndex = spannableString.indexOf(clickableText, 0, true)
    if (startIndex > -1) {
        // A ClickableSpan gets taps only under LinkMovementMethod, and any movement method already
        // set is kept.
        if (movementMethod == null) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.voice_pink)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onClick.invoke()
            }
        }, startIndex, startIndex + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Reassigned even with no match, so the text becomes a SpannableStringBuilder copy either way.
    text = spannableString
}
