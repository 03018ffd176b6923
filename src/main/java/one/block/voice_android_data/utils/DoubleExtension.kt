/*
 * Formats a Double to exactly two decimals and appends VOICE, so 3.5 becomes 3.50VOICE.
 */
package one.block.voice_android_data.utils

import java.text.DecimalFormat

fun Double.toVoiceItBidLimitFormat(): String {
    val df = DecimalFormat("#.##")
    df.isDecimalSeparatorAlwaysShown = true
    df.minimumFractionDigits = 2
    return df.format(this) + "VOICE"
}
