/*
 * Shows paged communities as a grid of cards with name, member count, image and a join/leave
 * toggle button. Lists go in through the inherited PagedListAdapter machinery, which uses
 * DIFF_CALLBACK to decide which cards to rebind. Each bind reads the item at its position from the
 * current paged list. The listener may be null, in which case taps call nothing, though the toggle
 * still disables itself. Tapping the toggle disables it and calls onJoinClick or onLeaveClick. The
 * button only works again once the card is bound anew, for example after a new list flips that
 * community's isLoggedInUserAMember from false to true, which fails areContentsTheSame and rebinds
 * it with the checkmark.
 */
package one.block.voiceandroidpresentation.views.adapter.community_grid

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

class CommunityPagedGridAdapter(
    private val imageBaseUrl: String,
    private val communityClickListener: CommunityClickListener?
) : PagedListAdapter<DiscoverCommunity, CommunityPagedGridAdapter.CommunityViewHolder>(DIFF_CALLBACK) {

    companion object {

        private const val DEFAULT_GRID_ITEM_WIDTH_DP = 164

        /**
         * Installs this adapter with a grid layout whose column count is computed once, at attach
         * time.
         */
        fun CommunityPagedGridAdapter.attachToRecyclerView(recyclerView: RecyclerView) {
            recyclerView.adapter = this
            recyclerView.layoutManager = GridLayoutManager(
                recyclerView.context,
                calculateGridColumnCount(recyclerView.context)
            )
        }

        // Number of whole grid items of the given width that fit across the screen.
        private fun calculateGridColumnCount(
            context: Context,
            gridItemWidthDp: Int = DEFAULT_GRID_ITEM_WIDTH_DP
        ): Int {
            val density = context.resources.displayMetrics.density
            val dpWidth = context.resources.displayMetrics.widthPixels / density
            // On a 600dp-wide screen, 600 / 164 is 3.66, minus 0.5 gives 3.16, which rounds to 3
            // columns.
            return (dpWidth / gridItemWidthDp - 0.5F).roundToInt()
        }

        /**
         * Items match by id. For the contents check name, member count and membership are
         * compared, so a change in any of them rebinds the item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscoverCommunity>() {
            override fun areItemsTheSame(oldCommunity: DiscoverCommunity, newCommunity: DiscoverCommunity): Boolean =
                oldCommunity.id == newCommunity.id

            // pictureHash is not compared, so a change to the picture alone does not rebind the
            // card, and the old image stays in place.
            override fun areContentsTheSame(oldCommunity: DiscoverCommunity, newCommunity: DiscoverCommunity): Boolean =
                oldCommunity.name == newCommunity.name &&
                    oldCommunity.memberCount == newCommunity.memberCount &&
                    oldCommunity.isLoggedInUserAMember == newCommunity.isLoggedInUserAMember
        }
    }

    inner class CommunityViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(community: DiscoverCommunity, position: Int) {
            with(itemView) {
                // The listener is set again on each bind and captures this bind's community, so a
                // recycled card never reports the previous item.
                findViewById<View>(R.id.community_card).setOnClickListener {
                    communityClickListener?.onCommunityClick(community)
                }
                findViewById<TextView>(R.id.community_name_tv).text = community.name
                findViewById<TextView>(R.id.community_member_count_tv).text = context.resources
                    .getQuantityString(
                        R.plurals.community_member_count,
                        community.memberCount,
                        community.memberCount
                    )
                val communityImageView = findViewById<ImageView>(R.id.community_image_iv)
                val placeholder = ColorDrawable(ContextCompat.getColor(context, R.color.discover_communities_card_placeholder))
                GlideApp.with(communityImageView.context)
                    .load(imageBaseUrl.format(community.pictureHash))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(communityImageView)
                findViewById<ImageView>(R.id.community_card_join_btn).apply {
                    // Needed because the holder may come from a card whose button was tapped and
                    // left disabled.
                    isEnabled = true
                    // The if expression supplies the icon. Each branch first sets the click
                    // listener and background as side effects, then yields the drawable id as its
                    // last value.
                    setImageResource(
                        if (!community.isLoggedInUserAMember) {
                            setOnClickListener {
                                // The button disables itself on the first tap, so further taps on
                                // this view send no second join or leave. Each bind enables it
                                // again.
                                it.isEnabled = false
                                communityClickListener?.onJoinClick(community)
                            }
                            setBackgroundResource(R.drawable.background_square_button)
                            R.drawable.ic_plus_sign_black
                        } else {
                            // Member: the checkmark icon is shown, and a tap asks to leave, with
                            // the same one-shot disabling as the join branch.
                            setOnClickListener {
                                it.isEnabled = false
                                communityClickListener?.onLeaveClick(community)
                            }
                            setBackgroundResource(R.drawable.background_square_button_solid_black)
                            R.drawable.ic_checkmark_white
                        }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommunityViewHolder = CommunityViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_discover_communities, parent, false)
    )

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        // Expects an item at every bound position; a null from getItem throws at the !! check.
        holder.bind(getItem(position)!!, position)
    }
}
