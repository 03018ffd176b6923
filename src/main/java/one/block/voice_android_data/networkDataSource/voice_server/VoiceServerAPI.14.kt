package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.MuteUsersQuery
import one.block.graphql.RegisterTokenMutation
import one.block.graphql.ReportContentMutation
import one.block.graphql.type.FcmTokenPlatform
import one.block.graphql.type.TokenRegistrationInfo
import one.block.voice_android_data.diskDataSource.toApolloPushNotificationType
import one.block.voice_android_data.networkDataSource.voice_server.errors.ActiveReportCategoriesNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.RegisterTokenError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ReportContentError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UpdateUserBioError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toApolloObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainMuteUsersList
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

  companion object {
    const val EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE: String =
      "EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE: String =
      "EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE"
    const val EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE: String =
      "EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE: String =
      "EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE"
    const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE: String =
      "EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE: String =
      "EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE"
    const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE: String =
      "EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE"
    const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE: String =
      "EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE"
  }

  /**
   * Fetches the muted users. Server errors, missing data and exceptions are handled as described
   * on the steps below.
   */
  override suspend fun getMutedUsersList(): List<Profile> {
    try {

      val apolloCall = apolloClient.query(MuteUsersQuery())

      val response = apolloCall.await()
      // Server-side GraphQL errors are turned into a ServerAPIError here; the generic catch below
      // then wraps it again under the generic muted-users code.
      if (response.hasErrors()) {
        throw ServerAPIError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
      }

      // Unlike reportContent and registerToken, a missing mutedUsers payload yields an empty list
      // instead of an error.
      return response.data?.mutedUsers?.toDomainMuteUsersList() ?: emptyList()
    } catch (e: CancellationException) {
      throw e
    } catch (error: Exception) {
      throw ServerAPIError(
        ErrorModel(
          EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE, error,
          "Unable to get muted user list because an exception occurred."
        )
      )
    }
  }

  /**
   * Builds a fixed UpdateUserBioError that uses the same code as both its error code and its third
   * ErrorModel argument.
   */
  private fun buildUpdateUserBioGenericError(): Throwable {
    return UpdateUserBioError(
      ErrorModel(
        EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE,
        VoiceServerAPIError(message = "The user bio update was not successful."),
        EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE
      )
    )
  }

  /**
   * Used when the active report categories response is null, as opposed to the generic error below
   * that wraps a thrown cause.
   */
  private fun buildActiveReportCategoriesNullResponseError(): Throwable {
    return ActiveReportCategoriesNullResponseError(
      ErrorModel(
        EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE,
        VoiceServerAPIError(message = "Unable to get active report categories from VoiceServerAPI because network response is null."),
        EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE
      )
    )
  }

  private fun buildActiveReportCategoriesGenericError(error: Throwable): Throwable {
    return ServerAPIError(
      ErrorModel(
        EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE,
        error,
        "Unable to get active report categories from VoiceServerAPI."
      )
    )
  }

  /**
   * Used when the post community details response is null; the generic builder below wraps the
   * underlying throwable instead.
   */
  private fun buildPostDetailCommunityInfoNullResponseError(): Throwable {
    return CommunityDetailNullResponseError(
      ErrorModel(
        EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE,
        VoiceServerAPIError(message = "Unable to get post community details from VoiceServerAPI because network response is null."),
        EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE
      )
    )
  }

  private fun buildPostDetailCommunityInfoGenericError(error: Throwable): Throwable {
    return ServerAPIError(
      ErrorModel(
        EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE,
        error,
        "Unable to get post community details from VoiceServerAPI."
      )
    )
  }

  /**
   * Reports a piece of content. Server errors and a missing payload raise ReportContentError;
   * other exceptions become ServerAPIError.
   */
  override suspend fun reportContent(
    contentId: String,
    userId: String,
    type: EntityType,
    categoryId: Int,
    reason: String?
  ): ReportContentResponse {
    try {
      val apolloCall =
        apolloClient.mutate(
          ReportContentMutation(
            contentId = contentId,
            userId = userId,
            type = type.toApolloObject(),
            categoryId = categoryId,
            reason = Input.fromNullable(reason)
          )
        )

      val response = apolloCall.await()
      if (response.hasErrors()) {
        throw ReportContentError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
      }
      // A response with neither errors nor a reportContent payload is treated as a failure, not as
      // an empty result.
      return response.data?.reportContent?.toDomainObject()
        ?: throw ReportContentError(
          ErrorModel(
            EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE,
            VoiceServerAPIError(EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE),
            "Unable to report content in VoiceServerAPI because network response is null"
          )
        )
    } catch (error: CancellationException) {
      throw error
    } catch (error: ReportContentError) {
      throw error
    } catch (error: Exception) {
      throw ServerAPIError(
        ErrorModel(
          EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE, error,
          "Unable to register token in VoiceServerAPI because network response is null"
        )
      )
    }
  }

  /**
   * Registers the push token for the Android platform with the given notification settings and
   * returns the server's success flag.
   */
  override suspend fun registerToken(
    token: String,
    settings: PushNotificationSettings
  ): Boolean {
    try {
      // Runs first inside the try, so a credential or login failure is wrapped by the generic
      // catch like any other exception before any request is sent.
      checkCredentialOrLoginOrThrow()

      // Input.optional carries allowNotifications through whether it is set or null.
      val allowNotification = Input.optional(settings.allowNotifications)
      val notificationTypes =
        settings.notificationTypes?.map { it.toApolloPushNotificationType() }.let {
          Input.optional(it)
        }

      val apolloCall =
        apolloClient.mutate(
          RegisterTokenMutation(
            TokenRegistrationInfo(
              token,
              FcmTokenPlatform.ANDROID,
              pushFilter = notificationTypes,
              allowNotifications = allowNotification
            )
          )
        )

      val response = apolloCall.await()
      if (response.hasErrors()) {
        throw RegisterTokenError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
      }

      // The server's success flag is returned as is, so false is a normal return value; only a
      // missing payload throws.
      return response.data?.registerToken?.success
        ?: throw RegisterTokenError(
          ErrorModel(
            EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE,
            VoiceServerAPIError(EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE),
            "Unable to register token in VoiceServerAPI because network response is null"
          )
        )
    } catch (error: CancellationException) {
      throw error
    } catch (error: RegisterTokenError) {
      throw error
    } catch (error: Exception) {
      throw ServerAPIError(
        ErrorModel(
          EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE,
          error,
          "Unable to register token in VoiceServerAPI because an exception occurred."
        )
      )
    }
  }

}
