/*
 * Logs any Throwable and maps it to an ErrorEntity that the domain layer can act on. The logger
 * comes from Koin through a lazy inject, so an IVoiceLogger binding must exist before specifyError
 * first runs. The when checks types from top to bottom and the first match wins. Anything
 * unmatched becomes UnknownError.
 */
package one.block.voice_android_data.utils

import android.database.sqlite.SQLiteException

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException

import java.io.IOException

import one.block.voice_android_data.networkDataSource.cas_server.errors.CasApiError
import one.block.voice_android_data.networkDataSource.voice_server.errors.InviteAFriendInvitationError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerDetailApiError
import one.block.voice_domain.interfaces.IErrorHandler
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.GetBlockChainAccountError
import one.block.voice_domain.voiceerror.errors.AddSECP256R1ToKeyStoreError
import one.block.voice_domain.voiceerror.errors.AuthorizeDeviceError
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError
import one.block.voice_domain.voiceerror.errors.PasswordToK1EOSKeyConversion
import one.block.voice_domain.voiceerror.errors.PasswordToR1EOSKeyConversionError
import one.block.voice_domain.voiceerror.errors.ServerAPIError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.HttpException

/**
 *  Error handler logic, this class logs the current exception and maps it to a specific error entity.
 *  you should implement more logic here in the case of additiaonal exception.
 */
class ErrorHandlerImpl : IErrorHandler, KoinComponent {

    private val voiceLogger: IVoiceLogger by inject()

    override fun specifyError(throwable: Throwable): ErrorEntity {
        // Logging comes before mapping, so every throwable is logged, even one that ends up as
        // UnknownError.
        voiceLogger.logException(throwable)
        // Network, cryptographic and storage failures map to fixed entities with no detail, while
        // the four API error types also pass their error model along.
        return when (throwable) {
            is IOException, is HttpException, is ApolloHttpException,
            is ApolloNetworkException, is GetBlockChainAccountError, is ServerAPIError,
            is AuthorizeDeviceError -> ErrorEntity.NetworkError
            is PasswordToR1EOSKeyConversionError, is PasswordToK1EOSKeyConversion,
            is AddSECP256R1ToKeyStoreError -> ErrorEntity.CryptographicError
            is LocalDataSourceError, is SQLiteException -> ErrorEntity.DataError
            is CasApiError -> ErrorEntity.CasError.apply { errorModel = throwable.error }
            is HumanSignUpApiError -> ErrorEntity.HumanSignUpError.apply {
                // The entity is taken without a constructor call, so apply sets errorModel on the
                // value that name refers to and returns that same value.
                errorModel = throwable.error
            }
            is InviteAFriendInvitationError -> ErrorEntity.InviteAFriendError.apply {
                errorModel = throwable.error
            }
            is VoiceServerDetailApiError -> ErrorEntity.VoiceServerDetailError.apply {
                errorModel = throwable.error
            }
            else -> ErrorEntity.UnknownError
        }
    }
}
