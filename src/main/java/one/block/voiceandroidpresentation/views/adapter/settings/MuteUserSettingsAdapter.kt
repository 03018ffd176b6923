/*
 * Lists muted user profiles on the settings screen. Each row shows an avatar, full name, @username
 * and an unmute button. Clicks on the button or the row are handed to MuteUserListener along with
 * that row's profile. setData diffs the current list against a new one, using the account to match
 * items and Profile equality to compare content. It then replaces the contents of data in place
 * and sends only the changed positions to the RecyclerView.
 */
package one.block.voiceandroidpresentation.views.adapter.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.Profile
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

class MuteUserSettingsAdapter(
    val data: MutableList<Profile>,
    val listener: MuteUserListener
) : RecyclerView.Adapter<MuteUserSettingsAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view holder builds its own ViewProfileUseCase, which is used only to build avatar
         * paths.
         */
        private val viewProfileUseCase = ViewProfileUseCase()
        private val ivAvatar: AppCompatImageView = view.findViewById(R.id.iv_avatar)
        private val tvFullName: AppCompatTextView = view.findViewById(R.id.tv_full_name)
        private val tvUserName: AppCompatTextView = view.findViewById(R.id.tv_username)
        private val btnUnmute: AppCompatButton = view.findViewById(R.id.btn_unmute)

        fun onBind(profile: Profile) {

            val accountBasedAvatarPath = viewProfileUseCase.buildUserProfileAvatarPath(profile)

            // The no-profile drawable is shown both while the avatar loads and if it fails to
            // load.
            GlideApp.with(itemView.context).load(accountBasedAvatarPath)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(ivAvatar)

            tvFullName.text = profile.name

            // The at_username_format string resource fills in profile.username.
            tvUserName.text = String.format(
                itemView.context.getString(R.string.at_username_format,
                    profile.username))

            // Both click listeners are set again on every bind, so a recycled row reports its
            // current profile and not an earlier one.
            btnUnmute.setOnClickListener {
                listener.onUnmuteButtonClicked(profile)
            }
            itemView.setOnClickListener {
                listener.onMuteUserRowClicked(profile)
            }
        }
    }

    class DiffCallBack(
        private val oldList: List<Profile>,
        private val newList: List<Profile>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity is the account alone, so a profile whose other fields changed counts as the
         * same item with changed content, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].account == newList[newItemPosition].account
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Relies on Profile's equals; any difference makes DiffUtil rebind that row.
            return oldList[oldPosition] == newList[newPosition]
        }

        /**
         * The base DiffUtil.Callback returns null here, so changed rows get a full rebind rather
         * than a partial payload.
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
            return super.getChangePayload(oldPosition, newPosition)
        }
    }

    fun setData(newDataList: List<Profile>) {
        // The diff must be computed before clear(), because DiffCallBack holds data itself as its
        // old list. Clearing first would empty the old side. For example, old [A, B] and new [B,
        // C] give a removal of A and an insertion of C.
        val result = DiffUtil.calculateDiff(DiffCallBack(data, newDataList))
        data.clear()
        data.addAll(newDataList)
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.mute_user_settings_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    override fun getItemCount(): Int = data.size

    interface MuteUserListener {
        fun onUnmuteButtonClicked(muteUserProfile: Profile)
        fun onMuteUserRowClicked(profile: Profile)
    }
}
