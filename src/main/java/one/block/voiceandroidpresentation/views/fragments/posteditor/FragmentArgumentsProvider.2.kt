package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.fragment.app.Fragment

@Suppress("all")
internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws instead of returning an empty bundle, so a fragment created without arguments fails
     * at the first state lookup.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
