package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import java.io.IOException
import java.util.concurrent.CancellationException
import one.block.graphql.ActiveReportCategoriesQuery
import one.block.graphql.PollResultsQuery
import one.block.graphql.PostDetailCommunityInfoQuery
import one.block.graphql.UpdateUserBioMutation
import one.block.graphql.VoteOnPollMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.PollResultsNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.PostDetailCommunityInfoNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UpdateUserBioError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoteOnPollError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toApolloObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCategory
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainPollResults
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

open class VoiceServerAPI :
  INetworkDataSource,
  KoinComponent {

  companion object

  // region Poll Voting

  override suspend fun getPollResults(
    contentId: String,
    communityId: String,
    entityType: EntityType,
    page: Int?,
  ): List<PollResults> {
    // Transport failures are wrapped here, apart from the parsing step below, so each stage gets
    // its own try.
    val result = try {
      apolloClient.query(
        PollResultsQuery(
          contentId,
          communityId,
          entityType.toApolloObject(),
          Input.fromNullable(page),
        ),
      )
        .await()
    } catch (e: CancellationException) {
      // Coroutine cancellation must pass through unchanged; wrapping it would turn a cancelled
      // call into a reported server error.
      throw e
    } catch (e: Throwable) {
      throw buildPollResultsGenericError(e)
    }

    // Any failure while reading the response, the null response error included, is reported as a generic error
    try {
      return result.data?.getContentPollResults?.let {
        // An empty list is treated as a failure, not as "no results", and it ends up wrapped as
        // the generic poll results error.
        if (it.isEmpty()) {
          // This API shouldn't be called if the entity isn't reported.  Indicates a server error
          throw IllegalStateException(
            "getPollResults should only be called on reported entities.  " +
              "Possible server error",
          )
        }

        // This return leaves getPollResults directly from inside let. A null element fails the !!
        // and is reported as the generic error.
        return it.map {
          it!!.toDomainPollResults()
        }
      } ?: throw buildPollResultsNullResponseError()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      throw buildPollResultsGenericError(e)
    }
  }

  private fun buildPollResultsNullResponseError(): Throwable {
    return PollResultsNullResponseError(
      ErrorModel(
        "EC_VOICESERVER_API_ACTIVE_POLL_RESULTS_NULL_RESPONSE_ERROR_CODE",
        VoiceServerAPIError(
          "Unable to get list of poll results from VoiceServerAPI because network response is null.",
        ),
        "Unable to get list of poll results from VoiceServerAPI because network response is null.",
      ),
    )
  }

  /**
   * Failures arrive as either VoteOnPollError, for GraphQL errors or a missing result, or
   * ServerAPIError, for any other Exception. Only Exception subclasses are wrapped here.
   */
  override suspend fun voteOnPoll(
    contentId: String,
    communityId: String,
    entityType: EntityType,
    optionIndex: Int,
    vote: UserVote,
  ): PollResults {
    try {
      val result = apolloClient.mutate(
        VoteOnPollMutation(
          contentId,
          communityId,
          entityType.toApolloObject(),
          optionIndex,
          vote.toApolloObject(),
        ),
      )
        .await()

      // GraphQL errors are checked before data, so a partial response that carries errors is never
      // mapped.
      if (result.hasErrors()) {
        throw VoteOnPollError(
          ApolloErrorProcessor.parseErrors(result.errors ?: listOf()),
        )
      }

      // Both null paths give the same error: the field is missing, or the mapping returns null.
      result.data?.castContentPollVote?.let {
        return (it.toDomainPollResults()
          ?: throw VoteOnPollError(
            ErrorModel(
              "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
              VoiceServerAPIError(
                "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
              ),
              "Unable to vote in poll in VoiceServerAPI because network response is null.",
            ),
          ))
      } ?: throw VoteOnPollError(
        ErrorModel(
          "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
          VoiceServerAPIError(
            "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
          ),
          "Unable to vote in poll in VoiceServerAPI because network response is null.",
        ),
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: VoteOnPollError) {
      // This catch keeps the errors thrown above from being rewrapped as the generic error by the
      // catch below.
      throw e
    } catch (e: Exception) {
      throw ServerAPIError(
        ErrorModel(
          "EC_VOICESERVER_API_VOTE_POLL_GENERIC_ERROR_CODE",
          e,
          "Unable to vote in poll because an exception occurred.",
        ),
      )
    }
  }

  private fun buildPollResultsGenericError(error: Throwable): Throwable {
    return ServerAPIError(
      ErrorModel(
        errorCode = "EC_VOICESERVER_API_POLL_RESULTS_GENERIC_ERROR_CODE",
        throwable = error,
        userError = "Unable to get poll results because an exception was thrown",
      ),
    )
  }

  // endregion

  override suspend fun getPostDetailCommunityInfo(communityId: String, postId: String): PostDetailCommunityInfo? {
    // Transport failures are wrapped separately from the mapping step below.
    val result = try {
      apolloClient.query(
        PostDetailCommunityInfoQuery(
          Input.fromNullable(communityId),
          Input.fromNullable(postId),
        ),
      ).await()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      throw buildPostDetailCommunityInfoGenericError(e)
    }

    try {
      // This never returns null even though the return type allows it: a missing community, or a
      // null mapping, throws instead.
      return result.data?.community?.let {
        it.toDomainObject()
      } ?: throw buildPostDetailCommunityInfoNullResponseError()
    } catch (e: CancellationException) {
      throw e
    } catch (e: PostDetailCommunityInfoNullResponseError) {
      // Unlike getPollResults, the null response error here reaches the caller as is instead of
      // being wrapped as the generic error.
      throw e
    } catch (e: Throwable) {
      throw buildPostDetailCommunityInfoGenericError(e)
    }
  }

  override suspend fun getActiveReportCategories(): List<Category> {
    try {
      val result = apolloClient.query(ActiveReportCategoriesQuery())
        .await()

      // A missing field and a missing categories list both raise the null response error. The
      // catch below then wraps that error as the generic error, so callers only ever see the
      // generic one.
      result.data?.getActiveReportCategories?.let { categories ->
        return categories.categories?.map { category -> category.toDomainCategory() }
          ?: throw buildActiveReportCategoriesNullResponseError()
      } ?: throw buildActiveReportCategoriesNullResponseError()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      throw buildActiveReportCategoriesGenericError(e)
    }
  }

  @Throws(VoiceServerAPIError::class)
  override suspend fun updateUserBio(bio: String) {
    try {
      val result = apolloClient.mutate(
        UpdateUserBioMutation(bio),
      ).await()

      if (result.hasErrors()) {
        throw UpdateUserBioError(
          ApolloErrorProcessor.parseErrors(result.errors ?: listOf()),
        )
      }

      // Success must be exactly true. A null flag or missing data counts as failure.
      result.data?.let { data ->
        if (data.updateUserBio?.success != true) {
          throw buildUpdateUserBioGenericError()
        }
      } ?: throw buildUpdateUserBioGenericError()
    } catch (e: IOException) {
      throw buildUpdateUserBioGenericError()
    }
  }
}
