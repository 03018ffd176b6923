package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import androidx.fragment.app.Fragment

// Supplies the fragment's navigation arguments, failing if none were set.
@PublishedApi
internal class PostEditorPreviewArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
  /**
   * Fails with IllegalStateException instead of handing Koin an empty bundle, so a missing
   * arguments bundle surfaces at view model creation.
   */
  public override operator fun invoke(): Bundle {
    val args = fragment.arguments
    checkNotNull(args) { "Fragment ${fragment} has null arguments" }
    return args
  }
}
