/*
 * Adapts the Intercom SDK to the domain's VoiceCustomerService. The constructor initializes
 * Intercom for the given application, and every other method forwards one call to
 * Intercom.client(), so an instance must exist before any of those methods runs.
 */
package one.block.voiceandroid

import android.app.Application

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

import one.block.voice_domain.VoiceCustomerService

class IntercomService(application: Application) : VoiceCustomerService {
    companion object {
        private const val FLAVOR_MASTER = "master"
        private const val FLAVOR_STAGING = "staging"
        private const val FLAVOR_DEVELOP = "develop"
    }

    init {
        Intercom.initialize(application, "INTERCOM_API_KEY_PLACEHOLDER", "INTERCOM_APP_ID_PLACEHOLDER")
    }

    override fun registerUser(userId: String) {
        // The registration carries only the user id; name and email are sent separately through
        // updateUserAttributes.
        val registration = Registration.create().withUserId(userId)
        Intercom.client().registerIdentifiedUser(registration)
    }

    override fun setUserHash(uid: String) {
        Intercom.client().setUserHash(uid)
    }

    override fun start() {
        Intercom.client().displayMessenger()
    }

    override fun updateUserAttributes(fullName: String, email: String) {
        // Name and email are always sent together in a single user update.
        val userAttributes = UserAttributes.Builder().withName(fullName).withEmail(email).build()
        Intercom.client().updateUser(userAttributes)
    }

    override fun logout() {
        Intercom.client().logout()
    }
}
