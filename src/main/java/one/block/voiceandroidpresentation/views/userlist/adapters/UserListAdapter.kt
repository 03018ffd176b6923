/*
 * Feeds a RecyclerView from a locally held list of UserList rows, which updateList replaces as a
 * whole. View creation, binding, view types and header detection all go to shared user-list
 * helpers, so it behaves like UserListPagedAdapter but without paging or diffing. headerString and
 * emptyString are handed to every bind, so a change to them shows only when a row is next bound.
 */
package one.block.voiceandroidpresentation.views.userlist.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.UserList
import one.block.voiceandroidpresentation.views.userlist.interfaces.UserSelectionListener
import one.block.voiceandroidpresentation.views.userlist.utilities.HeaderItemDecoration
import one.block.voiceandroidpresentation.views.userlist.utilities.getUserListItemViewType
import one.block.voiceandroidpresentation.views.userlist.utilities.isUserListHeaderItem
import one.block.voiceandroidpresentation.views.userlist.utilities.onBindUserListViewHolder
import one.block.voiceandroidpresentation.views.userlist.utilities.onCreateUserListViewHolder

class UserListAdapter(
    val listener: UserSelectionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    HeaderItemDecoration.HasHeaderItem {

    /**
     * The adapter's own list of rows; updateList clears and refills it, so the caller's list
     * object is not kept.
     */
    private val data: MutableList<UserList> = mutableListOf()
    /**
     * Passed to header rows on each bind; setting it does not rebind rows already shown.
     */
    var headerString = ""
    private var emptyString = ""

    fun setEmptyString(emptyString: String) {
        this.emptyString = emptyString
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateUserListViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindUserListViewHolder(holder, data[position], listener, headerString, emptyString)
    }

    override fun getItemViewType(position: Int) = data[position].getUserListItemViewType()

    /**
     * Lets HeaderItemDecoration ask whether a position is a header; the position must lie within
     * data.
     */
    override fun isHeaderItem(itemPosition: Int) = data[itemPosition].isUserListHeaderItem()

    override fun getItemCount(): Int = data.size

    fun updateList(userList: List<UserList>) {
        this.data.clear()
        userList.forEach {
            this.data.add(it)
        }
        // Full refresh: every visible row is rebound without change animations, even if only one
        // item differs.
        notifyDataSetChanged()
    }
}
