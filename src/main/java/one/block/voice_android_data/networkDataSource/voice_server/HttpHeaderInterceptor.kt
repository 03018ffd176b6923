package one.block.voice_android_data.networkDataSource.voice_server

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import one.block.voice_android_data.networkDataSource.voice_server.errors.UserReloginError
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voice_domain.voiceerror.VoiceError
import org.koin.core.component.KoinComponent

/**
 * OkHttp interceptor that adds the token and CSRF headers from the CookieManager singleton. When
 * the response body carries the failed-authentication code, it logs in again and retries the
 * request once. It then saves any acceptable JWT header from the final response as the new token.
 */
class HttpHeaderInterceptor : Interceptor, KoinComponent {

    private val TAG = HttpHeaderInterceptor::class.java.simpleName

    /**
     * Resolved from Koin on first use without locking, so the first access from several threads at
     * once is not synchronized.
     */
    private val repository: IRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<IRepository>() }
    private val voiceLogger: IVoiceLogger by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<IVoiceLogger>() }


    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls intercept synchronously, so runBlocking blocks the calling thread until the
        // suspend getResponse returns its Response.
        return runBlocking { getResponse(chain) }
    }

    suspend fun getResponse(chain: Interceptor.Chain): Response = withContext(Dispatchers.IO) {

        val tokenHeader = CookieManager.TOKEN_HEADER
        val csrfHeader = CookieManager.CSRF_HEADER

        // The builder is kept so the retry after relogin can reuse the same request with only its
        // auth headers swapped.
        val requestBuilder = chain.request().newBuilder()

        // Adding token and CSRF headers when cookies are present
        if (CookieManager.getInstance().haveCookies()) {
            requestBuilder.addHeader(
                tokenHeader,
                CookieManager.getInstance().token
            )
            requestBuilder.addHeader(
                csrfHeader,
                CookieManager.getInstance().getCSRF()
            )
        }

        // New request with header
        var response = chain.proceed(requestBuilder.build())

        // New login in case of a failed authentication response
        try {
            // Reading the body as a string consumes it. A missing body becomes an empty string,
            // which cannot contain the failure code, so that response passes through unchanged.
            val bodyStringRaw = response.body?.string() ?: ""
            val failedAuth = bodyStringRaw.contains(CookieManager.FAILED_AUTHENTICATION_CODE)

            // The stream is already consumed, so a new body is built from the saved text with the
            // original content type, leaving it readable for callers.
            if (!failedAuth) {
                // No auth fails, replace body as it is already read
                response =
                    response.newBuilder().body(
                        ResponseBody.create(
                            response.body?.contentType(),
                            bodyStringRaw
                        )
                    ).build()
            } else {
                // If auth fails, do relogin and retry request
                voiceLogger.logDebug(
                    "Token expired!"
                )

                // LOGIN
                CookieManager.getInstance().deleteCookies()
                // A false result from login becomes a UserReloginError. The catch block below logs
                // it and does not rethrow it.
                if (!repository.login()) {
                    throw UserReloginError(
                        ErrorModel(
                            "EC_VOICE_SERVER_API_INTERCEPTOR_RELOGIN_ERROR",
                            IllegalStateException("Relogin from interceptor failed but there is no exception was thrown!"),
                            "Relogin from interceptor failed but there is no exception was thrown!"
                        )
                    )
                }

                val reloginToken = CookieManager.getInstance().token
                val reloginCSRF = CookieManager.getInstance().getCSRF()
                voiceLogger.logDebug("Logged back in! Whewww!")
                // The old headers are removed before the new ones are added, so the retried
                // request carries only the fresh token and CSRF values.
                requestBuilder
                    .removeHeader(tokenHeader)
                    .removeHeader(csrfHeader)
                    .addHeader(tokenHeader, reloginToken)
                    .addHeader(csrfHeader, reloginCSRF)
                // The retry's body is not inspected, so a second authentication failure returns
                // without another login.
                response = chain.proceed(requestBuilder.build())
            }
        } catch (e: Exception) {
            // A VoiceError already carries its own ErrorModel. Any other exception is wrapped in a
            // generic interceptor ErrorModel, and execution continues with the last assigned
            // response.
            if (e is VoiceError) {
                ErrorManager.logError(e.error)
            } else {
                ErrorManager.logError(
                    ErrorModel(
                        "EC_VOICE_SERVER_API_INTERCEPTOR_ERROR",
                        e,
                        "Interceptor of VoiceServerAPI got exception!"
                    )
                )
            }
        }

        // Checks if cloudflare created junk cookies which break our authentication JWT
        for (header in response.headers) {
            // Header names are matched case-insensitively, as HTTP treats header names.
            val jwtHeader = header.first.equals(CookieManager.JWT_HEADER_NAME, ignoreCase = true)

            if (jwtHeader) {
                // A value containing any Cloudflare identifier or the cross-scripting identifier
                // is skipped, so it cannot overwrite the stored token.
                val hasBogusCloudflareCookie = CookieManager.CLOUDFLARE_BOGUS_COOKIE_IDENTIFIERS.any { header.second.contains(it) }
                val hasBogusCrossscrippingCookie = header.second.contains(CookieManager.CROSSSCRIPTING_COOKIE_IDENTIFIER)
                if (hasBogusCloudflareCookie || hasBogusCrossscrippingCookie) {
                    continue
                }
                // If several acceptable JWT headers are present, each one overwrites the previous,
                // so the last one is kept.
                CookieManager.getInstance().token = header.second
            }
        }

        response
    }
}
