/*
 * Stores the push notification types that are switched off, plus a master allow flag, and can be
 * sent through a Parcel. getNotificationTypes turns the disabled list into the enabled concrete
 * types. writeToParcel and Creator share one layout: the count, each type's enum name, then the
 * flag as 1 or 0.
 */
package one.block.voice_domain.entities.settings

import android.os.Parcel
import android.os.Parcelable

data class PushNotificationSettings(
    val disabledTypes: List<PushNotificationType> = mutableListOf(),
    var allowNotifications: Boolean = true
) : Parcelable {
    fun getNotificationTypes(): List<PushNotificationType>? {
        // An empty disabled list returns null, not the full list of types.
        if (disabledTypes.isEmpty()) return null
        val filtered = mutableListOf<PushNotificationType>()
        // Walks the enum in declaration order and skips ALL and UNKNOWN; for example, disabled
        // [LIKE] gives FOLLOW, MENTION, OUTVOICE, REPLY, VOICE.
        PushNotificationType.values().forEach {
            if (it != PushNotificationType.ALL
                && it != PushNotificationType.UNKNOWN && !disabledTypes.contains(it)
            ) {
                filtered.add(it)
            }
        }
        return filtered
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(disabledTypes.size)
        disabledTypes.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (allowNotifications) 1 else 0)
    }

    class Creator : Parcelable.Creator<PushNotificationSettings> {
        override fun createFromParcel(parcel: Parcel): PushNotificationSettings {
            val disabledSize = parcel.readInt()
            val disabledList = mutableListOf<PushNotificationType>()

            repeat(disabledSize) {
                // Names were written with it.name, so valueOf restores them, and a name not in the
                // enum throws.
                disabledList.add(PushNotificationType.valueOf(parcel.readString()!!))
            }

            return PushNotificationSettings(disabledList, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PushNotificationSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PushNotificationSettings> = Creator()
    }
}
