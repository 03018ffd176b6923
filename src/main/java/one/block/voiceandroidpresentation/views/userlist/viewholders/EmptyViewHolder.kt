/*
 * Fills a recycled list row holding a description line and a no-users message, with both views
 * found once at construction. The texts come either as plain strings or from the roleV1 of a
 * CommunityEmptyList.
 */
package one.block.voiceandroidpresentation.views.userlist.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.userlist.utilities.findDescStringRes
import one.block.voiceandroidpresentation.views.userlist.utilities.findEmptyDescStringRes

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val descView: TextView = view.findViewById(R.id.tv_user_desc)
    private val emptyDescView: TextView = view.findViewById(R.id.tv_no_users)

    fun bind(headerText: String, emptyText: String) {
        descView.text = headerText
        emptyDescView.text = emptyText
    }

    /**
     * Both resources come from the same roleV1, so the header and the empty message always match
     * one role.
     */
    fun bind(emptyList: UserList.CommunityEmptyList) {
        descView.setText(findDescStringRes(emptyList.roleV1))
        emptyDescView.setText(findEmptyDescStringRes(emptyList.roleV1))
    }
}
