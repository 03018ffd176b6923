/*
 * Shows paged UserList rows in a RecyclerView, using the same create, bind, view-type and header
 * helpers as UserListAdapter. New pages are diffed with DIFF_CALLBACK rather than replaced as a
 * whole, so only changed rows are rebound. headerString and emptyString go into each bind and take
 * effect only when a row is next bound.
 */
package one.block.voiceandroidpresentation.views.userlist.adapters

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener
import one.block.voiceandroidpresentation.views.userlist.utilities.HeaderItemDecoration
import one.block.voiceandroidpresentation.views.userlist.utilities.getUserListItemViewType
import one.block.voiceandroidpresentation.views.userlist.utilities.isUserListHeaderItem
import one.block.voiceandroidpresentation.views.userlist.utilities.onBindUserListViewHolder
import one.block.voiceandroidpresentation.views.userlist.utilities.onCreateUserListViewHolder

class UserListPagedAdapter (val listener: UserSelectionListener
): PagedListAdapter<UserList, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    HeaderItemDecoration.HasHeaderItem {

    var headerString = ""
    var emptyString = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateUserListViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindUserListViewHolder(holder, getItem(position), listener, headerString, emptyString)
    }

    override fun getItemViewType(position: Int) = getItem(position).getUserListItemViewType()

    override fun isHeaderItem(itemPosition: Int) = getItem(itemPosition).isUserListHeaderItem()

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserList>() {
            // rowType is compared first and && short-circuits, so the casts run only for items of
            // the same rowType. Users match by username and both community rows by roleV1; for
            // example, two User rows with the same username are the same item even if other fields
            // differ, while any other row kind matches on rowType alone.
            override fun areItemsTheSame(old: UserList, aNew: UserList): Boolean =
                old.rowType == aNew.rowType && when (old) {
                    is UserList.User -> old.username == (aNew as UserList.User).username
                    is UserList.CommunityHeader -> old.roleV1 == (aNew as UserList.CommunityHeader).roleV1
                    is UserList.CommunityEmptyList -> old.roleV1 == (aNew as UserList.CommunityEmptyList).roleV1
                    else -> true
                }

            // Decides whether a matched item needs rebinding, using UserList's equals.
            override fun areContentsTheSame(old: UserList, aNew: UserList) = old == aNew
        }
    }
}
