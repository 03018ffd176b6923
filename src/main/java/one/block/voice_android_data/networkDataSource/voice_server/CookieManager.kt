/*
 * Holds one shared instance with a session token and a CSRF value. Both fields are volatile, so a
 * write on one thread is visible to reads on others. haveCookies is true only when both values are
 * non-empty, and deleteCookies resets both to empty.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.component.KoinComponent

internal class CookieManager private constructor() : KoinComponent {

    private val TAG: String = CookieManager::class.java.simpleName

    @Volatile
    var token: String = ""

    @Volatile
    private var mCSRF: String = ""

    fun setCSRF(csrf: String) {
        mCSRF = csrf
    }

    fun getCSRF(): String = mCSRF

    fun deleteCookies() {
        token = ""
        mCSRF = ""
    }

    fun haveCookies() = token.isNotEmpty() && mCSRF.isNotEmpty()

    companion object {
        val TOKEN_HEADER = "Cookie"
        val CSRF_HEADER = "x-csrf-token"
        val FAILED_AUTHENTICATION_CODE = "AUTHENTICATION_FAILED"
        val JWT_HEADER_NAME = "set-cookie"
        val CLOUDFLARE_BOGUS_COOKIE_IDENTIFIERS = arrayOf("__cfruid=", "__cfduid=")
        val CROSSSCRIPTING_COOKIE_IDENTIFIER = "csid="

        private val mutex: Mutex = Mutex()

        // Created eagerly with the companion, so getInstance always returns this same object. Its
        // mutex only guards the return itself.
        private val mInstance = CookieManager()
        suspend fun getInstance(): CookieManager {
            mutex.withLock {
                return mInstance
            }
        }
    }
}
