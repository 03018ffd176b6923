/*
 * Uploads a local file named by a Uri, or an in-memory string, to the CAS server and returns the
 * server's string response. Both upload overloads build an OkHttp request body and hand it to
 * uploadDataToCas. That method wraps the body as a multipart part and sends it through the
 * Retrofit service built once in init. processCall runs the call synchronously and turns a
 * non-success status or a null body into a CasApiError. uploadDataToCas also rejects an empty
 * body.
 */
package one.block.voice_android_data.networkDataSource.cas_server

import android.net.Uri

import androidx.core.net.toFile

import com.google.gson.GsonBuilder

import java.util.Locale
import java.util.concurrent.TimeUnit.SECONDS

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level.BODY

import one.block.voice_android_data.networkDataSource.cas_server.constants.ErrorConstants
import one.block.voice_android_data.networkDataSource.cas_server.errors.CasApiError
import one.block.voice_android_data.networkDataSource.cas_server.errors.CasServerApiError
import one.block.voice_android_data.networkDataSource.voice_server.HttpHeaderInterceptor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.extensions.getMimeType
import one.block.voice_domain.interfaces.CasProvider
import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Class meant for uploading data to the CAS server.
 */

internal open class CasProviderImpl : CasProvider, KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens inside init, so an IConfigManager
     * binding must exist before the class is constructed.
     */
    private val configManager: IConfigManager by inject()

    private var headerInterceptor: HttpHeaderInterceptor = HttpHeaderInterceptor()
    /**
     * BODY level logs full request and response headers and bodies, including uploaded file
     * contents.
     */
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    private var casApiService: CasApiService

    init {
        val okHttpClient =
            OkHttpClient.Builder().addInterceptor(headerInterceptor)
                .addInterceptor(httpLoggingInterceptor.apply { level = BODY })
        // One configured value, in seconds, bounds the whole call and each of the connect, read
        // and write phases. For example, 30 caps the whole upload at 30 s even if no single phase
        // stalls.
        okHttpClient.callTimeout(configManager.defaultNetworkTimeout, SECONDS)
        okHttpClient.connectTimeout(configManager.defaultNetworkTimeout, SECONDS)
        okHttpClient.readTimeout(configManager.defaultNetworkTimeout, SECONDS)
        okHttpClient.writeTimeout(configManager.defaultNetworkTimeout, SECONDS)
        // Lenient parsing lets Gson accept a response that is not strict JSON, such as an unquoted
        // string, when converting it to the String result.
        val gson = GsonBuilder().setLenient().create()
        val retrofit = Retrofit.Builder()
            .baseUrl(configManager.defaultCasURL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .build()

        // Created once here and reused for every upload.
        casApiService = retrofit.create(CasApiService::class.java)
    }

    override suspend fun upload(uri: Uri): String {
        val mimeType = uri.getMimeType()
        // toFile throws for any Uri whose scheme is not file. If the MIME type cannot be parsed,
        // the body is sent without a media type.
        val requestBody = uri.toFile().asRequestBody(mimeType.toMediaTypeOrNull())
        return uploadDataToCas(requestBody)
    }

    override suspend fun upload(content: String): String {
        // String content is sent as generic binary data, encoded as UTF-8 because this media type
        // names no charset.
        val mediaType = "application/octet-stream".toMediaTypeOrNull()
        val requestBody = content.toRequestBody(mediaType)

        return uploadDataToCas(requestBody)
    }

    private fun uploadDataToCas(requestBody: RequestBody): String {

        // Every upload uses the form field "file" and the same fixed file name, whatever the
        // source.
        val part = MultipartBody.Part.createFormData("file", "defaultFileName", requestBody)
        val body = processCall(casApiService.uploadDataToCas(part))

        // processCall already rejects a null body, so this adds the empty-string case, such as a
        // successful response whose body parses to "".
        return if (body.isNullOrEmpty()) {
            throw CasApiError(
                ErrorModel(
                    "CAS_EMPTY_BODY_ERROR",
                    CasServerApiError(ErrorConstants.EMPTY_RESPONSE_RETURNED),
                    ErrorConstants.EMPTY_RESPONSE_RETURNED
                )
            )
        } else {
            body
        }
    }

    /**
     * Blocks the calling thread until the response arrives, then returns the parsed body.
     * IOExceptions from execute propagate unwrapped, and only HTTP-level failures become
     * CasApiError.
     */
    private fun <T> processCall(call: Call<T>): T {

        val response: Response<T> = call.execute() // (crash condition) throw exception

        if (!response.isSuccessful) {
            // The placeholder keeps the formatted message complete when the server sends no error
            // body.
            var errorResponse = response.errorBody()?.string()
            if (errorResponse == null) {
                errorResponse = ErrorConstants.NO_FURTHER_ERROR_INFO
            }
            // For a 404 "Not Found" with no error body, this gives "Bad status code: 404 (Not
            // Found), returned from server. Additional error information: No further error
            // information available."
            val errorMsg = String.format(
                Locale.getDefault(),
                ErrorConstants.BAD_STATUS_CODE_RETURNED,
                response.code(),
                response.message(),
                errorResponse
            )
            // The status code as text, such as "404", becomes the error code.
            throw CasApiError(
                ErrorModel(
                    response.code().toString(),
                    CasServerApiError(errorMsg),
                    errorMsg
                )
            )
        } else {
            if (response.body() == null) { // (crash condition) throw exception
                throw CasApiError(
                    ErrorModel(
                        "CAS_EMPTY_BODY_ERROR",
                        CasServerApiError(ErrorConstants.EMPTY_RESPONSE_RETURNED),
                        ErrorConstants.EMPTY_RESPONSE_RETURNED
                    )
                )
            }
        }
        // The null check above ensures this assertion holds.
        return response.body()!!
    }
}
