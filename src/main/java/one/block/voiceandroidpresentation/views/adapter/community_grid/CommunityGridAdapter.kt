/*
 * Shows a fixed list of communities as a grid of cards and reports card taps to the listener. Each
 * card shows the community's name, member count and image. The caller attaches the adapter with
 * attachToRecyclerView, which also installs a GridLayoutManager sized from the screen width, and
 * then hands items over through setCommunities. Each setCommunities call replaces the whole list
 * and rebinds every card, and binding reads from that list by position.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

class CommunityGridAdapter(
    private val imageBaseUrl: String,
    private val communityClickListener: CommunityClickListener
) : RecyclerView.Adapter<CommunityGridAdapter.CommunityViewHolder>() {

    companion object {

        private const val DEFAULT_GRID_ITEM_WIDTH_DP = 164

        /**
         * Sets the adapter and the layout manager together. The column count is worked out once
         * here from the current width, so it is not recomputed if the width later changes.
         */
        fun CommunityGridAdapter.attachToRecyclerView(recyclerView: RecyclerView) {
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
            // With widthPixels 1080 and density 2.625, dpWidth is about 411.4. Dividing by 164
            // gives 2.51, minus 0.5 gives 2.01, which rounds to 2 columns.
            return (dpWidth / gridItemWidthDp - 0.5F).roundToInt()
        }
    }

    /**
     * The adapter's own copy of the items. setCommunities copies elements in, so later changes to
     * the caller's list do not reach it.
     */
    private val communities = mutableListOf<DiscoverCommunity>()

    fun setCommunities(communities: List<DiscoverCommunity>) {
        with(this.communities) {
            clear()
            addAll(communities)
        }
        // No diff is computed, so every visible card is rebound.
        notifyDataSetChanged()
    }

    inner class CommunityViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(community: DiscoverCommunity) {
            with(itemView) {
                // The listener is set again on every bind so that a recycled card reports the
                // community it now shows.
                findViewById<View>(R.id.community_card).setOnClickListener {
                    communityClickListener.onCommunityClick(community)
                }
                findViewById<TextView>(R.id.community_name_tv).text = community.name
                // memberCount both picks the locale's plural form and fills the number into it.
                findViewById<TextView>(R.id.community_member_count_tv).text = context.resources
                    .getQuantityString(
                        R.plurals.community_member_count,
                        community.memberCount,
                        community.memberCount
                    )
                val communityImageView = findViewById<ImageView>(R.id.community_image_iv)
                val placeholder = ColorDrawable(ContextCompat.getColor(context, R.color.discover_communities_card_placeholder))
                // imageBaseUrl is a format string that receives pictureHash. The same placeholder
                // colour shows while the image loads and when loading fails.
                GlideApp.with(communityImageView.context)
                    .load(imageBaseUrl.format(community.pictureHash))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(communityImageView)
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
        holder.bind(communities[position])
    }

    override fun getItemCount(): Int = communities.size
}
