/*
 * Declares customer-service hooks: start, user identity and attributes, and logout.
 */
package one.block.voice_domain

interface VoiceCustomerService {
    fun start()
    fun updateUserAttributes(fullName: String, email: String)
    fun setUserHash(uid: String)
    fun registerUser(userId: String)
    fun logout()
}
