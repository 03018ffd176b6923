/*
 * Fills a user row with a name, an @-prefixed username and a circular avatar fetched by GlideApp.
 * Each bind rewrites all three, so a recycled row shows nothing stale.
 */
package one.block.voiceandroidpresentation.views.userlist.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp

class UserViewHolder(
  view: View,
) : RecyclerView.ViewHolder(view) {
  private val nameView: TextView = view.findViewById(R.id.tv_member_full_name)

  private val accountView: TextView = view.findViewById(R.id.tv_account_name)

  private val avatar: ImageView = view.findViewById(R.id.img_member_avatar)

  fun bind(user: UserList.User) {
    nameView.text = user.name
    accountView.text = "@${user.username}"
    // The application context gives the request an app-wide lifetime. The same no-profile drawable
    // shows while loading and if imageUri fails to load.
    GlideApp.with(itemView.context.applicationContext)
        .load(user.imageUri)
        .circleCrop()
        .placeholder(R.drawable.ic_no_profile_picture)
        .error(R.drawable.ic_no_profile_picture)
        .into(avatar)
  }
}
