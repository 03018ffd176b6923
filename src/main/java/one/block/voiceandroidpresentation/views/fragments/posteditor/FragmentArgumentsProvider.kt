package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
  /**
   * Fails fast instead of passing on missing arguments.
   */
  override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
