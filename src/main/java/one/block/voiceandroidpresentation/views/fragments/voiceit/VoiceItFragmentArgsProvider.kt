/*
 * Supplies the fragment's argument bundle on demand and throws IllegalStateException when the
 * fragment has no arguments set.
 */
package one.block.voiceandroidpresentation.views.fragments.voiceit

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class VoiceItFragmentArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
