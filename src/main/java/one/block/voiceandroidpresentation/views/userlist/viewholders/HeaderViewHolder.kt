/*
 * Fills a list header row with a single description line, found once when the holder is built. The
 * text is passed in directly or resolved from a CommunityHeader's roleV1 through
 * findDescStringRes.
 */
package one.block.voiceandroidpresentation.views.userlist.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.userlist.utilities.findDescStringRes

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val descView: TextView = view.findViewById(R.id.tv_user_desc)

    fun bind(headerText: String) {
        descView.text = headerText
    }

    fun bind(header: UserList.CommunityHeader) {
        descView.setText(findDescStringRes(header.roleV1))
    }
}
