/*
 * On tap, asks the fragment's view model to leave the community described by the captured info,
 * reaching it through the observer.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.view.View
import one.block.voice_domain.entities.PostDetailCommunityInfo

internal class CommunityLeaveClickListener(
    private val observer: CommunityCardObserver,
    private val communityInfo: PostDetailCommunityInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.viewModel.leavePostCommunity(communityInfo)
    }
}
