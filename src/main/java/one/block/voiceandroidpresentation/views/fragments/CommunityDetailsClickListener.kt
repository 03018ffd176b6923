/*
 * On tap, hands the captured community info to the fragment to open the community details screen,
 * reaching it through the observer.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import one.block.voice_domain.entities.PostDetailCommunityInfo

internal class CommunityDetailsClickListener(
    private val observer: CommunityCardObserver,
    private val communityInfo: PostDetailCommunityInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.moveToCommunityDetailsScreen(communityInfo)
    }
}
