package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
  /**
   * Fails fast instead of passing on missing arguments: a fragment created without arguments fails
   * at the first state lookup rather than getting an empty bundle.
   */
  override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
