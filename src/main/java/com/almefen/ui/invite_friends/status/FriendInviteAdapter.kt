/*
 * Shows a list of friend invites, one row each with a picture, a name, a handle and a status
 * control that depends on the invite's status. The owner replaces the whole list through
 * setFriendInvites. Tapping Resend on a row changes that row to NOT_SENT at once, shown as
 * sending, redraws it and passes the invite to the callback. If the resend fails, the owner calls
 * notifyResendFriendInviteFailed, which finds the row by email and puts it back to SENT. Rows for
 * completed invites open the profile through the callback instead.
 */
package com.almefen.ui.invite_friends.status

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.invite.FriendInviteInfo
import one.block.voice_domain.entities.invite.InviteStatus
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

class FriendInviteAdapter(
    private val imageBaseUrl: String,
    private val callback: FriendInviteAdapterCallback
) : RecyclerView.Adapter<FriendInviteAdapter.ViewHolder>() {
    /**
     * The adapter owns this list; both the public methods and the resend click handler in
     * ViewHolder change it.
     */
    private val friendInvites: MutableList<FriendInviteInfo> = mutableListOf()

    fun setFriendInvites(friendInvites: List<FriendInviteInfo>) {
        this.friendInvites.clear()
        this.friendInvites.addAll(friendInvites)
        // Redraws everything, since the new list may differ from the old in length and order.
        notifyDataSetChanged()
    }

    // Puts the matching invite back to SENT so the resend option shows again.
    fun notifyResendFriendInviteFailed(friendInvite: FriendInviteInfo) {
        // Matches by email because the stored entry was replaced with a NOT_SENT copy on click, so
        // it no longer equals the passed invite as a whole; if several share an email, only the
        // first is updated.
        val index = friendInvites.indexOfFirst {
            it.email == friendInvite.email
        }
        // An index of -1 means no row has that email, for example after setFriendInvites replaced
        // the list; then nothing changes.
        if (index > -1) {
            friendInvites[index] = friendInvite.copy(status = InviteStatus.SENT)
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_friend_invite_status, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friendInvite = friendInvites[position]
        holder.bind(friendInvite)
    }

    override fun getItemCount(): Int = friendInvites.size

    /**
     * Inner, so it can use the adapter's list, imageBaseUrl and notifyItemChanged.
     */
    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(friendInvite: FriendInviteInfo) {
            // The holder keeps no view references, so each bind looks them up again.
            val parentLayout = view.findViewById<View>(R.id.friend_invite_status_parent_layout)
            val userImageView = view.findViewById<ImageView>(R.id.iv_user_picture)
            val nameTextView = view.findViewById<TextView>(R.id.tv_name)
            val usernameTextView = view.findViewById<TextView>(R.id.tv_username_or_email)
            val inviteStatusLayout = view.findViewById<View>(R.id.invite_status_layout)
            val inviteStatusTextView = view.findViewById<TextView>(R.id.tv_invite_status_text)

            if (friendInvite.status == InviteStatus.COMPLETED) {
                parentLayout.setOnClickListener {
                    // A completed invite with a null username does nothing when tapped.
                    friendInvite.username?.let { username -> callback.onProfileClick(username) }
                }
            } else {
                parentLayout.isClickable = false
            }

            val pictureHash = friendInvite.pictureHash
            if (pictureHash == null) {
                userImageView.setImageResource(R.drawable.ic_invite_status_placeholder)
            } else {
                GlideApp.with(view.context)
                    .load(buildImageUrl(pictureHash))
                    .circleCrop()
                    .placeholder(R.drawable.ic_invite_status_placeholder)
                    .error(R.drawable.ic_invite_status_placeholder)
                    .into(userImageView)
            }

            nameTextView.text = "${friendInvite.firstName} ${friendInvite.lastName}"
            // A username "ann" shows as "@ann"; a null username falls back to the email.
            usernameTextView.text = friendInvite.username?.let { "@$it" } ?: friendInvite.email

            if (friendInvite.status == InviteStatus.COMPLETED) {
                inviteStatusLayout.background = null
            } else {
                val outValue = TypedValue()
                // Fills outValue with the resource id of the theme's borderless ripple, so
                // tappable statuses show touch feedback.
                view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
                inviteStatusLayout.setBackgroundResource(outValue.resourceId)
            }
            when (friendInvite.status) {
                InviteStatus.COMPLETED -> {
                    inviteStatusLayout.isClickable = false
                    inviteStatusLayout.background = null
                    inviteStatusTextView.text = getString(R.string.joined)
                    inviteStatusTextView.setTextColor(getColor(R.color.slate))
                }
                InviteStatus.NOT_SENT -> {
                    inviteStatusLayout.isClickable = false
                    inviteStatusTextView.text = getString(R.string.sending)
                    inviteStatusTextView.setTextColor(getColor(R.color.voice_pink_50))
                }
                InviteStatus.EXPIRED -> {
                    inviteStatusLayout.isClickable = false
                    inviteStatusTextView.text = getString(R.string.expired)
                    inviteStatusTextView.setTextColor(getColor(R.color.slate))
                }
                else -> {
                    inviteStatusLayout.setOnClickListener {
                        val position = adapterPosition
                        // NO_POSITION means the holder is no longer bound to a list position, so
                        // the tap is ignored.
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        // Uses the invite captured at bind time; the row shows sending until a new
                        // list arrives or a failed resend reverts it.
                        friendInvites[position] = friendInvite.copy(status = InviteStatus.NOT_SENT)
                        notifyItemChanged(position)
                        callback.onResendClick(friendInvite)
                    }
                    inviteStatusTextView.text = getString(R.string.resend)
                    inviteStatusTextView.setTextColor(getColor(R.color.voice_pink))
                }
            }
        }

        private fun buildImageUrl(pictureHash: String): String {
            // imageBaseUrl is a format pattern: with "base/%s" and hash "abc" the result is
            // "base/abc".
            return imageBaseUrl.format(pictureHash)
        }

        private fun getString(resId: Int): String {
            return view.context.getString(resId)
        }

        private fun getColor(resId: Int): Int {
            return ContextCompat.getColor(view.context, resId)
        }
    }
}
