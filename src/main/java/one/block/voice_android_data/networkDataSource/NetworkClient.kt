/*
 * Builds a GraphQL client from configuration values looked up through Koin. It places an OkHttp
 * stack of header, client-awareness and optional logging interceptors under Apollo, with one
 * timeout applied everywhere. The client is built once at construction and rebuilt on demand,
 * replacing the exposed instance.
 */
package one.block.voice_android_data.networkDataSource

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloClientAwarenessInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import one.block.graphql.type.CustomType
import one.block.voice_android_data.networkDataSource.voice_server.HttpHeaderInterceptor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.DateCustomTypeAdapter
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class NetworkClient : KoinComponent {
    /**
     * Always assigned once the constructor finishes, because init builds it; outside code can read
     * it but cannot replace it.
     */
    lateinit var apolloClient: ApolloClient
        private set

    init {
        initClient()
    }

    private fun initClient() {
        // Looked up on every build, so a reset reads the configuration values as they are at that
        // moment.
        val configManager: IConfigManager by inject()

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(HttpHeaderInterceptor())

        httpClient.addInterceptor(
            ApolloClientAwarenessInterceptor(
                configManager.clientName,
                configManager.clientVersion
            )
        )

        // Added after the other interceptors, so in debug builds the logged request already
        // carries the headers they add.
        if (configManager.isDebugMode) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClient.interceptors().add(logInterceptor)
        }

        // The same value, in seconds, caps the whole call as well as each connect, read and write;
        // with 30, no single phase or the full call may exceed 30 seconds.
        httpClient.callTimeout(
            configManager.defaultNetworkTimeout,
            TimeUnit.SECONDS
        )
        httpClient.connectTimeout(
            configManager.defaultNetworkTimeout,
            TimeUnit.SECONDS
        )
        httpClient.readTimeout(
            configManager.defaultNetworkTimeout,
            TimeUnit.SECONDS
        )
        httpClient.writeTimeout(
            configManager.defaultNetworkTimeout,
            TimeUnit.SECONDS
        )

        // Queries go out as GET with automatic persisted queries, and DATE fields are converted by
        // the custom adapter.
        apolloClient = ApolloClient.builder().okHttpClient(httpClient.build()).addCustomTypeAdapter(
            CustomType.DATE,
            DateCustomTypeAdapter()
        ).serverUrl(configManager.graphQLEndPoint).enableAutoPersistedQueries(true)
            .useHttpGetMethodForQueries(true)
            .build()
    }

    /**
     * Builds a new client and swaps it in; callers holding the old apolloClient reference keep
     * using the old one.
     */
    fun resetClient() {
        initClient()
    }
}
