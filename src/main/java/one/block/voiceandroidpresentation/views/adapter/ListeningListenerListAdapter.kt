/*
 * Shows a paged list of listening/listener profiles, each row with an avatar, a name, a username
 * and a Listening/Listen button pair, and lets callers lock a row's buttons by account. DiffUtil
 * treats two rows as the same item when their profile accounts match, and as unchanged when the
 * profiles are equal. ViewHolder.bind reads lockedDownIdentities to decide whether the buttons are
 * enabled. The lock and unlock methods call the ILockableItemAdapter super methods and then notify
 * RecyclerView, so a lock only shows on screen once the affected row is rebound.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show

/**
 * Account ids in lockedDownIdentities render with disabled buttons; the default is an empty set,
 * so no row starts locked.
 */
class ListeningListenerListAdapter(
    private val listener: ListeningListenerListListener,
    override var lockedDownIdentities: HashSet<String> = HashSet()
) :
    PagedListAdapter<ListeningListenerProfile, ListeningListenerListAdapter.ViewHolder>(
        DIFF_CALLBACK
    ), ILockableItemAdapter {

    override fun lockItemById(id: String) {
        super.lockItemById(id)
    }

    companion object {
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<ListeningListenerProfile>() {
            override fun areItemsTheSame(
                oldPost: ListeningListenerProfile,
                newPost: ListeningListenerProfile
            ): Boolean {
                // Items are identified by their profile account
                return oldPost.profile.account == newPost.profile.account
            }

            override fun areContentsTheSame(
                oldPost: ListeningListenerProfile,
                newPost: ListeningListenerProfile
            ): Boolean {
                // NOTE: if you use equals, your object must properly override Object#equals()
                // Incorrectly returning false here will result in too many animations.
                return oldPost == newPost
            }
        }
    }

    /**
     * Each callback receives the whole ListeningListenerProfile the row was bound with.
     */
    interface ListeningListenerListListener {
        fun onClicked(listeningListenerProfile: ListeningListenerProfile)
        fun onListeningClicked(listeningListenerProfile: ListeningListenerProfile)
        fun onListenClicked(listeningListenerProfile: ListeningListenerProfile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_listening_listener_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)!!
        // The shared lock set is passed on every bind, so a rebind after notifyItemChanged picks
        // up the current lock state.
        holder.bind(item, listener, lockedDownIdentities)
    }

    /**
     * The row is locked and rebound only if its account is in the current page snapshot, and true
     * is returned only then. Example: accounts [a, b, c] and id b lock b, call
     * notifyItemChanged(1) and return true.
     */
    fun lockFollowingFollowerItemById(id: String): Boolean {
        val list = currentList?.toList() ?: return false

        if (list.any { it.profile.account == id }) {
            this.lockItemById(id)
            val i = list.indexOfFirst { it.profile.account == id }
            if (i >= 0) {
                this.notifyItemChanged(i)
            }
            return true
        }
        return false
    }

    override fun unLockItemById(id: String): Boolean {
        // No row is rebound when the super call reports no change.
        if (!super.unLockItemById(id)) return false

        // If currentList is null, this returns false even though the super unlock has already run.
        val list = currentList?.toList() ?: return false
        val i = list.indexOfFirst { it.profile.account == id }
        if (i >= 0) {
            this.notifyItemChanged(i)
        }

        return true
    }

    override fun cancelAllLock() {
        super.cancelAllLock()
        // Every row is rebound, because any of them may have been locked.
        notifyDataSetChanged()
    }

    class ViewHolder(private val v: View) : RecyclerView.ViewHolder(v),
        LayoutContainer {

        /**
         * Each holder creates its own use case, which it uses only to build the avatar path.
         */
        private val viewProfileUsecase = ViewProfileUseCase()

        override val containerView: View = this.v

        private val avatarView = v.findViewById<AppCompatImageView>(R.id.img_avatar)
        private val tvFullName = v.findViewById<AppCompatTextView>(R.id.tv_ff_full_name)
        private val tvUsername = v.findViewById<AppCompatTextView>(R.id.tv_ff_username)
        private val btnListening = v.findViewById<AppCompatButton>(R.id.btn_ff_listening)
        private val btnListen = v.findViewById<AppCompatButton>(R.id.btn_ff_listen)

        fun bind(
            listeningListenerProfile: ListeningListenerProfile,
            listener: ListeningListenerListListener,
            lockedDownForActionAccounts: HashSet<String>
        ) {
            v.setOnClickListener {
                listener.onClicked(listeningListenerProfile)
            }
            val avatarUrl = viewProfileUsecase.buildUserProfileAvatarPath(listeningListenerProfile.profile)
            // Loading through the application context keeps the request off the row's activity
            // lifecycle, and the placeholder image also stands in for failed loads.
            GlideApp.with(v.context.applicationContext)
                .load(avatarUrl)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(avatarView)

            tvFullName.text = listeningListenerProfile.profile.name
            tvUsername.text = listeningListenerProfile.profile.username

            // The logged-in user's own row gets neither button.
            if (notCurrentProfile(listeningListenerProfile.profile.account)) {
                // The flag given to show is true for exactly one of the two buttons: a profile the
                // user already listens to offers Listening, otherwise Listen.
                show(btnListening, listeningListenerProfile.isBeingListenedByLoggedInUser)
                show(btnListen, !listeningListenerProfile.isBeingListenedByLoggedInUser)

                // A locked row keeps any click listeners set by an earlier bind, but disabled
                // buttons don't deliver clicks.
                if (lockedDownForActionAccounts.contains(listeningListenerProfile.profile.account)) {
                    btnListening.isEnabled = false
                    btnListen.isEnabled = false
                } else {
                    btnListening.isEnabled = true
                    btnListen.isEnabled = true
                    btnListening.setOnClickListener {
                        listener.onListeningClicked(listeningListenerProfile)
                    }
                    btnListen.setOnClickListener {
                        listener.onListenClicked(listeningListenerProfile)
                    }
                }
            } else {
                hide(btnListening)
                hide(btnListen)
            }
        }

        private fun notCurrentProfile(account: String): Boolean {
            // The session account is read on each bind, so the check follows whoever is logged in
            // at bind time.
            return account != VoiceSession.instance.voiceAccount.account
        }
    }
}
