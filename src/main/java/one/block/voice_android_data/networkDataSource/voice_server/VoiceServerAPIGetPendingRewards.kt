/*
 * Loads the signed-in user's pending rewards. It first ensures credentials or a login, then runs
 * PendingRewardsQuery and maps the result to a domain object. The result is null when the response
 * has no pending rewards. GraphQL errors raise GetPendingRewardResponseError, and other
 * non-cancellation exceptions caught below are wrapped in a ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import one.block.graphql.PendingRewardsQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPendingRewardResponseError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

internal suspend fun CoroutineScope.getPendingRewards(api: VoiceServerAPI) =
    try {
        api.checkCredentialOrLoginOrThrow()

        // The scope is checked after the credential step, so a cancelled caller stops here and
        // never sends the query.
        if (!isActive) {
            throw CancellationException()
        }

        val call = api.apolloClient.query(PendingRewardsQuery())
        val response = call.await()
        if (response.hasErrors()) {
            val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
            throw GetPendingRewardResponseError(errorModel)
        }
        // A missing me or pendingRewards yields null rather than an error, so the inferred return
        // type of the function is nullable.
        val pendingRewardRaw = response.data?.me?.pendingRewards
        if (pendingRewardRaw != null) {
            pendingRewardRaw.toDomainObject()
        } else {
            null
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICE_SERVER_API_PENDING_REWARDS_GENERIC_ERROR_CODE",
                exception,
                "Calling Pending Rewards query in VoiceServerAPI failed and an exception was thrown"
            )
        )
    }
