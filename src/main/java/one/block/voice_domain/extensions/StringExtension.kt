/*
 * Trims the ends and collapses each whitespace run into one space, so " a \n b " becomes "a b".
 */
package one.block.voice_domain.extensions

import android.text.Spannable
import android.text.SpannableString

fun String.trimAndReduceMiddleWhitespace() = trim().replace(Regex("\\s+"), " ")

/**
 * Regex replace returns a plain String, so the new SpannableString keeps no spans.
 */
fun Spannable.trimAndReduceMiddleWhitespace(): Spannable = SpannableString(trim().replace(Regex("\\s+"), " "))
