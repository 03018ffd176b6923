/*
 * Passes friend-invite operations through to the repository given in the constructor: reading the
 * invite summary, sending a new invite and resending an existing one. Nothing is cached, so every
 * call makes its own repository request.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.invite.FriendInfoInput
import one.block.voice_domain.entities.invite.FriendInviteInfo
import one.block.voice_domain.entities.invite.FriendInviteSummary
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.InviteAFriendState
import one.block.voice_domain.voiceerror.errors.ServerAPIError

class InviteFriendsUseCase(private val repository: IRepository) {

    /**
     * Get remaining invites value
     */
    suspend fun getRemainingInvites(): Int {
        // Fetches the whole summary through getFriendInvites and keeps only its remainingInvites
        // count.
        return getFriendInvites().remainingInvites
    }

    /**
     * Get friend invites for logged in user
     */
    suspend fun getFriendInvites(): FriendInviteSummary {
        return repository.getFriendInvites()
    }

    /**
     * Invite a friend [firstName], [lastName], [email]
     * @return [InviteAFriendState.SUCCESS] if invite was sent successfully
     */
    suspend fun inviteAFriend(
        email: String,
        firstName: String,
        lastName: String
    ): InviteAFriendState {
        // The repository's Boolean becomes SUCCESS for true and ERROR for false; exceptions thrown
        // by the repository are not caught here.
        return if (repository.inviteAFriend(
                FriendInfoInput(
                    email = email,
                    firstName = firstName,
                    lastName = lastName
                )
            )
        ) {
            InviteAFriendState.SUCCESS
        } else {
            InviteAFriendState.ERROR
        }
    }

    /**
     * Resend friend invite
     */
    @Throws(ServerAPIError::class)
    suspend fun resendFriendInvite(friendInvite: FriendInviteInfo) {
        // Only the invite's email is passed on, and any exception from the repository reaches the
        // caller.
        repository.resendFriendInvite(friendInvite.email)
    }
}
