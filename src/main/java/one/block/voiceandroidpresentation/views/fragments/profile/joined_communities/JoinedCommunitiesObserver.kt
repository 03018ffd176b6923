/*
 * Turns each view state into visibility changes for the communities tab's views. Loading shows
 * only the spinner. Results show the grid plus exactly one extra view, chosen from the list's
 * emptiness and the logged-in flag.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityGridAdapter

class JoinedCommunitiesObserver(
    private val loadingProgressBar: ProgressBar,
    private val joinedCommunitiesRecyclerView: RecyclerView,
    private val findMoreCommunitiesButton: Button,
    private val findCommunitiesEmptyStateGroup: Group,
    private val noCommunitiesEmptyStateGroup: Group,
    private val joinedCommunitiesAdapter: CommunityGridAdapter
) :
    Observer<JoinedCommunitiesViewState> {

    override fun onChanged(state: JoinedCommunitiesViewState?) {
        when (state) {
            is JoinedCommunitiesViewState.Loading -> {
                // Loading hides every other view, so no stale grid or empty state shows around the
                // spinner.
                loadingProgressBar.visibility = View.VISIBLE

                joinedCommunitiesRecyclerView.visibility = View.GONE
                findMoreCommunitiesButton.visibility = View.GONE
                findCommunitiesEmptyStateGroup.visibility = View.GONE
                noCommunitiesEmptyStateGroup.visibility = View.GONE
            }
            is JoinedCommunitiesViewState.Results -> {
                val isLoggedInUser = state.isLoggedInUser
                val joinedCommunities = state.joinedCommunities
                val hasJoinedCommunities = joinedCommunities.any()

                loadingProgressBar.visibility = View.GONE

                // The adapter receives the list even when it is empty, and the grid is shown in
                // both cases.
                joinedCommunitiesAdapter.setCommunities(joinedCommunities)
                joinedCommunitiesRecyclerView.visibility = View.VISIBLE
                // Cases: a non-empty list shows the find-more button; an empty list shows the find
                // prompt when isLoggedInUser is true, or the no-communities message when it is
                // false. So exactly one of these three views is visible.
                findMoreCommunitiesButton.visibility = if (hasJoinedCommunities) View.VISIBLE else View.GONE

                findCommunitiesEmptyStateGroup.visibility =
                    if (isLoggedInUser && !hasJoinedCommunities) View.VISIBLE else View.GONE
                noCommunitiesEmptyStateGroup.visibility =
                    if (!isLoggedInUser && !hasJoinedCommunities) View.VISIBLE else View.GONE
            }
            // A null emission leaves all views as they were.
            null -> {}
        }
    }
}
