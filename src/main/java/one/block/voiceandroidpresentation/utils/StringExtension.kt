/*
 * String helpers that build text with an inline token icon and parse HTML into styled text for the
 * running API level.
 */
package one.block.voiceandroidpresentation.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import one.block.voiceandroidpresentation.R

fun String.appendTokenIconAndValue(
    context: Context,
    value: Double,
    round: Boolean = false
): SpannableString {

    // The result is the receiver, a space, a placeholder "x", a space and the value. When round is
    // set, the value text comes from Utils.voiceBalancingRounding; otherwise it is the Double's
    // default toString.
    val spannableString = SpannableString(
        String.format(
            this + " x %s",
            if (round)
            Utils.voiceBalancingRounding(context, value)
            else value.toString()
        )
    )
    // The token icon replaces the "x" placed after the text and a space
    val start = this.length + 1
    // For example, "Balance" with 12.5 gives "Balance x 12.5". Here start is 8, and the image
    // covers only index 8, the "x".
    spannableString.setSpan(
        ImageSpan(context, R.drawable.ic_top_voice_inline, ImageSpan.ALIGN_BASELINE),
        start,
        start + 1,
        1
    )
    return spannableString
}

fun String.formatHtml(): Spanned {
    // API 24 and newer uses the compact mode, which separates block elements with single newlines.
    // Older levels fall back to the deprecated one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
