package one.block.voiceandroidpresentation.views.userlist.utilities

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.RowType
import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener
import one.block.voiceandroidpresentation.views.userlist.viewholders.EmptyViewHolder
import one.block.voiceandroidpresentation.views.userlist.viewholders.HeaderViewHolder
import one.block.voiceandroidpresentation.views.userlist.viewholders.UserViewHolder

/**
 * Shared by the user list adapters. The view type of a row is the layout it is shown with; a
 * row not loaded yet (null) is shown as a user row.
 */
fun UserList?.getUserListItemViewType(): Int = when (this?.rowType) {
    RowType.Header -> R.layout.user_list_header_item
    RowType.Empty -> R.layout.user_list_empty_item
    else -> R.layout.user_list_user_item
}

fun UserList?.isUserListHeaderItem(): Boolean = this?.rowType == RowType.Header

fun onCreateUserListViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return when (viewType) {
        R.layout.user_list_header_item -> HeaderViewHolder(view)
        R.layout.user_list_empty_item -> EmptyViewHolder(view)
        else -> UserViewHolder(view)
    }
}

/**
 * Plain header and empty rows show the adapter's strings; community ones show their role's. A
 * user row reports taps to the listener.
 */
fun onBindUserListViewHolder(
    holder: RecyclerView.ViewHolder,
    item: UserList?,
    listener: UserSelectionListener,
    headerString: String,
    emptyString: String
) {
    when (item) {
        is UserList.User -> (holder as UserViewHolder).apply {
            bind(item)
            itemView.setOnClickListener { listener.onUserClicked(item) }
        }
        is UserList.Header -> (holder as HeaderViewHolder).bind(headerString)
        is UserList.CommunityHeader -> (holder as HeaderViewHolder).bind(item)
        is UserList.EmptyList -> (holder as EmptyViewHolder).bind(headerString, emptyString)
        is UserList.CommunityEmptyList -> (holder as EmptyViewHolder).bind(item)
        null -> Unit
    }
}

@StringRes
fun findDescStringRes(role: CommunityRoleV1): Int = when (role) {
    CommunityRoleV1.MANAGER -> R.string.member_type_managers
    CommunityRoleV1.AUTHOR -> R.string.member_type_creators
    CommunityRoleV1.READER, CommunityRoleV1.UNKNOWN -> R.string.member_type_members
}

@StringRes
fun findEmptyDescStringRes(role: CommunityRoleV1): Int = when (role) {
    CommunityRoleV1.MANAGER -> R.string.community_members_empty_managers
    CommunityRoleV1.AUTHOR -> R.string.community_members_empty_creators
    CommunityRoleV1.READER, CommunityRoleV1.UNKNOWN -> R.string.community_members_empty_members
}
