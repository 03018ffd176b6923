/*
 * Routes any click, whatever the view, to the fragment's discover-communities navigation.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import android.view.View

class FindCommunitiesClickListener(private val fragment: JoinedCommunitiesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.navigateToDiscoverCommunities()
    }
}
