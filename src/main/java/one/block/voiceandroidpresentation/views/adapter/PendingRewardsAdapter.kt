/*
 * Shows a list of pending rewards in a RecyclerView. Each row is inflated from
 * reward_earning_row_layout, and its holder writes one reward's title, formatted amount and image
 * into that row. The adapter keeps its own list of rewards, and notifyDataSetChanged(list)
 * replaces that list wholesale before every row is redrawn.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils

internal class PendingRewardsAdapter : RecyclerView.Adapter<PendingRewardsAdapter.ViewHolder>() {

    internal class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val tvTitle: AppCompatTextView = v.findViewById(
            R.id.reward_type_text
        )

        private val tvAmount: AppCompatTextView = v.findViewById(
            R.id.reward_earned_text
        )

        private val imgType: AppCompatImageView = v.findViewById(
            R.id.reward_type_image
        )

        /**
         * The amount goes through Utils.formatVoiceBalanceForRewards before display, and the image
         * is set from the reward's resource id.
         */
        fun onBinding(reward: PendingReward) {
            tvTitle.text = reward.title
            tvAmount.text = Utils.formatVoiceBalanceForRewards(reward.amount)
            imgType.setImageResource(reward.imageResId)
        }
    }

    /**
     * This list is owned by the adapter and changes only through notifyDataSetChanged(list).
     */
    private val data = mutableListOf<PendingReward>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.reward_earning_row_layout, parent, false)

        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinding(data[position])
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list
     * don't reach the rows until this is called again. An empty list clears every row.
     */
    fun notifyDataSetChanged(data: List<PendingReward>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }
}
