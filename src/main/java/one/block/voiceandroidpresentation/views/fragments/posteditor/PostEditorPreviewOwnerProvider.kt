package one.block.voiceandroidpresentation.views.fragments.posteditor

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Uses the fragment both as view model store and as saved state registry owner.
@PublishedApi
internal class PostEditorPreviewOwnerProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
  /**
   * The same fragment is passed twice, so the view model lives exactly as long as this fragment
   * and not its activity.
   */
  public override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
