/*
 * Same routing as the other find listener: any click opens discover communities through the
 * fragment.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import android.view.View

class FindMoreCommunitiesClickListener(private val fragment: JoinedCommunitiesFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.navigateToDiscoverCommunities()
    }
}
