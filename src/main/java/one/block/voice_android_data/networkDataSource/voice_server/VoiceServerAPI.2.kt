package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.FriendInvitesQuery
import one.block.graphql.SendFriendInviteMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.FriendInvitesResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetUserProfileResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.InviteAFriendInvitationError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toApolloObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toProfileWithBalance
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.invite.FriendInfoInput
import one.block.voice_domain.entities.invite.FriendInviteSummary
import one.block.voice_domain.entities.profile.UserProfile
import one.block.voice_domain.entities.profile.UserProfileWithBalance
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object

    @Throws(ServerAPIError::class)
    override suspend fun getUserProfile(account: String): UserProfile {
        try {
            // Credentials are checked or a login is done before any query is sent, so a missing
            // login fails here and is wrapped as a ServerAPIError.
            checkCredentialOrLoginOrThrow()
            // The signed-in account is read through the "me" query, any other account by name
            val profile =
                if (account == VoiceSession.instance.voiceAccount.account) {
                    getCurrentUserProfile()
                } else {
                    getOtherUserProfile(account)
                }
            // A profile whose account or name is blank is rejected even when the query itself
            // succeeded.
            if (profile.account.isBlank() ||
                profile.name.isBlank()
            ) {
                // This is thrown inside the try, so the catch below wraps it in a ServerAPIError
                // with this error as the cause; callers never see GetUserProfileResponseError
                // directly.
                throw GetUserProfileResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_ME_QUERY_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"),
                        "Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"
                    )
                )
            }
            return profile.toDomainObject()
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling Profile/Me query in VoiceServerAPI was failed and an exception was thrown"
                )
            )
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun getUserProfileWithBalance(): UserProfileWithBalance {
        try {
            checkCredentialOrLoginOrThrow()
            val profile = getCurrentUserProfile()
            // Same blank account or name check as getUserProfile, applied before the balance
            // mapping.
            if (profile.account.isBlank() ||
                profile.name.isBlank()
            ) {
                throw GetUserProfileResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_ME_QUERY_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"),
                        "Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"
                    )
                )
            }
            return profile.toProfileWithBalance()
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling Profile/Me query in VoiceServerAPI was failed and an exception was thrown"
                )
            )
        }
    }

    override suspend fun getFriendInvites(): FriendInviteSummary {
        try {
            val friendInvitesQueryResponse = apolloClient.query(
                FriendInvitesQuery()
            ).await()
            if (friendInvitesQueryResponse.hasErrors()) {
                throw FriendInvitesResponseError(
                    ApolloErrorProcessor.parseErrors(
                        friendInvitesQueryResponse.errors ?: listOf()
                    )
                )
            }
            // When the response reports no errors, data is assumed present; if it is null, the NPE
            // is wrapped by the catch below.
            return friendInvitesQueryResponse.data!!.friendInvites.toDomainObject()
        } catch (ex: CancellationException) {
            throw ex
        } catch (throwable: Throwable) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_FRIEND_INVITES_ERROR",
                    throwable,
                    "Unable to get friend invites due to exception"
                )
            )
        }
    }

    override suspend fun sendInvitation(payload: FriendInfoInput): Boolean {
        try {
            val response = apolloClient.mutate(
                SendFriendInviteMutation(
                    payload.toApolloObject()
                )
            ).await()
            if (response.hasErrors()) {
                // Built from the server's own GraphQL errors, and rethrown unwrapped by the catch
                // below.
                throw InviteAFriendInvitationError(
                    ApolloErrorProcessor.parseErrors(
                        response.errors ?: listOf()
                    )
                )
            }
            // Missing data, missing sendFriendInvite or a missing success flag all count as an
            // invalid response. An explicit false is returned to the caller as it is.
            val serverResponse = response.data?.sendFriendInvite?.success
            if (serverResponse == null) {
                throw InviteAFriendInvitationError(
                    ErrorModel(
                        "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE"),
                        "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE"
                    )
                )
            }
            return serverResponse
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (apiError: InviteAFriendInvitationError) {
            throw apiError
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_GENERIC_ERROR_CODE",
                    exception,
                    "Invitation to invite a friend failed because of exception!"
                )
            )
        }
    }
}
