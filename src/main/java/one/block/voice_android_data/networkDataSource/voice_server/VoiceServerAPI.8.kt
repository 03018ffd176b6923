package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.graphql.CheckIsFollowingQuery
import one.block.graphql.LoginInfoQuery
import one.block.graphql.PostWithCommentsQuery
import one.block.graphql.ProfileQuery
import one.block.graphql.fragment.ProfileFragment
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPostWithCommentError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetUserProfileResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ListeningCheckResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginInfoResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

// Server calls for user profiles, voice accounts, listening checks, rewards and posts.
// Used here, declared elsewhere in this class:
//   val apolloClient: ApolloClient
//   val featureFlagService: VoiceFeatureFlagService
//   suspend fun checkCredentialOrLoginOrThrow()
open class VoiceServerAPI : INetworkDataSource, KoinComponent {

  suspend fun getOtherUserProfile(account: String): ProfileFragment {
    checkCredentialOrLoginOrThrow()
    // The flag is read on each call, so toggling it changes the next query without recreating this
    // class.
    val query = ProfileQuery(
      account,
      featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
    )
    // GraphQL errors in the response take priority over any data it also carries.
    return apolloClient.query(query).await().let { resp ->
      when (resp.hasErrors()) {
        true -> {
          val errors = ApolloErrorProcessor.parseErrors(resp.errors ?: emptyList())
          throw GetUserProfileResponseError(errors)
        }
        else -> {
          // A missing profile at any level of the response is treated as an empty result, not as
          // success.
          resp.data?.profile?.fragments?.profileFragment
            ?: throw GetUserProfileResponseError(
              ErrorModel(
                "EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE",
                VoiceServerAPIError(
                  "Calling Me query in VoiceServerAPI was successful but return nothing!"
                ),
                "Calling Me query in VoiceServerAPI was successful but return nothing!"
              )
            )
        }
      }
    }
  }

  // When ignoreErrors is set, a response with errors yields an empty account
  override suspend fun getVoiceAccountForUsername(voiceUsername: String, ignoreErrors: Boolean): String =
    try {
      // No credential check is made before this query, unlike the other calls in this class.
      apolloClient.query(LoginInfoQuery(voiceUsername)).await().let {
        if (!it.hasErrors()) {
          it.data?.loginInfo?.voice_id
            ?: throw LoginInfoResponseError(
              ErrorModel(
                "EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE",
                VoiceServerAPIError("LoginInfo query's response is invalid or has error!"),
                "LoginInfo query's response is invalid or has error!"
              )
            )
        } else {
          if (!ignoreErrors) {
            throw LoginInfoResponseError(
              ApolloErrorProcessor.parseErrors(it.errors ?: emptyList())
            )
          }
          ""
        }
      }
    } catch (e: CancellationException) {
      // Rethrown unwrapped so that coroutine cancellation is not turned into a ServerAPIError by
      // the generic handler below.
      throw e
    } catch (e: Exception) {
      // Every failure, including the LoginInfoResponseError thrown above, reaches callers wrapped
      // in a ServerAPIError.
      throw ServerAPIError(
        ErrorModel(
          "EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE",
          e,
          "Calling LoginInfo query in VoiceServerAPI has failed and an exception was thrown"
        )
      )
    }

  override suspend fun listeningCheck(account: String, otherAccount: String): Boolean =
    try {
      checkCredentialOrLoginOrThrow()
      // A user is never reported as listening to themselves, and no query is sent for that case.
      if (account == otherAccount) {
        false
      } else {
        apolloClient.query(CheckIsFollowingQuery(account, otherAccount)).await().let { resp ->
          if (resp.hasErrors()) {
            val errors = ApolloErrorProcessor.parseErrors(resp.errors ?: emptyList())
            throw ListeningCheckResponseError(errors)
          }

          resp.data?.checkIsFollowing
            ?: throw ListeningCheckResponseError(
              ErrorModel(
                "EC_VOICE_SERVER_API_GET_CHECK_LISTENING_RESPONSE_INVALID_ERROR",
                IllegalStateException(
                  "Call CheckIsFollowing query failed because its response is invalid!"
                ),
                "Call CheckIsFollowing query failed because its response is invalid!"
              )
            )
        }
      }
    } catch (e: Exception) {
      // Callers only ever see ServerAPIError; the specific ListeningCheckResponseError is kept as
      // its cause.
      throw ServerAPIError(
        ErrorModel(
          "EC_VOICE_SERVER_API_GET_CHECK_LISTENING_GENERIC_ERROR",
          e,
          "Call CheckIsFollowing query failed due exception!"
        )
      )
    }

  override suspend fun aUserListenStopListenAnotherUser(
    account: String,
    listen: Boolean,
    otherAccount: String,
    sourceAccount: String?,
    keyPair: EOSKeyPair
  ) = withContext(Dispatchers.IO) {
    // otherAccount and listen are passed in a different order than this method takes them.
    aUserListenStopListenAnotherUserBlock(
      account,
      otherAccount,
      listen,
      sourceAccount,
      keyPair
    )
  }

  override suspend fun collectUserReward(
    account: String,
    postId: String,
    keyPair: EOSKeyPair
  ) = withContext(Dispatchers.IO) {
    collectUserRewardBlock(account, postId, keyPair)
  }

  // username : current username asking to see post
  // postId: post desired to see
  // postAuthor: post's author
  override suspend fun getPostWithComments(
    username: String?,
    postId: String,
    postAuthor: String
  ): Pair<Post, List<Comment>> {
    return try {
      checkCredentialOrLoginOrThrow()
      val call = apolloClient.query(
        PostWithCommentsQuery(
          postId,
          postAuthor,
          username,
          featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
        )
      )
      call.await().let { resp ->
        when (resp.hasErrors()) {
          true -> {
            val errors = ApolloErrorProcessor.parseErrors(resp.errors ?: emptyList())
            throw GetPostWithCommentError(errors)
          }
          else -> {
            val post = resp.data?.post?.toDomainObject()
            val comments = resp.data?.commentsForPostV2?.comments?.map {
              // Each comment is mapped with the sponsor's comment id, which is null when the post
              // has no sponsor.
              it.toDomainObject(post?.sponsor?.commentId)
            }

            // Both parts are required; a response carrying a post but no comment list, or comments
            // without a post, is rejected as invalid.
            if (comments == null || post == null) {
              throw GetPostWithCommentError(
                ErrorModel(
                  "EC_VOICESERVER_API_GET_POST_WITH_COMMENT_QUERY_INVALID_RESPONE_ERROR_CODE",
                  VoiceServerAPIError("The response of PostWithComments query is invalid or has error!"),
                  "The response of PostWithComments query is invalid or has error!"
                )
              )
            }

            // Comments are returned in reverse order. When the sponsor has a comment id,
            // the last top comment is moved to the front of the list.
            val sortedComments = if (!post.sponsor?.commentId.isNullOrEmpty()) {
              comments
                .reversed()
                .toMutableList()
                .apply {
                  // The search runs over the reversed list, so with comments [a, T1, b, T2]
                  // reversed to [T2, b, T1, a], T1 at index 2 moves to the front, giving [T1, T2,
                  // b, a].
                  val authorIndex = indexOfLast { it.isTopComment }
                  // Index 0 is left where it is, since it is already first; -1 means no top
                  // comment was found, and nothing moves.
                  if (authorIndex > 0) {
                    val topComment = get(authorIndex)
                    removeAt(authorIndex)
                    add(0, topComment)
                  }
                }
            } else {
              comments.reversed()
            }

            post to sortedComments
          }
        }
      }
    } catch (e: Exception) {
      // The specific GetPostWithCommentError, when thrown, is kept as the cause of this wrapper.
      throw ServerAPIError(
        ErrorModel(
          "EC_VOICE_SERVER_GET_POST_AND_COMMENTS_ERROR_CODE",
          e,
          "Getting post detail and comments of the post failed because of exception!"
        )
      )
    }
  }

  override suspend fun getPost(username: String?, postId: String) =
    withContext(Dispatchers.IO) {
      getPostBlock(postId, username)
    }

  companion object
}
