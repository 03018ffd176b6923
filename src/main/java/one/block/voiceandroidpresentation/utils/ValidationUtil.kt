package one.block.voiceandroidpresentation.utils

import android.util.Patterns

/**
 * Null or empty input returns false before the platform email pattern is applied.
 */
fun CharSequence?.isValidEmail(): Boolean =
    !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
