/*
 * Retrofit interface with one multipart POST to the /files path of the CAS base URL, returning the
 * response body as a String.
 */
package one.block.voice_android_data.networkDataSource.cas_server

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

internal interface CasApiService {

    @Multipart
    @POST("/files")
    fun uploadDataToCas(@Part part: MultipartBody.Part): Call<String>
}
