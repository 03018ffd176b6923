/*
 * Carries the fields of a push notification and makes it Parcelable so it can travel between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. The two enum fields are stored by constant name behind a 1/0 presence flag, and
 * every other field is a nullable string written directly.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable

data class PushNotification(
  val entityId: String?,
  val originator: String?,
  val originatorUsername: String?,
  val entityType: EntityType?,
  val receiver: String?,
  val entityAuthor: String?,
  val entityAuthorUsername: String?,
  val parentPostAccount: String?,
  val parentPostUsername: String?,
  val parentPostId: String?,//post id
  val replyId: String?,
  val notificationType: NotificationType?
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(entityId)
    parcel.writeString(originator)
    parcel.writeString(originatorUsername)
    // For example, a null entityType writes only 0, while a set value writes 1 and then its name,
    // which the reader turns back into a constant with valueOf.
    if (entityType != null){
      parcel.writeInt(1)
      parcel.writeString(entityType.name)
    }else{
      parcel.writeInt(0)
    }
    parcel.writeString(receiver)
    parcel.writeString(entityAuthor)
    parcel.writeString(entityAuthorUsername)
    parcel.writeString(parentPostAccount)
    parcel.writeString(parentPostUsername)
    parcel.writeString(parentPostId)
    parcel.writeString(replyId)
    if (notificationType != null){
      parcel.writeInt(1)
      parcel.writeString(notificationType.name)
    }else{
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PushNotification> {
    override fun createFromParcel(parcel: Parcel): PushNotification {
      return PushNotification(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
          // valueOf throws IllegalArgumentException if the stored name matches no EntityType
          // constant.
          EntityType.valueOf(parcel.readString()!!)
        } else {
          null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
          NotificationType.valueOf(parcel.readString()!!)
        } else {
          null
        }
      )
    }

    override fun newArray(size: Int): Array<PushNotification?> {
      return arrayOfNulls(size)
    }
  }
}
