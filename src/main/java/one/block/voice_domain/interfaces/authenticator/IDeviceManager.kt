package one.block.voice_domain.interfaces.authenticator

import one.block.voice_domain.entities.authenticator.KeyHolder
import one.block.voice_domain.entities.authenticator.VoiceAccount

/**
 * Manages Devices for the Blockchain and Voice Accounts.
 * */
interface IDeviceManager {
    /**
     * Returns Identifier for the Device used for the user to auth other devices.
     * */
    fun getDeviceUniqueId(): String

    /**
     * Returns Identifier that allows push notifications to be sent to the device.
     * */
    fun getDevicePushNotificationId(): String

    /**
     * Discreetly generates a public and private keys and if the pairing code and public key are accepted by another
     * device, we will have management control of this device just like the other devices that the user owns.
     * */
    fun pairNewDevice(): Boolean

    /**
     * Pairs a new/existing device to the blockchain Account and Voice Server Account.
     * *unique id
     * *FaceID
     * *push notification id
     * *Public And Private Key Pair
     * */
    fun restoreDevice(): Boolean

    /**
     * Returns the list of devices currently associated with a Blockchain account.
     * Handy if needed to show a user what devices are associated with an account
     * */
    fun getDeviceList(voiceAccount: VoiceAccount): List<KeyHolder>
}
