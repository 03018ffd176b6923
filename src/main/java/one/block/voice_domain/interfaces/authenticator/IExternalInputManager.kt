package one.block.voice_domain.interfaces.authenticator

import one.block.voice_domain.entities.requests.ExternalInput

/**
 * Handles input coming into Voice from outside the app
 * */
interface IExternalInputManager {
    /**
     * Handles an app link
     * */
    fun handleAppLink(): String

    /**
     * Handles a push notification
     * */
    fun handlePushNotification(): String

    /**
     * Parses the given ExternalInput
     * */
    fun parseExternalInput(externalInput: ExternalInput)

    /**
     * Deals with a QRCode and if it is valid, takes action on the request accordingly.
     * */
    fun scanQRCode(): String
}
