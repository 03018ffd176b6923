package one.block.voiceandroidpresentation.views.userlist.interfaces

import one.block.voice_domain.entities.UserList

/**
 * Told when a user row of a user list is tapped.
 */
interface UserSelectionListener {
    fun onUserClicked(user: UserList.User)
}
